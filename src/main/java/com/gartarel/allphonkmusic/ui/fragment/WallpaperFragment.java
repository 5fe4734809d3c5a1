/*
 * Shows a paged, vertically scrolling list of image posts for the query in the fragment arguments,
 * with native ad rows mixed in, and opens WallpaperDetailActivity for a tapped row. onCreateView
 * connects a PostAdapter over the list field, then asks loadPost for page 0, or shows the
 * no-internet layout when there is no network. Scrolling to the bottom and pulling to refresh both
 * call loadPost again. page, loading, item and count carry state between these calls. A tap hands
 * the same list and the current page to the detail screen.
 */
package com.gartarel.allphonkmusic.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.gartarel.allphonkmusic.App;
import com.gartarel.allphonkmusic.adapter.PostAdapter;
import com.gartarel.allphonkmusic.databinding.FragmentWallpaperBinding;
import com.gartarel.allphonkmusic.model.CatResponse;
import com.gartarel.allphonkmusic.model.PostResponse;
import com.gartarel.allphonkmusic.restApi.ApiClient;
import com.gartarel.allphonkmusic.restApi.ApiInterface;
import com.gartarel.allphonkmusic.ui.activity.WallpaperDetailActivity;
import com.gartarel.allphonkmusic.util.Constant;
import com.gartarel.allphonkmusic.util.Method;
import com.gartarel.allphonkmusic.util.Pref;
import com.gartarel.allphonkmusic.util.RecyclerTouchListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WallpaperFragment extends Fragment {

    FragmentWallpaperBinding binding;
    Activity activity;
    LinearLayoutManager linearLayoutManager;
    /**
     * page is the next page number to request and grows only after a non-empty successful reply.
     * item counts posts since the last ad row across pages, and a refresh does not reset it.
     */
    int page = 0, item;
    /**
     * Cleared by the scroll listener before it loads and set again by a non-empty successful reply
     * or a refresh, so bottom arrivals start nothing while a load is pending.
     */
    private boolean loading = true;
    PostAdapter adapter;
    List<PostResponse> list = new ArrayList<>();
    /**
     * How many times the scroll view has reached its bottom. It is never reset here, not even by a
     * refresh.
     */
    int count;
    String  id, title;
    String query;
    List<CatResponse> catlist = new ArrayList<>();
    Pref pref;
    public WallpaperFragment() {
    }

    /**
     * query comes from the "query" key of the arguments, which the framework keeps when it rebuilds
     * the fragment, and is sent unchanged with every request. It is null if that key is absent.
     */
    public WallpaperFragment(Bundle args) {
        setArguments(args);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        query = getArguments().getString("query");

        binding = FragmentWallpaperBinding.inflate(getLayoutInflater(), container, false);

        activity = getActivity();

        pref = new Pref(activity);

        Method.supportRTL(activity);

        binding.rv.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(activity);
        binding.rv.setLayoutManager(linearLayoutManager);
        adapter = new PostAdapter(activity, list, "main");
        binding.rv.setAdapter(adapter);

        initScroll();

        // Without network at start nothing is requested, and only a later pull-to-refresh calls
        // loadPost.
        if(App.hasNetwork())
        {
            loadPost();
        }
        else {
            binding.shimmerlayout.setVisibility(View.GONE);
            binding.layoutNoInternet.setVisibility(View.VISIBLE);
        }

        // A tap on any row, ad rows included, opens the detail screen for that position.
        binding.rv.addOnItemTouchListener(new RecyclerTouchListener(activity, binding.rv, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {

                // The assignment makes Constant.list refer to this same list object, not a copy,
                // so later appends or a refresh's clear change what it holds.
                Constant.list=list;


                Intent intent=new Intent(activity, WallpaperDetailActivity.class);
                // position indexes list, which also holds ad placeholder rows, so it counts those
                // rows as well as posts.
                intent.putExtra("title", list.get(position).getTitle());
                intent.putExtra("id", list.get(position).getId());
                intent.putExtra("thumb", list.get(position).getThumb());
                intent.putExtra("cat", list.get(position).getScat());
                intent.putExtra("posi", position);
                // page is the next page to request, not the page of the tapped row: after only the
                // first page has loaded, it is 1.
                intent.putExtra("page", page);

                startActivity(intent);

                 }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));



        // A refresh empties the list, goes back to page 0 and reopens loading. count keeps its
        // value, so if it has reached 20, scrolling still adds no pages.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            binding.rv.setVisibility(View.GONE);
            binding.shimmerlayout.setVisibility(View.VISIBLE);
            list.clear();
            page = 0;
            loading = true;
            loadPost();
        });


        return binding.getRoot();
    }

    private void initScroll() {

        binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Matches only at the exact bottom: with content 2500 px tall in a 1000 px
                // viewport, only scrollY 1500 matches.
                if(scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    // count rises on every bottom arrival, even while a load is pending, so
                    // arrivals 1 to 19 can start a load and the 20th and later cannot.
                    count++;
                    if(count < 20) {
                        if(loading) {
                            binding.layoutLoadMore.setVisibility(View.VISIBLE);
                            Toast.makeText(activity, "loading....", Toast.LENGTH_SHORT).show();
                            loading = false;
                            loadPost();
                        }
                    }
                }
            }
        });
    }

    void loadPost() {

        // Requests type "image" for the current page. A failed call is retried later with the same
        // page because page has not moved.
        Call<List<PostResponse>> listCall = ApiClient.createAPI().create(ApiInterface.class).getPostResult(query, "image", page);
        listCall.enqueue(new Callback<List<PostResponse>>() {
            @Override
            public void onResponse(Call<List<PostResponse>> call, Response<List<PostResponse>> response) {
                // All loading indicators and the no-result layout are hidden first, and the branch
                // below then shows the list or the no-result layout.
                binding.shimmerlayout.setVisibility(View.GONE);
                binding.loader.setVisibility(View.GONE);
                binding.layoutLoadMore.setVisibility(View.GONE);
                binding.swipeRefreshLayout.setRefreshing(false);
                binding.layoutNoResult.setVisibility(View.GONE);

                if (response.isSuccessful()) {
                    // An empty page leaves loading false, which stops scroll-triggered loads until
                    // a refresh.
                    if(response.body().size()!=0) {
                        for (int i = 0; i < response.body().size(); i++) {
                            list.add(response.body().get(i));

                            // insert a native ad row after every native_count posts
                            item++;
                            if(item == pref.getnative_count()) {
                                // Example: with a count of 4 and a first page of 6 posts, one ad
                                // row follows post 4 and item is 2 when the next page arrives.
                                item=0;
                                // View type 4, 5 or 6 selects the ad row kind. An unknown
                                // nativeType resets item without adding a row.
                                if(pref.getnativeType().equals("admob")) {
                                    list.add(new PostResponse().setViewType(4));
                                }
                                else if(pref.getnativeType().equals("fb")) {
                                    list.add(new PostResponse().setViewType(5));
                                }
                                else if(pref.getnativeType().equals("applovin")) {
                                    list.add(new PostResponse().setViewType(6));
                                }
                            }
                        }
                        binding.rv.setVisibility(View.VISIBLE);
                        // Only a page that added posts moves page forward and lets the next bottom
                        // arrival load again.
                        page++;
                        loading = true;
                        adapter.notifyDataSetChanged();
                    }
                    else
                    {
                        binding.shimmerlayout.setVisibility(View.GONE);
                        binding.layoutNoResult.setVisibility(View.VISIBLE);
                    }

                } else {
                    // A non-successful HTTP status shows the no-result layout, and page and
                    // loading stay as they were.
                    binding.shimmerlayout.setVisibility(View.GONE);
                    binding.layoutNoResult.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<List<PostResponse>> call, Throwable t) {
                // Retries with the same query and page after a pause, and only while this fragment
                // is still shown.
                binding.getRoot().postDelayed(() -> {
                    if (isAdded()) {
                        loadPost();
                    }
                }, 3000);
            }
        });
    }
}
