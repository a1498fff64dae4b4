/*
 * Keeps one process-wide manager that loads ads through LoadSpotTask and shows them through
 * SpotDialog or SplashView. Loads and shows are posted to a main-thread Handler; setupSpot, which
 * runs on a worker, caches the image and then posts the show that currentShowType names. Whether
 * lastResult is held decides if a show starts at once or loads first, and the static spotShowing
 * flag keeps two spots from showing together. After each show or failure, cacheNextAd trims the
 * cache and loads the next ad.
 */
package com.SeldeVel.ArrowScience.splash;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.SeldeVel.ArrowScience.ads.mm.core.effect.CacheFiles;
import com.SeldeVel.ArrowScience.ads.mm.core.effect.EncryptedStrings;
import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.JsonUtils;
import com.SeldeVel.ArrowScience.sdk.mm.libs.support.AsyncRunner;

import java.io.File;
import java.util.Timer;

import org.json.JSONObject;

/**
 * Loads spot and splash ads from the ad server, keeps the last reply and shows it. A host calls
 * getInstance with its Activity, then loadSpot and showSpot, or showSplashView with a SplashView it
 * has added to its layout. As a Runnable it shows the loaded spot on the main thread.
 */
public class SpotManager implements Runnable {

    /**
     * Name of the SharedPreferences file opened in the constructor.
     */
    public static final String PREFS_NAME = "spot_ads";
    public static final String LAST_TIME_KEY = "last_load_time";
    /**
     * Set while a spot is on screen; SpotDialog clears it when the spot goes or fails.
     */
    static boolean spotShowing = false;
    private static SpotManager instance;

    Context context;
    /**
     * The server's last reply, which is the spot's config.
     */
    String lastResult;
    /**
     * Holds the parsed reply given to applyConfig.
     */
    Object cachedData;
    /**
     * What setupSpot shows once the image is fetched: 0 the spot, 1 the splash, -1 nothing.
     */
    int currentShowType = -1;
    SplashView splashView;
    /**
     * Daemon timer for the splash's five-second limit; a new one is made for each splash that has
     * to wait.
     */
    Timer timeoutTimer;
    /**
     * Set while a splash waits for its ad, which is then shown at once by showSplashDirect.
     */
    boolean splashMode = false;
    SharedPreferences prefs;
    String filePath;
    /**
     * The spot's folder; a page cached there is shown over the image, else fallbackUrl.
     */
    String cacheDir;
    String fallbackUrl = "about:blank";
    /**
     * Written only through setLoading; while it is true, loadSpot queues nothing.
     */
    private boolean loading = false;
    private SpotDialogListener spotListener;
    /**
     * All loads and shows go through this main-thread Handler; setupSpot uses it to come back from
     * its worker thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private SpotManager(Context context) {
        this.context = context;
        // Opened private to this app.
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Built from the external storage root, CacheFiles.cacheDir and the spot folder name,
        // joined in that order.
        cacheDir = Environment.getExternalStorageDirectory() + File.separator + CacheFiles.cacheDir
                + EncryptedStrings.spotCacheDirName();
        // Initialised once, when the singleton is made.
        ContentPaths.init(context);
    }

    /**
     * The first caller's context is kept; later calls ignore theirs, though loadSpot and showSpot
     * replace it.
     */
    public static synchronized SpotManager getInstance(Context context) {
        if (instance == null) {
            instance = new SpotManager(context);
        }
        return instance;
    }

    void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * Keeps the reply the server answered with.
     */
    void applyConfig(JSONObject config) {
        cachedData = config;
    }

    /**
     * Fetches the reply's image into the cache, then shows what currentShowType asks for. It runs
     * off the main thread.
     */
    void setupSpot(Context context, String result) {
        // The image url comes from the parsed reply; the show is posted only after download
        // returns.
        String url = JsonUtils.optString(JsonUtils.parseObject(result), "", "");
        CacheFiles.download(context, url, null);
        // 0 posts this manager, whose run shows the spot; 1 posts the splash view; any other value
        // shows nothing.
        if (currentShowType == 0) {
            mainHandler.post(this);
        } else if (currentShowType == 1) {
            mainHandler.post(splashView);
        }
        // Reset so that a later setupSpot for a plain preload shows nothing.
        currentShowType = -1;
    }

    /**
     * Loads a spot ahead of its show.
     */
    public void loadSpot(Context context) {
        this.context = context;
        // A load already in progress absorbs the call, so repeated calls queue only one load.
        if (!loading) {
            mainHandler.post(new LoadSpotTask(this, false, null, 0));
        }
    }

    /**
     * Shows the spot over the Activity, loading one first when none is held. The listener hears
     * how it went.
     */
    public void showSpot(Context context, SpotDialogListener listener) {
        // A second call while a spot is up is dropped without telling its listener.
        if (spotShowing) {
            return;
        }
        this.context = context;
        // With no reply held, the show is left to the load task, which receives the listener and
        // the spot's type 0.
        if (lastResult == null) {
            mainHandler.post(new LoadSpotTask(this, true, listener, 0));
            return;
        }
        // Set before the show thread starts, so a showSpot in the meantime returns at once.
        spotShowing = true;
        spotListener = listener;
        new ShowSpotThread(this, 0).start();
    }

    /**
     * Shows the loaded spot over the Activity; setupSpot posts it to the main thread.
     */
    @Override
    public void run() {
        try {
            SpotDialog dialog = new SpotDialog(context, JsonUtils.parseObject(lastResult), -1, spotListener);
            dialog.buildViews();
            // The shown mark and report happen only when the dialog actually showed.
            if (dialog.showSpot()) {
                dialog.markShownAndReport();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // Clearing the flag lets a later showSpot try again; the listener hears of the
            // failure.
            spotShowing = false;
            if (spotListener != null) {
                spotListener.onShowFailed();
            }
        }
    }

    /**
     * Shows a splash ad in view, loading one first when none is held. Without an ad within five
     * seconds, the splash fails and goes on to its next screen.
     */
    public void showSplashView(SplashView view, SpotDialogListener listener) {
        splashView = view;
        if (listener != null) {
            view.setSpotListener(listener);
        }
        // With no reply held, a daemon timer runs SplashTimeoutTask after 5000 ms while the load
        // goes on, and splashMode marks the splash as waiting.
        if (lastResult == null) {
            splashMode = true;
            timeoutTimer = new Timer(true);
            timeoutTimer.schedule(new SplashTimeoutTask(this), 5000L);
            mainHandler.post(new LoadSpotTask(this, true, listener, 1));
            return;
        }
        // A held reply is handed to the view before its show thread starts.
        view.setAdJson(JsonUtils.parseObject(lastResult));
        new ShowSpotThread(this, 1).start();
    }

    void showSplashDirect(Context context) {
        // Cleared before showing, so the splash leaves its waiting state.
        splashMode = false;
        splashView.setAdJson(JsonUtils.parseObject(lastResult));
        // Called directly, not posted, so the splash runs on the caller's thread.
        splashView.run();
    }

    /**
     * Asks for the next ad once one has been shown or has failed, after trimming the cache.
     */
    void cacheNextAd(int orientation) {
        // The cache is trimmed on the worker pool while the next load is queued, so the two may
        // overlap.
        AsyncRunner.post(new ClearCacheTask(this));
        loadSpot(context);
    }
}
