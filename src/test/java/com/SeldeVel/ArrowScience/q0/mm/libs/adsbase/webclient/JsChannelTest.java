/*
 * Drives AdBrowserActivity's WebView from both ends. Prompt calls are fed straight into the chrome
 * client's onJsPrompt and answered with JSON result codes, and ListenerBroadcaster callbacks come
 * back as URLs loaded into the page whose address matches. The @Before method launches the
 * activity with a JsAdSlot pointing at PAGE, so every test shares that one WebView and uses its
 * URL as the routing key.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.webclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.SeldeVel.ArrowScience.ads.AdBrowserActivity;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.broadcast.ListenerBroadcaster;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsAdSlot;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Page calls go through the browser page's chrome client to the commands, and callbacks come back.
 */
@RunWith(RobolectricTestRunner.class)
public class JsChannelTest {

    /**
     * The page's address, which callbacks are matched against; it must equal the slot path set in
     * open().
     */
    static final String PAGE = "http://127.0.0.1/page.html";

    Activity activity;
    WebView page;

    @Before
    public void open() {
        JsAdSlot slot = new JsAdSlot(1, 600);
        slot.setPath(PAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdBrowserActivity.class)
                .putExtra(JsAdSlot.EXTRA_SLOT, slot);
        activity = Robolectric.buildActivity(AdBrowserActivity.class, intent).setup().get();
        // The activity's root layout has id 3, and the WebView is its first child.
        RelativeLayout root = (RelativeLayout) activity.findViewById(3);
        page = (WebView) root.getChildAt(0);
    }

    /** What the page's prompt(command, param) returns. */
    String call(String command, String param) {
        // An array lets the anonymous receiver write the answer back; the value stays null unless
        // the prompt result is completed while onJsPrompt is still running.
        final String[] answer = new String[1];
        JsPromptResult result = new JsPromptResult(new JsResult.ResultReceiver() {
            @Override
            public void onJsResultComplete(JsResult r) {
                answer[0] = ((JsPromptResult) r).getStringResult();
            }
        });
        // The command goes in the prompt's message slot and the JSON argument in its default-value
        // slot, following onJsPrompt(view, url, message, defaultValue, result).
        shadowOf(page).getWebChromeClient().onJsPrompt(page, PAGE, command, param, result);
        return answer[0];
    }

    static int code(String answer) throws Exception {
        // The code is read as an int, so a non-JSON answer or a missing key throws and fails the
        // test.
        return new JSONObject(answer).getInt("");
    }

    @Test
    public void eachCommandGroupAnswers() throws Exception {
        // ads/bridge page 103: app info of a package that is not installed
        assertEquals(3, code(call("103,0", "{\"\":{\"\":\"no.such.app\"}}")));
        // a call without its argument object
        assertEquals(2, code(call("103,0", "{}")));
        // app info group: the host app itself is there (data under the blank key that also held the code)
        String own = "{\"\":{\"\":\"" + activity.getPackageName() + "\"}}";
        // On success the top field is an object rather than a bare code, and the int nested inside
        // it is 1 for the host app's own package.
        assertEquals(1, new JSONObject(call("100,0", own)).getJSONObject("").getInt(""));
        // download group: an unregistered command
        assertEquals(4, code(call("101,99", "{\"\":{}}")));
        // notification group: cancel
        assertEquals(0, code(call("102,1", "{\"\":{\"\":7}}")));
        // ad group: close the activity (its data goes under the same blank key as the code)
        call("104,4", "{\"\":{}}");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void callbackReachesItsPageOnly() {
        // A callback for another URL must leave the WebView alone, so the last loaded URL stays
        // the one the activity opened.
        ListenerBroadcaster.getInstance().onKeyValue("http://127.0.0.1/other.html", "javascript:f(0)");
        assertEquals(PAGE, shadowOf(page).getLastLoadedUrl());
        ListenerBroadcaster.getInstance().onKeyValue(PAGE, "javascript:f(1)");
        assertEquals("javascript:f(1)", shadowOf(page).getLastLoadedUrl());
    }
}
