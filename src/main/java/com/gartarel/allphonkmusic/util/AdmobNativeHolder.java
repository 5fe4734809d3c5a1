/*
 * Shows one AdMob native ad inside a list row: the constructor finds the placeholder frame and at
 * once requests an ad with the native ad unit id from Pref. When an ad arrives the loader passes
 * it to showNativeAd, which inflates the ad layout, fills and registers its three asset views and
 * puts it in the placeholder; a failed load is only logged.
 */
package com.gartarel.allphonkmusic.util;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gartarel.allphonkmusic.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * AdMob native ad row. Like ApplovinHolder it requests its ad as soon as it is constructed; the
 * adapters never bind it. On failure the row stays empty.
 */
public class AdmobNativeHolder extends RecyclerView.ViewHolder {
    private static final String TAG = "Admob_NATIVE";
    /**
     * Kept as the loader's context and for inflating the ad layout once the ad arrives.
     */
    private final Activity activity;
    private final FrameLayout adPlaceholder;

    public AdmobNativeHolder(@NonNull View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
        adPlaceholder = itemView.findViewById(R.id.fl_adplaceholder);
        // The id is the one saveData stored for native ads, or "" when no config was saved.
        // adPlaceholder is set before this call, since showNativeAd writes into it.
        loadNativeAd(new Pref(activity).getnativead());
    }

    private void loadNativeAd(String adUnitId) {
        AdLoader adLoader = new AdLoader.Builder(activity, adUnitId)
                .forNativeAd(this::showNativeAd)
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.e(TAG, "onAdFailedToLoad: " + loadAdError.getMessage());
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Fills admob_native_ad_layout from the ad and puts it in the placeholder.
     */
    private void showNativeAd(NativeAd nativeAd) {
        // Inflated against the placeholder to get its layout params but not attached, so it can be
        // added after the frame is cleared.
        NativeAdView adView = (NativeAdView) activity.getLayoutInflater()
                .inflate(R.layout.admob_native_ad_layout, adPlaceholder, false);
        TextView headline = adView.findViewById(R.id.ad_headline);
        TextView body = adView.findViewById(R.id.ad_body);
        Button callToAction = adView.findViewById(R.id.ad_call_to_action);
        headline.setText(nativeAd.getHeadline());
        body.setText(nativeAd.getBody());
        callToAction.setText(nativeAd.getCallToAction());
        // Registering the asset views tells the ad view which child shows which asset; setNativeAd
        // then binds the ad to them.
        adView.setHeadlineView(headline);
        adView.setBodyView(body);
        adView.setCallToActionView(callToAction);
        adView.setNativeAd(nativeAd);
        // Empties the frame so it holds only this ad view.
        adPlaceholder.removeAllViews();
        adPlaceholder.addView(adView);
    }
}
