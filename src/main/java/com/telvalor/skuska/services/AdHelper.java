/*
 * Builds the ad requests and the banner view for the Android layer. One AdRequest.Builder is
 * created lazily and kept in a static field, and the banner and both interstitials in
 * ActionResolverAndroid build their requests from it. createAdView adds a bottom-centred banner to
 * the layout and, once it loads, widens the game view's bottom margin to fit it.
 */
package com.telvalor.skuska.services;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdHelper
{
    public static AdRequest.Builder adRequestBuilder;
    public static AdRequest.Builder getAdRequestBuilder(Context context)
    {
        // Created on the first call and returned as the same builder afterwards, so the setup
        // below runs once.
        if(adRequestBuilder == null)
        {
            adRequestBuilder = new AdRequest.Builder();
            adRequestBuilder.addTestDevice("YOUR_TEST_DEVICE_ID");
        }
        return adRequestBuilder;
    }
    public static AdView createAdView(final RelativeLayout layout, final RelativeLayout.LayoutParams gameViewParams, final Activity activity, final ActionResolverAndroid resolver)
    {
        final AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layout.addView(adView, adParams);
        adView.setAdListener(new AdListener()
        {
            @Override
            public void onAdLoaded()
            {
                // Keeps the larger of the banner height and the existing margin. For example, a
                // 50-pixel banner raises a 0 margin to 50 but leaves a 90 margin at 90. The layout
                // is then re-run on the UI thread so the new margin takes effect.
                gameViewParams.bottomMargin = Math.max(adView.getAdSize().getHeightInPixels(activity), gameViewParams.bottomMargin);
                activity.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        layout.requestLayout();
                    }
                });
            };

            @Override
            public void onAdFailedToLoad(int errorCode)
            {
                resolver.adHasFailedToLoad(errorCode);
            }
        });
        // Loading starts only after the listener is attached, so neither a fast load nor a failure
        // goes unreported.
        adView.loadAd(getAdRequestBuilder(activity).build());
        return adView;
    }
}
