package com.selvevel.Renju.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selvevel.Renju.AppOpenManager;
import com.selvevel.Renju.ApplicationGame;
import com.selvevel.Renju.R;
import com.selvevel.Renju.util.InternetConnection;

import java.util.Calendar;

public class ActivitySplash extends Activity {
    private final Handler handler = new Handler();
    private Runnable runnableOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_next, R.anim.activity_to_next);
        setContentView(R.layout.activity_splash);

        ImageView splashLogo = findViewById(R.id.SPLASH_LOGO);
        TextView splashFooter = findViewById(R.id.SPLASH_FOOTER);
        Glide.with(this).load(R.mipmap.main_cat).into(splashLogo);

        // The footer shows a single year when the current year equals the fixed start year, and a
        // "start - current" range otherwise.
        int yearCount = Calendar.getInstance().get(Calendar.YEAR);
        String year = String.valueOf(yearCount);
        if (2012 == yearCount) {
            splashFooter.setText(getString(R.string.splash_company, year));
        } else {
            splashFooter.setText(getString(R.string.splash_company, "2012 - " + year));
        }

        ((ApplicationGame)getApplication()).getAppOpenManager().setLoadAds(AppOpenManager.StatusAds.NO_ADS);
        // The status is reset to NO_ADS first. With no connection, fetchAd is skipped, so unless
        // the manager changes the status meanwhile, the first check opens the menu.
        if (InternetConnection.checkConnection(this))
            ((ApplicationGame) getApplication()).getAppOpenManager().fetchAd(this);

        // The first status check runs one second after creation, and not at all if the splash is
        // already finishing.
        splashFooter.postDelayed(() -> {
            if (isFinishing())
                return;

            postOpenApp();
        }, 1000);
    }

    private void postOpenApp() {
        // NO_ADS opens the main screen. LOAD shows the ad, and any other status just waits. Both
        // re-check every 500 ms until the status becomes NO_ADS, or until the splash is finishing
        // (Back), which stops the checks and opens nothing.
        if (isFinishing())
            return;

        switch (((ApplicationGame) getApplication()).getAppOpenManager().getLoadAds()) {
            case NO_ADS: {
                if (runnableOpen != null)
                    handler.removeCallbacks(runnableOpen);
                startApp();
                return;
            }
            case LOAD: {
                ((ApplicationGame) getApplication()).getAppOpenManager().showAdIfAvailable();
                break;
            }
        }

        if (runnableOpen != null)
            handler.removeCallbacks(runnableOpen);

        // Any pending check is removed before a new one is posted, so at most one check waits in
        // the handler at a time.
        runnableOpen = this::postOpenApp;
        handler.postDelayed(runnableOpen, 500);
    }

    /**
     * Calling finish removes the splash, so Back from the main menu does not return to it.
     */
    private void startApp() {
        startActivity(new Intent(getApplicationContext(), ActivityMain.class));
        finish();
    }

}
