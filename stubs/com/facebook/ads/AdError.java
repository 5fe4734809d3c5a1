package com.facebook.ads;

/** Stand-in for Meta Audience Network (not served by Maven Central): why an ad did not load. */
public class AdError {
    /** The only outcome here: no ad network answers. */
    static final AdError NO_FILL = new AdError("No fill");

    private final String errorMessage;

    private AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
