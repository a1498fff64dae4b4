/*
 * Package-private callback that gets the ad id once a URL banner page finishes loading.
 */
package com.SeldeVel.ArrowScience.banner;

interface StatusCallback {
    void onUrlLoaded(int adId);
}
