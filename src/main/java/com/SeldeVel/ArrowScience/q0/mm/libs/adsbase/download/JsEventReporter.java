/*
 * Relays download lifecycle events to a JavaScript callback. Each reported event reads the JsModel
 * under tag -1 and the JsCallbackItem under tag -2 from the task, builds a JSON payload, and
 * broadcasts a call string through ListenerBroadcaster, keyed by the callback's page URL. Begin,
 * start, progress and finish report codes 5, 3, 2 and 1; error reports 0 or 6. Cancel, end, pause
 * and prepare report nothing.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.download;

import android.content.Context;

import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.broadcast.ListenerBroadcaster;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsCallbackItem;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsModel;
import com.SeldeVel.ArrowScience.ads.mm.libs.adsbase.listener.download.DownloadListener;
import com.SeldeVel.ArrowScience.ads.mm.libs.common.net.download.listener.DownloadEventListener;
import com.SeldeVel.ArrowScience.ads.mm.libs.common.net.download.task.DownloadTask;
import com.SeldeVel.ArrowScience.ads.mm.libs.common.net.download.error.DownloadError;
import com.SeldeVel.ArrowScience.ads.mm.libs.common.tools.StorageChecker;
import com.SeldeVel.ArrowScience.ads.mm.libs.common.net.state.BatteryUtils;
import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.StringUtils;

import org.json.JSONObject;

class JsEventReporter
  implements DownloadEventListener, DownloadListener
{
  /**
   * Holds the application context, so the reporter keeps no reference to the context it was built
   * with.
   */
  private Context appContext;

  public JsEventReporter(Context paramContext)
  {
    this.appContext = paramContext.getApplicationContext();
  }

  /**
   * Nothing is sent unless both tags are present and the callback has a function name. "b" is the
   * event code; "c" and "d" are added only when non-negative, so callers pass -1 to leave them
   * out. For function f and request code 7, the text is the prefix followed by
   * f(7,{"a":...,"b":1}).
   */
  private void reportEvent(DownloadTask paramDownloadTask, int paramInt1, int paramInt2, long paramLong)
  {
    try
    {
      JsModel localJsModel = (JsModel)paramDownloadTask.getTag(-1);
      JsCallbackItem localJsCallbackItem = (JsCallbackItem)paramDownloadTask.getTag(-2);
      if ((localJsModel != null) && (localJsCallbackItem != null) && (localJsCallbackItem.getFunctionName() != null))
      {
        JSONObject localJSONObject = new JSONObject();
        localJSONObject.put("a", localJsModel.getAdItem().getUnitName());
        localJSONObject.put("b", paramInt1);
        if (paramInt2 >= 0)
          localJSONObject.put("c", paramInt2);
        if (paramLong >= 0L)
          localJSONObject.put("d", paramLong);
        StringBuilder localStringBuilder = new StringBuilder();
        localStringBuilder.append(StringUtils.getJavascriptPrefix()).append(localJsCallbackItem.getFunctionName()).append("(").append(localJsCallbackItem.getRequestCode()).append(",").append(localJSONObject.toString()).append(")");
        ListenerBroadcaster.getInstance().onKeyValue(localJsCallbackItem.getPageUrl(), localStringBuilder.toString());
      }
    }
    catch (Throwable localThrowable)
    {
    }
  }

  @Override
  public void onBegin(DownloadTask paramDownloadTask)
  {
    reportEvent(paramDownloadTask, 5, -1, -1L);
  }

  @Override
  public void onCancel(DownloadTask paramDownloadTask)
  {
  }

  @Override
  public void onEnd(String paramString, DownloadTask paramDownloadTask)
  {
  }

  /**
   * The code stays 0 unless the battery check passes and storage is too small for the task size;
   * then it becomes 6. An exception during the checks also leaves it at 0.
   */
  @Override
  public void onError(DownloadTask paramDownloadTask, DownloadError paramDownloadError)
  {
    int i = 0;
    try
    {
      if (BatteryUtils.isBatteryOk(this.appContext))
      {
        long l = paramDownloadTask.getTotalSize();
        // unknown size: assume 10 MB for the storage check
        if (l <= 0L)
          l = 10485760L;
        if (!StorageChecker.hasEnoughStorage(this.appContext, l))
          i = 6;
      }
    }
    catch (Throwable localThrowable)
    {
    }
    try
    {
      reportEvent(paramDownloadTask, i, -1, -1L);
    }
    catch (Throwable localThrowable)
    {
    }
  }

  @Override
  public void onFinish(DownloadTask paramDownloadTask)
  {
    try
    {
      reportEvent(paramDownloadTask, 1, -1, -1L);
    }
    catch (Throwable localThrowable)
    {
    }
  }

  @Override
  public void onPause(DownloadTask paramDownloadTask, long paramLong1, long paramLong2, int paramInt)
  {
  }

  @Override
  public void onPrepare(DownloadTask paramDownloadTask)
  {
  }

  @Override
  public void onProgress(DownloadTask paramDownloadTask, long paramLong1, long paramLong2, int paramInt, long paramLong3, long paramLong4)
  {
    // "d" is 1000 × paramLong3 ÷ paramLong4, so 512 and 2048 give 250. "c" is paramInt, left out
    // when negative. The division runs before reportEvent's try block.
    reportEvent(paramDownloadTask, 2, paramInt, 1000L * paramLong3 / paramLong4);
  }

  @Override
  public void onStart(String paramString, DownloadTask paramDownloadTask)
  {
    // A null task is skipped here; the other callbacks rely on reportEvent catching the failure.
    if (paramDownloadTask != null)
      reportEvent(paramDownloadTask, 3, -1, -1L);
  }
}
