/*
 * Shows a grid of image posts for one category id, plus a list of that category's subcategories,
 * and fetches further pages of posts from the server as the user scrolls. onCreate calls
 * initialize, which sets up the toolbar, both lists and the scroll listener, then starts loadPost
 * and loadCat when a network is present. The scroll listener, loadPost's callbacks, displayData
 * and cleanData all share page, count and loading. Pull-to-refresh and the three sort items call
 * cleanData before loading again, so paging restarts at page 0 with the current FeedType. Tapping
 * a post opens the detail screen, and tapping a subcategory opens this screen again as a child.
 */
package com.gartarel.allphonkmusic.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.gartarel.allphonkmusic.App;
import com.gartarel.allphonkmusic.R;
import com.gartarel.allphonkmusic.adapter.PostAdapter;
import com.gartarel.allphonkmusic.adapter.SubCatAdapter;
import com.gartarel.allphonkmusic.base.BaseActivity;
import com.gartarel.allphonkmusic.databinding.ActivityWallpaperBinding;
import com.gartarel.allphonkmusic.model.CatResponse;
import com.gartarel.allphonkmusic.model.PostResponse;
import com.gartarel.allphonkmusic.restApi.ApiClient;
import com.gartarel.allphonkmusic.restApi.ApiInterface;
import com.gartarel.allphonkmusic.util.Constant;
import com.gartarel.allphonkmusic.util.Method;
import com.gartarel.allphonkmusic.util.Pref;
import com.gartarel.allphonkmusic.util.RecyclerTouchListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WallpaperActivity extends BaseActivity implements SearchView.OnQueryTextListener {


    ActivityWallpaperBinding binding;
    Activity activity;
    Pref pref;
    /**
     * id is the category id taken from the intent; type becomes "child" when the intent carries
     * any "type" extra, otherwise "parent".
     */
    String id,type;
    int item;
    PostAdapter adapter;
    SubCatAdapter subCatAdapter;
    SearchView searchView;

    /**
     * Index of the next page to request; only displayData advances it, so an error or empty reply
     * leaves it unchanged.
     */
    int page = 0;
    /**
     * Sort order sent with both the post and subcategory requests; the sort menu items change it
     * and then reload.
     */
    String FeedType = Constant.SHORT_BY_OLD;
    /**
     * Counts how often the scroll reached the bottom since the last reset; from the 80th time on,
     * scrolling requests no more pages.
     */
    int count;
    /**
     * True while more pages may be requested. It becomes false while a page is on its way and on
     * an unsuccessful or empty response, and true again after a page arrives, a failure or a reset.
     */
    private boolean loading = true;
    // the requests on their way, cancelled when cleanData clears their lists
    Call<List<PostResponse>> postCall;
    Call<List<CatResponse>> catCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWallpaperBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        activity = WallpaperActivity.this;
        Method.supportRTL(this);
        pref = new Pref(activity);

        initialize();
        // Refresh does not check for a network; it clears everything and reloads subcategories and
        // page 0 in the current sort order.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            cleanData();
            loadCat();
            loadPost();
        });


        binding.rv.addOnItemTouchListener(new RecyclerTouchListener(this, binding.rv, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // The whole loaded list is shared through Constant.list, and the tapped position,
                // current page and sort order travel as extras.
                Constant.list = list;
                Intent intent = new Intent(activity, WallpaperDetailActivity.class);
                intent.putExtra("title", list.get(position).getTitle());
                intent.putExtra("id", list.get(position).getId());
                intent.putExtra("thumb", list.get(position).getThumb());
                intent.putExtra("cat", list.get(position).getScat());
                intent.putExtra("posi", position);
                intent.putExtra("page", page);
                intent.putExtra("FeedType", FeedType);
                startActivity(intent);
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));

        binding.rvCat.addOnItemTouchListener(new RecyclerTouchListener(this, binding.rvCat, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // The "type" extra makes the new screen load as a child; any exception thrown
                // while building the intent is ignored, so the tap then does nothing.
                try {
                    Intent intent = new Intent(activity, WallpaperActivity.class);
                    intent.putExtra("id", catlist.get(position).getId());
                    intent.putExtra("title", catlist.get(position).getCatName());
                    intent.putExtra("type", "child");
                    startActivity(intent);
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));
    }

    private void initialize() {
        toolbar();
        initRv();
        searchView = binding.lytTool.search;
        searchView.setOnQueryTextListener(this);

        // Only the presence of the "type" extra is checked; its value is never read.
        id = getIntent().getStringExtra("id");
        if (getIntent().getStringExtra("type") != null)
            type = "child";
        else
            type = "parent";


        // Without a network the no-internet layout is shown and no request starts; only
        // pull-to-refresh can load afterwards.
        if (App.hasNetwork()) {
            Method.loadBanner(activity, binding.layoutToolBelow.ad.BANNER, pref.getbannerType(), pref.getbanner(), binding.layoutToolBelow.ad.bannerAdView);
            loadPost();
            loadCat();
        } else {
            binding.shimmerlayout.setVisibility(View.GONE);
            binding.layoutNoInternet.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Requests page number page of image posts for id in FeedType order and keeps the call in
     * postCall, so cleanData can cancel it.
     */
    void loadPost() {

        Log.e("wallpaper_on_", "loadPost: " + page);

        ApiInterface apiInterface = ApiClient.createAPI().create(ApiInterface.class);
        postCall = apiInterface.getPostCat(id, "image", page, FeedType);
        postCall.enqueue(new Callback<List<PostResponse>>() {
            @Override
            public void onResponse(@NonNull Call<List<PostResponse>> call, @NonNull Response<List<PostResponse>> response) {
                // Every reply, successful or not, hides the shimmer, no-result and load-more
                // layouts and ends the refresh spinner.
                binding.shimmerlayout.setVisibility(View.GONE);
                binding.layoutNoResult.setVisibility(View.GONE);
                binding.layoutLoadMore.setVisibility(View.GONE);
                binding.swipeRefreshLayout.setRefreshing(false);

                // An error status or an empty list leaves loading false, so reaching the bottom
                // requests nothing until cleanData resets it; requireNonNull throws if a
                // successful reply carries no body.
                if (!response.isSuccessful() || Objects.requireNonNull(response.body()).size() == 0) {
                    Log.e("wallpaper_on_", "else : " + page);
                    loading = false;
                } else {
                    Log.e("wallpaper_on_", "isSuccessful: " + page);

                    displayData(response);
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<PostResponse>> call, @NonNull Throwable t) {
                // A call cancelled by cleanData returns here without touching the views or
                // loading.
                if (call.isCanceled()) {
                    return;
                }
                Log.e("wallpaper_on_failer", "onFailure: " + page);
                binding.shimmerlayout.setVisibility(View.GONE);
                binding.layoutLoadMore.setVisibility(View.GONE);
                binding.swipeRefreshLayout.setRefreshing(false);

                // A failed request leaves page unchanged and sets loading back to true, so the
                // next scroll to the bottom asks for the same page again.
                loading = true;
                Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * The title comes from the "title" extra; the up arrow arrives in onOptionsItemSelected as
     * android.R.id.home.
     */
    private void toolbar() {
        setSupportActionBar(binding.lytTool.toolbar);
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    void initRv() {

        binding.rvCat.setNestedScrollingEnabled(false);
        binding.rvCat.setLayoutManager(new LinearLayoutManager(this));
        binding.rvCat.setItemAnimator(new DefaultItemAnimator());
        subCatAdapter = new SubCatAdapter(activity, catlist);
        binding.rvCat.setAdapter(subCatAdapter);

        // Posts show in three columns; the adapters are given list and catlist, and each change to
        // those lists is followed by notifyDataSetChanged.
        binding.rv.setLayoutManager(new GridLayoutManager(activity, 3));
        binding.rv.setItemAnimator(new DefaultItemAnimator());
        adapter = new PostAdapter(activity, list,"");
        binding.rv.setAdapter(adapter);

        initScroll();
    }

    private void initScroll() {
        binding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // True only when scrollView sits exactly at its bottom: with a child 3000 px tall in a
            // 1200 px view, that is scrollY 1800.
            if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                ++count;
                if (count < 80) {
                    // loading false means a page is on its way or paging has stopped, so nothing
                    // new is requested.
                    if (loading) {
                        binding.layoutLoadMore.setVisibility(View.VISIBLE);
                        Toast.makeText(activity, "loading....", Toast.LENGTH_SHORT).show();
                        // Cleared before the request so further bottom hits don't start a
                        // duplicate call; the callbacks set it again.
                        loading = false;
                        loadPost();

                    }
                }
            }
        });
    }

    /**
     * Posts from all loaded pages in arrival order; only cleanData empties it.
     */
    List<PostResponse> list = new ArrayList<>();

    /**
     * Drops the replies still on their way, resets paging to page 0 and empties both lists, so the
     * next loads start from the first page.
     */
    private void cleanData() {
        binding.rvCat.setVisibility(View.GONE);
        binding.rv.setVisibility(View.GONE);
        binding.shimmerlayout.setVisibility(View.VISIBLE);
        // Cancelling keeps a late reply from the old sort order from landing in the freshly
        // cleared lists.
        if (postCall != null) {
            postCall.cancel();
        }
        if (catCall != null) {
            catCall.cancel();
        }

        // page must be back at 0 before the following loadPost, which reads it when building the
        // request.
        page = 0;
        item = 0;
        count = 0;
        list.clear();
        catlist.clear();
        adapter.notifyDataSetChanged();
        subCatAdapter.notifyDataSetChanged();
        loading = true;
    }

    /**
     * Appends the page, advances page so the next loadPost asks for the following one, and
     * re-enables paging; after pages 0 and 1 arrive, page is 2.
     */
    private void displayData(Response<List<PostResponse>> response) {

        list.addAll(response.body());
        binding.rv.setVisibility(View.VISIBLE);
        page++;
        loading = true;
        adapter.notifyDataSetChanged();
    }

    /**
     * Subcategories of id; loadCat appends to it, so it holds one reply's worth only because
     * cleanData clears it first.
     */
    List<CatResponse> catlist = new ArrayList<>();

    /**
     * Requests subcategories of id with type and FeedType and keeps the call in catCall; a
     * non-empty successful reply is appended and shown, an empty or error reply changes nothing
     * but the no-result layout.
     */
    void loadCat() {
        ApiInterface apiInterface = ApiClient.createAPI().create(ApiInterface.class);
        catCall = apiInterface.getsubCat(id, type, FeedType);
        catCall.enqueue(new Callback<List<CatResponse>>() {
            @Override
            public void onResponse(@NonNull Call<List<CatResponse>> call, @NonNull Response<List<CatResponse>> response) {
                binding.layoutNoResult.setVisibility(View.GONE);

                if (response.isSuccessful()) {
                    if (Objects.requireNonNull(response.body()).size() > 0) {
                        catlist.addAll(response.body());
                        subCatAdapter.notifyDataSetChanged();
                        binding.rvCat.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<CatResponse>> call, @NonNull Throwable t) {
                if (call.isCanceled()) {
                    return;
                }
                // A failure repeats the same request after a pause while this screen is shown and
                // no refresh or sort has asked again since, until a response arrives.
                binding.getRoot().postDelayed(() -> {
                    // If catCall was replaced by a newer loadCat, this retry belongs to an old
                    // request and is skipped.
                    if (!isDestroyed() && call == catCall) {
                        loadCat();
                    }
                }, 3000);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // This local id shadows the category id field inside this method.
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_search:
                // The search item toggles the search view between shown and gone.
                if (searchView.getVisibility() == View.VISIBLE) {
                    searchView.setVisibility(View.GONE);
                } else {
                    searchView.setVisibility(View.VISIBLE);
                }
                break;
            // Each sort item sets FeedType first, so cleanData and both loads use the new order.
            case R.id.action_sort_latest:
                FeedType = Constant.SHORT_BY_LATEST;
                cleanData();
                loadCat();
                loadPost();
                break;
            case R.id.action_sort_random:
                FeedType = Constant.SHORT_BY_RANDOM;
                cleanData();
                loadCat();
                loadPost();
                break;
            case R.id.action_sort_time:
                FeedType = Constant.SHORT_BY_OLD;
                cleanData();
                loadCat();
                loadPost();
                break;
        }
        // The superclass result is returned for every item, handled here or not.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        Toast.makeText(activity, "Clicked", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(getApplicationContext(), SearchActivity.class);
        intent.putExtra("query", s);
        startActivity(intent);
        overridePendingTransition(R.anim.enter, R.anim.exit);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Typing alone does nothing here; only a submitted query acts.
        return false;
    }
}
