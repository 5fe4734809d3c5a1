/*
 * Shows the posts of type "pdf" for one category id, with that category's subcategories listed
 * above them in a second list. initialize starts both Retrofit requests. Posts arrive a page at a
 * time: loadPost asks for the current page, displayData appends the rows and mixes in native ad
 * rows, and the bottom-of-scroll listener asks for the next page. Refresh and the three sort
 * options share one sequence: cleanData cancels calls and resets counters and lists, then loadCat
 * and loadPost refetch with the chosen FeedType. Tapping a subcategory opens another instance of
 * this screen for it, and submitting a search opens SearchActivity.
 */
package com.gartarel.allphonkmusic.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.gartarel.allphonkmusic.App;
import com.gartarel.allphonkmusic.R;
import com.gartarel.allphonkmusic.adapter.PostAdapter;
import com.gartarel.allphonkmusic.adapter.SubCatAdapter;
import com.gartarel.allphonkmusic.base.BaseActivity;
import com.gartarel.allphonkmusic.databinding.ActivityPdfBinding;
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

public class PdfActivity extends BaseActivity implements SearchView.OnQueryTextListener {

    ActivityPdfBinding binding;
    Activity activity;
    /**
     * id is the category whose posts and subcategories are fetched. type is sent with the
     * subcategory request and is either "child" or "parent".
     */
    String id, type;
    Pref pref;
    SearchView searchView;
    /**
     * Index of the next page to request. Only displayData moves it forward, so a failed or empty
     * page is asked for again at the same index.
     */
    int page = 0;
    /**
     * Sort key sent with both the post and subcategory requests. The sort menu items change it
     * before reloading.
     */
    String FeedType = Constant.SHORT_BY_OLD;
    int count;
    private boolean loading = true;
    List<PostResponse> list = new ArrayList<>();
    List<CatResponse> catlist = new ArrayList<>();
    PostAdapter adapter;
    SubCatAdapter subCatAdapter;
    /**
     * Posts added since the last native ad row. It carries over between pages and is reset only by
     * an inserted ad or by cleanData.
     */
    int item;
    // the requests on their way, cancelled when cleanData clears their lists
    Call<List<PostResponse>> postCall;
    Call<List<CatResponse>> catCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPdfBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        activity = this;
        Method.supportRTL(this);
        pref = new Pref(activity);
        initialize();

