package com.google.android.gms.ads.rewarded;

/** Stand-in for the Google Mobile Ads SDK (not served by Maven Central): a reward; none is ever earned here. */
public interface RewardItem {
}
