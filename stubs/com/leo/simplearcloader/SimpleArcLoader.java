package com.leo.simplearcloader;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** Stand-in for the SimpleArcLoader library (not served by Maven Central): a plain spinning progress view. */
public class SimpleArcLoader extends ProgressBar {

    public SimpleArcLoader(Context context) {
        super(context);
    }

    public SimpleArcLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
