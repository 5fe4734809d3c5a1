package com.unity3d.services.banners;

import android.app.Activity;
import android.widget.FrameLayout;

/**
 * Stand-in for the Unity Ads SDK (not served by Maven Central): a banner view. Loads never fill,
 * so it stays empty.
 */
public class BannerView extends FrameLayout {
    private final String placementId;
    private final UnityBannerSize size;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.placementId = placementId;
        this.size = size;
    }

    /** No ad network here: the request gets no fill and, with no listener to tell, nothing shows. */
    public void load() {
    }
}
