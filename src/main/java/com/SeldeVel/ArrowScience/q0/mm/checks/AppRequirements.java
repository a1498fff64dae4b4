/*
 * Decides whether the app can run by checking, in a fixed order, a ConfigStore readiness flag, six
 * permissions and up to four components. isReadyToRun calls isEnvironmentReady, then
 * hasBasePermissions, then hasRequiredComponents, and stops at the first false. Each helper checks
 * one item at a time and skips every later check once one fails. So a failed run reports only the
 * first missing item through Logger.logMissing, never a full list of gaps.
 */
package com.SeldeVel.ArrowScience.q0.mm.checks;

import android.content.Context;

import com.SeldeVel.ArrowScience.ads.AdBrowserActivity;
import com.SeldeVel.ArrowScience.ads.PackageAddedReceiver;
import com.SeldeVel.ArrowScience.ads.PackageTaskService;
import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.AdsConstants;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.device.ComponentUtils;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.device.PermissionUtils;
import com.SeldeVel.ArrowScience.ads.mm.libs.support.log.Logger;
import com.SeldeVel.ArrowScience.ads.mm.libs.support.config.ConfigStore;
import com.SeldeVel.ArrowScience.video.VideoActivity;

public class AppRequirements {

    /**
     * A false environment skips everything else, and && skips the component checks when
     * permissions fail, so a false result comes with exactly one logMissing call. requireVideo
     * only adds the VideoActivity check: with false, three components are checked instead of four.
     */
    public static boolean isReadyToRun(Context context, boolean requireVideo) {
        boolean ready = isEnvironmentReady(context);
        if(ready) {
            ready = hasBasePermissions(context) && hasRequiredComponents(context, requireVideo);
        }
        return ready;
    }

    /**
     * When ConfigStore.isReady is false, the environment tag is logged alone with no item name,
     * unlike the component and permission checks.
     */
    public static boolean isEnvironmentReady(Context context) {
        boolean env = ConfigStore.isReady(context);
        if(!env){
             Logger.logMissing(AdsConstants.getEnvironmentTag());
        }
        return env;
    }

    /**
     * Checks run in this order: AdBrowserActivity, VideoActivity only when requireVideo is true,
     * PackageTaskService, then PackageAddedReceiver. comps carries the result forward, so each
     * step runs only while every earlier one passed. Example: if PackageTaskService is missing,
     * its class name is logged, the receiver is never checked and false is returned.
     */
    public static boolean hasRequiredComponents(Context context, boolean requireVideo) {
        boolean comps = ComponentUtils.hasActivity(context, AdBrowserActivity.class);
        if(!comps){
            Logger.logMissing(AdsConstants.getComponentTag(), AdBrowserActivity.class.getName());
        }
        if(comps && requireVideo) {
            comps = ComponentUtils.hasActivity(context, VideoActivity.class);
            if(!comps){
                Logger.logMissing(AdsConstants.getComponentTag(), VideoActivity.class.getName());
            }
        }
        if(comps) {
            comps = ComponentUtils.hasService(context, PackageTaskService.class);
            if(!comps){
                Logger.logMissing(AdsConstants.getComponentTag(), PackageTaskService.class.getName());
            }
        }
        if(comps) {
            comps = ComponentUtils.hasReceiver(context, PackageAddedReceiver.class);
            if(!comps){
                Logger.logMissing(AdsConstants.getComponentTag(), PackageAddedReceiver.class.getName());
            }
        }
        return comps;
    }

    /**
     * Checks INTERNET, READ_PHONE_STATE, ACCESS_NETWORK_STATE, ACCESS_WIFI_STATE, storage and
     * overlay in that order through PermissionUtils, and logs the listed permission string for the
     * first failure only. Example: with INTERNET granted but READ_PHONE_STATE missing, that one
     * name is logged and the last four checks are skipped.
     */
    public static boolean hasBasePermissions(Context context) {
        boolean perms = PermissionUtils.hasInternetPermission(context);
        if(!perms){
            Logger.logMissing(AdsConstants.getPermissionTag(), "android.permission.INTERNET");
        }
        if(perms) {
            perms = PermissionUtils.hasPhoneStatePermission(context);
            if(!perms){
                Logger.logMissing(AdsConstants.getPermissionTag(), "android.permission.READ_PHONE_STATE");
            }
        }
        if(perms) {
            perms = PermissionUtils.hasNetworkStatePermission(context);
            if(!perms){
                Logger.logMissing(AdsConstants.getPermissionTag(), "android.permission.ACCESS_NETWORK_STATE");
            }
        }
        if(perms) {
            perms = PermissionUtils.hasWifiStatePermission(context);
            if(!perms){
                Logger.logMissing(AdsConstants.getPermissionTag(), "android.permission.ACCESS_WIFI_STATE");
            }
        }
        if(perms) {
            perms = PermissionUtils.hasStoragePermission(context);
            if(!perms){
                Logger.logMissing(AdsConstants.getPermissionTag(), "android.permission.WRITE_EXTERNAL_STORAGE");
            }
        }
        if(perms) {
            perms = PermissionUtils.hasOverlayPermission(context);
            if(!perms){
                Logger.logMissing(AdsConstants.getPermissionTag(), "android.permission.SYSTEM_ALERT_WINDOW");
            }
        }
        return perms;
    }
}
