package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the Google Mobile Ads banner (no ad network here): a plain view as tall as its
 * AdSize that reports every load as loaded to its AdListener.
 */
public class AdView extends View {
    private AdSize adSize_;
    private String adUnitId_;
    private AdListener adListener_;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(0xFF303030);
    }

    public void setAdSize(AdSize adSize) {
        adSize_ = adSize;
    }

    public AdSize getAdSize() {
        return adSize_;
    }

    public void setAdUnitId(String adUnitId) {
        adUnitId_ = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        adListener_ = adListener;
    }

    public void loadAd(AdRequest request) {
        if (adListener_ != null) {
            adListener_.onAdLoaded();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = adSize_ == null ? 0 : adSize_.getHeightInPixels(getContext());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        adListener_ = null;
    }
}
