/*
 * Starts the app from splash into home and checks it against the served data: what home lists,
 * which screen or link each tap opens, how the feed pages, sorts and refreshes, and what the
 * drawer buttons do. Lists are waited on with rows() before positions are read. Request order is
 * checked with expectCalls against a mark taken from the server's request log, so only calls made
 * after the mark count. The night-mode test swaps in a SecurityManager so the app's process exit
 * becomes an exception.
 */
package com.gartarel.allphonkmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.gartarel.allphonkmusic.ui.activity.FavouriteActivity;
import com.gartarel.allphonkmusic.ui.activity.MainActivity;
import com.gartarel.allphonkmusic.ui.activity.PdfActivity;
import com.gartarel.allphonkmusic.ui.activity.PostActivity;
import com.gartarel.allphonkmusic.ui.activity.PostViewActivity;
import com.gartarel.allphonkmusic.ui.activity.SearchActivity;
import com.gartarel.allphonkmusic.ui.activity.SongActivity;
import com.gartarel.allphonkmusic.ui.activity.SplashActivity;
import com.gartarel.allphonkmusic.ui.activity.VideoActivity;
import com.gartarel.allphonkmusic.ui.activity.WallpaperActivity;
import com.gartarel.allphonkmusic.util.Pref;
import com.google.android.material.navigation.NavigationView;
import java.security.Permission;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Home (banners, categories, feed, sort, refresh, search box) and the drawer, with their rules. */
public class HomeTest extends AppTestBase {
    /**
     * The share text ends with this store page, and the rate button opens it.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.gartarel.allphonkmusic";

    /**
     * Returns the row at that adapter position. findViewHolderForAdapterPosition gives null for a
     * row that is not laid out, so callers wait with rows() first or this throws.
     */
    private static View row(RecyclerView rv, int position) {
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Checks the target class and the "id" and "title" string extras.
     */
    private static void assertOpens(Intent intent, Class<?> screen, String id, String title) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(id, intent.getStringExtra("id"));
        assertEquals(title, intent.getStringExtra("title"));
    }

