package com.startapp.sdk.adsbase;

import android.content.Context;
import android.util.Log;

/** Stand-in for the Start.io SDK (not served by Maven Central): start-up of an SDK that has no network here. */
public final class StartAppSDK {

    private StartAppSDK() {
    }

    public static void init(Context context, String appId, boolean returnAds) {
        Log.d("StartAppSDK", "stand-in: no ad network, nothing to initialise");
    }
}
