/*
 * Analytics service keys, kept together as static string constants.
 */
package com.selvevel.Renju.common;

public class Common {
    //Flurry
    public static final String FLURRY_KEY = "YOUR_FLURRY_KEY";

    //Mixpanel
    public static final String MIXPANEL_KEY = "YOUR_MIXPANEL_TOKEN";
}
