package com.facebook.ads;

/** Stand-in for Meta Audience Network (not served by Maven Central): any ad object. */
public interface Ad {
}
