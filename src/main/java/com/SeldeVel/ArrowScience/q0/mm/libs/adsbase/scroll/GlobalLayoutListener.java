/*
 * Runs once after the first global layout: asks the owning pull-to-refresh view to measure its
 * header, then unregisters itself so later layouts skip it.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.scroll;

import android.view.ViewTreeObserver;

class GlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final PullToRefreshBase owner;

  GlobalLayoutListener(PullToRefreshBase owner) {
    this.owner = owner;
  }

  @Override
  public void onGlobalLayout() {
    owner.measureHeaderHeight();
    owner.getViewTreeObserver().removeGlobalOnLayoutListener(this);
  }
}
