/*
 * Describes one share option (label, channel type, icon) and builds the option list from a share's
 * channel bits.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.share;

import android.graphics.Bitmap;

import com.SeldeVel.ArrowScience.sdk.mm.libs.common.image.BitmapLoader;
import com.SeldeVel.ArrowScience.vendor.mm.libs.adsbase.res.ResourceIcons;

import java.util.ArrayList;
import java.util.List;

class ShareTarget {
    String label;
    int type;
    Bitmap icon;

    ShareTarget(String label, int type, Bitmap icon) {
        this.label = label;
        this.type = type;
        this.icon = icon;
    }

    /**
     * Only bit 0 of channels is checked, so the list holds zero or one entry, the WeChat moments
     * target with type 1; any throwable, such as a failing icon load, gives null.
     */
    static List buildTargets(ShareInfo shareInfo) {
        try {
            List<ShareTarget> targets = new ArrayList<ShareTarget>();
            if ((shareInfo.channels & 1) == 1) {
                Bitmap wclog = BitmapLoader.load(ResourceIcons.getWeChatIcon());
                targets.add(new ShareTarget("朋友圈", 1, wclog));
            }
            return targets;
        } catch (Throwable e) {
            return null;
        }
    }
}
