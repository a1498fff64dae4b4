/*
 * Runnable that requests a new layout pass on the owning view when it runs from the message queue.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.scroll;

class RequestLayoutTask implements Runnable {
  final PullToRefreshBase owner;

  RequestLayoutTask(PullToRefreshBase owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.requestLayout();
  }
}
