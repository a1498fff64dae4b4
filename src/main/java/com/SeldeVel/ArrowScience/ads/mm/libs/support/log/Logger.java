/*
 * Sends every log line under the one tag "Logger", at debug, warn or error level, and turns null
 * inputs into text instead of failing.
 */
package com.SeldeVel.ArrowScience.ads.mm.libs.support.log;

import android.util.Log;

/**
 * Writes the library's log lines through android.util.Log.
 */
public class Logger {

    private static final String TAG = Logger.class.getSimpleName();

    /**
     * Formats the message with the arguments, if any; a format that does not fit them is logged as is.
     */
    public static void debug(String format, Object... args) {
        String message = String.valueOf(format);
        if (args != null && args.length > 0) {
            try {
                // A format that does not fit its arguments, such as "%d" given a string, throws
                // here, and the raw format is logged instead.
                message = String.format(message, args);
            } catch (Throwable ignored) {
            }
        }
        Log.d(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void error(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }

    /**
     * Logs what the environment lacks: a tag and the names of the missing items.
     */
    public static void logMissing(String tag, String... names) {
        // For example, the tag "env" with the names "a" and "b" gives "env a b".
        StringBuilder sb = new StringBuilder(String.valueOf(tag));
        if (names != null) {
            for (String name : names) {
                sb.append(' ').append(name);
            }
        }
        Log.w(TAG, sb.toString());
    }

    public static void log(String tag, Object source, String message) {
        Log.d(TAG, tag + name(source) + message);
    }

    public static void logException(String tag, Object source, Throwable e) {
        Log.e(TAG, tag + name(source) + e, e);
    }

    private static String name(Object source) {
        // Puts the class name between spaces: tag "T", a source of class Foo and message "m" give
        // "T Foo m". A null source gives "T m".
        return source == null ? " " : " " + source.getClass().getSimpleName() + " ";
    }
}
