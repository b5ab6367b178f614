/*
 * List screen with eight image tiles that each run the interstitial-then-navigate flow toward
 * GuideListActivity, plus five querka images that open a fixed web page. onCreate binds the views,
 * attaches the listeners and loads only a banner ad, based on Global_class.AdsTypeBanner. countAds
 * picks an interstitial loader from Global_class.AdsTypeInterstial or, for any other value, from
 * the static Global_class.count that FourthActivity also advances. The AdMob and Facebook loaders
 * share a pattern of progress dialog, 8-second Handler timeout and one-element isLoaded flag, and
 * fall back to the AppNext loader on a load error. A closed ad, a timeout, a missing connection or
 * a caught exception ends in goToNextLevel.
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

public class GameListActivity extends AppCompatActivity {

    private final String TAG = GameListActivity.class.getSimpleName();
    /**
     * querka1 to querka5 open the browser, while the eight tiles below start the interstitial
     * flow. All are bound in onCreate and must exist in activity_game_list, or the
     * setOnClickListener calls would throw.
     */
    private ImageView querka1,querka2,querka3,querka4,querka5;
    ImageView txtMovies,txtTvSeries,txtOriginals,txtIndia,txtTrendingToday,txtTrialVersion,txts7,txts8;
    int requestCode = 0;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_list);


        querka1 = findViewById(R.id.querka1);
        querka2 = findViewById(R.id.querka2);
        querka3 = findViewById(R.id.querka3);
        querka4 = findViewById(R.id.querka4);
        querka5 = findViewById(R.id.querka5);
        txtMovies = findViewById(R.id.txtMovies);

        txtTvSeries = findViewById(R.id.txtTvSeries);
        txtOriginals = findViewById(R.id.txtOriginals);
        txtIndia = findViewById(R.id.txtIndia);
        txtTrendingToday = findViewById(R.id.txtTrendingToday);
        txtTrialVersion = findViewById(R.id.txtTrialVersion);
        txts7 = findViewById(R.id.txts7);
        txts8 = findViewById(R.id.txts8);

        // All eight tiles share the same handler, so which tile was tapped is not recorded. Each
        // tap only advances the ad rotation and waits for a loader callback to open
        // GuideListActivity.
        txtMovies.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countAds();
            }
        });

        txtTvSeries.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countAds();
            }
        });
        txtOriginals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countAds();
            }
        });
        txtIndia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countAds();
            }
        });

        txtTrendingToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countAds();
            }
        });

        txtTrialVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countAds();
            }
        });

        txts7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countAds();
            }
        });

        txts8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countAds();
            }
        });

        // Each querka image opens the same fixed address through ACTION_VIEW. If no app on the
        // device can handle it, startActivity throws ActivityNotFoundException.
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

        querka5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://1082.win.qureka.com/"));
                startActivity(i);
            }
        });
        // Runs on each onCreate, so a recreated screen requests its banner again.
        loadAds();
    }

    /**
     * Unlike FourthActivity, only the banner slot is filled here. A banner type matching neither
     * the Google nor the Facebook constant loads nothing.
     */
    private void loadAds()
    {
        // Banner Ads Load
        if (Global_class.AdsTypeBanner.equals(Global_class.AdsGoogle)) {
            AdsLoad.loadBannerAdsAdmob(GameListActivity.this,getAdSize());
        } else if (Global_class.AdsTypeBanner.equals(Global_class.AdsFaceBook)) {
            AdsLoad.loadBannerAdsFb(GameListActivity.this);
        }
    }
    /**
     * Builds an anchored adaptive banner size for the current orientation from the full display
     * width in dp.
     */
    public AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Pixels divided by density give dp, and the int cast drops the fraction. For example, 720
        // px at density 2.0 gives 360, and 1440 px at density 3.5 gives 411.4, which becomes 411.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    /**
     * An explicit provider constant in AdsTypeInterstial always wins and leaves Global_class.count
     * unchanged. Only an unrecognised value reaches the rotation.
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
            // The AdMob branch is checked before the Facebook branch and is the only branch that
            // resets the counter. With clickcountFb 3 and clickcountadmob 5, counts 0, 1, 2 and 4
            // pick AppNext, count 3 picks Facebook, and count 5 picks AdMob and resets to 0. The
            // counter is static and is also advanced by FourthActivity, so the position carries
            // across both screens.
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
     * Facebook interstitial loader. With no connection it goes straight on to GuideListActivity.
     * Otherwise the dialog, the timeout and the listener race, and only the first one to find the
     * dialog showing acts.
     */
    private void loadInterstitialAdsFB()
    {
        if (Global_class.CheckInternetConnection(GameListActivity.this)) {

            // Held in an array so the Runnable and listener, which may only capture effectively
            // final locals, can share and update one flag.
            final boolean[] isLoaded = {false};
            ProgressDialog progressDialog = new ProgressDialog(GameListActivity.this);
            progressDialog.setMessage("Please wait...");
            progressDialog.show();
            final InterstitialAd interstitialAd = new InterstitialAd(
                    GameListActivity.this,
                    SplashActivity.FB_inter);
            interstitialAd.loadAd();

            // After 8000 ms, a dialog still showing means no load or error has been handled yet.
            // The dialog is closed, and without a flagged load the user moves on.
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
                    // The AppNext fallback runs only if the dialog is still showing. Once the
                    // timeout has acted, a late error is dropped, so the user is not sent on
                    // twice.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                        loadInterstitialAdsAppNext();
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Showing the ad is gated on the dialog still being up, so an ad loaded after
                    // the timeout is not shown. The flag is set either way.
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

            // The listener reaches the SDK only through this config-based load call.
            interstitialAd.loadAd(
                    interstitialAd.buildLoadAdConfig()
                            .withAdListener(interstitialAdListener)
                            .build());
        } else {
            goToNextLevel();
        }
    }

    /**
     * AdMob loader with the same dialog, timeout and flag pattern as the Facebook loader. Closing
     * a shown ad leads to goToNextLevel.
     */
    private void loadInterstitialAdAdmob()
    {
        if (Global_class.CheckInternetConnection(GameListActivity.this)) {

            final boolean[] isLoaded = {false};
            final ProgressDialog progressDialog = new ProgressDialog(GameListActivity.this);
            progressDialog.setMessage("Please wait ...");
            progressDialog.show();
            final com.google.android.gms.ads.InterstitialAd mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(GameListActivity.this);
            mInterstitialAd.setAdUnitId(SplashActivity.Google_inter);
            mInterstitialAd.loadAd(new AdRequest.Builder().build());
            // The timeout fallback: if the dialog is still visible after 8 seconds and onAdLoaded
            // never set the flag, the user is sent to GuideListActivity without an ad.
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


            // The listener is set after loadAd has been called.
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
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // The error code is ignored. Any failure while the dialog still shows goes to
                    // the AppNext loader, which opens a dialog of its own.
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
     * AppNext loader, reached directly or as the fallback of the other two loaders. It has no
     * connectivity check and no timeout, so it waits until a callback, a placement of "NA" or an
     * exception moves the user on.
     */
    private void loadInterstitialAdsAppNext() {
        final ProgressDialog progressDialog = new ProgressDialog(GameListActivity.this);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
        try {
            // Built from Global_class.fullAppNext, with every callback attached before loadAd is
            // called.
            final Interstitial interstitial = new Interstitial(GameListActivity.this, Global_class.fullAppNext);
            interstitial.setOnAdLoadedCallback(new OnAdLoaded() {
                @Override
                public void adLoaded(String add_id) {
                    // When adLoaded fires but isAdLoaded is false, the dialog is closed and
                    // navigation happens at once.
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
            // For a shown ad this is where the dialog is closed, so it remains behind the ad until
            // then.
            interstitial.setOnAdClosedCallback(new OnAdClosed() {
                @Override
                public void onAdClosed() {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    goToNextLevel();
                }
            });
            // A load or show error closes the dialog and continues to GuideListActivity without
            // retrying another provider.
            interstitial.setOnAdErrorCallback(new OnAdError() {
                @Override
                public void adError(String error) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    goToNextLevel();
                }
            });
            // A placement ID of "NA" means nothing is loaded and the user moves on immediately.
            String placementId = interstitial.getPlacementID();
            if (!placementId.equals("NA")) {
                interstitial.loadAd();
            } else {
                progressDialog.dismiss();
                goToNextLevel();
            }
        } catch (Exception e) {
            // Any exception during setup closes the dialog and still navigates, then prints the
            // stack trace.
            progressDialog.dismiss();
            goToNextLevel();
            e.printStackTrace();
        }
    }
    /**
     * Common exit of every ad flow here. It opens GuideListActivity and leaves this screen on the
     * back stack.
     */
    private void goToNextLevel() {
        startActivity(new Intent(GameListActivity.this, GuideListActivity.class));
    }
}
