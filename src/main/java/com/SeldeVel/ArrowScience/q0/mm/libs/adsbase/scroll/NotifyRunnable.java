package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.scroll;

class NotifyRunnable
    implements Runnable
{

    final PullToRefreshBase owner;

    NotifyRunnable(PullToRefreshBase pulltorefreshbase)
    {
        owner = pulltorefreshbase;
    }

    @Override
    public void run()
    {
        // Requires refreshListener to be set when this runs; nothing here checks it for null.
        owner.refreshListener.onStateChanged(owner);
    }
}
