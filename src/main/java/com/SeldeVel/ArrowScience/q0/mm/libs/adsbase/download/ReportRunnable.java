/*
 * Shows the message as a bottom text hint built by HintViewFactory from the owning HintReporter's
 * appContext, passing 1 as the third argument.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.download;

import com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.hint.HintViewFactory;

class ReportRunnable
  implements Runnable
{
  final HintReporter owner;
  final String message;

  ReportRunnable(HintReporter paramHintReporter, String paramString)
  {
    this.owner = paramHintReporter;
    this.message = paramString;
  }

  @Override
  public void run()
  {
    HintViewFactory.createBottomTextHint(this.owner.appContext, this.message, 1).show();
  }
}
