/*
 * Performs one ad request off the main thread. The background step posts the ad type through
 * AdEventLogger, reads a result code from the JSON reply and notifies both the request listener
 * and the manager's handler. A blank reply or nonzero code is a failure; codes -3312 and -2007 are
 * also recorded as flags on the manager. On success the request time and the response are stored
 * through the manager, and both flags are cleared.
 */
package com.SeldeVel.ArrowScience.video;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.SeldeVel.ArrowScience.ads.mm.core.effect.AdEventLogger;
import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.JsonUtils;
import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.StringUtils;
import com.SeldeVel.ArrowScience.ads.mm.libs.support.log.Logger;
import com.SeldeVel.ArrowScience.ads.mm.video.listener.VideoAdRequestListener;

import org.json.JSONObject;

public class AdRequestTask extends AsyncTask {
	
	Context context;
	VideoAdManager manager;
	VideoAdRequestListener listener;
	private int adType;
	private boolean forceRefresh;
	
	public AdRequestTask(VideoAdManager defaultManager, Context context, int type, boolean cache, boolean refresh, VideoAdRequestListener requestListener) {
		manager = defaultManager;
		this.context = context;
		adType = type;
		forceRefresh = refresh;
		listener = requestListener;
	}
	
	protected String requestAd(Void... params) {
		String resp = "";
        try {
        	// Cleared only after the try/catch, so the flag also drops when the request throws.
        	manager.requesting = true;
        	JSONObject param = new JSONObject();
    		param.put("", adType);
    		resp = AdEventLogger.post(context, param);
    		// -1 is passed as the fallback when no code can be read, so an unreadable reply counts
    		// as a failure.
    		int code = JsonUtils.optInt(JsonUtils.parseObject(resp), "", -1);
    		// Either condition means failure, so a blank reply takes this branch even if the code
    		// reads as 0.
    		if (StringUtils.isAnyBlank(resp) || code != 0) {
    			if (code == -3312) {
        			manager.failedNetwork = true;
        		}
        		else if (code == -2007) {
        			manager.failedFrequency = true;
        		}
    			Logger.debug("request data failed. error code: " + code);
    			if (listener != null) {
    				listener.onRequestFail(code);
	            }
    			if (manager.handler != null) {
    				manager.handler.sendEmptyMessage(code);
    			}
    		}
    		else {
    			Logger.debug("request data success");
    			// commit() writes synchronously, which is acceptable here because this runs on the
    			// task's background thread.
    			SharedPreferences preferences = context.getSharedPreferences(manager.prefsName, 0);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putLong("req_time", System.currentTimeMillis());
                editor.commit();
                
                // The response is saved before the listener hears of success, because
                // ActivityRequestListener reads it back through the manager's getAd.
                manager.saveResponse(context, resp, adType, forceRefresh);
                manager.failedNetwork = false;
                manager.failedFrequency = false;
                if (listener != null) {
                	listener.onRequestSucceed();
                }
                if (manager.handler != null) {
                	// Success is signalled to the handler as message 10, while failures send the
                	// raw code, for example -2007.
                	manager.handler.sendEmptyMessage(10);
                }
    		}
        }
        catch (Throwable e) {
        	if (listener != null) {
        		listener.onRequestFail(-1);
        	}
        	if (manager.handler != null) {
        		manager.handler.sendEmptyMessage(-1);
        	}
        }
		manager.requesting = false;
        return resp;
	}
	
	protected void handleResult(String s) {
		super.onPostExecute(s);
	}
	
	protected void handleCancel(String s) {
		super.onCancelled(s);
	}

	@Override
	protected Object doInBackground(Object[] params) {
		// AsyncTask hands over raw varargs that are cast to Void[], so execute must be given a
		// Void array, as LoadAdRunnable does.
		return requestAd((Void[]) params);
	}
	
	@Override
	protected void onCancelled(Object obj) {
		handleCancel((String) obj);
	}
	
	@Override
	protected void onPostExecute(Object obj) {
		// The result is the raw reply string, which handleResult only passes on to the base
		// implementation.
		handleResult((String) obj);
	}
}
