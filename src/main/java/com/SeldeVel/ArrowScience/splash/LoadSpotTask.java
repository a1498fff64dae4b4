package com.SeldeVel.ArrowScience.splash;

class LoadSpotTask
  implements Runnable
{
  final SpotManager spotManager;
  final SpotDialogListener listener;
  final boolean preload;
  final int showType;

  LoadSpotTask(SpotManager paramSpotManager, boolean paramBoolean, SpotDialogListener paramSpotDialogListener, int paramInt)
  {
    this.spotManager = paramSpotManager;
    this.preload = paramBoolean;
    this.listener = paramSpotDialogListener;
    this.showType = paramInt;
  }

  public void run()
  {
    new SpotLoadTask(this.spotManager, this.spotManager.context, this.preload, this.listener, this.showType).execute(new Void[0]);
  }
}
