/*
 * Lazily created singleton holding one Handler on the main Looper; tasks are posted there now or
 * after a delay.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.common.tools;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts tasks to the main (UI) thread.
 */
public class MainThread {

    private static MainThread instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized MainThread getInstance() {
        if (instance == null) {
            instance = new MainThread();
        }
        return instance;
    }

    public static boolean isMainThread() {
        // A thread without a Looper gets null here, so it counts as not main.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public boolean post(Runnable task) {
        // False when the main Looper is quitting and the task could not be queued.
        return handler.post(task);
    }

    public boolean postDelayed(Runnable task, long delayMillis) {
        return handler.postDelayed(task, delayMillis);
    }
}
