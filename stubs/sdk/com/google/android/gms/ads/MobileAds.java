package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the Google Mobile Ads entry point: there is no ad network to set up here. */
public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, String applicationId) {
    }
}
