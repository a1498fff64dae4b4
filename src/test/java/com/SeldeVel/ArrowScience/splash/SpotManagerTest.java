/*
 * Tests SpotManager and the splash classes against Robolectric's main looper and a local
 * AdServerStub. SpotManager is a single instance for the whole process, so setUp resets its last
 * result, its context and the static showing flag. Server calls finish off the main thread, so
 * awaitCall idles the looper in 10 ms steps until the Calls recorder has an entry. The splash
 * tests run SplashLayoutTask inline and advance looper time to watch the countdown, the close
 * button and the jump to NextActivity.
 */
package com.SeldeVel.ArrowScience.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.SeldeVel.ArrowScience.ads.mm.core.effect.CacheFiles;
import com.SeldeVel.ArrowScience.stub.AdServerStub;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SpotManagerTest {

    /**
     * A public static Activity so the splash can target it by class and Robolectric can record the
     * start intent.
     */
    public static class NextActivity extends Activity {
    }

    /** Records the calls in order. */
    static class Calls implements SpotDialogListener {
        /**
         * Kept in call order, so the tests compare its toString with the expected sequence.
         */
        final List<String> calls = new ArrayList<String>();

        public void onShowSuccess() {
            calls.add("success");
        }

        public void onShowFailed() {
            calls.add("failed");
        }

        public void onSpotClick(boolean isWebLink) {
            calls.add("click " + isWebLink);
        }

        public void onSpotClosed() {
            calls.add("closed");
        }
    }

    private Activity activity;
    private SpotManager manager;
    private final Calls listener = new Calls();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        manager = SpotManager.getInstance(activity);
        // The manager is one for the process; each test starts it afresh.
        manager.lastResult = null;
        manager.context = activity;
        SpotManager.spotShowing = false;
    }

    private void useServer(AdServerStub server) {
        Bundle metaData = new Bundle();
        // SpotManager takes the server address from the application meta-data key ad_server.
        metaData.putString("ad_server", server.url());
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData = metaData;
    }

    /** Runs the main looper until the listener has been told something. */
    private void awaitCall() throws InterruptedException {
        // At most 500 rounds of 10 ms, about five seconds; if nothing arrives, the assertions that
        // follow fail on an empty list.
        for (int i = 0; i < 500 && listener.calls.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void spotIsLoadedFromTheServerButItsHiddenColoursStopTheShow() throws Exception {
        AdServerStub server = AdServerStub.start();
        try {
            useServer(server);
            manager.showSpot(activity, listener);
            awaitCall();

            // The first recorded request must be a POST to the server root carrying exactly this
            // encoded body.
            assertEquals("POST / %7B%22%22%3A0%7D", server.requests().get(0));
            assertEquals("{\"\":0}", manager.lastResult);
            // A positive stored time shows that the load stamped LAST_TIME_KEY in the manager's
            // preferences.
            assertTrue(manager.prefs.getLong(SpotManager.LAST_TIME_KEY, 0) > 0);
            // SpotDialog parses its gradient colours, which EncryptedStrings keeps hidden, when
            // its class loads; that fails, so no spot shows.
            assertEquals("[failed]", listener.calls.toString());
            assertFalse(SpotManager.spotShowing);
        } finally {
            server.stop();
        }
    }

    @Test
    public void splashCountsDownThenStartsTheNextActivity() {
        SplashView splash = new SplashView(activity, NextActivity.class);
        activity.setContentView(splash.getSplashView());
        splash.spotView = new CustomerSpotView(activity, null, null);

        // The layout task runs inline instead of being posted, so the close button is already in
        // place for the checks that follow.
        new SplashLayoutTask(splash).run();
        assertTrue(splash.checkSplashShow());
        assertEquals(splash.getSplashView(), splash.closeButton.getParent());
        // The count reads 3 after 2 s, and the start comes only after 3 s more, 5 s in all.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.countdownText.getText().toString().startsWith("3"));
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(NextActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void splashCloseButtonSkipsTheCountdownUnlessHidden() {
        SplashView splash = new SplashView(activity, NextActivity.class);
        // With the button hidden it is never attached, and stopJumpIntent stops this splash's
        // countdown; the empty check after 6 s below shows it never jumps.
        splash.hideCloseBtn(true);
        splash.spotView = new CustomerSpotView(activity, null, null);
        new SplashLayoutTask(splash).run();
        assertNull(splash.closeButton.getParent());
        splash.stopJumpIntent();

        splash = new SplashView(activity, NextActivity.class);
        splash.spotView = new CustomerSpotView(activity, null, null);
        new SplashLayoutTask(splash).run();
        // The click jumps right away without waiting for the count.
        splash.closeButton.performClick();
        assertEquals(NextActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The countdown stops with the jump, so the next Activity starts once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void splashWithoutAnAdFailsAndGoesOnUnlessTold() throws Exception {
        SplashView splash = new SplashView(activity, NextActivity.class);
        // A splash that gets no ad reports failed and, by default, still jumps to NextActivity and
        // finishes its host.
        manager.showSplashView(splash, listener);
        awaitCall();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[failed]", listener.calls.toString());
        assertEquals(NextActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        splash = new SplashView(host, NextActivity.class);
        // With the jump turned off, showFail on a fresh host starts nothing and leaves the host
        // open.
        splash.setIsJumpTargetWhenFail(false);
        splash.showFail();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(host).getNextStartedActivity());
        assertFalse(host.isFinishing());
    }

    @Test
    public void cacheIsEmptiedOncePastFiftyMegabytes() throws Exception {
        // CacheFiles maps the URL to a file path, and its parent folders are created so the file
        // can be written.
        File file = CacheFiles.getCacheFile(activity, "http://127.0.0.1/a.png");
        file.getParentFile().mkdirs();
        RandomAccessFile data = new RandomAccessFile(file, "rw");
        // Exactly 50 MiB, 52428800 bytes, is not over the limit, so the file stays and lastResult
        // is untouched.
        data.setLength(50L * 1024 * 1024);
        manager.lastResult = "{}";
        new ClearCacheTask(manager).run();
        assertTrue(file.exists());
        assertEquals("{}", manager.lastResult);

        // One byte more, 52428801, is past the limit: the cache is emptied and lastResult is
        // cleared to null.
        data.setLength(50L * 1024 * 1024 + 1);
        data.close();
        new ClearCacheTask(manager).run();
        assertFalse(file.exists());
        assertNull(manager.lastResult);
    }
}
