package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.scroll;

class ResetStateRunnable
    implements Runnable
{

    final PullToRefreshBase owner;

    ResetStateRunnable(PullToRefreshBase pulltorefreshbase)
    {
        owner = pulltorefreshbase;
    }

    @Override
    public void run()
    {
        // Requires owner.headerLayout to be non-null when this runs.
        owner.headerLayout.setState(RefreshState.RESET);
    }
}