        // Pull-to-refresh keeps the current FeedType. cleanData must run first because loadCat and
        // loadPost append to the existing lists.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            cleanData();
            loadCat();
            loadPost();
        });
        binding.rvCat.addOnItemTouchListener(new RecyclerTouchListener(activity, binding.rvCat, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                try {
                    Intent intent = new Intent(activity, PdfActivity.class);
                    // The new screen gets the tapped subcategory's id and name plus a type extra,
                    // so its toolbar sets type to "child". Any exception is swallowed and nothing
                    // opens, for example when the position no longer exists in catlist after a
                    // clear.
                    intent.putExtra("id", catlist.get(position).getId());
                    intent.putExtra("title", catlist.get(position).getCatName());
                    intent.putExtra("type", "child");
                    startActivity(intent);
                } catch (Exception e) {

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

        // Without a network, no banner or request is started, so postCall and catCall stay null.
        // That is why cleanData checks them before cancelling.
        if (App.hasNetwork()) {
            Method.loadBanner(activity, binding.layoutToolBelow.ad.BANNER,
                    pref.getbannerType(),
                    pref.getbanner(), binding.layoutToolBelow.ad.bannerAdView);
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
        id = getIntent().getStringExtra("id");
        // Any non-null "type" extra gives "child", whatever its value. A missing extra gives
        // "parent", which is the case for screens not opened from a subcategory tap.
        if (getIntent().getStringExtra("type") != null) {
            type = "child";
        } else {
            type = "parent";
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;

            case R.id.action_search:
                // The search item only toggles the SearchView's visibility. Submitting a query is
                // handled in onQueryTextSubmit.
                if (searchView.getVisibility() == View.VISIBLE) {
                    searchView.setVisibility(View.GONE);
                } else {
                    searchView.setVisibility(View.VISIBLE);
                }
                break;

            case R.id.action_sort_time:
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
                break;
        }
        // Every item, handled or not, still reaches the superclass, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Refresh and every sort option go through here, so replies still on their way are dropped,
     * and paging restarts at page 0 and the ad and bottom counters restart before new requests.
     * Adapters are notified after the clear so the lists drop the old rows.
     */
    private void cleanData() {
        binding.rvCat.setVisibility(View.GONE);
        binding.rv.setVisibility(View.GONE);
        binding.shimmerlayout.setVisibility(View.VISIBLE);
        if (postCall != null) {
            postCall.cancel();
        }
        if (catCall != null) {
            catCall.cancel();
        }
        page = 0;
        item = 0;
        count = 0;
        list.clear();
        catlist.clear();
        adapter.notifyDataSetChanged();
        subCatAdapter.notifyDataSetChanged();
        loading = true;
    }

    void initRv() {
        binding.rvCat.setNestedScrollingEnabled(false);
        binding.rvCat.setLayoutManager(new LinearLayoutManager(this));
        binding.rvCat.setItemAnimator(new DefaultItemAnimator());
        subCatAdapter = new SubCatAdapter(activity, catlist);
        binding.rvCat.setAdapter(subCatAdapter);

        binding.rv.setLayoutManager(new LinearLayoutManager(activity));
        binding.rv.setItemAnimator(new DefaultItemAnimator());
        adapter = new PostAdapter(activity, list, "");
        binding.rv.setAdapter(adapter);
        initScroll();
    }

    void loadPost() {
        // The page and FeedType are read when the call is built, so a sort change followed by
        // cleanData starts again from page 0.
        postCall = ApiClient.createAPI()
                .create(ApiInterface.class)
                .getPostCat(id, "pdf", page, FeedType);
        postCall.enqueue(new Callback<List<PostResponse>>() {
            @Override
            public void onResponse(@NonNull Call<List<PostResponse>> call, @NonNull Response<List<PostResponse>> response) {
                binding.layoutNoResult.setVisibility(View.GONE);
                binding.shimmerlayout.setVisibility(View.GONE);
                binding.layoutLoadMore.setVisibility(View.GONE);
                binding.swipeRefreshLayout.setRefreshing(false);
                // An unsuccessful reply or an empty list leaves loading false, which stops further
                // paging until cleanData. An empty first page leaves the post list hidden.
                if (response.isSuccessful() && response.body().size() > 0) {
                    displayData(response);
                } else {
                    loading = false;
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<PostResponse>> call, @NonNull Throwable t) {
                // A call cancelled by cleanData ends here. Returning keeps the shimmer that
                // cleanData just showed and avoids an error toast.
                if (call.isCanceled()) {
                    return;
                }
                binding.shimmerlayout.setVisibility(View.GONE);
                binding.layoutLoadMore.setVisibility(View.GONE);
                binding.swipeRefreshLayout.setRefreshing(false);
                // A real failure sets loading back to true, so the next arrival at the bottom
                // retries the same page.
                loading = true;
                Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initScroll() {
        binding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Bottom is reached only when scrollY equals exactly the content height minus the
            // viewport height. For example, 3000 px of content in a 1000 px view matches only at
            // scrollY 2000.
            if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                // The count grows on every arrival at the bottom and is reset by cleanData. After
                // 19 arrivals, no more load-more requests are made until a refresh or sort.
                count++;
                if (count < 20) {
                    // The loading flag is false while a page is on its way and after an empty or
                    // unsuccessful page, which stops paging. It returns to true after a displayed
                    // or failed page or a cleanData.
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

    private void displayData(@NonNull Response<List<PostResponse>> response) {
        // Each post is added in order. When item reaches the configured count, an ad row is
        // appended after that post and the counter restarts. For example, with a count of 3 and
        // pages of 5 posts, ads follow posts 3, 6 and 9, which spans the page boundary.
        for (int i = 0; i < response.body().size(); i++) {
            list.add(response.body().get(i));
            item++;
            if (item == pref.getnative_count()) {
                item = 0;
                // View types 4, 5 and 6 mark ad rows for the three networks. For any other network
                // name the counter still resets but no row is added.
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
        // The page index advances only after rows are added. Setting loading to true then lets the
        // scroll listener ask for the next page.
        page++;
        loading = true;
        adapter.notifyDataSetChanged();
    }

    void loadCat() {
        catCall = ApiClient.createAPI().create(ApiInterface.class)
                .getsubCat(id, type, FeedType);
        catCall.enqueue(new Callback<List<CatResponse>>() {
            @Override
            public void onResponse(@NonNull Call<List<CatResponse>> call, @NonNull Response<List<CatResponse>> response) {
                if (response.isSuccessful() && response.body().size() > 0) {
                    // Subcategories are appended, not replaced, so a reload relies on cleanData
                    // having cleared catlist. rvCat becomes visible only when at least one
                    // subcategory arrives.
                    catlist.addAll(response.body());
                    subCatAdapter.notifyDataSetChanged();
                    binding.rvCat.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<CatResponse>> call, @NonNull Throwable t) {
                // As with posts, a cancelled subcategory request shows no toast.
                if (call.isCanceled()) {
                    return;
                }
                Toast.makeText(activity, getText(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        Toast.makeText(activity, "Clicked", Toast.LENGTH_SHORT).show();
        // The raw query is passed as the "query" extra. Returning false lets the SearchView also
        // carry out its own default action on submit.
        Intent intent = new Intent(getApplicationContext(), SearchActivity.class);
        intent.putExtra("query", query);
        startActivity(intent);
        overridePendingTransition(R.anim.enter, R.anim.exit);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }
}
