/*
 * Shows one Audience Network native ad inside a list row. The constructor builds the NativeAd with
 * the stored native ad unit id and starts loading it with a listener. onAdLoaded calls
 * showNativeAd, which inflates the ad layout, copies the advertiser name, body and call to action
 * into it and registers it for clicks, while onError only logs.
 */
package com.gartarel.allphonkmusic.util;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.gartarel.allphonkmusic.R;

import java.util.Arrays;

/**
 * Meta Audience Network native ad row, loaded in the constructor like ApplovinHolder. On failure
 * the row stays empty.
 */
public class FacebookNativeHolder extends RecyclerView.ViewHolder {
    private static final String TAG = "FB_NATIVE";
    private final Activity activity;
    private final NativeAdLayout nativeAdLayout;
    /**
     * Kept as a field because showNativeAd reads the loaded ad's texts later, from the listener
     * callback.
     */
    private final NativeAd nativeAd;

    public FacebookNativeHolder(@NonNull View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        nativeAdLayout = itemView.findViewById(R.id.native_ad_container);
        nativeAd = new NativeAd(activity, new Pref(activity).getnativead());
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
            // This callback and the click and impression callbacks below are required by the
            // interface and do nothing here.
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(TAG, "onError: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                showNativeAd();
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        }).build());
    }

    /**
     * Fills fb_native_ad_layout from the ad, puts it in the container and registers its clicks.
     */
    private void showNativeAd() {
        View adView = activity.getLayoutInflater().inflate(R.layout.fb_native_ad_layout, nativeAdLayout, false);
        TextView title = adView.findViewById(R.id.native_ad_title);
        TextView body = adView.findViewById(R.id.native_ad_body);
        Button callToAction = adView.findViewById(R.id.native_ad_call_to_action);
        title.setText(nativeAd.getAdvertiserName());
        body.setText(nativeAd.getAdBodyText());
        callToAction.setText(nativeAd.getAdCallToAction());
        // The container is emptied first so it holds only this ad view.
        nativeAdLayout.removeAllViews();
        nativeAdLayout.addView(adView);
        // Called after the view is in the layout. Only the title and the button are passed as
        // clickable views, so taps on the body text are not routed to the ad.
        nativeAd.registerViewForInteraction(adView, Arrays.asList(title, callToAction));
    }
}
