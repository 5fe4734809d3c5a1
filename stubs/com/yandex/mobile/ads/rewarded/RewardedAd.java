package com.yandex.mobile.ads.rewarded;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;

/**
 * Stand-in for the Yandex Mobile Ads SDK (not served by Maven Central): a rewarded ad. Every load
 * ends as "no fill" through onAdFailedToLoad on the main thread; it never becomes loaded.
 */
public class RewardedAd {
    private String adUnitId;
    private RewardedAdEventListener listener;

    public RewardedAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setRewardedAdEventListener(RewardedAdEventListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest adRequest) {
        RewardedAdEventListener target = listener;
        if (target != null) {
            new Handler(Looper.getMainLooper()).post(() -> target.onAdFailedToLoad(new AdRequestError(4, "No fill for " + adUnitId)));
        }
    }

    public boolean isLoaded() {
        return false;
    }

    /** Never loaded, so nothing is shown. */
    public void show() {
    }
}
