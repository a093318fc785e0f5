package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for Firebase Analytics (no Firebase servers here): one instance per app, and each
 * call writes one Logcat line, tag "FirebaseAnalytics", with the name and the values.
 */
public final class FirebaseAnalytics {
    public static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance_;
    private static Context application_;

    public static final class Param {
        public static final String LEVEL_NAME = "level_name";
        public static final String SUCCESS = "success";
    }

    public static final class Event {
        public static final String LEVEL_START = "level_start";
        public static final String LEVEL_END = "level_end";
        public static final String APP_OPEN = "app_open";
    }

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance_ == null || application_ != context.getApplicationContext()) {
            application_ = context.getApplicationContext();
            instance_ = new FirebaseAnalytics();
        }
        return instance_;
    }

    /**
     * Logs any name and bundle unchecked; the SDK drops events whose names break its naming rules.
     */
    public void logEvent(String name, Bundle params) {
        StringBuilder values = new StringBuilder();
        if (params != null) {
            for (String key : params.keySet()) {
                values.append(values.length() == 0 ? "" : ", ").append(key).append('=').append(params.get(key));
            }
        }
        Log.i(TAG, "event " + name + " {" + values + "}");
    }

    public void setUserProperty(String name, String value) {
        Log.i(TAG, "user property " + name + "=" + value);
    }

    /**
     * Only the screen name is logged; the activity and class override are ignored.
     */
    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        Log.i(TAG, "screen " + screenName);
    }
}
