/*
 * Runs the video ad end to end under Robolectric against a local AdServerStub that each test
 * starts and names in the app's ad_server meta-data. The process-wide VideoAdManager is reset and
 * asked to show a video. The test then builds the activity that the manager started and plays it
 * by calling the VideoView's listeners by hand and moving the main looper's clock. Event reports
 * reach the server on other threads, so the tests wait for them with await and read the stub's
 * request log through reported.
 */
package com.SeldeVel.ArrowScience.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.SeldeVel.ArrowScience.ads.mm.core.effect.AdEventLogger;
import com.SeldeVel.ArrowScience.ads.mm.video.listener.VideoAdListener;
import com.SeldeVel.ArrowScience.ads.video.controls.ErrorDialog;
import com.SeldeVel.ArrowScience.stub.AdServerStub;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class VideoActivityTest {

	/** Records the host listener's calls in order. */
	static class Calls implements VideoAdListener {
		/**
		 * Order matters: the tests compare the whole list, so any extra or missing callback fails
		 * them.
		 */
		final List<String> calls = new ArrayList<String>();

		public void onVideoLoadComplete() {
			calls.add("load");
		}

		public void onVideoPlayComplete() {
			calls.add("complete");
		}

		public void onVideoPlayFail() {
			calls.add("fail");
		}

		public void onVideoPlayInterrupt() {
			calls.add("interrupt");
		}

		public void onDownloadComplete(String path) {
			calls.add("download " + path);
		}

		public void onNewApkDownloadStart() {
			calls.add("apk");
		}
	}

	private final Application app = RuntimeEnvironment.getApplication();
	private final Calls listener = new Calls();
	private AdServerStub server;
	private VideoAdManager manager;

	@Before
	public void setUp() throws Exception {
		server = AdServerStub.start();
		useServer(server.url());
		// The manager is one for the process; each test starts it afresh.
		VideoAdManager.defaultManager = null;
		manager = VideoAdManager.getInstance(app);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private void useServer(String url) {
		Bundle metaData = new Bundle();
		metaData.putString("ad_server", url);
		// Replaces the package's whole meta-data Bundle, so ad_server is the only key it then
		// holds.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
	}

	/**
	 * Polls up to 2000 times with 10 ms sleeps, about 20 seconds, idling the main looper each
	 * round so posted work can run. It never throws on timeout, so the caller's assertion reports
	 * the failure. The last idle runs whatever was posted after the final check.
	 */
	private void await(Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 2000 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts the ad the way the host does and waits until its video plays. */
	private VideoActivity play() throws Exception {
		manager.showVideo(app, listener);
		// Robolectric does not launch the activity that showVideo starts, so its intent is taken
		// from the shadow application and built here.
		Intent intent = shadowOf(app).getNextStartedActivity();
		final VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
		// The test cannot use the activity until videoView is set, so this polls for it.
		await(() -> activity.videoView != null);
		return activity;
	}

	/** Whether the ad server has received the video's report of event type. */
	private boolean reported(int type) {
		for (String request : server.requests()) {
			// The logged text is "METHOD uri body", so the space after the type means the type
			// must end the query. "&&15 " matches type 15, while type 1 looks for "&&1 " and so
			// does not match it.
			if (request.startsWith("POST /" + AdEventLogger.COUNT_DEFAULT + "?") && request.contains("&&" + type + " ")) {
				return true;
			}
		}
		return false;
	}

	/** The media player of the cached file, prepared by ShadowMediaPlayer. */
	private MediaPlayer prepared(String path) throws Exception {
		// Registers a 4000 ms duration with no preparation delay for this path, so getDuration
		// gives 4000 once the player is prepared.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(4000, 0));
		MediaPlayer player = new MediaPlayer();
		player.setDataSource(path);
		player.prepare();
		return player;
	}

	@Test
	public void playsTheCachedAdAndSkipAsksBeforeLeaving() throws Exception {
		manager.getVideoAdSetting().setInterruptsTips("Leave now?");
		VideoActivity activity = play();
		String path = manager.cachedVideo;
		assertTrue(new File(path).exists());
		ShadowVideoView video = shadowOf(activity.videoView.getVideoView());
		assertEquals(path, video.getVideoPath());

		MediaPlayer player = prepared(path);
		video.setDuration(player.getDuration());
		// ShadowVideoView does not prepare on its own, so the test calls the listener with the
		// prepared player.
		video.getOnPreparedListener().onPrepared(player);
		assertFalse(activity.videoView.isLoading());
		// The progress ticks log the first quartile once it is passed.
		activity.videoView.getVideoView().seekTo(1500);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(activity.adInfo.quarterPending);

		activity.findViewById(1001).performClick();
		ErrorDialog dialog = (ErrorDialog) ShadowDialog.getLatestDialog();
		// actionType 1 comes from the skip button; the error reply in errorReplyShowsItsDialog
		// gives 4.
		assertEquals(1, dialog.actionType);
		assertEquals("Leave now?", ((TextView) dialog.findViewById(3007)).getText().toString());
		dialog.findViewById(3004).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
		// There is no "complete" here: leaving early reports interrupt instead.
		assertEquals(Arrays.asList("download " + path, "load", "interrupt"), listener.calls);
		// Reports 15 and 110 are sent on other threads, so they are awaited. If the assertion
		// fails, its message prints the whole log.
		await(() -> reported(15) && reported(110));
		assertTrue(server.requests().toString(), reported(15) && reported(110));
	}

	@Test
	public void completedVideoCountsDownThenCloses() throws Exception {
		VideoActivity activity = play();
		// Completion is signalled with a null player, so the completion handling must not use its
		// argument.
		shadowOf(activity.videoView.getVideoView()).getOnCompletionListener().onCompletion(null);
		// One second short of AdConfig.limitSeconds the activity is still open, and two more
		// seconds pass the limit. With a limit of 5, it is open at 4 s and finishing by 6 s.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(AdConfig.limitSeconds - 1));
		assertFalse(activity.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertTrue(activity.isFinishing());
		assertEquals(Arrays.asList("download " + manager.cachedVideo, "load", "complete"), listener.calls);
		await(() -> reported(10));
		assertTrue(server.requests().toString(), reported(10));
	}

	@Test
	public void errorReplyShowsItsDialog() throws Exception {
		// A server that has no video for today.
		HttpServer refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		refusing.createContext("/", exchange -> {
			byte[] reply = "{\"\":-3312}".getBytes("UTF-8");
			exchange.sendResponseHeaders(200, reply.length);
			OutputStream out = exchange.getResponseBody();
			out.write(reply);
			out.close();
		});
		refusing.start();
		try {
			useServer("http://127.0.0.1:" + refusing.getAddress().getPort() + "/");
			manager.showVideo(app, listener);
			VideoActivity activity = Robolectric.buildActivity(VideoActivity.class,
					shadowOf(app).getNextStartedActivity()).setup().get();
			// The test waits because the dialog for the error reply appears only after setup.
			await(() -> ShadowDialog.getLatestDialog() instanceof ErrorDialog);
			ErrorDialog dialog = (ErrorDialog) ShadowDialog.getLatestDialog();
			assertEquals(4, dialog.actionType);
			assertTrue(dialog.isShowing());
			dialog.findViewById(3003).performClick();
			assertTrue(activity.isFinishing());
		} finally {
			refusing.stop(0);
		}
	}
}
