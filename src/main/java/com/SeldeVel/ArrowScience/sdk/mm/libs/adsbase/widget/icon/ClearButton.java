/*
 * Image button that shows the clear bitmap from RefreshImages, passing the platform
 * close-clear-cancel drawable id to BitmapImageView as its third argument.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.widget.icon;

import android.content.Context;

import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.resources.RefreshImages;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.widget.BitmapImageView;

public class ClearButton extends BitmapImageView {

  public ClearButton(Context context) {
    super(context, RefreshImages.getClearBitmap(), android.R.drawable.ic_menu_close_clear_cancel);
  }
}
