package com.gartarel.allphonkmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gartarel.allphonkmusic.R;

/**
 * Holds R.layout.banner_add, the strip under a toolbar. Its one field, ad, is the binding of the
 * included banner layout.
 */
public final class BannerAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutBannerBinding ad;

  /**
   * Private, so instances come only from bind, once every view has been found.
   */
  private BannerAddBinding(@NonNull LinearLayout rootView, @NonNull LayoutBannerBinding ad) {
    this.rootView = rootView;
    this.ad = ad;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerAddBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the inflater returns the layout root for bind. When
    // attachToParent is true, the root is added here instead, and parent must then be non-null.
    View root = inflater.inflate(R.layout.banner_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerAddBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ad;
      // Included banner, found as a plain View and bound as LayoutBannerBinding.
      View ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }
      LayoutBannerBinding binding_ad = LayoutBannerBinding.bind(ad);

      // The root cast comes only after every lookup has succeeded, so a missing view is
      // reported before a wrong root type.
      return new BannerAddBinding((LinearLayout) rootView, binding_ad);
    }
    // Reached only through break, with id left at the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
