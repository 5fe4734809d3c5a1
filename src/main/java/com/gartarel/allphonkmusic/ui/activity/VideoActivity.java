/*
 * Shows a paged list of video posts for one category id above a list of its subcategories,
 * fetching both with Retrofit and filling two RecyclerViews. The NestedScrollView reaching its
 * bottom calls loadPost while the loading flag allows it. displayData then appends the page,
 * inserts an ad placeholder row every native_count posts and advances page. Pull-to-refresh and
 * the three sort items share one order: cleanData cancels pending calls and resets paging state,
 * then loadCat and loadPost fetch again with the current FeedType. Tapping a subcategory opens
 * another instance of this screen marked as child, and submitting a search opens SearchActivity.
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

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.gartarel.allphonkmusic.App;
import com.gartarel.allphonkmusic.R;
import com.gartarel.allphonkmusic.adapter.PostAdapter;
import com.gartarel.allphonkmusic.adapter.SubCatAdapter;
import com.gartarel.allphonkmusic.base.BaseActivity;
import com.gartarel.allphonkmusic.databinding.ActivityVideoBinding;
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

/**
 * Acts as its own SearchView listener, so submitted text leaves this screen for SearchActivity
 * instead of filtering the list here.
 */
public class VideoActivity extends BaseActivity implements SearchView.OnQueryTextListener {

