/*
 * Creates AdTaskService in Robolectric and calls onHandleIntent directly with the expire and
 * refresh actions from CacheActions. Rows with chosen expiry values go straight into the cache2
 * table, and the test counts the rows after each action. The database is reached through
 * CacheDatabase's static helper by reflection. The first expire call runs on an empty table,
 * before any row is inserted.
 */
package com.SeldeVel.ArrowScience.ads;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.SeldeVel.ArrowScience.sdk.ads.libs.adsbase.service.cache.CacheActions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class AdTaskServiceTest {

    // Rows whose expiry d is set and past go; d = 0 (none) and a future d stay
    @Test
    public void refreshAndExpireDeleteExpiredEvents() throws Exception {
        AdTaskService service = Robolectric.buildService(AdTaskService.class).create().get();
        service.onHandleIntent(new Intent(CacheActions.getExpireAction()));
        long now = System.currentTimeMillis();
        // Three rows: no expiry, one that expired a second ago, and one that expires in a minute;
        // 2 remain after the refresh.
        insert(0, now - 1000, now + 60000);
        service.onHandleIntent(new Intent(CacheActions.getRefreshAction()));
        assertEquals(2, count());
        // A second expired row brings the count to 3, and expire takes it back to 2.
        insert(now - 1000);
        service.onHandleIntent(new Intent(CacheActions.getExpireAction()));
        assertEquals(2, count());
    }

    // The queue's own database, which the queue opens with the context it was first given
    private static SQLiteDatabase db() throws Exception {
        Field helper = Class.forName("com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.cache2.CacheDatabase").getDeclaredField("helper");
        helper.setAccessible(true);
        return ((SQLiteOpenHelper) helper.get(null)).getWritableDatabase();
    }

    private static void insert(long... expiries) throws Exception {
        for (long d : expiries) {
            // Only column d is given a value, so every other column keeps its default.
            db().execSQL("INSERT INTO cache2 (d) VALUES (?)", new Object[]{d});
        }
    }

    private static long count() throws Exception {
        return DatabaseUtils.queryNumEntries(db(), "cache2");
    }
}
