/*
 * Chooses, for each of six ad texts, between a default and a regional version held by AdTexts,
 * using one static mode shared by every caller. Each public getter fetches both versions and
 * passes them to select, and setMode changes the choice for all later calls.
 */
package com.SeldeVel.ArrowScience.ads.libs.adsbase;

import java.util.Locale;

import com.SeldeVel.ArrowScience.sdk.mm.libs.adsbase.res.AdTexts;

// Picks either the default or the regional variant of a text, depending on the mode
public class AdTextSelector {
    /**
     * Both AdTexts getters run on every call, since Java evaluates both arguments before select
     * picks one; the same holds for the five getters below.
     */
    public static final String firstText( ) {
        return select( AdTexts.firstDefaultText( ), AdTexts.firstRegionalText( ) ) ;
    }
    protected static final String select ( final String defaultText, final String regionalText ) {
        // With the initial mode of 2, or any value other than 0 and 1, the default text is
        // returned.
        switch ( mode ) {
            case 1 :
                return regionalText ;
            // For a default locale of en_US the country is US, so the regional text is returned; a
            // locale made from a language alone has an empty country and gets the default.
            case 0 : {
                // any non-empty country selects the regional variant
                if( Locale.getDefault( ).getCountry( ) != null
                        && !Locale.getDefault( ).getCountry( ).toUpperCase( ).equals( "" ) ) {
                    return regionalText ;
                } else {
                    return defaultText ;
                }
            }
            case 2 :
            default :
                return defaultText ;
        }
    }
    public static final void setMode( final int m ) {
        mode = m ;
    }
    public static final String secondText( ) {
        return select( AdTexts.secondDefaultText( ), AdTexts.secondRegionalText( ) ) ;
    }
    public static final String thirdText( ) {
        return select( AdTexts.thirdDefaultText( ), AdTexts.thirdRegionalText( ) ) ;
    }
    public static final String fourthText( ) {
        return select( AdTexts.fourthDefaultText( ), AdTexts.fourthRegionalText( ) ) ;
    }
    public static final String fifthText( ) {
        return select( AdTexts.fifthDefaultText( ), AdTexts.fifthRegionalText( ) ) ;
    }
    public static final String sixthText( ) {
        return select( AdTexts.sixthDefaultText( ), AdTexts.sixthRegionalText( ) ) ;
    }
    // 0: regional text when a country is set, 1: always regional, otherwise default
    protected static int mode = 2 ;
}
