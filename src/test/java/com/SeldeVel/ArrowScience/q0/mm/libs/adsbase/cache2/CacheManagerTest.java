/*
 * Drives CacheManager.enqueueTypes end to end. The application metadata under ApiClient.SERVER_KEY
 * points at a local AdServerStub, and a ListenerRegistry listener records each event as
 * id,type,count. RequestQueue is cleared first so requests left over from other tests are not
 * counted. The assertions follow the call with no waiting, so they rely on both sends having
 * finished and the queue having drained by the time enqueueTypes returns.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.cache2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsConfig;
import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.core.report.cache2.listener.ListenerRegistry;
import com.SeldeVel.ArrowScience.stub.AdServerStub;
import com.SeldeVel.ArrowScience.vendor.mm.libs.support.net.http.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CacheManagerTest {

    @Test
    public void enqueuedEventReachesServerAndListener() throws Exception {
        AdServerStub server = AdServerStub.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            Bundle meta = new Bundle();
            meta.putString(ApiClient.SERVER_KEY, server.url());
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = meta;
            final List<String> events = new ArrayList<String>();
            // The registry is a singleton and this listener is never removed here. onClose is left
            // empty because only events are checked.
            ListenerRegistry.getInstance().addListener(new ListenerRegistry.Listener() {
                public void onEvent(String id, int type, int count) {
                    events.add(id + "," + type + "," + count);
                }

                public void onClose(Context context, int count) {
                }
            });
            // These values feed the request: the first request line starts with /report and
            // carries icon and ad7, and ad7 is also the id that each event reports.
            JsConfig config = new JsConfig();
            config.setUrl("report");
            config.setSubtitle("ad7");
            config.setIcon("icon");

            RequestQueue.getInstance().clear();
            // Type 4 is told once, not again through the type 13 branch
            CacheManager.enqueueTypes(app, config, new int[]{3, 4});

            assertEquals(2, server.requests().size());
            // The first argument is the failure message, so a mismatch prints the actual request
            // line. The expected prefix ends with type 3, the first entry of the array.
            assertTrue(server.requests().get(0), server.requests().get(0).startsWith("POST /report?icon&ad7&&0&&3 none&"));
            assertEquals("[ad7,3,1, ad7,4,1]", events.toString());
            assertTrue(RequestQueue.getInstance().isEmpty());
        } finally {
            server.stop();
        }
    }
}
