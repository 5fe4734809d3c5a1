/*
 * Robolectric tests that drive the five category screens and the search screen and check them
 * against the request log of the shared `server`. Each check compares the calls made since a
 * recorded mark. Each category test goes through categoryScreen, which opens the screen from a
 * home row and then steps through paging, a sub-category tap, sorting, refresh, search and offline
 * mode in that order. The order matters because each later request assertion repeats the calls
 * made before it. Search tests submit a query through search or searchFromHome, check the started
 * SearchActivity intent, and select tabs through tab to reach each page's fragment view.
 */
package com.gartarel.allphonkmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import com.gartarel.allphonkmusic.ui.activity.MainActivity;
import com.gartarel.allphonkmusic.ui.activity.PdfActivity;
import com.gartarel.allphonkmusic.ui.activity.PostActivity;
import com.gartarel.allphonkmusic.ui.activity.PostViewActivity;
import com.gartarel.allphonkmusic.ui.activity.SearchActivity;
import com.gartarel.allphonkmusic.ui.activity.SongActivity;
import com.gartarel.allphonkmusic.ui.activity.VideoActivity;
import com.gartarel.allphonkmusic.ui.activity.WallpaperActivity;
import com.google.android.material.tabs.TabLayout;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The five category screens and search, with the paging rule of a search tab. */
public class ListScreensTest extends AppTestBase {

