package com.applovin.mediation;

/** Stand-in for the AppLovin MAX SDK (not served by Maven Central): why an ad did not load. */
public interface MaxError {
    String getMessage();
}
