/*
 * Main-thread follow-up to PrepareTask. When ad data is present, it reparses the product model,
 * records it with the manager and starts playback. Otherwise it releases the view and sends
 * message 0. Exceptions are swallowed.
 */
package com.SeldeVel.ArrowScience.video;

final class PrepareResultTask implements Runnable {
	final PrepareTask prepareTask;

	PrepareResultTask(PrepareTask prepareTask) {
		this.prepareTask = prepareTask;
	}

	@Override
	public void run() {
		try {
			if (prepareTask.owner.adData != null) {
				prepareTask.owner.adInfo.parse(prepareTask.owner.adData);
				prepareTask.owner.adManager.updateProduct(prepareTask.owner.adInfo);
				prepareTask.owner.startPlayback();
			} else {
				prepareTask.owner.release();
				if (prepareTask.owner.handler != null) {
					prepareTask.owner.handler.sendEmptyMessage(0);
				}
			}

		} catch (Exception e) {
		}
	}
}
