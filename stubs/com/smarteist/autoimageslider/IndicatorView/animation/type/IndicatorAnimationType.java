package com.smarteist.autoimageslider.IndicatorView.animation.type;

/** Stand-in for the smarteist auto image slider (not served by Maven Central): how the page indicator moves. */
public enum IndicatorAnimationType {
    WORM
}
