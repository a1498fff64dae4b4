/*
 * Recursive deletion and file creation with missing parents, each turning failure into a return
 * value instead of an exception.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.common.tools;

import java.io.File;

/**
 * Deletes and creates files and directory trees.
 */
public class FileHelper {

    /**
     * Deletes the file, or the directory with all it holds; true when nothing is left.
     */
    public static boolean delete(File file) {
        // listFiles gives null for a plain file, so the recursion stops there; children go first
        // because a directory that still holds files cannot be deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // Also true when delete failed but the file is already gone.
        return file.delete() || !file.exists();
    }

    /**
     * Creates the file and its missing parent directories; returns it, or null when it cannot be
     * made.
     */
    public static File createFile(File file) {
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.isDirectory()) {
                parent.mkdirs();
            }
            // An existing file is returned as it is; createNewFile is only tried when it is
            // absent.
            if (file.exists() || file.createNewFile()) {
                return file;
            }
        } catch (Throwable e) {
        }
        return null;
    }
}
