/*
 * Reads and writes a handful of app flags in one private SharedPreferences file, reopening the
 * file by name from the stored Context on every call. Setters write with apply(). Most of them
 * return this, so calls can be chained, for example setAds(false).setAdsCount(0); setConsentStatus
 * returns nothing. The defaults decide first-run behaviour: the first-start, ads and tutorial
 * flags read true, and the ad count and consent status read 0, until something has been stored.
 */
package com.selvevel.Renju.util;

import android.content.Context;
import android.content.SharedPreferences;

public class Preference {
    /**
     * All keys below live in the file named here. Renaming a key string leaves any earlier stored
     * value unread under the old name.
     */
    private final String pref_file = "pref_file";

    private final String pref_first_start = "pref_first";
    private final String pref_consent_status = "pref_consent_status";

    private final String pref_ads = "pref_ads";
    private final String pref_ads_count = "pref_ads_count";

    private final String pref_tutorial = "pref_tutorial";

    private final Context context;

    public Preference(Context context){
        this.context = context;
    }

    public void setConsentStatus(int enable){
        // Opening by name on each call is cheap, because Android returns the same cached
        // SharedPreferences instance for a given file name.
        SharedPreferences mSharePreference = context.getSharedPreferences(pref_file, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSharePreference.edit();
        editor.putInt(pref_consent_status, enable);
        // apply() updates the in-memory map at once and writes to disk in the background, so a
        // getter called right after already sees the new value.
        editor.apply();
    }
    public int getConsentStatus(){
        SharedPreferences sharedPref = context.getSharedPreferences(pref_file, Context.MODE_PRIVATE);

        // Returns 0 until a consent status has been stored.
        return sharedPref.getInt(pref_consent_status, 0);
    }

    public Preference setAds(boolean enable){
        SharedPreferences mSharePreference = context.getSharedPreferences(pref_file, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSharePreference.edit();
        editor.putBoolean(pref_ads, enable);
        editor.apply();
        return this;
    }

    public Preference setAdsCount(int count){
        SharedPreferences mSharePreference = context.getSharedPreferences(pref_file, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSharePreference.edit();
        // Any count above 3 is stored as 0. Passing getAdsCount()+1 therefore cycles through 0, 1,
        // 2, 3, 0: setAdsCount(4) stores 0, while setAdsCount(3) stores 3.
        editor.putInt(pref_ads_count, count > 3 ? 0 : count);
        editor.apply();
        return this;
    }

    public Preference setTutorial(boolean enable){
        SharedPreferences mSharePreference = context.getSharedPreferences(pref_file, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSharePreference.edit();
        editor.putBoolean(pref_tutorial, enable);
        editor.apply();
        return this;
    }


    public boolean isAds(){
        SharedPreferences sharedPref = context.getSharedPreferences(pref_file, Context.MODE_PRIVATE);

        // Ads count as enabled until setAds(false) has been stored.
        return sharedPref.getBoolean(pref_ads, true);
    }

    public int getAdsCount(){
        SharedPreferences sharedPref = context.getSharedPreferences(pref_file, Context.MODE_PRIVATE);

        return sharedPref.getInt(pref_ads_count, 0);
    }

    public boolean isTutorial(){
        SharedPreferences sharedPref = context.getSharedPreferences(pref_file, Context.MODE_PRIVATE);

        // Reads true until the tutorial flag is explicitly cleared.
        return sharedPref.getBoolean(pref_tutorial, true);
    }


    public Preference setFirst(boolean enable) {
        SharedPreferences mSharePreference = context.getSharedPreferences(pref_file, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mSharePreference.edit();
        editor.putBoolean(pref_first_start, enable);
        editor.apply();
        return this;
    }

    public boolean isFirst() {
        SharedPreferences sharedPref = context.getSharedPreferences(pref_file, Context.MODE_PRIVATE);

        // A fresh install has no stored key, so it reads as a first start until setFirst(false) is
        // stored.
        return sharedPref.getBoolean(pref_first_start, true);
    }
}
