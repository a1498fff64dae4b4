/*
 * Converts an AdEntry to and from one flat JSON object using org.json and the JsonUtils helpers.
 * fromJson parses the text and rejects it unless two leading integers are non-negative. It then
 * rebuilds the parts in a fixed order and attaches each to the given entry, while toJson walks the
 * same parts and puts their values into one object. Both catch every Throwable, so fromJson
 * reports failure as false and toJson as null, with a few inner try blocks letting single steps
 * fail without stopping the rest.
 */
package com.SeldeVel.ArrowScience.ads.libs.adsbase.model;

import org.json.JSONArray;
import org.json.JSONObject;

import com.SeldeVel.ArrowScience.q0.mm.libs.common.util.JsonUtils;

public class AdJsonCodec {
    /**
     * Returns false at once for a null string, a null result from JsonUtils.parseObject or a
     * failed integer check, before obj is touched; otherwise parts are set on obj as they are
     * built, so a throw in a later block returns false with the earlier parts already replaced.
     */
    public static final boolean fromJson( final AdEntry obj, final String json ) {
        if( json == null )
            return false ;
        boolean b = false ;
        try {
            final JSONObject js = JsonUtils.parseObject( json ) ;
            if( js == null )
                return false ;
            // Both lookups fall back to -1, so the check below fails whenever either yields it,
            // e.g. slot 2 with fillrate -1 returns false; slot is only checked here and never
            // copied into obj.
            final int slot = JsonUtils.optInt( js, "", -1 ) ;
            final int fillrate = JsonUtils.optInt( js, "", -1 ) ;
            if( slot < 0 || fillrate < 0 ) {
                return false ;
            }
            // In its own try, so a failure setting the load time does not abort the parse.
            try {
                obj.setLoadTime( JsonUtils.optLong( js, "", 0 ) ) ;
            } catch( final Throwable e ) {
            }
            {
                final String t1 = JsonUtils.optString( js, "", null ) ;
                final String t2 = JsonUtils.optString( js, "", null ) ;
                final String t3 = JsonUtils.optString( js, "", null ) ;
                final String t4 = JsonUtils.optString( js, "", null ) ;
                final String t5 = JsonUtils.optString( js, "", null ) ;
                final int t6 = JsonUtils.optInt( js, "", 0 ) ;
                final long t7 = JsonUtils.optLong( js, "", 0 ) ;
                // An AdAppInfo is built only when a text field is non-null or the rating is above
                // 0; a size alone does not qualify, and obj then keeps its current meta.
                if( t1 != null || t2 != null || t3 != null || t5 != null ||
                    t4 != null || t6 > 0 ) {
                    final AdAppInfo a = new AdAppInfo( ) ;
                    a.setTitle( t1 ) ;
                    a.setPackageName( t2 ) ;
                    a.setDeveloper( t3 ) ;
                    a.setName( t4 ) ;
                    a.setStoreUrl( t5 ) ;
                    a.setSize( t7 ) ;
                    a.setRating( t6 ) ;
                    obj.setMeta( a ) ;
                }
            }
            {
                final String t1 = JsonUtils.optString( js, "", null ) ;
                final String t2 = JsonUtils.optString( js, "", null ) ;
                final String t5 = JsonUtils.optString( js, "", null ) ;
                final String t6 = JsonUtils.optString( js, "", null ) ;
                final String t7 = JsonUtils.optString( js, "", null ) ;
                final String t8 = JsonUtils.optString( js, "", null ) ;
                final String t9 = JsonUtils.optString( js, "", null ) ;
                final long t10 = JsonUtils.optLong( js, "", 0 ) ;
                final String t11 = JsonUtils.optString( js, "", null ) ;
                final JSONArray t12 = JsonUtils.optJSONArray( js, "", null ) ;
                // Content needs a non-null text field or a non-empty keyword array; an expire time
                // alone, like the size above, leaves obj's current content in place.
                if( t1 != null || t2 != null || t5 != null || t6 != null ||
                    t7 != null || t8 != null || t9 != null ||
                    t11 != null || ( t12 != null && t12.length( ) > 0 ) ) {
                    final AdContent c = new AdContent( ) ;
                    c.setCategory( t1 ) ;
                    c.setStore( t2 ) ;
                    c.setBrand( t5 ) ;
                    c.setImageUrl( t6 ) ;
                    c.setTitle( t7 ) ;
                    c.setDescription( t8 ) ;
                    c.setTrackingUrl( t9 ) ;
                    c.setExpireTime( t10 ) ;
                    c.setClickUrl( t11 ) ;
                    // Keyword entries read as null are skipped and addKeyword drops repeats, so
                    // entries a, a, b give keywords a and b.
                    if( t12 != null && t12.length( ) > 0 ) {
                        for( int n = 0 ; n < t12.length( ) ; n++ ) {
                            String t = JsonUtils.optStringAt( t12, n, null ) ;
                            if( t != null ) {
                                c.addKeyword( t ) ;
                            }
                        }
                    }
                    obj.setContent( c ) ;
                }
            }
            {
                final String t0 = JsonUtils.optString( js, "", null ) ;
                final String t1 = JsonUtils.optString( js, "", null ) ;
                final int t2 = JsonUtils.optInt( js, "", 0 ) ;
                final long t3 = JsonUtils.optLong( js, "", 0 ) ;
                final int t4 = JsonUtils.optInt( js, "", 0 ) ;
                // Only the two identifiers decide; a priority of 5 with both ids missing is
                // discarded and obj keeps its previous campaign.
                if( t0 != null || t1 != null ) {
                    final AdCampaign c = new AdCampaign( ) ;
                    c.setCampaignId( t0 ) ;
                    c.setCreativeId( t1 ) ;
                    c.setMaxShows( t2 ) ;
                    c.setDelayMs( t3 ) ;
                    c.setPriority( t4 ) ;
                    obj.setCampaign( c ) ;
                }
            }
            {
                // Unlike the blocks above, install info is always replaced with a fresh object, so
                // installed state, version and the checked flag, which the codec never stores,
                // return to their defaults.
                final AdInstallInfo inf = new AdInstallInfo( ) ;
                inf.setBlocked( JsonUtils.optBoolean( js, "", false ) ) ;
                inf.setDismissed( JsonUtils.optBoolean( js, "", false ) ) ;
                inf.setClickable( JsonUtils.optBoolean( js, "", false ) ) ;
                inf.setPreferred( JsonUtils.optBoolean( js, "", false ) ) ;
                inf.setCheckTime( JsonUtils.optLong( js, "", 0 ) ) ;
                obj.setInstall( inf ) ;
            }
            {
                final String label = JsonUtils.optString( js, "", null ) ;
                final long end = JsonUtils.optLong( js, "", 0 ) ;
                final long start = JsonUtils.optLong( js, "", 0 ) ;
                // A start time alone is not kept: end 0, start 1000 and no label leave obj's
                // timing unchanged.
                if( label != null || end > 0 ) {
                    final AdTiming t = new AdTiming( ) ;
                    t.setLabel( label ) ;
                    t.setEndTime( end ) ;
                    t.setStartTime( start ) ;
                    obj.setTiming( t ) ;
                }
            }
            {
                // The counter is always replaced, falling back to 0 for each value.
                final int t0 = JsonUtils.optInt( js, "", 0 ) ;
                final long t1 = JsonUtils.optLong( js, "", 0 ) ;
                final AdCounter c = new AdCounter( ) ;
                c.setLimit( t0 ) ;
                c.setTotalShows( t1 ) ;
                obj.setCounter( c ) ;
            }
            {
                final long timestamp = JsonUtils.optLong( js, "", 0 ) ;
                final JSONArray t2 = JsonUtils.optJSONArray( js, "", null ) ;
                // Replaced only for a non-empty array; the list is attached before it is filled,
                // so if an element throws, obj keeps the items added so far while fromJson returns
                // false.
                if( t2 != null && t2.length( ) > 0 ) {
                    final AdItemList v = new AdItemList( ) ;
                    v.setTimestamp( timestamp ) ;
                    obj.setItemList( v ) ;
                    for( int n = 0 ; n < t2.length( ) ; n++ ) {
                        final JSONObject t = JsonUtils.optJSONObjectAt( t2, n, null ) ;
                        if( t == null ) {
                            continue ;
                        }
                        final String label = JsonUtils.optString( t, "", null ) ;
                        final int itemType = JsonUtils.optInt( t, "", -1 ) ;
                        final int weight = JsonUtils.optInt( t, "", -1 ) ;
                        // With fallbacks of -1, an element becomes an item only if it has a label,
                        // a type of 0 or more, or a weight above 0; addItem then lets a later
                        // element of the same type replace an earlier one.
                        if( label != null || itemType >= 0 || weight > 0 ) {
                            final AdItem it = new AdItem( ) ;
                            it.setLabel( label ) ;
                            it.setItemType( itemType ) ;
                            it.setWeight( weight ) ;
                            v.addItem( it ) ;
                        }
                    }
                }
            }
            // Reached only when nothing above threw outside the load-time try, which is the one
            // step here allowed to fail.
            b = true ;
        } catch( final Throwable e ) {
        }
        return b ;
    }
    /**
     * Returns null if anything outside the two inner try blocks throws, for example when obj is
     * null; otherwise the text of one object with the unit name, slot and load time followed by
     * each non-null part.
     */
    public static final String toJson( final AdEntry obj ) {
        String r = null ;
        try {
            final JSONObject js = new JSONObject( ) ;
            js.put( "", obj.getUnitName( ) ) ;
            js.put( "", obj.getSlot( ) ) ;
            js.put( "", obj.getLoadTime( ) ) ;
            {
                // Strings go in only when non-null; the rating is always written and the size only
                // when 0 or more, so a size of -1 is left out.
                final AdAppInfo a = obj.getMeta( ) ;
                if( a != null ) {
                    if( a.getTitle( ) != null )
                        js.put( "", a.getTitle( ) ) ;
                    if( a.getName( ) != null )
                        js.put( "", a.getName( ) ) ;
                    if( a.getPackageName( ) != null )
                        js.put( "", a.getPackageName( ) ) ;
                    if( a.getDeveloper( ) != null )
                        js.put( "", a.getDeveloper( ) ) ;
                    if( a.getStoreUrl( ) != null )
                        js.put( "", a.getStoreUrl( ) ) ;
                    js.put( "", a.getRating( ) ) ;
                    if( a.getSize( ) >= 0 )
                        js.put( "", a.getSize( ) ) ;
                }
            }
            {
                final AdContent c = obj.getContent( ) ;
                if( c != null ) {
                    if( c.getCategory( ) != null )
                        js.put( "", c.getCategory( ) ) ;
                    if( c.getStore( ) != null )
                        js.put( "", c.getStore( ) ) ;
                    if( c.getBrand( ) != null )
                        js.put( "", c.getBrand( ) ) ;
                    if( c.getImageUrl( ) != null )
                        js.put( "", c.getImageUrl( ) ) ;
                    if( c.getTitle( ) != null )
                        js.put( "", c.getTitle( ) ) ;
                    if( c.getDescription( ) != null )
                        js.put( "", c.getDescription( ) ) ;
                    if( c.getTrackingUrl( ) != null )
                        js.put( "", c.getTrackingUrl( ) ) ;
                    if( c.getClickUrl( ) != null )
                        js.put( "", c.getClickUrl( ) ) ;
                    js.put( "", c.getExpireTime( ) ) ;
                    // Keyword errors are caught here so they drop only the keyword array, not the
                    // whole result; null keywords are skipped and an empty list writes nothing.
                    try {
                        if( c.getKeywords( ) != null && c.getKeywords( ).size( ) > 0 ) {
                            final JSONArray arr = new JSONArray( ) ;
                            for( int n = 0 ; n < c.getKeywords( ).size( ) ; n++ ) {
                                final String t = (String) c.getKeywords( ).get( n ) ;
                                if( t == null )
                                    continue ;
                                arr.put( t ) ;
                            }
                            js.put( "", arr ) ;
                        }
                    } catch( final Throwable e ) {
                    }
                }
            }
            {
                final AdCampaign c = obj.getCampaign( ) ;
                if( c != null ) {
                    // The numbers are written whenever a campaign exists, but fromJson rebuilds it
                    // only if an id is present, so a campaign with both ids null does not come
                    // back on reading.
                    if( c.getCreativeId( ) != null )
                        js.put( "", c.getCreativeId( ) ) ;
                    js.put( "", c.getMaxShows( ) ) ;
                    if( c.getCampaignId( ) != null )
                        js.put( "", c.getCampaignId( ) ) ;
                    js.put( "", c.getPriority( ) ) ;
                    js.put( "", c.getDelayMs( ) ) ;
                }
            }
            {
                final AdInstallInfo inf = obj.getInstall( ) ;
                if( inf != null ) {
                    // Only the four flags and the check time are stored, so after a round trip
                    // installed state and version stay at their defaults until checkInstalled
                    // runs.
                    js.put( "", inf.isClickable( ) ) ;
                    js.put( "", inf.isPreferred( ) ) ;
                    js.put( "", inf.isBlocked( ) ) ;
                    js.put( "", inf.isDismissed( ) ) ;
                    js.put( "", inf.getCheckTime( ) ) ;
                }
            }
            {
                final AdTiming t = obj.getTiming( ) ;
                if( t != null ) {
                    if( t.getLabel( ) != null )
                        js.put( "", t.getLabel( ) ) ;
                    // Both times are always written; on reading, timing comes back only with a
                    // label or an end time above 0.
                    js.put( "", t.getEndTime( ) ) ;
                    js.put( "", t.getStartTime( ) ) ;
                }
            }
            {
                final AdCounter c = obj.getCounter( ) ;
                if( c != null ) {
                    js.put( "", c.getLimit( ) ) ;
                    js.put( "", c.getTotalShows( ) ) ;
                }
            }
            {
                // Its own try means a failure among the items loses only the item data, not the
                // rest of the object.
                try {
                    final AdItemList v = obj.getItemList( ) ;
                    if( v != null ) {
                        js.put( "", v.getTimestamp( ) ) ;
                        if( v.getItems( ) != null && v.getItems( ).size( ) > 0 ) {
                            final JSONArray arr = new JSONArray( ) ;
                            for( int n = 0 ; n < v.getItems( ).size( ) ; n++ ) {
                                // Null items are skipped, and the array is added only when at
                                // least one item produced an object.
                                final AdItem t = (AdItem) v.getItems( ).get( n ) ;
                                if( t == null )
                                    continue ;
                                final JSONObject o = new JSONObject( ) ;
                                o.put( "", t.getLabel( ) ) ;
                                o.put( "", t.getItemType( ) ) ;
                                o.put( "", t.getWeight( ) ) ;
                                arr.put( o ) ;
                            }
                            if( arr.length( ) > 0 ) {
                                js.put( "", arr ) ;
                            }
                        }
                    }
                } catch( final Throwable e ) {
                }
            }
            r = js.toString( ) ;
        } catch( final Throwable e ) {
        }
        return r ;
    }
}
