/* Stand-in for Facebook Audience Network, whose served SDK cannot load its ads under Robolectric:
 * only the members that this app calls, and no ad server (see README). */
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** The SDK's own layout for a loaded native ad; with no ad server it has no content. */
public class NativeAdView extends FrameLayout {

    private NativeAdView(Context context) {
        super(context);
    }

    /**
     * Ignores nativeAd, while the SDK's render lays out that ad's assets.
     */
    public static View render(Context context, NativeAd nativeAd) {
        return new NativeAdView(context);
    }
}
