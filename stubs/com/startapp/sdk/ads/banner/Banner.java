package com.startapp.sdk.ads.banner;

import android.app.Activity;
import android.widget.FrameLayout;

/** Stand-in for the Start.io SDK (not served by Maven Central): a banner view that never fills, so it stays empty. */
public class Banner extends FrameLayout {

    public Banner(Activity activity) {
        super(activity);
    }
}
