/*
 * Each method returns one fixed string literal and computes nothing, so repeated calls return the
 * same string. Callers decode it themselves and can keep the decoded bitmap rather than decode it
 * again on each draw.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.resources;

/**
 * Images of the pull-to-refresh header and the clear button, as PNG files in ByteCodec text for
 * BitmapLoader.load. Plain placeholders: a grey arrow, a blue disc and a light grey disc.
 */
public class RefreshImages {
    /**
     * Returned exactly as written. Changing the image means replacing the whole literal with one
     * in the form that BitmapLoader.load expects.
     */
    public static String getArrowBitmap() {
        return "iVBORw0KGgoAAAANSUhEUgAAACAAAAAgCAYAAABzenr0AAAAZklEQVR42u3XsQ0AMAgDQab1/hsEdqA4iiCljZAA+131ayrJE+9OA6IJPga6C3wZ6UXwk6S6wIWJqiOXZ+oR3KSoU3KrprzAgYVSE8c2yo4cXilBc4SnOYIHGZqmeJyjmZKH2s0fDQOHHB1Z2xd5AAAAAElFTkSuQmCC";
    }

    public static String getLoadingBitmap() {
        return "iVBORw0KGgoAAAANSUhEUgAAACAAAAAgCAYAAABzenr0AAAAZ0lEQVR42u3X0Q0AEAxF0a5iaYsagAGEoNo+8SS+7/miFXntpFzq7IZETTGncTVCG1ZBbse3EFbxZUQowDo+RXjFh4i/Ad7xDkEAAQSEA/gSQgDCv2NORDBDKcRYDrGYwKxmEMup5WnZK3EWqA+3uwAAAABJRU5ErkJggg==";
    }

    public static String getClearBitmap() {
        return "iVBORw0KGgoAAAANSUhEUgAAACAAAAAgCAYAAABzenr0AAAAZklEQVR42u3XwQ0AIAgEQfrvgGq1ACNRETjjmfjeeSmIvHZUtVm3JBqKOY27Ed6wC3I7voWIii8jSgHRcRORFZ8i/gZkxwcEAQQQUA7gSwgBKP+OORHBDKUQYznEYgKzmkEsp5GnA6MuzWLJYOibAAAAAElFTkSuQmCC";
    }
}
