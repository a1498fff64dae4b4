/*
 * Callbacks a refresh header receives for each pull-to-refresh state and on completion.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.widget;

public interface RefreshHeader {
  void reset();

  void pullToRefresh();

  void releaseToRefresh();

  void refreshing();

  void onComplete();

}
