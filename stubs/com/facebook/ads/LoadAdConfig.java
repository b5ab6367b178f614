/* Stand-in for Facebook Audience Network, whose served SDK cannot load its ads under Robolectric:
 * only the members that this app calls, and no ad server (see README). */
package com.facebook.ads;

/** What buildLoadAdConfig() starts and loadAd takes: here only the listener. */
public class LoadAdConfig<L extends AdListener> {
    L listener;

    public LoadAdConfig<L> withAdListener(L listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Returns this same object, while the SDK's config builder returns a separate config type.
     */
    public LoadAdConfig<L> build() {
        return this;
    }
}
