/*
 * Empty package-private class declaring no fields or methods.
 */
package com.SeldeVel.ArrowScience.ads.effect;

class Placeholder {
}
