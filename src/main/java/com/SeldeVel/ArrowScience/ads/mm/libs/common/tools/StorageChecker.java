/*
 * Checks whether the usable space of the download directory covers a given size; that directory is
 * external storage when mounted, else the app's files dir.
 */
package com.SeldeVel.ArrowScience.ads.mm.libs.common.tools;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Whether a download of a given size fits where downloads go: external storage when it is
 * mounted, else the app's files dir.
 */
public class StorageChecker {

    public static boolean hasEnoughStorage(Context context, long size) {
        File dir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                ? Environment.getExternalStorageDirectory() : context.getFilesDir();
        // A size of 0 or less always fits.
        return dir.getUsableSpace() >= size;
    }
}
