/*
 * Connects a web page's bridge calls to native ad behaviour. showAd either opens an app that is
 * already installed or posts a DownloadTask to the shared TaskExecutor, while dispatchRequest and
 * dispatchAction pass page input on to the BridgeListener given at construction. The appContext
 * field comes from BaseJsBridge, and DownloadTask reads it again on the executor's thread. Each
 * method returns ResultCode.Exception when the listener is null, the task is refused or a caught
 * exception occurs.
 */
package com.SeldeVel.ArrowScience.ads.bridge;

import android.app.Activity;
import android.content.Context;

import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.result.ResultCode;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge.BaseJsBridge;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsAdSlot;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsCallbackItem;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsModel;
import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.browser.webview.callback.JsBridgeListener;
import com.SeldeVel.ArrowScience.sdk.libs.common.system.AppLauncher;
import com.SeldeVel.ArrowScience.ads.mm.libs.common.tools.InstalledChecker;
import com.SeldeVel.ArrowScience.ads.mm.libs.common.tools.TaskExecutor;

import org.json.JSONObject;

public class BridgeImpl extends BaseJsBridge implements BridgeApi
{

    /**
     * Receives forwarded requests and actions; it may be null, and then both dispatch methods
     * return ResultCode.Exception.
     */
    BridgeListener listener;

    /**
     * The two constructors differ only in whether the base class gets an Activity or a plain
     * Context; both keep jsListener for the dispatch methods.
     */
    public BridgeImpl(Activity activity, JsBridgeListener outerListener, BridgeListener jsListener, JsAdSlot adSlot)
    {
        super(activity, outerListener, adSlot);
        listener = jsListener;
    }

    public BridgeImpl(Context context, JsBridgeListener outerListener, BridgeListener jsListener, JsAdSlot adSlot)
    {
        super(context, outerListener, adSlot);
        listener = jsListener;
    }

    // Launches the ad's app if installed, otherwise queues its download
    @Override
    public ResultCode showAd(JsModel adRequest, JsCallbackItem params)
    {
        try
        {
            // One package name from the ad's meta drives both the installed check and the launch;
            // a null ad item or meta throws, is caught below, and ends in ResultCode.Exception.
            if (InstalledChecker.isInstalled(appContext, adRequest.getAdItem().getMeta().getPackageName()))
            {
                AppLauncher.launch(appContext, adRequest.getAdItem().getMeta().getPackageName());
                return ResultCode.Success;
            }
            else
            {
                // Success here only means the executor accepted the task; the download runs later
                // and reports to the page through DownloadReporter, not through this return value.
                if (TaskExecutor.getInstance().post(new DownloadTask(this, adRequest, params)))
                {
                    return ResultCode.Success;
                }
            }
        }
        catch (Throwable th)
        {

        }

        // Reached when the task was not accepted or when any step above threw.
        return ResultCode.Exception;
    }

    @Override
    public ResultCode dispatchRequest(JsCallbackItem params)
    {
        try
        {
            // A missing listener is not an error that throws; it falls through to
            // ResultCode.Exception.
            if (listener != null)
            {
                listener.notifyRequest(params);
                return ResultCode.Success;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return ResultCode.Exception;
    }

    @Override
    public ResultCode dispatchAction(int type, JSONObject action)
    {
        try
        {
            if (listener != null)
            {
                listener.notifyAction(type, action);
                return ResultCode.Success;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return ResultCode.Exception;
    }

}
