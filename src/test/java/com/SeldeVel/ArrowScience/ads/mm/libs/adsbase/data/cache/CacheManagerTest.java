/*
 * Saves a CacheEntry for a package name through CacheManager, reads it back under its cache key
 * into a KeyedCacheEntry, then removes it by package name, after which the load fails.
 */
package com.SeldeVel.ArrowScience.ads.mm.libs.adsbase.data.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.cache4.KeyedCacheEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CacheManagerTest {

    // The entry's JSON keys are hidden (blank), so its own deserialize finds no package name;
    // the saved text is read back under the entry's key as a plain record
    @Test
    public void appEntryIsSavedUnderItsPackageKeyAndRemovedByPackageName() {
        Context context = RuntimeEnvironment.getApplication();
        CacheManager cache = CacheManager.getInstance(context);
        CacheEntry entry = new CacheEntry("com.example.demo", null);
        // The cache key is always 32 characters long, not the package name itself.
        assertEquals(32, entry.getCacheKey().length());
        assertTrue(cache.saveEntry(context, entry));
        // A key built from the name with spaces around it finds the saved entry, so surrounding
        // spaces do not change the key.
        KeyedCacheEntry stored = new KeyedCacheEntry(new CacheEntry(" com.example.demo ", null).getCacheKey());
        assertTrue(cache.load(stored));
        // The stored text equals the entry's own serialize output.
        assertEquals(entry.serialize(), stored.getSerializedValue());
        // Removing by the plain package name deletes the row that the key found.
        assertTrue(cache.removeEntry("com.example.demo"));
        assertFalse(cache.load(stored));
    }
}
