package com.yandex.mobile.ads.banner;

/** Stand-in for the Yandex Mobile Ads SDK (not served by Maven Central): a banner size in dp. */
public final class AdSize {
    private final int width;

    private AdSize(int width) {
        this.width = width;
    }

    /** A sticky banner as wide as given (its height is chosen by the network). */
    public static AdSize stickySize(int widthDp) {
        return new AdSize(widthDp);
    }
}
