/*
 * Declares no members, so it holds no state and has no behavior.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.adsbase.titlebar;

class EmptyHolder {
}
