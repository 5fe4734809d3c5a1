package com.applovin.mediation.ads;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * Stand-in for the AppLovin MAX SDK (not served by Maven Central): a banner view. Loads never
 * fill, so it stays empty.
 */
public class MaxAdView extends FrameLayout {
    private final String adUnitId;

    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
        this.adUnitId = adUnitId;
    }

    /** No ad network here: the request gets no fill and, with no listener to tell, nothing shows. */
    public void loadAd() {
    }
}
