package com.yandex.mobile.ads.common;

/** Stand-in for the Yandex Mobile Ads SDK (not served by Maven Central): why an ad did not load. */
public class AdRequestError {
    private final int code;
    private final String description;

    public AdRequestError(int code, String description) {
        this.code = code;
        this.description = description;
    }

    @Override
    public String toString() {
        return "AdRequestError (code: " + code + ", description: " + description + ")";
    }
}
