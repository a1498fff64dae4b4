/*
 * Round-trips a JsConfig through toJson and parseJson, and checks that an extra stored under the
 * string key "0" comes back from getExtraByIndex(0).
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsConfigTest {

    /** A config saved with its extras (as AdCache saves it) reads them back. */
    @Test
    public void aSavedConfigKeepsItsExtrasOnReload() throws Exception {
        JsConfig saved = new JsConfig();
        saved.setExtras(new JSONObject().put("0", "x"));
        JsConfig loaded = new JsConfig();
        loaded.parseJson(saved.toJson());
        assertEquals("x", loaded.getExtraByIndex(0));
    }
}
