/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members that
 * this app calls, and no ad server (see README). */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private final int width, height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** A banner as wide as asked, in dp, and 50 dp high. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Height is fixed at 50 dp; the SDK derives it from the device.
        return new AdSize(width, 50);
    }
}
