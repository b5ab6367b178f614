/*
 * Follows the app from its launcher intent. Each turn of the loop builds and sets up the activity
 * named by the latest started intent, then takes the intent that this activity started. The loop
 * stops at the first screen that starts none, and that screen's class and texts are printed. Only
 * one started intent is taken from each screen, and earlier screens are left running.
 */
package com.example.mplguide16;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command, not part of the test run: starts the activity that the manifest's
 * launcher intent names, follows each screen that it opens, and prints the one it reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = null;
        while (intent != null) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup runs the screen's whole create-start-resume cycle, so any screen it starts
            // from onCreate, as SplashActivity does, is queued before the next line reads it.
            activity = Robolectric.buildActivity(screen, intent).setup().get();
            intent = shadowOf(activity).getNextStartedActivity();
        }
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        printWords(activity.getWindow().getDecorView());
    }

    private static void printWords(View view) {
        // isShown needs this view and all its ancestors to be visible, so texts under a hidden
        // group are skipped; length() skips empty texts.
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        // Recurses depth-first, so texts print in the order of the view tree.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printWords(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
