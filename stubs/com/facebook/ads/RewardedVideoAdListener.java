package com.facebook.ads;

/** Stand-in for Meta Audience Network (not served by Maven Central): events of a rewarded video ad. */
public interface RewardedVideoAdListener {
    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);

    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
