package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Google Mobile Ads full-screen ad (no ad network here): a load makes it
 * loaded, and show() uses the loaded ad up.
 */
public final class InterstitialAd {
    private final Context context_;
    private String adUnitId_;
    private boolean loaded_;

    public InterstitialAd(Context context) {
        context_ = context;
    }

    public void setAdUnitId(String adUnitId) {
        adUnitId_ = adUnitId;
    }

    public void loadAd(AdRequest request) {
        loaded_ = true;
    }

    public boolean isLoaded() {
        return loaded_;
    }

    public void show() {
        if (loaded_) {
            loaded_ = false;
            Log.i("InterstitialAd", "shown: " + adUnitId_);
        }
    }
}
