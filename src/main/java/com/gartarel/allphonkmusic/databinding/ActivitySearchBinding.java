/*
 * Gives typed access to the views of the activity_search layout. inflate creates the tree and
 * passes its root to bind, which finds the toolbar, tab layout and pager by id and binds the
 * included banner through LayoutBannerBinding before calling the private constructor. A missing
 * view ends binding with a NullPointerException naming its resource.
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

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.gartarel.allphonkmusic.R;

/**
 * Holds the views of R.layout.activity_search: toolbar, tabs, their pager and the banner. Every
 * field is non-null; ad is the binding of the included banner layout.
 */
public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A binding of the included layout rather than a view; the banner's own views are its fields.
   */
  @NonNull
  public final LayoutBannerBinding ad;

  @NonNull
  public final ViewPager catviewpager;

  @NonNull
  public final TabLayout tablayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private ActivitySearchBinding(@NonNull RelativeLayout rootView, @NonNull LayoutBannerBinding ad,
      @NonNull ViewPager catviewpager, @NonNull TabLayout tablayout,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.ad = ad;
    this.catviewpager = catviewpager;
    this.tablayout = tablayout;
    this.toolbar = toolbar;
  }

  /**
   * Narrows the View of ViewBinding.getRoot to RelativeLayout, the same type bind casts the root
   * to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes inflate return this layout's root; addView below then
    // attaches it, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The included layout is checked first, so if it and a later view are both missing, only ad
      // is reported.
      id = R.id.ad;
      View ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }
      LayoutBannerBinding binding_ad = LayoutBannerBinding.bind(ad);

      id = R.id.catviewpager;
      ViewPager catviewpager = ViewBindings.findChildViewById(rootView, id);
      if (catviewpager == null) {
        break missingId;
      }

      id = R.id.tablayout;
      TabLayout tablayout = ViewBindings.findChildViewById(rootView, id);
      if (tablayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast comes only after every lookup has succeeded, so a missing view is
      // reported before a wrong root type.
      return new ActivitySearchBinding((RelativeLayout) rootView, binding_ad, catviewpager,
          tablayout, toolbar);
    }
    // getResourceName turns the saved id into a full name such as the package followed by
    // ":id/tablayout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
