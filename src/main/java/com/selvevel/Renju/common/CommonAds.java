/*
 * Groups the AdMob unit identifiers for banner, interstitial and app-open ads as static string
 * constants, read by name rather than by instance.
 */
package com.selvevel.Renju.common;

public class CommonAds {

    //Admob
    public static final String ADS_ADMOB_BANNER = "YOUR_ADMOB_BANNER_UNIT_ID";
    public static final String ADS_ADMOB_INTERSTITIAL = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";

    //Admob App Open
    public static final String ADMOB_APP_OPEN = "YOUR_ADMOB_APP_OPEN_UNIT_ID";
}
