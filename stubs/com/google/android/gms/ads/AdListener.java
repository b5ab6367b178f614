/* Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members that
 * this app calls, and no ad server (see README). */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
