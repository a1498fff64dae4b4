/*
 * Provides static null-tolerant string checks and conversions, plus two fixed URL-prefix strings.
 * isAnyBlank is also what JsonUtils.putString uses to decide when to store an empty string.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.common.util;

import java.util.regex.Pattern;

public class StringUtils {

    // True for a null array or when any element is null or blank; an empty array is not blank.
    public static boolean isAnyBlank(String... args) {
        boolean blank = true;
        if(args != null) {
            try {
                for(String i : args) {
                    if(i == null || i.trim().length() == 0) {
                        return true;
                    }
                }
                blank = false;
            } catch (Throwable ig) {
            }
        }
        return blank;
    }

    // True for a null array or when any element is null or empty; blanks count as text.
    public static boolean isAnyEmpty(String... args) {
        if (args == null) {
            return true;
        }
        for (String i : args) {
            if (i == null || i.length() == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only null and a zero-length string map to null; " " is returned unchanged.
     */
    public static String nullIfEmpty(String v) {
        return v == null || v.length() == 0 ? null : v;
    }

    public static String digitsOnly(String v) {
        String value = null;
        try {
            if (!isAnyBlank(v)) {
                // Null or blank input gives null. Otherwise every non-digit is removed: "a1-b2 3"
                // gives "123", and "abc" gives an empty string, not null.
                value = Pattern.compile("[^0-9]").matcher(v).replaceAll("").trim();
            }
        }catch (Throwable ig){
        }
        return value;
    }

    public static String trimToEmpty(String v){
        String value = "";
        try{
            // Never returns null: null becomes "" and any other input is trimmed.
            value = v != null ? v.trim() : "";
        } catch (Throwable ig) { }
        return value;
    }

    /**
     * Unlike trimToEmpty, text that trims to nothing, such as "  ", returns null.
     */
    public static String trimToNull(String v){
        String value = null;
        try{
            if(v != null) {
                v = v.trim();
                if(v.length() > 0){
                    value = v;
                }
            }
        } catch (Throwable ig) { }
        return value;
    }

    public static String getJavascriptPrefix() {
        return "javascript:";
    }

    public static String getFilePrefix() {
        return "file://";
    }
}
