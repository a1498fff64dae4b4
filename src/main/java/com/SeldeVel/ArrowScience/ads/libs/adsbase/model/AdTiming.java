/*
 * Holds a label with start and end times for an ad entry; AdJsonCodec writes both times whenever
 * it is set but restores the object only when the label is non-null or the end time is above 0.
 */
package com.SeldeVel.ArrowScience.ads.libs.adsbase.model;

public final class AdTiming {
    private long startTime ;
    private String label ;
    private long endTime = 0 ;

    public final long getStartTime( ) {
        return startTime ;
    }
    public final void setStartTime( final long startTime ) {
        this.startTime = startTime ;
    }
    public final void setLabel( final String label ) {
        this.label = label ;
    }
    public final long getEndTime( ) {
        return endTime ;
    }
    public final void setEndTime( final long endTime ) {
        this.endTime = endTime ;
    }
    public final String getLabel( ) {
        return label ;
    }

    @Override
    public final String toString( ) {
        return super.toString( ) ;
    }
}
