package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK (not served by Maven Central): events of an ad loader. */
public abstract class AdListener {

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
