package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.js.base.bridge;

/**
 * JS host: runs a page's tasks (post) and clears its history (clearPageHistory)
 *
 */
public interface JsHost extends JsExecutor {

}
