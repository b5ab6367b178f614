/*
 * Holds app-wide static state that the activities read and write: ad unit strings, the ad network
 * chosen for each ad slot, click counters for rotating full-screen ads, and share text. Activities
 * compare the AdsType fields with AdsGoogle, AdsFaceBook or AdsAppNext to decide which network to
 * load. CheckInternetConnection is the shared gate that ad loaders call before a network request.
 */
package com.example.mplguide16;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

public class Global_class {

    public static String Privacy = "", Account = "", nativeadmob = "",nativebigfacebook="";
    public static String banneradmob = "", bannerfacebook = "", fulladmob = "", fullfacebook = "" ,nativefacebook="",fullAppNext="";
    public static String AppPackage = "https://play.google.com/store/apps/details?id=com.android.volley";
    /**
     * Built once when the class initialises, so assigning a new AppPackage later does not change
     * this text.
     */
    public static String ShareApp = "Let's go and download this application \n\n" + AppPackage;
    public static String adsmore = "";
    /**
     * All start at 0; GuideListActivity.countAds compares count with the two click thresholds to
     * rotate networks.
     */
    public static int clickcountadmob, clickcountFb , clickcountAppNext , count;

    /**
     * Left empty, none of these match a network name, so the loaders that test them load no ad of
     * that kind.
     */
    public static String AdsTypeBanner = "", AdsTypeNativeBanner = "", AdsTypeInterstial = "", AdsTypeNative = "";
    public static String AdsGoogle = "Google", AdsFaceBook = "FaceBook" ,AdsAppNext = "AppNext";


    /**
     * Returns true only when an active network is both available and connected; otherwise it shows
     * a long toast and returns false. On success it also tints the status bar with the primary
     * colour.
     */
    public static boolean CheckInternetConnection(Activity activity) {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isAvailable() && activeNetwork.isConnected()) {

            // Window.setStatusBarColor exists only from API 21, so older devices skip the tint.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(activity.getResources().getColor(R.color.colorPrimary));
            }
            return true;
        }
        Toast.makeText(activity, "Please check your internet connection", Toast.LENGTH_LONG).show();
        return false;
    }

}
