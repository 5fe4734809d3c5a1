/*
 * Binds the views of dialog_all to final fields. inflate builds the tree and calls bind, which
 * requires all six views, the animation and the image alike. bind throws a NullPointerException
 * with the first missing id in field order, from animationView to yes.
 */
package com.gartarel.allphonkmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.gartarel.allphonkmusic.R;

/**
 * Holds the views of R.layout.dialog_all, the notice dialog (update or maintenance): a picture or
 * an animation, a title, a message and two buttons. Every field is non-null.
 */
public final class DialogAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both animationView and image must exist in the layout, since bind treats each as required;
   * nothing here decides which of the two is shown.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView msg;

  @NonNull
  public final MaterialButton no;

  @NonNull
  public final TextView title;

  @NonNull
  public final MaterialButton yes;

  private DialogAllBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull ImageView image, @NonNull TextView msg,
      @NonNull MaterialButton no, @NonNull TextView title, @NonNull MaterialButton yes) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.image = image;
    this.msg = msg;
    this.no = no;
    this.title = title;
    this.yes = yes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the dialog root starts with no layout params and no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_all, parent, false);
    // Needs a non-null parent when true; the root is added before bind, so a bind failure leaves
    // it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAllBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.msg;
      TextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      id = R.id.no;
      // no and yes are both MaterialButton lookups; a plain Button under either id would throw
      // ClassCastException at the assignment.
      MaterialButton no = ViewBindings.findChildViewById(rootView, id);
      if (no == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.yes;
      MaterialButton yes = ViewBindings.findChildViewById(rootView, id);
      if (yes == null) {
        break missingId;
      }

      // The root cast comes only after every lookup has succeeded, so a missing view is
      // reported before a wrong root type.
      return new DialogAllBinding((LinearLayout) rootView, animationView, image, msg, no, title,
          yes);
    }
    // Reached only through a break, with id set to the first absent view. If title and yes are
    // both missing, title is checked first and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
