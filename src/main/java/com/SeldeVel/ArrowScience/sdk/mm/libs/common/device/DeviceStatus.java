/*
 * Reports device facts: the model name, total and available RAM, whether an su binary is on PATH,
 * and whether a debugger is attached. The methods are independent and keep no state. The file and
 * environment reads swallow their failures and fall back to 0 or false.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.common.device;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Debug;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

/**
 * Model, memory, root and debugger state of the device.
 */
public class DeviceStatus {

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * Total RAM in bytes, from the MemTotal line of /proc/meminfo; 0 if it cannot be read.
     */
    public static long getTotalMemory() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/meminfo"));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("MemTotal:")) {
                    // Strips every non-digit, so "MemTotal:  2048000 kB" becomes 2048000.
                    // Multiplying by 1024 turns those kB into 2097152000 bytes.
                    return Long.parseLong(line.replaceAll("\\D+", "")) * 1024;
                }
            }
        } catch (Throwable e) {
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (Throwable e) {
            }
        }
        return 0;
    }

    /**
     * Available RAM in bytes.
     */
    public static long getAvailableMemory(Context context) {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(info);
        // Filled in by the activity system service through MemoryInfo.
        return info.availMem;
    }

    /**
     * True when an su binary lies in one of the directories of PATH.
     */
    public static boolean isRooted() {
        try {
            String path = System.getenv("PATH");
            if (path != null) {
                // Each PATH entry, split on colons, is checked in turn. A missing PATH gives
                // false.
                for (String dir : path.split(":")) {
                    if (new File(dir, "su").exists()) {
                        return true;
                    }
                }
            }
        } catch (Throwable e) {
        }
        return false;
    }

    public static boolean isDebuggerConnected(Context context) {
        return Debug.isDebuggerConnected();
    }
}
