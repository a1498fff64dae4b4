/*
 * Carries the campaign and creative identifiers with delay, priority and show-limit numbers;
 * AdJsonCodec rebuilds one only when an identifier is present, but writes the three numbers
 * whenever a campaign is set.
 */
package com.SeldeVel.ArrowScience.ads.libs.adsbase.model;

public final class AdCampaign {
    private String campaignId ;
    private String creativeId ;
    /**
     * AdJsonCodec uses 0 as the fallback for all three numbers, matching these initial values.
     */
    private long delayMs = 0 ;
    private int priority = 0 ;
    private int maxShows = 0 ;

    public final long getDelayMs( ) {
        return delayMs ;
    }
    public final void setPriority( final int priority ) {
        this.priority = priority ;
    }
    public final void setDelayMs( final long delayMs ) {
        this.delayMs = delayMs ;
    }
    public final void setCampaignId( final String campaignId ) {
        this.campaignId = campaignId ;
    }
    public final int getPriority( ) {
        return priority ;
    }
    public final void setMaxShows( final int maxShows ) {
        this.maxShows = maxShows ;
    }
    public final void setCreativeId( final String creativeId ) {
        this.creativeId = creativeId ;
    }
    public final String getCampaignId( ) {
        return campaignId ;
    }
    public final String getCreativeId( ) {
        return creativeId ;
    }
    public final int getMaxShows( ) {
        return maxShows ;
    }
    @Override
    public final String toString( ) {
        return super.toString( ) ;
    }
}
