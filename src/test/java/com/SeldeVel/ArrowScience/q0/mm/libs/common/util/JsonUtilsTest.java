/*
 * Checks that the JsonUtils opt helpers return the caller's fallback instead of throwing: for a
 * missing key, a wrong-typed value, JSON null or an all-whitespace string. A string with text
 * comes back trimmed.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonUtilsTest {

    @Test
    public void fallsBackOnMissingBlankAndWrongTypedValues() throws Exception {
        JSONObject obj = new JSONObject("{\"n\":\"x\",\"s\":\"  \",\"t\":\" ok \",\"o\":5,\"z\":null}");
        assertEquals(7, JsonUtils.optInt(obj, "n", 7));
        assertEquals(7, JsonUtils.optInt(obj, "missing", 7));
        assertEquals("d", JsonUtils.optString(obj, "s", "d"));
        assertEquals("d", JsonUtils.optString(obj, "z", "d"));
        assertEquals("ok", JsonUtils.optString(obj, "t", "d"));
        assertNull(JsonUtils.optJSONObject(obj, "o", null));
        // Text that cannot be parsed gives null rather than an exception.
        assertNull(JsonUtils.parseObject("{broken"));
    }
}
