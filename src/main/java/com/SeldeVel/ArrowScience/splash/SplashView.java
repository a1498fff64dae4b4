/*
 * Builds and runs a splash ad screen. The constructor creates a root layout, a close button wired
 * to SplashClickListener and a hidden countdown label. run passes the JSON stored by setAdJson to
 * showSplash, which builds a SpotDialog; if that yields a CustomerSpotView, it posts a
 * SplashLayoutTask to the main thread, otherwise it reports failure and posts a SplashCheckTask.
 * Countdown ticks come from CountdownTask via scheduleDelayedJump and updateTick. finish leaves by
 * starting the next activity and finishing the host activity.
 */
package com.SeldeVel.ArrowScience.splash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.SeldeVel.ArrowScience.ads.mm.core.effect.EncryptedStrings;
import com.SeldeVel.ArrowScience.ads.mm.core.effect.ImageAssets;
import com.SeldeVel.ArrowScience.ads.mm.libs.support.log.Logger;

import org.json.JSONObject;

/**
 * This class is responsible for loading and displaying the request ad.
 * Information will be notified by listener.
 */
public class SplashView implements Runnable {
    /**
     * Loaded once when the class initialises and shared by every instance's close button.
     */
    public static Bitmap closeBtnBitmap = ImageAssets.loadCloseBitmap();
    /**
     * The eight values are the x and y radii of the four corners, so each corner rounds by 10 px.
     */
    private static float[] roundedCornerRadii = new float[]{10, 10, 10, 10, 10, 10, 10, 10};
    final long displayDurationMillis = 5000L;
    private final int countdownViewId = 2001;
    RelativeLayout rootLayout;
    boolean closeBtnVisible;
    /**
     * Set by showFail; the no-view branch of showSplash checks it so that branch does not report
     * failure again.
     */
    boolean failureHandled;
    boolean splashShown;
    TextView countdownText;
    private final String backgroundColor;
    private final String countdownFormat;
    private Context context;
    private SpotDialog spotAd;
    private JSONObject adJson;
    private SpotDialogListener spotListener;
    private SplashCallback dismissCallback;
    private SplashClickListener closeClickListener;
    private Drawable background;
    private Class targetActivity;
    private Intent jumpIntent = null;
    boolean jumpStopped = false;
    boolean jumpOnFail = true;
    CustomerSpotView spotView;
    ImageButton closeButton;
    Handler handler;


    /**
     * The two strings are decrypted outside the try, so a failure there escapes the constructor. A
     * failure inside the try is only printed and leaves the remaining fields, such as
     * countdownText, unset.
     */
    public SplashView(Context context, Class nextActivity) {
        backgroundColor = EncryptedStrings.decryptValueR();
        countdownFormat = EncryptedStrings.decryptValueAs();
        dismissCallback = new SplashLoadCallback(this);
        try {
            closeBtnVisible = true;
            failureHandled = false;
            splashShown = false;

            this.context = context;
            this.targetActivity = nextActivity;

            //根布局
            rootLayout = new RelativeLayout(context);
            rootLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                    .MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));


            closeClickListener = new SplashClickListener(this);
            //Create close button
            closeButton = new ImageButton(context);
            closeButton.setImageBitmap(closeBtnBitmap);
            closeButton.setBackgroundColor(0);
            closeButton.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // A 50 dp square; at density 3.0 that is 150 px.
            int size = dpToPx(50f);
            RelativeLayout.LayoutParams closeButtonLayoutParams = new RelativeLayout.LayoutParams
                    (size, size);
            closeButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
            closeButtonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
            closeButton.setLayoutParams(closeButtonLayoutParams);
            closeButton.setOnClickListener(closeClickListener);

