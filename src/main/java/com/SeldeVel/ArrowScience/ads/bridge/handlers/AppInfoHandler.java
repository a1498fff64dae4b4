/*
 * Answers a page's query about one installed app by package name. It scans the installed package
 * list and takes the label, version name, version code and, if asked, a PNG icon encoded as
 * Base64, then returns them nested in a success result. A package that is not found, or one with
 * an empty label, gives result 3, and any exception gives null.
 */
package com.SeldeVel.ArrowScience.ads.bridge.handlers;

import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import com.SeldeVel.ArrowScience.ads.mm.libs.adsbase.js.base.bridge.BaseJsHandler;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsBridge;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.JsExecutor;
import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.JsonUtils;

import java.io.ByteArrayOutputStream;
import java.util.List;

import org.json.JSONObject;

public class AppInfoHandler extends BaseJsHandler
{
    /**
     * Only delegates to BaseJsHandler.handle, so it behaves as if the method were not overridden.
     */
    @Override
    public String handle(JsBridge bridge, JsExecutor method, String innerData)
    {
        return super.handle(bridge, method, innerData);
    }

    @Override
    protected JSONObject process(JsBridge bridge, JsExecutor method, JSONObject params)
    {
        JSONObject response = null;

        try
        {
            // A missing package name gives null, which matches no package, so the result is 3;
            // withIcon defaults to 0, which means no icon.
            String packageName = JsonUtils.optString(params, "", null);
            int withIcon = JsonUtils.optInt(params, "", 0);
            String appName = "";
            String versionName = "";
            String iconBase64 = "";
            int versionCode = 0;
            Drawable appIcon = null;

            // Flag 0 asks for basic PackageInfo only; the list is searched in order, and the first
            // matching package name ends the loop.
            List<PackageInfo> applications = bridge.getContext().getPackageManager().getInstalledPackages(0);

            for (int size = applications.size(), i = 0; i < size; i++)
            {
                PackageInfo packageInfo = applications.get(i);

                if (packageInfo.packageName.equals(packageName))
                {
                    appName = packageInfo.applicationInfo.loadLabel(bridge.getContext().getPackageManager()).toString();
                    versionName = packageInfo.versionName;
                    versionCode = packageInfo.versionCode;
                    appIcon = packageInfo.applicationInfo.loadIcon(bridge.getContext().getPackageManager());

                    break;
                }
            }

            // The label doubles as the found flag, because it stays empty when no package matched.
            if (appName.equals(""))
            {
                return createResult(3);
            }
            else
            {
                // Only the exact value 1 asks for the icon; any other value leaves iconBase64
                // empty.
                if (withIcon == 1)
                {
                    // Draws the drawable into an ARGB bitmap of its intrinsic size, so any kind of
                    // Drawable can be encoded; PNG is lossless and ignores the quality value 100.
                    Bitmap iconBitmap = Bitmap.createBitmap(appIcon.getIntrinsicWidth(), appIcon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    appIcon.setBounds(0, 0, iconBitmap.getWidth(), iconBitmap.getHeight());
                    appIcon.draw(new Canvas(iconBitmap));
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    iconBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    // Base64.DEFAULT inserts line breaks into the output every 76 characters.
                    iconBase64 = Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
                }

                response = createResult(0);

                JSONObject appInfo = new JSONObject();

                appInfo.put("", appName);
                appInfo.put("", versionName);
                appInfo.put("", versionCode);
                appInfo.put("", iconBase64);

                response.put("", appInfo);
            }

        }
        catch (Throwable th)
        {
            // Any failure, such as a drawable without an intrinsic size, gives null rather than a
            // partial result.
            response = null;
        }
        return response;
    }

}
