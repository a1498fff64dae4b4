/*
 * Runs VideoPlayer in Robolectric over a bare RelativeLayout with no listener. A product with no
 * local file plays its videoUrl as the path, checked through ShadowVideoView; suspending and then
 * resuming leaves the view's recorded states at RESUME followed by START.
 */
package com.SeldeVel.ArrowScience.ads.video.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.SeldeVel.ArrowScience.ads.mm.video.model.ProductModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {

	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	private VideoPlayer player(ProductModel ad) {
		return new VideoPlayer(activity, new RelativeLayout(activity), ad, null);
	}

	@Test
	public void adWithoutALocalFileStreamsFromItsUrl() {
		ProductModel ad = new ProductModel();
		ad.videoUrl = "http://127.0.0.1/ad.mp4";
		VideoPlayer player = player(ad);

		// With no local file, startPlayback returns true and hands the remote URL to the video
		// view.
		assertTrue(player.startPlayback());
		assertEquals(ad.videoUrl, shadowOf(player.getVideoView()).getVideoPath());
	}

	@Test
	public void resumeAfterSuspendReopensTheVideo() {
		VideoPlayer player = player(new ProductModel());
		player.suspendPlayback();
		player.resume();

		ShadowVideoView video = shadowOf(player.getVideoView());
		// ShadowVideoView keeps the last two states, so resume after suspend reads as RESUME then
		// START.
		assertEquals(ShadowVideoView.RESUME, video.getPrevVideoState());
		assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
	}
}