    /**
     * page is the zero-based page index sent with each post request, count is how many times the
     * scroll view has hit bottom since the last cleanData, and item is how many posts have been
     * added since the last ad row.
     */
    int page = 0, count, item;
    // the requests on their way, cancelled when cleanData clears their lists
    Call<List<PostResponse>> listCall;
    Call<List<CatResponse>> catCall;
    /**
     * id comes from the "id" extra and goes with both requests. FeedType is the sort order sent
     * with both and is changed only by the sort menu items. type is "child" when any "type" extra
     * is present, else "parent", and only the category request sends it.
     */
    String id, FeedType = Constant.SHORT_BY_OLD, type;
    Activity activity;
    ActivityVideoBinding binding;
    SubCatAdapter subCatAdapter;
    PostAdapter adapter;
    SearchView searchView;
    Pref pref;
    /**
     * True means the next bottom-of-scroll hit may request another page.
     */
    private boolean loading = true;
    /**
     * Both lists are handed to the adapters in initRv and afterwards are only cleared or appended
     * to, never reassigned, so each change is followed by a notifyDataSetChanged call.
     */
    List<PostResponse> list = new ArrayList<>();
    List<CatResponse> catlist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must exist before initialize runs, since every view access in this class goes
        // through it.
        binding = ActivityVideoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        activity = this;
        Method.supportRTL(VideoActivity.this);
        pref = new Pref(activity);
        initialize();

        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            // Reset first so the fresh responses are not appended to the old rows or counted
            // against the old page number.
            cleanData();
            loadCat();
            loadPost();
        });
        binding.rvCat.addOnItemTouchListener(new RecyclerTouchListener(activity, binding.rvCat, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                try {
                    Intent intent = new Intent(activity, VideoActivity.class);
                    // position indexes catlist. The surrounding try swallows any exception, such
                    // as an out-of-range index after cleanData has emptied the list.
                    intent.putExtra("id", catlist.get(position).getId());
                    intent.putExtra("title", catlist.get(position).getCatName());
                    // The child screen's initialize only checks that this extra is non-null, so
                    // any value would mark it as child.
                    intent.putExtra("type", "child");
                    startActivity(intent);
                } catch (Exception ignore) {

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

        if (getIntent().getStringExtra("type") != null) type = "child";
        else type = "parent";

        // Without a network neither request is sent and only the no-internet layout shows, until a
        // refresh or sort asks again.
        if (App.hasNetwork()) {
            Method.loadBanner(activity, binding.layoutToolBelow.ad.BANNER, pref.getbannerType(), pref.getbanner(), binding.layoutToolBelow.ad.bannerAdView);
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

        // Scrolling is left to the enclosing NestedScrollView, whose scroll listener drives
        // paging.
        binding.rvCat.setNestedScrollingEnabled(false);
        binding.rvCat.setLayoutManager(new LinearLayoutManager(VideoActivity.this));
        binding.rvCat.setItemAnimator(new DefaultItemAnimator());
        subCatAdapter = new SubCatAdapter(activity, catlist);
        binding.rvCat.setAdapter(subCatAdapter);

        binding.rv.setLayoutManager(new LinearLayoutManager(activity));
        binding.rv.setItemAnimator(new DefaultItemAnimator());
        adapter = new PostAdapter(activity, list, "");
        binding.rv.setAdapter(adapter);
        initScroll();
    }

    private void initScroll() {
        binding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // Bottom is reached when scrollY equals content height minus viewport height. For
            // example, 3000 px of content in a 1200 px view is at bottom at scrollY 1800. The test
            // is exact equality.
            if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                //scroll view is at bottom
                count = count + 1;
                // count is reset by cleanData, so at most 19 bottom hits trigger a load until a
                // refresh or sort.
                if (count < 20) {
                    // loading is false while a page is on its way and after an unsuccessful or
                    // empty response, which stops paging until cleanData sets it back.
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

    /**
     * Fetches nothing itself, so callers follow it with loadCat and loadPost. The cancelled calls
     * end in onFailure, which returns early so the reset screen keeps its shimmer and shows no
     * error toast.
     */
    private void cleanData() {
        binding.rvCat.setVisibility(View.GONE);
        binding.rv.setVisibility(View.GONE);
        binding.shimmerlayout.setVisibility(View.VISIBLE);
        if (listCall != null) {
            listCall.cancel();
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

    void loadPost() {
        // Each request sends the current page and FeedType. Overwriting listCall means cleanData
        // can cancel only the latest request.
        listCall = ApiClient.createAPI().create(ApiInterface.class).getPostCat(id, "video", page, FeedType);
        listCall.enqueue(new Callback<List<PostResponse>>() {
            @Override
            public void onResponse(Call<List<PostResponse>> call, Response<List<PostResponse>> response) {
                // Every response, successful or not, hides the shimmer, load-more indicator and
                // refresh spinner.
                binding.shimmerlayout.setVisibility(View.GONE);
                binding.layoutNoResult.setVisibility(View.GONE);
                binding.layoutLoadMore.setVisibility(View.GONE);
                binding.swipeRefreshLayout.setRefreshing(false);

                if (response.isSuccessful() && response.body().size() > 0) {
                    displayData(response);
                } else {
                    loading = false;
                    if (page == 0) {

                    }
                }
            }

            @Override
            public void onFailure(Call<List<PostResponse>> call, Throwable t) {
                if (call.isCanceled()) {
                    return;
                }
                binding.shimmerlayout.setVisibility(View.GONE);
                binding.layoutLoadMore.setVisibility(View.GONE);
                binding.swipeRefreshLayout.setRefreshing(false);
                // page was not advanced, so the next bottom hit asks for the same page again.
                loading = true;
                Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void displayData(Response<List<PostResponse>> response) {
        // Example with native_count 5, item 3 left over from the last page and a page of 4 posts:
        // after the second post item reaches 5, one ad row is added and item resets to 0. The last
        // two posts leave item at 2, which carries into the next page.
        for (int i = 0; i < response.body().size(); i++) {
            list.add(response.body().get(i));
            item = item + 1;
            if (item == pref.getnative_count()) {
                item = 0;
                // View types 4, 5 and 6 mark admob, fb and applovin ad rows. Any other type adds
                // no row but item is still reset.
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
        // page advances only after a non-empty page, so the following loadPost asks for the next
        // one.
        page++;
        loading = true;
        adapter.notifyDataSetChanged();
    }

    void loadCat() {
        // Overwriting catCall lets cleanData cancel this request and lets the delayed retry in
        // onFailure tell whether it is still the newest.
        catCall = ApiClient.createAPI().create(ApiInterface.class).getsubCat(id, type, FeedType);
        catCall.enqueue(new Callback<List<CatResponse>>() {
            @Override
            public void onResponse(Call<List<CatResponse>> call, Response<List<CatResponse>> response) {
                binding.layoutNoResult.setVisibility(View.GONE);

                if (response.isSuccessful() && response.body().size() > 0) {
                    binding.layoutNoInternet.setVisibility(View.GONE);
                    // Results are appended, not replaced, so a reload depends on cleanData having
                    // emptied catlist first. On an empty or unsuccessful response rvCat keeps
                    // whatever visibility it had.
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
                // Each failure enqueues the same request again after a pause while this screen is
                // shown and no refresh or sort has asked again since.
                binding.getRoot().postDelayed(() -> {
                    if (!isDestroyed() && call == catCall) {
                        loadCat();
                    }
                }, 3000);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu show in the toolbar.
        getMenuInflater().inflate(R.menu.menu_main, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.action_search:
                // The search item only toggles the SearchView in the toolbar.
                if (searchView.getVisibility() == View.VISIBLE) searchView.setVisibility(View.GONE);
                else searchView.setVisibility(View.VISIBLE);
                break;
            case R.id.action_sort_time:
                // FeedType is set before the reset and reload so both new requests use the new
                // order. The two sort items below follow the same sequence.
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
        // Every item, handled or not, is still passed to the superclass, and its result is
        // returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextSubmit(String s) {
        Toast.makeText(activity, "Clicked", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(getApplicationContext(), SearchActivity.class);
        intent.putExtra("query", s);
        startActivity(intent);
        overridePendingTransition(R.anim.enter, R.anim.exit);
        // Returning false leaves the SearchView's own default submit handling in place after
        // SearchActivity starts.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String s) {
        // Typing does no live filtering. Only a submitted query has an effect.
        return false;
    }

}