    /** A finger tap on a row, for lists that take taps through RecyclerTouchListener. */
    private static void tap(RecyclerView rv, int position) {
        // Throws a NullPointerException if the row at that position is not laid out, because the
        // holder is then null. The centre point comes from getX/getY, which are in the
        // RecyclerView's coordinates, because the events go to the RecyclerView itself so that its
        // item touch listener sees them.
        View row = rv.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getX() + row.getWidth() / 2f;
        float y = row.getY() + row.getHeight() / 2f;
        // Both events share the down time t, and the up is stamped 50 ms later, well under the
        // long-press timeout, so the pair reads as a tap.
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void noNetwork() {
        // With a null active network on the ConnectivityManager shadow, getActiveNetworkInfo
        // returns null, so the app sees no connection for the rest of the test.
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Submits a query in the search box of a screen that shows one (home: cv_search, else lyt_tool). */
    private static Intent search(Activity a, String query) {
        // The menu action has to reveal the box before a query can be typed. On MainActivity the
        // part that becomes visible is cv_search; on other screens it is the SearchView itself,
        // which is why the visibility check picks `shown`.
        shadowOf(a).clickMenuItem(R.id.action_search);
        SearchView box = a.findViewById(R.id.search);
        View shown = a instanceof MainActivity ? a.findViewById(R.id.cv_search) : box;
        assertEquals(View.VISIBLE, shown.getVisibility());
        // Passing true submits the query, which must start SearchActivity carrying the text under
        // the "query" extra. started() returns that intent.
        box.setQuery(query, true);
        Intent intent = started();
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(query, intent.getStringExtra("query"));
        return intent;
    }

    /**
     * Opens the category at that home row and runs its screen: title, first page of posts of the
     * type, sub-categories, next page at the bottom, a sub-category tap, sort, refresh, search and
     * the no-internet view.
     */
    private static void categoryScreen(int homeRow, Class<?> screen, String cat, String type, String title, String sub, String subName) throws Exception {
        MainActivity home = home();
        RecyclerView cats = home.findViewById(R.id.rv);
        waitFor("categories", () -> cats.getAdapter() != null);
        settle(300);
        // The mark is taken only after the home list has loaded and settled, so calls(mark, ...)
        // counts just what the category screen and the later steps request.
        int mark = server.requests().size();
        // Which screen a home row opens comes from the served data. For example, row 2 opens
        // SongActivity for category "2", and row 6 opens PdfActivity for category "5".
        cats.findViewHolderForAdapterPosition(homeRow).itemView.performClick();
        Intent intent = started();
        AppCompatActivity a = launch(intent);
        assertEquals(screen, a.getClass());
        assertEquals(title, a.getSupportActionBar().getTitle().toString());
        View root = a.getWindow().getDecorView();
        // The first page fills the post list with 6 rows and the sub-category list with 1. rows
        // returns the RecyclerView, so the sub-category list is kept for the tap below.
        rows(root, R.id.rv, 6);
        RecyclerView subs = rows(root, R.id.rvCat, 1);
        // For the text screen the prefix is "/api/v1/PostbyCat/1/text/"; the page number and the
        // sort order are appended, so "0/ASC" is the first page in ascending order.
        String posts = "/api/v1/PostbyCat/" + cat + "/" + type + "/";
        expectCalls(mark, posts, "0/ASC");
        expectCalls(mark, "/api/v1/subcat/", cat + "/parent/ASC");

        // Reaching the bottom asks for page 1, and the list grows from 6 to 8 rows.
        scrollToBottom(root);
        expectCalls(mark, posts, "0/ASC", "1/ASC");
        rows(root, R.id.rv, 8);

        // The sub-category row is tapped with touch events rather than performClick because its
        // list takes taps through a touch listener. The tap reopens the same screen class with the
        // sub-category's id and name and the type "child".
        tap(subs, 0);
        Intent child = started();
        assertEquals(screen.getName(), child.getComponent().getClassName());
        assertEquals(sub, child.getStringExtra("id"));
        assertEquals(subName, child.getStringExtra("title"));
        assertEquals("child", child.getStringExtra("type"));

        // Sorting by latest reloads the posts from page 0 and the sub-categories, both in DESC
        // order, and the list drops back to one page of 6 rows.
        shadowOf(a).clickMenuItem(R.id.action_sort_latest);
        expectCalls(mark, posts, "0/ASC", "1/ASC", "0/DESC");
        expectCalls(mark, "/api/v1/subcat/", cat + "/parent/ASC", cat + "/parent/DESC");
        rows(root, R.id.rv, 6);
        // The refresh adds a fourth post call. Only its page, 0, is checked, not its sort order.
        pullToRefresh(root);
        waitFor("the reload", () -> calls(mark, posts).size() == 4);
        assertTrue(calls(mark, posts).get(3).startsWith(posts + "0/"));
        rows(root, R.id.rv, 6);

        // The returned intent is not needed; search itself asserts that SearchActivity starts with
        // the query.
        search(a, "phonk");

        // The original category intent is relaunched with no network. The screen must show the
        // no-internet layout, hide the shimmer placeholder and make no /api/v1/ call after the
        // offline mark.
        noNetwork();
        int offline = server.requests().size();
        Activity off = launch(intent);
        settle(500);
        assertEquals(View.VISIBLE, off.findViewById(R.id.layout_no_internet).getVisibility());
        assertEquals(View.GONE, off.findViewById(R.id.shimmerlayout).getVisibility());
        assertEquals(List.of(), calls(offline, "/api/v1/"));
    }

    @Test
    public void textCategoryScreen() throws Exception {
        categoryScreen(0, PostActivity.class, "1", "text", "Phonk Lyrics", "8", "Classic Lyrics");
    }

    @Test
    public void songCategoryScreen() throws Exception {
        categoryScreen(2, SongActivity.class, "2", "song", "Drift Phonk", "10", "Cowbell Songs");
    }

    @Test
    public void videoCategoryScreen() throws Exception {
        categoryScreen(3, VideoActivity.class, "3", "video", "Phonk Videos", "12", "Night Drive Videos");
    }

    @Test
    public void imageCategoryScreen() throws Exception {
        categoryScreen(4, WallpaperActivity.class, "4", "image", "Phonk Wallpapers", "13", "Dark Wallpapers");
    }

    @Test
    public void pdfCategoryScreen() throws Exception {
        categoryScreen(6, PdfActivity.class, "5", "pdf", "Phonk Books", "15", "Phonk Guides");
    }

    /** Each category screen with its category id and post type. */
    private static final String[][] SCREENS = {{"PostActivity", "1", "text"}, {"SongActivity", "2", "song"},
        {"VideoActivity", "3", "video"}, {"WallpaperActivity", "4", "image"}, {"PdfActivity", "5", "pdf"}};

    /**
     * Launches a category screen directly by class name instead of from home. Only the "id" extra
     * selects the category; the "title" extra is just the class name, and no "type" extra is set.
     */
    private static AppCompatActivity open(String[] screen) throws Exception {
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), "com.gartarel.allphonkmusic.ui.activity." + screen[0]);
        return launch(intent.putExtra("id", screen[1]).putExtra("title", screen[0]));
    }

