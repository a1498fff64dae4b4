/*
 * Runs on the main thread after the load timeout fires, and releases the owning view there because
 * release changes views.
 */
package com.SeldeVel.ArrowScience.video;

final class AutoCloseResultTask implements Runnable {
	final AutoCloseTask autoCloseTask;

	AutoCloseResultTask(AutoCloseTask autoCloseTask) {
		this.autoCloseTask = autoCloseTask;
	}

	@Override
	public void run() {
		autoCloseTask.owner.release();
	}
}
