/*
 * Public callback that gets the ad id once an HTML banner page finishes loading.
 */
package com.SeldeVel.ArrowScience.banner;

public interface StatusListener {
    void onHtmlLoaded(int adId);
}
