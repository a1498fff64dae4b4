/*
 * Declares an empty public class with no fields or methods.
 */
package com.SeldeVel.ArrowScience.q0.mm.libs.common;

public class Placeholder {
}
