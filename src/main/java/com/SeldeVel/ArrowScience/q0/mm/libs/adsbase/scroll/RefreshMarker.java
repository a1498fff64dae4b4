/*
 * Empty marker interface implemented by RefreshHeaderBase; declares no methods.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.scroll;

public interface RefreshMarker {
}
