/*
 * Pairs a show limit with a running total of shows; AdJsonCodec always creates one when parsing
 * and writes both values whenever one is set.
 */
package com.SeldeVel.ArrowScience.ads.libs.adsbase.model;

public class AdCounter {

    private long totalShows ;
    private int limit ;

    public final long getTotalShows( ) {
        return totalShows ;
    }
    public final void setLimit( final int limit ) {
        this.limit = limit ;
    }
    public final void setTotalShows( final long totalShows ) {
        this.totalShows = totalShows ;
    }
    public final int getLimit( ) {
        return limit ;
    }

}
