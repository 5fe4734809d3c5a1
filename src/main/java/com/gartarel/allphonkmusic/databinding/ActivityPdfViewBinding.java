/*
 * Gives typed references to the views of the activity_pdf_view layout, a RelativeLayout holding a
 * PDFView, page and navigation images, a download button and two included layouts. The inflate
 * overloads create the layout and pass its root to bind; bind can also be used on an existing view
 * from that layout. bind resolves every required id in a fixed order and returns an instance only
 * if all are present, otherwise it throws a NullPointerException with the first missing id's name.
 */
package com.gartarel.allphonkmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.gartarel.allphonkmusic.R;

public final class ActivityPdfViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The nested binding made by LayoutBannerBinding.bind from the view with id ad.
   */
  @NonNull
  public final LayoutBannerBinding ad;

  @NonNull
  public final LinearLayout bottmLyt;

  @NonNull
  public final FloatingActionButton download;

  @NonNull
  public final RelativeLayout layoutBtn;

  /**
   * Made by ToolbarNoaddBinding.bind from the view with id lyt_tool; the same id in activity_pdf
   * is bound with ToolbarBinding instead, so each layout's included view must match its own
   * binding class.
   */
  @NonNull
  public final ToolbarNoaddBinding lytTool;

  @NonNull
  public final ImageView next;

  @NonNull
  public final ImageView nextPage;

  @NonNull
  public final PDFView pdfView;

  @NonNull
  public final ImageView prev;

  @NonNull
  public final ImageView prevPage;

  /**
   * Private; bind calls it only after checking every argument for null.
   */
  private ActivityPdfViewBinding(@NonNull RelativeLayout rootView, @NonNull LayoutBannerBinding ad,
      @NonNull LinearLayout bottmLyt, @NonNull FloatingActionButton download,
      @NonNull RelativeLayout layoutBtn, @NonNull ToolbarNoaddBinding lytTool,
      @NonNull ImageView next, @NonNull ImageView nextPage, @NonNull PDFView pdfView,
      @NonNull ImageView prev, @NonNull ImageView prevPage) {
    this.rootView = rootView;
    this.ad = ad;
    this.bottmLyt = bottmLyt;
    this.download = download;
    this.layoutBtn = layoutBtn;
    this.lytTool = lytTool;
    this.next = next;
    this.nextPage = nextPage;
    this.pdfView = pdfView;
    this.prev = prev;
    this.prevPage = prevPage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the layout root, which bind needs; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_pdf_view, parent, false);
    // A true attachToParent with a null parent fails here, since addView is called without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order of checks decides which id is reported: with both download and pdfView absent,
      // the exception names download.
      id = R.id.ad;
      View ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }
      LayoutBannerBinding binding_ad = LayoutBannerBinding.bind(ad);

      id = R.id.bottmLyt;
      LinearLayout bottmLyt = ViewBindings.findChildViewById(rootView, id);
      if (bottmLyt == null) {
        break missingId;
      }

      id = R.id.download;
      FloatingActionButton download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = R.id.layoutBtn;
      RelativeLayout layoutBtn = ViewBindings.findChildViewById(rootView, id);
      if (layoutBtn == null) {
        break missingId;
      }

      id = R.id.lyt_tool;
      View lytTool = ViewBindings.findChildViewById(rootView, id);
      if (lytTool == null) {
        break missingId;
      }
      // Wrapping happens before next and the later ids are checked.
      ToolbarNoaddBinding binding_lytTool = ToolbarNoaddBinding.bind(lytTool);

      id = R.id.next;
      ImageView next = ViewBindings.findChildViewById(rootView, id);
      if (next == null) {
        break missingId;
      }

      id = R.id.nextPage;
      ImageView nextPage = ViewBindings.findChildViewById(rootView, id);
      if (nextPage == null) {
        break missingId;
      }

      id = R.id.pdfView;
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.prev;
      ImageView prev = ViewBindings.findChildViewById(rootView, id);
      if (prev == null) {
        break missingId;
      }

      id = R.id.prevPage;
      ImageView prevPage = ViewBindings.findChildViewById(rootView, id);
      if (prevPage == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; a root that is not a RelativeLayout fails on
      // this cast with ClassCastException.
      return new ActivityPdfViewBinding((RelativeLayout) rootView, binding_ad, bottmLyt, download,
          layoutBtn, binding_lytTool, next, nextPage, pdfView, prev, prevPage);
    }
    // Converts the id left by the break into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
