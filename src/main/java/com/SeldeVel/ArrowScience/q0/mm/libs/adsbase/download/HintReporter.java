/*
 * A download listener that turns task events into short text hints posted through TaskExecutor.
 * Begin, pause, prepare, error and finish each build one message; cancel, end, progress and start
 * show nothing. Error messages pick a cause from battery and storage state and always add the
 * error code.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.download;

import android.content.Context;

import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsModel;
import com.SeldeVel.ArrowScience.ads.mm.libs.adsbase.listener.download.DownloadListener;
import com.SeldeVel.ArrowScience.ads.mm.libs.adsbase.text.UiStrings;
import com.SeldeVel.ArrowScience.ads.mm.libs.common.net.download.error.DownloadError;
import com.SeldeVel.ArrowScience.ads.mm.libs.common.net.download.listener.DownloadEventListener;
import com.SeldeVel.ArrowScience.ads.mm.libs.common.net.download.task.DownloadTask;
import com.SeldeVel.ArrowScience.ads.mm.libs.common.net.state.BatteryUtils;
import com.SeldeVel.ArrowScience.ads.mm.libs.common.tools.StorageChecker;
import com.SeldeVel.ArrowScience.ads.mm.libs.common.tools.TaskExecutor;

/**
 * Reports download events to the user as short on-screen hints rather than notifications.
 */
class HintReporter
  implements DownloadEventListener, DownloadListener
{
  Context appContext;

  public HintReporter(Context paramContext)
  {
    // The application context is the one the battery and storage checks in onError use.
    this.appContext = paramContext.getApplicationContext();
  }

  /**
   * Hints are shown through TaskExecutor via ReportRunnable; a failure to post is dropped.
   */
  private void postToast(String paramString)
  {
    try
    {
      // Each hint becomes a new ReportRunnable holding this reporter and the text.
      TaskExecutor.getInstance().post(new ReportRunnable(this, paramString));
    }
    catch (Throwable localThrowable)
    {
    }
  }

  @Override
  public void onBegin(DownloadTask paramDownloadTask)
  {
    // The model stored under tag -1 by AdDownloadManager.showAdWithOptions; its ad title goes into
    // the hint.
    JsModel localJsModel = (JsModel)paramDownloadTask.getTag(-1);
    // The fallback text is used when there is no JsModel or its title is empty; otherwise the
    // title is put into the format template.
    String str1 = UiStrings.getFallbackText();
    String str2;
    if (localJsModel != null)
      str2 = localJsModel.getAdItem().getMeta().getTitle();
    else
      str2 = "";
    if (!str2.equals(""))
      str1 = String.format(UiStrings.getFormatTemplate(), str2);
    postToast(str1);
  }

  @Override
  public void onCancel(DownloadTask paramDownloadTask)
  {
  }

  @Override
  public void onEnd(String paramString, DownloadTask paramDownloadTask)
  {
  }

  @Override
  public void onError(DownloadTask paramDownloadTask, DownloadError paramDownloadError)
  {
    try
    {
      // Pending state is cleared on every error, before the message is built.
      UiStrings.clearPendingState();
      String msg;
      // Same cause order as the notification path: battery, then storage, then a generic error,
      // with the code appended.
      if (BatteryUtils.isBatteryOk(this.appContext))
      {
        long l = paramDownloadTask.getTotalSize();
        // unknown size: assume 10 MB for the storage check
        if (l <= 0L)
          l = 10485760L;
        // With room for the full size the generic error text is shown; without it, the
        // storage-full text.
        if (StorageChecker.hasEnoughStorage(this.appContext, l))
          msg = UiStrings.getDownloadErrorText();
        else
          msg = UiStrings.getStorageFullText();
      }
      else
      {
        msg = UiStrings.getLowBatteryText();
      }
      // For example, error code 5 gives the chosen text followed by " code 5".
      msg = msg + " code " + paramDownloadError.getCode();
      postToast(msg);
    }
    catch (Throwable localThrowable)
    {
    }
  }

  @Override
  public void onFinish(DownloadTask paramDownloadTask)
  {
    // Uses the same tag -1 model as onBegin, but reads its description rather than the ad title.
    JsModel localJsModel = (JsModel)paramDownloadTask.getTag(-1);
    String str = null;
    if (localJsModel != null)
      str = localJsModel.getDescription();
    // Shows the description only when it has non-blank text.
    if ((str != null) && (!"".equals(str.trim())))
      postToast(str);
  }

  @Override
  public void onPause(DownloadTask paramDownloadTask, long paramLong1, long paramLong2, int paramInt)
  {
    // Every pause posts the same fixed text, whatever the task or its progress.
    postToast("任务已暂停");
  }

  @Override
  public void onPrepare(DownloadTask paramDownloadTask)
  {
    postToast(UiStrings.getPreparingText());
  }

  @Override
  public void onProgress(DownloadTask paramDownloadTask, long paramLong1, long paramLong2, int paramInt, long paramLong3, long paramLong4)
  {
  }

  @Override
  public void onStart(String paramString, DownloadTask paramDownloadTask)
  {
  }
}
