package com.yandex.mobile.ads.rewarded;

/** Stand-in for the Yandex Mobile Ads SDK (not served by Maven Central): a reward; none is ever given here. */
public interface Reward {
}
