/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members that
 * this app calls, and no ad server (see README). */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner view. With no ad server it stays empty. */
public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * Does nothing here, while the SDK would request and display an ad.
     */
    public void loadAd(AdRequest request) {
    }
}
