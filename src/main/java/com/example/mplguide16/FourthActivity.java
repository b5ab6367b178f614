/*
 * Screen whose two main image buttons each go through an interstitial ad before opening
 * GameListActivity, while four other images open a fixed web page in a browser. onCreate wires
 * those click handlers and then loads native and banner ads through AdsLoad, with the provider
 * picked from strings held in Global_class. countAds chooses one interstitial loader, either
 * directly from Global_class.AdsTypeInterstial or, when that string matches none of the three
 * provider constants, by rotating on the shared static counter Global_class.count. The AdMob and
 * Facebook loaders show a progress dialog with an 8-second timeout and fall back to the AppNext
 * loader when a load fails. A closed ad, a timeout, a missing connection or a caught exception
 * leads to goToNextLevel.
 */
package com.example.mplguide16;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

public class FourthActivity extends AppCompatActivity {

    /**
     * View references are looked up once in onCreate. playgame and mpllive start the
     * ad-then-navigate flow, and querka1 to querka4 open the same web page.
     */
    private ImageView playgame,mpllive,querka1,querka2,querka3,querka4;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fourth);
        querka1 = findViewById(R.id.querka1);
        querka2 = findViewById(R.id.querka2);
        querka3 = findViewById(R.id.querka3);
        querka4 = findViewById(R.id.querka4);

        playgame = findViewById(R.id.playgame);
        mpllive = findViewById(R.id.mpllive);
        // Both main buttons only call countAds, so a tap never navigates by itself. The new screen
        // opens only from the ad loaders' callbacks, through goToNextLevel.
        playgame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countAds();
            }
        });

        mpllive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countAds();
            }
        });

        // Each querka image fires an ACTION_VIEW intent for the same fixed address and lets the
        // system pick a handler. startActivity throws ActivityNotFoundException if no app can
        // handle it.
        querka1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://1082.win.qureka.com/"));
                startActivity(i);
            }
        });

        querka2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://1082.win.qureka.com/"));
                startActivity(i);
            }
        });

        querka3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://1082.win.qureka.com/"));
                startActivity(i);
            }
        });

        querka4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://1082.win.qureka.com/"));
                startActivity(i);
            }
        });


        // Called once per onCreate, so a recreated activity, for example after rotation, requests
        // its native and banner ads again.
        loadAds();
    }

    /**
     * The native and banner slots are decided separately. Each compares its own Global_class type
     * string with the Google and Facebook constants, and a value matching neither leaves that slot
     * unloaded here.
     */
    private void loadAds()
    {
        // Native Ads Load
        if (Global_class.AdsTypeNative.equals(Global_class.AdsGoogle)) {
            AdsLoad.loadNativeAdMob(FourthActivity.this);
        } else if (Global_class.AdsTypeNative.equals(Global_class.AdsFaceBook)) {
            AdsLoad.loadNativeAdFB(FourthActivity.this);
        }
        // Banner Ads Load
        if (Global_class.AdsTypeBanner.equals(Global_class.AdsGoogle)) {
            AdsLoad.loadBannerAdsAdmob(FourthActivity.this,getAdSize());
        } else if (Global_class.AdsTypeBanner.equals(Global_class.AdsFaceBook)) {
            AdsLoad.loadBannerAdsFb(FourthActivity.this);
        }
    }

    /**
     * Returns an anchored adaptive banner size for the current orientation, sized from the display
     * width converted from pixels to density-independent units.
     */
    public AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The division turns pixels into dp and the cast truncates. For example, 1080 px at
        // density 3.0 gives 360, while 1080 px at density 2.75 gives 392.7, which becomes 392.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    /**
     * Picks one interstitial provider per tap. A type string equal to the Google, Facebook or
     * AppNext constant selects that provider and leaves Global_class.count untouched. Any other
     * value falls through to the counter rotation.
     */
    private void countAds()
    {
        if (Global_class.AdsTypeInterstial.equals(Global_class.AdsGoogle)) {
                loadInterstitialAdAdmob();
        } else if (Global_class.AdsTypeInterstial.equals(Global_class.AdsFaceBook)) {
                loadInterstitialAdsFB();
        } else if (Global_class.AdsTypeInterstial.equals(Global_class.AdsAppNext)) {
              loadInterstitialAdsAppNext();
        }else {
            // The AdMob test runs first, so AdMob wins when clickcountadmob equals clickcountFb.
            // Traced with clickcountFb 1 and clickcountadmob 2: count 0 goes to AppNext and
            // becomes 1, count 1 goes to Facebook and becomes 2, and count 2 goes to AdMob and
            // resets to 0. GameListActivity's countAds changes the same static counter, so taps on
            // either screen advance one shared rotation.
            if (Global_class.count==Global_class.clickcountadmob)
            {
                Global_class.count=0;
                loadInterstitialAdAdmob();
            }else if (Global_class.count==Global_class.clickcountFb)
            {
                Global_class.count++;
                loadInterstitialAdsFB();
            }else {
                Global_class.count++;
                loadInterstitialAdsAppNext();
            }
        }
    }

    /**
     * Facebook interstitial flow. With no connection it navigates at once. Otherwise it shows a
     * dialog, starts the load and arms a timeout, and whichever of load, error or timeout still
     * finds the dialog showing decides what happens.
     */
    private void loadInterstitialAdsFB()
    {
        if (Global_class.CheckInternetConnection(FourthActivity.this)) {

            // A one-element array is used because the anonymous listener and Runnable can only
            // capture effectively final locals, yet both need to read or flip this flag.
            final boolean[] isLoaded = {false};
            ProgressDialog progressDialog = new ProgressDialog(FourthActivity.this);
            progressDialog.setMessage("Please wait...");
            progressDialog.show();
            final InterstitialAd interstitialAd = new InterstitialAd(
                    FourthActivity.this,
                    SplashActivity.FB_inter);
            interstitialAd.loadAd();

            // Timeout of 8000 ms on a Handler created on the calling thread. If the dialog is
            // still up by then, neither onAdLoaded nor onError has dismissed it, so the wait ends.
            // Unless a load was flagged, the user moves on without an ad.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        if (!isLoaded[0]) {
                            goToNextLevel();
                        }
                    }
                }
            }, 8000);


            // After a shown ad, onInterstitialDismissed is the normal route onward. The two
            // logging callbacks have no effect on navigation.
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    Log.e("TAG", "Interstitial ad displayed.");
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    goToNextLevel();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Falls back to the AppNext loader only while this dialog is still showing. If
                    // the timeout has already dismissed the dialog and navigated, a late error
                    // does nothing.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        loadInterstitialAdsAppNext();
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Shows the ad only while the dialog is up, that is, before the timeout fires.
                    // A load that arrives after the timeout still sets the flag but shows nothing,
                    // because the timeout has already navigated.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                        }
                    }
                    isLoaded[0] = true;
                }

                @Override
                public void onAdClicked(Ad ad) {
                    Log.d("TAG", "Interstitial ad clicked!");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    Log.d("TAG", "Interstitial ad impression logged!");
                }
            };

            // This load passes the listener through buildLoadAdConfig. That is how the SDK
            // delivers callbacks to interstitialAdListener.
            interstitialAd.loadAd(
            interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
        } else {
            goToNextLevel();
        }
    }

    /**
     * AdMob version of the same pattern: a dialog, an 8-second timeout and an isLoaded flag.
     * onAdClosed is where a shown ad hands off to goToNextLevel.
     */
    private void loadInterstitialAdAdmob()
    {
        if (Global_class.CheckInternetConnection(FourthActivity.this)) {

            final boolean[] isLoaded = {false};
            final ProgressDialog progressDialog = new ProgressDialog(FourthActivity.this);
            progressDialog.setMessage("Please wait ...");
            progressDialog.show();
            final com.google.android.gms.ads.InterstitialAd mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(FourthActivity.this);
            mInterstitialAd.setAdUnitId(SplashActivity.Google_inter);
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        if (!isLoaded[0]) {
                            goToNextLevel();
                        }
                    }
                }
            }, 8000);


            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                     if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        }
                    }
                    isLoaded[0] = true;
                }
                // errorCode is not inspected. Any failure while the dialog is still showing moves
                // on to the AppNext loader, which opens its own dialog.
                @Override
                public void onAdFailedToLoad(int errorCode) {
                 if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        loadInterstitialAdsAppNext();
                    }
                }
                @Override
                public void onAdClosed() {
                    // Proceed to the next level.
                  goToNextLevel();
                }
            });
        } else {
            goToNextLevel();
        }
    }

    /**
     * AppNext loader, used directly or as the fallback of the other two loaders. It has no
     * connectivity check and no timeout. Its dialog is dismissed when the ad closes or errors,
     * when adLoaded finds nothing loaded, when the placement is "NA", or when setup throws. Each
     * of these cases then calls goToNextLevel.
     */
    private void loadInterstitialAdsAppNext() {
        final ProgressDialog progressDialog = new ProgressDialog(FourthActivity.this);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
        try {
            // The placement comes from Global_class.fullAppNext. All callbacks are registered
            // before loadAd is called further down.
            final Interstitial interstitial = new Interstitial(FourthActivity.this, Global_class.fullAppNext);
            interstitial.setOnAdLoadedCallback(new OnAdLoaded() {
                @Override
                public void adLoaded(String add_id) {
                    // adLoaded can fire while isAdLoaded is still false. In that case the user
                    // moves on instead of waiting.
                    if (interstitial.isAdLoaded()) {
                        interstitial.showAd();
                    } else {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        goToNextLevel();
                    }
                }
            });
            interstitial.setOnAdOpenedCallback(new OnAdOpened() {
                @Override
                public void adOpened() {
                }
            });
            interstitial.setOnAdClickedCallback(new OnAdClicked() {
                @Override
                public void adClicked() {
                }
            });
            // For a shown ad this is where the dialog is closed, so it stays up behind the ad
            // until the ad is closed.
            interstitial.setOnAdClosedCallback(new OnAdClosed() {
                @Override
                public void onAdClosed() {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    goToNextLevel();
                }
            });
            interstitial.setOnAdErrorCallback(new OnAdError() {
                @Override
                public void adError(String error) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    goToNextLevel();
                }
            });
            // A placement ID equal to "NA" skips loading entirely and navigates straight away.
            String placementId = interstitial.getPlacementID();
            if (!placementId.equals("NA")) {
                interstitial.loadAd();
            } else {
                progressDialog.dismiss();
                goToNextLevel();
            }
        } catch (Exception e) {
            // Any exception while building or wiring the interstitial still closes the dialog and
            // navigates, so the user is not left behind the dialog.
            progressDialog.dismiss();
            goToNextLevel();
            e.printStackTrace();
        }
    }

    /**
     * Shared exit of every ad flow in this screen. It starts GameListActivity without finishing
     * this activity, so Back returns here.
     */
    private void goToNextLevel() {
       startActivity(new Intent(FourthActivity.this, GameListActivity.class));
    }
}
