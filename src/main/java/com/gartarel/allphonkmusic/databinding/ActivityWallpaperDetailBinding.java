/*
 * Binds the views of activity_wallpaper_detail to final fields. inflate builds the tree and calls
 * bind, which looks up the three buttons and the pager in field order. bind throws a
 * NullPointerException naming the first id not found, so an instance exists only when all four
 * views are present.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.gartarel.allphonkmusic.R;

/**
 * Holds the views of R.layout.activity_wallpaper_detail: the wallpaper pager and the save, share
 * and set buttons. Every field is non-null.
 */
public final class ActivityWallpaperDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final MaterialButton btnSetWallpaper;

  @NonNull
  public final MaterialButton btnShare;

  @NonNull
  public final ViewPager2 viewPager2;

  private ActivityWallpaperDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnSave, @NonNull MaterialButton btnSetWallpaper,
      @NonNull MaterialButton btnShare, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    // Fields keep the exact instances found by bind; nothing here copies or rechecks them.
    this.btnSave = btnSave;
    this.btnSetWallpaper = btnSetWallpaper;
    this.btnShare = btnShare;
    this.viewPager2 = viewPager2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWallpaperDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself, so it returns the layout root and not the
    // parent, which is added to afterwards only if asked.
    View root = inflater.inflate(R.layout.activity_wallpaper_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWallpaperDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_save;
      // A view with id btn_save that is not a MaterialButton fails the generic cast at this
      // assignment with ClassCastException, not the null check.
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_set_wallpaper;
      MaterialButton btnSetWallpaper = ViewBindings.findChildViewById(rootView, id);
      if (btnSetWallpaper == null) {
        break missingId;
      }

      id = R.id.btn_share;
      MaterialButton btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.viewPager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // The root cast comes only after every lookup has succeeded, so a missing view is
      // reported before a wrong root type.
      return new ActivityWallpaperDetailBinding((RelativeLayout) rootView, btnSave, btnSetWallpaper,
          btnShare, viewPager2);
    }
    // getResourceName turns the int id left by the break into a readable name. With only
    // viewPager2 absent, the three buttons pass and the message ends with id/viewPager2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
