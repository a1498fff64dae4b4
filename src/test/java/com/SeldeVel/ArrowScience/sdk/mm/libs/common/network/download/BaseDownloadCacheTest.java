/*
 * Races onBeforeExecute from four threads on one ImageDownloadCache, then checks that enqueue
 * treats every item as already running. createTask is overridden to count its calls and return
 * empty tasks, and createStorage returns null. Ten rounds of 40000 tasks give the threads many
 * chances to collide on the cache's record of running work.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download.filestore.FileStore;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download.listener.DownloadCallback;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download.model.DownloadItem;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download.storage.DownloadStorage;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download.task.AbstractDownloadTask;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseDownloadCacheTest {

    /** Downloads that start at once on several pool threads are all known as running. */
    @Test
    public void tasksStartedOnSeveralThreadsAreAllRunning() throws Exception {
        final AtomicInteger created = new AtomicInteger();
        for (int round = 0; round < 10; round++) {
            final ImageDownloadCache cache = new ImageDownloadCache(RuntimeEnvironment.getApplication()) {
                public DownloadStorage createStorage() {
                    return null;
                }

                public AbstractDownloadTask createTask(Context context, DownloadStorage storage, DownloadItem item, FileStore fileStore, DownloadCallback callback) {
                    created.incrementAndGet();
                    return new AbstractDownloadTask(item) {
                        public void run() {
                        }
                    };
                }
            };
            // The tasks are built before the race, so every counted createTask call happens here;
            // the counter is reset before the enqueue check.
            final AbstractDownloadTask[] tasks = new AbstractDownloadTask[40000];
            for (int i = 0; i < tasks.length; i++) {
                tasks[i] = cache.createTask(null, null, new DownloadItem("http://h/" + i), null, null);
            }
            // All four threads wait on this latch and are released together, so their
            // onBeforeExecute calls overlap.
            final CountDownLatch go = new CountDownLatch(1);
            Thread[] threads = new Thread[4];
            for (int t = 0; t < threads.length; t++) {
                // Each thread takes a separate block of 10000 tasks: thread 2 covers 20000 to
                // 29999, so all 40000 are marked exactly once.
                final int first = t * 10000;
                threads[t] = new Thread(() -> {
                    try {
                        go.await();
                    } catch (InterruptedException e) {
                    }
                    for (int i = first; i < first + 10000; i++) {
                        cache.onBeforeExecute(Thread.currentThread(), tasks[i]);
                    }
                });
                threads[t].start();
            }
            go.countDown();
            for (Thread thread : threads) {
                thread.join();
            }
            created.set(0);
            // An item that was not recorded as running would make enqueue build a new task through
            // createTask and push the counter above zero.
            for (AbstractDownloadTask task : tasks) {
                cache.enqueue(task.getItem(), false);
            }
            assertEquals(0, created.get());
        }
    }
}
