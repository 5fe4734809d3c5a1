/*
 * Gives typed references to the views of the activity_play_song layout, whose root is a
 * ScrollView. It holds a song title and a second text field, a cover image, a SeekBar with current
 * and total duration labels, play, pause, prev, next, share and close images, a download button
 * and one included layout. The inflate overloads create the layout and hand the root to bind; bind
 * can also wrap an existing view. bind finds each id in a fixed order and throws a
 * NullPointerException naming the first one missing; only when all are found does it build the
 * instance.
 */
package com.gartarel.allphonkmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.makeramen.roundedimageview.RoundedImageView;
import com.gartarel.allphonkmusic.R;

public final class ActivityPlaySongBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * The nested binding made by LayoutBannerBinding.bind from the view with id ad.
   */
  @NonNull
  public final LayoutBannerBinding ad;

  @NonNull
  public final TextView cat;

  @NonNull
  public final ImageView close;

  @NonNull
  public final FloatingActionButton download;

  @NonNull
  public final ImageView next;

  /**
   * pause and play are separate required views; bind fails if either is missing.
   */
  @NonNull
  public final ImageView pause;

  @NonNull
  public final ImageView play;

  @NonNull
  public final ImageView prev;

  @NonNull
  public final ImageView share;

  @NonNull
  public final TextView songCurrentDurationLabel;

  @NonNull
  public final TextView songName;

  /**
   * A SeekBar, so it must be declared as SeekBar or a subclass in the layout for the typed lookup
   * to hold.
   */
  @NonNull
  public final SeekBar songProgressBar;

  @NonNull
  public final TextView songTotalDurationLabel;

  @NonNull
  public final RoundedImageView thumb;

  /**
   * Private, so bind is the only path to an instance, and it passes only non-null views.
   */
  private ActivityPlaySongBinding(@NonNull ScrollView rootView, @NonNull LayoutBannerBinding ad,
      @NonNull TextView cat, @NonNull ImageView close, @NonNull FloatingActionButton download,
      @NonNull ImageView next, @NonNull ImageView pause, @NonNull ImageView play,
      @NonNull ImageView prev, @NonNull ImageView share,
      @NonNull TextView songCurrentDurationLabel, @NonNull TextView songName,
      @NonNull SeekBar songProgressBar, @NonNull TextView songTotalDurationLabel,
      @NonNull RoundedImageView thumb) {
    this.rootView = rootView;
    this.ad = ad;
    this.cat = cat;
    this.close = close;
    this.download = download;
    this.next = next;
    this.pause = pause;
    this.play = play;
    this.prev = prev;
    this.share = share;
    this.songCurrentDurationLabel = songCurrentDurationLabel;
    this.songName = songName;
    this.songProgressBar = songProgressBar;
    this.songTotalDurationLabel = songTotalDurationLabel;
    this.thumb = thumb;
  }

  /**
   * Returns the ScrollView root, for example to pass to setContentView.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlaySongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlaySongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout root rather than the parent; the
    // parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_play_song, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlaySongBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in this order; if both cat and thumb are absent, the exception names cat
      // because it comes first.
      id = R.id.ad;
      View ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }
      // The included view is wrapped into its own binding before the remaining ids are checked.
      LayoutBannerBinding binding_ad = LayoutBannerBinding.bind(ad);

      id = R.id.cat;
      TextView cat = ViewBindings.findChildViewById(rootView, id);
      if (cat == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.download;
      FloatingActionButton download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.pause;
      ImageView pause = ViewBindings.findChildViewById(rootView, id);
      if (pause == null) {
        break missingId;
      }

      id = R.id.play;
      ImageView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.prev;
      ImageView prev = ViewBindings.findChildViewById(rootView, id);
      if (prev == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.songCurrentDurationLabel;
      TextView songCurrentDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (songCurrentDurationLabel == null) {
        break missingId;
      }

      id = R.id.songName;
      TextView songName = ViewBindings.findChildViewById(rootView, id);
      if (songName == null) {
        break missingId;
      }

      id = R.id.songProgressBar;
      // The lookup returns the view typed by the assignment; a view with this id that is not a
      // SeekBar fails with ClassCastException rather than a missing-id error.
      SeekBar songProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (songProgressBar == null) {
        break missingId;
      }

      id = R.id.songTotalDurationLabel;
      TextView songTotalDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (songTotalDurationLabel == null) {
        break missingId;
      }

      id = R.id.thumb;
      RoundedImageView thumb = ViewBindings.findChildViewById(rootView, id);
      if (thumb == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the root is cast to ScrollView here, so a
      // root of another type fails with ClassCastException at this point.
      return new ActivityPlaySongBinding((ScrollView) rootView, binding_ad, cat, close, download,
          next, pause, play, prev, share, songCurrentDurationLabel, songName, songProgressBar,
          songTotalDurationLabel, thumb);
    }
    // Turns the id that caused the break into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as a NullPointerException, so callers catching other exception types
    // around bind will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
