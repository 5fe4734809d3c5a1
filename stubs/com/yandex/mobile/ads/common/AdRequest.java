package com.yandex.mobile.ads.common;

/** Stand-in for the Yandex Mobile Ads SDK (not served by Maven Central): an ad request. */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
