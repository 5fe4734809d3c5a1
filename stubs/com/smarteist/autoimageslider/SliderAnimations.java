package com.smarteist.autoimageslider;

/** Stand-in for the smarteist auto image slider (not served by Maven Central): how pages change. */
public enum SliderAnimations {
    SIMPLETRANSFORMATION
}
