package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK (not served by Maven Central): events of a full-screen ad.
 * Every method does nothing unless overridden, as in the SDK.
 */
public abstract class FullScreenContentCallback {

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdImpression() {
    }

    public void onAdClicked() {
    }
}
