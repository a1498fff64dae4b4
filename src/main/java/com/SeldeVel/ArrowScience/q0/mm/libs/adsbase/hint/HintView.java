/*
 * Builds the view a hint toast shows: a RelativeLayout holding one centred TextView with the hint
 * text. Its background is a nine-patch built from HintAssets, or plain black when that drawable
 * comes back null. The text is 16sp, yellow with a black shadow, with 10dp padding and the system
 * info icon on its left when that loads. Exceptions while setting the background or the icon are
 * swallowed, so the text is still added.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.hint;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.SeldeVel.ArrowScience.vendor.mm.libs.adsbase.res.HintAssets;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.image.BitmapLoader;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.util.DeviceInfo;

class HintView
  extends RelativeLayout
{
  HintView(Context paramContext, String paramString)
  {
    super(paramContext);
    try
    {
      NinePatchDrawable localNinePatchDrawable = BitmapLoader.loadNinePatch(paramContext, HintAssets.ninePatchImage(), HintAssets.ninePatchChunk());
      if (localNinePatchDrawable != null)
      {
        // setBackground only exists from API 16; older versions need setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < 16) {
          setBackgroundDrawable(localNinePatchDrawable);
        } else {
          setBackground(localNinePatchDrawable);
        }
      }
      else {
        // Used when the nine-patch cannot be loaded.
        setBackgroundColor(Color.BLACK);
      }
    }
    catch (Throwable localThrowable) {}
    DeviceInfo deviceInfo = DeviceInfo.getInstance(paramContext);
    TextView localTextView = new TextView(paramContext);
    localTextView.setText(paramString);
    localTextView.setTextSize(16.0F);
    localTextView.setTextColor(Color.parseColor("#ffcc00"));
    // The padding is converted from dp, so it scales with screen density.
    int i = deviceInfo.dpToPx(10);
    localTextView.setPadding(i, i, i, i);
    localTextView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
    // The shadow radius is converted to pixels, but the 1.0 x and y offsets are passed as raw
    // pixels.
    localTextView.setShadowLayer(deviceInfo.toPxFloat(1.0F), 1.0F, 1.0F, Color.BLACK);
    try
    {
      Drawable icon;
      // The getDrawable overload that takes a Theme exists from API 22; passing null loads the
      // drawable without a theme.
      if (Build.VERSION.SDK_INT < 22) {
        icon = paramContext.getResources().getDrawable(android.R.drawable.ic_dialog_info);
      } else {
        icon = paramContext.getResources().getDrawable(android.R.drawable.ic_dialog_info, null);
      }
      if (icon != null)
      {
        localTextView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
        // 18 is in raw pixels, not converted from dp like the padding.
        localTextView.setCompoundDrawablePadding(18);
      }
    }
    catch (Throwable localThrowable1) {}
    // Wrap content together with CENTER_IN_PARENT keeps the text centred at whatever size the
    // layout ends up.
    RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    localLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    addView(localTextView, localLayoutParams);
  }
}
