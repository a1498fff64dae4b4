package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge;

/**
 * JS host
 *
 */
public interface JsHost {

}
