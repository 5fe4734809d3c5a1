package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for Meta Audience Network (not served by Maven Central): a banner view. Loads never
 * fill, so it stays empty.
 */
public class AdView extends FrameLayout implements Ad {
    private final String placementId;
    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        this.adSize = adSize;
    }

    /** No ad network here: the request gets no fill and, with no listener to tell, nothing shows. */
    public void loadAd() {
    }
}
