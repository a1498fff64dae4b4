/*
 * Builds and shows a floating ad window: an image, a close button, a web view and a hidden
 * disclaimer layer, all inside one RelativeLayout added through WindowManager. The constructor
 * settles the orientation and parses the JSON config into SpotConfig. buildViews then loads the
 * cached image, styles it and creates rootLayout, closeButton and the window parameters. showSpot
 * sizes the image from the screen, attaches the window and schedules the close button, while
 * hideWithAnimation or dismiss tears it down and asks SpotManager to cache the next ad. Failures
 * along the way set loadFailed, which makes showSpot report onShowFailed instead of showing, and
 * getCustomerView returns an embeddable view in place of the window.
 */
package com.SeldeVel.ArrowScience.splash;

import android.animation.AnimatorSet;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.SeldeVel.ArrowScience.ads.effect.AdLauncher;
import com.SeldeVel.ArrowScience.ads.effect.AnimatedTransitionView;
import com.SeldeVel.ArrowScience.ads.mm.core.effect.BitmapScaler;
import com.SeldeVel.ArrowScience.ads.mm.core.effect.CacheFiles;
import com.SeldeVel.ArrowScience.ads.mm.core.effect.DisClickImageView;
import com.SeldeVel.ArrowScience.ads.mm.core.effect.EncryptedStrings;
import com.SeldeVel.ArrowScience.ads.effect.GifImageView;
import com.SeldeVel.ArrowScience.ads.mm.core.effect.ImageAssets;
import com.SeldeVel.ArrowScience.ads.mm.core.effect.SpotAnimations;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.cache4.EntryCacheStore;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.broadcast.ListenerBroadcaster;
import com.SeldeVel.ArrowScience.ads.mm.libs.common.net.state.BatteryUtils;
import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.JsonUtils;
import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.StringUtils;
import com.SeldeVel.ArrowScience.ads.mm.libs.common.tools.ActivityUtils;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.util.DeviceInfo;
import com.SeldeVel.ArrowScience.sdk.mm.libs.support.AsyncRunner;
import com.SeldeVel.ArrowScience.ads.mm.libs.support.log.Logger;

import java.io.File;
import java.util.HashMap;

