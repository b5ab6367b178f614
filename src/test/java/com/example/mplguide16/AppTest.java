/*
 * Robolectric tests that start the app from its launcher intent and drive it by tapping views.
 * They read the results from the started intents, from the dialogs ShadowDialog records, from the
 * latest toast and from the log. Global_class and SplashActivity keep their settings in static
 * fields, and these survive between tests. So startApp reruns the launcher before every test to
 * refill them and resets the click count, and the tests that change a setting rely on that. The
 * helpers are open (builds a screen from an intent), tap (clicks and drains the main looper) and
 * trace (turns dialogs and log entries into a list naming which interstitial network ran).
 */
package com.example.mplguide16;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /** Each list screen, a view that runs its interstitial flow, and the screen that the flow opens. */
    private static final Object[][] FLOWS = {
            {FourthActivity.class, R.id.playgame, GameListActivity.class},
            {GameListActivity.class, R.id.txtMovies, GuideListActivity.class},
            {GuideListActivity.class, R.id.txtstr1, GuideActivity.class},
    };
    /**
     * Every promo image must start an ACTION_VIEW intent whose data is exactly this address.
     */
    private static final String PROMO = "http://1082.win.qureka.com/";
    /** What each network's flow leaves: AdMob's dialog, the one of Facebook and AppNext, Facebook's log. */
    private static final String ADMOB = "Please wait ...", WAIT = "Please wait...",
            FACEBOOK_SHOWN = "Interstitial ad displayed.";

    /**
     * The intent the launcher started, set afresh by startApp before each test; opening it gives
     * the menu screen.
     */
    private Intent menu;

    /** Starts the app from its launcher, which fills the settings from the resource. */
    @Before
    public void startApp() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // setup runs the full create-start-resume cycle, so SplashActivity's onCreate fills the
        // settings and starts its next screen right here.
        Activity splash = open(launcher);
        assertTrue(splash instanceof SplashActivity);
        // The splash must finish itself so that it is not left under the menu.
        assertTrue(splash.isFinishing());
        menu = shadowOf(splash).getNextStartedActivity();
        // count is static and keeps whatever the previous test left, so it is reset to make the
        // rotation begin from a known value.
        Global_class.count = 0;
    }

    @Test
    public void launcherOpensMenuWithSettingsFromResource() {
        assertEquals(FourthActivity.class.getName(), menu.getComponent().getClassName());
        assertEquals("Google", Global_class.AdsTypeBanner);
        assertEquals("FaceBook", Global_class.AdsTypeNative);
        // An empty interstitial type leaves the choice of network to the click count, which the
        // rotation test relies on.
        assertEquals("", Global_class.AdsTypeInterstial);
        // These two values are what make the rotation test's expected sequence work: count 1 picks
        // Facebook and count 2 picks AdMob.
        assertEquals(1, Global_class.clickcountFb);
        assertEquals(2, Global_class.clickcountadmob);
        // The expected ids are the values in the app's resources; changing them there breaks these
        // assertions.
        assertEquals("ca-app-pub-3940256099942544/1033173712", SplashActivity.Google_inter);
        assertEquals(SplashActivity.Google_inter, Global_class.fulladmob);
        assertEquals("INTERSTITIAL_PLACEMENT_ID", SplashActivity.FB_inter);
        assertEquals(SplashActivity.FB_inter, Global_class.fullfacebook);
        assertEquals("APPNEXT_PLACEMENT_ID", Global_class.fullAppNext);
        assertEquals("", SplashActivity.app_link_new);
    }

    @Test
    public void newAppScreenShowsTheLinkToTap() {
        // app_link_new is static, and the test sets it before opening the screen so that the
        // screen shows this link; the next test's startApp puts the resource value back.
        SplashActivity.app_link_new = "https://play.google.com/store/apps/details?id=com.example.next";
        TextView text = open(new Intent(RuntimeEnvironment.getApplication(), OpenNewAppsActivity.class))
                .findViewById(R.id.text_app);
        assertTrue(text.getText().toString().startsWith("My New App in Play Store is:"));
        // getUrls returns the text's URL spans, so the link must be a URL span that holds exactly
        // this string.
        assertEquals(SplashActivity.app_link_new, text.getUrls()[0].getURL());
    }

    @Test
    public void everyButtonTileAndEntryOpensItsNextScreen() {
        Activity fourth = open(menu);
        // Both the play button and the live button must lead to the game list.
        for (int id : new int[]{R.id.playgame, R.id.mpllive}) {
            assertOpens(GameListActivity.class, tap(fourth, id));
        }
        Activity games = open(new Intent(fourth, GameListActivity.class));
        for (int id : new int[]{R.id.txtMovies, R.id.txtTvSeries, R.id.txtOriginals, R.id.txtIndia,
                R.id.txtTrendingToday, R.id.txtTrialVersion, R.id.txts7, R.id.txts8}) {
            assertOpens(GuideListActivity.class, tap(games, id));
        }
        // The cast gives access to the str fields, which are the texts the entries must pass on.
        GuideListActivity guides = (GuideListActivity) open(new Intent(fourth, GuideListActivity.class));
        int[] entries = {R.id.txtstr1, R.id.txtstr2, R.id.txtstr3, R.id.txtstr4, R.id.txtstr5, R.id.txtstr6, R.id.txtstr7};
        String[] texts = {guides.str1, guides.str2, guides.str3, guides.str4, guides.str5, guides.str6, guides.str7};
        Intent third = null;
        for (int i = 0; i < entries.length; i++) {
            Intent guide = tap(guides, entries[i]);
            assertOpens(GuideActivity.class, guide);
            // Each entry must pass its own text as the "story" extra, so swapping the order of
            // entries and texts would fail here.
            assertEquals(texts[i], guide.getStringExtra("story"));
            // The third entry's intent is kept so that the code below can check that GuideActivity
            // shows the given extra in txtDetail.
            if (i == 2) {
                third = guide;
            }
        }
        TextView detail = open(third).findViewById(R.id.txtDetail);
        assertEquals(guides.str3, detail.getText().toString());
    }

    @Test
    public void everyPromoImageViewsItsAddress() {
        Activity fourth = open(menu);
        Intent story = new Intent(fourth, GuideActivity.class).putExtra("story", "text");
        // Each screen is paired with how many promo images it has, taken in order from promos: the
        // menu has the first four and the guide screen only the first two.
        Object[][] screens = {
                {fourth, 4},
                {open(new Intent(fourth, GameListActivity.class)), 5},
                {open(new Intent(fourth, GuideListActivity.class)), 5},
                {open(story), 2},
        };
        int[] promos = {R.id.querka1, R.id.querka2, R.id.querka3, R.id.querka4, R.id.querka5};
        for (Object[] screen : screens) {
            for (int i = 0; i < (int) screen[1]; i++) {
                Activity activity = (Activity) screen[0];
                // No looper idle here: the view intent must be started by the click itself,
                // without any ad flow in between.
                activity.findViewById(promos[i]).performClick();
                Intent view = shadowOf(activity).getNextStartedActivity();
                assertEquals(Intent.ACTION_VIEW, view.getAction());
                assertEquals(PROMO, view.getDataString());
            }
        }
    }

    @Test
    public void adSlotsHoldTheNetworkThatTheSettingsName() {
        // With the resource settings (Google for banners, FaceBook for native), the slots must
        // hold AdMob's AdView and Facebook's NativeAdView.
        assertSlots(com.google.android.gms.ads.AdView.class, com.facebook.ads.NativeAdView.class);
        // The new static values apply to screens opened from now on, and assertSlots opens fresh
        // screens, so they read the swapped values.
        Global_class.AdsTypeBanner = "FaceBook";
        Global_class.AdsTypeNative = "Google";
        assertSlots(com.facebook.ads.AdView.class, com.google.android.gms.ads.formats.UnifiedNativeAdView.class);
    }

    @Test
    public void clickCountRotatesAppNextFacebookThenAdMob() {
        for (Object[] flow : FLOWS) {
            Activity screen = open(new Intent(RuntimeEnvironment.getApplication(), (Class<?>) flow[0]));
            // Starting from count 0, the first tap finds 0, which matches neither setting, so
            // AppNext runs and the count becomes 1. The second tap finds 1, clickcountFb, so
            // Facebook runs and the count becomes 2. The third finds 2, clickcountadmob, so AdMob
            // runs and the count goes back to 0.
            int[] counts = {1, 2, 0};
            List<?>[] traces = {asList(WAIT), asList(WAIT, FACEBOOK_SHOWN), asList(ADMOB)};
            for (int i = 0; i < counts.length; i++) {
                // ShadowDialog keeps every dialog shown during the test, so only the dialogs past
                // this size belong to the coming tap.
                int before = ShadowDialog.getShownDialogs().size();
                Intent next = tap(screen, (int) flow[1]);
                assertOpens((Class<?>) flow[2], next);
                assertEquals(counts[i], Global_class.count);
                assertEquals(traces[i], trace(before));
            }
            // The AdMob run went online, so the status bar took the primary colour.
            assertEquals(screen.getColor(R.color.colorPrimary), screen.getWindow().getStatusBarColor());
        }
    }

    @Test
    public void fixedInterstitialNetworkWinsOverTheCount() {
        // Each fixed network is paired with the trace it must leave, whatever the count is.
        Object[][] cases = {{"Google", asList(ADMOB)}, {"FaceBook", asList(WAIT, FACEBOOK_SHOWN)}, {"AppNext", asList(WAIT)}};
        for (Object[] flow : FLOWS) {
            Activity screen = open(new Intent(RuntimeEnvironment.getApplication(), (Class<?>) flow[0]));
            for (Object[] fixed : cases) {
                Global_class.AdsTypeInterstial = (String) fixed[0];
                // Count 1 would pick Facebook and count 2 AdMob: neither may matter here.
                Global_class.count = fixed[0].equals("FaceBook") ? 2 : 1;
                int countBefore = Global_class.count;
                int before = ShadowDialog.getShownDialogs().size();
                assertOpens((Class<?>) flow[2], tap(screen, (int) flow[1]));
                // A fixed network must neither read nor advance the count.
                assertEquals(countBefore, Global_class.count);
                assertEquals(fixed[1], trace(before));
            }
        }
    }

    @Test
    public void failedAdsStillOpenTheNextScreen() {
        for (Object[] flow : FLOWS) {
            Activity screen = open(new Intent(RuntimeEnvironment.getApplication(), (Class<?>) flow[0]));
            // An AdMob or Facebook failure falls back to AppNext, well before the 8-second timeout.
            SplashActivity.Google_inter = "";
            SplashActivity.FB_inter = "";
            // Each failure trace ends with WAIT, the AppNext dialog, shown after the failed
            // network's own dialog; Facebook's own dialog is also WAIT, which gives two.
            Object[][] fallbacks = {{"Google", asList(ADMOB, WAIT)}, {"FaceBook", asList(WAIT, WAIT)}};
            for (Object[] fallback : fallbacks) {
                Global_class.AdsTypeInterstial = (String) fallback[0];
                int before = ShadowDialog.getShownDialogs().size();
                assertOpens((Class<?>) flow[2], tap(screen, (int) flow[1]));
                assertEquals(fallback[1], trace(before));
            }
            // AppNext placement "NA" goes on with no load, before the looper runs.
            Global_class.AdsTypeInterstial = "AppNext";
            Global_class.fullAppNext = "NA";
            // Not tap: tap would run the looper first, and the point here is that the next screen
            // starts before any posted work runs.
            screen.findViewById((int) flow[1]).performClick();
            assertOpens((Class<?>) flow[2], shadowOf(screen).getNextStartedActivity());
            // An AppNext error goes on too.
            Global_class.fullAppNext = "";
            // With an empty placement, Interstitial posts an error, and tap's looper idle delivers
            // it; the flow must still open the next screen.
            assertOpens((Class<?>) flow[2], tap(screen, (int) flow[1]));
        }
    }

    @Test
    public void offlineTapShowsToastAndGoesStraightOn() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network is how this test makes the app see no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        for (Object[] flow : FLOWS) {
            Activity screen = open(new Intent(RuntimeEnvironment.getApplication(), (Class<?>) flow[0]));
            for (String network : new String[]{"Google", "FaceBook"}) {
                Global_class.AdsTypeInterstial = network;
                int before = ShadowDialog.getShownDialogs().size();
                // No looper idle: both the next screen and the toast must come straight from the
                // click.
                screen.findViewById((int) flow[1]).performClick();
                assertOpens((Class<?>) flow[2], shadowOf(screen).getNextStartedActivity());
                assertEquals("Please check your internet connection", ShadowToast.getTextOfLatestToast());
                // An unchanged dialog count shows that no ad flow started while offline.
                assertEquals(before, ShadowDialog.getShownDialogs().size());
            }
        }
    }

    /**
     * Builds the activity named by the intent's component and runs setup on it. A missing class
     * turns into a test failure instead of a checked exception. The intent must name its component
     * explicitly, or getComponent() is null and this throws.
     */
    private static Activity open(Intent intent) {
        Class<? extends Activity> screen;
        try {
            screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps a view, lets the ad flow run on the main looper, and returns the screen it opened. */
    private static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs the tasks waiting on the main looper, so the posted ad loads and their callbacks
        // finish before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Fails if the flow started a second screen besides the first.
        assertNull("one tap opens one screen", shadowOf(activity).getNextStartedActivity());
        return next;
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        // The intent holds only the component's class name, so the names are compared rather than
        // the classes.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /**
     * The messages of the dialogs shown since {@code before}, each dismissed by now, then
     * FACEBOOK_SHOWN if the Facebook flow logged a shown ad.
     */
    private static List<String> trace(int before) {
        // The list holds every dialog shown since the test began, so the sublist from before picks
        // out only the latest tap's dialogs.
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        List<String> trace = new ArrayList<>();
        for (Dialog dialog : dialogs.subList(before, dialogs.size())) {
            // Every flow must have dismissed its dialog by the time the next screen opens.
            assertFalse(dialog.isShowing());
            // The cast fails the test if any shown dialog is not a ProgressDialog.
            trace.add(shadowOf((ProgressDialog) dialog).getMessage().toString());
        }
        // Only entries tagged "TAG" are read, and each matching entry adds one FACEBOOK_SHOWN, so
        // a repeated log line would show up twice.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TAG")) {
            if (item.msg.equals(FACEBOOK_SHOWN)) {
                trace.add(FACEBOOK_SHOWN);
            }
        }
        // Clearing the log stops this tap's entries from turning up in the next trace.
        ShadowLog.reset();
        return trace;
    }

    private void assertSlots(Class<?> banner, Class<?> nativeAd) {
        // open(menu) builds a fresh menu on each call, so the settings as they are now decide its
        // ads.
        Activity fourth = open(menu);
        // Native ads are placed from a posted callback, so the looper must run before the native
        // slot is checked; banners are added at once.
        shadowOf(Looper.getMainLooper()).idle();
        assertSlot(banner, fourth, R.id.banner_container);
        assertSlot(nativeAd, fourth, R.id.native_ad_container);
        // The list screens are checked for a banner only.
        assertSlot(banner, open(new Intent(fourth, GameListActivity.class)), R.id.banner_container);
        assertSlot(banner, open(new Intent(fourth, GuideListActivity.class)), R.id.banner_container);
        Activity guide = open(new Intent(fourth, GuideActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertSlot(nativeAd, guide, R.id.native_ad_container);
    }

    private static void assertSlot(Class<?> ad, Activity activity, int slot) {
        ViewGroup container = activity.findViewById(slot);
        // Exactly one child must be present; showInSlot's removeAllViews keeps this true even if a
        // slot is filled twice.
        assertEquals(1, container.getChildCount());
        assertTrue(ad.isInstance(container.getChildAt(0)));
    }
}
