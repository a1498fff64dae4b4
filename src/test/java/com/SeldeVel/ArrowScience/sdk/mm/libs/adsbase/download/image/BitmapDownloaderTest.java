/*
 * Serves a 4 by 3 PNG from a JDK HttpServer on a free local port and checks that
 * BitmapDownloader.load(url) fetches it and hands a decoded bitmap of the same width to a
 * registered ImageLoadListener. A latch joins the test to the listener and counts down on either
 * outcome, so a failed load cannot hang the test.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.download.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.SeldeVel.ArrowScience.sdk.mm.libs.common.network.download.listener.ImageLoadListener;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BitmapDownloaderTest {

    @Test
    public void loadFetchesTheImageAndHandsTheBitmapToListeners() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        final byte[] body = png.toByteArray();
        // Port 0 lets the system pick a free port, which getAddress() later reads back to build
        // the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/icon.png";
        final CountDownLatch loaded = new CountDownLatch(1);
        final Bitmap[] result = new Bitmap[1];
        BitmapDownloader.getInstance(RuntimeEnvironment.getApplication()).addListener(new ImageLoadListener() {
            public void onBitmapLoaded(String key, Bitmap bitmap) {
                result[0] = bitmap;
                loaded.countDown();
            }

            public void onBitmapFailed(String key) {
                loaded.countDown();
            }
        });

        BitmapDownloader.getInstance(RuntimeEnvironment.getApplication()).load(url);

        // The wait is capped at ten seconds; after a failed load result stays null, so the width
        // check throws.
        assertTrue(loaded.await(10, TimeUnit.SECONDS));
        server.stop(0);
        assertEquals(4, result[0].getWidth());
    }
}