import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class SpotDialog {

    /**
     * Shared by every dialog and set as the close button's image in buildViews.
     */
    public static Bitmap closeBitmap = ImageAssets.loadCloseBitmap();
    private static final String gradientStartColor = EncryptedStrings.decryptValueAU();
    private static final String gradientEndColor = EncryptedStrings.decryptValueLowerX();
    /**
     * Eight values, one x/y radius pair per corner, used both for the gradient's corners and for
     * the outer shape of the shadow rectangle.
     */
    private static float[] cornerRadii = new float[]{10, 10, 10, 10, 10, 10, 10, 10};
    /**
     * Parsed once when the class loads, so a color string that Color.parseColor rejects fails
     * class initialization.
     */
    private static int[] gradientColors = new int[]{Color.parseColor(gradientStartColor),
            Color.parseColor(gradientEndColor)};
    /**
     * Values passed to loadAdImage to pick the decoding: VIEW_IMAGE goes through BitmapScaler,
     * while the other two decode the file unscaled.
     */
    public final int VIEW_IMAGE = 0;
    public final int VIEW_LANDSCAPE = 1;
    public final int VIEW_CUSTOM = 2;
    private final int ANIM_DURATION = 500;
    /**
     * Entry and exit animation: 2 fades, 1 slides, and 0 plays none, in which case
     * hideWithAnimation dismisses at once; setAnimType keeps it within 0..2.
     */
    private int animType = 2;
    private boolean shown = false;
    /**
     * Set once an exit animation starts, so later hideWithAnimation calls do not start another.
     */
    boolean closing = false;
    /**
     * Set by the constructor on an empty config, and by loadAdImage or buildViews when no usable
     * image is found; showSpot then refuses to show.
     */
    private boolean loadFailed = false;
    protected WindowManager windowManager;
    protected int spotState = -1;
    protected RelativeLayout rootLayout;
    int dialogWidth;
    ImageView adImageView;
    /**
     * -1 means not given; the constructor resolves it to 0 (portrait) or 1 (landscape), and
     * loadAdImage and buildViews later overwrite it with the orientation of the image actually
     * used.
     */
    int orientation = -1;
    AdClickListener clickListener;
    int dialogHeight;
    private BitmapDrawable adBitmapDrawable;
    private RelativeLayout.LayoutParams layoutParams;
    ImageButton closeButton;
    private WindowManager.LayoutParams windowParams;
    private com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsCallbackItem jsBridge;
    /**
     * Filled from DeviceInfo in buildViews; while a value is still 0, showSpot falls back to fixed
     * dp sizes.
     */
    int screenHeight = 0;
    int screenWidth = 0;
    int screenDensityDpi = 0;
    /**
     * Converts density-independent pixels to whole pixels for the current display, truncating; for
     * example, 3 dp at density 2.0 gives 6 px.
     */
    private int dpToPx(float valueInDp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueInDp, metrics);
    }
    private final String imageUrlKey = EncryptedStrings.decryptValueLowerN();
    private final String portraitImageKey = EncryptedStrings.decryptValueLowerC();
    private final String landscapeImageKey = EncryptedStrings.decryptValueAJ();
    private final String lastShowTimeKey = EncryptedStrings.decryptValueLowerY();
    /**
     * touchData is keyed by these four names, and sendJsEvent copies its entries under the same
     * names into the click event.
     */
    final String touchDownXKey = EncryptedStrings.decryptValueAt();
    final String touchDownYKey = EncryptedStrings.decryptValueT();
    final String touchUpXKey = EncryptedStrings.decryptValueLowerE();
    final String touchUpYKey = EncryptedStrings.decryptValueLowerI();
    private final String closeModeKey = EncryptedStrings.decryptValueQ();
    private final String defaultBackgroundColor = EncryptedStrings.decryptValueAP();
    private final String shadowColor = EncryptedStrings.decryptValueAu();
    /**
     * Alias of defaultBackgroundColor, used as the disclaimer layer's background.
     */
    final String backgroundColor = defaultBackgroundColor;
    /**
     * Width divided by height of the decoded bitmap, set in buildViews; it stays 1 when no bitmap
     * drawable was decoded, and showSpot uses it to size landscape ads.
     */
    private float imageScale = 1;
    /**
     * Cleared at each showSpot and read by sendJsEvent for click events.
     */
    HashMap touchData = new HashMap();
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * cancelHideTask posts this runnable through AsyncRunner.
     */
    private Runnable hideTask = new ShowTimeoutRunnable(this);
    Context context;
    private SpotDialogListener listener;
    private RelativeLayout disclaimerLayout;
    private String adPath;
    private JSONObject config;
    protected SpotConfig adInfo;
    private SharedPreferences prefs;
    private SplashCallback callback;
    private AdWebView adView;
    private CustomerSpotView customerView;
    private AdTouchListener touchListener;

    /**
     * Stores the arguments, resolves the orientation, parses config into adInfo, writes the built
     * extras back into config and persists the whole config to EntryCacheStore.
     */
    public SpotDialog(Context context, JSONObject config, int orientation, SpotDialogListener listener) {
        this.context = context;
        this.listener = listener;
        this.config = config;
        this.orientation = orientation;
        // With no explicit orientation, the manifest meta-data entry "orientation" is used; a
        // missing meta-data bundle throws inside the try and falls back to 0.
        if (this.orientation == -1) {
            try {
                PackageManager pm = this.context.getPackageManager();
                ApplicationInfo ai = pm.getApplicationInfo(this.context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle bundle = ai.metaData;
                this.orientation = bundle.getInt("orientation", 0);
            } catch (Exception e) {
                this.orientation = 0;
            }
        }

        // Anything outside 0..1, such as a meta-data value of 2, becomes portrait.
        if (this.orientation > 1 || this.orientation < 0) {
            this.orientation = 0;
        }
        // The null check comes first so toString is never called on null; an empty object still
        // passes, since its text is "{}".
        if (config == null || StringUtils.isAnyBlank(config.toString())) {
            loadFailed = true;
        }
        adInfo = new SpotConfig();
        adInfo.parseConfig(config);
        // Forced to 0 whatever the config said.
        adInfo.spotType = 0;

        try {
            // Extras built from the context are stored in config as a string under
            // adInfo.extraKey, so the copy persisted below includes them.
            JSONObject actionExtra = adInfo.buildExtras(this.context);
            if (actionExtra != null) {
                this.config.put(adInfo.extraKey, actionExtra.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The preferences file named by SpotManager; saveLastShowTime writes the show time into
        // it.
        prefs = this.context.getSharedPreferences(SpotManager.PREFS_NAME, Context.MODE_PRIVATE);
        if (this.config != null) {
            // Saves the full config, extras included, under a fixed key.
            EntryCacheStore.getInstance(this.context).saveEntry(EncryptedStrings.decryptValueAo(), this.config.toString(), -1L);
        }
    }

    /**
     * Reads config[key][adInfo.typeKey] as text, giving empty text when either level is missing;
     * this is the direct image path.
     */
    private String getConfigString(String key) {
        JSONObject ori = JsonUtils.optJSONObject(config, key, new JSONObject());
        return JsonUtils.optString(ori, adInfo.typeKey, "");
    }

    /**
     * Same two-level lookup but reads imageUrlKey, giving the URL used to find the cached image
     * file.
     */
    private String getConfigValue(String key) {
        JSONObject ori = JsonUtils.optJSONObject(config, key, new JSONObject());
        return JsonUtils.optString(ori, imageUrlKey, "");
    }

    /**
     * Creates adImageView and its listeners, picks the image for the wanted orientation with
     * fallbacks, and decodes it into adBitmapDrawable. It returns true only when a bitmap was
     * decoded, and false on low memory, out-of-memory or a path without the content scheme. Only a
     * missing cached file or an unresolvable path sets loadFailed here, and the image view exists
     * even when the method fails.
     */
    private boolean loadAdImage(int type) {
        boolean flag = false;
        try {
            // With autoClose a GIF-capable view is made, because buildViews later feeds it raw GIF
            // bytes; below API 14 a plain ImageView is used, and the GIF branch in buildViews has
            // the same version check.
            if (Build.VERSION.SDK_INT >= 14) {
                if (adInfo.autoClose) {
                    adImageView = new GifImageView(context);
                } else {
                    adImageView = new AnimatedTransitionView(context);
                }
            } else {
                adImageView = new ImageView(context);
            }
            // Id 10001 is the anchor that the close button's ALIGN_TOP and ALIGN_RIGHT rules refer
            // to.
            adImageView.setId(10001);

            layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            // -1 is RelativeLayout.TRUE; this same params object is kept so showSpot can later
            // resize the image.
            layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            adImageView.setLayoutParams(layoutParams);
            adImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // clickListener is null until this line runs; buildViews and buildDisclaimerLayout
            // reuse it for the close button and the disclaimer image.
            clickListener = new AdClickListener(this);
            touchListener = new AdTouchListener(this);
            adImageView.setOnTouchListener(touchListener);
            adImageView.setOnClickListener(clickListener);

            // The preferred key follows orientation, and if that entry has no path the other key
            // is tried; for example, orientation 1 with an empty landscape path ends with imgKey
            // set to portraitImageKey.
            String imgKey = portraitImageKey;
            if (orientation == 1) {
                imgKey = landscapeImageKey;
            }

            if (StringUtils.isAnyBlank(getConfigString(imgKey))) {
                imgKey = landscapeImageKey;
                if (orientation == 1) {
                    imgKey = portraitImageKey;
                }
            }
            String cacheKey = imgKey;
            String filePath = getConfigString(cacheKey);

            // Without a direct path, the URL for the wanted orientation, or the other one when
            // blank, is mapped to a cached file and turned into a content URI so both cases share
            // the code below.
            if (StringUtils.isAnyBlank(filePath)) {
                // fall back to the cached file, starting again from the requested orientation
                cacheKey = portraitImageKey;
                if (orientation == 1) {
                    cacheKey = landscapeImageKey;
                }
                String value = getConfigValue(cacheKey);
                if (StringUtils.isAnyBlank(value)) {
                    cacheKey = cacheKey.equals(portraitImageKey) ? landscapeImageKey : portraitImageKey;
                }
                String url = getConfigValue(cacheKey);
                File cache = CacheFiles.getCacheFile(context, url);

                // No cached file at all means the ad cannot be shown.
                if (cache == null || !cache.exists()) {
                    loadFailed = true;
                    return false;
                }
                filePath = ContentPaths.toContentUri(cache.getName());
            }

            // cacheKey still equals imgKey when a path was found directly, so this records the
            // orientation that was actually chosen, which may be the fallback.
            orientation = cacheKey.equals(portraitImageKey) ? 0 : 1;

            // Only content-scheme paths are decoded; any other non-blank path leaves flag false,
            // so the method returns false without setting loadFailed and buildViews sets it
            // instead.
            if (filePath.startsWith(ContentPaths.scheme)) {
                // The URI is resolved back to a local path; if that fails, the cached file for
                // cacheKey's URL is used, and if that is missing too loadFailed is set.
                adPath = ContentPaths.getLocalFilePath(Uri.parse(filePath));
                if (StringUtils.isAnyBlank(adPath)) {
                    String url = getConfigValue(cacheKey);
                    File cache = CacheFiles.getCacheFile(context, url);
                    if (cache != null && cache.exists()) {
                        adPath = cache.getAbsolutePath();
                    } else {
                        loadFailed = true;
                    }
                }

                ActivityManager activityManager = ActivityUtils.getActivityManager(context);
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                activityManager.getMemoryInfo(memoryInfo);
                // Decoding is skipped when the system reports low memory, returning false without
                // setting loadFailed.
                if (memoryInfo.lowMemory) {
                    Logger.debug(EncryptedStrings.decryptValueAa());
                    return false;
                }

                switch (type) {
                    case VIEW_IMAGE: {
                        try {
                            // Catching OutOfMemoryError makes an image too large to decode fail
                            // this load instead of the process.
                            adBitmapDrawable = BitmapScaler.scaleFile(context, adPath, 10);
                        } catch (OutOfMemoryError e) {
                            return false;
                        }
                        break;
                    }
                    case VIEW_LANDSCAPE:
                    case VIEW_CUSTOM: {
                        try {
                            adBitmapDrawable = new BitmapDrawable(context.getResources(), adPath);
                        } catch (OutOfMemoryError e) {
                            return false;
                        }
                        break;
                    }
                }

                // A drawable whose bitmap failed to decode, for example from a bad path, counts as
                // a failure.
                flag = adBitmapDrawable != null && adBitmapDrawable.getBitmap() != null;
            }
        } catch (Exception e) {
            // Any other exception leaves flag false.
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Builds a javascript: URL that calls the bridge's function with its request code and a JSON
     * object holding the spot id under a and the event under b, then hands it to
     * ListenerBroadcaster keyed by the bridge's page URL. Event 0 is sent when the spot is marked
     * shown and event 1 on a click, which also carries the four touch values under c. With
     * function f and request code 7 the URL reads javascript:f(7,{...}); without a function name
     * nothing is sent, and every Throwable is swallowed.
     */
    private void sendJsEvent(int event) {
        try {
            if (adInfo != null && jsBridge != null && jsBridge.getFunctionName() != null) {
                JSONObject res = new JSONObject();
                res.put("a", adInfo.spotId);
                res.put("b", event);
                if (event == 1) {
                    try {
                        JSONObject touchParams = new JSONObject();
                        touchParams.put(touchDownXKey, touchData.get(touchDownXKey));
                        touchParams.put(touchUpXKey, touchData.get(touchUpXKey));
                        touchParams.put(touchDownYKey, touchData.get(touchDownYKey));
                        touchParams.put(touchUpYKey, touchData.get(touchUpYKey));
                        res.put("c", touchParams);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                StringBuilder builder = new StringBuilder();
                builder.append("javascript:");
                builder.append(jsBridge.getFunctionName()).append("(")
                        .append(jsBridge.getRequestCode()).append(",")
                        .append(res.toString()).append(")");
                ListenerBroadcaster.getInstance().onKeyValue(jsBridge.getPageUrl(),
                        builder.toString());
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Sizes the image for the screen, adds rootLayout as a window, attaches the web view,
     * schedules the close button a second later, then builds the disclaimer layer and plays the
     * entry animation. It needs a successful buildViews, since it uses layoutParams,
     * windowManager, rootLayout and windowParams. It returns true only after all of that; on
     * loadFailed or any exception it clears SpotManager.spotShowing and returns false.
     */
    final boolean showSpot() {
        boolean ret = false;

        try {
            // Touch values from an earlier showing must not leak into this showing's click event.
            touchData.clear();
            if (loadFailed) {
                SpotManager.spotShowing = false;
                Logger.debug(EncryptedStrings.decryptValueAc());
                if (listener != null) {
                    listener.onShowFailed();
                }
            } else {
                Logger.debug(EncryptedStrings.decryptValueLowerQ());
                // The device orientation is checked apart from the ad's, so a portrait ad on a
                // landscape screen is sized from the screen height.
                int deviceOrientation = context.getResources().getConfiguration().orientation;
                boolean isLandscape = deviceOrientation == Configuration.ORIENTATION_LANDSCAPE;

                // 根据屏幕大小计算宽度

                if (this.orientation == -1 || this.orientation == 0) {
                    //要竖着显示
                    if (screenWidth != 0) {
                        // For a portrait ad the height is 80% of screen width, the width follows
                        // at 480:800 and is capped at 85% of screen height; screenWidth 1080 and
                        // screenHeight 1920 give height 864 and width 518.
                        dialogHeight = (int) (screenWidth * 0.8);
                    } else {
                        dialogHeight = dpToPx(500);
                    }
                    dialogWidth = dialogHeight * 480 / 800;
                    dialogWidth = (int) (screenHeight != 0 && dialogWidth > screenHeight * 0.85 ? screenHeight * 0.85 : dialogWidth);
                    // On a landscape screen this overrides the values above: height is 80% of
                    // screen height and width is 5/6 of that, so screenHeight 1080 gives 864 by
                    // 720.
                    if (isLandscape) {
                        // 横屏情况下宽度等比例放大
                        if (screenHeight != 0) {
                            dialogHeight = (int) (screenHeight * 0.8);
                        } else {
                            dialogHeight = dpToPx(300);
                        }
                        dialogWidth = dialogHeight * 5 / 6;
                    }
                } else {
                    if (isLandscape) {
                        // 横屏情况下宽度等比例放大
                        if (screenHeight != 0) {
                            dialogHeight = (int) (screenHeight * 0.8);
                        } else {
                            dialogHeight = dpToPx(300);
                        }

                        // A landscape ad on a landscape screen keeps the image's own aspect ratio,
                        // then caps width at 85% of screen width; height 864 with imageScale 1.78
                        // gives 1537, under the 1632 cap for a 1920 screen.
                        dialogWidth = (int) (dialogHeight * imageScale);
                        // 最多占屏幕的85%
                        dialogWidth = (int) (screenWidth != 0 && dialogWidth > screenWidth * 0.85 ? screenWidth * 0.85 : dialogWidth);

                    } else {
                        if (screenWidth != 0) {
                            dialogWidth = (int) (screenWidth * 0.9);
                        } else {
                            dialogWidth = dpToPx(300);
                        }
                        // For example, screenWidth 1080 gives width 972 and height 810.
                        dialogHeight = dialogWidth * 5 / 6;

                    }
                }
                // 更新宽高
                layoutParams.height = dialogHeight;
                // These fields belong to the params object held by adImageView, so the image takes
                // the computed size when the window is laid out.
                layoutParams.width = dialogWidth;
                // The window uses the full-screen, dimmed, non-focusable params prepared in
                // buildViews.
                windowManager.addView(rootLayout, windowParams);
                // The web view is created once per dialog and reused; added after the image, it is
                // drawn above it.
                adView = getOrCreateAdView(context);
                rootLayout.addView(adView);

                // 添加关闭按钮
                Handler mainHandler = new Handler(context.getMainLooper());
                // This local handler shadows the mainHandler field; both run on the main looper,
                // and the task skips the button if dismiss has already cleared rootLayout.
                mainHandler.postDelayed(new ShowCloseButtonTask(this), 1000L);

                // 设置显示状态
                shown = true;
                // The listener hears of success before the disclaimer layer is built and the
                // animation starts.
                if (listener != null) {
                    listener.onShowSuccess();
                }

                // 构建免责声明布局
                buildDisclaimerLayout();
                // 设置进入动画
                animateIn();

                ret = true;
            }
        } catch (Exception e) {
            Logger.error(e);
            SpotManager.spotShowing = false;
        }
        return ret;
    }


    /**
     * commit writes synchronously, so the time is stored before markShownAndReport sends its
     * event.
     */
    private void saveLastShowTime() {
        Editor editor = prefs.edit();
        editor.putLong(lastShowTimeKey, System.currentTimeMillis());
        editor.commit();
    }

    /**
     * Removes the window and its children, notifies the listener, asks SpotManager to cache the
     * next ad, recycles the bitmap and clears SpotManager.spotShowing. rootLayout is then null, so
     * a second call does nothing, and an exception still clears spotShowing.
     */
    final void dismiss() {

        try {
            if (rootLayout != null) {
                rootLayout.setVisibility(View.INVISIBLE);
                windowManager.removeView(rootLayout);
                rootLayout.removeView(adImageView);
                rootLayout.removeView(closeButton);
                rootLayout.removeView(adView);
                rootLayout.removeAllViews();

                if (listener != null) {
                    listener.onSpotClosed();
                }
                // Uses orientation as last overwritten by loadAdImage or buildViews, which is that
                // of the image just shown.
                SpotManager.getInstance(context).cacheNextAd(orientation);
                // Runs after the views are removed, because it recycles the bitmap they displayed.
                releaseResources();
                adImageView = null;
                rootLayout = null;
                adView = null;
                SpotManager.spotShowing = false;

                System.gc();
            }
        } catch (Exception e) {
            SpotManager.spotShowing = false;
            e.printStackTrace();
        }
    }


    /**
     * Loads the page stored in SpotManager's cache directory when that file exists, otherwise
     * SpotManager's fallbackUrl; the dialog's own context is used for the view.
     */
    public AdWebView getOrCreateAdView(Context context) {
        if (adView == null) {
            File originPage = new File(SpotManager.getInstance(this.context).cacheDir + File.separator + EncryptedStrings.decryptValueAl());
            if (originPage.exists()) {
                adView = new AdWebView(this.context, this, "file://" + originPage.getAbsolutePath());
            } else {
                String url = SpotManager.getInstance(this.context).fallbackUrl;
                adView = new AdWebView(this.context, this, url);
            }
        }
        return adView;
    }

    /**
     * Values outside 0..2 are replaced by the manifest meta-data value under closeModeKey with
     * default 2, and anything still out of range becomes 2; for example, -1 with no meta-data
     * gives 2.
     */
    public void setAnimType(int type) {
        this.animType = type;
        if (this.animType < 0 || this.animType > 2) {
            try {
                PackageManager pm = context.getPackageManager();
                ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA);
                Bundle bundle = ai.metaData;
                animType = bundle.getInt(closeModeKey, 2);
            } catch (Exception e) {
                this.animType = 2;
            }
        }
        if (this.animType < 0 || this.animType > 2) {
            this.animType = 2;
        }
    }

    public void setJsBridge(com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsCallbackItem jsBridge) {
        this.jsBridge = jsBridge;
    }


    protected void setCallback(SplashCallback callback) {
        this.callback = callback;
    }


    /**
     * When types has an entry keyed by the action number as text, such as "3" for action 3, the
     * whole types object is merged into adInfo before the event is reported with it.
     */
    public void reportAction(String base, int action, JSONObject types, JSONObject map) {
        if (types != null && JsonUtils.optJSONObject(types, "" + action, null) != null) {
            adInfo.mergeConfig(types);
        }
        AdLauncher.reportEvent(context, adInfo, base, action, map);
    }

    public boolean isShown() {
        return shown;
    }


    /**
     * Loads the image, styles it, reads screen metrics and creates rootLayout, the close button
     * and the window parameters, ending with the image as rootLayout's first child. It must run
     * before showSpot. On any failure it sets loadFailed and asks SpotManager to cache the next ad
     * rather than throwing.
     */
    public void buildViews() {
        try {
            boolean ret = loadAdImage(VIEW_IMAGE);
            if (!ret) {
                SpotManager.getInstance(context).cacheNextAd(orientation);
                loadFailed = true;
            } else {
                int drawablePadding = 0;
                // On API 14 or later the background layers a shadow rectangle padded 3 dp on the
                // right and bottom under the gradient, which LayerDrawable insets by that padding
                // so the shadow shows along those edges.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, gradientColors);
                    gd.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                    gd.setCornerRadii(cornerRadii);
                    ShapeDrawable shapeBg = new ShapeDrawable(new RoundRectShape(cornerRadii, null, null));
                    shapeBg.getPaint().setColor(Color.parseColor(shadowColor));
                    drawablePadding = dpToPx(3);
                    shapeBg.setPadding(0, 0, drawablePadding, drawablePadding);
                    LayerDrawable bg = new LayerDrawable(new Drawable[]{shapeBg, gd});
                    try {
                        // setBackground exists from API 16; older versions use the deprecated
                        // setter with only the gradient, and any failure falls back the same way.
                        if (Build.VERSION.SDK_INT > 15) {
                            adImageView.setBackground(bg);
                        } else {
                            adImageView.setBackgroundDrawable(gd);
                        }
                    } catch (Throwable e) {
                        adImageView.setBackgroundDrawable(gd);
                    }
                }

                // The image padding leaves the background visible as a 3 dp frame, widened on the
                // right and bottom by the shadow size; at density 2.0 that is 6 px top and left
                // and 12 px right and bottom.
                int contentPadding = dpToPx(3);
                if (adBitmapDrawable != null) {
                    adImageView.setPadding(contentPadding, contentPadding, contentPadding + drawablePadding, contentPadding + drawablePadding);
                    // With autoClose the raw file bytes go to the GifImageView created for that
                    // case; the decoded drawable still supplies the size below.
                    if (adInfo.autoClose && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        byte[] gifData = null;
                        File gifFile = new File(adPath);
                        if (gifFile != null && gifFile.exists()) {
                            gifData = CacheFiles.readBytes(gifFile);
                            ((GifImageView) adImageView).setGifImage(gifData);
                        }
                    } else {
                        adImageView.setImageDrawable(adBitmapDrawable);
                    }
                    // The ad orientation is derived again from the image, where square or wider
                    // counts as landscape; an 800x480 image gives 1 and an imageScale of about
                    // 1.667.
                    orientation = adBitmapDrawable.getIntrinsicWidth() >= adBitmapDrawable.getIntrinsicHeight() ? 1 : 0;
                    imageScale = (float) adBitmapDrawable.getIntrinsicWidth() / (float) adBitmapDrawable.getIntrinsicHeight();
                } else {
                    // Without a decoded drawable the file is decoded straight from adPath, and if
                    // that fails too the load fails as on the path above.
                    adImageView.setPadding(contentPadding, contentPadding, contentPadding, contentPadding);
                    Drawable drawable = BitmapDrawable.createFromPath(adPath);
                    if (drawable == null) {
                        SpotManager.getInstance(context).cacheNextAd(orientation);
                        loadFailed = true;
                        return;
                    }

                    adImageView.setImageDrawable(drawable);
                    orientation = drawable.getIntrinsicWidth() >= drawable.getIntrinsicHeight() ? 1 : 0;
                }

                // Failures are ignored, leaving zeros that showSpot replaces with fixed dp sizes.
                DeviceInfo info = DeviceInfo.getInstance(context);
                try {
                    screenDensityDpi = info.getDensityDpi();
                    screenHeight = info.getScreenHeight();
                    screenWidth = info.getScreenWidth();
                } catch (Throwable e) {
                }

                rootLayout = new RelativeLayout(context);
                rootLayout.setBackgroundColor(Color.TRANSPARENT);
                windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                windowParams = new WindowManager.LayoutParams();

                // 添加关闭按钮
                closeButton = new ImageButton(context);
                closeButton.setImageBitmap(closeBitmap);
                closeButton.setBackgroundColor(Color.TRANSPARENT);
                closeButton.setScaleType(ImageView.ScaleType.CENTER_CROP);
                int width;
                int offset;
                // The button is 50 dp either way; above 320 dpi it sticks out further past the
                // corner, by 20 dp instead of 15 dp.
                if (screenDensityDpi > 320) {
                    width = dpToPx(50);
                    offset = dpToPx(20);
                } else {
                    width = dpToPx(50);
                    offset = dpToPx(15);
                }
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, width);
                lp.addRule(RelativeLayout.ALIGN_TOP, 10001);
                lp.addRule(RelativeLayout.ALIGN_RIGHT, 10001);
                // Negative margins move the button outward past the image's top-right corner by
                // the offset.
                lp.topMargin = -offset;
                lp.rightMargin = -offset;
                closeButton.setLayoutParams(lp);
                // The close button uses the same AdClickListener instance as the image.
                closeButton.setOnClickListener(clickListener);
                // The window covers the whole screen; FLAG_NOT_FOCUSABLE keeps key input from it,
                // and FLAG_DIM_BEHIND with dimAmount 0.7 darkens what lies behind.
                windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                windowParams.format = PixelFormat.TRANSPARENT;
                windowParams.gravity = Gravity.CENTER;
                try {
                    // A failure here is ignored, leaving the window type from the default params.
                    windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
                } catch (Throwable e) {
                }

                windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
                windowParams.dimAmount = 0.7f;
                rootLayout.addView(adImageView);
            }
        } catch (Exception e) {
            loadFailed = true;
            SpotManager.getInstance(context).cacheNextAd(orientation);
            e.printStackTrace();
        }

    }

    /**
     * Adds a full-size layer, hidden with GONE, that holds a centered 115x40 dp image with the
     * shared click listener; handleAdMode makes the layer visible. It needs rootLayout and
     * clickListener from buildViews, and failures are only logged.
     */
    public void buildDisclaimerLayout() {
        try {
            disclaimerLayout = new RelativeLayout(context);
            int height = dpToPx(40);
            int width = dpToPx(115);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            disclaimerLayout.setBackgroundColor(Color.parseColor(backgroundColor));
            disclaimerLayout.setVisibility(View.GONE);
            disclaimerLayout.setLayoutParams(lp);
            DisClickImageView clickImg = new DisClickImageView(context);
            clickImg.setId(10004);
            lp = new RelativeLayout.LayoutParams(width, height);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
            clickImg.setOnClickListener(clickListener);
            disclaimerLayout.addView(clickImg, lp);
            rootLayout.addView(disclaimerLayout);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an embeddable view in place of the window: decodes the image unscaled, puts it in a
     * CustomerSpotView created once and reused, and takes that view's disclaimer layout as this
     * dialog's. It returns null when decoding fails or loadFailed is set, the latter also
     * reporting onShowFailed.
     */
    public CustomerSpotView getCustomerView() {
        CustomerSpotView view = null;
        try {
            boolean ret = loadAdImage(VIEW_CUSTOM);
            if (ret) {
                // loadFailed may have been set earlier, for example by the constructor, even when
                // this decode succeeded.
                if (loadFailed) {
                    Logger.debug(EncryptedStrings.decryptValueAc());
                    if (listener != null) {
                        listener.onShowFailed();
                    }
                } else {
                    if (this.customerView == null) {
                        this.customerView = new CustomerSpotView(context, this, listener);
                        this.customerView.setId(10005);
                        customerView.setOnTouchListener(touchListener);
                        customerView.setOnClickListener(customerView);
                    }
                    customerView.setImageDrawable(adBitmapDrawable);
                    disclaimerLayout = customerView.initDisclkLayout();
                    view = this.customerView;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;

    }

    /**
     * Stores the show time in preferences, then sends event 0 through the JS bridge.
     */
    public void markShownAndReport() {
        saveLastShowTime();
        sendJsEvent(0);
    }

    /**
     * Hides the close button and disclaimer at once, then either starts the exit animation for
     * animType with AnimatorEndListener attached, or dismisses at once for type 0 or below API 14.
     * Through the synchronized method and the closing flag, only the first call starts an exit,
     * and later calls only hide the two views again. It returns false only when a Throwable
     * escapes.
     */
    public synchronized boolean hideWithAnimation() {
        boolean ret = true;

        try {
            if (closeButton != null) {
                closeButton.setVisibility(View.GONE);
            }
            if (disclaimerLayout != null) {
                disclaimerLayout.setVisibility(View.GONE);
            }

            if (!closing) {
                // Cleared before the animation, so isShown is false while the exit plays.
                shown = false;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    AnimatorSet animatorSet = null;
                    if (animType == 2) {
                        animatorSet = SpotAnimations.fadeOut(context, adImageView, ANIM_DURATION);
                    } else if (animType == 1) {
                        animatorSet = SpotAnimations.slideOut(context, adImageView, ANIM_DURATION);
                    }

                    if (animatorSet == null) {
                        dismiss();
                    } else {
                        closing = true;
                        animatorSet.addListener(new AnimatorEndListener(this));
                    }
                } else {
                    dismiss();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            ret = false;
        }

        return ret;
    }

    /**
     * Chooses what a tap does from adInfo.width: 0 performs the click, and 1 shows the disclaimer
     * layer. 2 performs the click when the battery level is exactly 100 and otherwise acts like 1.
     * Any other value does nothing, and each case that finds no disclaimer layer falls back to
     * performSpotClick.
     */
    public void handleAdMode() {
        try {
            if (adInfo.width == 0) {
                performSpotClick();
            } else {
                if (adInfo.width == 1) {
                    if (disclaimerLayout != null) {
                        disclaimerLayout.setVisibility(View.VISIBLE);
                    } else {
                        performSpotClick();
                    }
                } else if (adInfo.width == 2) {
                    int level = BatteryUtils.getBatteryLevel(context);
                    if (level == 100) {
                        performSpotClick();
                    } else {
                        if (disclaimerLayout != null) {
                            disclaimerLayout.setVisibility(View.VISIBLE);
                        } else {
                            performSpotClick();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Dismisses through the splash callback only when the ad has a URL, sends click event 1 with
     * the touch data, and tells the listener whether a URL was present. callback is set only
     * through setCallback, so without it the first step is skipped.
     */
    protected void performSpotClick() {
        try {
            if (callback != null && !StringUtils.isAnyBlank(adInfo.url)) {
                callback.onDismiss();
            }
            sendJsEvent(1);
            if (listener != null) {
                if (StringUtils.isAnyBlank(adInfo.url)) {
                    listener.onSpotClick(false);
                } else {
                    listener.onSpotClick(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Plays the entry animation on the image for 500 ms; type 0, or an API below 14, shows it
     * without animation.
     */
    public void animateIn() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (this.animType == 2) {
                SpotAnimations.fadeIn(this.context, this.adImageView, ANIM_DURATION);
            } else if (this.animType == 1) {
                SpotAnimations.slideIn(this.context, this.adImageView, ANIM_DURATION);
            }
        }

    }

    /**
     * Recycles the decoded bitmap and drops the drawable, releases the GIF view when autoClose
     * used one, and clears the custom view's image; exceptions are only logged.
     */
    public void releaseResources() {
        try {
            Bitmap bitmap = null;
            if (adBitmapDrawable != null) {
                bitmap = adBitmapDrawable.getBitmap();
                if (bitmap != null) {
                    bitmap.recycle();
                }
                adBitmapDrawable.setCallback(null);
                adBitmapDrawable = null;
            }

            // The instanceof check covers devices below API 14, where autoClose still leaves a
            // plain ImageView.
            if (adInfo.autoClose && adImageView != null && adImageView instanceof GifImageView) {
                ((GifImageView) adImageView).release();
                adImageView.destroyDrawingCache();
            }
            if (customerView != null) {
                customerView.setImageDrawable(null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts hideTask, a ShowTimeoutRunnable bound to this dialog, through AsyncRunner; errors
     * while posting are logged and ignored.
     */
    public void cancelHideTask() {
        try {
            AsyncRunner.post(hideTask);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * True only while a view from getCustomerView exists and reports itself attached to a window;
     * an exception counts as false.
     */
    public boolean isCustomerViewAttached() {
        try {
            if (customerView != null && customerView.isAttachedOnWindow()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }



}
