package com.startapp.sdk.adsbase;

import android.content.Context;

/**
 * Stand-in for the Start.io SDK (not served by Maven Central): a full-screen ad. Loads never fill
 * (this load has no listener to tell), so it is never ready and shows nothing. There is no splash
 * or automatic interstitial to disable.
 */
public class StartAppAd {

    public enum AdMode {
        AUTOMATIC
    }

    public StartAppAd(Context context) {
    }

    public static void disableSplash() {
    }

    public static void disableAutoInterstitial() {
    }

    public void loadAd(AdMode adMode) {
    }

    public boolean isReady() {
        return false;
    }

    public boolean showAd() {
        return false;
    }
}
