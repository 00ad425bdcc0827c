/*
 * Sends each app event to two analytics sinks at once: the Facebook AppEventsLogger, which takes a
 * Bundle, and Mixpanel, which takes a JSONObject. Every method builds the same key/value pairs
 * twice, once per payload type, so both services record matching event names and property keys.
 * The class holds no state. The caller supplies a Context for the Facebook logger and an already
 * created MixpanelAPI instance. The Facebook event is always logged before the Mixpanel one. As a
 * result, a JSONException raised while building properties only skips the Mixpanel track, and the
 * exception is printed rather than passed on.
 */
package com.selvevel.Renju.util;

import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class Logs {
    /**
     * These two strings serve only inside this class, one as an event name and one as a parameter
     * key, so they stay private.
     */
    private static final String LOG_APP_RUN = "APP_RUN";
    private static final String LOG_ACTIVITY = "Activity";

    //Start Game
    public static final String LOG_START_GAME_EVENT = "game_start";

    //Game Over
    public static final String LOG_GAME_OVER_EVENT = "game_over";
    /**
     * The same key labels the game outcome in both the Bundle and the Mixpanel properties.
     */
    public static final String LOG_GAME_OVER_RESULT = "result";

    //Ads
    public static final String LOG_ADS_INTERSTITIAL_SHOW_EVENT = "INTERSTITIAL_SHOW";
    public static final String LOG_ADS_INTERSTITIAL_CLICK_EVENT = "INTERSTITIAL_CLICK";
    public static final String LOG_ADS_BANNER_CLICK_EVENT = "BANNER_CLICK";

    /**
     * A fixed content-type pair added to every ad event, so ad events can be filtered apart from
     * game events.
     */
    public static final String LOG_ADS_CONTENT_TYPE = "ContentType";
    public static final String LOG_ADS_CONTENT_TYPE_ADS = "Ads";

    /**
     * The parameter key for the interstitial events, and the two public values offered for their
     * type argument.
     */
    public static final String LOG_ADS_INTERSTITIAL_TYPE = "Type";
    public static final String LOG_ADS_INTERSTITIAL_TYPE_START = "Start";
    public static final String LOG_ADS_INTERSTITIAL_TYPE_GAME = "Game";

    /**
     * Both payloads are empty here. A JSONObject with nothing put into it cannot throw, so this
     * method and logGameStart need no try block.
     */
    public static void logAppRun(Context context, MixpanelAPI mMixpanel){
        Bundle params = new Bundle();
        // A new logger is created from the context on each call; none is cached between events.
        AppEventsLogger logger = AppEventsLogger.newLogger(context);
        logger.logEvent(LOG_APP_RUN, params);

        mMixpanel.track(LOG_APP_RUN, new JSONObject());
    }

    public static void logGameStart(Context context, MixpanelAPI mMixpanel){
        Bundle params = new Bundle();
        AppEventsLogger logger = AppEventsLogger.newLogger(context);
        logger.logEvent(LOG_START_GAME_EVENT, params);

        mMixpanel.track(LOG_START_GAME_EVENT, new JSONObject());
    }

    /**
     * Stores the caller's result string under the result key in both payloads. For example,
     * passing "win" gives both services a game_over event with result=win.
     */
    public static void logGameEnd(Context context, MixpanelAPI mMixpanel, String win){
        Bundle params = new Bundle();
        params.putString(LOG_GAME_OVER_RESULT, win);

        AppEventsLogger logger = AppEventsLogger.newLogger(context);
        logger.logEvent(LOG_GAME_OVER_EVENT, params);

        // JSONObject.put declares JSONException, so only the Mixpanel part is guarded; the
        // Facebook event above has already been sent.
        try{
            JSONObject props = new JSONObject();
            props.put(LOG_GAME_OVER_RESULT, win);
            mMixpanel.track(LOG_GAME_OVER_EVENT, props);
        }
        catch(JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * Sends three properties: the calling activity, the fixed content type Ads, and the
     * interstitial type. logAdsInterstitialShow builds exactly the same properties under a
     * different event name.
     */
    public static void logAdsInterstitialClick(Context context, MixpanelAPI mMixpanel, String activity, String type) {
        Bundle params = new Bundle();
        params.putString(LOG_ACTIVITY, activity);
        params.putString(LOG_ADS_CONTENT_TYPE, LOG_ADS_CONTENT_TYPE_ADS);
        params.putString(LOG_ADS_INTERSTITIAL_TYPE, type);

        AppEventsLogger logger = AppEventsLogger.newLogger(context);
        logger.logEvent(LOG_ADS_INTERSTITIAL_CLICK_EVENT, params);

        try{
            JSONObject props = new JSONObject();
            props.put(LOG_ACTIVITY, activity);
            props.put(LOG_ADS_CONTENT_TYPE, LOG_ADS_CONTENT_TYPE_ADS);
            props.put(LOG_ADS_INTERSTITIAL_TYPE, type);
            mMixpanel.track(LOG_ADS_INTERSTITIAL_CLICK_EVENT, props);
        }
        catch(JSONException e){
            e.printStackTrace();
        }
    }

    public static void logAdsInterstitialShow(Context context, MixpanelAPI mMixpanel, String activity, String type) {
        Bundle params = new Bundle();
        params.putString(LOG_ACTIVITY, activity);
        params.putString(LOG_ADS_CONTENT_TYPE, LOG_ADS_CONTENT_TYPE_ADS);
        params.putString(LOG_ADS_INTERSTITIAL_TYPE, type);

        AppEventsLogger logger = AppEventsLogger.newLogger(context);
        logger.logEvent(LOG_ADS_INTERSTITIAL_SHOW_EVENT, params);

        try{
            JSONObject props = new JSONObject();
            props.put(LOG_ACTIVITY, activity);
            props.put(LOG_ADS_CONTENT_TYPE, LOG_ADS_CONTENT_TYPE_ADS);
            props.put(LOG_ADS_INTERSTITIAL_TYPE, type);
            mMixpanel.track(LOG_ADS_INTERSTITIAL_SHOW_EVENT, props);
        }
        catch(JSONException e){
            e.printStackTrace();
        }
    }

    /**
     * Unlike the interstitial events, banner clicks carry only the activity and the content type,
     * with no type key.
     */
    public static void logAdsBannerClick(Context context, MixpanelAPI mMixpanel, String activity) {
        Bundle params = new Bundle();
        params.putString(LOG_ACTIVITY, activity);
        params.putString(LOG_ADS_CONTENT_TYPE, LOG_ADS_CONTENT_TYPE_ADS);

        AppEventsLogger logger = AppEventsLogger.newLogger(context);
        logger.logEvent(LOG_ADS_BANNER_CLICK_EVENT, params);

        try{
            JSONObject props = new JSONObject();
            props.put(LOG_ACTIVITY, activity);
            props.put(LOG_ADS_CONTENT_TYPE, LOG_ADS_CONTENT_TYPE_ADS);
            mMixpanel.track(LOG_ADS_BANNER_CLICK_EVENT, props);
        }
        catch(JSONException e){
            e.printStackTrace();
        }
    }
}
