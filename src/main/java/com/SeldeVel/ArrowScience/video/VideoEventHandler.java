/*
 * Turns handler messages into calls on the manager's listener. Codes 5, 1, 0, 4, 15 and 14 map to
 * load complete, play complete, play fail, play interrupt, download complete with the message's
 * string and new APK download start. Other codes, such as the 10 and the negative failure codes
 * sent by AdRequestTask, reach no listener method.
 */
package com.SeldeVel.ArrowScience.video;

import android.os.Handler;
import android.os.Message;

class VideoEventHandler extends Handler {
	final VideoAdManager manager;

	VideoEventHandler(VideoAdManager adManager) {
		manager = adManager;
	}

	@Override
    public void dispatchMessage(Message message) {
        try {
            // Without a listener the message is dropped entirely, including the base dispatch.
            if (manager.listener == null) {
                return;
            }
            switch (message.what) {
                case 5:
                	manager.listener.onVideoLoadComplete();
                    break;
                case 1:
                	manager.listener.onVideoPlayComplete();
                    break;
                case 0:
                	manager.listener.onVideoPlayFail();
                    break;
                case 4:
                	manager.listener.onVideoPlayInterrupt();
                    break;
                case 15:
                	manager.listener.onDownloadComplete((String) message.obj);
                    break;
                case 14:
                	manager.listener.onNewApkDownloadStart();
                    break;
                default:
            }
            // The base dispatch still runs after the listener call, so a callback or handleMessage
            // also fires. Exceptions from either are swallowed.
            super.dispatchMessage(message);
        }
        catch (Exception ignored) {
        	
        }
    }
}
