/*
 * Holds one decoded Movie and a play position. Each nextResult call draws the frame at that
 * position into a new bitmap and moves the position on by 100 ms, wrapping at the movie's
 * duration. The methods are synchronized, so release from one thread cannot clear the movie while
 * another thread is drawing.
 */
package com.SeldeVel.ArrowScience.ads.effect;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;

/**
 * Decodes a GIF through android.graphics.Movie and hands out its frames in turn. Status 0 is an
 * animation, 1 a single picture and 2 data that did not decode.
 */
@SuppressWarnings("deprecation")
class GifDecoder {
	/**
	 * A fixed 100 ms step, which gives ten frames per second whatever timing the GIF itself holds.
	 */
	private static final int FRAME_MS= 100;

	private Movie movie;
	private int time= 0;

	GifDecoder(byte[] data) {
		// decodeByteArray returns null for data it cannot read; getStatus then reports 2 and
		// nextResult returns null.
		movie= Movie.decodeByteArray(data, 0, data.length);
	}

	synchronized int getStatus() {
		if (movie == null) {
			return 2;
		}
		return movie.duration() == 0 ? 1 : 0;
	}

	/** The frame at the current time, which then moves on by one frame; null once released. */
	synchronized DecodeResult nextResult() {
		if (movie == null) {
			return null;
		}
		// Math.max(1, …) keeps the bitmap at least 1×1 when the movie reports a zero width or
		// height.
		Bitmap frame= Bitmap.createBitmap(Math.max(1, movie.width()), Math.max(1, movie.height()),
				Bitmap.Config.ARGB_8888);
		movie.setTime(time);
		movie.draw(new Canvas(frame), 0, 0);
		DecodeResult result= new DecodeResult();
		result.bitmap= frame;
		result.delayMs= FRAME_MS;
		// Wraps the position at the duration: for a 250 ms movie it runs 0, 100, 200, 50, 150. A
		// still picture has duration 0 and stays at 0.
		time= movie.duration() == 0 ? 0 : (time + FRAME_MS) % movie.duration();
		return result;
	}

	synchronized void release() {
		movie= null;
	}
}
