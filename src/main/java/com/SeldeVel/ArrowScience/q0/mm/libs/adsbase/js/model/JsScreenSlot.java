/*
 * Ad slot whose size on screen can follow the device screen. When both ratios are positive, width
 * and height are that fraction of the screen width and height. Otherwise fixed portraitSize or
 * landscapeSize values are chosen by comparing screen width with height. The ratio setters clamp
 * values into the 0 to 1 range. The override sizes and the ratioEnabled flag are only stored and
 * returned here; resolveWidth and resolveHeight do not read them.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model;

import android.content.Context;

import com.SeldeVel.ArrowScience.sdk.mm.libs.common.util.DeviceInfo;

public class JsScreenSlot extends JsAdSlot {

    private int widthOverride = -9999;

    private int heightOverride = -9999;

    private int portraitSize = 0;

    private int landscapeSize = 0;

    private double widthRatio = 0.0;

    private double heightRatio = 0.0;

    private boolean ratioEnabled = false;


    public JsScreenSlot(int width, int height) {
        super(width, height);
    }

    /**
     * Example: a screen 1080 wide with widthRatio 0.5 and heightRatio 0.8 gives 540, since the
     * cast truncates. With heightRatio 0 the ratios are ignored, and a 1920 by 1080 screen, wider
     * than tall, returns landscapeSize. Any failure while reading DeviceInfo returns 0.
     */
    public int resolveWidth(Context context) {
        int width = 0;
        try {
            // 获取设备的分辨率宽高
            DeviceInfo info = DeviceInfo.getInstance(context);
            if (this.heightRatio > 0 && this.widthRatio > 0) {
                width = (int) (info.getScreenWidth() * this.widthRatio);
            } else if (info.getScreenWidth() > info.getScreenHeight()) {
                width = this.landscapeSize;// 横屏
            } else {
                width = this.portraitSize; // 竖屏
            }
        } catch (Throwable throwable) {
            // NO_OP;
        }
        return width;
    }

    /**
     * Clamps the value, so -0.2 becomes 0, 1.5 becomes 1.0, and 0.3 is kept. A zero in either
     * ratio turns off ratio sizing in both resolve methods.
     */
    public void setWidthRatio(double widthRatio) {
        if (widthRatio < 0) {
            widthRatio = 0;
        }
        this.widthRatio = widthRatio > 1.0 ? 1.0 : widthRatio;
    }

    public void setRatioEnabled(boolean ratioEnabled) {
        this.ratioEnabled = ratioEnabled;
    }

    /**
     * Uses the same rule as resolveWidth when both ratios are positive. Without ratios, a screen
     * wider than tall returns portraitSize and any other screen returns landscapeSize, the
     * opposite pairing to resolveWidth. Any failure returns 0.
     */
    public int resolveHeight(Context context) {
        int height = 0;
        try {
            // 获取设备的分辨率宽高
            DeviceInfo info = DeviceInfo.getInstance(context);
            if (this.heightRatio > 0 && this.widthRatio > 0) {
                height = (int) (info.getScreenHeight() * this.heightRatio);
            } else if (info.getScreenWidth() > info.getScreenHeight()) {
                height = this.portraitSize;// 横屏
            } else {
                height = this.landscapeSize; // 竖屏
            }
        } catch (Throwable throwable) {
            // NO_OP;
        }
        return height;
    }

    public void setHeightRatio(double heightRatio) {
        if (heightRatio < 0) {
            heightRatio = 0;
        }
        this.heightRatio = heightRatio > 1.0 ? 1.0 : heightRatio;
    }

    public void setWidthOverride(int widthOverride) {
        this.widthOverride = widthOverride;
    }

    public void setHeightOverride(int heightOverride) {
        this.heightOverride = heightOverride;
    }

    public void setPortraitSize(int portraitSize) {
        this.portraitSize = portraitSize;
    }

    public void setLandscapeSize(int landscapeSize) {
        this.landscapeSize = landscapeSize;
    }

    public int getWidthOverride() {
        return widthOverride;
    }

    public int getHeightOverride() {
        return heightOverride;
    }

    public int getPortraitSize() {
        return portraitSize;
    }

    public int getLandscapeSize() {
        return landscapeSize;
    }

    public boolean isRatioEnabled() {
        return ratioEnabled;
    }

    public double getWidthRatio() {
        return widthRatio;
    }

    public double getHeightRatio() {
        return heightRatio;
    }
}
