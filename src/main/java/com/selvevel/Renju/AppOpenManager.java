/*
 * Holds one app-open ad and a status that moves through four states. fetchAd sets LOADING, the
 * load callback sets LOAD, and showAdIfAvailable sets SHOWING. The status goes back to NO_ADS on a
 * load failure, on dismissal, on a show failure, or when nothing has been loaded. fetchAd must run
 * before showAdIfAvailable because it stores the activity that the ad is shown over. The ads
 * preference read from the application decides whether anything is fetched at all.
 */
package com.selvevel.Renju;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.selvevel.Renju.common.CommonAds;

/**
 * The app-open ad that the splash waits for. NO_ADS lets the splash open the main screen, LOAD
 * makes it show the loaded ad, and LOADING and SHOWING make it wait.
 */
public class AppOpenManager {
    private static final String TAG = "AppOpenManager";

    public enum StatusAds { NO_ADS, LOADING, LOAD, SHOWING }

    private final ApplicationGame application;
    private StatusAds loadAds = StatusAds.NO_ADS;
    private AppOpenAd appOpenAd;
    private Activity activity;

    public AppOpenManager(ApplicationGame application) {
        this.application = application;
    }

    public void setLoadAds(StatusAds loadAds) {
        this.loadAds = loadAds;
    }

    public StatusAds getLoadAds() {
        return loadAds;
    }

    /**
     * Loads an ad to be shown over the given activity. With ads switched off nothing is fetched.
     */
    public void fetchAd(Activity activity) {
        // With ads off the status and the stored activity are left as they were and no load
        // starts.
        if (!application.getPreference().isAds())
            return;

        // Kept for showAdIfAvailable, which shows the ad over this activity; closeAd clears it
        // again.
        this.activity = activity;
        loadAds = StatusAds.LOADING;
        AppOpenAd.load(activity, CommonAds.ADMOB_APP_OPEN, new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        loadAds = StatusAds.LOAD;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i(TAG, "App open ad failed to load: " + loadAdError.getMessage());
                        // A failed load returns to NO_ADS, so code waiting on the status can go on
                        // without an ad.
                        loadAds = StatusAds.NO_ADS;
                    }
                });
    }

    public void showAdIfAvailable() {
        // A null ad (still loading, failed, or already shown) resets the status to NO_ADS; an ad
        // still loading can set LOAD later through its callback.
        if (appOpenAd == null) {
            loadAds = StatusAds.NO_ADS;
            return;
        }

        loadAds = StatusAds.SHOWING;
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                closeAd();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                closeAd();
            }
        });
        appOpenAd.show(activity);
    }

    /**
     * Runs on dismissal or show failure and drops the ad, so each loaded ad is shown at most once.
     */
    private void closeAd() {
        appOpenAd = null;
        activity = null;
        loadAds = StatusAds.NO_ADS;
    }
}
