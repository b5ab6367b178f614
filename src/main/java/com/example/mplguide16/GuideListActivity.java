/*
 * Lists seven guide topics; tapping one stores an intent for GuideActivity carrying that topic's
 * text and calls countAds to pick a full-screen ad network. Each ad loader shows a "Please wait"
 * dialog and ends in goToNextLevel, which starts the stored intent, whether the ad closes, fails,
 * times out or there is no connection. The intent field is the state shared between the tap
 * handlers and the ad callbacks, so it must be set before countAds runs. Google and Facebook load
 * failures fall back to AppNext. The screen also loads a banner ad and binds five images to a web
 * link.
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

public class GuideListActivity extends AppCompatActivity {
    private ImageView querka1, querka2, querka3, querka4, querka5;
    /**
     * Image views used as the tappable topic entries; each one maps to the text in the matching
     * strN field.
     */
    ImageView txtstr1, txtstr2, txtstr3, txtstr4,txtstr5,txtstr6,txtstr7;
    /**
     * The pending navigation, written by the entry tapped last and read only when an ad flow
     * finishes.
     */
    private Intent intent;
    /**
     * Topic texts passed to GuideActivity as the "story" extra, one per entry.
     */
    public String str1="MPL provides a fantasy gaming platform for multiple sports such as cricket, football, basketball, kabaddi, hockey, volleyball, handball and baseball. It is an online game where users create a virtual team of real-life players and earn points based on the performances of these players in real matches.";
    public String str2="Although there are some satates where MPL is not legal in India. This is becuase the laws in these states are unclear as to whwther games of skill may be played for a fee.It is completely safe to provide PAN and Bank details to MPL fantasy Cricket.";
    public String str3="To withdraw your wallet money into your bank account, first, you need to verify your MPL account by entering your moile number..You will receive a one time password (OTP) on your provided mobile number. Enter the OTP. Even before your PAN is verified, you can play the game and start earning. ";
    public String str4="After Creating your MPL team, choose a Captain for the team.You can create upto 6 teams per Match and choose to join a contests with any of the teams created !";
    public String str5="if you're already on MPL: based on your MPL playing history, you will be assigned a level. Join more cash Contests and keep levelling up. Once youve reached Level 3, continue playing in more cash Contests to Level up further.";
    public String str6="The Company's business model is based on a single-match freemium model of daily fantasy sports on the MPL platform...The Company makes money by earning a small percentage of the bets made, just as a dealer does in a poker game. ";
    public String str7="MPL, the largest player in the online fantasy sports industry, said it pays 18% GST on its gross consideration (commissions) and is complaint with the current tax regulations.";
    /**
     * Static, so it holds the index, 0 to 6, of the last tapped entry across instances of this
     * activity.
     */
    public static int pos;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_list);

        querka1=findViewById(R.id.querka1);
        querka2=findViewById(R.id.querka2);
        querka3=findViewById(R.id.querka3);
        querka4=findViewById(R.id.querka4);
        querka5=findViewById(R.id.querka5);


        txtstr1=findViewById(R.id.txtstr1);
        txtstr2=findViewById(R.id.txtstr2);
        txtstr3=findViewById(R.id.txtstr3);
        txtstr4=findViewById(R.id.txtstr4);
        txtstr5=findViewById(R.id.txtstr5);
        txtstr6=findViewById(R.id.txtstr6);
        txtstr7=findViewById(R.id.txtstr7);

        //Set Onclick listeners
        txtstr1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent is assigned before countAds because every ad path ends by starting
                // it.
                pos=0;
                intent=new Intent(GuideListActivity.this,GuideActivity.class);
                intent.putExtra("story",str1);
                countAds();
            }
        });
        txtstr2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pos=1;
                intent=new Intent(GuideListActivity.this,GuideActivity.class);
                intent.putExtra("story",str2);
                countAds();

            }
        });
        txtstr3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pos=2;
                intent=new Intent(GuideListActivity.this,GuideActivity.class);
                intent.putExtra("story",str3);
                countAds();
            }
        });
        txtstr4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pos=3;
                intent=new Intent(GuideListActivity.this,GuideActivity.class);
                intent.putExtra("story",str4);
                countAds();
            }
        });
        txtstr5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pos=4;
                intent=new Intent(GuideListActivity.this,GuideActivity.class);
                intent.putExtra("story",str5);
                countAds();

            }
        });
        txtstr6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pos=5;
                intent=new Intent(GuideListActivity.this,GuideActivity.class);
                intent.putExtra("story",str6);
                countAds();

            }
        });
        txtstr7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pos=6;
                intent=new Intent(GuideListActivity.this,GuideActivity.class);
                intent.putExtra("story",str7);
                countAds();

            }
        });

        //Set Onclick listener on all images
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
        //Call Load Ads here
        loadAds();
    }

    /**
     * Chooses the banner network from AdsTypeBanner; only AdMob needs the computed adaptive size.
     */
    private void loadAds()
    {
        if (Global_class.AdsTypeBanner.equals(Global_class.AdsGoogle))
        {
            AdsLoad.loadBannerAdsAdmob(this,getAdSize());
        }
        else if (Global_class.AdsTypeBanner.equals(Global_class.AdsFaceBook))
        {
            AdsLoad.loadBannerAdsFb(this);
        }
    }
    public AdSize getAdSize() {
        //Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // For example, a screen 1080 pixels wide at density 3.0 gives an ad width of 360 dp.
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The cast truncates toward zero, so a fractional dp width rounds down.
        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,adWidth);
    }

    /**
     * A network named in AdsTypeInterstial always wins and leaves the counter untouched. Otherwise
     * the shared count rotates networks: with clickcountadmob 3 and clickcountFb 1, taps starting
     * from 0 give AppNext (count 1), Facebook (2), AppNext (3), then AdMob with count reset to 0.
     * With both thresholds at their default 0, the first test always matches and AdMob is used
     * every time.
     */
    private void countAds() {

        //Check condition for which ad to load
        if (Global_class.AdsTypeInterstial.equals(Global_class.AdsGoogle)) {
            loadInterstitialAdAdmob();
        } else if (Global_class.AdsTypeInterstial.equals(Global_class.AdsFaceBook)) {
            loadInterstitialAdsFB();
        } else if (Global_class.AdsTypeInterstial.equals(Global_class.AdsAppNext)) {
            loadInterstitialAdsAppNext();
        } else if (Global_class.count == Global_class.clickcountadmob) {
            Global_class.count = 0;
            loadInterstitialAdAdmob();
        } else if (Global_class.count == Global_class.clickcountFb) {
            Global_class.count++;
            loadInterstitialAdsFB();
        } else {
            Global_class.count++;
            loadInterstitialAdsAppNext();
        }
    }

    /**
     * Loads a Facebook interstitial and shows it as soon as it arrives. The dialog acts as a
     * one-shot guard: the timeout, onError and onAdLoaded each act only if it is still showing,
     * and each dismisses it first, so only one of them moves on.
     */
    private void loadInterstitialAdsFB() {
        if (Global_class.CheckInternetConnection(GuideListActivity.this)) {
            // A one-element array lets the anonymous listener set a flag that the timeout runnable
            // reads, since captured locals must be effectively final.
            final boolean[] isLoaded = {false};
            ProgressDialog dialog = new ProgressDialog(GuideListActivity.this);
            dialog.setMessage("Please wait...");
            dialog.show();
            // Instantiate the interstitial ad
            final InterstitialAd interstitialAd = new InterstitialAd(GuideListActivity.this, SplashActivity.FB_inter);

            // Load the ad
            interstitialAd.loadAd();

            // After 8000 ms, if the dialog is still up and no ad has loaded, the user is sent on
            // without an ad.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        if (!isLoaded[0]) {
                            goToNextLevel();
                        }
                    }
                }
            }, 8000);

            // Create listeners for the Interstitial Ad
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    Log.e("TAG", "Interstitial ad displayed.");
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Navigation happens only after the user closes a displayed ad.
                    goToNextLevel();
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Falls back to AppNext only while the dialog is up, i.e. before the timeout
                    // has already navigated.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        loadInterstitialAdsAppNext();
                    }
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // An ad that arrives after the timeout is not shown, but isLoaded is still set
                    // below.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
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
                    // Ad impression logged callback
                    Log.d("TAG", "Interstitial ad impression logged!");
                }
            };

            // This call attaches the listener through the load config; without it none of the
            // callbacks above run.
            interstitialAd.loadAd(
                    interstitialAd.buildLoadAdConfig()
                            .withAdListener(interstitialAdListener)
                            .build());
        }
        else
            {
            // With no connection, CheckInternetConnection has already shown a toast, and the user
            // goes straight on.
            goToNextLevel();
            }
    }

    /**
     * Same flow as the Facebook loader, using the AdMob unit id from SplashActivity.Google_inter:
     * a dialog, an 8000 ms timeout, show on load, AppNext on failure, navigate on close.
     */
    private void loadInterstitialAdAdmob() {

        if (Global_class.CheckInternetConnection(GuideListActivity.this)) {
            final boolean[] isLoaded = {false};
            ProgressDialog dialog = new ProgressDialog(GuideListActivity.this);
            dialog.setMessage("Please wait ...");
            dialog.show();
            // Declared as a local and never reassigned, so the listener can capture it.
            com.google.android.gms.ads.InterstitialAd mInterstitialAd;
            mInterstitialAd = new com.google.android.gms.ads.InterstitialAd(GuideListActivity.this);
            mInterstitialAd.setAdUnitId(SplashActivity.Google_inter);

            mInterstitialAd.loadAd(new AdRequest.Builder().build());

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        if (!isLoaded[0]) {
                            goToNextLevel();
                        }
                    }
                }
            }, 8000);

            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // As in the Facebook flow, the dialog check stops a late load from showing an
                    // ad after the timeout has navigated.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                        }
                    }
                    isLoaded[0] = true;
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        loadInterstitialAdsAppNext();
                    }
                }

                @Override
                public void onAdClosed() {
                    // Navigation runs after the user closes the displayed ad.
                    goToNextLevel();
                }
            });
        }
        else
            {
            goToNextLevel();
            }
    }

    //App next Ads
    private void loadInterstitialAdsAppNext() {
        // This loader does no connectivity check and sets no timeout; the dialog closes only
        // through the callbacks, the NA branch or the catch block.
        final ProgressDialog currentDialog = new ProgressDialog(GuideListActivity.this);
        currentDialog.setMessage("Please wait...");
        currentDialog.show();
        try {
            // The placement id comes from Global_class.fullAppNext.
            final Interstitial interstitial = new Interstitial(GuideListActivity.this, Global_class.fullAppNext);
            interstitial.setOnAdLoadedCallback(new OnAdLoaded() {
                @Override
                public void adLoaded(String s) {
                    // When the ad shows, the dialog is left open and is dismissed later in
                    // onAdClosed.
                    if (interstitial.isAdLoaded()) {
                        interstitial.showAd();
                    } else {
                        if (currentDialog != null) {
                            currentDialog.dismiss();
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

            interstitial.setOnAdClosedCallback(new OnAdClosed() {
                @Override
                public void onAdClosed() {
                    if (currentDialog != null) {
                        currentDialog.dismiss();
                    }
                    goToNextLevel();
                }
            });

            // On any AppNext error the user is still sent on to the guide text.
            interstitial.setOnAdErrorCallback(new OnAdError() {
                @Override
                public void adError(String s) {
                    if (currentDialog != null) {
                        currentDialog.dismiss();
                    }
                    goToNextLevel();
                }
            });

            // A placement id of "NA" skips the request entirely and moves straight on.
            if (!interstitial.getPlacementID().equals("NA")) {
                interstitial.loadAd();
            } else {
                currentDialog.dismiss();
                goToNextLevel();
            }

        } catch (Exception e) {
            currentDialog.dismiss();
            goToNextLevel();
            e.printStackTrace();
        }

    }
    /**
     * Starts the intent saved by the last tapped entry; this activity is not finished, so Back
     * returns to the list.
     */
    private void goToNextLevel() {
        startActivity(intent);
    }
}
