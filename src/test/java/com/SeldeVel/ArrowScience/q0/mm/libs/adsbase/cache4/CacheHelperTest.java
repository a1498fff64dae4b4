/*
 * Checks that CacheHelper and KeyedCacheHelper keep separate values under the same key "shown",
 * that an unknown key returns the given default, and that an empty key is refused. The 1100 ms
 * sleep outlasts the 1000 ms lifetime by 100 ms. After it, both helpers report the value gone:
 * CacheHelper returns the default and KeyedCacheHelper returns null.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.cache4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CacheHelperTest {

    @Test
    public void valuesAreReadBackUnderTheirKeyAndExpire() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(CacheHelper.putCachedValue(context, "shown", "1", 1000L));
        assertTrue(KeyedCacheHelper.putValue(context, "shown", "2", 1000L));
        assertEquals("1", CacheHelper.getCachedValue(context, "shown", "none"));
        assertEquals("2", KeyedCacheHelper.getValue(context, "shown"));
        assertEquals("none", CacheHelper.getCachedValue(context, "other", "none"));
        assertFalse(CacheHelper.putCachedValue(context, "", "1", 1000L));
        Thread.sleep(1100L);
        assertEquals("none", CacheHelper.getCachedValue(context, "shown", "none"));
        assertNull(KeyedCacheHelper.getValue(context, "shown"));
    }
}
