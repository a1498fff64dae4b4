/*
 * Holds the text, links, expire time and keywords of an ad entry's content, with the keyword list
 * created lazily; AdJsonCodec builds it from parsed fields and reads it back when writing.
 */
package com.SeldeVel.ArrowScience.ads.libs.adsbase.model;

import java.util.ArrayList;

public final class AdContent {
    private String title ;
    private String brand ;
    private String description ;
    private String store ;
    private String category ;
    private String imageUrl ;
    private String trackingUrl ;
    private String clickUrl ;
    /**
     * Raw list holding Strings; AdJsonCodec casts each element to String when writing.
     */
    private ArrayList keywords ;
    /**
     * AdJsonCodec always writes this value, including 0.
     */
    private long expireTime = 0 ;

    /**
     * Creates the list on first access so it never returns null; the caller gets the list itself,
     * and adding to it directly skips the duplicate check in addKeyword.
     */
    public final ArrayList getKeywords( ) {
        if( keywords == null ) {
            keywords = new ArrayList( ) ;
        }
        return keywords ;
    }
    public final void setExpireTime( final long expireTime ) {
        this.expireTime = expireTime ;
    }
    /**
     * Adds a keyword only if no equal one is already present, keeping first-seen order; adding a,
     * a, b in turn leaves a and b. A null keyword is accepted once.
     */
    public final void addKeyword( final String keyword ) {
        if( keywords == null ) {
            keywords = new ArrayList( ) ;
        }
        if( !keywords.contains( keyword ) ) {
            keywords.add( keyword ) ;
        }
    }
    public final void setTitle( final String title ) {
        this.title = title ;
    }
    public final void setBrand( final String brand ) {
        this.brand = brand ;
    }
    public final void setDescription( final String description ) {
        this.description = description ;
    }
    public final void setStore( final String store ) {
        this.store = store ;
    }
    public final void setCategory( final String category ) {
        this.category = category ;
    }
    public final void setImageUrl( final String imageUrl ) {
        this.imageUrl = imageUrl ;
    }
    public final void setTrackingUrl( final String trackingUrl ) {
        this.trackingUrl = trackingUrl ;
    }
    public final void setClickUrl( final String clickUrl ) {
        this.clickUrl = clickUrl ;
    }
    public final String getTitle( ) {
        return title ;
    }
    public final String getBrand( ) {
        return brand ;
    }
    public final String getDescription( ) {
        return description ;
    }
    public final String getStore( ) {
        return store ;
    }
    public final String getCategory( ) {
        return category ;
    }
    public final String getImageUrl( ) {
        return imageUrl ;
    }
    public final String getTrackingUrl( ) {
        return trackingUrl ;
    }
    public final String getClickUrl( ) {
        return clickUrl ;
    }
    public final long getExpireTime( ) {
        return expireTime ;
    }

    @Override
    public final String toString( ) {
        return super.toString( ) ;
    }
}
