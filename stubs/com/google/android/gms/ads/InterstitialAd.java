/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members that
 * this app calls, and no ad server (see README). */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * A load answers later on the main looper: loaded when the ad unit id is not empty, else failed.
 * Showing a loaded ad opens and closes it at once.
 */
public class InterstitialAd {
    /** The SDK's code for a request that could not be served. */
    private static final int ERROR_CODE_NO_FILL = 3;

    private String adUnitId = "";
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * The request argument is ignored and no network call is made.
     */
    public void loadAd(AdRequest request) {
        // An unset id reports no fill here, whereas the SDK throws IllegalStateException.
        final boolean filled = adUnitId != null && !adUnitId.isEmpty();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = filled;
                if (adListener == null) {
                    return;
                }
                if (filled) {
                    adListener.onAdLoaded();
                } else {
                    adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        if (adListener != null) {
            adListener.onAdOpened();
            adListener.onAdClosed();
        }
    }
}
