/*
 * Exercises the per-context EntryCacheStore singleton in two ways: single keyed entries with a
 * lifetime in milliseconds, and batches of ValidatedCacheEntry objects.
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

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class EntryCacheStoreTest {

    @Test
    public void keyedValueIsStoredReadAndExpires() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        EntryCacheStore store = EntryCacheStore.getInstance(context);
        assertTrue(store.saveEntry("state", "shown", 2000L));
        assertTrue(store.hasEntry("state"));
        // loadEntry returns an entry object, so the value is read through getSerializedValue.
        // After 2100 ms, 100 ms past the 2000 ms lifetime, loadEntry gives null and hasEntry gives
        // false.
        assertEquals("shown", store.loadEntry("state").getSerializedValue());
        Thread.sleep(2100L);
        assertNull(store.loadEntry("state"));
        assertFalse(store.hasEntry("state"));
    }

    @Test
    public void batchKeepsValidEntriesAndNoTimeMeansForGood() throws Exception {
        EntryCacheStore store = EntryCacheStore.getInstance(RuntimeEnvironment.getApplication());
        ValidatedCacheEntry kept = new ValidatedCacheEntry("a");
        kept.setSerializedValue("1");
        ValidatedCacheEntry noValue = new ValidatedCacheEntry("b");
        // The batch mixes a valued entry, an entry with no value, a plain String, and an entry
        // with an empty key. The call still returns true, but only "a" is kept. The 5 ms sleep
        // shows that an entry saved with no time given has not already expired.
        assertTrue(store.saveEntries(Arrays.asList(kept, noValue, "other", new ValidatedCacheEntry(""))));
        Thread.sleep(5L);
        assertEquals("1", store.loadEntry("a").getSerializedValue());
        assertFalse(store.hasEntry("b"));
        // An empty key fails even with lifetime -1, and a batch whose only entry has no value
        // returns false.
        assertFalse(store.saveEntry("", "x", -1L));
        assertFalse(store.saveEntries(Arrays.asList(noValue)));
    }
}
