/*
 * Shows a paged list of text posts for one category id, along with that category's subcategories,
 * both fetched through Retrofit. initialize reads the intent extras and starts loadPost and
 * loadCat. loadPost fetches the next page each time the NestedScrollView reaches its bottom, and
 * displayData appends that page to the shared list, placing native ad placeholder rows between
 * posts. Swipe refresh and the sort menu entries call cleanData to reset state, then request both
 * lists again. Tapping a subcategory opens a new instance of this activity in child mode, and
 * submitting a search hands the query to SearchActivity.
 */
package com.gartarel.allphonkmusic.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.gartarel.allphonkmusic.App;
import com.gartarel.allphonkmusic.R;
import com.gartarel.allphonkmusic.adapter.PostAdapter;
import com.gartarel.allphonkmusic.adapter.SubCatAdapter;
import com.gartarel.allphonkmusic.base.BaseActivity;
import com.gartarel.allphonkmusic.databinding.ActivityPostBinding;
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

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PostActivity extends BaseActivity implements SearchView.OnQueryTextListener {

    ActivityPostBinding binding;
    Activity activity;
    /**
     * Zero-based page index sent with each post request; displayData increments it only after a
     * non-empty page arrives.
     */
    int page = 0;
    /**
     * Sort order sent to both the post and subcategory requests; swipe refresh always resets it to
     * the oldest-first value.
     */
    String FeedType = Constant.SHORT_BY_OLD;
    /**
     * Either "child" or "parent", chosen by whether the launching intent carried a "type" extra,
     * and sent to the subcategory request.
     */
    String type;
    String id;
    Pref pref;
    PostAdapter adapter;
    SearchView searchView;

    /**
     * Gate for paging: true lets the next bottom-of-scroll event request a page. It is cleared
     * while a request is in flight and after an empty or unsuccessful page, so paging stops there.
     */
    private boolean loading = true;
    /**
     * Backs the post adapter and holds both real posts and ad placeholder entries, so adapter
     * positions do not map one-to-one to server posts.
     */
    List<PostResponse> list = new ArrayList<>();
    SubCatAdapter subCatAdapter;
    List<CatResponse> catlist = new ArrayList<>();

    /**
     * count is the number of times the scroll view hit bottom; item is the number of posts added
     * since the last ad slot, carried across pages.
     */
    int count, item;
    // the requests on their way, cancelled when cleanData clears their lists
    Call<List<PostResponse>> postCall;
    Call<List<CatResponse>> catCall;

    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityPostBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        activity = this;
        Method.supportRTL(this);
        pref = new Pref(activity);
        initialize();

        // A refresh always returns to oldest-first order, whatever sort the menu had chosen.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            FeedType = Constant.SHORT_BY_OLD;
            cleanData();
            loadCat();
            loadPost();
        });


        binding.rvCat.addOnItemTouchListener(new RecyclerTouchListener(activity, binding.rvCat, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                try {
                    Intent intent = new Intent(activity, PostActivity.class);
                    intent.putExtra("id", catlist.get(position).getId());
                    intent.putExtra("title", catlist.get(position).getCatName());
                    // Any non-null "type" extra makes the opened activity run in child mode; the
                    // title extra becomes its toolbar title.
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
        id = getIntent().getStringExtra("id");

        // Only the presence of the extra matters here; its actual value is ignored.
        if (getIntent().getStringExtra("type") != null) {
            type = "child";
        } else {
            type = "parent";
        }

        // Without a network, no banner or request is made, so the list and subcategories stay
        // empty until a swipe refresh.
        if (App.hasNetwork()) {
            Method.loadBanner(activity, binding.layoutToolBelow.ad.BANNER, pref.getbannerType(), pref.getbanner(),
                    binding.layoutToolBelow.ad.bannerAdView);
            loadPost();
            loadCat();
        } else {
            binding.shimmerlayout.setVisibility(View.GONE);
            binding.layoutNoInternet.setVisibility(View.VISIBLE);
        }
    }

    private void toolbar() {
        setSupportActionBar(binding.lytTool.toolbar);
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    void initRv() {
        // Disabled because both lists sit inside the NestedScrollView, which does the scrolling
        // and page detection.
        binding.rvCat.setNestedScrollingEnabled(false);
        binding.rvCat.setLayoutManager(new LinearLayoutManager(this));
        binding.rvCat.setItemAnimator(new DefaultItemAnimator());
        subCatAdapter = new SubCatAdapter(activity, catlist);
        binding.rvCat.setAdapter(subCatAdapter);

        binding.rv.setLayoutManager(new LinearLayoutManager(activity));
        binding.rv.setItemAnimator(new DefaultItemAnimator());
        adapter = new PostAdapter(activity, list, "");
        binding.rv.setAdapter(adapter);

        // Must run after the adapters exist, since the scroll listener can call loadPost, which
        // fills the adapter's list.
        initScroll();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initScroll() {
        binding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Fires only when scrolled exactly to the end: with content 3000 px tall in a 1000 px
            // viewport, this matches at scrollY 2000.
            if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                // count rises on every bottom hit, even when loading blocks a request. After 19
                // hits no more pages load until cleanData resets it.
                count++;
                if (count < 20) {
                    if (loading) {
                        binding.layoutLoadMore.setVisibility(View.VISIBLE);
                        Toast.makeText(activity, "loading....", Toast.LENGTH_SHORT).show();
                        loading = false;
                        loadPost();
                    }
                }
            }
        });
    }

    private void cleanData() {
        binding.rvCat.setVisibility(View.GONE);
        binding.rv.setVisibility(View.GONE);
        binding.shimmerlayout.setVisibility(View.VISIBLE);
        // Cancelling before the lists are cleared keeps late responses for the old sort from
        // appending to the new lists. Their onFailure returns early because the call is cancelled.
        if (postCall != null) {
            postCall.cancel();
        }
        if (catCall != null) {
            catCall.cancel();
        }
        // Resetting item restarts ad spacing from the first post; callers must follow this with
        // loadCat and loadPost.
        page = 0;
        item = 0;
        count = 0;
        list.clear();
        catlist.clear();
        adapter.notifyDataSetChanged();
        subCatAdapter.notifyDataSetChanged();
        loading = true;
    }

    @SuppressLint("NotifyDataSetChanged")
    void loadPost() {
        ApiInterface apiInterface = ApiClient.createAPI().create(ApiInterface.class);
        // The content type is fixed to "text"; page and FeedType select the slice and order.
        postCall = apiInterface.getPostCat(id, "text", page, FeedType);
        postCall.enqueue(new Callback<List<PostResponse>>() {
            @Override
            public void onResponse(Call<List<PostResponse>> call, Response<List<PostResponse>> response) {
                binding.layoutNoResult.setVisibility(View.GONE);
                binding.shimmerlayout.setVisibility(View.GONE);
                binding.layoutLoadMore.setVisibility(View.GONE);
                binding.swipeRefreshLayout.setRefreshing(false);
                // An unsuccessful or empty page ends paging by leaving loading false. The loaders
                // are hidden either way.
                if (response.isSuccessful() && response.body().size() > 0) {
                    displayData(response);
                } else {
                    loading = false;
                }
            }

            @Override
            public void onFailure(Call<List<PostResponse>> call, Throwable t) {
                // A cancelled call came from cleanData, which already reset the views, so nothing
                // is touched.
                if (call.isCanceled()) {
                    return;
                }
                binding.shimmerlayout.setVisibility(View.GONE);
                binding.layoutLoadMore.setVisibility(View.GONE);
                binding.swipeRefreshLayout.setRefreshing(false);
                // Re-arms paging without advancing page, so the next bottom hit retries the same
                // page.
                loading = true;
                Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
            }
        });
    }


    private void displayData(Response<List<PostResponse>> response) {
        for (int i = 0; i < response.body().size(); i++) {
            list.add(response.body().get(i));
            item++;
            // With a native count of 3, a placeholder follows posts 3, 6, 9 and so on. If the
            // count is 0 or negative, item (at least 1 here) never matches it, so no ads are
            // inserted.
            if (item == pref.getnative_count()) {
                item = 0;
                // View types 4, 5 and 6 select the ad row layout per provider. An unrecognised
                // provider gets no row, but the counter was still reset.
                if (pref.getnativeType().equals("admob")) {
                    list.add(new PostResponse().setViewType(4));
                } else if (pref.getnativeType().equals("fb")) {
                    list.add(new PostResponse().setViewType(5));
                } else if (pref.getnativeType().equals("applovin")) {
                    list.add(new PostResponse().setViewType(6));
                }
            }
        }
        binding.rv.setVisibility(View.VISIBLE);
        // The page is advanced only here, after a non-empty response.
        page++;
        loading = true;
        adapter.notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    void loadCat() {
        ApiInterface apiInterface = ApiClient.createAPI().create(ApiInterface.class);
        // Subcategories are fetched once per load with no paging, and are appended to catlist.
        catCall = apiInterface.getsubCat(id, type, FeedType);
        catCall.enqueue(new Callback<List<CatResponse>>() {
            @Override
            public void onResponse(Call<List<CatResponse>> call, Response<List<CatResponse>> response) {
                binding.layoutNoResult.setVisibility(View.GONE);
                if (response.isSuccessful() && response.body().size() > 0) {
                    catlist.addAll(response.body());
                    subCatAdapter.notifyDataSetChanged();
                    binding.rvCat.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<List<CatResponse>> call, Throwable t) {
                if (call.isCanceled()) {
                    return;
                }
                // Failures are only logged; the subcategory list just stays hidden.
                Log.e("loadcat___", "onFailure: " + t.getMessage());
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_search:
                // The menu entry toggles the search field's visibility.
                if (searchView.getVisibility() == View.VISIBLE) {
                    searchView.setVisibility(View.GONE);
                } else {
                    searchView.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.action_sort_time:
                // Each sort entry sets FeedType, then clears and reloads both lists from page 0.
                FeedType = Constant.SHORT_BY_OLD;
                cleanData();
                loadCat();
                loadPost();
                break;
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
        }
        // Every case falls through to the superclass result after handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        Toast.makeText(activity, "Clicked", Toast.LENGTH_SHORT).show();
        // The query goes in the "query" extra, which SearchActivity reads from the intent's extras
        // bundle.
        Intent intent = new Intent(getApplicationContext(), SearchActivity.class);
        intent.putExtra("query", query);
        startActivity(intent);
        overridePendingTransition(R.anim.enter, R.anim.exit);
        // Returning false leaves the SearchView's default submit handling in place after launching
        // the search screen.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Typing does no live filtering; only a submit acts.
        return false;
    }

}
