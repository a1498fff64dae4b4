/*
 * Pins the StringUtils blank rules. isAnyBlank is true for a null array or for any element that is
 * null or whitespace, and false when every element has text or when there are no elements.
 * trimToNull turns all-space input into null.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

    @Test
    public void blankMeansNullOrWhitespaceInAnyElement() {
        assertTrue(StringUtils.isAnyBlank((String[]) null));
        assertTrue(StringUtils.isAnyBlank("url", " \t"));
        assertTrue(StringUtils.isAnyBlank(new String[]{"url", null}));
        assertFalse(StringUtils.isAnyBlank("url", " x "));
        assertFalse(StringUtils.isAnyBlank());
        assertNull(StringUtils.trimToNull("  "));
        assertEquals("pkg", StringUtils.trimToNull(" pkg "));
    }
}
