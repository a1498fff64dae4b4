/*
 * Checks AppRequirements.isReadyToRun against what Robolectric's package manager reports for the
 * test application: a value stored through ConfigStore, the package's declared activities, and its
 * requested permissions. The boolean second argument decides whether the video activity counts.
 * The second test shows this by passing with false and failing with true once the activity is
 * removed. The reason for each failure is read from the last ShadowLog entry.
 */
package com.SeldeVel.ArrowScience.q0.mm.checks;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;

import com.SeldeVel.ArrowScience.ads.mm.libs.support.config.ConfigStore;
import com.SeldeVel.ArrowScience.video.VideoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppRequirementsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** With the host's key and the manifest's components and permissions, the library may run. */
    @Test
    public void readyWithKeyComponentsAndPermissions() {
        ConfigStore.setValue(context, "key");
        assertTrue(AppRequirements.isReadyToRun(context, true));
    }

    /** Each gap fails the check and is logged: no key; then a missing video activity; then a missing permission. */
    @Test
    public void eachGapFailsTheCheckAndIsLogged() {
        // Nothing has been stored through ConfigStore yet in this test, so the check fails even
        // when the video activity is not required.
        assertFalse(AppRequirements.isReadyToRun(context, false));
        ConfigStore.setValue(context, "key");
        shadowOf(context.getPackageManager()).removeActivity(new ComponentName(context, VideoActivity.class));
        // With VideoActivity removed, passing false still succeeds, which shows that the flag is
        // what brings the activity into the check.
        assertTrue(AppRequirements.isReadyToRun(context, false));
        assertFalse(AppRequirements.isReadyToRun(context, true));
        assertTrue(ShadowLog.getLogs().get(ShadowLog.getLogs().size() - 1).msg.endsWith(VideoActivity.class.getName()));
        // Replacing the requested permissions leaves only INTERNET. The next check then fails even
        // with false, and the last log line ends with READ_PHONE_STATE.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).requestedPermissions =
                new String[] {"android.permission.INTERNET"};
        assertFalse(AppRequirements.isReadyToRun(context, false));
        assertTrue(ShadowLog.getLogs().get(ShadowLog.getLogs().size() - 1).msg.endsWith("android.permission.READ_PHONE_STATE"));
    }
}
