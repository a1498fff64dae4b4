/*
 * Combines a local HTTP server with a KeyValueListener, so one object both serves the download and
 * records what pages are told. The constructor registers with ListenerBroadcaster and clears
 * AdDownloadManager's static instance by reflection, so each test gets a manager built on its own
 * application. stop undoes the registration. Tests set failures and declared before the first
 * request, then read requests and pageCalls. awaitPageCall pumps the main looper, because page
 * calls are delivered there.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.download;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.SeldeVel.ArrowScience.ads.libs.adsbase.model.AdAppInfo;
import com.SeldeVel.ArrowScience.ads.libs.adsbase.model.AdCampaign;
import com.SeldeVel.ArrowScience.ads.libs.adsbase.model.AdEntry;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.broadcast.ListenerBroadcaster;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.listener.KeyValueListener;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsCallbackItem;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsModel;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: serves an APK's bytes on 127.0.0.1 (the first {@code failures} requests get a 500;
 * a {@code declared} length above the body's cuts the body short and stops the server), collects
 * what pages are told, and makes the ad model of a download.
 */
class ApkServer implements HttpHandler, KeyValueListener {
    /**
     * This is a 30-byte body whose first two bytes are PK, which the download test checks in the
     * saved file.
     */
    static final byte[] APK = "PK-not-really-an-apk-but-bytes".getBytes();
    /**
     * Tests that pass this value expect the file to be kept, while a different hex string leads to
     * three failed attempts.
     */
    static final String APK_MD5 = "dbc24294eb461077962f91741ad78122";

    final HttpServer server;
    int failures;
    /**
     * Defaults to the body's real length. Any larger value takes the cut-short branch in handle.
     */
    long declared = APK.length;
    /**
     * handle increments this on the server's thread while test threads read it. volatile makes the
     * count visible to them, and synchronized on handle keeps increments from interleaving.
     */
    volatile int requests;
    final List<String> pageCalls = new ArrayList<String>();

    ApkServer() throws Exception {
        // Port 0 lets the system pick a free port, and url reads the chosen port back from
        // getAddress.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this);
        server.start();
        ListenerBroadcaster.getInstance().addListener(this);
        // a new AdDownloadManager for each test, on the test's application
        Field instance = AdDownloadManager.class.getDeclaredField("instance");
        // The field is not public, so access must be opened first. Passing null as the target
        // object works only because the field is static.
        instance.setAccessible(true);
        instance.set(null, null);
    }

    String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    @Override
    public synchronized void handle(HttpExchange exchange) {
        try {
            requests++;
            // requests counts every call. With failures = 1, the first request gets a 500 with no
            // body (length -1) and the second is served.
            if (requests <= failures) {
                exchange.sendResponseHeaders(500, -1);
            } else {
                // A declared length above 30 leaves the client waiting for bytes that never
                // arrive.
                exchange.sendResponseHeaders(200, declared);
                OutputStream out = exchange.getResponseBody();
                out.write(APK);
                out.flush();
                if (declared > APK.length) {
                    // cut the body short: the server goes away
                    new Thread() {
                        public void run() { server.stop(0); }
                    }.start();
                    return;
                }
                out.close();
            }
        } catch (Exception e) {
        }
        exchange.close();
    }

    @Override
    public void onKeyValue(String key, String value) {
        // Only the value is kept and the key is ignored. Values arrive on the main looper, so
        // idling it is what fills this list.
        pageCalls.add(value);
    }

    /** Runs the main looper until a page call contains the text, for up to 10 s. */
    boolean awaitPageCall(String text) throws InterruptedException {
        // 200 rounds with 50 ms sleeps give the 10 s. Each round idles the main looper first, so
        // queued page calls are delivered before the list is scanned.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (String call : pageCalls) {
                if (call.contains(text)) return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    void stop() {
        ListenerBroadcaster.getInstance().removeListener(this);
        server.stop(0);
    }

    /** The page's callback "onDl", request 7, made as RequestHandler makes it. */
    static JsCallbackItem callback() {
        return new JsCallbackItem("7", "http://page", "onDl");
    }

    /**
     * The campaign id holds the download URL and the creative id holds the MD5. The app name
     * com.example.demo is the package that the install test later adds.
     */
    static JsModel model(String url, String md5) {
        AdCampaign campaign = new AdCampaign();
        campaign.setCampaignId(url);
        campaign.setCreativeId(md5);
        AdAppInfo app = new AdAppInfo();
        app.setTitle("Demo");
        app.setName("com.example.demo");
        // unit1 is the id that page calls report under "a".
        AdEntry entry = new AdEntry("unit1", 2);
        entry.setCampaign(campaign);
        entry.setMeta(app);
        JsModel model = new JsModel();
        model.setAdItem(entry);
        return model;
    }
}
