/*
 * Builds a RecyclerView row that asks the Yandex native ad SDK for one ad as soon as the holder is
 * constructed, using the ad unit id stored in Pref. When the ad arrives, the row puts it into the
 * template banner view. The load listener is registered before loadAd is called, so the reply
 * always has a handler. A failed load only logs under the Yandex_NATIVE tag and leaves the view as
 * it was.
 */
package com.gartarel.allphonkmusic.util;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gartarel.allphonkmusic.R;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.nativeads.NativeAd;
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener;
import com.yandex.mobile.ads.nativeads.NativeAdLoader;
import com.yandex.mobile.ads.nativeads.NativeAdRequestConfiguration;
import com.yandex.mobile.ads.nativeads.template.NativeBannerView;

/**
 * Yandex native ad row shown through the template NativeBannerView, loaded in the constructor
 * like ApplovinHolder. The view stays hidden unless an ad loads.
 */
public class YandexHolder extends RecyclerView.ViewHolder {
    private static final String TAG = "Yandex_NATIVE";
    private final NativeBannerView nativeBannerView;
    private final NativeAdLoader nativeAdLoader;

    public YandexHolder(@NonNull View itemView, Activity activity) {
        super(itemView);
        nativeBannerView = itemView.findViewById(R.id.native_banner);
        // Each holder gets its own loader, so every constructed row sends its own request.
        nativeAdLoader = new NativeAdLoader(activity);
        nativeAdLoader.setNativeAdLoadListener(new NativeAdLoadListener() {
            @Override
            public void onAdLoaded(@NonNull NativeAd nativeAd) {
                nativeBannerView.setAd(nativeAd);
                nativeBannerView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(@NonNull AdRequestError error) {
                Log.e(TAG, "onAdFailedToLoad: " + error);
            }
        });
        // The ad unit id is read from preferences here, at construction, so a changed stored id
        // reaches only holders created after the change.
        nativeAdLoader.loadAd(new NativeAdRequestConfiguration.Builder(new Pref(activity).getnativead()).build());
    }
}
