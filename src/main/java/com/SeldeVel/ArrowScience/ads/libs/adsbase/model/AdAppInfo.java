/*
 * Holds the app details attached to an ad entry; AdJsonCodec fills it through the setters while
 * parsing and reads it back through the getters while writing.
 */
package com.SeldeVel.ArrowScience.ads.libs.adsbase.model;

import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.StringUtils;

public final class AdAppInfo {
    private String title ;
    private String name ;
    private String developer ;
    private String packageName ;
    private String storeUrl ;
    /**
     * AdJsonCodec writes the size only when it is 0 or more, so a negative size is lost on
     * serialization.
     */
    private long size = 0 ;
    /**
     * Public, so it can also be changed directly without setRating.
     */
    public int rating = 0 ;

    public final long getSize( ) {
        return size ;
    }
    public final void setRating( final int rating ) {
        this.rating = rating ;
    }
    public final void setSize( final long size ) {
        this.size = size ;
    }
    public final void setTitle( final String title ) {
        this.title = title ;
    }
    /**
     * Only a non-null result of StringUtils.trimToNull replaces the stored name; otherwise, and
     * when anything throws, the previous name stays.
     */
    public final void setName( final String name ) {
        try {
            final String n = StringUtils.trimToNull( name ) ;
            if( n != null ) {
                this.name = n ;
            }
        } catch( final Throwable e ) {
        }
    }
    public final void setDeveloper( final String developer ) {
        this.developer = developer ;
    }
    public final void setStoreUrl( final String storeUrl ) {
        this.storeUrl = storeUrl ;
    }
    public final void setPackageName( final String packageName ) {
        this.packageName = packageName ;
    }
    public final String getTitle( ) {
        return title ;
    }
    public final String getName( ) {
        return name ;
    }
    public final String getDeveloper( ) {
        return developer ;
    }
    public final String getStoreUrl( ) {
        return storeUrl ;
    }
    public final String getPackageName( ) {
        return packageName ;
    }
    public final int getRating( ) {
        return rating ;
    }

    /**
     * Returns Object's class-name-and-hash text, not the field values.
     */
    @Override
    public final String toString( ) {
        return super.toString( ) ;
    }
}
