/*
 * Checks that AdConfigJson.isValid rejects an empty JSON object, and also an object holding
 * nothing but an empty nested object under an empty key.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.download;

import static org.junit.Assert.assertFalse;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdConfigJsonTest {

    /** Stored data with no config object, or one whose reading throws, gives no download. */
    @Test
    public void storedDataWithoutAWholeConfigIsNotValid() throws Exception {
        assertFalse(new AdConfigJson().isValid(new JSONObject()));
        assertFalse(new AdConfigJson().isValid(new JSONObject().put("", new JSONObject())));
    }
}
