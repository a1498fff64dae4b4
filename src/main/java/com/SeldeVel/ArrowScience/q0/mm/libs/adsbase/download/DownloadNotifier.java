/*
 * Posts and updates one system notification that follows a single download through start,
 * progress, paused, ready, complete or failed. Every state uses the same notification id, so each
 * call replaces the one shown before. The constructor builds the titles once from the ad's title,
 * with fixed texts as fallback. Each show method first gets a PendingIntent, either an empty open
 * intent or an install intent for the package, and then calls showNotification. showStart records
 * the start time that progress and paused reuse, so it is meant to run first; all failures are
 * swallowed.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.SeldeVel.ArrowScience.ads.libs.adsbase.model.AdAppInfo;
import com.SeldeVel.ArrowScience.ads.libs.adsbase.model.AdEntry;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsModel;
import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.text.Texts;
import com.SeldeVel.ArrowScience.ads.mm.libs.common.tools.InstalledChecker;
import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.StringUtils;

import java.lang.reflect.Method;

class DownloadNotifier
{

	////////////////////////////////////////////////////////////////////////////////////////////////


	private int notificationId;
	/**
	 * Fetched on the first notification and reused after that.
	 */
	private NotificationManager notificationManager;

	private Context appContext;
	/**
	 * Created once and reused for every state except ready; its Intent names no target.
	 */
	private PendingIntent openIntent;
	private PendingIntent installIntent;

	/**
	 * Set by showStart; before that, progress and paused notifications carry a time of 0.
	 */
	private long startTime;

	/**
	 * Each title comes from a format plus the ad's title, or a fixed text when the model, entry,
	 * meta info or title is missing.
	 */
	private String readyTitle;
	private String progressTitle;
	private String completeTitle;


	////////////////////////////////////////////////////////////////////////////////////////////////


	DownloadNotifier(Context context, JsModel itemModel, int notificationId)
	{
		// Only the application context is kept, so the notifier holds no shorter-lived context.
		this.appContext = context.getApplicationContext();
		this.notificationId = notificationId;

		do
		{
			try
			{
				// Each break leaves the titles null so the fallbacks below apply; if a later
				// format throws, titles already formatted stay as they are.
				if(itemModel == null) break;

				AdEntry item = itemModel.getAdItem();
				if(item == null) break;

				AdAppInfo metaInfo = item.getMeta();
				if(metaInfo == null) break;

				String adName = metaInfo.getTitle();
				if(adName == null) break;

				this.progressTitle = String.format(Texts.getProgressTitleFormat(), adName);
				this.completeTitle = String.format(Texts.getCompleteTitleFormat(), adName);
				this.readyTitle = String.format(Texts.getReadyTitleFormat(), adName);
			}
			catch(Throwable ignore) { }
		}
		while(false);
		
		if(this.progressTitle == null) this.progressTitle = Texts.getProgressTitle();
		if(this.completeTitle == null) this.completeTitle = Texts.getCompleteTitle();
		if(this.readyTitle == null) this.readyTitle = Texts.getReadyTitle();
	}


	////////////////////////////////////////////////////////////////////////////////////////////////


	private void showNotification(Context context, int id, String tickerText, String contentTitle, String contentText, PendingIntent pendingIntent, int drawableId, long startTime)
	{
		try
		{
			do
			{
				if(this.notificationManager == null)
					this.notificationManager = (NotificationManager) (this.appContext.getSystemService(Context.NOTIFICATION_SERVICE));

				// From Lollipop on the builder is used; the context parameter is only read in the
				// older branch.
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
				{
					Notification.Builder builder = new Notification.Builder(this.appContext);
					// This must run before build, so that on Android 8 and later the notification
					// has a channel to be posted into.
					setChannel(this.appContext, builder);
					{
						builder.setAutoCancel(true);
						// Only the first post under this id makes a sound or vibration, so
						// repeated progress updates stay quiet.
						builder.setOnlyAlertOnce(true);
						if(!StringUtils.isAnyBlank(tickerText))
							builder.setTicker(tickerText);
						builder.setWhen(startTime);
						builder.setSmallIcon(drawableId);
						builder.setContentTitle(contentTitle);
						builder.setContentText(contentText);
						builder.setContentIntent(pendingIntent);
					}

					this.notificationManager.notify(id, builder.build());
				}
				else
				{
					do
					{
						Context appContext = context.getApplicationContext();

						Notification notification = new Notification();
						
						notification.flags = Notification.FLAG_AUTO_CANCEL;

						if(!StringUtils.isAnyBlank(tickerText))
							notification.tickerText = tickerText;

						notification.when = startTime;
						notification.icon = drawableId;
						
						// older releases fill in the content through setLatestEventInfo, looked up by reflection
						Class clazz = Class.forName(Notification.class.getName());
						Method method = clazz.getMethod("setLatestEventInfo", Context.class, CharSequence.class, CharSequence.class, PendingIntent.class);
						method.invoke(notification, appContext, contentTitle, contentText, pendingIntent);

						this.notificationManager.notify(id, notification);
					}
					while(false);
				}
			}
			while(false);
		}
		catch(Throwable th) { }
	}



	// from Android 8 on, a notification is posted only into a channel; this one bears the app's name
	static void setChannel(Context context, Notification.Builder builder)
	{
		if(Build.VERSION.SDK_INT >= 26)
		{
			NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			// Creating a channel whose id already exists does not add a second one, so this runs
			// again on every notification without piling up channels.
			manager.createNotificationChannel(new NotificationChannel("download", context.getApplicationInfo().loadLabel(context.getPackageManager()), NotificationManager.IMPORTANCE_LOW));
			builder.setChannelId("download");
		}
	}


	////////////////////////////////////////////////////////////////////////////////////////////////
	
	
	private boolean ensureOpenIntent()
	{
		do
		{
			try
			{
				if(openIntent == null)
				{
					Intent intent = new Intent();

					// The notification id is the request code, so notifiers with different ids get
					// separate PendingIntents. FLAG_UPDATE_CURRENT refreshes a matching one, and
					// FLAG_IMMUTABLE is required when targeting Android 12 and later.
					openIntent = PendingIntent.getActivity(appContext, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
				}

				if(openIntent == null) break;

				return true;
			}
			catch(Throwable th) { }
		}
		while(false);

		return false;
	}


	/**
	 * Unlike the open intent it is rebuilt on every call, because the package path can differ; a
	 * blank path returns false and showReady posts nothing.
	 */
	private boolean prepareInstallIntent(String packageFilePath)
	{
		do
		{
			try
			{
				if(StringUtils.isAnyBlank(packageFilePath))
					break;

				Intent intent = InstalledChecker.createInstallIntent(packageFilePath);
				this.installIntent = PendingIntent.getActivity(this.appContext, this.notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE); 
				if(this.installIntent == null) break;

				return true;
			}
			catch(Throwable ignore) { }
		}
		while(false);

		return false;
	}


	////////////////////////////////////////////////////////////////////////////////////////////////


	void showStart()
	{
		do
		{
			try
			{
				if(!this.ensureOpenIntent()) break;

				// The start time is captured once here and reused by progress and paused, so the
				// shown time stays at the start of the download.
				this.startTime = System.currentTimeMillis();
					
				String contentText = Texts.getStartText();
				
				this.showNotification(this.appContext, this.notificationId, null, this.progressTitle, contentText, this.openIntent, android.R.drawable.stat_sys_download, this.startTime);
			}
			catch(Throwable ignore) { }
		}
		while(false);
	}


	void showProgress(int progress, long appendBytes)
	{
		do
		{
			try
			{
				StringBuilder builder;
				
				if(!this.ensureOpenIntent()) break;

				builder = new StringBuilder(100);
				{
					builder.append(Texts.getProgressLabel());
					// For example, progress 42 and appendBytes 5120 give the progress label, "42%
					// . ", the size label and "5", because bytes are shown as whole kilobytes,
					// rounded down.
					builder.append(progress).append("% . ");
					builder.append(Texts.getSizeLabel());
					builder.append(appendBytes / 1024).append("");
				}

				this.showNotification(this.appContext, this.notificationId, null, this.progressTitle, builder.toString(), this.openIntent, android.R.drawable.stat_sys_download, this.startTime);
			}
			catch(Throwable ignore) { }
		}
		while(false);
	}


	void showReady(String packageFilePath)
	{
		do
		{
			try
			{
				if(!this.prepareInstallIntent(packageFilePath)) break;

				// Ready uses the install intent, so tapping the notification starts installing the
				// package; its time is now, not the start time.
				this.showNotification(this.appContext, this.notificationId, null, this.readyTitle, Texts.getReadyText(), this.installIntent, android.R.drawable.stat_sys_download_done, System.currentTimeMillis());
			}
			catch(Throwable ignore) { }
		}
		while(false);
	}


	void showComplete(String contentText)
	{
		do
		{
			try
			{
				if(!this.ensureOpenIntent()) break;

				this.showNotification(this.appContext, this.notificationId, null, this.completeTitle, contentText, this.openIntent, android.R.drawable.stat_sys_download_done, System.currentTimeMillis());
			}
			catch(Throwable ignore) { }
		}
		while(false);
	}


	void showPaused(String contentText)
	{
		do
		{
			try
			{
				if(!this.ensureOpenIntent()) break;

				this.showNotification(this.appContext, this.notificationId, null, this.progressTitle, contentText, this.openIntent, android.R.drawable.stat_sys_download, this.startTime);
			}
			catch(Throwable ignore) { }
		}
		while(false);
	}


	void showFailed(String contentText)
	{
		do
		{
			try
			{
				if(!this.ensureOpenIntent()) break;

				// Failed uses a fixed title instead of one that carries the ad's name.
				this.showNotification(this.appContext, this.notificationId, null, Texts.getFailedTitle(), contentText, this.openIntent, android.R.drawable.stat_sys_download_done, System.currentTimeMillis());
			}
			catch(Throwable ignore) { }
		}
		while(false);
	}


	////////////////////////////////////////////////////////////////////////////////////////////////

}
