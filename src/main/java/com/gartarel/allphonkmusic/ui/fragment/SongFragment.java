/*
 * Lists song posts fetched for the "query" argument with the type string "song", paged and
 * interleaved with native ad placeholder rows, and opens PlaySongActivity for a tapped row.
 * onCreateView binds the RecyclerView to an adapter over the list field, requests page 0 through
 * loadPost, and installs the touch and refresh listeners; initScroll adds the bottom-of-scroll
 * trigger. Each successful non-empty response appends rows, advances page and re-enables loading,
 * while a failure re-sends the same request after three seconds. Tapping a row hands the whole
 * list to Constant.list and passes the row's fields and index as intent extras. The page, loading,
 * count and item fields are shared by the listeners and the callback.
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
import com.gartarel.allphonkmusic.databinding.FragmentSongBinding;
import com.gartarel.allphonkmusic.model.CatResponse;
import com.gartarel.allphonkmusic.model.PostResponse;
import com.gartarel.allphonkmusic.restApi.ApiClient;
import com.gartarel.allphonkmusic.restApi.ApiInterface;
import com.gartarel.allphonkmusic.ui.activity.PlaySongActivity;
import com.gartarel.allphonkmusic.util.Constant;
import com.gartarel.allphonkmusic.util.Method;
import com.gartarel.allphonkmusic.util.Pref;
import com.gartarel.allphonkmusic.util.RecyclerTouchListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SongFragment extends Fragment {

    Activity activity;
    FragmentSongBinding binding;
    PostAdapter adapter;
    /**
     * page is the next page to fetch. count is the number of bottom-of-scroll events so far. item
     * counts posts since the last ad placeholder and carries across responses.
     */
    int page = 0, count, item;
    /**
     * Cleared before a scroll-triggered request and set again only on a non-empty success or
     * refresh, so a pending request is not duplicated.
     */
    private boolean loading = true;
    LinearLayoutManager linearLayoutManager;
    /**
     * This same object backs the adapter and is published through Constant.list on tap, so all
     * three see every append and clear.
     */
    List<PostResponse> list = new ArrayList<>();
    List<CatResponse> catlist = new ArrayList<>();
    String id;
    String query, title;
    Pref pref;

    /**
     * The framework recreates the fragment with this constructor, restoring the arguments given to
     * the Bundle constructor.
     */
    public SongFragment() {
    }

    public SongFragment(Bundle args) {
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments must carry "query"; every load, retry and refresh reuses this value.
        query = getArguments().getString("query");
        binding = FragmentSongBinding.inflate(getLayoutInflater(), container, false);
        activity = getActivity();
        pref = new Pref(activity);

        Method.supportRTL(activity);
        binding.rv.setHasFixedSize(true);

        linearLayoutManager = new LinearLayoutManager(activity);
        binding.rv.setLayoutManager(linearLayoutManager);

        adapter = new PostAdapter(activity, list, "main");
        binding.rv.setAdapter(adapter);

        initScroll();

        // Network availability is checked only at creation; later loads go straight to loadPost.
        if (App.hasNetwork()) {
            loadPost();
        } else {
            binding.shimmerlayout.setVisibility(View.GONE);
            binding.layoutNoInternet.setVisibility(View.VISIBLE);
        }

        binding.rv.addOnItemTouchListener(new RecyclerTouchListener(activity, binding.rv, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Hands over the list object itself, ad placeholder rows included, before the
                // activity starts; "posi" is the tapped index in that same list, so it counts
                // placeholder rows too.
                Constant.list = list;
                Intent i = new Intent(activity, PlaySongActivity.class);
                i.putExtra("id", list.get(position).getTitle());
                i.putExtra("title", list.get(position).getTitle());
                i.putExtra("id", list.get(position).getId());
                i.putExtra("thumb", list.get(position).getThumb());
                i.putExtra("url", list.get(position).getUrl());
                i.putExtra("main", list.get(position).getUrl());
                // position comes from the RecyclerView, which is bound to list, so
                // list.get(position) is the tapped row.
                i.putExtra("posi", position);
                i.putExtra("scat", list.get(position).getScat());
                i.putExtra("cat", list.get(position).getCat());
                startActivity(i);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        binding.swipeRefreshLayout.setOnRefreshListener(() -> {
            binding.rv.setVisibility(View.GONE);
            binding.shimmerlayout.setVisibility(View.VISIBLE);

            // Paging restarts from page 0 with loading re-enabled; the adapter learns of the
            // cleared list only when the next response calls notifyDataSetChanged.
            list.clear();
            page = 0;
            loading = true;

            loadPost();
        });

        return binding.getRoot();
    }

    // Get postdetails by using query
    void loadPost() {
        ApiInterface apiInterface = ApiClient.createAPI().create(ApiInterface.class);
        // Built with the current page, which only a non-empty success advances, so a retry after
        // failure asks for the same page.
        Call<List<PostResponse>> call = apiInterface.getPostResult(query, "song", page);
        call.enqueue(new Callback<List<PostResponse>>() {
            @Override
            public void onResponse(Call<List<PostResponse>> call, Response<List<PostResponse>> response) {

                // Every indicator is hidden before branching, so both outcomes start from a clean
                // display.
                binding.shimmerlayout.setVisibility(View.GONE);
                binding.loader.setVisibility(View.GONE);
                binding.layoutLoadMore.setVisibility(View.GONE);
                binding.swipeRefreshLayout.setRefreshing(false);
                binding.layoutNoResult.setVisibility(View.GONE);

                // if response is successful and not empty, add posts with native ad slots
                if (response.isSuccessful() && response.body().size() != 0) {

                    // With native_count 5 and item at 3 from earlier pages, a 4-post page gives
                    // posts 1, 2, ad, 3, 4, leaving item at 2. A type string outside the three
                    // handled values resets item and inserts nothing.
                    for (int i = 0; i < response.body().size(); i++) {
                        list.add(response.body().get(i));
                        item++;
                        if (item == pref.getnative_count()) {
                            item = 0;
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
                    // page increments only after a non-empty success.
                    page++;
                    loading = true;
                    adapter.notifyDataSetChanged(); // refresh data
                } else {

                    // loading is not reset here, so after a scroll load returns nothing or fails,
                    // bottom events stay inert until a refresh.
                    binding.shimmerlayout.setVisibility(View.GONE);
                    binding.layoutNoResult.setVisibility(View.VISIBLE);
                }
            }

            // if error occurs, retry after a pause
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

    private void initScroll() {
        binding.scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (view, scrollX, scrollY, oldScrollX, oldScrollY) -> {

            // Matches only the exact maximum offset, content height minus viewport height: 3600 px
            // of content in a 1600 px view triggers at 2000.
            if (scrollY == (view.getChildAt(0).getMeasuredHeight() - view.getMeasuredHeight())) {
                count++;
                // count is never reset in this class, so at most the first 19 bottom hits can
                // load, each only when no scroll load is outstanding.
                if (count < 20 && loading) {
                    binding.layoutLoadMore.setVisibility(View.VISIBLE);
                    Toast.makeText(activity, "loading....", Toast.LENGTH_SHORT).show();
                    loading = false;
                    loadPost();
                }
            }
        });
    }
}
