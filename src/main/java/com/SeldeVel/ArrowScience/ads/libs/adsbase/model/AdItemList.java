/*
 * Groups AdItem objects under one timestamp; AdJsonCodec fills it through addItem and reads it
 * through getItems.
 */
package com.SeldeVel.ArrowScience.ads.libs.adsbase.model;

import java.util.ArrayList;
import java.util.List;

public class AdItemList {
    private List items ;
    private long timestamp = 0 ;

    public final long getTimestamp( ) {
        return timestamp ;
    }
    public final void setTimestamp( final long timestamp ) {
        this.timestamp = timestamp ;
    }
    // replaces an existing item of the same type
    public final synchronized void addItem( final AdItem item ) {
        if( items == null ) {
            items = new ArrayList( ) ;
        }
        if( item != null ) {
            try {
                int oldIndex = -1 ;
                for( int n = 0 ; n < items.size( ) ; n++ ) {
                    final AdItem a = (AdItem) items.get( n ) ;
                    oldIndex = a.getItemType( ) == item.getItemType( ) ? n : oldIndex ;
                }
                if( oldIndex >= 0 && oldIndex < items.size( ) ) {
                    items.remove( oldIndex ) ;
                }
                items.add( item ) ;
            } catch( final Throwable e ) {
            }
        }
    }
    /**
     * Returns the list itself, created on first use; adding through it skips the type replacement
     * of addItem.
     */
    public final List getItems( ) {
        if( items == null ) {
            items = new ArrayList( ) ;
        }
        return items ;
    }
    @Override
    public final String toString( ) {
        return super.toString( ) ;
    }
}
