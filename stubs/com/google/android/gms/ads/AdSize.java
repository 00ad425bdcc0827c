// Stand-in for the Google Mobile Ads banner size: an anchored adaptive banner is as wide as asked
// and a tenth of that high, at least 50 dp.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, Math.max(50, width / 10));
    }

    @Override
    public String toString() {
        return width + "x" + height + "_as";
    }
}
