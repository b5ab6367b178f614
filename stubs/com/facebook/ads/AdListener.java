/* Stand-in for Facebook Audience Network, whose served SDK cannot load its ads under Robolectric:
 * only the members that this app calls, and no ad server (see README). */
package com.facebook.ads;

public interface AdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
