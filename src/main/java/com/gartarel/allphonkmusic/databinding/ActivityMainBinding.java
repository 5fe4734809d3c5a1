/*
 * Gives typed, ready-found references to the views of the activity_main layout so callers skip
 * repeated id lookups. A caller either inflates the layout through an inflate overload, which
 * hands the new root to bind, or calls bind on a view already built from that layout. bind looks
 * up each required view by id in a fixed order and builds the instance only when all of them are
 * found. Otherwise it throws a NullPointerException naming the first id it could not find. The
 * root view must be a DrawerLayout.
 */
package com.gartarel.allphonkmusic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;
import com.leo.simplearcloader.SimpleArcLoader;
import com.gartarel.allphonkmusic.R;
import com.smarteist.autoimageslider.SliderView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; it is the same object as drawerLayout.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Holds the nested binding made by LayoutBannerBinding.bind from the view with id ad, not that
   * view itself.
   */
  @NonNull
  public final LayoutBannerBinding ad;

  @NonNull
  public final CardView cvSearch;

  @NonNull
  public final CardView cvbanner;

  @NonNull
  public final LinearLayout cvbar;

  /**
   * Not found by id: bind fills it with the root view itself, so this field and getRoot() give the
   * same instance.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final SliderView imageSlider;

  @NonNull
  public final RelativeLayout layoutLoadMore;

  @NonNull
  public final RelativeLayout layoutNoInternet;

  @NonNull
  public final RelativeLayout layoutNoResult;

  @NonNull
  public final AppBarLayout layouttoolbar;

  @NonNull
  public final LinearLayout llAdd;

  @NonNull
  public final SimpleArcLoader loader;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rvpost;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SearchView search;

  @NonNull
  public final LinearLayout shimmerlayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so bind is the only caller, and it passes values only after every lookup returned
   * non-null; that is what makes the NonNull field annotations hold.
   */
  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull LayoutBannerBinding ad,
      @NonNull CardView cvSearch, @NonNull CardView cvbanner, @NonNull LinearLayout cvbar,
      @NonNull DrawerLayout drawerLayout, @NonNull SliderView imageSlider,
      @NonNull RelativeLayout layoutLoadMore, @NonNull RelativeLayout layoutNoInternet,
      @NonNull RelativeLayout layoutNoResult, @NonNull AppBarLayout layouttoolbar,
      @NonNull LinearLayout llAdd, @NonNull SimpleArcLoader loader, @NonNull NavigationView navView,
      @NonNull RecyclerView rv, @NonNull RecyclerView rvpost, @NonNull NestedScrollView scrollView,
      @NonNull SearchView search, @NonNull LinearLayout shimmerlayout,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.ad = ad;
    this.cvSearch = cvSearch;
    this.cvbanner = cvbanner;
    this.cvbar = cvbar;
    this.drawerLayout = drawerLayout;
    this.imageSlider = imageSlider;
    this.layoutLoadMore = layoutLoadMore;
    this.layoutNoInternet = layoutNoInternet;
    this.layoutNoResult = layoutNoResult;
    this.layouttoolbar = layouttoolbar;
    this.llAdd = llAdd;
    this.loader = loader;
    this.navView = navView;
    this.rv = rv;
    this.rvpost = rvpost;
    this.scrollView = scrollView;
    this.search = search;
    this.shimmerlayout = shimmerlayout;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  /**
   * Returns the DrawerLayout root, for example to pass to setContentView so these views appear on
   * screen.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container; same as
   * inflate(inflater, null, false).
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because LayoutInflater.inflate with attach true returns the
    // parent rather than the new root, and bind needs the root; parent is still used to build the
    // root's layout params.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // A caller passing true must also pass a non-null parent, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The check order decides the message when several views are absent: if both cv_search and
      // toolbar are missing, the exception names cv_search because it is checked first.
      id = R.id.ad;
      View ad = ViewBindings.findChildViewById(rootView, id);
      if (ad == null) {
        break missingId;
      }
      // The included view is wrapped in its own binding right away, so it is handed to
      // LayoutBannerBinding.bind before the remaining ids are checked.
      LayoutBannerBinding binding_ad = LayoutBannerBinding.bind(ad);

      id = R.id.cv_search;
      CardView cvSearch = ViewBindings.findChildViewById(rootView, id);
      if (cvSearch == null) {
        break missingId;
      }

      id = R.id.cvbanner;
      CardView cvbanner = ViewBindings.findChildViewById(rootView, id);
      if (cvbanner == null) {
        break missingId;
      }

      id = R.id.cvbar;
      LinearLayout cvbar = ViewBindings.findChildViewById(rootView, id);
      if (cvbar == null) {
        break missingId;
      }

      // The cast comes after the first four lookups. A root that is not a DrawerLayout therefore
      // fails with ClassCastException only if ad, cv_search, cvbanner and cvbar were all found;
      // otherwise the missing-id error is reported first.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.imageSlider;
      SliderView imageSlider = ViewBindings.findChildViewById(rootView, id);
      if (imageSlider == null) {
        break missingId;
      }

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

      id = R.id.layouttoolbar;
      AppBarLayout layouttoolbar = ViewBindings.findChildViewById(rootView, id);
      if (layouttoolbar == null) {
        break missingId;
      }

      id = R.id.ll_add;
      LinearLayout llAdd = ViewBindings.findChildViewById(rootView, id);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.loader;
      SimpleArcLoader loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.rvpost;
      RecyclerView rvpost = ViewBindings.findChildViewById(rootView, id);
      if (rvpost == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.search;
      SearchView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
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

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the root is cast again here for the
      // rootView field.
      return new ActivityMainBinding((DrawerLayout) rootView, binding_ad, cvSearch, cvbanner,
          cvbar, drawerLayout, imageSlider, layoutLoadMore, layoutNoInternet, layoutNoResult,
          layouttoolbar, llAdd, loader, navView, rv, rvpost, scrollView, search, shimmerlayout,
          swipeRefreshLayout, toolbar);
    }
    // Turns the numeric id into its full resource name, in the form package:id/entry, so the
    // message reads for example ...:id/toolbar rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so code catching other exception types
    // around bind will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
