/*
 * Gives typed access to the views of activity_favourite. inflate builds the tree, and bind
 * resolves eight children by id: three status layouts (load more, no internet, no result), an arc
 * loader, a RecyclerView, a shimmer LinearLayout, and two includes wrapped in BannerAddBinding and
 * ToolbarBinding. Binding is all or nothing. The first id that is not found ends the lookups and a
 * NullPointerException names it, so bind never returns a partly filled binding. Fields are final
 * and are set once in the private constructor.
 */
package com.gartarel.allphonkmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.leo.simplearcloader.SimpleArcLoader;
import com.gartarel.allphonkmusic.R;

public final class ActivityFavouriteBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind, so the layout root must be a RelativeLayout.
   */
  private final RelativeLayout rootView;

  public final RelativeLayout layoutLoadMore;

  public final RelativeLayout layoutNoInternet;

  public final RelativeLayout layoutNoResult;

  /**
   * Wraps the view found at layout_tool_below by handing it to BannerAddBinding.bind.
   */
  public final BannerAddBinding layoutToolBelow;

  public final SimpleArcLoader loader;

  /**
   * The toolbar include is found under lyt_tool here, not layout_tool as in the browse binding, so
   * the two layouts use different ids for the same include type.
   */
  public final ToolbarBinding lytTool;

  public final RecyclerView rv;

  public final LinearLayout shimmerlayout;

  private ActivityFavouriteBinding(RelativeLayout rootView, RelativeLayout layoutLoadMore,
      RelativeLayout layoutNoInternet, RelativeLayout layoutNoResult,
      BannerAddBinding layoutToolBelow, SimpleArcLoader loader, ToolbarBinding lytTool,
      RecyclerView rv, LinearLayout shimmerlayout) {
    this.rootView = rootView;
    this.layoutLoadMore = layoutLoadMore;
    this.layoutNoInternet = layoutNoInternet;
    this.layoutNoResult = layoutNoResult;
    this.layoutToolBelow = layoutToolBelow;
    this.loader = loader;
    this.lytTool = lytTool;
    this.rv = rv;
    this.shimmerlayout = shimmerlayout;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFavouriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFavouriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToRoot false and added by hand only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_favourite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFavouriteBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // Lookups follow the field order. id always holds the last id tried, which is the one named in
    // the exception when a lookup returns null.
    missingId: {
      id = R.id.layout_load_more;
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
      BannerAddBinding binding_layoutToolBelow = BannerAddBinding.bind(layoutToolBelow);

      id = R.id.loader;
      SimpleArcLoader loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.lyt_tool;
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

      id = R.id.shimmerlayout;
      LinearLayout shimmerlayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerlayout == null) {
        break missingId;
      }

      return new ActivityFavouriteBinding((RelativeLayout) rootView, layoutLoadMore,
          layoutNoInternet, layoutNoResult, binding_layoutToolBelow, loader, binding_lytTool, rv,
          shimmerlayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
