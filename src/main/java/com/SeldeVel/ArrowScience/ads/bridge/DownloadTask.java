/*
 * Runnable that BridgeImpl.showAd posts; on the executor's thread it registers a new
 * DownloadReporter for this ad with the shared AdDownloadManager, then asks the manager to show
 * the ad under its unit name. The listener is added first so that it is in place before the
 * download starts, and any failure is swallowed.
 */
package com.SeldeVel.ArrowScience.ads.bridge;

import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.download.AdDownloadManager;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsCallbackItem;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsModel;

class DownloadTask implements Runnable
{
    final BridgeImpl bridge;

    final JsModel adRequest;

    final JsCallbackItem params;

    DownloadTask(BridgeImpl bridge, JsModel adRequest, JsCallbackItem params)
    {
        this.bridge = bridge;
        this.adRequest = adRequest;
        this.params = params;
    }

    @Override
    public void run()
    {
        try
        {
            AdDownloadManager.getInstance(bridge.appContext).addListener(new DownloadReporter(bridge.appContext, adRequest, params));
            AdDownloadManager.getInstance(bridge.appContext).showAdWithOptions(adRequest, params, null, adRequest.getAdItem().getUnitName());
        }
        catch (Throwable th)
        {

        }
    }
}
