/*
 * Read-only view over a PackageInfo. The PackageManager is kept only to load the localised label.
 */
package com.SeldeVel.ArrowScience.sdk.libs.common.system;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * What the library shows of an installed package: its label, icon and install time.
 */
public class AppPackageInfo {

    private final PackageManager pm;
    private final PackageInfo info;

    public AppPackageInfo(PackageManager pm, PackageInfo info) {
        this.pm = pm;
        this.info = info;
    }

    public String getLabel() {
        // String.valueOf turns a null label into the text "null" instead of throwing.
        return String.valueOf(info.applicationInfo.loadLabel(pm));
    }

    public int getIconRes() {
        // A resource id inside that package, not inside this app; it is 0 when the package
        // declares no icon.
        return info.applicationInfo.icon;
    }

    public long getInstallTime() {
        return info.firstInstallTime;
    }
}
