/*
 * Each public method builds an ad from one network, with an id read from Global_class, and places
 * it through showInSlot. showInSlot empties the slot first, so calling a method twice still leaves
 * one ad. A banner goes into its slot before its load starts. A native ad is placed only from its
 * load callback, so a failed native load leaves the slot as it was. The caller chooses the
 * network; nothing here reads the ad-type settings.
 */
package com.example.mplguide16;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Fills a screen's banner slot (R.id.banner_container) and native slot (R.id.native_ad_container)
 * with the ad unit ids in Global_class.
 */
public class AdsLoad {

    /**
     * The view goes into the slot before loadAd, so the slot holds it while the request runs; the
     * caller chooses the banner size through adSize.
     */
    public static void loadBannerAdsAdmob(Activity activity, AdSize adSize) {
        AdView adView = new AdView(activity);
        adView.setAdUnitId(Global_class.banneradmob);
        adView.setAdSize(adSize);
        showInSlot(activity, R.id.banner_container, adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static void loadBannerAdsFb(Activity activity) {
        // The Facebook banner size is fixed at BANNER_HEIGHT_50, whereas the AdMob method takes
        // the size as a parameter.
        com.facebook.ads.AdView adView = new com.facebook.ads.AdView(activity, Global_class.bannerfacebook,
                com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        showInSlot(activity, R.id.banner_container, adView);
        adView.loadAd();
    }

    /**
     * The callback captures the activity and runs later, when an ad arrives; the view is built
     * there because no ad exists before then. No failure listener is set, so a failed load never
     * touches the slot.
     */
    public static void loadNativeAdMob(final Activity activity) {
        AdLoader adLoader = new AdLoader.Builder(activity, Global_class.nativeadmob)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        UnifiedNativeAdView adView = new UnifiedNativeAdView(activity);
                        adView.setNativeAd(unifiedNativeAd);
                        showInSlot(activity, R.id.native_ad_container, adView);
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public static void loadNativeAdFB(final Activity activity) {
        // Final so that the listener below can render this same object once its load completes.
        final NativeAd nativeAd = new NativeAd(activity, Global_class.nativefacebook);
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // The slot stays empty.
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // render is given the captured nativeAd, not the ad argument of the callback.
                showInSlot(activity, R.id.native_ad_container, NativeAdView.render(activity, nativeAd));
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        }).build());
    }

    /**
     * findViewById gives null when the activity's layout has no view with slotId, and the next
     * line then throws NullPointerException, so every caller needs a layout with that id.
     * removeAllViews drops any earlier ad, so the slot never holds two.
     */
    private static void showInSlot(Activity activity, int slotId, View adView) {
        FrameLayout slot = activity.findViewById(slotId);
        slot.removeAllViews();
        slot.addView(adView);
    }
}
