package com.applovin.mediation;

/** Stand-in for the AppLovin MAX SDK (not served by Maven Central): a loaded ad; none ever loads here. */
public interface MaxAd {
}
