/*
 * Runs the app's main menu. It shows an animated image, loads saved settings into a shared Values
 * object, and opens the settings or game screens by putting that object into their static fields
 * just before starting them. On creation it also asks the store for an in-app review and checks
 * for an immediate update. When the preference allows ads, it builds an adaptive banner and loads
 * it, using a non-personalized request unless a consent status saved earlier says otherwise. It
 * then refreshes consent through the User Messaging Platform and shows the consent form when one
 * is required.
 */
package com.selvevel.Renju.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.selvevel.Renju.ApplicationGame;
import com.selvevel.Renju.R;
import com.selvevel.Renju.util.Logs;
import com.selvevel.Renju.util.Values;
import com.selvevel.Renju.util.files;

public class ActivityMain extends Activity {
    private final String TAG = "ActivityMain";
    /**
     * One instance lives with this activity, and its reference is handed to the settings and game
     * screens, so changes they make to it are seen here without reading the file again.
     */
    private final Values val = new Values();
    private AdView adView;
    private FrameLayout adContainerView;
    private ConsentInformation consentInformation;
    private ConsentForm consentForm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_next, R.anim.activity_to_next);
        setContentView(R.layout.activity_main);
        // Defaults go in before the Settings file is read, so these names remain only where
        // openFile does not set others.
        val.SetUser1Name(getString(R.string.defName1));
        val.SetUser2Name(getString(R.string.defName2));
        // Both store requests start on each creation of this screen and report back
        // asynchronously.
        configRate();
        updateApp();

        ImageView imageView = findViewById(R.id.IMAGE_ANIM);
        Glide.with(this).load(R.mipmap.main_cat).into(imageView);
        LinearLayout imageViewLinearLayout = findViewById(R.id.IMAGE_VIEW);

        files fl = new files();
        fl.openFile("Settings", val, this);

        TextView SetupButton = findViewById(R.id.SETTINGS);
        SetupButton.setOnClickListener(v -> {
            Intent activ = new Intent(getApplicationContext(), ActivitySettings.class);
            // The static field must be set before startActivity, since ActivitySettings reads it
            // in its own onCreate.
            ActivitySettings.val = val;
            startActivity(activ);
        });

        TextView StartButton = findViewById(R.id.START_WITH_CUP);
        StartButton.setOnClickListener(v -> {
            Intent activ = new Intent(getApplicationContext(), ActivityGame.class);

            // CUP is set to true here and to false by the other start button, and both buttons
            // pass the same val.
            ActivityGame.val = val;
            ActivityGame.CUP = true;
            startActivity(activ);
        });



        TextView SetupButtonHim = findViewById(R.id.START_WITH_HIMAN);
        SetupButtonHim.setOnClickListener(v -> {
            Intent activ = new Intent(getApplicationContext(), ActivityGame.class);
            ActivityGame.CUP = false;
            ActivityGame.val = val;
            startActivity(activ);
        });

        TextView SettingsOtherApp = findViewById(R.id.SETTINGS_OTHER_APP);
        SettingsOtherApp.setOnClickListener (v -> {
            // The market scheme opens the store app on a publisher search. NO_HISTORY keeps that
            // store screen from staying in the back stack once the user leaves it.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:\"examplepub\""));
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
            startActivity(intent);
        });

        // The returned animation is not used here; the call only starts cat_go on the image
        // container.
        runFadeOutAnimationOn(this, imageViewLinearLayout);
        Logs.logAppRun(getApplicationContext(), ((ApplicationGame)getApplication()).getMixpanel());
        initAds();
    }

    @Override
    protected void onPause() {
        overridePendingTransition(R.anim.activity_to_prev, R.anim.activity_prev);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The banner goes with the screen, so it no longer holds this activity.
        if (adView != null)
            adView.destroy();
        super.onDestroy();
    }

    /**
     * Loads the cat_go animation from resources, starts it on the given view at once, and returns
     * it so a caller could attach a listener.
     */
    public static Animation runFadeOutAnimationOn(Activity activity, View view) {
        Animation slide = AnimationUtils.loadAnimation(activity, R.anim.cat_go);
        view.startAnimation(slide);
        return slide;
    }

    /**
     * When ads are disabled in the preference, the container is hidden and nothing else runs.
     * Otherwise the banner is built and loaded first, and only then is consent refreshed, so this
     * banner request uses the consent status stored by an earlier consentForm callback.
     */
    public void initAds() {
        adContainerView = findViewById(R.id.MAIN_ADS_ADMOB);

        if (!((ApplicationGame)getApplication()).getPreference().isAds()) {
            adContainerView.setVisibility(View.GONE);
            return;
        }

        configBannerAdmob();
        adsConfigAdMob();
    }

    private void adsConfigAdMob() {
        if (!((ApplicationGame)getApplication()).getPreference().isAds()) {
            Log.i("ads", "disable");
        } else {
            Log.i("ads", "enable");
            consentForm();
        }
    }

    private void consentForm() {
        // The parameters mark the user as not under the age of consent.
        ConsentRequestParameters parameters = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build();
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(this, parameters, () -> {
            if (isFinishing()) {
                return;
            }
            ((ApplicationGame) getApplication()).getPreference().setConsentStatus(consentInformation.getConsentStatus());
            if (consentInformation.isConsentFormAvailable())
                loadForm();
        }, formError -> {
            // Errors requesting consent information are ignored.
        });
    }

    /**
     * The loaded form is kept in a field and shown only while the status is REQUIRED; for any
     * other status it is loaded but not shown.
     */
    public void loadForm() {
        UserMessagingPlatform.loadConsentForm(this, consentForm -> {
            this.consentForm = consentForm;
            if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                consentForm.show(this, formError -> {
                    // Handle dismissal by reloading form.
                    loadForm();
                });
            }
        }, formError -> {
            // Errors loading the form are ignored.
        });
    }




    private void configBannerAdmob() {
        if (!((ApplicationGame)getApplication()).getPreference().isAds()) return;

        // Clearing the container first keeps a repeated call from stacking a second banner beside
        // the first, and the adView field then points at the new banner.
        adContainerView.removeAllViews();

        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                // Each click is logged to analytics, tagged with this screen's TAG.
                Logs.logAdsBannerClick(getApplicationContext(), ((ApplicationGame)getApplication()).getMixpanel(), TAG);
            }
        });
        adContainerView.addView(adView);

        loadBanner();
    }


    private void loadBanner() {
        // Create an ad request.
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        int consentStatus = ((ApplicationGame)getApplication()).getPreference().getConsentStatus();
        // A status of UNKNOWN or REQUIRED adds the npa=1 extra, which asks AdMob for
        // non-personalized ads; any other saved status sends the plain request.
        if (consentStatus == ConsentInformation.ConsentStatus.UNKNOWN || consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }

        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = adRequestBuilder.build();
        adView.loadAd(adRequest);
    }

    /**
     * Converts the screen width from pixels to density-independent pixels, truncating. For
     * example, 1080 px at density 2.625 gives 411.43, so 411 is passed on for an anchored adaptive
     * banner in the current orientation.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * A successful request launches the review flow straight away, and a failed one is only
     * logged. Nothing happens if the activity is finishing by the time the request completes.
     */
    private void configRate() {
        ReviewManager manager = ReviewManagerFactory.create(this);
        com.google.android.gms.tasks.Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (isFinishing())
                return;

            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(this, reviewInfo);
                flow.addOnCompleteListener(tsk -> {
                    // The flow has finished. The API does not indicate whether the user
                    // reviewed or not, or even whether the review dialog was shown. Thus, no
                    // matter the result, we continue our app flow.
                });
            } else if (task.getException() != null) {
                Log.e(TAG, "ReviewManager: " + task.getException().getMessage(), task.getException());
            }
        });
    }


    public void updateApp() {
        AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());

        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
            // The update starts only when one is available and the store allows the IMMEDIATE
            // type; in every other case the menu keeps running as it is.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                    appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                appUpdateManager.startUpdateFlow(appUpdateInfo, this, AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build());
            }
        });
    }

}
