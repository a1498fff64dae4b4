/*
 * Represents one cached ad record keyed by a unit name and slot, gathering the content, campaign,
 * timing, app, install, counter and item-list parts. As a Cacheable it reports a key built from
 * the Md5.digest of the name and slot, computed once and reused, and a fixed validity period. It
 * serializes through AdJsonCodec, which fills the parts of an existing entry in place.
 */
package com.SeldeVel.ArrowScience.ads.libs.adsbase.model;

import java.util.Locale;

import com.SeldeVel.ArrowScience.sdk.mm.libs.common.crypto.Md5;
import com.SeldeVel.ArrowScience.vendor.mm.libs.common.prefs.Cacheable;

public final class AdEntry implements Cacheable {
    private String unitName = "" ;
    private int slot = 0 ;

    private AdContent content ;
    private AdCampaign campaign ;
    private AdTiming timing ;
    private AdAppInfo meta ;
    private AdInstallInfo install ;
    private AdCounter counter ;
    private AdItemList itemList ;

    private long loadTime = 0 ;

    private String cacheKey ;

    /**
     * Unit name and slot have no setters, so the memoized cache key stays consistent with them.
     */
    public AdEntry(final String unitName, final int slot) {
        this.unitName = unitName ;
        this.slot = slot ;
    }

    public final void setContent( final AdContent c ) {
        content = c ;
    }
    public final void setCampaign( final AdCampaign c ) {
        campaign = c ;
    }
    public final void setTiming( final AdTiming t ) {
        timing = t ;
    }
    public final void setInstall( final AdInstallInfo i ) {
        install = i ;
    }
    public final void setMeta( final AdAppInfo a ) {
        meta = a ;
    }
    public final void setCounter( final AdCounter c ) {
        counter = c ;
    }
    public final void setItemList( final AdItemList i ) {
        itemList = i ;
    }
    public final int getSlot( ) {
        return slot ;
    }
    public final String getUnitName( ) {
        return unitName ;
    }
    public final long getLoadTime( ) {
        return loadTime ;
    }
    /**
     * Package-private so only classes in this package, such as AdJsonCodec while parsing, can set
     * it.
     */
    final void setLoadTime( final long l ) {
        loadTime = l ;
    }
    public final AdTiming getTiming( ) {
        return timing ;
    }
    public final AdCampaign getCampaign( ) {
        return campaign ;
    }
    public final AdAppInfo getMeta( ) {
        return meta ;
    }
    public final AdInstallInfo getInstall( ) {
        return install ;
    }
    public final AdContent getContent( ) {
        return content ;
    }
    public final AdCounter getCounter( ) {
        return counter ;
    }
    public final AdItemList getItemList( ) {
        return itemList ;
    }

    @Override
    public final String getCacheKey( ) {

        return computeCacheKey( ) ;
    }

    /**
     * 31 days of 86,400,000 ms each is 2,678,400,000 ms; the L suffix keeps the product in long
     * arithmetic, since it exceeds the int maximum of 2,147,483,647.
     */
    @Override
    public final long getValidCacheTime_ms( ) {
        //31day
        return 86400000L * 31 ;
    }

    public final String computeCacheKey( ) {
        if( cacheKey == null ) {
            cacheKey = buildCacheKey( unitName, slot ) ;
        }
        return cacheKey ;
    }
    /**
     * Formats APP_<name>_<slot> with the default locale, e.g. unit banner and slot 3 give
     * APP_banner_3, and returns its Md5.digest; any throwable from either step falls through to
     * the second format call.
     */
    public static final String buildCacheKey( final String name, final int slot ) {
        try {
            return Md5.digest( String.format( Locale.getDefault( ), "APP_%s_%d", name, slot ) ) ;
        } catch( final Throwable e ) {
        }
        return String.format( Locale.getDefault( ), "", name, slot ) ;
    }
    @Override
    public final String serialize( ) {
        return AdJsonCodec.toJson( this ) ;
    }
    /**
     * Updates this entry in place; unit name and slot stay as constructed, and parts the codec
     * does not rebuild keep their previous values.
     */
    @Override
    public final boolean deserialize( final String s ) {
        return AdJsonCodec.fromJson( this, s ) ;
    }
    @Override
    public final String toString( ) {
        return super.toString( ) ;
    }
}
