/*
 * Lazily created, process-wide registry. Every method synchronizes on the instance, so dispatches
 * run one at a time and call the listeners while holding the lock.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.core.report.cache2.listener;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the listeners the host registers of ad events that the server took, and of closed ad pages.
 */
public class ListenerRegistry {

    public interface Listener {
        void onEvent(String id, int type, int count);

        void onClose(Context context, int count);
    }

    private static ListenerRegistry instance = null;

    private final List<Listener> listeners = new ArrayList<Listener>();

    public static synchronized ListenerRegistry getInstance() {
        if (instance == null) {
            instance = new ListenerRegistry();
        }
        return instance;
    }

    public synchronized void addListener(Listener listener) {
        // Null and listeners already in the list are ignored, so each listener hears an event
        // once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void dispatchEvent(String id, int type, int count) {
        for (Listener listener : listeners) {
            // A throwing listener is skipped so the remaining listeners still hear the event.
            try {
                listener.onEvent(id, type, count);
            } catch (Throwable t) {
            }
        }
    }

    public synchronized void dispatchClose(Context context, int count) {
        for (Listener listener : listeners) {
            // Same isolation as dispatchEvent: one failing onClose does not stop the others.
            try {
                listener.onClose(context, count);
            } catch (Throwable t) {
            }
        }
    }
}
