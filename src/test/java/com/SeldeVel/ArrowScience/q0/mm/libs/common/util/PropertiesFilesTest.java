/*
 * Saves a Properties set under a name in app storage and loads it back. It also shows that loading
 * a name that was never saved gives an empty set rather than null or an exception.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Properties;

@RunWith(RobolectricTestRunner.class)
public class PropertiesFilesTest {

    @Test
    public void savedPropertiesLoadBackAndAMissingFileGivesNone() {
        Context context = RuntimeEnvironment.getApplication();
        Properties props = new Properties();
        props.setProperty("a", "1");
        assertTrue(PropertiesFiles.saveProperties(context, props, "p"));
        assertEquals("1", PropertiesFiles.loadProperties(context, "p").getProperty("a"));
        // Calling isEmpty() directly proves that the result for a missing file is a non-null
        // object.
        assertTrue(PropertiesFiles.loadProperties(context, "none").isEmpty());
    }
}
