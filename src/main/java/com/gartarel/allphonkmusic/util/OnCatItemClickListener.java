package com.gartarel.allphonkmusic.util;

/**
 * Type of SubCatAdapter's click-listener field. No member of it is called.
 */
public interface OnCatItemClickListener {
}
