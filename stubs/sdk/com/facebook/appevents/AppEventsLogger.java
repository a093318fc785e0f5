package com.facebook.appevents;

import android.app.Application;
import android.util.Log;

/** Stand-in for the Facebook SDK's app events (no Facebook servers here): a Logcat line. */
public final class AppEventsLogger {
    private AppEventsLogger() {
    }

    public static void activateApp(Application application) {
        Log.i("AppEventsLogger", "activateApp " + application.getPackageName());
    }
}
