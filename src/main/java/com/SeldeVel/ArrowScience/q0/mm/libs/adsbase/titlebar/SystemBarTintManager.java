/*
 * Adds tint views over the status and navigation bar areas of an activity's decor view when the
 * window is translucent on those bars. The constructor reads translucency from the theme and the
 * window flags on API 19 and up, builds a SystemBarConfig, then adds a status tint view and, if
 * the config reports a navigation bar, a navigation tint view, each hidden at first. setTintColor
 * and setTintVisible then act on the status tint view only.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.titlebar;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

/**
 * 可以给状态栏与导航栏染成一种颜色，类似4.4沉浸效果。
 */
public class SystemBarTintManager {

    static {
        // Android allows a system property to override the presence of the navigation bar.
        // Used by the emulator.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Reads a hidden system property by reflection; any failure, such as a missing class
            // or method, leaves mainKeysValue null.
            try {
                Class c = Class.forName("android.os.SystemProperties");
                Method method = c.getDeclaredMethod("get", String.class);
                method.setAccessible(true);
                mainKeysValue = (String) method.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable e) {
                mainKeysValue = null;
            }
        }
    }
    
    /**
     * Has no initializer, so the value the static block above stores is kept; adding one here
     * would overwrite it after the block runs.
     */
    static String mainKeysValue;
    private final SystemBarConfig config;
    
    private boolean mTintVisible;
    private boolean statusTranslucent;
    private boolean navTranslucent;

    private View statusBar;
    private View navBar;

    /**
     * Constructor.
     * 
     * @param activity
     *            The host activity.
     */
    @TargetApi(19)
    public SystemBarTintManager(Activity activity) {

        Window win = activity.getWindow();
        ViewGroup decorContent = (ViewGroup) win.getDecorView();

        // Below API 19 both flags stay false, so no tint views are added and both setters do
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            TypedArray a = activity.obtainStyledAttributes(new int[] {
                    android.R.attr.windowTranslucentStatus,
                    android.R.attr.windowTranslucentNavigation
            });

            try {
                statusTranslucent = a.getBoolean(0, false);
                navTranslucent = a.getBoolean(1, false);
            } finally {
                a.recycle();
            }

            WindowManager.LayoutParams winParams = win.getAttributes();

            int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            // A translucent flag set on the window counts even when the theme does not set it;
            // either source turns it on.
            if ((winParams.flags & bits) != 0) {
                statusTranslucent = true;
            }

            bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            if ((winParams.flags & bits) != 0) {
                navTranslucent = true;
            }
        }

        config = new SystemBarConfig(activity, statusTranslucent, navTranslucent);

        // device might not have virtual navigation keys
        if (!config.hasNavigationBar()) {
            // Cleared before any view is added, so addStatusBar sees the final value when it
            // decides on the right margin.
            navTranslucent = false;
        }

        if (statusTranslucent) {
            addStatusBar(activity, decorContent);
        }

        if (navTranslucent) {
        	addNavBar(activity, decorContent);
        }
    }

    /**
     * Adds the tint view at the top of the decor view, under the status bar.
     */
	private void addStatusBar(Context ctx, ViewGroup decorContent) {

		statusBar = new View(ctx);

		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				config.getStatusBarHeight());
		lp.gravity = Gravity.TOP;

        // With a navigation bar at the side, the status tint stops short of it by that bar's
        // width.
        if (navTranslucent && !config.isNavBarBottom()) {
            lp.rightMargin = config.getNavBarWidth();
        }
		statusBar.setLayoutParams(lp);

		statusBar.setBackgroundColor(0x99000000);
		// Stays hidden until setTintVisible(true) is called.
		statusBar.setVisibility(View.GONE);

		decorContent.addView(statusBar);
	}

	/**
	 * Adds the tint view along the navigation bar, at the bottom or on the right side.
	 */
	private void addNavBar(Context ctx, ViewGroup decorContent) {
		navBar = new View(ctx);

		FrameLayout.LayoutParams lp;
		// A bottom bar gets a full-width strip of the bar's height; otherwise a full-height strip
		// of the bar's width is pinned to the right.
		if (config.isNavBarBottom()) {
			lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
					config.getNavBarHeight());
			lp.gravity = Gravity.BOTTOM;
		} else {
			lp = new FrameLayout.LayoutParams(config.getNavBarWidth(),
					FrameLayout.LayoutParams.MATCH_PARENT);
			lp.gravity = Gravity.RIGHT;
		}
		navBar.setLayoutParams(lp);

		navBar.setBackgroundColor(0x99000000);
		navBar.setVisibility(View.GONE);

		decorContent.addView(navBar);
	}

    public void setTintColor(int color) {
    	// statusBar exists exactly when statusTranslucent is true, because the constructor calls
    	// addStatusBar only then.
    	if (statusTranslucent) {
    		statusBar.setBackgroundColor(color);
    	}
    }

    public void setTintVisible(boolean visible) {
    	mTintVisible = visible;
    	if (statusTranslucent) {
    		statusBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    	}
	}

}
