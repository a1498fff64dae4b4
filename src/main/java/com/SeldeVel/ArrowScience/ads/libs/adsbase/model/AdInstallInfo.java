/*
 * Tracks whether an ad's app is installed, plus flags set for the ad. checkInstalled asks
 * InstalledChecker for the package and records presence and version code. The flags and check time
 * are plain values that AdJsonCodec saves and restores, while installed, version and checked are
 * neither stored by the codec nor readable through getters here.
 */
package com.SeldeVel.ArrowScience.ads.libs.adsbase.model;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.SeldeVel.ArrowScience.ads.mm.libs.common.tools.InstalledChecker;

public class AdInstallInfo {
    private boolean installed = false ;
    private boolean clickable = false ;

    private boolean preferred = false ;
    private boolean blocked = false ;
    private boolean dismissed = false ;

    // NOT DO JSON CODDING
    private boolean checked = false ;
    /**
     * -1 stands for no installed version, as set by checkInstalled when the package is not found.
     */
    private int installedVersion = -1 ;

    private long checkTime ;

    public void setCheckTime( final long checkTime ) {
        this.checkTime = checkTime ;
    }
    public final void setClickable( final boolean clickable ) {
        this.clickable = clickable ;
    }
    public final boolean isClickable( ) {
        return clickable ;
    }
    /**
     * Returns true when the lookup completes, whether or not the package exists, and false if
     * InstalledChecker throws, leaving the fields untouched. It does not update checkTime; that
     * comes only from setCheckTime.
     */
    public final boolean checkInstalled( final Context ctx, final String pkgName ) {
        try {
            final PackageInfo p = InstalledChecker.getPackageInfo( ctx, pkgName ) ;
            if( p != null ) {
                installed = true ;
                installedVersion = p.versionCode ;
            } else {
                installed = false ;
                installedVersion = -1 ;
            }
            checked = true ;
            return true ;
        } catch( final Throwable e ) {
            return false ;
        }
    }
    public final void setPreferred( final boolean preferred ) {
        this.preferred = preferred ;
    }
    public final boolean isPreferred( ) {
        return preferred ;
    }
    public final void setDismissed( final boolean dismissed ) {
        this.dismissed = dismissed ;
    }
    public final boolean isDismissed( ) {
        return dismissed ;
    }
    public final void setBlocked( final boolean blocked ) {
        this.blocked = blocked ;
    }
    public final boolean isBlocked( ) {
        return blocked ;
    }

    public final long getCheckTime( ) {
        return checkTime ;
    }

    @Override
    public final String toString( ) {
        return super.toString( ) ;
    }
}