    @Test
    public void categoryScreensAskOnceForAPageAndKeepOnlyTheLastRefresh() throws Exception {
        home();
        for (String[] s : SCREENS) {
            View root = open(s).getWindow().getDecorView();
            rows(root, R.id.rv, 6);
            // Each screen is handed to the shared helper with its post path, its next-page suffix
            // "1/ASC", and both list ids.
            bounceThenRefreshTwice(root, "/api/v1/PostbyCat/" + s[1] + "/" + s[2] + "/", "1/ASC", R.id.rv, R.id.rvCat);
        }
    }

    /** Unreadable replies: the spinners stop, the screen says so, and no request follows at once. */
    @Test
    public void failedCategoryScreenStopsItsSpinnersAndRetriesOnlyAfterAPause() throws Exception {
        // Replies that list data are served unreadable for this whole test, across all five
        // screens.
        serveUnreadableLists();
        home();
        for (String[] s : SCREENS) {
            AppCompatActivity a = open(s);
            View root = a.getWindow().getDecorView();
            SwipeRefreshLayout spinner = root.findViewById(R.id.swipeRefreshLayout);
            settle(300);
            // The mark follows the settle, so only the refresh and anything after it are counted.
            int mark = server.requests().size();
            pullToRefresh(root);
            waitFor("the spinners to stop", () -> !spinner.isRefreshing() && root.findViewById(R.id.shimmerlayout).getVisibility() == View.GONE);
            assertEquals(a.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast());
            // After a further second the sub-category log since the mark still holds only the
            // refresh's "parent/ASC" call, so no retry fired at once.
            settle(1000);
            String subs = "/api/v1/subcat/" + s[1] + "/";
            assertEquals(List.of(subs + "parent/ASC"), calls(mark, subs));
        }
    }

    private static SearchActivity searchFromHome(String query) throws Exception {
        return launch(search(home(), query));
    }

    private static View tab(SearchActivity s, int i) {
        ((TabLayout) s.findViewById(R.id.tablayout)).getTabAt(i).select();
        settle(300);
        return ((FragmentPagerAdapter) ((ViewPager) s.findViewById(R.id.catviewpager)).getAdapter()).getItem(i).getView();
    }

