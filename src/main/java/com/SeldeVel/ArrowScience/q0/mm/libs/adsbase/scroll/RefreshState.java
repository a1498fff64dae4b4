/*
 * Pull-to-refresh lifecycle: idle, dragging, past the threshold, and actively refreshing.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.scroll;

public enum RefreshState {
  RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
}
