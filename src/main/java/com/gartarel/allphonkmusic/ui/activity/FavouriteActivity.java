/*
 * Lists the posts saved as favourites in the local database. They are read once in onCreate into a
 * list handed to PostAdapter in "fav" mode. If there are none, the list is hidden and the
 * no-result layout is shown instead. A banner is loaded below the toolbar from the settings kept
 * in Pref, and any toolbar menu action returns to the previous screen.
 */
package com.gartarel.allphonkmusic.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.gartarel.allphonkmusic.R;
import com.gartarel.allphonkmusic.adapter.PostAdapter;
import com.gartarel.allphonkmusic.base.BaseActivity;
import com.gartarel.allphonkmusic.databinding.ActivityFavouriteBinding;
import com.gartarel.allphonkmusic.model.PostResponse;
import com.gartarel.allphonkmusic.util.DatabaseHandler;
import com.gartarel.allphonkmusic.util.Method;
import com.gartarel.allphonkmusic.util.Pref;

import java.util.ArrayList;
import java.util.List;

public class FavouriteActivity extends BaseActivity {

    ActivityFavouriteBinding bind;
    Activity activity;
    DatabaseHandler databaseHandler;
    List<PostResponse> list;
    PostAdapter adapter;
    Pref pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bind = ActivityFavouriteBinding.inflate(getLayoutInflater());
        setContentView(bind.getRoot());

        setSupportActionBar(bind.lytTool.toolbar);
        getSupportActionBar().setTitle(getString(R.string.favourite));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        activity = FavouriteActivity.this;
        pref = new Pref(activity);

        // load banner
        Method.loadBanner(activity, bind.layoutToolBelow.ad.BANNER, pref.getbannerType(), pref.getbanner(), bind.layoutToolBelow.ad.bannerAdView);

        databaseHandler = new DatabaseHandler(activity);
        list = new ArrayList<>();
        // Copies the handler's entries into this activity's own ArrayList, which is what the
        // adapter receives.
        list.addAll(databaseHandler.getFavList());
        // The layout manager and the adapter are attached only when there is at least one
        // favourite.
        if(list.size()>0){
            bind.rv.setLayoutManager(new LinearLayoutManager(activity));
            adapter =new PostAdapter(activity, list, "fav");
            bind.rv.setAdapter(adapter);
        }else {
            bind.rv.setVisibility(View.GONE);
            bind.layoutNoResult.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only calls through to the superclass; the list is not read again here, so favourites changed
     * elsewhere appear only when the screen is created again.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Every item, including the up arrow, goes back; returning false leaves the event marked as
     * not consumed.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        onBackPressed();
        return false;
    }
}
