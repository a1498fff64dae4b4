/*
 * Checks the delayed hint toasts against Robolectric's paused main looper: showToast queues a
 * bottom hint that reaches ShadowToast only after its delay, and blank input queues nothing. Time
 * moves only when the test idles the main looper, so each assertion reads the state at a chosen
 * moment.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ToasterTest {

    /**
     * The Robolectric application context; JUnit builds a new test instance for each method, so
     * every test gets it afresh.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** A bottom hint waits 1.5 s, then shows its text in a HintView on the nine-patch background. */
    @Test
    public void aBottomHintIsShownAfterItsDelay() {
        Toaster.showToast(context, "hello");
        // 1400 ms is under the delay, so no toast may exist yet; the next 200 ms brings the total
        // to 1600 ms, which is past it.
        shadowOf(Looper.getMainLooper()).idleFor(1400, TimeUnit.MILLISECONDS);
        assertNull(ShadowToast.getLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        Toast toast = ShadowToast.getLatestToast();
        // The toast's custom view is a group whose first child is the TextView holding the
        // message.
        ViewGroup hint = (ViewGroup) toast.getView();
        assertEquals("hello", ((TextView) hint.getChildAt(0)).getText().toString());
        assertTrue(hint.getBackground() instanceof NinePatchDrawable);
        assertEquals(Toast.LENGTH_LONG, toast.getDuration());
    }

    @Test
    public void blankMessagesShowNothing() {
        Toaster.showCenterToast(context, " ");
        Toaster.showDelayed(context, "top", Gravity.TOP, 0);
        // idle() runs only the tasks due at the current looper time and does not move the clock
        // forward.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());
    }
}
