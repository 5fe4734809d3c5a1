/*
 * Runs the app's home screen: a drawer with share, privacy, rate, favourites and a night-mode
 * switch, a promotion banner slider, a category list and a paged post feed fetched over Retrofit
 * with native-ad rows mixed into both lists. onCreate builds the views and ad SDKs and then starts
 * the banner, category and feed requests. Swipe-to-refresh and the sort menu call cleanData before
 * reloading. Scrolling to the bottom fetches further feed pages. The fields page, count, item,
 * loading and type are shared between the callbacks. They are only touched on the main thread,
 * because Retrofit's enqueue delivers its callbacks there on Android.
 */
package com.gartarel.allphonkmusic.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.view.GravityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.gartarel.allphonkmusic.App;
import com.gartarel.allphonkmusic.R;
import com.gartarel.allphonkmusic.adapter.CatAdapter;
import com.gartarel.allphonkmusic.adapter.PostAdapter;
import com.gartarel.allphonkmusic.adapter.SliderAdapterExample;
import com.gartarel.allphonkmusic.databinding.ActivityMainBinding;
import com.gartarel.allphonkmusic.model.BannerResponse;
import com.gartarel.allphonkmusic.model.CatResponse;
import com.gartarel.allphonkmusic.model.PostResponse;
import com.gartarel.allphonkmusic.restApi.ApiClient;
import com.gartarel.allphonkmusic.restApi.ApiInterface;
import com.gartarel.allphonkmusic.util.AdsManager;
import com.gartarel.allphonkmusic.util.Constant;
import com.gartarel.allphonkmusic.util.Method;
import com.gartarel.allphonkmusic.util.Pref;
import com.gartarel.allphonkmusic.util.Utils;
import com.onesignal.OneSignal;
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;
import com.smarteist.autoimageslider.SliderAnimations;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.unity3d.ads.UnityAds;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {
    /**
     * View binding for the whole layout; every view access in this class goes through it.
     */
    ActivityMainBinding binding;
    /**
     * Set to this activity in onCreate and used wherever the anonymous callbacks need a Context.
     */
    Activity activity;
    Pref pref;
    /**
     * page is the next feed page to request. count is the number of arrivals at the bottom since
     * the last refresh or sort, so the 20-page cap starts again with each of them.
     */
    int page = 0, item, itempost, count;
    // the feed and category requests on their way, cancelled when cleanData clears their lists
    Call<List<PostResponse>> callPost;
    Call<List<CatResponse>> callCat;
    /**
     * Replaced with a new instance on every successful category response, so it stays null until
     * the first one arrives.
     */
    CatAdapter adapter;
    /**
     * Built once in initRv around postResponses, so changes made to that list in place show up
     * after notifyDataSetChanged.
     */
    PostAdapter postAdapter;
    /**
     * Shared gate between the scroll listener and both request callbacks. While it is false,
     * reaching the bottom loads nothing.
     */
    private boolean loading = true;
    LinearLayoutManager linearLayoutManager;
    /**
     * Category rows plus inserted ad rows, backing the category adapter.
     */
    List<CatResponse> list = new ArrayList<>();
    /**
     * Feed posts plus inserted native-ad rows, backing postAdapter.
     */
    List<PostResponse> postResponses = new ArrayList<>();
    /**
     * True for two seconds after a first back press; see onBackPressed.
     */
    boolean doubleBackToExitPressedOnce = false;
    /**
     * Sort order sent with both the feed and category requests; the sort menu changes it before
     * reloading.
     */
    String type = Constant.SHORT_BY_OLD;
    private ReviewManager reviewManager;
    /**
     * Counts onResume calls so that each one-time prompt runs on a different resume.
     */
    int resumeCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding is inflated before anything else, because initialize and the listeners below
        // all use it.
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        activity = MainActivity.this;
        pref = new Pref(activity);
        AdsManager.initialize(activity);
        Method.supportRTL(activity);
        initialize();
        binding.cvSearch.setVisibility(View.GONE);
        // A pull-to-refresh reloads the banner, categories and feed from page 0. The banner is
        // only reloaded here, not when the sort changes.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            cleanData();
            loadPost();
            loadCat();
            loadPromotionBanner();
        });
    }

    @Override
    protected void onResume() {
        // The first resume shows an app-open ad through App. The second asks for push-notification
        // permission four seconds later. The third starts the in-app review flow. Later resumes
        // only clear the search box.
        if (resumeCount == 0) {
            ((App) getApplication()).showAdIfAvailable(this, () -> {
            });
        } else if (resumeCount == 1) {
            Handler handler = new Handler();
            handler.postDelayed(OneSignal::promptForPushNotifications, 4000);
        } else if (resumeCount == 2) {
            inAppReview();
        }
        // Any exception while resetting the search field is swallowed, so a resume is never
        // stopped by it.
        try {
            binding.search.clearFocus();
            binding.search.setQuery(null, false);
        } catch (Exception e) {
        }
        resumeCount++;
        super.onResume();
    }

    /**
     * Cancelling first means a late response from the old sort or page cannot append to the lists
     * cleared below. Both failure callbacks return early on a cancelled call, so no error toast
     * appears. itempost is not reset here, so feed ad spacing carries on from where it was.
     */
    private void cleanData() {
        if (callPost != null) {
            callPost.cancel();
        }
        if (callCat != null) {
            callCat.cancel();
        }
        page = 0;
        item = 0;
        count = 0;
        list.clear();
        postResponses.clear();
        postAdapter.notifyDataSetChanged();
        // the category adapter only exists after a successful category load
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        binding.rv.setVisibility(View.GONE);
        binding.rvpost.setVisibility(View.GONE);
        binding.shimmerlayout.setVisibility(View.VISIBLE);
        // Re-opens scroll paging for the fresh page 0 load.
        loading = true;
    }

    /**
     * initRv must run before any load, since cleanData and displayFeedPost use postAdapter.
     * Without a network, only the no-internet layout is shown and nothing is requested.
     */
    private void initialize() {
        toolbar();
        initSdk();
        initRv();
        binding.search.setOnQueryTextListener(this);
        if (App.hasNetwork()) {
            loadPromotionBanner();
            loadCat();
            loadPost();
        } else {
            binding.shimmerlayout.setVisibility(View.GONE);
            binding.layoutNoInternet.setVisibility(View.VISIBLE);
        }
    }

    private void loadPromotionBanner() {
        // This call is not stored in a field, so cleanData cannot cancel it.
        Call<List<BannerResponse>> callBanner = ApiClient.createAPI().create(ApiInterface.class).getHomeBanner();
        callBanner.enqueue(new Callback<List<BannerResponse>>() {
            @Override
            public void onResponse(Call<List<BannerResponse>> call, Response<List<BannerResponse>> response) {
                // An unsuccessful response, an empty list or a failure all hide the banner card.
                // Any non-empty list configures the slider and shows it.
                if (response.isSuccessful() && response.body().size() > 0) {
                    List<BannerResponse> list = new ArrayList<>();
                    list.addAll(response.body());
                    binding.imageSlider.setIndicatorAnimation(IndicatorAnimationType.WORM);
                    binding.imageSlider.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION);
                    // Number handed to the slider library as it stands.
                    binding.imageSlider.setAutoCycleDirection(2);
                    binding.imageSlider.setIndicatorSelectedColor(Color.WHITE);
                    binding.imageSlider.setIndicatorUnselectedColor(Color.GRAY);
                    binding.imageSlider.setScrollTimeInSec(3);
                    binding.imageSlider.startAutoCycle();
                    binding.cvbanner.setVisibility(View.VISIBLE);
                    SliderAdapterExample example = new SliderAdapterExample(activity, list);
                    binding.imageSlider.setSliderAdapter(example);
                } else {
                    binding.cvbanner.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<List<BannerResponse>> call, Throwable t) {
                binding.cvbanner.setVisibility(View.GONE);
            }
        });
    }

    private void initSdk() {
        // Each ad SDK is started only when its id is stored in Pref. StartApp's splash and
        // automatic interstitials are turned off right after its init.
        if (pref.getstartAppid() != null) {
            StartAppSDK.init(this, pref.getstartAppid(), false);
            StartAppAd.disableSplash();
            StartAppAd.disableAutoInterstitial();
        }
        if (pref.getunityGameid() != null) {
            UnityAds.initialize(this, pref.getunityGameid(), false);
        }
        // Empties the shared Constant.list each time the home screen starts.
        Constant.list.clear();
    }

    private void initRv() {
        binding.rv.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(activity);
        binding.rv.setItemAnimator(new DefaultItemAnimator());
        binding.rv.setLayoutManager(linearLayoutManager);
        binding.rvpost.setLayoutManager(new LinearLayoutManager(activity));
        postAdapter = new PostAdapter(activity, postResponses, "main");
        binding.rvpost.setAdapter(postAdapter);
        initScroll();
    }

    private void loadPost() {
        // page and type are read when the call is built, so the scroll listener must advance page
        // before calling this.
        callPost = ApiClient.createAPI().create(ApiInterface.class).getHomeFeed(type, page);
        callPost.enqueue(new Callback<List<PostResponse>>() {
            @Override
            public void onResponse(Call<List<PostResponse>> call, Response<List<PostResponse>> response) {
                // A non-empty page appends its posts and re-opens paging. An empty or unsuccessful
                // page sets loading to false, which stops further scroll loads until cleanData
                // sets it back.
                if (response.isSuccessful() && response.body().size() > 0) {
                    binding.rvpost.setVisibility(View.VISIBLE);
                    displayFeedPost(response);
                    loading = true;
                } else {
                    loading = false;
                    binding.layoutLoadMore.setVisibility(View.GONE);
                    Toast.makeText(MainActivity.this, "No post Found", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<PostResponse>> call, Throwable t) {
                if (call.isCanceled()) {
                    return;
                }
                Log.e("main_post__", "onFailure: " + t.getMessage());
                binding.layoutLoadMore.setVisibility(View.GONE);
                // After a real failure, paging is re-opened so the next bottom arrival can request
                // again.
                loading = true;
                Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * itempost counts posts across pages. Each time it reaches the native count from Pref, one ad
     * row is appended and the count restarts. With a count of 3, the rows come out as post, post,
     * post, ad, post, post, post, ad. The row's view type depends on the ad network: admob 4, fb
     * 5, applovin 6, yandex 9. Any other network name adds no row, but the counter still restarts.
     */
    private void displayFeedPost(Response<List<PostResponse>> response) {
        for (int i = 0; i < response.body().size(); i++) {
            postResponses.add(response.body().get(i));
            itempost++;
            if (itempost == pref.getnative_count()) {
                itempost = 0;
                if (pref.getnativeType().equals("admob")) {
                    postResponses.add(new PostResponse().setViewType(4));
                } else if (pref.getnativeType().equals("fb")) {
                    postResponses.add(new PostResponse().setViewType(5));
                } else if (pref.getnativeType().equals("applovin")) {
                    postResponses.add(new PostResponse().setViewType(6));
                } else if (pref.getnativeType().equals("yandex")) {
                    postResponses.add(new PostResponse().setViewType(9));
                }
            }
        }
        binding.layoutLoadMore.setVisibility(View.GONE);
        // The full-list notify also covers the ad rows that were inserted.
        postAdapter.notifyDataSetChanged();
    }

    /**
     * Sets up the drawer toggle and header actions. The header is inflated and added in code, so
     * its buttons are looked up on that view rather than through the binding.
     */
    private void toolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, binding.drawerLayout, binding.toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        binding.drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        // Every drawer menu item only closes the drawer.
        binding.navView.setNavigationItemSelectedListener(item -> {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
            return true;
        });

        View view = LayoutInflater.from(this).inflate(R.layout.nav_header_main, null);
        binding.navView.addHeaderView(view);
        view.findViewById(R.id.share).setOnClickListener(v -> {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            // The share text ends with a Play Store link built from this app's package name.
            String body = getString(R.string.share_text) + "\nDownload link: https://play.google.com/store/apps/details?id=" + getPackageName();
            i.putExtra(Intent.EXTRA_TEXT, body);
            i.setType("text/plain");
            startActivity(i);
        });

        view.findViewById(R.id.privacy).setOnClickListener(v -> {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
            Utils.launchCustomTabs(activity, getString(R.string.privacy_policy_url));
        });

        view.findViewById(R.id.rate).setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()))));

        view.findViewById(R.id.favourite).setOnClickListener((v) -> startActivity(new Intent(activity, FavouriteActivity.class)));

        SwitchCompat nightModeSwitch = view.findViewById(R.id.nightModeButton);
        // This local Pref shadows the field; the switch listener writes the night-mode setting
        // through it.
        Pref pref = new Pref(activity);
        // The switch is set to checked before its listener is attached, so restoring the saved
        // state does not trigger a restart.
        if (pref.getNightMode() != null && pref.getNightMode().equalsIgnoreCase("yes")) {
            nightModeSwitch.setChecked(true);
        }
        // Either direction stores "yes" or "no", applies the app-wide night mode, starts
        // SplashActivity in a new task and ends the process with System.exit. As a result, the
        // next launch rebuilds every screen in the chosen theme.
        nightModeSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            try {
                if (isChecked) {
                    pref.setNightMode("yes");
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    Intent i = new Intent(activity, SplashActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                    System.exit(0);
                } else {
                    pref.setNightMode("no");
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    Intent i = new Intent(activity, SplashActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                    System.exit(0);
                }
            } catch (Exception e) {
                Toast.makeText(activity, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The three sort items differ only in the type they set. Each one clears the lists and
        // reloads categories and then page 0 of the feed. The search item only shows or hides the
        // search card.
        switch (item.getItemId()) {
            case R.id.action_sort_latest:
                type = Constant.SHORT_BY_LATEST;
                cleanData();
                loadCat();
                loadPost();
                break;
            case R.id.action_sort_random:
                type = Constant.SHORT_BY_RANDOM;
                cleanData();
                loadCat();
                loadPost();
                break;
            case R.id.action_sort_time:
                type = Constant.SHORT_BY_OLD;
                cleanData();
                loadCat();
                loadPost();
                break;
            case R.id.action_search:
                if (binding.cvSearch.getVisibility() == View.VISIBLE) {
                    binding.cvSearch.setVisibility(View.GONE);
                } else {
                    binding.cvSearch.setVisibility(View.VISIBLE);
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initScroll() {
        // The bottom is reached when scrollY equals the content height minus the viewport height.
        // For example, 3000 px of content in an 1800 px view is at the bottom when scrollY is
        // 1200.
        binding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                // each time the bottom is reached counts, at most 20 further pages are loaded until
                // a refresh or sort; loading is false while a page is on its way
                if (++count < 20 && loading) {
                    binding.layoutLoadMore.setVisibility(View.VISIBLE);
                    Toast.makeText(activity, "loading....", Toast.LENGTH_SHORT).show();
                    // page is advanced before loadPost, because that method reads the field when
                    // it builds the call.
                    page = page + 1;
                    loading = false;
                    loadPost();
                }
            }
        });
    }

    /**
     * Appends the categories and then inserts ad rows into the same list. Because this callback
     * also sets loading, a category response also decides whether the next scroll may fetch a feed
     * page.
     */
    void loadCat() {
        callCat = ApiClient.createAPI().create(ApiInterface.class).getCatData(type);
        callCat.enqueue(new Callback<List<CatResponse>>() {
            @Override
            public void onResponse(Call<List<CatResponse>> call, Response<List<CatResponse>> response) {
                // Any response ends the refresh spinner and the load-more footer, whatever its
                // content.
                loading = false;
                Utils.stopRefreshing(binding.swipeRefreshLayout);
                binding.layoutLoadMore.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body().size() > 0) {
                    for (int i = 0; i < response.body().size(); i++) {
                        list.add(response.body().get(i));
                        // item counts the categories added since the last cleanData.
                        item++;
                    }
                    // Ad rows go in at index 1 and then every native count plus one positions,
                    // while the list grows. With a count of 2 and categories A, B, C, D: an insert
                    // at 1 gives A, ad, B, C, D. An insert at 4 gives A, ad, B, C, ad, D. The loop
                    // then ends at 7. An unmatched network name inserts nothing.
                    for (int i = 1; i < list.size(); i = i + pref.getnative_count() + 1) {
                        if (pref.getnativeType().equals("admob")) {
                            list.add(i, new CatResponse().setViewType(2));
                        } else if (pref.getnativeType().equals("fb")) {
                            list.add(i, new CatResponse().setViewType(3));
                        } else if (pref.getnativeType().equals("yandex")) {
                            list.add(i, new CatResponse().setViewType(9));
                        }
                    }
                    // A new adapter is attached each time rather than notifying the old one about
                    // the same list.
                    adapter = new CatAdapter(activity, list);
                    binding.rv.setAdapter(adapter);
                    binding.rv.setVisibility(View.VISIBLE);
                    loading = true;
                    adapter.notifyDataSetChanged();
                } else {
                    // The no-result layout is only shown for a first-page load. An empty or
                    // unsuccessful response leaves loading false.
                    if (page == 0) {
                        binding.layoutNoResult.setVisibility(View.VISIBLE);
                    }
                }
                // The shimmer placeholder is hidden for every non-failure response, including
                // empty ones.
                binding.shimmerlayout.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<List<CatResponse>> call, Throwable t) {
                // Cancellation comes from cleanData, which has already reset the views, so nothing
                // here needs to change.
                if (call.isCanceled()) {
                    return;
                }
                Utils.stopRefreshing(binding.swipeRefreshLayout);
                binding.shimmerlayout.setVisibility(View.GONE);
                binding.layoutLoadMore.setVisibility(View.GONE);
                Log.e("Category_response:", "onFailure: " + t.getMessage());
            }
        });
    }

    @Override
    public void onBackPressed() {
        // A second press within two seconds of the first closes every activity in the task. Any
        // other press arms the flag, shows a hint and schedules the flag to clear after 2000 ms.
        if (doubleBackToExitPressedOnce) {
            finishAffinity();
        }
        doubleBackToExitPressedOnce = true;
        Toast.makeText(this, "Press BACK again to exit", Toast.LENGTH_SHORT).show();
        new Handler(Looper.getMainLooper()).postDelayed(() -> doubleBackToExitPressedOnce = false, 2000);
    }

    /**
     * Opens SearchActivity with the submitted text as the "query" extra and clears the box before
     * leaving. Returning false leaves the SearchView's own submit handling in place.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        Toast.makeText(activity, "Clicked", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(getApplicationContext(), SearchActivity.class);
        intent.putExtra("query", query);
        binding.search.clearFocus();
        binding.search.setQuery(null, false);
        startActivity(intent);
        overridePendingTransition(R.anim.enter, R.anim.exit);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Nothing happens while the user types; only a submit starts a search.
        return false;
    }

    /**
     * Asks Play's review API for a ReviewInfo and launches the review flow only if that request
     * succeeds. A failed request and the flow's outcome are both ignored.
     */
    void inAppReview() {
        reviewManager = ReviewManagerFactory.create(this);
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(task1 -> {
            if (task1.isSuccessful()) {
                ReviewInfo reviewInfo = task1.getResult();
                Task<Void> flow = reviewManager.launchReviewFlow(MainActivity.this, reviewInfo);
                flow.addOnCompleteListener(task2 -> {
                });
            }
        });
    }
}
