/*
 * Subclasses keep their data in serializable fields, because putInto stores the whole object under
 * EXTRA_KEY and deliver runs on whatever object the receiving side reads back.
 */
package com.SeldeVel.ArrowScience.sdk.ads.libs.adsbase.service.task.intent;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

/**
 * Work that an Intent carries to a service, which calls deliver on it.
 */
public abstract class ExtraPayload implements Serializable {
    public static final String EXTRA_KEY = "";

    public void putInto(Intent intent) {
        intent.putExtra(EXTRA_KEY, this);
    }

    public abstract void deliver(Context context);
}
