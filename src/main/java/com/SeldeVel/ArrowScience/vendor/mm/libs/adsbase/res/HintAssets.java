/*
 * Returns the nine-patch background as two fixed strings, built anew on every call.
 */
package com.SeldeVel.ArrowScience.vendor.mm.libs.adsbase.res;

/**
 * Background of the hint view: a nine-patch image and its chunk, both in ByteCodec text for
 * BitmapLoader.loadNinePatch. Plain placeholder: a dark grey square that stretches in its middle.
 */
public class HintAssets {
    public static String ninePatchImage() {
        // The chunk's div positions refer to this image, so the two must change together.
        return "iVBORw0KGgoAAAANSUhEUgAAAAwAAAAMCAYAAABWdVznAAAAFklEQVR42mNwcHD4TwpmGNUwqgE7BgA0pPtxz49xOQAAAABJRU5ErkJggg==";
    }

    /**
     * The chunk in the layout NinePatch takes: 2 x and 2 y divs (4 and 8), no padding, 9 regions
     * without colour hints.
     */
    public static String ninePatchChunk() {
        return "AAICCSAAAAAoAAAAAAAAAAAAAAAAAAAAAAAAADAAAAAEAAAACAAAAAQAAAAIAAAAAQAAAAEAAAABAAAAAQAAAAEAAAABAAAAAQAAAAEAAAABAAAA";
    }
}
