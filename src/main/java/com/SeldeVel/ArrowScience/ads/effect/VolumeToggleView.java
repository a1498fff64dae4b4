/*
 * ImageView that shows a mute or unmute icon for the music stream and toggles that stream between
 * zero and a saved volume. The constructor registers a volume-change receiver and picks the icon
 * from the current level; icons are decoded lazily from embedded byte data. releaseBitmaps
 * recycles both icons and unregisters the receiver.
 */
package com.SeldeVel.ArrowScience.ads.effect;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.widget.ImageView;

import com.SeldeVel.ArrowScience.ads.mm.core.effect.EncryptedStrings;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.crypto.ByteCodec;

public class VolumeToggleView extends ImageView{
	private AudioManager audioManager;
	private Context context;
	Bitmap muteBitmap;
	Bitmap unmuteBitmap;
	private VolumeReceiver volumeReceiver;
	private int savedVolume;
	private boolean muted= false;
	
	public VolumeToggleView(Context c) {
		super(c);
		try {
			this.context= c;
			audioManager= (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);

			registerVolumeReceiver();

			if (isMuted()) {
				muted= true;
				// When music starts silent the restore level defaults to a third of the maximum,
				// e.g. 15 gives 5, so the first unmute is audible.
				savedVolume= audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) / 3;
				loadMuteBitmap();
				setImageBitmap(muteBitmap);
			} else {
				muted= false;
				savedVolume= audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
				loadUnmuteBitmap();
				setImageBitmap(unmuteBitmap);
			}
		} catch (Throwable e) {
		}
		
		// Runs even if setup above threw, since those errors are discarded.
		setScaleType(ScaleType.CENTER_INSIDE);
	}
	
	final void loadMuteBitmap() {
		if (null== muteBitmap) {
			byte[] iconBytes= ByteCodec.decode(EncryptedStrings.muteIconData());
			muteBitmap= BitmapFactory.decodeByteArray(iconBytes, 0, iconBytes.length);
		}
	}
	
	final void loadUnmuteBitmap() {
		if (null== unmuteBitmap) {
			byte[] iconBytes= ByteCodec.decode(EncryptedStrings.unmuteIconData());
			unmuteBitmap= BitmapFactory.decodeByteArray(iconBytes, 0, iconBytes.length);
		}
	}
	
	final boolean isMuted() {
		// A volume of 0 or less counts as muted.
		return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) <= 0;
	}
	
	private void registerVolumeReceiver() {
		try {
			if (volumeReceiver== null) {
				volumeReceiver= new VolumeReceiver(this);
			}
			// The same receiver instance is reused on repeated registration.
			IntentFilter filter= new IntentFilter("android.media.VOLUME_CHANGED_ACTION");
			context.registerReceiver(volumeReceiver, filter);
		} catch (Exception exc) {
		}
	}
	
	private void unregisterVolumeReceiver() {
		try {
			if (volumeReceiver!= null)
				context.unregisterReceiver(volumeReceiver);
		} catch (Exception exc) {
		}
	}
	
	public void toggleMute() {
		// The branch follows the actual stream volume, not the muted field. Muting saves the
		// current level first; unmuting restores it. Flags 0 change the volume without showing
		// system volume UI.
		if (isMuted()) {
			loadUnmuteBitmap();
			setImageBitmap(unmuteBitmap);
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume, 0);
		} else {
			loadMuteBitmap();
			setImageBitmap(muteBitmap);
			savedVolume= audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
		}
	}
	
	public void releaseBitmaps() {
		if (null!= unmuteBitmap) {
			// Each bitmap is nulled after recycling so the load methods decode a fresh one if it
			// is needed again.
			unmuteBitmap.recycle();
			unmuteBitmap= null;
		}
		if (null!= muteBitmap) {
			muteBitmap.recycle();
			muteBitmap= null;
		}
		unregisterVolumeReceiver();
	}
}
