/*
 * Registers a PackageAddedReceiver at most once on the application context, for package-added
 * broadcasts that use the package data scheme. Registration is skipped when ComponentUtils reports
 * the receiver is already present or the static field is set. The method is synchronized, so
 * concurrent callers cannot both register.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.download;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.SeldeVel.ArrowScience.ads.PackageAddedReceiver;
import com.SeldeVel.ArrowScience.sdk.mm.libs.common.device.ComponentUtils;

class PackageReceiverRegistrar
{
  /**
   * Set only after registerReceiver succeeds and never cleared here, so later calls do nothing.
   */
  private static PackageAddedReceiver receiver;

  static synchronized void register(Context paramContext)
  {
    if (paramContext != null)
    {
      try
      {
        Context localContext = paramContext.getApplicationContext();
        if ((localContext != null) && (!ComponentUtils.hasReceiver(localContext, PackageAddedReceiver.class)) && (receiver == null))
        {
          PackageAddedReceiver localUI = new PackageAddedReceiver();
          IntentFilter localIntentFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
          // Package-added broadcasts carry a package: URI, so the filter must name that scheme to
          // match them.
          localIntentFilter.addDataScheme("package");
          localContext.registerReceiver(localUI, localIntentFilter);
          receiver = localUI;
        }
      }
      catch (Throwable localThrowable)
      {
      }
    }
  }
}
