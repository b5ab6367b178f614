/*
 * Copies every ad setting from the app's resources into Global_class's static fields before any
 * other screen runs, and also copies the two interstitial ids into this class's static fields. It
 * then starts exactly one next screen and finishes itself, so Back does not come back here.
 */
package com.example.mplguide16;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Launcher. Fills the ad settings from res/values/ads_settings.xml, then opens the menu, or the
 * new-app screen when a new-app link is set, and finishes.
 */
public class SplashActivity extends AppCompatActivity {

    /** The interstitial ids, the same settings that Global_class calls fullfacebook and fulladmob. */
    public static String FB_inter = "", Google_inter = "", app_link_new = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Global_class.AdsTypeBanner = getString(R.string.AdsTypeBanner);
        Global_class.AdsTypeNative = getString(R.string.AdsTypeNative);
        Global_class.AdsTypeInterstial = getString(R.string.AdsTypeInterstial);
        Global_class.clickcountadmob = getResources().getInteger(R.integer.clickcountadmob);
        Global_class.clickcountFb = getResources().getInteger(R.integer.clickcountFb);
        Global_class.banneradmob = getString(R.string.banneradmob);
        Global_class.bannerfacebook = getString(R.string.bannerfacebook);
        Global_class.nativeadmob = getString(R.string.nativeadmob);
        Global_class.nativefacebook = getString(R.string.nativefacebook);
        // The chained assignment puts the same string in both fields, and the launcher test checks
        // that they match.
        Global_class.fulladmob = Google_inter = getString(R.string.fulladmob);
        Global_class.fullfacebook = FB_inter = getString(R.string.fullfacebook);
        Global_class.fullAppNext = getString(R.string.fullAppNext);
        app_link_new = getString(R.string.app_link_new);

        // An empty app_link_new opens FourthActivity; any other value, even one that is only
        // spaces, opens OpenNewAppsActivity.
        startActivity(new Intent(this, app_link_new.isEmpty() ? FourthActivity.class : OpenNewAppsActivity.class));
        finish();
    }
}
