/*
 * Runnable that holds an ad, a context and a type and, when run, logs one event for them through
 * AdEventLogger.logEvent.
 */
package com.SeldeVel.ArrowScience.ads.effect;

import android.content.Context;

import com.SeldeVel.ArrowScience.ads.mm.core.effect.AdEventLogger;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsConfig;

final class AdReportTask implements Runnable {

    final AdData ad;
    final Context context;
    final int type;

    AdReportTask(AdData ad, Context ctx, int type) {
        this.ad = ad;
        this.context = ctx;
        this.type = type;
    }

    @Override
    public void run() {
        // Any Exception raised while building the config or logging is caught and dropped, so the
        // posting thread never sees it.
        try {
            JsConfig ent = new JsConfig();
            ent.setIcon(ad.icon);
            ent.setUrl(AdEventLogger.COUNT_DEFAULT);
            ent.setSubtitle(ad.subtitle);
            AdEventLogger.logEvent(context, ad, type);
        } catch (Exception e) {

        }
    }
}
