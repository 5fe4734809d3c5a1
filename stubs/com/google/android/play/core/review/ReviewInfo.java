package com.google.android.play.core.review;

/** Stand-in for Play Core in-app review (not served by Maven Central): what a review flow needs; never obtained here. */
public abstract class ReviewInfo {
}
