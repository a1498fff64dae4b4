/*
 * Shows that ListenerBroadcaster.onKeyValue, when called on a worker thread, queues delivery to
 * the main looper instead of calling listeners right away. After the worker is joined nothing has
 * arrived yet. After the looper is idled, the listener has run exactly once, on the main thread.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.listener.KeyValueListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ListenerBroadcasterTest {

    @Test
    public void valueFromAWorkerReachesListenersOnTheMainThread() throws Exception {
        final List<String> got = new ArrayList<>();
        final List<Thread> threads = new ArrayList<>();
        KeyValueListener listener = new KeyValueListener() {
            @Override
            public void onKeyValue(String key, String value) {
                got.add(key + "=" + value);
                threads.add(Thread.currentThread());
            }
        };
        ListenerBroadcaster.getInstance().addListener(listener);
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                ListenerBroadcaster.getInstance().onKeyValue("page", "js");
            }
        });
        worker.start();
        worker.join();
        // join guarantees the worker's call has already returned, so an empty list here means
        // delivery was deferred, not merely slow.
        assertTrue(got.isEmpty());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[page=js]", got.toString());
        assertSame(Looper.getMainLooper().getThread(), threads.get(0));
        // The broadcaster is a singleton, so the listener is removed to stop it from receiving
        // values sent by other tests.
        ListenerBroadcaster.getInstance().removeListener(listener);
    }
}
