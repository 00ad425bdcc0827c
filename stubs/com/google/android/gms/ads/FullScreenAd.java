// Stand-in for what the Google Mobile Ads full-screen formats share: no ad network can be reached
// here, so a load always delivers an ad on the main looper, and show() reports the ad shown and
// then dismissed, as if it were closed at once.
package com.google.android.gms.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public abstract class FullScreenAd {
    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    protected static void deliver(String adUnitId, AdRequest adRequest, Runnable onLoaded) {
        Log.i("FullScreenAd", "load " + adUnitId + " extras " + adRequest);
        new Handler(Looper.getMainLooper()).post(onLoaded);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
        this.fullScreenContentCallback = fullScreenContentCallback;
    }

    public void show(Activity activity) {
        Log.i("FullScreenAd", "show " + adUnitId + " over " + activity.getLocalClassName());
        if (fullScreenContentCallback == null)
            return;
        fullScreenContentCallback.onAdShowedFullScreenContent();
        fullScreenContentCallback.onAdImpression();
        fullScreenContentCallback.onAdDismissedFullScreenContent();
    }
}
