package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.hint;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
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
    // If the background fails, the hint still shows its text on no set background.
    try
    {
      NinePatchDrawable localNinePatchDrawable = BitmapLoader.loadNinePatch(paramContext, HintAssets.ninePatchImage(), HintAssets.ninePatchChunk());
      if (localNinePatchDrawable != null)
      {
        // setBackground only exists from API 16.
        if (Build.VERSION.SDK_INT < 16) {
          setBackgroundDrawable(localNinePatchDrawable);
        } else {
          setBackground(localNinePatchDrawable);
        }
      }
      else {
        // Opaque black (0xFF000000), used when the nine-patch cannot be loaded.
        setBackgroundColor(-16777216);
      }
    }
    catch (Throwable localThrowable) {}
    Object localObject = DeviceInfo.getInstance(paramContext);
    TextView localTextView = new TextView(paramContext);
    localTextView.setText(paramString);
    localTextView.setTextSize(16.0F);
    localTextView.setTextColor(Color.parseColor("#ffcc00"));
    int i = ((DeviceInfo)localObject).dpToPx(10);
    localTextView.setPadding(i, i, i, i);
    // 19 is Gravity.CENTER_VERTICAL (16) | LEFT (3).
    localTextView.setGravity(19);
    localTextView.setShadowLayer(((DeviceInfo)localObject).toPxFloat(1.0F), 1.0F, 1.0F, -16777216);
    try
    {
      // The getDrawable overload with a Theme argument only exists from API 22.
      if (Build.VERSION.SDK_INT < 22) {
        localObject = paramContext.getResources().getDrawable(android.R.drawable.ic_dialog_info);
      } else {
        localObject = paramContext.getResources().getDrawable(android.R.drawable.ic_dialog_info, null);
      }
      if (localObject != null)
      {
        localTextView.setCompoundDrawablesWithIntrinsicBounds((Drawable)localObject, null, null, null);
        localTextView.setCompoundDrawablePadding(18);
      }
    }
    catch (Throwable localThrowable1) {}
    // -2 is WRAP_CONTENT, and rule 13 is CENTER_IN_PARENT.
    RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
    localLayoutParams.addRule(13);
    addView(localTextView, localLayoutParams);
  }
}
