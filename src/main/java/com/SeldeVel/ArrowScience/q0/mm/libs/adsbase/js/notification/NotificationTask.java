/*
 * Posts a notification that opens a url after a wait of delay seconds on the main thread. The same
 * Runnable runs twice: the first run only posts itself to the main looper, and the second builds
 * and posts the notification.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

/**
 * 通知任务: 延迟 delay 秒后发出通知, 点击打开 url; 通知 id 为 url 的 hashCode
 *
 */
class NotificationTask implements Runnable {

	final NotificationScheduleHandler handler;

	final Context context;

	final String url;

	final int delay;

	/**
	 * Set on the first run, so the run that the first one posts goes on to notify instead of
	 * scheduling itself again.
	 */
	private boolean waited = false;

	NotificationTask(NotificationScheduleHandler handler, Context context,
			String url, int delay) {
		this.handler = handler;
		this.context = context;
		this.url = url;
		this.delay = delay;
	}

	public void run() {
		if (!waited) {
			waited = true;
			// A negative delay is clamped to 0, and 5 gives 5000 ms. Multiplying by a long keeps
			// large second counts from overflowing int.
			new Handler(Looper.getMainLooper()).postDelayed(this, Math.max(delay, 0) * 1000L);
			return;
		}
		try {
			NotificationManager notifier = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			Notification.Builder builder;
			if (Build.VERSION.SDK_INT >= 26) {
				notifier.createNotificationChannel(new NotificationChannel(context.getPackageName(), context.getPackageName(), NotificationManager.IMPORTANCE_DEFAULT));
				builder = new Notification.Builder(context, context.getPackageName());
			} else {
				builder = new Notification.Builder(context);
			}
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			builder.setSmallIcon(android.R.drawable.ic_dialog_info)
					.setContentTitle(url)
					.setAutoCancel(true)
					.setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE));
			// The id is url.hashCode(), so a second notification for the same url replaces the
			// first.
			notifier.notify(url.hashCode(), builder.build());
		} catch (Throwable e) {
		}
	}
}
