/*
 * Runs BridgeImpl in Robolectric, the object a page's script calls. The first test builds an ad
 * entry whose campaign id is an APK URL on the stub server and whose app is not installed, calls
 * showAd, and listens on ListenerBroadcaster for the javascript: calls meant for the page. It
 * waits for the finish report and checks that an earlier progress report came first. The second
 * test sends a request through RequestHandler and checks that the bridge's listener gets it as a
 * JsCallbackItem, and that a bridge without a listener answers with another code.
 */
package com.SeldeVel.ArrowScience.ads.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.SeldeVel.ArrowScience.ads.bridge.handlers.RequestHandler;
import com.SeldeVel.ArrowScience.ads.libs.adsbase.model.AdAppInfo;
import com.SeldeVel.ArrowScience.ads.libs.adsbase.model.AdCampaign;
import com.SeldeVel.ArrowScience.ads.libs.adsbase.model.AdEntry;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.download.AdDownloadManager;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.broadcast.ListenerBroadcaster;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.listener.KeyValueListener;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsAdSlot;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsCallbackItem;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsModel;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.result.ResultCode;
import com.SeldeVel.ArrowScience.stub.AdServerStub;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BridgeImplTest {

    @Test
    public void showAdOfAnAppNotInstalledDownloadsItAndTellsThePageThroughDownloadReporter() throws Exception {
        AdServerStub server = AdServerStub.start();
        final List<String> calls = new CopyOnWriteArrayList<String>();
        KeyValueListener page = new KeyValueListener() {
            @Override
            public void onKeyValue(String key, String value) {
                calls.add(key + " " + value);
            }
        };
        ListenerBroadcaster.getInstance().addListener(page);
        Field instance = AdDownloadManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The static download manager is cleared by reflection, so this test gets a fresh one
        // instead of one left over from another test.
        instance.set(null, null);

        AdCampaign campaign = new AdCampaign();
        // The download URL travels as the campaign id.
        campaign.setCampaignId(server.url() + "bridge.apk");
        AdAppInfo app = new AdAppInfo();
        // No such package is installed under Robolectric, so showAd has to download it.
        app.setPackageName("com.example.bridge");
        AdEntry entry = new AdEntry("unit2", 2);
        entry.setCampaign(campaign);
        entry.setMeta(app);
        JsModel model = new JsModel();
        model.setAdItem(entry);
        JsCallbackItem callback = new JsCallbackItem("9", "http://page", "onBridge");

        BridgeImpl bridge = new BridgeImpl(RuntimeEnvironment.getApplication(), null, null, new JsAdSlot(1, 600));
        // showAd returns Success at once, and the download goes on in the background.
        assertEquals(ResultCode.Success, bridge.showAd(model, callback));

        // DownloadReporter's result object has its keys hidden: progress leaves the speed, finish 1
        String finish = "http://page javascript:onBridge(9,{\"\":1})";
        // Up to 200 rounds of idling the main looper and sleeping 50 ms (about 10 s), so that
        // posted callbacks run.
        for (int i = 0; i < 200 && !calls.contains(finish); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The stub is stopped and the listener removed before the asserts, so a failed assert
        // leaves neither behind for later tests.
        server.stop();
        ListenerBroadcaster.getInstance().removeListener(page);
        assertTrue(calls.toString(), calls.contains(finish));
        String first = null;
        // Finds the first onBridge report; it must not be the finish, which shows that at least
        // one progress report came before it.
        for (String call : calls) {
            if (first == null && call.startsWith("http://page javascript:onBridge(9,{\"\":")) first = call;
        }
        assertTrue(calls.toString(), !finish.equals(first));
    }

    @Test
    public void aPageRequestReachesTheBridgeListenerAsACallback() {
        final List<JsCallbackItem> requests = new CopyOnWriteArrayList<JsCallbackItem>();
        BridgeListener listener = new BridgeListener() {
            @Override
            public void notifyRequest(JsCallbackItem params) {
                requests.add(params);
            }

            @Override
            public void notifyAction(int action, JSONObject params) {
            }
        };
        BridgeImpl bridge = new BridgeImpl(RuntimeEnvironment.getApplication(), null, listener, new JsAdSlot(1, 600));
        // the request's keys are hidden (blank): one value serves as function name and page URL
        assertEquals("{\"\":0}", new RequestHandler().handle(bridge, null, "{\"\":{\"\":\"http://page\"}}"));
        assertEquals(1, requests.size());
        // The callback gets id 0, and the single value fills both its page URL and its function
        // name.
        assertEquals(new JsCallbackItem("0", "http://page", "http://page"), requests.get(0));
        assertTrue(requests.get(0).isValid());
        // The same request to a bridge with no listener gets 3 instead.
        assertEquals("{\"\":3}", new RequestHandler().handle(
                new BridgeImpl(RuntimeEnvironment.getApplication(), null, null, new JsAdSlot(1, 600)), null, "{\"\":{\"\":\"http://page\"}}"));
    }
}
