package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.download;

import android.content.Context;
import android.content.IntentFilter;

import com.SeldeVel.ArrowScience.ads.mm.UI;
import com.SeldeVel.ArrowScience.ads.mm.libs.common.tools.ReceiverUtils;

/**
 * Registers at most one package-added receiver per process, on the application context.
 */
class PackageReceiverRegistrar
{
  private static UI receiver;

  /**
   * Synchronized together with the static field so two concurrent calls cannot register twice.
   * Skips when the receiver is already registered or was stored here before; failures are ignored.
   */
  static synchronized void register(Context paramContext)
  {
    if (paramContext != null)
    {
      try
      {
        Context localContext = paramContext.getApplicationContext();
        if ((localContext != null) && (!ReceiverUtils.isRegistered(localContext, UI.class)) && (receiver == null))
        {
          UI localUI = new UI();
          IntentFilter localIntentFilter = new IntentFilter("android.intent.action.PACKAGE_ADDED");
          // PACKAGE_ADDED intents carry a package: URI, so the filter needs this scheme to match
          // them.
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