    @Test
    public void searchShowsSevenTabsOfResultsThatOpenTheirViewer() throws Exception {
        // The mark is taken before the query, so each tab's first page request is counted.
        int mark = server.requests().size();
        SearchActivity s = searchFromHome("e");
        TabLayout tabs = s.findViewById(R.id.tablayout);
        int[] titles = {R.string.search_text_title, R.string.search_pdf_title, R.string.search_video_title,
            R.string.search_wallpaper_title, R.string.search_song_title, R.string.search_web_title, R.string.search_html_title};
        String[] types = {"text", "pdf", "video", "image", "song", "web", "html"};
        assertEquals(7, tabs.getTabCount());
        // Each tab shows 6 rows and asks once for page 0 of its own type; for example tab 1 asks
        // for "/api/v1/post/pdf/e/0". A total of 7 after the loop shows that selecting tabs made
        // no extra requests.
        for (int i = 0; i < 7; i++) {
            assertEquals(s.getString(titles[i]), tabs.getTabAt(i).getText().toString());
            rows(tab(s, i), R.id.rv, 6);
            int n = i;
            waitFor(types[i], () -> calls(mark, "/api/v1/post/" + types[n] + "/e/0").size() == 1);
        }
        assertEquals(7, calls(mark, "/api/v1/post/").size());
        // The first text result is read back by title, and clicking its postLayout opens
        // PostViewActivity with that title.
        RecyclerView text = rows(tab(s, 0), R.id.rv, 6);
        View first = text.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Lyric post 1", ((TextView) first.findViewById(R.id.title)).getText().toString());
        first.findViewById(R.id.postLayout).performClick();
        Intent post = started();
        assertEquals(PostViewActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("Lyric post 1", post.getStringExtra("title"));
    }

    @Test
    public void searchTabPagesInOrderAndNoMatchShowsNoResult() throws Exception {
        int mark = server.requests().size();
        // The pages come in order: 8 rows, then 10 after the first scroll, then page 2 is
        // requested after the second scroll, giving calls e/0, e/1 and e/2.
        View text = tab(searchFromHome("e"), 0);
        rows(text, R.id.rv, 8);
        scrollToBottom(text);
        rows(text, R.id.rv, 10);
        scrollToBottom(text);
        expectCalls(mark, "/api/v1/post/text/", "e/0", "e/1", "e/2");

        // A query with no match leaves the adapter empty and shows the no-result layout.
        View none = tab(searchFromHome("zzz"), 0);
        waitFor("the no-result view", () -> none.findViewById(R.id.layout_no_result).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) none.findViewById(R.id.rv)).getAdapter().getItemCount());
    }

    @Test
    public void searchTabsComeBackWithTheirQueryWhenTheScreenIsRebuilt() throws Exception {
        // setup() runs create, start and resume. Every tab is selected so that each page's
        // fragment exists before the rebuild.
        ActivityController<SearchActivity> c = Robolectric.buildActivity(SearchActivity.class, search(home(), "e")).setup();
        for (int i = 0; i < 7; i++) {
            tab(c.get(), i);
        }
        int mark = server.requests().size();
        // After the rebuild, the html page, which was selected last, asks again for page 0 with
        // query "e". This shows the query survived the rebuild; the other tabs' calls are not
        // checked.
        c.recreate();
        expectCalls(mark, "/api/v1/post/html/", "e/0");
    }

    @Test
    public void searchTabAsksForOnePageAtATimeAndRetriesAFailureAfterAPauseWhileShown() throws Exception {
        int mark = server.requests().size();
        ActivityController<SearchActivity> c = Robolectric.buildActivity(SearchActivity.class, search(home(), "e")).setup();
        View text = tab(c.get(), 0);
        rows(text, R.id.rv, 8);
        // Scrolling up and back to the bottom reaches the end a second time. Only e/0 and e/1 must
        // be logged, with the load-more view hidden, so a page is never asked for twice.
        scrollToBottom(text);
        NestedScrollView v = text.findViewById(R.id.scrollView);
        int bottom = v.getScrollY();
        v.scrollTo(0, 0);
        v.scrollTo(0, bottom);
        rows(text, R.id.rv, 10);
        assertEquals(View.GONE, text.findViewById(R.id.layout_load_more).getVisibility());
        expectCalls(mark, "/api/v1/post/text/", "e/0", "e/1");

        // Every post's viewType is set to "x". A fresh activity then makes one text request, and a
        // second one follows no sooner than 3000 ms later.
        serveData(d -> d.getAsJsonArray("posts").forEach(p -> p.getAsJsonObject().addProperty("viewType", "x")));
        mark = server.requests().size();
        c = Robolectric.buildActivity(SearchActivity.class, c.getIntent()).setup();
        long start = SystemClock.uptimeMillis();
        int from = mark;
        waitFor("a retry", () -> calls(from, "/api/v1/post/text/").size() >= 2);
        assertTrue(SystemClock.uptimeMillis() - start >= 3000);
        // Once the activity is destroyed, still only 2 calls are logged 4 s later, so the retry
        // stops when the screen is gone.
        c.pause().stop().destroy();
        settle(4000);
        assertEquals(2, calls(from, "/api/v1/post/text/").size());
    }
}
