/*
 * Binding for activity_container2, whose only exposed view is its ConstraintLayout root. It does
 * no child lookups, so bind cannot fail on a missing id.
 */
package com.gartarel.allphonkmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.gartarel.allphonkmusic.R;

public final class ActivityContainer2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityContainer2Binding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContainer2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContainer2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching so it can be added by hand only when asked. A null
    // parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.activity_container2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContainer2Binding bind(@NonNull View rootView) {
    // A null root throws here with the message rootView. A root that is not a ConstraintLayout
    // throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityContainer2Binding((ConstraintLayout) rootView);
  }
}
