/*
 * Mutable pair of counts for one ad id. The fields are package-private so that PageCache can read
 * them directly. The setters change only the in-memory values until PageCache.update stores them.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.core.cache3;

public class PageCacheEntry {

    final String id;
    int shownCount;
    int clickCount;

    PageCacheEntry(String id, int shownCount, int clickCount) {
        this.id = id;
        this.shownCount = shownCount;
        this.clickCount = clickCount;
    }

    public void setShownCount(int shownCount) {
        this.shownCount = shownCount;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }
}
