/*
 * Gives typed access to activity_intro's views: two MaterialButtons, two RelativeLayouts, a
 * TabLayout and a ViewPager. bind resolves all of them by id after inflate creates the tree. It
 * checks each id in turn and throws a NullPointerException naming the first one it cannot find.
 * Only when all six are present does it return a binding over the RelativeLayout root.
 */
package com.gartarel.allphonkmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.gartarel.allphonkmusic.R;

public final class ActivityIntroBinding implements ViewBinding {
  /**
   * The root view given to bind, which getRoot returns. bind casts it to RelativeLayout, so any
   * other root type throws ClassCastException.
   */
  private final RelativeLayout rootView;

  public final MaterialButton getStarted;

  public final MaterialButton goNext;

  public final RelativeLayout ll7;

  public final RelativeLayout ll8;

  public final TabLayout tabLayout1;

  public final ViewPager vp4;

  private ActivityIntroBinding(RelativeLayout rootView, MaterialButton getStarted,
      MaterialButton goNext, RelativeLayout ll7, RelativeLayout ll8, TabLayout tabLayout1,
      ViewPager vp4) {
    this.rootView = rootView;
    this.getStarted = getStarted;
    this.goNext = goNext;
    this.ll7 = ll7;
    this.ll8 = ll8;
    this.tabLayout1 = tabLayout1;
    this.vp4 = vp4;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout_ attributes are not turned
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so its params are built for parent. The manual addView that
    // follows needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = R.id.getStarted;
      MaterialButton getStarted = ViewBindings.findChildViewById(rootView, id);
      if (getStarted == null) {
        break missingId;
      }

      id = R.id.goNext;
      MaterialButton goNext = ViewBindings.findChildViewById(rootView, id);
      if (goNext == null) {
        break missingId;
      }

      id = R.id.ll7;
      RelativeLayout ll7 = ViewBindings.findChildViewById(rootView, id);
      if (ll7 == null) {
        break missingId;
      }

      id = R.id.ll8;
      RelativeLayout ll8 = ViewBindings.findChildViewById(rootView, id);
      if (ll8 == null) {
        break missingId;
      }

      id = R.id.tabLayout1;
      TabLayout tabLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout1 == null) {
        break missingId;
      }

      id = R.id.vp4;
      ViewPager vp4 = ViewBindings.findChildViewById(rootView, id);
      if (vp4 == null) {
        break missingId;
      }

      return new ActivityIntroBinding((RelativeLayout) rootView, getStarted, goNext, ll7, ll8,
          tabLayout1, vp4);
    }
    // Reached only through break missingId. getResourceName turns the id of the failed lookup into
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
