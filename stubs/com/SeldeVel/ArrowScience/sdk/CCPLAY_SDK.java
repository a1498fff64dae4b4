package com.SeldeVel.ArrowScience.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the outside CCPLAY SDK that ads.Load.show turns on (no registry serves it). It only
 * records that it was asked.
 */
public class CCPLAY_SDK {

	/** How many times show was called. */
	public static int shown = 0;

	public static void show(Context context) {
		shown++;
		Log.i("CCPLAY_SDK", "show");
	}
}
