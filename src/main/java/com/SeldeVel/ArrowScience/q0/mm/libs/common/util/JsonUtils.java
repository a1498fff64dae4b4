/*
 * Wraps org.json reads and writes so that callers get a default or a no-op instead of an
 * exception. The parse helpers return null on null or malformed text. The opt helpers return the
 * supplied default when the container is null, the key is missing or JSON null, the index is out
 * of range, or the value can't be read as the requested type. The string readers also trim and
 * treat blank text as absent, and putString relies on StringUtils.isAnyBlank.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.common.util;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtils {

    public static JSONObject parseObject(String json) {
        JSONObject obj = null;
        try {
            obj = json != null ? new JSONObject(json) : null;
        } catch (Throwable ig) { }
        return obj;
    }

    public static JSONArray parseArray(String json) {
        JSONArray arr = null;
        try {
            arr = json != null ? new JSONArray(json) : null;
        } catch (Throwable ig) { }
        return arr;
    }

    /**
     * JSONObject.isNull is true for both a missing key and an explicit JSON null, so either case
     * counts as absent, and so does a null src.
     */
    public static boolean hasNonNull(JSONObject src, String key) {
        boolean found = src != null ? !src.isNull(key) : false;
        return found;
    }

    public static JSONObject optJSONObject(JSONObject obj, String key, JSONObject defaultValue) {
        JSONObject r = defaultValue;
        try {
            if(hasNonNull(obj, key)) {
                // getJSONObject throws when the value is not an object, for example a string, and
                // the catch keeps the default.
                r = obj.getJSONObject(key);
            }
        } catch (Throwable ig) {
        }
        return r;
    }

    public static JSONObject optJSONObjectAt(JSONArray array, int index, JSONObject defaultValue) {
        JSONObject r = defaultValue;
        try {
            // Accepts only 0 <= index < length: for example, index 3 on a three-element array
            // keeps the default.
            if(array != null && array.length() > index && index > -1) {
                r = array.getJSONObject(index);
            }
        } catch (Throwable ig) { }
        return r;
    }

    public static JSONArray optJSONArray(JSONObject obj, String key, JSONArray defaultValue) {
        JSONArray r = defaultValue;
        try {
            if(hasNonNull(obj, key)) {
                r = obj.getJSONArray(key);
            }
        } catch (Throwable ig) { }
        return r;
    }

    public static String optString(JSONObject obj, String key, String defaultValue) {
        String r = defaultValue;
        try {
            if(hasNonNull(obj, key)) {
                // getString coerces non-string values, so the number 5 becomes "5". The result is
                // then trimmed: "  " falls back to the default, while " ab " yields "ab".
                String tmp = obj.getString(key);
                if(tmp != null){
                    tmp = tmp.trim();
                    if(tmp.length() > 0) {
                        r = tmp;
                    }
                }
            }
        } catch (Throwable ig) {
        }
        return r;
    }

    public static String optStringAt(JSONArray array, int index, String defaultValue) {
        String r = defaultValue;
        try {
            if(array != null && array.length() > index && index > -1) {
                String tmp = array.getString(index);
                if(tmp != null) {
                    tmp = tmp.trim();
                    if(tmp.length() > 0){
                        r = tmp;
                    }
                }
            }
        } catch (Throwable ig) { }
        return r;
    }

    public static boolean optBoolean(JSONObject obj, String key, boolean defaultValue) {
        boolean r = defaultValue;
        try {
            if(hasNonNull(obj, key)) {
                r = obj.getBoolean(key);
            }
        } catch (Throwable ig) {
        }
        return r;
    }

    public static double optDouble(JSONObject obj, String key, double defaultValue) {
        double r = defaultValue;
        try {
            if(hasNonNull(obj, key)) {
                r = obj.getDouble(key);
            }
        } catch (Throwable ig) {
        }
        return r;
    }

    public static int optInt(JSONObject obj, String key, int defaultValue) {
        int r = defaultValue;
        try {
            if(hasNonNull(obj, key)) {
                // getInt truncates a fractional number, so 3.9 becomes 3. Text that can't be
                // parsed throws and leaves the default.
                r = obj.getInt(key);
            }
        } catch (Throwable ig) {
        }
        return r;
    }

    public static long optLong(JSONObject obj, String key, long defaultValue) {
        long r = defaultValue;
        try {
            if (hasNonNull(obj, key)) {
                r = obj.getLong(key);
            }
        } catch (Throwable ig) {
        }
        return r;
    }

    public static void putValue(JSONObject obj, String key, Object v) {
        if(obj != null) {
            try {
                // With org.json, a null v removes the key instead of storing JSON null. A
                // non-finite double makes put throw, and the catch swallows it.
                obj.put(key, v);
            } catch (Throwable ig) {
            }
        }
    }

    public static void putInt(JSONObject obj, String key, int v) {
        if(obj != null) {
            try {
                obj.put(key, v);
            } catch (Throwable ig) {
            }
        }
    }

    public static void putLong(JSONObject obj, String key, long v) {
        if(obj != null) {
            try {
                obj.put(key, v);
            } catch (Throwable ig) {
            }
        }
    }

    public static void putString(JSONObject obj, String key, String v) {
        try {
            if(obj != null) {
                // A null or blank v is stored as an empty string, so the key ends up present
                // rather than removed, unlike putValue with null.
                if(StringUtils.isAnyBlank(v)){
                    obj.put(key, "");
                }else {
                    obj.put(key, v);
                }
            }
        } catch (Throwable ig) {
        }
    }

    public static void putJSONObject(JSONObject obj, String key, JSONObject v) {
        if(obj != null) {
            try {
                obj.put(key, v);
            } catch (Throwable ig) {
            }
        }
    }

}
