/*
 * Contract for models that turn their state into text with saveState, rebuild it with loadState,
 * and report through isStateValid whether that state holds.
 */
package com.SeldeVel.ArrowScience.sdk.mm.libs.common.storage.core.model;

/**
 * A model that saves its state as text and loads it back.
 */
public interface Persistable {

    String saveState();

    boolean isStateValid();

    void loadState(String state);
}
