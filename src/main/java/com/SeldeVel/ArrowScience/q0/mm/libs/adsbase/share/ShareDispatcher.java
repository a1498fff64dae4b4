/*
 * Routes a share request to WeChat by share type: text goes out at once, while webpage and image
 * shares first load a bitmap and come back through ShareManager. After each send that returns
 * normally, reportShared shows the share's toast and queues a type-90 entry for the ad's cached
 * config. The three send helpers catch only IllegalArgumentException, and in that case they skip
 * reportShared.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.share;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;

import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsConfig;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.cache2.CacheManager;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.share.wechat.WeChatShare;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.share.wechat.image.BitmapCompressor;
import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.download.image.BitmapDownloader;

public class ShareDispatcher {
    /**
     * Sends the payload and url as text; share calls this directly for shareType 2.
     */
    static void shareText(Context context, int channel, ShareInfo shareInfo) {
        try {
            WeChatShare.sendTextMessage(context,
                    shareInfo.adId, shareInfo.sharePayload,
                    shareInfo.url, channel);
            reportShared(context, shareInfo);
        } catch (IllegalArgumentException ignored) {
        }
    }

    /**
     * Called from ShareManager.onBitmapLoaded for shareType 0, with the loaded bitmap compressed
     * as a PNG thumbnail.
     */
    static void shareWebpage(Context context, int channel, ShareInfo shareInfo, Bitmap icon) {
        try {
            // The channel is joined with '&', so the url is expected to carry a query string
            // already; for channel 1 the query gains one more parameter with the value 1.
            WeChatShare.shareWebpage(context, shareInfo.adId, shareInfo.sharePayload,
                    shareInfo.title,
                    shareInfo.description,
                    shareInfo.url + "&sh" +
                            "cn=" + channel,
                    BitmapCompressor.compressThumbnailPng(icon),
                    channel);
            reportShared(context, shareInfo);
        } catch (IllegalArgumentException ignored) {
        }
    }

    /**
     * Called from ShareManager.onBitmapLoaded for shareType 1, sending the loaded bitmap
     * compressed as JPEG.
     */
    static void shareImage(Context context, int channel, ShareInfo shareInfo, Bitmap thumb) {
        try {
            WeChatShare.shareImage(context, shareInfo.adId, shareInfo.sharePayload,
                    shareInfo.title,
                    shareInfo.description,
                    null,
                    BitmapCompressor.compressJpeg(thumb),
                    null, null, channel);
            reportShared(context, shareInfo);
        } catch (IllegalArgumentException ignored) {
        }
    }

    /**
     * Any failure here is swallowed, so reporting cannot break a share. The toast appears at the
     * bottom after 1500 ms, and loadAd may hand a null config to enqueueType when nothing is
     * cached.
     */
    private static void reportShared(Context context, ShareInfo shareInfo) {
        try {
            Toaster.showToast(context, shareInfo.toastMessage);
            JsConfig config = AdCache.loadAd(context, shareInfo.adId);
            CacheManager.enqueueType(context, config, 90);
        } catch (Throwable ignored) {
        }
    }

    /**
     * First checks that WeChat can take the channel. Then it either shares at once (shareType 2)
     * or starts an image load that finishes in ShareManager.onBitmapLoaded.
     */
    public static boolean share(Activity context, int channel, ShareInfo shareInfo) {
        // The application context is used for checks, toasts and loading; only showProgress
        // receives the Activity, since a ProgressDialog is built from it.
        Context appContext = context.getApplicationContext();
        // Channel 1 needs WeChat installed and its API supported, while channel 2 needs it
        // installed only; any other channel number passes with no check.
        switch (channel) {
            case 1: // wechat moments
                if (!WeChatShare.isWeChatInstalled(appContext)) {
                    Toaster.showCenterToast(appContext, "还没有安装微信哦～");
                    return false;
                }
                if (!WeChatShare.isApiSupported(appContext)) {
                    Toaster.showCenterToast(appContext, "当前微信版本过低，不支持分享到朋友圈");
                    return false;
                }
                break;
            case 2:
                if (!WeChatShare.isWeChatInstalled(appContext)) {
                    Toaster.showCenterToast(appContext, "还没有安装微信哦～");
                    return false;
                }
        }

        // State is stored and the dialog shown before load(), so a callback that arrives right
        // away finds its pending info. Type 0 keys on shareKey and type 1 on url. The same key
        // must reach putShareInfo, showProgress and load.
        switch (shareInfo.shareType) {
            case 0:
                ShareManager.getInstance().init(appContext);
                ShareManager.getInstance().putShareInfo(shareInfo.shareKey, shareInfo);
                ShareManager.getInstance().setChannel(shareInfo.adId, channel);
                ShareManager.getInstance().showProgress(context, shareInfo.shareKey, shareInfo.adId);
                BitmapDownloader.getInstance(appContext).addListener(ShareManager.getInstance()); // register callback
                BitmapDownloader.getInstance(appContext).load(shareInfo.shareKey);
                break;
            case 1:
                ShareManager.getInstance().init(appContext);
                ShareManager.getInstance().putShareInfo(shareInfo.url, shareInfo);
                ShareManager.getInstance().setChannel(shareInfo.adId, channel);
                ShareManager.getInstance().showProgress(context, shareInfo.url, shareInfo.adId);
                BitmapDownloader.getInstance(appContext).addListener(ShareManager.getInstance());
                BitmapDownloader.getInstance(appContext).load(shareInfo.url);
                break;
            case 2:
                shareText(appContext, channel, shareInfo);
                break;
        }

        // The result is false on every path, including a share that was started or sent, so
        // callers can't tell success from the return value.
        return false;
    }
}
