/*
 * Checks CustomToast's queue on the paused main looper. A toast's view has a parent only during
 * its own turn, each turn lasts the set duration, and the next toast starts when the previous one
 * ends, even when that one had no view.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.common.support.toast.core;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class CustomToastTest {

    /** Two toasts shown at once take turns: the second window appears when the first is gone. */
    @Test
    public void queuedToastsShowOneAfterAnother() {
        Context context = RuntimeEnvironment.getApplication();
        View first = new View(context);
        View second = new View(context);
        new CustomToast(context).setView(first).setDuration(500).show();
        new CustomToast(context).setView(second).setDuration(500).show();
        // idle() runs only what is due now, which attaches the first toast while the second waits
        // its turn.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(first.getParent());
        assertNull(second.getParent());
        // At 500 ms, the first toast's duration, its view is removed and the second is attached
        // within the same step.
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
        assertNull(first.getParent());
        assertNotNull(second.getParent());
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
        assertNull(second.getParent());
    }

    /** A toast with no view still gives its turn to the next one. */
    @Test
    public void toastWithoutViewLetsTheNextOneShow() {
        Context context = RuntimeEnvironment.getApplication();
        View second = new View(context);
        // The checks at 500 and 1000 ms show that the viewless toast still takes its 500 ms turn
        // before the second one shows.
        new CustomToast(context).setDuration(500).show();
        new CustomToast(context).setView(second).setDuration(500).show();
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
        assertNotNull(second.getParent());
        shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
        assertNull(second.getParent());
    }
}
