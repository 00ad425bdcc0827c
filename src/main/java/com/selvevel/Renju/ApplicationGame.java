package com.selvevel.Renju;

import android.app.Application;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.selvevel.Renju.common.Common;
import com.selvevel.Renju.util.Preference;

/**
 * The application object named in the manifest. It creates the preferences, the Mixpanel client
 * and the app-open ad manager once and hands them to every activity.
 */
public class ApplicationGame extends Application {
    private Preference preference;
    private MixpanelAPI mixpanel;
    private AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        preference = new Preference(this);
        mixpanel = MixpanelAPI.getInstance(this, Common.MIXPANEL_KEY, false);
        appOpenManager = new AppOpenManager(this);
    }

    public Preference getPreference() {
        return preference;
    }

    public MixpanelAPI getMixpanel() {
        return mixpanel;
    }

    public AppOpenManager getAppOpenManager() {
        return appOpenManager;
    }
}
