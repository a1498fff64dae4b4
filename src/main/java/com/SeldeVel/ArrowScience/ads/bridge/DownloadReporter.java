/*
 * Turns the download lifecycle callbacks for one ad into JavaScript calls sent back to the page
 * that asked for them. Each reported event goes through reportEvent, which builds a call of the
 * form prefix + functionName(requestCode, {...}) and hands it, with the page URL, to
 * ListenerBroadcaster. The callbacks pass status 1 on finish, 2 on progress updates, 3 on start, 5
 * on stop, and 0 or 6 on error. The prepare, plain progress, remove and end callbacks send
 * nothing.
 */
package com.SeldeVel.ArrowScience.ads.bridge;

import android.content.Context;

import com.SeldeVel.ArrowScience.ads.mm.libs.adsbase.listener.download.DownloadListener;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.broadcast.ListenerBroadcaster;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsCallbackItem;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsModel;
import com.SeldeVel.ArrowScience.ads.mm.libs.common.net.download.error.DownloadError;
import com.SeldeVel.ArrowScience.ads.mm.libs.common.download.core.listener.TaskListener;
import com.SeldeVel.ArrowScience.ads.mm.libs.common.net.download.task.DownloadTask;
import com.SeldeVel.ArrowScience.ads.mm.libs.common.net.state.BatteryUtils;
import com.SeldeVel.ArrowScience.ads.mm.libs.common.tools.StorageChecker;
import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.StringUtils;

import org.json.JSONObject;

public class DownloadReporter implements TaskListener, DownloadListener
{
    private Context appContext;

    private JsModel request;

    private JsCallbackItem params;

    public DownloadReporter(Context context, JsModel req, JsCallbackItem jsparams)
    {
        // Keeps the application context so the reporter, which DownloadTask registers with the
        // AdDownloadManager singleton, does not hold on to an Activity.
        appContext = context.getApplicationContext();

        request = req;

        params = jsparams;
    }

    @Override
    public void onPrepare(DownloadTask task)
    {
    }

    @Override
    public void onProgress(DownloadTask task, long current, long total, int percent)
    {

    }

    @Override
    public void onProgressUpdate(DownloadTask task, long current, long total, int percent, long bytes,
            long millis)
    {
        // Speed is in bytes per second: 500 bytes over 250 ms gives 1000 * 500 / 250 = 2000.
        reportEvent(task, 2, percent, (1000 * bytes) / millis);
    }

    @Override
    public void onError(DownloadTask task, DownloadError error)
    {
        // Stays 0 unless the checks below find the battery fine and the storage too small, in
        // which case 6 is reported.
        int errorType = 0;
        try
        {
            if (BatteryUtils.isBatteryOk(appContext))
            {
                long neededSize = task.getTotalSize();
                if (neededSize <= 0)
                {
                    // An unknown total size (0 or negative) falls back to 10 MB, that is 1024 *
                    // 1024 * 10 = 10485760 bytes, as the space to check for.
                    neededSize = 1024 * 1024 * 10;
                }

                boolean result = StorageChecker.hasEnoughStorage(appContext, neededSize);
                if (!result)
                {
                    // not enough storage for the download
                    errorType = 6;
                }
            }
        }
        catch (Throwable th)
        {

        }

        // A failed or throwing check leaves errorType at 0, and the event is still reported.
        try
        {
            reportEvent(task, errorType, -1, -1);
        }
        catch (Throwable th)
        {

        }
    }

    @Override
    public void onStop(DownloadTask task)
    {
        reportEvent(task, 5, -1, -1);
    }

    // Calls the page's callback as prefix + functionName(requestCode, result)
    private void reportEvent(DownloadTask task, int status, int percent, long speed)
    {
        // Everything runs inside one catch-all, so reportEvent never throws back into the download
        // callbacks.
        try
        {
            // Without the request, the callback item or a function name there is nothing to call
            // back, so the event is dropped silently.
            if (request == null || params == null || params.getFunctionName() == null)
            {
                return;
            }

            String functionName = params.getFunctionName();
            // Names holding characters such as parentheses, quotes, spaces or semicolons fail the
            // check, and the event is dropped.
            if (!isCallbackName(functionName))
            {
                return;
            }

            String requestCode = String.valueOf(params.getRequestCode());

            StringBuilder builder = new StringBuilder();
            builder.append(StringUtils.getJavascriptPrefix());
            builder.append(functionName);
            builder.append("(");
            // A numeric code such as -12 is written bare; anything else is JSON-quoted, so abc
            // goes in as the string literal "abc".
            if (requestCode.matches("-?[0-9]+"))
            {
                builder.append(requestCode);
            }
            else
            {
                builder.append(JSONObject.quote(requestCode));
            }
            builder.append(",");

            // The result object always holds the unit name and the status; percent and speed are
            // added only when not negative, and callers pass -1 to leave them out.
            JSONObject resultValue = new JSONObject();

            resultValue.put("", request.getAdItem().getUnitName());
            resultValue.put("", status);

            if (percent >= 0)
            {
                resultValue.put("", percent);
            }

            if (speed >= 0)
            {
                resultValue.put("", speed);
            }

            builder.append(resultValue.toString());
            builder.append(")");

            // The callback item's page URL is passed as the key and the finished call text as the
            // value.
            ListenerBroadcaster.getInstance().onKeyValue(params.getPageUrl(), builder.toString());
        }
        catch (Throwable th)
        {

        }
    }

    // Accepts a plain or dotted JavaScript function reference such as "a.b.c"
    private static boolean isCallbackName(String name)
    {
        // Null or empty names are rejected before splitting.
        if (name == null || name.length() == 0)
        {
            return false;
        }

        // The -1 limit keeps trailing empty segments, so "a." and "a..b" yield an empty part and
        // are rejected, while "a.b_1" passes.
        for (String part : name.split("\\.", -1))
        {
            // No segment may start with a digit, so "a.1b" fails.
            if (part.length() == 0 || Character.isDigit(part.charAt(0)))
            {
                return false;
            }

            for (int i = 0; i < part.length(); i++)
            {
                char c = part.charAt(i);
                // Character.isLetterOrDigit also accepts non-ASCII Unicode letters and digits, not
                // only ASCII ones.
                if (!Character.isLetterOrDigit(c) && c != '_' && c != '$')
                {
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    public void onStart(String packageName, DownloadTask task)
    {
        // Start events are reported only for a non-null task.
        if (task != null)
            reportEvent(task, 3, -1, -1);
    }

    @Override
    public void onFinish(DownloadTask task)
    {
        try
        {
            reportEvent(task, 1, -1, -1);
        }
        catch (Throwable th)
        {

        }
    }

    @Override
    public void onRemove(DownloadTask task)
    {
    }

    @Override
    public void onEnd(String packageName, DownloadTask task)
    {
    }
}
