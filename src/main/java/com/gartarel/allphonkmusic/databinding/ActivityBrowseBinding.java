/*
 * Gives typed access to the views of the activity_browse layout. inflate builds the view tree and
 * passes its root to bind. bind looks up the toolbar include, the banner include and the WebView
 * by id, and wraps each include in its own binding. If any of these views is missing, binding
 * stops with a NullPointerException that names its resource id.
 */
package com.gartarel.allphonkmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartarel.allphonkmusic.R;

public final class ActivityBrowseBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts it to RelativeLayout, so a layout with a different root
   * type fails with ClassCastException.
   */
  private final RelativeLayout rootView;

  public final ToolbarBinding layoutTool;

  public final BannerAddBinding layoutToolBelow;

  public final WebView webview;

  private ActivityBrowseBinding(RelativeLayout rootView, ToolbarBinding layoutTool,
      BannerAddBinding layoutToolBelow, WebView webview) {
    this.rootView = rootView;
    this.layoutTool = layoutTool;
    this.layoutToolBelow = layoutToolBelow;
    this.webview = webview;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBrowseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBrowseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added afterwards, so its layout params are built for
    // parent. Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_browse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBrowseBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    // Lookups run in the order layout_tool, layout_tool_below, webview, so when several views are
    // missing only the first one is reported.
    missingId: {
      id = R.id.layout_tool;
      View layoutTool = ViewBindings.findChildViewById(rootView, id);
      if (layoutTool == null) {
        break missingId;
      }
      ToolbarBinding binding_layoutTool = ToolbarBinding.bind(layoutTool);

      id = R.id.layout_tool_below;
      View layoutToolBelow = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolBelow == null) {
        break missingId;
      }
      BannerAddBinding binding_layoutToolBelow = BannerAddBinding.bind(layoutToolBelow);

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new ActivityBrowseBinding((RelativeLayout) rootView, binding_layoutTool,
          binding_layoutToolBelow, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
