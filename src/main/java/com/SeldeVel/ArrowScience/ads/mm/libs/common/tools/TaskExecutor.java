/*
 * Keeps one worker for the whole process, built lazily: the first getInstance starts a
 * HandlerThread, and post queues tasks to its Looper in order.
 */
package com.SeldeVel.ArrowScience.ads.mm.libs.common.tools;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Runs tasks one after another on its own worker thread. The thread has a Looper, so a task may
 * show a toast.
 */
public class TaskExecutor {

    private static TaskExecutor instance;

    private final Handler handler;

    private TaskExecutor() {
        HandlerThread thread = new HandlerThread(TaskExecutor.class.getSimpleName());
        // The thread must be started before getLooper is called, which otherwise returns null.
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static synchronized TaskExecutor getInstance() {
        if (instance == null) {
            instance = new TaskExecutor();
        }
        return instance;
    }

    public boolean post(Runnable task) {
        // Returns false when the Looper is exiting.
        return handler.post(task);
    }
}
