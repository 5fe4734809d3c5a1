/*
 * Shows search results for one query as seven tabbed fragments in a ViewPager: text posts, PDFs,
 * videos, wallpapers, songs, web and HTML. The extras bundle from the launching intent, which
 * carries "query", is passed unchanged to every fragment. The query also becomes the toolbar
 * title, and a banner ad is loaded below.
 */
package com.gartarel.allphonkmusic.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.gartarel.allphonkmusic.R;
import com.gartarel.allphonkmusic.adapter.ViewpagerAdapter;
import com.gartarel.allphonkmusic.base.BaseActivity;
import com.gartarel.allphonkmusic.databinding.ActivitySearchBinding;
import com.gartarel.allphonkmusic.ui.fragment.HtmlFragment;
import com.gartarel.allphonkmusic.ui.fragment.PdfFragment;
import com.gartarel.allphonkmusic.ui.fragment.PostFragment;
import com.gartarel.allphonkmusic.ui.fragment.SongFragment;
import com.gartarel.allphonkmusic.ui.fragment.VideoFragment;
import com.gartarel.allphonkmusic.ui.fragment.WallpaperFragment;
import com.gartarel.allphonkmusic.ui.fragment.WebFragment;
import com.gartarel.allphonkmusic.util.Method;
import com.gartarel.allphonkmusic.util.Pref;

public class SearchActivity extends BaseActivity {

    ActivitySearchBinding binding;
    Activity activity;
    Pref pref;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private ViewpagerAdapter catadapter;
    private String query = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivitySearchBinding.inflate(getLayoutInflater(), null, false);
        setContentView(binding.getRoot());

        activity = this;
        Method.supportRTL(this);
        pref = new Pref(activity);

        Bundle bundle = getIntent().getExtras();
        // The launching intent must carry extras; the query is read from the "query" key.
        query = bundle.getString("query");

        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setTitle(query);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        viewPager = binding.catviewpager;
        tabLayout = binding.tablayout;
        catadapter = new ViewpagerAdapter(getSupportFragmentManager());
        // Every fragment gets the same bundle. The add order fixes tab indexes 0 to 6, which the
        // label calls below rely on.
        catadapter.AddFragment(new PostFragment(bundle), "test");
        catadapter.AddFragment(new PdfFragment(bundle), "test");
        catadapter.AddFragment(new VideoFragment(bundle), "test");
        catadapter.AddFragment(new WallpaperFragment(bundle), "test");
        catadapter.AddFragment(new SongFragment(bundle), "test");
        catadapter.AddFragment(new WebFragment(bundle), "test");
        catadapter.AddFragment(new HtmlFragment(bundle), "test");

        viewPager.setAdapter(catadapter);
        // Keeps up to four pages on each side of the current one alive instead of the default one.
        viewPager.setOffscreenPageLimit(4);
        tabLayout.setupWithViewPager(viewPager);

        // Runs after setupWithViewPager has created one tab per page, replacing the placeholder
        // "test" titles by index.
        tabLayout.getTabAt(0).setText(getString(R.string.search_text_title));
        tabLayout.getTabAt(1).setText(getString(R.string.search_pdf_title));
        tabLayout.getTabAt(2).setText(getString(R.string.search_video_title));
        tabLayout.getTabAt(3).setText(getString(R.string.search_wallpaper_title));
        tabLayout.getTabAt(4).setText(getString(R.string.search_song_title));
        tabLayout.getTabAt(5).setText(getString(R.string.search_web_title));
        tabLayout.getTabAt(6).setText(getString(R.string.search_html_title));

        Method.loadBanner(activity, binding.ad.BANNER, pref.getbannerType(), pref.getbanner(), binding.ad.bannerAdView);

    }

    /**
     * Any menu item, including the toolbar's up arrow, acts as back.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }
}
