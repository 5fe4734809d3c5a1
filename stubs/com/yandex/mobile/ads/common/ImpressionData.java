package com.yandex.mobile.ads.common;

/** Stand-in for the Yandex Mobile Ads SDK (not served by Maven Central): data of an impression; none happens here. */
public interface ImpressionData {
}
