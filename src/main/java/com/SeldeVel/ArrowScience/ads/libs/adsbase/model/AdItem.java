/*
 * One labeled, typed, weighted element of an AdItemList; AdItemList.addItem treats itemType as the
 * identity, and AdJsonCodec uses -1 as the fallback for type and weight when reading.
 */
package com.SeldeVel.ArrowScience.ads.libs.adsbase.model;

public class AdItem {
    private String label ;
    private int itemType ;
    private int weight ;

    public final String getLabel( ) {
        return label ;
    }
    public final void setItemType( final int itemType ) {
        this.itemType = itemType ;
    }
    public final void setLabel( final String label ) {
        this.label = label ;
    }
    public final int getItemType( ) {
        return itemType ;
    }
    public final void setWeight( final int weight ) {
        this.weight = weight ;
    }
    public final int getWeight( ) {
        return weight ;
    }
}
