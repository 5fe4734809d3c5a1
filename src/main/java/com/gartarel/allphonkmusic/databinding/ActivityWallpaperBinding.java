/*
 * Binds the views of activity_wallpaper to typed final fields. Both inflate overloads build the
 * tree and pass its root to bind, which looks up each required child by id in field order and
 * wraps the two included sections in their own bindings. Only then does it call the private
 * constructor. bind can also be used on a tree inflated elsewhere. A failed lookup ends bind with
 * a NullPointerException naming the id, so no caller ever gets a partly filled binding.
 */
package com.gartarel.allphonkmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.leo.simplearcloader.SimpleArcLoader;
import com.gartarel.allphonkmusic.R;

/**
 * Holds the views of R.layout.activity_wallpaper. All fields are non-null, and two of them are
 * bindings of included layouts rather than views.
 */
public final class ActivityWallpaperBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutLoadMore;

  @NonNull
  public final RelativeLayout layoutNoInternet;

  @NonNull
  public final RelativeLayout layoutNoResult;

  /**
   * Built by BannerAddBinding.bind from the include with id layout_tool_below; the included root
   * itself is reached through layoutToolBelow.getRoot().
   */
  @NonNull
  public final BannerAddBinding layoutToolBelow;

  @NonNull
  public final SimpleArcLoader loader;

  @NonNull
  public final ToolbarBinding lytTool;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rvCat;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout shimmerlayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private ActivityWallpaperBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutLoadMore, @NonNull RelativeLayout layoutNoInternet,
      @NonNull RelativeLayout layoutNoResult, @NonNull BannerAddBinding layoutToolBelow,
      @NonNull SimpleArcLoader loader, @NonNull ToolbarBinding lytTool, @NonNull RecyclerView rv,
      @NonNull RecyclerView rvCat, @NonNull NestedScrollView scrollView,
      @NonNull LinearLayout shimmerlayout, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.layoutLoadMore = layoutLoadMore;
    this.layoutNoInternet = layoutNoInternet;
    this.layoutNoResult = layoutNoResult;
    this.layoutToolBelow = layoutToolBelow;
    this.loader = loader;
    this.lytTool = lytTool;
    this.rv = rv;
    this.rvCat = rvCat;
    this.scrollView = scrollView;
    this.shimmerlayout = shimmerlayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has no container to take layout params from, and the root is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, because LayoutInflater would
    // otherwise return the parent rather than the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_wallpaper, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since addView is called on it directly;
      // the root is attached before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWallpaperBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layout_load_more;
      // findChildViewById gives null when nothing under the root has this id. Its generic result
      // is cast to RelativeLayout here, so a view of another type with this id throws
      // ClassCastException rather than taking the break.
      RelativeLayout layoutLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoadMore == null) {
        break missingId;
      }

      id = R.id.layout_no_internet;
      RelativeLayout layoutNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoInternet == null) {
        break missingId;
      }

      id = R.id.layout_no_result;
      RelativeLayout layoutNoResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoResult == null) {
        break missingId;
      }

      id = R.id.layout_tool_below;
      View layoutToolBelow = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolBelow == null) {
        break missingId;
      }
      // Binding the banner now runs its own lookup and LinearLayout cast before loader is checked,
      // so a missing ad view inside it is reported even if loader is also missing.
      BannerAddBinding binding_layoutToolBelow = BannerAddBinding.bind(layoutToolBelow);

      id = R.id.loader;
      SimpleArcLoader loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.lyt_tool;
      // Included toolbar, found as a plain View and bound as ToolbarBinding.
      View lytTool = ViewBindings.findChildViewById(rootView, id);
      if (lytTool == null) {
        break missingId;
      }
      ToolbarBinding binding_lytTool = ToolbarBinding.bind(lytTool);

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.rvCat;
      RecyclerView rvCat = ViewBindings.findChildViewById(rootView, id);
      if (rvCat == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shimmerlayout;
      LinearLayout shimmerlayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerlayout == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root cast comes only after every lookup has succeeded, so a missing view is
      // reported before a wrong root type.
      return new ActivityWallpaperBinding((RelativeLayout) rootView, layoutLoadMore,
          layoutNoInternet, layoutNoResult, binding_layoutToolBelow, loader, binding_lytTool, rv,
          rvCat, scrollView, shimmerlayout, swipeRefreshLayout);
    }
    // id still holds the value set just before the break, so it names the first missing view. With
    // rv and scrollView both absent, rv is checked first and the message ends with a name of the
    // form package:id/rv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