    private static String title(View row) {
        return ((TextView) row.findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void homeShowsServerListsAndOpensWhatIsTapped() throws Exception {
        MainActivity home = home();
        View root = home.getWindow().getDecorView();
        android.view.ViewGroup slider = home.findViewById(R.id.imageSlider);
        // Waits until the slider holds its single banner child before tapping it.
        waitFor("the banners", () -> slider.getChildCount() == 1);
        slider.getChildAt(0).performClick();
        // The first banner opens an external link with ACTION_VIEW.
        Intent link = started();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Uri.parse("https://phonkmusic.example/news"), link.getData());
        // After 3 s the slider has moved on, and the same child now opens the Drift Phonk song
        // category.
        settle(3000);
        slider.getChildAt(0).performClick();
        assertOpens(started(), SongActivity.class, "2", "Drift Phonk");

        RecyclerView cats = rows(root, R.id.rv, 9);
        // Positions 1 and 5 are placeholders (view type 2 in
        // categoryPlaceholdersFollowNativeCount) and are not tapped; position 7 is not tapped
        // either.
        Object[][] taps = {{0, PostActivity.class, "1", "Phonk Lyrics"}, {2, SongActivity.class, "2", "Drift Phonk"},
            {3, VideoActivity.class, "3", "Phonk Videos"}, {4, WallpaperActivity.class, "4", "Phonk Wallpapers"},
            {6, PdfActivity.class, "5", "Phonk Books"}, {8, PostActivity.class, "7", "Phonk Pages"}};
        for (Object[] tap : taps) {
            row(cats, (Integer) tap[0]).performClick();
            assertOpens(started(), (Class<?>) tap[1], (String) tap[2], (String) tap[3]);
        }

        RecyclerView feed = rows(root, R.id.rvpost, 8);
        assertEquals("Lyric post 1", title(row(feed, 0)));
        // The tap goes to the postLayout inside the row, not to the row itself.
        row(feed, 0).findViewById(R.id.postLayout).performClick();
        Intent post = started();
        assertEquals(PostViewActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("Lyric post 1", post.getStringExtra("title"));

        // The search item only reveals the search card; submitting the query starts SearchActivity
        // with it as the "query" extra.
        shadowOf(home).clickMenuItem(R.id.action_search);
        assertEquals(View.VISIBLE, home.findViewById(R.id.cv_search).getVisibility());
        ((SearchView) home.findViewById(R.id.search)).setQuery("drift", true);
        Intent search = started();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("drift", search.getStringExtra("query"));
    }

    @Test
    public void withoutNetworkOnlyTheNoInternetViewShows() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("appsS", 0).edit().putString("first", "true").commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent main = nextStarted();
        // The network is removed after splash has finished, so only home runs offline.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        int mark = server.requests().size();
        MainActivity home = launch(main);
        settle(1000);
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_no_internet).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.shimmerlayout).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.cvbanner).getVisibility());
        assertEquals(0, ((RecyclerView) home.findViewById(R.id.rvpost)).getAdapter().getItemCount());
        // The category adapter is never set, while the feed adapter exists but is empty.
        assertEquals(null, ((RecyclerView) home.findViewById(R.id.rv)).getAdapter());
        // Home makes no API request at all while offline.
        assertEquals(List.of(), calls(mark, "/api/v1/"));
    }

    @Test
    public void feedPagesComeInOrderWithAPlaceholderAfterEveryThirdPost() throws Exception {
        int mark = server.requests().size();
        MainActivity home = home();
        View root = home.getWindow().getDecorView();
        rows(root, R.id.rv, 9);
        rows(root, R.id.rvpost, 8);
        scrollToBottom(root);
        rows(root, R.id.rvpost, 16);
        scrollToBottom(root);
        RecyclerView feed = rows(root, R.id.rvpost, 24);
        // With the default ASC sort, pages 0, 1 and 2 are each requested once, in that order.
        expectCalls(mark, "/api/v1/feedpost/", "ASC/0", "ASC/1", "ASC/2");
        for (int i = 0; i < 24; i++) {
            // Every fourth row (3, 7, …, 23) has view type 4, so 24 rows hold 18 posts and 6
            // placeholders.
            assertEquals("row " + i, i % 4 == 3, feed.getAdapter().getItemViewType(i) == 4);
        }
    }

    @Test
    public void feedRowsKeepTheirOwnLayoutTitleAndList() throws Exception {
        // The second post's type is changed to "quote" before home loads.
        serveData(d -> d.getAsJsonArray("posts").get(1).getAsJsonObject().addProperty("type", "quote"));
        MainActivity home = home();
        RecyclerView feed = rows(home.getWindow().getDecorView(), R.id.rvpost, 8);
        RecyclerView.Adapter adapter = feed.getAdapter();
        assertEquals(1, adapter.getItemViewType(2));
        assertEquals(0, adapter.getItemViewType(1));
        // The row at position 4 starts with its title hidden. Rebinding that same holder with
        // position 0's post makes the title visible, so each bind sets visibility from its own
        // post, not from the holder's last state.
        RecyclerView.ViewHolder image = feed.findViewHolderForAdapterPosition(4);
        assertEquals(View.GONE, image.itemView.findViewById(R.id.title).getVisibility());
        adapter.onBindViewHolder(image, 0);
        assertEquals(View.VISIBLE, image.itemView.findViewById(R.id.title).getVisibility());

        Intent videos = new Intent(home, VideoActivity.class).putExtra("id", "3").putExtra("title", "Phonk Videos");
        rows(launch(videos).getWindow().getDecorView(), R.id.rv, 3);
        row(feed, 2).findViewById(R.id.videoLayout).performClick();
        // The video row passes its id as an int extra, while category taps pass string ids.
        assertEquals(3, started().getIntExtra("id", 0));
    }

    @Test
    public void feedAsksOnceForAPageAndKeepsOnlyTheLastRefresh() throws Exception {
        View root = home().getWindow().getDecorView();
        rows(root, R.id.rvpost, 8);
        // Both the feed and the category list must return to their first-page sizes after the
        // double refresh.
        bounceThenRefreshTwice(root, "/api/v1/feedpost/", "ASC/1", R.id.rvpost, R.id.rv);
    }

    @Test
    public void failedRefreshStopsTheSpinner() throws Exception {
        // Posts and categories carry a word where a number belongs, so the refresh cannot read its
        // reply.
        serveUnreadableLists();
        View root = home().getWindow().getDecorView();
        // Lets the first, failing load finish before pulling to refresh.
        settle(300);
        pullToRefresh(root);
        SwipeRefreshLayout spinner = root.findViewById(R.id.swipeRefreshLayout);
        // The spinner must stop even though the refresh failed.
        waitFor("the spinner to stop", () -> !spinner.isRefreshing());
    }

    @Test
    public void categoryPlaceholdersFollowNativeCount() throws Exception {
        RecyclerView cats = rows(home().getWindow().getDecorView(), R.id.rv, 9);
        int[] types = new int[9];
        for (int i = 0; i < 9; i++) {
            types[i] = cats.getAdapter().getItemViewType(i);
        }
        assertEquals(9, cats.getAdapter().getItemCount());
        // Two placeholders (type 2, at positions 1 and 5) sit among seven categories in nine rows.
        assertEquals("[0, 2, 1, 0, 1, 2, 0, 1, 0]", java.util.Arrays.toString(types));
    }

    @Test
    public void sortAndRefreshReloadCategoriesAndFeedInThatOrder() throws Exception {
        MainActivity home = home();
        View root = home.getWindow().getDecorView();
        rows(root, R.id.rv, 9);
        rows(root, R.id.rvpost, 8);
        int mark = server.requests().size();
        // Latest sort reloads feed page 0 in DESC order, putting the last post first.
        shadowOf(home).clickMenuItem(R.id.action_sort_latest);
        expectCalls(mark, "/api/v1/feedpost/", "DESC/0");
        assertEquals("Phonk html page 8", title(row(rows(root, R.id.rvpost, 8), 0)));
        shadowOf(home).clickMenuItem(R.id.action_sort_random);
        // Random and time sorts each reload page 0 with their own order word, random and then ASC.
        expectCalls(mark, "/api/v1/feedpost/", "DESC/0", "random/0");
        rows(root, R.id.rvpost, 8);
        shadowOf(home).clickMenuItem(R.id.action_sort_time);
        expectCalls(mark, "/api/v1/feedpost/", "DESC/0", "random/0", "ASC/0");
        assertEquals("Lyric post 1", title(row(rows(root, R.id.rvpost, 8), 0)));
        pullToRefresh(root);
        // The refresh reloads page 0 with the current ASC order.
        expectCalls(mark, "/api/v1/feedpost/", "DESC/0", "random/0", "ASC/0", "ASC/0");
        // Each reload also fetches categories in the same order, so the category calls mirror the
        // feed calls.
        expectCalls(mark, "/api/v1/category/", "DESC", "random", "ASC", "ASC");
        // Exactly one banner request came after the mark, from the refresh; sort changes do not
        // reload the banners.
        expectCalls(mark, "/api/v1/promotionBanner", "");
        assertEquals(9, rows(root, R.id.rv, 9).getAdapter().getItemCount());
    }

    @Test
    public void drawerSharesOpensPolicyStoreAndFavourites() throws Exception {
        View drawer = ((NavigationView) home().findViewById(R.id.nav_view)).getHeaderView(0);
        drawer.findViewById(R.id.share).performClick();
        Intent share = started();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("Download link: " + STORE));
        drawer.findViewById(R.id.privacy).performClick();
        Intent policy = started();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals(Uri.parse("https://phonkmusic.example/privacy-policy"), policy.getData());
        // The customtabs session extra shows the policy opens in a custom tab rather than a plain
        // browser intent.
        assertTrue(policy.hasExtra("android.support.customtabs.extra.SESSION"));
        drawer.findViewById(R.id.rate).performClick();
        assertEquals(Uri.parse(STORE), started().getData());
        drawer.findViewById(R.id.favourite).performClick();
        assertEquals(FavouriteActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void nightModeIsStoredAppliedAndRelaunchesFromSplash() throws Exception {
        MainActivity home = home();
        // The stored mode and the default night mode are saved so the finally block can put both
        // back.
        Pref pref = new Pref(home);
        String stored = pref.getNightMode();
        int mode = AppCompatDelegate.getDefaultNightMode();
        SecurityManager before = System.getSecurityManager();
        // The switch ends the process after relaunching; this test stops that exit.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // Turns the app's exit into an exception that ends the click, so the test process
                // survives.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            View night = ((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.nightModeButton);
            String[] values = {"yes", "no"};
            int[] modes = {AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.MODE_NIGHT_NO};
            for (int i = 0; i < 2; i++) {
                // The first tap stores "yes" and the second "no". Each tap applies the mode as the
                // default and relaunches SplashActivity in a new task.
                night.performClick();
                assertEquals(values[i], pref.getNightMode());
                assertEquals(modes[i], AppCompatDelegate.getDefaultNightMode());
                Intent splash = started();
                assertNotNull(splash);
                assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
                // Tests the new-task bit within the intent's flag mask.
                assertTrue((splash.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
            }
        } finally {
            // Restores the security manager, night mode and stored preference, so later tests in
            // the same JVM start unchanged.
            System.setSecurityManager(before);
            AppCompatDelegate.setDefaultNightMode(mode);
            pref.setNightMode(stored);
        }
    }
}
