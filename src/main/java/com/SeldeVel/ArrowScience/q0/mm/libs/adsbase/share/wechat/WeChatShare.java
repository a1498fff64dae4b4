/*
 * Builds WeChat share requests and sends them through reflection, so the SDK classes are looked up
 * by name at runtime and are not linked at compile time. Each public share method creates one
 * media object (text, image or webpage), fills its fields and runs its checkArgs. It then hands
 * the object to sendMessage. sendMessage wraps it in a WXMediaMessage and a SendMessageToWX
 * request, validates the request and sends it through an API instance created with
 * ConfigStore.sessionId as the app id. It then stores the callback in ValueCache under the
 * transaction key. isApiSupported and isWeChatInstalled let callers check the environment before
 * sharing.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.share.wechat;

import android.content.Context;

import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.share.ValueCache;
import com.SeldeVel.ArrowScience.ads.mm.libs.common.tools.InstalledChecker;
import com.SeldeVel.ArrowScience.ads.mm.libs.support.config.ConfigStore;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class WeChatShare {
    /**
     * Cached IWXAPI interface class. It stays null while the SDK is absent, so every call to
     * getWxApiClass repeats the lookup until one succeeds.
     */
    private static Class wxApiClass;
    private static boolean apiChecked = false;

    /**
     * Returns the cached class, or looks it up once it is needed. A failed lookup is swallowed and
     * returns null without filling the cache.
     */
    private static Class getWxApiClass() {
        if (wxApiClass == null) {
            try {
                wxApiClass = Class.forName("com.tencent.mm.sdk.openapi.IWXAPI");
            } catch (Exception e) {
            }
        }
        return wxApiClass;
    }

    private static Object createWxApi(Context ctx, String appId) {
        // Always asks the factory for a verifying instance (isVerify true).
        return createWxApiWithCheck(ctx, appId, true);
    }

    private static Object createWxApiWithCheck(Context ctx, String appId,
                                               boolean isVerify) {
        Object ret = null;
        try {
            Class clz = Class.forName("com.tencent.mm.sdk.openapi.WXAPIFactory");
            Method m = clz.getDeclaredMethod("createWXAPI", Context.class,
                    String.class, boolean.class);
            // The factory method is static, so the receiver passed to invoke is ignored. Any
            // failure, including a missing factory class, leaves ret null.
            ret = m.invoke(clz, ctx, appId, isVerify);
        } catch (Exception e) {
        }
        return ret;
    }

    private static void sendMessage(Context ctx, String transaction, Object callback,
                                    String title, String description, Object mediaObject,
                                    byte[] thumbBytes, int scene) throws ClassNotFoundException,
            IllegalAccessException, InstantiationException, NoSuchFieldException,
            NoSuchMethodException, InvocationTargetException {
        // The order matters: the message is filled first, then the request that carries it, then
        // the request is validated, and only then is it sent.
        Class msgClz = Class.forName("com.tencent.mm.sdk.modelmsg.WXMediaMessage");
        Object msg = msgClz.getConstructor().newInstance();
        Field f = msgClz.getField("mediaObject");
        f.set(msg, mediaObject);

        f = msgClz.getField("title");
        f.set(msg, title);

        f = msgClz.getField("description");
        f.set(msg, description);

        f = msgClz.getField("thumbData");
        f.set(msg, thumbBytes);

        Class reqClz = Class.forName("com.tencent.mm.sdk.modelmsg.SendMessageToWX$Req");
        Object req = reqClz.getConstructor().newInstance();
        f = reqClz.getField("transaction");
        f.set(req, transaction);

        f = reqClz.getField("message");
        f.set(req, msg);

        f = reqClz.getField("scene");
        f.set(req, scene);

        Method m = reqClz.getDeclaredMethod("checkArgs");
        // checkArgs returns false for bad input, and the code turns that into an
        // IllegalArgumentException. No share method catches that exception, so it reaches the
        // caller.
        boolean isMessageOK = (Boolean) m.invoke(req);
        if (!isMessageOK) {
            throw new IllegalArgumentException("SendMessageToWx.Req param illegal!");
        }

        Class baseReqClz = Class.forName("com.tencent.mm.sdk.modelbase.BaseReq");
        m = getWxApiClass().getDeclaredMethod("sendReq", baseReqClz);

        // If the factory returned null, invoking the instance method sendReq on a null receiver
        // throws NullPointerException. The share methods do not catch that either.
        Object api = createWxApi(ctx, ConfigStore.sessionId(ctx));
        m.invoke(api, req);

        // The callback is registered only after sendReq returns normally, so a send that throws
        // leaves no entry for the transaction.
        ValueCache.putIfAbsent(transaction, callback);
    }

    // ------------------------------------------------------------------------------------------
    // share text
    public static void sendTextMessage(Context ctx, String transaction, Object callback,
                                       String text, int scene) {
        // The text path sends no title, description or thumbnail.
        shareText(ctx, transaction, callback, null, null, text, null, scene);
    }

    @Deprecated
    public static void shareText(Context ctx, String transaction, Object callback,
                                 String title, String description, String text,
                                 byte[] thumbBytes, int scene) {
        // If the WeChat SDK is missing, Class.forName throws ClassNotFoundException here, which is
        // caught, so the call does nothing.
        try {
            Class textClz = Class.forName("com.tencent.mm.sdk.modelmsg.WXTextObject");
            Object textObj = textClz.getConstructor().newInstance();
            Field f = textClz.getField("text");
            f.set(textObj, text);
            Method m = textClz.getDeclaredMethod("checkArgs");
            boolean isOK = (Boolean) m.invoke(textObj);
            if (!isOK) {
                throw new IllegalArgumentException("text param illegal!");
            }

            sendMessage(ctx, transaction, callback, title, description, textObj, thumbBytes,
                    scene);
        } catch (ClassNotFoundException e) {
        } catch (InstantiationException e) {
        } catch (IllegalAccessException e) {
        } catch (NoSuchFieldException e) {
        } catch (NoSuchMethodException e) {
        } catch (InvocationTargetException e) {
        }
    }

    // ------------------------------------------------------------------------------------------
    // share image
    /**
     * Only the first non-null of imageUrl, imageData and imagePath is used.
     */
    public static void shareImage(Context ctx, String transaction, Object callback,
                                  String title, String description, String imageUrl,
                                  byte[] imageData, String imagePath, byte[] thumbData,
                                  int scene) {
        try {
            Class imgClz = Class.forName("com.tencent.mm.sdk.modelmsg.WXImageObject");
            Object imgObj = imgClz.getConstructor().newInstance();
            Field f = null;
            Method m = null;

            // If all three sources are null, no source field is set and checkArgs on the empty
            // image object decides whether the share goes ahead.
            if (imageUrl != null) {
                f = imgClz.getField("imageUrl");
                f.set(imgObj, imageUrl);
            } else if (imageData != null) {
                f = imgClz.getField("imageData");
                f.set(imgObj, imageData);
            } else if (imagePath != null) {
                f = imgClz.getField("imagePath");
                f.set(imgObj, imagePath);
            }

            m = imgClz.getDeclaredMethod("checkArgs");
            boolean isOK = (Boolean) m.invoke(imgObj);
            if (!isOK) {
                throw new IllegalArgumentException("image param illegal!");
            }

            sendMessage(ctx, transaction, callback, title, description, imgObj, thumbData, scene);
        } catch (ClassNotFoundException e) {
        } catch (InstantiationException e) {
        } catch (InvocationTargetException e) {
        } catch (NoSuchMethodException e) {
        } catch (NoSuchFieldException e) {
        } catch (IllegalAccessException e) {
        }
    }

    // ------------------------------------------------------------------------------------------
    // share webpage
    public static void shareWebpage(Context ctx, String transaction, Object callback,
                                    String title, String description, String webpageUrl,
                                    byte[] thumbBytes, int scene) {
        try {
            // The webpage variant follows the same steps as shareText. Only the object class and
            // its single webpageUrl field differ.
            Class pageClz = Class.forName("com.tencent.mm.sdk.modelmsg.WXWebpageObject");
            Object pageObj = pageClz.getConstructor().newInstance();
            Field f = pageClz.getField("webpageUrl");
            f.set(pageObj, webpageUrl);
            Method m = pageClz.getDeclaredMethod("checkArgs");
            boolean isOK = (Boolean) m.invoke(pageObj);
            if (!isOK) {
                throw new IllegalArgumentException("webpageUrl param illegal!");
            }

            sendMessage(ctx, transaction, callback, title, description, pageObj, thumbBytes, scene);
        } catch (ClassNotFoundException e) {
        } catch (InstantiationException e) {
        } catch (InvocationTargetException e) {
        } catch (NoSuchMethodException e) {
        } catch (NoSuchFieldException e) {
        } catch (IllegalAccessException e) {
        }
    }

    /**
     * Returns false on any failure, including a missing SDK, a null API instance or an unparsable
     * result. The reported value is read through String.valueOf and parseInt, and compared against
     * a fixed minimum.
     */
    public static boolean isApiSupported(Context ctx) {
        boolean ret = false;

        try {
            Object api = createWxApi(ctx, ConfigStore.sessionId(ctx));
            Method m = getWxApiClass().getMethod("getWXAppSupportAPI");
            int apiInt = Integer.parseInt(String.valueOf(m.invoke(api)));
            if (apiInt >= 0x21020001) {
                ret = true;
            }
        } catch (Exception e) {
        }

        return ret;
    }

    public static boolean isWeChatInstalled(Context ctx) {
        // Checks only that the WeChat package is installed, independently of whether the SDK
        // classes are present in this app.
        return InstalledChecker.isInstalled(ctx, "com.tencent.mm");
    }
}
