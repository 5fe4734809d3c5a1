/*
 * Shows, for the category id passed in the intent, a list of subcategories above a two-column grid
 * of song posts, and loads more posts each time the user scrolls to the bottom. Both lists are
 * fields shared with their adapters, so each request callback appends to a list and then notifies
 * its adapter. Pull-to-refresh and the three sort menu items run the same sequence: cleanData
 * resets the lists, paging and pending calls, then loadCat and loadPost ask again with the current
 * FeedType. The page counter and the loading flag link the scroll listener, loadPost and
 * displayData, so scrolling starts at most one page request at a time. Tapping a subcategory opens
 * this same screen for it, and submitting a search opens SearchActivity.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.gartarel.allphonkmusic.App;
import com.gartarel.allphonkmusic.R;
import com.gartarel.allphonkmusic.adapter.PostAdapter;
import com.gartarel.allphonkmusic.adapter.SubCatAdapter;
import com.gartarel.allphonkmusic.base.BaseActivity;
import com.gartarel.allphonkmusic.databinding.ActivitySongBinding;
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

public class SongActivity extends BaseActivity implements SearchView.OnQueryTextListener{

    Activity activity;
    ActivitySongBinding binding;
    SubCatAdapter subCatAdapter;
    /**
     * id is the category id from the intent and is sent with both requests; type is "child" or
     * "parent", is set in initialize and is sent only with the subcategory request.
     */
    String id , type;
    PostAdapter adapter;
    Pref pref;
    SearchView searchView;
    /**
     * Zero-based index of the next post page; only displayData advances it, after a non-empty
     * page, so after a failed request the next scroll load asks for the same page.
     */
    int page = 0;
    /**
     * Sort order sent with both requests; the sort menu items replace it before reloading.
     */
    String FeedType = Constant.SHORT_BY_OLD;
    /**
     * Stays true while more pages may exist. It is false while a page is on its way; an empty or
     * unsuccessful page leaves it false, which stops scroll loading until cleanData sets it true
     * again.
     */
    private boolean loading = true;
    int item;
    /**
     * Bottom hits since the last cleanData; every hit counts, even while a page is loading, and
     * from 20 on scrolling loads nothing more.
     */
    int count;
    // the requests on their way, cancelled when cleanData clears their lists
    Call<List<PostResponse>> postCall;
    Call<List<CatResponse>> catCall;
    List<PostResponse> list = new ArrayList<>();
    List<CatResponse> catlist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySongBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        activity = SongActivity.this;
        pref = new Pref(activity);
        Method.supportRTL(activity);
        initialize();

        // Refresh drops what is shown and starts both requests over from page 0 with the current
        // sort.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            cleanData();
            loadCat();
            loadPost();

        });



        // A tap on a subcategory row opens another SongActivity for that subcategory; the "type"
        // extra makes initialize there choose "child".
        binding.rvCat.addOnItemTouchListener(new RecyclerTouchListener(activity, binding.rvCat, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {

                // Any exception from the lookup or launch, such as a position that is no longer in
                // catlist, ends the tap without opening a screen.
                try{
                    Intent intent;
                    intent = new Intent(activity, SongActivity.class);
                    intent.putExtra("id",catlist.get(position).getId());
                    intent.putExtra("title",catlist.get(position).getCatName());
                    intent.putExtra("type", "child");
                    startActivity(intent);
                }catch (Exception e){

                }

            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

    }

    private void initialize(){
        toolbar();
        initRv();
        searchView = binding.lytTool.search;
        searchView.setOnQueryTextListener(this);
        id = getIntent().getStringExtra("id");

        // Only the presence of the extra counts: any non-null "type" value, not just "child",
        // yields "child", and a launch without it yields "parent".
        if (getIntent().getStringExtra("type") != null){
            type = "child";
        }else {
            type = "parent";
        }

        // Without a network neither request is sent, and the shimmer gives way to the no-internet
        // layout; pulling to refresh still sends them.
        if (App.hasNetwork()) {
            Method.loadBanner(activity, binding.layoutToolBelow.ad.BANNER, pref.getbannerType(), pref.getbanner(), binding.layoutToolBelow.ad.bannerAdView);
            loadPost();
            loadCat();
        }else{
            binding.shimmerlayout.setVisibility(View.GONE);
            binding.layoutNoInternet.setVisibility(View.VISIBLE);
        }
    }

    private void toolbar() {
        setSupportActionBar(binding.lytTool.toolbar);
        // The title comes from the launching intent's "title" extra.
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    void initRv(){
        // Nested scrolling is off, so rvCat moves with the outer NestedScrollView instead of
        // scrolling on its own.
        binding.rvCat.setNestedScrollingEnabled(false);
        binding.rvCat.setLayoutManager(new LinearLayoutManager(this));
        binding.rvCat.setItemAnimator(new DefaultItemAnimator());
        // Each adapter gets the same list instance that this activity fills and clears, so changes
        // appear after a notify call.
        subCatAdapter = new SubCatAdapter(activity,catlist);
        binding.rvCat.setAdapter(subCatAdapter);

        binding.rv.setLayoutManager(new GridLayoutManager(activity,2));
        binding.rv.setItemAnimator(new DefaultItemAnimator());
        adapter = new PostAdapter(activity,list,"");
        binding.rv.setAdapter(adapter);
        initScroll();
    }

    /**
     * Empties the shared lists before notifying both adapters. Notifying after the clear keeps the
     * adapters in step with their data. It also drops the replies still on their way, resets page
     * and the bottom count and re-enables paging so the next loadPost fetches the first page.
     */
    private void cleanData(){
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

    private void initScroll(){
        binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                // Reached the bottom of the scroll content: load the next page
                if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                    // Example: a content child 3000 px tall in a 1200 px view is at the bottom
                    // when scrollY is exactly 1800; each such event adds one here.
                    count++;
                    // The load is triggered only while under 20 bottom hits since the last
                    // cleanData, no page is on its way and the last page was non-empty.
                    if (count < 20 && loading) {
                        binding.layoutLoadMore.setVisibility(View.VISIBLE);
                        Toast.makeText(activity, "loading....", Toast.LENGTH_SHORT).show();
                        // Cleared before the request, so further bottom hits wait until
                        // displayData or onFailure sets it true again.
                        loading = false;
                        loadPost();
                    } else {
                        binding.layoutLoadMore.setVisibility(View.GONE);
                    }
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    void loadPost(){
        // The call is kept in postCall so that cleanData can cancel it; each new call replaces the
        // last one stored.
        postCall = ApiClient.createAPI().create(ApiInterface.class).getPostCat(id,"song" ,page, FeedType);
        postCall.enqueue(new Callback<List<PostResponse>>() {
            @Override
            public void onResponse(Call<List<PostResponse>> call, Response<List<PostResponse>> response) {

                // Every reply hides the shimmer, the load-more row and the refresh spinner,
                // whether or not it holds posts.
                binding.shimmerlayout.setVisibility(View.GONE);
                binding.layoutNoResult.setVisibility(View.GONE);
                binding.layoutLoadMore.setVisibility(View.GONE);
                binding.swipeRefreshLayout.setRefreshing(false);

                // The size check runs only after isSuccessful is true; an empty or unsuccessful
                // page goes to the else branch and leaves the grid as it is.
                if (response.isSuccessful() && response.body().size() !=0){
                    displayData(response);
                }else{
                    loading = false;
                    if (page==0){

                    }
                }
            }

            @Override
            public void onFailure(Call<List<PostResponse>> call, Throwable t) {
                // A call cancelled by cleanData ends here without touching the views, which the
                // reset has already set up.
                if (call.isCanceled()) {
                    return;
                }
                binding.shimmerlayout.setVisibility(View.GONE);
                binding.layoutLoadMore.setVisibility(View.GONE);
                binding.swipeRefreshLayout.setRefreshing(false);
                // Paging is re-enabled with page unchanged, so the next bottom hit retries the
                // same page.
                loading = true;
                Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void displayData(Response<List<PostResponse>> response){
        // Posts are appended after those already in list, so earlier pages stay in the grid.
        for (int i=0;i<response.body().size(); i++){
            list.add(response.body().get(i));
        }
        binding.rv.setVisibility(View.VISIBLE);
        // Example: the first reply arrives while page is 0; page becomes 1, so the next loadPost
        // asks for the second page.
        page++;
        loading= true;
        adapter.notifyDataSetChanged();
    }

    void loadCat(){

        // Subcategories are fetched in one request, not paged; catCall keeps the newest call for
        // cleanData and for the retry check below.
        catCall = ApiClient.createAPI().create(ApiInterface.class).getsubCat(id,type,FeedType);
        catCall.enqueue(new Callback<List<CatResponse>>() {
            @Override
            public void onResponse(Call<List<CatResponse>> call, Response<List<CatResponse>> response) {

                binding.layoutNoResult.setVisibility(View.GONE);

                // Only a non-empty successful reply changes the list; an empty reply or an error
                // status leaves rvCat hidden and sends no retry.
                if (response.isSuccessful() && response.body().size()>0){
                    binding.layoutNoInternet.setVisibility(View.GONE);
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
                // Retries with the same id, type and sort order after a pause while this screen
                // is shown and no refresh or sort has asked again since.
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
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // This local id hides the category id field inside this method.
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
        }else if (id == R.id.action_search) {

            // The search icon switches the search field between shown and gone.
            if (searchView.getVisibility()==View.VISIBLE){
                searchView.setVisibility(View.GONE);
            }else {
                searchView.setVisibility(View.VISIBLE);
            }

        }else if (id == R.id.action_sort_time) {
            // Each sort item sets FeedType first, because loadCat and loadPost read it when they
            // build their requests.
            FeedType = Constant.SHORT_BY_OLD;
            cleanData();
            loadCat();
            loadPost();

        }else if (id == R.id.action_sort_latest) {

            FeedType = Constant.SHORT_BY_LATEST;
            cleanData();
            loadCat();
            loadPost();

        }else if (id == R.id.action_sort_random) {

            FeedType = Constant.SHORT_BY_RANDOM;
            cleanData();
            loadCat();
            loadPost();

        }


        // Returns the superclass result for every item, whether it was handled here or not.
        return super.onOptionsItemSelected(item);
    }



    @Override
    public boolean onQueryTextSubmit(String query) {
        Toast.makeText(activity,"Clicked",Toast.LENGTH_SHORT).show();
        // Submitting opens SearchActivity with the typed query; returning false lets the
        // SearchView go on with its default handling.
        Intent intent = new Intent(getApplicationContext(), SearchActivity.class);
        intent.putExtra("query",query);
        startActivity(intent);
        overridePendingTransition(R.anim.enter,R.anim.exit);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Typing alone does nothing; only a submitted query starts a search.
        return false;
    }

}
