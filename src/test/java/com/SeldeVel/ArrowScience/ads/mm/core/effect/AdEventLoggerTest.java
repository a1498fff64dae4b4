/*
 * Sends two requests through AdEventLogger to an AdServerStub named in the app's meta-data. post
 * sends a JSON body and its reply must read status 0; fetch for a FIT_SCREEN banner returns a
 * reply whose html URL carries the banner size.
 */
package com.SeldeVel.ArrowScience.ads.mm.core.effect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;

import com.SeldeVel.ArrowScience.banner.AdSize;
import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.JsonUtils;
import com.SeldeVel.ArrowScience.stub.AdServerStub;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdEventLoggerTest {

	@Test
	public void adRequestsReachTheServerAndTheirRepliesAreRead() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		AdServerStub server = AdServerStub.start();
		try {
			Bundle metaData = new Bundle();
			metaData.putString("ad_server", server.url());
			shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.metaData = metaData;

			String reply = AdEventLogger.post(context, new JSONObject().put("", 2));
			// The stub records the POST to / with its JSON body URL-encoded.
			assertEquals("POST / %7B%22%22%3A2%7D", server.requests().get(0));
			assertEquals(0, JsonUtils.optInt(JsonUtils.parseObject(reply), "", -1));

			JSONObject banner = JsonUtils.parseObject(AdEventLogger.fetch(context, AdSize.FIT_SCREEN));
			assertEquals(0, JsonUtils.optInt(banner, "c", -1));
			// FIT_SCREEN resolves here to 320 by 50, sent as the query of the banner URL.
			assertEquals(server.url() + "banner.html?320&50", JsonUtils.optString(banner, "html", null));
		} finally {
			// Stopped in finally, so the stub's port is freed even when an assert fails.
			server.stop();
		}
	}
}
