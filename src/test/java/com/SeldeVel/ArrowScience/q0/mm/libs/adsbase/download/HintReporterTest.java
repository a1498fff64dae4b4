/*
 * Calls HintReporter.onPause with a null first argument and zeros. Because the toast does not
 * appear synchronously, the test polls ShadowToast up to 200 times every 10 ms, about 2 s, then
 * compares the latest toast's text.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.download;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HintReporterTest {

    /** A paused download is told as a bottom hint, shown from the TaskExecutor thread. */
    @Test
    public void aPausedDownloadShowsAHint() throws Exception {
        new HintReporter(RuntimeEnvironment.getApplication()).onPause(null, 0, 0, 0);
        for (int i = 0; i < 200 && ShadowToast.shownToastCount() == 0; i++) {
            Thread.sleep(10);
        }
        assertEquals("任务已暂停", ShadowToast.getTextOfLatestToast());
    }
}
