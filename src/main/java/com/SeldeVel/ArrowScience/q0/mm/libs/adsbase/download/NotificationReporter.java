/*
 * A listener that mirrors a download task's life in the notification bar and, when onStart fires,
 * posts or clears an install notice. Display callbacks go through getOrCreateNotifier and do
 * nothing unless notification tips are on; onStart follows a separate install-tips setting. Both
 * paths use the task's hashCode as the notification id. Every callback catches its own exceptions,
 * so a failure never reaches the download code.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.SeldeVel.ArrowScience.ads.AdManager;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsModel;
import com.SeldeVel.ArrowScience.ads.mm.libs.adsbase.listener.download.DownloadListener;
import com.SeldeVel.ArrowScience.ads.mm.libs.adsbase.text.UiStrings;
import com.SeldeVel.ArrowScience.ads.mm.libs.common.net.download.error.DownloadError;
import com.SeldeVel.ArrowScience.ads.mm.libs.common.net.download.listener.DownloadEventListener;
import com.SeldeVel.ArrowScience.ads.mm.libs.common.net.download.task.DownloadTask;
import com.SeldeVel.ArrowScience.ads.mm.libs.common.net.state.BatteryUtils;
import com.SeldeVel.ArrowScience.ads.mm.libs.common.tools.ActivityUtils;
import com.SeldeVel.ArrowScience.sdk.libs.common.system.AppLauncher;
import com.SeldeVel.ArrowScience.ads.mm.libs.common.tools.InstalledChecker;
import com.SeldeVel.ArrowScience.ads.mm.libs.common.tools.StorageChecker;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Shows download status in the system notification bar. One DownloadNotifier per task key is kept
 * in notifiers for the life of this object, so every callback for a task updates the same
 * notification.
 */
