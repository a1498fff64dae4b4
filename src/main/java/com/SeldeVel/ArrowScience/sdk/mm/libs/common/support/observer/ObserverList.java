/*
 * Lazily created list of observers that ignores null, keeps one entry per equal observer, and
 * turns any failure into a false result.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.common.support.observer;

import java.util.ArrayList;
import java.util.List;

public abstract class ObserverList {

    private List items;

    protected synchronized List getItems() {
        if (items == null) {
            items = new ArrayList();
        }
        return items;
    }

    public boolean add(Object observer) {
        if (observer == null) {
            return false;
        }
        try {
            List list = getItems();
            // An observer that is already present reports true without being added a second time.
            return list.contains(observer) ? true : list.add(observer);
        } catch (Throwable ignored) {
        }
        return false;
    }

    public boolean remove(Object observer) {
        if (observer == null) {
            return false;
        }
        try {
            List list = getItems();
            // Removes only the first equal entry, and returns false when the observer is absent.
            return list.remove(observer);
        } catch (Throwable ignored) {
        }
        return false;
    }
}
