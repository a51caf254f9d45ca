/*
 * Launches the app in Robolectric from WelcomeActivity and follows each screen it starts for a set
 * time, printing the class and visible texts. The main loop advances the main looper in 200 ms
 * steps. It then looks for a newly started activity, first at application level and then on the
 * current screen. It builds the named activity from its original intent, so extras reach it as on
 * a device.
 */
package com.ralsario.enterprise;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralsario.enterprise.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.SpUtils;

/**
 * Starts the app as the device would (MyApplication, then the launcher) and prints each screen
 * that opens, with its visible texts. It plays the host's part only: it grants the permissions the
 * user would grant and starts the activities the app asks for.
 * Options: -Dstart.host=URL (the app's host_url setting), -Dstart.user=JSON (a stored session),
 * -Dstart.seconds=N (how long to run, 10 by default).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Optional settings are written before launch so the first screen already reads them.
        if (System.getProperty("start.host") != null) {
            SpUtils.putString(RuntimeEnvironment.getApplication(), "host_url", System.getProperty("start.host"));
        }
        if (System.getProperty("start.user") != null) {
            SpUtils.putString(RuntimeEnvironment.getApplication(), "saveUserInfo", System.getProperty("start.user"));
        }
        // Permissions are granted before the first screen is built, so its permission checks pass
        // at creation.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.READ_PHONE_STATE);
        Activity screen = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        print(screen);
        // With the default of 10 the run lasts 10000 ms of wall time.
        long end = System.currentTimeMillis() + 1000L * Integer.getInteger("start.seconds", 10);
        while (System.currentTimeMillis() < end) {
            // idleFor advances the looper's clock by 200 ms, while the sleep gives background
            // threads real time to post results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(screen).getNextStartedActivity();
            }
            // Intents without an explicit component, such as implicit ones, are skipped, and the
            // current screen stays in place.
            if (next != null && next.getComponent() != null) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                screen = Robolectric.buildActivity(type, next).setup().get();
                // Another 500 ms of looper time lets the new screen's posted work run before its
                // texts are read.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                print(screen);
            }
        }
    }

    private static void print(Activity screen) {
        List<String> texts = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), texts);
        System.out.println("screen: " + screen.getClass().getName() + " " + texts);
    }

    /**
     * Walks the tree depth first. A view that is not VISIBLE ends the walk for its whole subtree,
     * so texts inside a gone or invisible parent are left out. Empty texts are skipped as well.
     */
    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
