// Stand-in for the Google Mobile Ads banner view: no ad network can be reached here. It takes a
// place in the layout, logs the request it is given and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest adRequest) {
        Log.i("AdView", "loadAd " + adUnitId + " " + adSize + " extras " + adRequest);
    }

    public void destroy() {
        Log.i("AdView", "destroy " + adUnitId);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // It shows no ad, so it takes no height, where a plain View would fill all it is offered.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), 0);
    }
}
