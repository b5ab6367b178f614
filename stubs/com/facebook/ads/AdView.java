/* Stand-in for Facebook Audience Network, whose served SDK cannot load its ads under Robolectric:
 * only the members that this app calls, and no ad server (see README). */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner view. With no ad server it stays empty. */
public class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    /**
     * Does nothing here, while the SDK's loadAd requests and shows a banner.
     */
    public void loadAd() {
    }
}
