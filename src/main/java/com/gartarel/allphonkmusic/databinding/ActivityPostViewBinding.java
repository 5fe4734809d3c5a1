/*
 * Gives typed access to the views of the activity_post_view layout: a thumbnail, a title, a
 * WebView and two included layouts. inflate builds the tree and hands its root to bind, which
 * looks up each view by id, binds the banner and toolbar includes through their own binding
 * classes and then calls the private constructor. A failed lookup ends in a NullPointerException
 * that names the missing resource, so an instance only ever holds views that were found.
 */
package com.gartarel.allphonkmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.gartarel.allphonkmusic.R;

/**
 * Holds the views of R.layout.activity_post_view. Every field is non-null. layoutToolBelow and
 * lytTool are bindings of included layouts.
 */
public final class ActivityPostViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BannerAddBinding layoutToolBelow;

  @NonNull
  public final ToolbarNoaddBinding lytTool;

  @NonNull
  public final RoundedImageView thumb;

  @NonNull
  public final TextView title;

  @NonNull
  public final WebView webvew;

  /**
   * Private, so every instance comes from bind after all of its lookups have passed.
   */
  private ActivityPostViewBinding(@NonNull RelativeLayout rootView,
      @NonNull BannerAddBinding layoutToolBelow, @NonNull ToolbarNoaddBinding lytTool,
      @NonNull RoundedImageView thumb, @NonNull TextView title, @NonNull WebView webvew) {
    this.rootView = rootView;
    this.layoutToolBelow = layoutToolBelow;
    this.lytTool = lytTool;
    this.thumb = thumb;
    this.title = title;
    this.webvew = webvew;
  }

  /**
   * Returns the root as RelativeLayout rather than View, matching the cast done in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout's root, not the parent;
    // attaching is done by addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_post_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Views are checked in this order, and only the first missing one is named in the exception.
      id = R.id.layout_tool_below;
      View layoutToolBelow = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolBelow == null) {
        break missingId;
      }
      // The include's own binding does further lookups inside the banner layout and can fail on
      // its own children.
      BannerAddBinding binding_layoutToolBelow = BannerAddBinding.bind(layoutToolBelow);

      id = R.id.lyt_tool;
      // lyt_tool is bound as ToolbarNoaddBinding here: this screen has no search box.
      View lytTool = ViewBindings.findChildViewById(rootView, id);
      if (lytTool == null) {
        break missingId;
      }
      ToolbarNoaddBinding binding_lytTool = ToolbarNoaddBinding.bind(lytTool);

      id = R.id.thumb;
      RoundedImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.webvew;
      WebView webvew = ViewBindings.findChildViewById(rootView, id);
      if (webvew == null) {
        break missingId;
      }

      // The root cast comes only after every lookup has succeeded, so a missing view is
      // reported before a wrong root type.
      return new ActivityPostViewBinding((RelativeLayout) rootView, binding_layoutToolBelow,
          binding_lytTool, thumb, title, webvew);
    }
    // id holds the failed view's id here; for a missing webvew the message ends in the package
    // name followed by ":id/webvew".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
