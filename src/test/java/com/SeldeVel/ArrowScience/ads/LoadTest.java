/*
 * Runs Load and AdManager in Robolectric against an AdServerStub, with the app pointed at it
 * through the ad_server entry of its manifest meta-data. One test checks that Load.show asks the
 * server and calls the SDK only on a yes, counted by the static CCPLAY_SDK.shown. The other checks
 * that asyncGetOnlineConfig answers found, unknown and unreachable keys on the main thread. setUp
 * starts a fresh stub and resets the counter, and tearDown stops the stub.
 */
package com.SeldeVel.ArrowScience.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import com.SeldeVel.ArrowScience.sdk.CCPLAY_SDK;
import com.SeldeVel.ArrowScience.sdk.ads.onlineconfig.OnlineConfigCallBack;
import com.SeldeVel.ArrowScience.stub.AdServerStub;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoadTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private AdServerStub server;

	private final List<String> answers = new ArrayList<String>();

	@Before
	public void setUp() throws Exception {
		server = AdServerStub.start();
		pointAt(server.url());
		// The counter is static and survives between tests, so each test starts it at zero.
		CCPLAY_SDK.shown = 0;
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private void pointAt(String url) {
		Bundle metaData = new Bundle();
		metaData.putString("ad_server", url);
		// Robolectric's package info for this app is changed in place, so later lookups of the
		// application's meta-data see the stub's URL.
		shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).applicationInfo.metaData = metaData;
	}

	/** Runs the main looper until the server has had the requests and the callbacks have answered. */
	private void waitFor(int requests, int answered) throws Exception {
		// Each callback answer and each SDK show counts toward answered; the loop gives up after
		// 500 rounds of 10 ms.
		for (int i = 0; i < 500 && (server.requests().size() < requests || answers.size() + CCPLAY_SDK.shown < answered); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void showAsksTheSdkOnlyWhenTheServerSaysYes() throws Exception {
		server.config("isshow01", "yes");
		Load.show(context);
		waitFor(1, 1);
		// The stub records one line per request; the show check is a GET whose query is the key
		// isshow01.
		assertEquals("GET /?isshow01 ", server.requests().get(0));
		assertEquals(1, CCPLAY_SDK.shown);

		server.config("isshow01", "no");
		Load.show(context);
		// With the answer no, answered stays at 1, so this wait runs its full 5 s before the
		// assert.
		waitFor(2, 2);
		assertEquals(1, CCPLAY_SDK.shown);
	}

	@Test
	public void onlineConfigIsAnsweredOnTheMainThread() throws Exception {
		OnlineConfigCallBack callBack = new OnlineConfigCallBack() {
			@Override
			public void onGetOnlineConfigSuccessful(String key, String value) {
				// Each answer records whether it ran on the main looper, appending true or false.
				answers.add(key + "=" + value + (Looper.myLooper() == Looper.getMainLooper()));
			}

			@Override
			public void onGetOnlineConfigFailed(String key) {
				answers.add(key + " failed" + (Looper.myLooper() == Looper.getMainLooper()));
			}
		};
		server.config("a key", "a value");
		AdManager.getInstance(context).asyncGetOnlineConfig("a key", callBack);
		AdManager.getInstance(context).asyncGetOnlineConfig("none", callBack);
		waitFor(2, 2);
		assertTrue(answers.contains("a key=a valuetrue"));
		// A key the server does not know still succeeds with an empty value, which gives
		// none=true.
		assertTrue(answers.contains("none=true"));

		// With the stub stopped, the next fetch fails; its answer is index 2, after the two
		// earlier ones.
		server.stop();
		AdManager.getInstance(context).asyncGetOnlineConfig("a key", callBack);
		waitFor(2, 3);
		assertEquals("a key failedtrue", answers.get(2));
	}
}
