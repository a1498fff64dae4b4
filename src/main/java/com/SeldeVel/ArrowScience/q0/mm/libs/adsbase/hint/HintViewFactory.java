/*
 * Creates hint toasts behind the ToastApi interface, showing either a HintView or plain text. In
 * compat mode a CustomToast is used, and gravity and offsets are always applied. Otherwise a
 * SystemToast is used, and gravity is set only when it is not exactly Gravity.BOTTOM. As a result,
 * the 64dp offset of the bottom helpers takes effect only in compat mode. Each builder returns
 * null if anything throws.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.hint;

import android.content.Context;
import android.view.Gravity;

import com.SeldeVel.ArrowScience.sdk.mm.libs.common.support.toast.core.CustomToast;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.support.toast.core.SystemToast;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.support.toast.core.ToastApi;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.util.DisplayUtils;
import com.SeldeVel.ArrowScience.vendor.mm.libs.common.util.PlatformUtils;

public class HintViewFactory
{
  public static ToastApi createBottomHint(Context paramContext, String text, int duration)
  {
    // Lifted 64dp off the bottom edge.
    return createHint(paramContext, text, duration, Gravity.BOTTOM, 0, DisplayUtils.dipToPx(paramContext, 64.0F));
  }
  
  /**
   * The text-only counterpart of createBottomHint, with the same 64dp offset.
   */
  public static ToastApi createBottomTextHint(Context paramContext, String text, int duration)
  {
    return createTextHint(paramContext, text, duration, Gravity.BOTTOM, 0, DisplayUtils.dipToPx(paramContext, 64.0F));
  }
  
  public static ToastApi createCenterHint(Context paramContext, String text, int duration)
  {
    return createHint(paramContext, text, duration, Gravity.CENTER, 0, 0);
  }
  
  /**
   * The HintView is built with the application context, while the toast object gets the caller's
   * Context.
   */
  public static ToastApi createHint(Context paramContext, String text, int duration, int gravity, int xOffset, int yOffset)
  {
    ToastApi localToast = null;
    try
    {
      if (PlatformUtils.isCompatMode()) {
        localToast = new CustomToast(paramContext).setView(new HintView(paramContext.getApplicationContext(), text)).setDuration(duration).setGravity(gravity, xOffset, yOffset);
      } else if (gravity == Gravity.BOTTOM) {
        localToast = new SystemToast(paramContext).setView(new HintView(paramContext.getApplicationContext(), text)).setDuration(duration);
      } else {
        localToast = new SystemToast(paramContext).setView(new HintView(paramContext.getApplicationContext(), text)).setGravity(gravity, xOffset, yOffset).setDuration(duration);
      }
    }
    catch (Throwable localThrowable) {}
    return localToast;
  }
  
  /**
   * Uses the same branching as createHint, but the toast shows text passed through setText instead
   * of a HintView.
   */
  public static ToastApi createTextHint(Context paramContext, String text, int duration, int gravity, int xOffset, int yOffset)
  {
    ToastApi localToast = null;
    try
    {
      if (PlatformUtils.isCompatMode()) {
        localToast = new CustomToast(paramContext).setText(text).setDuration(duration).setGravity(gravity, xOffset, yOffset);
      } else if (gravity == Gravity.BOTTOM) {
        localToast = new SystemToast(paramContext).setText(text).setDuration(duration);
      } else {
        localToast = new SystemToast(paramContext).setText(text).setDuration(duration).setGravity(gravity, xOffset, yOffset);
      }
    }
    catch (Throwable localThrowable) {}
    return localToast;
  }
  
  /**
   * Top edge with no offset, applied in both modes.
   */
  public static ToastApi createTopHint(Context paramContext, String text, int duration)
  {
    return createHint(paramContext, text, duration, Gravity.TOP, 0, 0);
  }
}