class NotificationReporter
  implements DownloadEventListener, DownloadListener
{
  /**
   * A raw map from task key string to DownloadNotifier. Nothing here removes entries, so it gains
   * one entry for each distinct key seen.
   */
  private HashMap notifiers = new HashMap();
  private Context context;

  public NotificationReporter(Context paramContext)
  {
    // The application context is kept so this listener does not hold on to an Activity.
    this.context = paramContext.getApplicationContext();
  }

  /**
   * Returns null when the task has no key, has no JsModel under tag -1, or anything throws;
   * callers then skip the notification. The first call for a key creates and stores the notifier,
   * and later calls reuse it.
   */
  private DownloadNotifier getOrCreateNotifier(DownloadTask paramDownloadTask)
  {
    DownloadNotifier localDownloadNotifier;
    try
    {
      // The key is checked before the model, so a task without a key gets no notifier even when it
      // has a model.
      String str = paramDownloadTask.getKey();
      if (str == null)
      {
        localDownloadNotifier = null;
      }
      else
      {
        JsModel localJsModel = (JsModel)paramDownloadTask.getTag(-1);
        if (localJsModel == null)
        {
          localDownloadNotifier = null;
        }
        else if (this.notifiers.containsKey(str))
        {
          // An existing notifier is reused as it is, even if the task's model has changed since it
          // was made.
          localDownloadNotifier = (DownloadNotifier)this.notifiers.get(str);
        }
        else
        {
          // The notification id comes from the task's hashCode, so it matches the id onStart uses.
          localDownloadNotifier = new DownloadNotifier(this.context, localJsModel, taskId(paramDownloadTask));
          this.notifiers.put(str, localDownloadNotifier);
        }
      }
    }
    catch (Throwable localThrowable)
    {
      localDownloadNotifier = null;
    }
    return localDownloadNotifier;
  }

  /**
   * A null task maps to id 0.
   */
  private int taskId(DownloadTask paramDownloadTask)
  {
    int i = 0;
    if (paramDownloadTask != null)
      i = paramDownloadTask.hashCode();
    return i;
  }

  @Override
  public void onBegin(DownloadTask paramDownloadTask)
  {
    try
    {
      // Every display callback does nothing unless notification tips are turned on.
      if (AdManager.isDownloadTipsDisplayOnNotification())
      {
        // Null when the task has no key or no model, and then nothing is shown; otherwise the
        // notifier is created on the first event for its key.
        DownloadNotifier localDownloadNotifier = getOrCreateNotifier(paramDownloadTask);
        if (localDownloadNotifier != null)
          localDownloadNotifier.showStart();
      }
    }
    catch (Throwable localThrowable)
    {
    }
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
      if (AdManager.isDownloadTipsDisplayOnNotification())
      {
        // Errors reuse the notifier of the same key, so the failure replaces that task's start or
        // progress display.
        DownloadNotifier localDownloadNotifier = getOrCreateNotifier(paramDownloadTask);
        if (localDownloadNotifier != null)
        {
          String msg;

          // The message names the likeliest cause: low battery first, then too little room for the
          // full download size, otherwise a generic error. The error code is appended in every
          // case.
          if (BatteryUtils.isBatteryOk(this.context))
          {
            // The task's reported total size; the check below needs the full download to fit.
            long l = paramDownloadTask.getTotalSize();
            // unknown size: assume 10 MB for the storage check
            if (l <= 0L)
              l = 10485760L;
            // With room for the full size the fault is reported as a generic download error;
            // without it, as storage full.
            if (StorageChecker.hasEnoughStorage(this.context, l))
              msg = UiStrings.getDownloadErrorText();
            else
                msg = UiStrings.getStorageFullText();
          }
          else
          {
            msg = UiStrings.getLowBatteryText();
          }
          // For example, code 3 gives the chosen text followed by " code 3" as the failure line.
          localDownloadNotifier.showFailed(msg + " code " + paramDownloadError.getCode());
        }
      }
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
      if (AdManager.isDownloadTipsDisplayOnNotification())
      {
        DownloadNotifier localDownloadNotifier = getOrCreateNotifier(paramDownloadTask);
        if (localDownloadNotifier != null)
        {
          // The file is read once for the existence check and again for the path passed to
          // showReady.
          File localFile = paramDownloadTask.getFile();
          // No ready notification is shown if the file is missing on disk.
          if ((localFile != null) && (localFile.exists()))
            localDownloadNotifier.showReady(paramDownloadTask.getFile().getPath());
        }
      }
    }
    catch (Throwable localThrowable)
    {
    }
  }

  @Override
  public void onPause(DownloadTask paramDownloadTask, long paramLong1, long paramLong2, int paramInt)
  {
    try
    {
      if (AdManager.isDownloadTipsDisplayOnNotification())
      {
        DownloadNotifier localDownloadNotifier = getOrCreateNotifier(paramDownloadTask);
        // Shows the fixed paused text from UiStrings, whatever counts the callback passes in.
        if (localDownloadNotifier != null)
          localDownloadNotifier.showPaused(UiStrings.getPausedText());
      }
    }
    catch (Throwable localThrowable)
    {
    }
  }

  @Override
  public void onPrepare(DownloadTask paramDownloadTask)
  {
  }

  @Override
  public void onProgress(DownloadTask paramDownloadTask, long paramLong1, long paramLong2, int paramInt, long paramLong3, long paramLong4)
  {
    try
    {
      if (AdManager.isDownloadTipsDisplayOnNotification())
      {
        // A paramLong4 of zero makes the division throw; the catch absorbs it, and that update is
        // skipped.
        DownloadNotifier localDownloadNotifier = getOrCreateNotifier(paramDownloadTask);
        // The second argument is paramLong3 in thousandths of paramLong4, e.g. 3 and 4 give 750.
        if (localDownloadNotifier != null)
          localDownloadNotifier.showProgress(paramInt, 1000L * paramLong3 / paramLong4);
      }
    }
    catch (Throwable localThrowable)
    {
    }
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onStart(String paramString, DownloadTask paramDownloadTask)
  {
    // Same id as the download notification, so the install result replaces it, or cancels it when
    // install tips are off.
    int i = taskId(paramDownloadTask);
    // With install tips off, only the cancel runs, and a null manager or a failed cancel is
    // ignored.
    if (!AdManager.isInstallationSuccessTipsDisplayOnNotification())
    {
      NotificationManager localNotificationManager2 = ActivityUtils.getNotificationManager(this.context);
      try
      {
        localNotificationManager2.cancel(i);
      }
      catch (Throwable localThrowable2)
      {
      }
    }
    else
      try
      {
        // Any failure in this branch means no notification is posted.
        NotificationManager localNotificationManager1 = (NotificationManager)this.context.getSystemService(Context.NOTIFICATION_SERVICE);
        // paramString is the installed package's name. Its launch intent, wrapped with request
        // code i, is what a tap on the notice starts.
        Intent localIntent = AppLauncher.getLaunchIntent(this.context, paramString);
        // FLAG_UPDATE_CURRENT: an existing intent with the same request code takes the new extras.
        PendingIntent localPendingIntent = PendingIntent.getActivity(this.context, i, localIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        String tmpTitle = UiStrings.getDefaultTitle();
        // Keeps the default title when the package label cannot be read.
        try
        {
          // The installed package's label replaces the default title when the lookup succeeds.
          tmpTitle = InstalledChecker.getInfo(this.context, paramString).getLabel();
        }
        catch (Throwable localThrowable5)
        {
        }
        int k;
        try
        {
          // The small icon is this app's own icon, with star_on as the fallback.
          k = InstalledChecker.getInfo(this.context, this.context.getPackageName()).getIconRes();
        }
        catch (Throwable localThrowable4)
        {
          // star_on is a platform drawable, so it still resolves when the lookup of this app's
          // icon throws.
          k = android.R.drawable.star_on;
        }
        Notification localNotification;
        // API 21 and up use Notification.Builder; older levels fill the fields directly.
        if (Build.VERSION.SDK_INT >= 21)
        {
          Notification.Builder localBuilder = new Notification.Builder(this.context);
          DownloadNotifier.setChannel(this.context, localBuilder);
          localBuilder.setAutoCancel(true);
          // The ticker and the content text are both the install-complete text; the title is the
          // package label.
          localBuilder.setWhen(System.currentTimeMillis());
          localBuilder.setTicker(UiStrings.getInstallCompleteText());
          localBuilder.setSmallIcon(k);
          localBuilder.setContentTitle(tmpTitle);
          localBuilder.setContentText(UiStrings.getInstallCompleteText());
          localBuilder.setContentIntent(localPendingIntent);
          localNotification = localBuilder.build();
        }
        else
        {
          localNotification = new Notification();
          // Matches setAutoCancel(true) in the builder path.
          localNotification.flags = Notification.FLAG_AUTO_CANCEL;
          localNotification.when = System.currentTimeMillis();
          localNotification.tickerText = UiStrings.getInstallCompleteText();
          localNotification.icon = k;
          // setLatestEventInfo is no longer in the SDK, so it is called by reflection
          Method localMethod = Class.forName(Notification.class.getName()).getMethod("setLatestEventInfo", Context.class, CharSequence.class, CharSequence.class, PendingIntent.class);
          localMethod.invoke(localNotification, this.context, tmpTitle, UiStrings.getInstallCompleteText(), localPendingIntent);
        }
        // Posting under id i replaces any download notification still shown under the same id for
        // this task.
        localNotificationManager1.notify(i, localNotification);
      }
      catch (Throwable localThrowable1)
      {
      }
  }
}
