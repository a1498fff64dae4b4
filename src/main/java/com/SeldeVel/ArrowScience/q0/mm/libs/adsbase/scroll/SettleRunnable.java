/*
 * Smooth-scrolls the owner to minus the header height when a header exists, then calls
 * startRefreshing in either case.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.scroll;

class SettleRunnable implements Runnable
{
    final PullToRefreshBase owner;

    SettleRunnable(PullToRefreshBase pulltorefreshbase)
    {
        owner = pulltorefreshbase;
    }

    @Override
    public void run()
    {
        if (owner.headerLayout != null)
        {
            owner.smoothScrollTo(-owner.headerHeight);
        }
        owner.startRefreshing();
    }
}
