package com.google.android.gms.ads.nativead;

/** Stand-in for the Google Mobile Ads SDK (not served by Maven Central): a native ad's assets. */
public abstract class NativeAd {

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
