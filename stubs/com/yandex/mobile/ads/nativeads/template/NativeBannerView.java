package com.yandex.mobile.ads.nativeads.template;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.yandex.mobile.ads.nativeads.NativeAd;

/**
 * Stand-in for the Yandex Mobile Ads SDK (not served by Maven Central): a ready-made native ad
 * view; it keeps the ad it is given (none ever loads here, so it stays empty).
 */
public class NativeBannerView extends FrameLayout {
    private NativeAd ad;

    public NativeBannerView(Context context) {
        super(context);
    }

    public NativeBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAd(NativeAd ad) {
        this.ad = ad;
    }
}
