/*
 * Builds a VideoAdView inside a plain Activity and checks which message codes it sends to the host
 * Handler. That handler runs on the main looper, so messages arrive only when the looper is idled.
 */
package com.SeldeVel.ArrowScience.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoAdViewTest {

	private final List<Integer> messages = new ArrayList<Integer>();

	/** The host's handler, which records what it is sent. */
	private final Handler host = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			messages.add(msg.what);
		}
	};

	private void show(JSONObject ad) {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		activity.setContentView(new VideoAdView(activity, ad, host, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void adWithoutContentFails() {
		show(new JSONObject());
		// Both codes arrive within the single idle in show, 4 before 0.
		assertEquals(Arrays.asList(4, 0), messages);
	}

	@Test
	public void adNotLoadedInTimeFails() throws Exception {
		AdConfig.loadTimeoutSeconds = 1;
		try {
			show(new JSONObject().put("", "0"));
			// The sleeps let real time pass for the 1-second timeout, and each idle delivers any
			// message. The loop ends at the first message.
			for (int i = 0; i < 1000 && messages.isEmpty(); i++) {
				Thread.sleep(10);
				shadowOf(Looper.getMainLooper()).idle();
			}
			assertEquals(Arrays.asList(0), messages);
		} finally {
			// AdConfig is static, so the timeout is put back for other tests.
			AdConfig.loadTimeoutSeconds = 0;
		}
	}
}
