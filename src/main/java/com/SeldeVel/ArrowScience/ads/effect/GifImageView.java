/*
 * Playing a GIF involves a GifDecoder, a BitmapLoadThread and the main thread, which share
 * volatile fields. setGifImage creates the decoder and the handler and starts the loader thread.
 * The thread stores frames in currentFrame and calls invalidateView, which posts this view to the
 * main thread, where run shows the latest frame. release clears running and the handler and
 * releases the decoder; paused follows the window's visibility.
 */
package com.SeldeVel.ArrowScience.ads.effect;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

/**
 * ImageView that plays a GIF. A BitmapLoadThread takes the frames from the decoder and the view
 * shows each one on the main thread through mainHandler.
 */
public class GifImageView extends ImageView implements Runnable {
	GifDecoder decoder= null;
	volatile boolean running= false;
	volatile boolean paused= false;
	volatile Bitmap currentFrame= null;
	volatile Handler mainHandler= null;

	public GifImageView(Context context) {
		super(context);
	}

	/** Stops any GIF being played and plays this one. */
	public void setGifImage(byte[] data) {
		// Stops and releases the previous decoder first; null data then leaves the view with
		// nothing playing.
		release();
		if (data == null) {
			return;
		}
		decoder= new GifDecoder(data);
		// Created anew because release set it to null.
		mainHandler= new Handler(Looper.getMainLooper());
		running= true;
		new BitmapLoadThread(this).start();
	}

	public void release() {
		running= false;
		mainHandler= null;
		if (decoder != null) {
			decoder.release();
		}
	}

	void invalidateView() {
		// Copied into a local, because release may clear the field between the null check and the
		// post.
		Handler handler= mainHandler;
		if (handler != null) {
			handler.post(this);
		}
	}

	/** Shows the latest frame. */
	@Override
	public void run() {
		if (currentFrame != null) {
			setImageBitmap(currentFrame);
		}
	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		// Any visibility other than VISIBLE counts as paused.
		paused= visibility != VISIBLE;
	}
}
