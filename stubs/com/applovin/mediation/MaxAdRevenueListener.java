package com.applovin.mediation;

/** Stand-in for the AppLovin MAX SDK (not served by Maven Central): told of an ad's revenue. */
public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
