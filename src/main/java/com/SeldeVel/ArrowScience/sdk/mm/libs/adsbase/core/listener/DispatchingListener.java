package com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.core.listener;

import com.SeldeVel.ArrowScience.ads.mm.libs.adsbase.listener.download.DownloadListener;
import com.SeldeVel.ArrowScience.ads.mm.libs.common.net.download.task.DownloadTask;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.download.AdManager2;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.support.observer.ObserverList;

/**
 * Hands the install of a downloaded package to every DownloadListener of one AdManager2.
 */
public class DispatchingListener extends ObserverList {

    public DispatchingListener(AdManager2 owner) {
    }

    public boolean addListener(DownloadListener listener) {
        return add(listener);
    }

    public void notifyStart(String packageName, DownloadTask task) {
        Object[] listeners;
        synchronized (this) {
            listeners = getItems().toArray();
        }
        for (Object listener : listeners) {
            try {
                ((DownloadListener) listener).onStart(packageName, task);
            } catch (Throwable e) {
            }
        }
    }
}
