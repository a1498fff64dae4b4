package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.slot;

import java.io.Serializable;

/**
 * Renderer of a slot, handed from the slot to the web view that shows it.
 */
public interface AdSlotCallback extends Serializable {
}
