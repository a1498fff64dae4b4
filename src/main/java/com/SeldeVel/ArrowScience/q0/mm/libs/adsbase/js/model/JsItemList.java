/*
 * Serializable, named, ordered list of JsAdSlot. Items are appended in order and read back by
 * position, and getItem throws IndexOutOfBoundsException for an index outside the list.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.model;

import java.io.Serializable;
import java.util.ArrayList;

public class JsItemList implements Serializable {

    private ArrayList<JsAdSlot> items = new ArrayList<>();

    private String name;

    public JsAdSlot getItem(int index) {
        return items.get(index);
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean addItem(JsAdSlot adSlot){
        return this.items.add(adSlot);
    }
}
