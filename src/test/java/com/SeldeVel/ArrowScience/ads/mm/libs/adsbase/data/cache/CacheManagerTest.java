package com.SeldeVel.ArrowScience.ads.mm.libs.adsbase.data.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.cache4.KeyedCacheEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CacheManagerTest {

    // The app entry's own key is a digest whose algorithm name is hidden, so a record with a
    // plain key stands in for it
    @Test
    public void appRecordIsSavedLoadedAndRemoved() {
        CacheManager cache = CacheManager.getInstance(RuntimeEnvironment.getApplication());
        KeyedCacheEntry saved = new KeyedCacheEntry("app", 60000L);
        saved.setSerializedValue("{}");
        assertTrue(cache.save(saved));
        KeyedCacheEntry loaded = new KeyedCacheEntry("app");
        assertTrue(cache.load(loaded));
        assertEquals("{}", loaded.getSerializedValue());
        assertTrue(cache.remove("app"));
        assertFalse(cache.load(new KeyedCacheEntry("app")));
    }
}
