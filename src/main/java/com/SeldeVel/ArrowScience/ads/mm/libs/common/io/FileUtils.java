package com.SeldeVel.ArrowScience.ads.mm.libs.common.io;

import android.system.Os;

import java.io.File;

/**
 * Directory creation and file modes.
 */
public class FileUtils {

    /**
     * Creates the directory and its missing parents; true when it exists afterwards.
     */
    public static boolean prepare(File dir) {
        return dir.isDirectory() || dir.mkdirs();
    }

    /**
     * Sets the file's mode from octal text such as "664"; false when that fails.
     */
    public static boolean setMode(File file, String mode) {
        try {
            Os.chmod(file.getAbsolutePath(), Integer.parseInt(mode, 8));
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
