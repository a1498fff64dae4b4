/*
 * Thread that records the requested show type on the SpotManager and then calls setupSpot with the
 * manager's last stored response, away from the caller's thread.
 */
package com.SeldeVel.ArrowScience.splash;

class ShowSpotThread extends Thread
{
  final SpotManager spotManager;
  final int showType;

  ShowSpotThread(SpotManager paramSpotManager, int paramInt)
  {
    this.spotManager = paramSpotManager;
    this.showType = paramInt;
  }

  public void run()
  {
    this.spotManager.currentShowType = this.showType;
    this.spotManager.setupSpot(this.spotManager.context, this.spotManager.lastResult);
  }
}