            initCountdown();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads context, so it works only after the constructor has set it.
     */
    private int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * Starts the jump intent or target activity and finishes the current activity.
     */
    final void finish() {
        // jumpIntent takes priority over targetActivity. If both are null, nothing starts and the
        // host activity is not finished, so the splash stays up. context must be an Activity:
        // otherwise the cast throws after the next activity has already started, and the exception
        // is only printed.
        try {
            jumpStopped = true;
            if (jumpIntent != null) {
                context.startActivity(jumpIntent);
            } else {
                if (targetActivity != null) {
                    Intent intent = new Intent(context, targetActivity);
                    this.context.startActivity(intent);
                }
            }

            if (jumpIntent != null || targetActivity != null) {
                releaseDrawable();
                ((Activity) context).finish();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Creates one main-looper Handler on first use and reuses it afterwards. Each call schedules a
     * single CountdownTask, carrying leftMillis, one second later.
     */
    void scheduleDelayedJump(long leftMillis) {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.postDelayed(new CountdownTask(this, leftMillis), 1000);

    }

    private void releaseDrawable() {
        if (background != null) {
            background.setCallback(null);
        }
    }

    /**
     * The label is added to rootLayout only if that layout exists. It stays INVISIBLE until
     * updateTick is given a value of 1 or more.
     */
    private void initCountdown() {
        try {
            countdownText = new TextView(context);


            countdownText.setId(countdownViewId);
            countdownText.setTextColor(Color.WHITE);
            countdownText.setTextSize(16);
            ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(roundedCornerRadii,
                    null, null));
            shapeDrawable.getPaint().setColor(Color.parseColor(backgroundColor));
            int pad = dpToPx(8);
            shapeDrawable.setPadding(pad, pad, pad, pad);
            try {
                // setBackground exists from API 16, hence the check for a level above 15. Older
                // devices, and any failure, fall back to the deprecated setBackgroundDrawable.
                if (Build.VERSION.SDK_INT > 15) {
                    countdownText.setBackground(shapeDrawable);
                } else {
                    countdownText.setBackgroundDrawable(shapeDrawable);
                }
            } catch (Exception e) {
                countdownText.setBackgroundDrawable(shapeDrawable);
            }

            countdownText.setGravity(Gravity.RIGHT);

            //let it on upper left corner of splash view
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams
                    .WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            lp.leftMargin = dpToPx(8);
            lp.topMargin = dpToPx(4);

            if (this.rootLayout != null) {
                this.rootLayout.addView(countdownText, lp);
            }
            countdownText.setVisibility(View.INVISIBLE);

        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }

    /**
     * Values below 1, including 0 and negatives, hide the label with GONE. Otherwise the label is
     * shown and reads the number followed by countdownFormat, so 3 becomes "3" plus that suffix.
     */
    protected void updateTick(int leftInSeconds) {
        try {
            if (leftInSeconds < 1) {
                countdownText.setVisibility(View.GONE);
            } else {
                if (countdownText.getVisibility() != View.VISIBLE) {
                    countdownText.setVisibility(View.VISIBLE);
                }
                if (countdownText != null) {
                    String text = leftInSeconds + countdownFormat;
                    countdownText.setText(text);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Set ad info used by run() to show the splash ad
     */
    void setAdJson(JSONObject adJson) {
        this.adJson = adJson;
    }

    public boolean checkSplashShow() {
        return splashShown;
    }

    public View getSplashImage() {
        return this.spotView;
    }

    public View getSplashView() {
        return this.rootLayout;
    }

    public SpotDialogListener getSpotListener() {
        return this.spotListener;
    }

    public void hideCloseBtn(boolean hideCloseBtn) {
        this.closeBtnVisible = !hideCloseBtn;
    }

    public boolean isShowReciprocal() {
        return this.showReciprocal;
    }

    @Override
    public void run() {
        // The return value of showSplash is ignored here.
        showSplash(this.adJson);
    }

    public void setIntent(Intent intent) {
        this.jumpIntent = intent;
    }

    public void setIsJumpTargetWhenFail(boolean jump) {
        this.jumpOnFail = jump;
    }


    boolean showReciprocal = true;

    public void setShowReciprocal(boolean show) {
        this.showReciprocal = show;
    }

    public void setSpotListener(SpotDialogListener listener) {
        this.spotListener = listener;
    }

    /**
     * The listener hears of the failure before failureHandled is set and a SplashCheckTask is
     * posted on the main thread; this method does not check the flag itself.
     */
    public void showFail() {
        if (spotListener != null) {
            this.spotListener.onShowFailed();
        }
        failureHandled = true;
        new Handler(Looper.getMainLooper()).post(new SplashCheckTask(this));
    }

    /**
     * Always returns false, and outcomes are reported through the listener and posted tasks. The
     * dialog receives dismissCallback before its custom view is fetched.
     */
    public boolean showSplash(JSONObject adJson) {
        try {
            spotAd = new SpotDialog(context, adJson,
                    0, this.spotListener);
            spotAd.setCallback(dismissCallback);
            spotView = spotAd.getCustomerView();
            if (spotView != null) {
                // FIT_XY stretches the ad image to fill the view.
                spotView.setScaleType(ImageView.ScaleType.FIT_XY);
                new Handler(Looper.getMainLooper()).post(new SplashLayoutTask(this));
            } else {
                Logger.debug(EncryptedStrings.decryptValueAr());
                if(!this.failureHandled){
                    showFail();
                }
            }
        } catch (Throwable th) {
            // Any throw from building the dialog or from posting reports failure without
            // consulting failureHandled.
            th.printStackTrace();
            showFail();
        }
        return false;
    }


    /**
     * Only sets the flag; tasks already queued on the handler stay posted.
     */
    public void stopJumpIntent() {
        this.jumpStopped = true;
    }
}
