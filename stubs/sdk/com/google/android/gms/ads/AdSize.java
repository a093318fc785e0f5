package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for the Google Mobile Ads banner size: the smart banner is 50 dp tall. */
public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize(50);

    private final int heightDp_;

    private AdSize(int heightDp) {
        heightDp_ = heightDp;
    }

    public int getHeightInPixels(Context context) {
        return Math.round(heightDp_ * context.getResources().getDisplayMetrics().density);
    }
}
