package com.facebook.ads;

/** Stand-in for Meta Audience Network (not served by Maven Central): a banner height. */
public final class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    private final int height;

    private AdSize(int height) {
        this.height = height;
    }
}
