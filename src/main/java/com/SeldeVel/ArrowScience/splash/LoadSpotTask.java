/*
 * Runnable that builds and executes a fresh SpotLoadTask with the manager's context and the stored
 * preload flag, listener and show type.
 */
package com.SeldeVel.ArrowScience.splash;

class LoadSpotTask
  implements Runnable
{
  final SpotManager spotManager;
  final SpotDialogListener listener;
  final boolean showAfterLoad;
  final int showType;

  LoadSpotTask(SpotManager paramSpotManager, boolean paramBoolean, SpotDialogListener paramSpotDialogListener, int paramInt)
  {
    this.spotManager = paramSpotManager;
    this.showAfterLoad = paramBoolean;
    this.listener = paramSpotDialogListener;
    this.showType = paramInt;
  }

  public void run()
  {
    // A new AsyncTask is created on each run because an AsyncTask instance can execute only once.
    new SpotLoadTask(this.spotManager, this.spotManager.context, this.showAfterLoad, this.listener, this.showType).execute(new Void[0]);
  }
}
