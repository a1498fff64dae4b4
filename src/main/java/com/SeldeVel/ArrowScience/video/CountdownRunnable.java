/*
 * Drives a per-second countdown on the controls. Each run subtracts one second, shows the whole
 * seconds left and schedules the next step through startPlayCountTimeLine. It hides the activity
 * when time runs out.
 */
package com.SeldeVel.ArrowScience.video;

class CountdownRunnable implements Runnable {
	final VideoActivity activity;
	final long leftMillis;
	
	CountdownRunnable(VideoActivity activity, long millis) {
		this.activity = activity;
		leftMillis = millis;
	}

	@Override
	public void run() {
		try {
			if (activity.finished) {
				activity.controls.setFinishTime(0);
				return;
			}
			long millis = leftMillis - 1000L;
			if (millis > 0L) {
				// Division truncates: with 2500 ms left, the subtraction gives 1500 and 1 is
				// shown.
				int count = (int) millis / 1000;
				activity.controls.setFinishTime(count);
				activity.startPlayCountTimeLine(millis);
				return;
			}
			activity.controls.setFinishTime(0);
			activity.hide();
		} catch (Exception localException) {
			localException.printStackTrace();
		}
	}
}
