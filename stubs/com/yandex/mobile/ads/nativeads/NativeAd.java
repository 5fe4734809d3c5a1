package com.yandex.mobile.ads.nativeads;

/** Stand-in for the Yandex Mobile Ads SDK (not served by Maven Central): a loaded native ad; none ever loads here. */
public interface NativeAd {
}
