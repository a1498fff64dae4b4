/*
 * Wraps an AdWebContainer for one JsScreenSlot in a title-less Dialog, sizes and places it by the
 * slot, and starts loading the slot's path before the caller shows the dialog.
 */
package com.SeldeVel.ArrowScience.sdk.ads.libs.adsbase.webview.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;

import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model.JsScreenSlot;
import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.webview.AdWebContainer;

/**
 * Builds the dialog that shows a screen slot's page at the slot's size and gravity.
 */
public class DialogFactory {

	public static Dialog create(Context context, JsScreenSlot slot) {
		Dialog dialog = new Dialog(context);
		// The no-title feature has to be requested before setContentView, because the window
		// refuses feature requests once content is set.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		AdWebContainer container = new AdWebContainer(context, null, slot, null, null, null);
		// The slot's resolved width and height become the layout size of the container's view
		// inside the dialog.
		dialog.setContentView(container.getCurrentView(), new ViewGroup.LayoutParams(
				slot.resolveWidth(context), slot.resolveHeight(context)));
		dialog.getWindow().setGravity(slot.getGravity());
		container.loadUrl(slot.getPath());
		return dialog;
	}
}
