/*
 * Shows a paged, vertically scrolling list of web posts for the query in the fragment arguments,
 * with native ad rows mixed in. onCreateView connects a PostAdapter over the list field and
 * requests page 0 through loadPost when App.hasNetwork is true, or else shows the no-internet
 * layout. Bottom-of-scroll arrivals and pull-to-refresh call loadPost again. The fields page,
 * loading, item and count carry paging state between these calls. The back-press hook always
 * answers false.
 */
package com.gartarel.allphonkmusic.ui.fragment;

import android.app.Activity;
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
import com.gartarel.allphonkmusic.databinding.FragmentPostBinding;
import com.gartarel.allphonkmusic.model.CatResponse;
import com.gartarel.allphonkmusic.model.PostResponse;
import com.gartarel.allphonkmusic.restApi.ApiClient;
import com.gartarel.allphonkmusic.restApi.ApiInterface;
import com.gartarel.allphonkmusic.util.IOnBackPressed;
import com.gartarel.allphonkmusic.util.Method;
import com.gartarel.allphonkmusic.util.Pref;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WebFragment extends Fragment implements IOnBackPressed {

    FragmentPostBinding binding;
    Activity activity;
    LinearLayoutManager linearLayoutManager;
    /**
     * page is the next page to request. count tallies bottom arrivals and is never reset. item
     * counts posts since the last ad row and carries across pages and refreshes.
     */
    int page = 0, count, item;
    /**
     * Gate for scroll loads: cleared before a scroll-triggered request and set again by a
     * non-empty successful reply or a refresh, so bottom arrivals start nothing while a load is
     * pending.
     */
    private boolean loading = true;
    PostAdapter adapter;
    List<PostResponse> list = new ArrayList<>();
    List<CatResponse> catlist = new ArrayList<>();
    String query;
    Pref pref;

    public WebFragment() {
    }

    /**
     * query comes from the "query" key of the arguments, which the framework keeps when it rebuilds
     * the fragment, and is sent unchanged with every request. It is null if that key is absent.
     */
    public WebFragment(Bundle args) {
        setArguments(args);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        query = getArguments().getString("query");

        binding = FragmentPostBinding.inflate(getLayoutInflater(), container, false);

        activity = getActivity();
        pref = new Pref(activity);

        Method.supportRTL(activity);

        binding.rv.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(activity);
        binding.rv.setLayoutManager(linearLayoutManager);
        adapter = new PostAdapter(activity, list, "main");
        binding.rv.setAdapter(adapter);

        initScroll();


        // With no network at start nothing is requested, and only a later pull-to-refresh calls
        // loadPost.
        if(App.hasNetwork())
        {
            loadPost();
        }
        else {
            binding.shimmerlayout.setVisibility(View.GONE);
            binding.layoutNoInternet.setVisibility(View.VISIBLE);
        }

        // A refresh restarts at page 0 with an empty list and reopens loading. count is not reset,
        // so once it reaches 20, scrolling loads nothing further.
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
                // Matches only at the exact bottom: content 4000 px tall in an 1100 px viewport
                // matches only at scrollY 2900.
                if(scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    // Every bottom arrival raises count, loading or not, so only arrivals 1 to 19
                    // can start a load.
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

        // Requests type "web". page is not advanced until a reply adds posts, so a retry after
        // failure asks for the same page.
        Call<List<PostResponse>> listCall = ApiClient.createAPI().create(ApiInterface.class).getPostResult(query,"web", page);
        listCall.enqueue(new Callback<List<PostResponse>>() {
            @Override
            public void onResponse(Call<List<PostResponse>> call, Response<List<PostResponse>> response) {
                // Each reply first hides the shimmer, both loaders, the refresh spinner and the
                // no-result layout, and the branch below then chooses what to show.
                binding.shimmerlayout.setVisibility(View.GONE);
                binding.loader.setVisibility(View.GONE);
                binding.layoutLoadMore.setVisibility(View.GONE);
                binding.swipeRefreshLayout.setRefreshing(false);
                binding.layoutNoResult.setVisibility(View.GONE);

                if (response.isSuccessful()) {
                    // An empty page keeps loading false, so scrolling starts no more loads until a
                    // refresh.
                    if(response.body().size()!=0) {
                        for (int i = 0; i < response.body().size(); i++) {
                            list.add(response.body().get(i));

                            // insert a native ad row after every native_count posts
                            item++;
                            if(item == pref.getnative_count()) {
                                // Example: with a count of 5, a first page of 12 posts gets ad
                                // rows after posts 5 and 10, leaving item at 2.
                                item=0;
                                // View type 4, 5 or 6 marks the ad row kind. Any other nativeType
                                // resets item without adding a row.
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
                        // page and loading move on only after posts were added, so the next bottom
                        // arrival fetches the following page.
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
                    // A non-successful HTTP reply shows the no-result layout and leaves page and
                    // loading unchanged.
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

    /**
     * The fragment keeps no back-navigation state of its own, so it gives the same answer, false,
     * on every call.
     */
    @Override
    public boolean onBackPressed()
    {
        return false;
    }
}
