/*
 * Holds one mutable static string that other code reads and may overwrite.
 */
package com.SeldeVel.ArrowScience.sdk.mm.video.controls;

public class VideoConstants {

	/** The key sent with the request of an ad whose video is not cached yet. */
	public static String requestMode = "";
}
