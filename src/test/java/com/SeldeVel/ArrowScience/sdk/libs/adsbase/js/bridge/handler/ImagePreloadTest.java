/*
 * LoadAdAction and ShowAdAction, once handled and added as listeners to the shared
 * BitmapDownloader, must ignore an image loaded under another key and launch the ad's app when
 * their own key loads. The package manager is given a launcher activity for package 2, and both
 * images are written into the downloader's storage beforehand. A dynamic proxy answers the
 * JsBridge calls the actions make.
 */
package com.SeldeVel.ArrowScience.sdk.libs.adsbase.js.bridge.handler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;

import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsBridge;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.result.ResultCode;
import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.download.image.BitmapDownloader;

import java.io.FileOutputStream;
import java.lang.reflect.Proxy;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * LoadAdAction and ShowAdAction wait for the ad's image, then start the ad's app. Their arguments
 * all sit under one blank key, so the ad, its image key and the preload flag share one value ("2",
 * no preload); the test registers the action with the image cache as a preload does.
 */
@RunWith(RobolectricTestRunner.class)
public class ImagePreloadTest {

    /** Another image that loads first leaves the action waiting for its own. */
    @Test
    public void adStartsWhenItsImageLoadsAfterAnother() throws Exception {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ComponentName app = new ComponentName("2", "2.Main");
        // The MAIN and LAUNCHER filter gives the package a launch entry the action can start.
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(app, main);
        BitmapDownloader images = BitmapDownloader.getInstance(activity);
        for (String key : new String[]{"other", "2"}) {
            // A PNG file is written for each key, so both keys already have an image on disk when
            // load() runs.
            FileOutputStream out = new FileOutputStream(images.getStorage().getFile(key, null));
            Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        }
        // The proxy returns the activity for getActivity, the application for getContext, 0 for
        // any int-returning method and ResultCode.Success for every other call.
        JsBridge bridge = (JsBridge) Proxy.newProxyInstance(JsBridge.class.getClassLoader(), new Class[]{JsBridge.class},
                (proxy, method, args) -> method.getName().equals("getActivity") ? activity
                        : method.getName().equals("getContext") ? activity.getApplication()
                        : method.getReturnType() == int.class ? (Object) 0 : ResultCode.Success);

        LoadAdAction load = new LoadAdAction();
        load.handle(bridge, null, new JSONObject("{\"\":2}"));
        images.addListener(load);
        images.load("other");
        images.load("2");
        // getNextStartedActivity removes the intent it returns, so the second check sees only the
        // launch made by ShowAdAction.
        assertEquals(app, shadowOf(activity.getApplication()).getNextStartedActivity().getComponent());

        ShowAdAction show = new ShowAdAction();
        show.handle(bridge, null, new JSONObject("{\"\":2}"));
        images.addListener(show);
        images.load("other");
        images.load("2");
        assertEquals(app, shadowOf(activity.getApplication()).getNextStartedActivity().getComponent());
    }
}
