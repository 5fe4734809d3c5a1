/*
 * Gives typed access to the views of the activity_video_play layout: a player view, a progress
 * bar, share and download controls and an included banner. inflate builds the tree and hands its
 * root to bind, which finds each view by id, binds the banner include through LayoutBannerBinding
 * and then calls the private constructor. A missing view makes bind throw a NullPointerException
 * naming the resource, so an instance only holds views that were found.
 */
package com.gartarel.allphonkmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.gartarel.allphonkmusic.R;

/**
 * Holds the views of R.layout.activity_video_play. Every field is non-null; ad is the binding of
 * the included banner layout. The player view sits in a LinearLayout, whose layout params the
 * activity changes.
 */
public final class ActivityVideoPlayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A binding of the included banner layout; its views are reached through this binding's fields.
   */
  @NonNull
  public final LayoutBannerBinding ad;

  @NonNull
  public final FloatingActionButton download;

  @NonNull
  public final StyledPlayerView exoPlayerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView share;

  /**
   * Private, so bind is the only caller, and it passes only views that passed their null checks.
   */
  private ActivityVideoPlayBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutBannerBinding ad, @NonNull FloatingActionButton download,
      @NonNull StyledPlayerView exoPlayerView, @NonNull ProgressBar progressBar,
      @NonNull ImageView share) {
    this.rootView = rootView;
    this.ad = ad;
    this.download = download;
    this.exoPlayerView = exoPlayerView;
    this.progressBar = progressBar;
    this.share = share;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, which bind casts the root to.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's root, not the parent; addView
    // below attaches it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The include is checked first, so if it and the player view are both missing, only ad is
      // named.
      id = R.id.ad;
      View ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }
      LayoutBannerBinding binding_ad = LayoutBannerBinding.bind(ad);

      id = R.id.download;
      FloatingActionButton download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.exoPlayerView;
      // Found by id with no type check, so the view under exoPlayerView must be a
      // StyledPlayerView.
      StyledPlayerView exoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayerView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      // The root cast comes only after every lookup has succeeded, so a missing view is
      // reported before a wrong root type.
      return new ActivityVideoPlayBinding((RelativeLayout) rootView, binding_ad, download,
          exoPlayerView, progressBar, share);
    }
    // getResourceName turns the saved id into its full name, e.g. the package name followed by
    // ":id/share" when the share view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
