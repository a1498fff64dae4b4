package com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.display.core.event;

import java.io.Serializable;

/**
 * Listener a slot carries to the pages it opens; it travels with the slot in an Intent.
 */
public interface AdListener extends Serializable {
}
