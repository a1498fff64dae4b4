/*
 * Callback that receives the PullToRefreshBase whose state changed.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.scroll;

public interface StateListener
{

    void onStateChanged(PullToRefreshBase pulltorefreshbase);
}
