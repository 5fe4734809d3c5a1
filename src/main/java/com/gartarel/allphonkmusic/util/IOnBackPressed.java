package com.gartarel.allphonkmusic.util;

/**
 * Implemented by fragments that may handle the back press themselves.
 */
public interface IOnBackPressed {
    boolean onBackPressed();
}
