/*
 * Round-trips a value through SecurePrefs into ordinary SharedPreferences and back. It checks that
 * the stored string differs from the plain value, that a refused save leaves the old entry in
 * place, and that an unknown file gives the caller's fallback.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.common.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SecurePrefsTest {

    @Test
    public void valueIsStoredEncryptedAndLoadedBack() {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(SecurePrefs.savePrefs(context, "p", "v", "app-key-1", "k"));
        // Reading the raw preference file directly shows that the stored string is not the plain
        // value.
        assertNotEquals("app-key-1", context.getSharedPreferences("p", Context.MODE_PRIVATE).getString("v", null));
        assertEquals("app-key-1", SecurePrefs.loadPrefs(context, "p", "v", "k", "none"));

        // A save that returns false must not overwrite the earlier entry, as the next load shows.
        assertFalse(SecurePrefs.savePrefs(context, "p", "v", "", "k"));
        assertEquals("app-key-1", SecurePrefs.loadPrefs(context, "p", "v", "k", "none"));
        assertEquals("none", SecurePrefs.loadPrefs(context, "other", "v", "k", "none"));
    }
}
