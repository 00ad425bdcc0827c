/*
 * Robolectric tests that start the launcher activity named by the manifest's launch intent and
 * then advance the main looper's virtual clock. They check whether the splash shows the app-open
 * ad and which screen it opens next. Ad calls are counted from log lines under the FullScreenAd
 * tag, which the ad stubs write on each load and show. Each test changes one input (connectivity,
 * the ads preference, or a back press) and checks which screen, if any, the splash starts.
 */
package com.selvevel.Renju;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;


import com.selvevel.Renju.activity.ActivityMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Starts the app as the launcher does: the launcher intent comes from the manifest.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final ApplicationGame app = (ApplicationGame) RuntimeEnvironment.getApplication();

    private Activity startLauncher() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Resolving the class by name keeps the test tied to whatever launcher the manifest
        // declares.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("launcher activity: " + launcher.getName());
        return Robolectric.buildActivity(launcher, launch).setup().get();
    }

    /** Lets the splash run for the given time and returns the screen it opened, or null. */
    private Intent openedAfter(Activity splash, long millis) {
        // idleFor moves the paused main looper's clock forward and runs the delayed posts that
        // fall due, so timings are checked in virtual milliseconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return shadowOf(splash).getNextStartedActivity();
    }

    private int adLogs(String call) {
        // Counts the messages that start with the given word; the stubs log "load ..." on a load
        // and "show ..." on a show.
        return (int) ShadowLog.getLogsForTag("FullScreenAd").stream().filter(l -> l.msg.startsWith(call)).count();
    }

    @Test
    public void onlineWithAdsTheAppOpenAdIsShownThenTheMainMenuOpens() throws Exception {
        Activity splash = startLauncher();
        // After 999 ms nothing has been opened and one load has been logged; the next 1 ms, 1000
        // in all, brings the show.
        assertNull(openedAfter(splash, 999));
        assertEquals(1, adLogs("load"));

        assertNull(openedAfter(splash, 1));
        assertEquals(1, adLogs("show"));

        // The stub's show reports the ad dismissed at once, so within 500 more ms the splash is
        // expected to open the main menu and finish.
        Intent main = openedAfter(splash, 500);
        assertEquals(ActivityMain.class.getName(), main.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        System.out.println("splash opened " + main.getComponent().getShortClassName() + " and finished");
        ActivityMain menu = Robolectric.buildActivity(ActivityMain.class, main).setup().get();
        assertFalse(menu.isFinishing());
    }

    @Test
    public void backWhileTheAdIsShownClosesTheSplashWithoutOpeningTheMainMenu() throws Exception {
        Activity splash = startLauncher();
        assertNull(openedAfter(splash, 1000));
        assertEquals(1, adLogs("show"));

        // A back press during the ad must leave the splash without it starting any screen.
        splash.onBackPressed();
        assertNull(openedAfter(splash, 500));
    }

    @Test
    public void offlineNoAdIsFetchedAndTheMainMenuOpensAfterOneSecond() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes InternetConnection report the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity splash = startLauncher();

        Intent main = openedAfter(splash, 1000);
        assertEquals(ActivityMain.class.getName(), main.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertEquals(0, adLogs("load"));
    }

    @Test
    public void withAdsOffNoAdIsFetchedAndTheMainMenuOpensAfterOneSecond() throws Exception {
        app.getPreference().setAds(false);
        Activity splash = startLauncher();

        Intent main = openedAfter(splash, 1000);
        assertEquals(ActivityMain.class.getName(), main.getComponent().getClassName());
        assertEquals(0, adLogs("load"));
    }
}
