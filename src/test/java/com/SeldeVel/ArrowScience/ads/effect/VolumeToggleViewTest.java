/*
 * Runs VolumeToggleView.toggleMute in Robolectric on the music stream, read and set through
 * AudioManager. Muting from 5 drops the stream to 0 and unmuting brings back 5, while unmuting a
 * stream that started at 0 sets it to a third of the maximum.
 */
package com.SeldeVel.ArrowScience.ads.effect;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.media.AudioManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VolumeToggleViewTest {

	private final Context context = RuntimeEnvironment.getApplication();

	private final AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);

	private int volume() {
		return audio.getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	@Test
	public void muteAndUnmuteRestoreTheVolume() {
		// Flags 0 means no volume UI is shown.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		VolumeToggleView view = new VolumeToggleView(context);
		view.toggleMute();
		assertEquals(0, volume());
		view.toggleMute();
		assertEquals(5, volume());
		view.releaseBitmaps();
	}

	/** Started muted, unmuting gives a third of the maximum. */
	@Test
	public void unmuteFromSilenceGivesAThirdOfTheMaximum() {
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
		new VolumeToggleView(context).toggleMute();
		// Integer division: a maximum of 15 would give 5, and one of 16 also gives 5.
		assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 3, volume());
	}
}
