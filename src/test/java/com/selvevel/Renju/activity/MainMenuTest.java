/*
 * Robolectric tests of ActivityMain. Each test builds the menu, idles the main looper and clicks
 * buttons, then reads the intents the menu starts and the static Values it shares with the
 * settings and game screens. It also reads the log lines written by the library stubs. logs joins
 * every message under one tag with newlines, so the checks are substring matches. The tests cover
 * reading the Settings file, button targets, the startup animation and events, and banner and
 * consent behaviour with ads on and off.
 */
package com.selvevel.Renju.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;
import com.selvevel.Renju.ApplicationGame;
import com.selvevel.Renju.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.OutputStreamWriter;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
    private final ApplicationGame app = (ApplicationGame) RuntimeEnvironment.getApplication();

    private ActivityMain startMenu() {
        ActivityMain menu = Robolectric.buildActivity(ActivityMain.class).setup().get();
        // Idling runs the work posted during setup before the test asserts on it.
        shadowOf(Looper.getMainLooper()).idle();
        return menu;
    }

    private Intent click(ActivityMain menu, int id) {
        menu.findViewById(id).performClick();
        return shadowOf(menu).getNextStartedActivity();
    }

    /** What the app logged under the tag, a line a call. */
    static String logs(String tag) {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            text.append(item.msg).append('\n');
        return text.toString();
    }

    @Test
    public void theSavedFileWinsOverTheDefaultNames() throws Exception {
        // The Settings file holds only the first name, so the other values keep their defaults and
        // the field size stays 30.
        try (OutputStreamWriter file = new OutputStreamWriter(app.openFileOutput("Settings", 0))) {
            file.write("Bvaluse=Ann\n");
        }
        click(startMenu(), R.id.SETTINGS);

        assertEquals("Ann", ActivitySettings.val.GetUser1Name());
        assertEquals(app.getString(R.string.defName2), ActivitySettings.val.GetUser2Name());
        assertEquals(30, ActivitySettings.val.GetPoleSize());
    }

    @Test
    public void eachButtonOpensItsScreenWithTheOneValues() {
        ActivityMain menu = startMenu();

        assertEquals(ActivitySettings.class.getName(), click(menu, R.id.SETTINGS).getComponent().getClassName());
        assertEquals(ActivityGame.class.getName(), click(menu, R.id.START_WITH_CUP).getComponent().getClassName());
        assertTrue(ActivityGame.CUP);
        // Both screens receive the very same Values object.
        assertSame(ActivitySettings.val, ActivityGame.val);
        assertEquals(ActivityGame.class.getName(), click(menu, R.id.START_WITH_HIMAN).getComponent().getClassName());
        assertFalse(ActivityGame.CUP);

        Intent store = click(menu, R.id.SETTINGS_OTHER_APP);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://search?q=pub:\"examplepub\"", store.getData().toString());
    }

    @Test
    public void showsTheCatLogsTheRunAndAsksForReviewAndUpdate() throws Exception {
        ActivityMain menu = startMenu();
        ImageView cat = menu.findViewById(R.id.IMAGE_ANIM);
        // The cat image can arrive from work outside the looper, so the test polls up to 100
        // times, sleeping 20 ms of real time and idling the looper on each pass.
        for (int i = 0; i < 100 && cat.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNotNull(cat.getDrawable());
        assertNotNull(menu.findViewById(R.id.IMAGE_VIEW).getAnimation());
        assertTrue(logs("AppEventsLogger").contains("APP_RUN"));
        assertTrue(logs("ReviewManager").contains("launchReviewFlow"));
        assertTrue(logs("AppUpdateManager").contains("getAppUpdateInfo"));
    }

    @Test
    public void withAdsOnTheBannerLoadsAndTheConsentStatusIsStored() {
        ActivityMain menu = startMenu();

        FrameLayout container = menu.findViewById(R.id.MAIN_ADS_ADMOB);
        assertTrue(container.getChildAt(0) instanceof AdView);
        assertEquals(2, app.getPreference().getConsentStatus());
        assertTrue(logs("ConsentForm").contains("show"));
    }

    @Test
    public void theBannerAsksForNonPersonalizedAdsOnlyWithoutConsent() {
        startMenu();
        // Without stored consent the request's extras carry npa=1, which the AdView stub logs
        // through the request's toString.
        assertTrue(logs("AdView").contains("npa=1"));

        ShadowLog.clear();
        // With this status stored, the banner request goes out with no npa extra.
        app.getPreference().setConsentStatus(3);
        startMenu();
        assertTrue(logs("AdView").contains("loadAd"));
        assertFalse(logs("AdView").contains("npa"));
    }

    @Test
    public void withAdsOffTheContainerIsHiddenAndNoAdOrConsentIsAsked() {
        app.getPreference().setAds(false);
        ActivityMain menu = startMenu();

        assertEquals(View.GONE, menu.findViewById(R.id.MAIN_ADS_ADMOB).getVisibility());
        // Empty logs show that no banner request and no consent call were made.
        assertEquals("", logs("AdView"));
        assertEquals("", logs("ConsentInformation"));
    }
}
