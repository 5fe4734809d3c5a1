package com.gartarel.allphonkmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.gartarel.allphonkmusic.ui.activity.MainActivity;
import com.gartarel.allphonkmusic.ui.activity.SplashActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.stream.Collectors;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import standin.StandInServer;

/**
 * Runs the app under Robolectric against the stand-in server (stubs/standin), which is started
 * after Robolectric's setup and serves the shipped data file unless a test asks for another.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StandInServer server;
    private static Path served;

    @Before
    public void startServer() throws Exception {
        serve(StandInServer.defaultDataFile());
    }

    /**
     * Host set-up, as on a device: public folders lie under the external storage root, and
     * FileProvider's roots (kept in a static cache) are this test's folders, not an earlier test's.
     */
    @Before
    public void hostStorage() throws Exception {
        ShadowEnvironment.setExternalStorageDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).getParentFile().toPath());
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Serves the given data file, restarting the stand-in when it is another one. */
    protected static synchronized void serve(Path dataFile) throws Exception {
        if (server != null && dataFile.equals(served)) {
            return;
        }
        if (server != null) {
            server.stop();
        }
        server = StandInServer.start(dataFile, StandInServer.defaultMediaDir());
        served = dataFile;
    }

    /** Serves a copy of the shipped data changed by the test. */
    protected static void serveData(Consumer<JsonObject> change) throws Exception {
        JsonObject data = new Gson().fromJson(Files.readString(StandInServer.defaultDataFile()), JsonObject.class);
        change.accept(data);
        Path file = Files.createTempFile("data", ".json");
        Files.writeString(file, data.toString(), StandardCharsets.UTF_8);
        serve(file);
    }

    /** Serves a copy of the shipped data with the first config record changed. */
    protected static void serveConfig(Consumer<JsonObject> change) throws Exception {
        serveData(d -> change.accept(d.getAsJsonObject("config").getAsJsonArray("data").get(0).getAsJsonObject()));
    }

    /** Runs the main looper, moving the clock on, until the condition holds (at most 20 s). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long deadline = System.nanoTime() + Duration.ofSeconds(20).toNanos();
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > deadline) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app work for that much of its time (network replies arrive meanwhile). */
    protected static void settle(long millis) {
        long until = SystemClock.uptimeMillis() + millis;
        waitFor("the app to settle", () -> SystemClock.uptimeMillis() >= until);
    }

    /** Starts the app as a user does after the first run: the splash stores the config, then home. */
    protected static MainActivity home() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("appsS", 0).edit().putString("first", "true").commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        return launch(nextStarted());
    }

    /** Waits until the app starts an activity and returns its intent. */
    protected static Intent nextStarted() {
        Intent[] started = new Intent[1];
        waitFor("an activity to start", () -> (started[0] = started()) != null);
        return started[0];
    }

    /** Starts the activity the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T launch(Intent intent) throws ClassNotFoundException {
        assertNotNull(intent.getComponent());
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next activity the app started, or null. */
    protected static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The requests with the prefix that came in since the mark. */
    protected static List<String> calls(int from, String prefix) {
        List<String> all = server.requests();
        return all.subList(from, all.size()).stream().filter(p -> p.startsWith(prefix)).collect(Collectors.toList());
    }

    /** Waits until exactly these requests with the prefix have come in since the mark. */
    protected static void expectCalls(int from, String prefix, String... paths) {
        waitFor(prefix, () -> calls(from, prefix).size() >= paths.length);
        List<String> expected = new ArrayList<>();
        for (String p : paths) {
            expected.add(prefix + p);
        }
        assertEquals(expected, calls(from, prefix));
    }

    /** Waits until the list id under root shows at least n rows. */
    protected static RecyclerView rows(View root, int id, int n) {
        RecyclerView rv = root.findViewById(id);
        waitFor(n + " rows", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() >= n && rv.getVisibility() == View.VISIBLE);
        settle(300);
        return rv;
    }

    /** Waits for the list row that shows the text. */
    protected static View row(RecyclerView list, String text) {
        View[] found = new View[1];
        waitFor("row " + text, () -> {
            for (int i = 0; i < list.getChildCount() && found[0] == null; i++) {
                for (TextView t : find(list.getChildAt(i), TextView.class)) {
                    if (text.contentEquals(t.getText())) {
                        found[0] = list.getChildAt(i);
                    }
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The views of that class in the tree under root. */
    protected static <T> List<T> find(View root, Class<T> type) {
        List<T> all = new ArrayList<>();
        if (type.isInstance(root)) {
            all.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                all.addAll(find(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return all;
    }

    /** Scrolls the screen's scroll view under root to its bottom. */
    protected static void scrollToBottom(View root) {
        NestedScrollView v = root.findViewById(R.id.scrollView);
        settle(300);
        v.scrollTo(0, v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight());
    }

    /** Pulls to refresh: shows the spinner and runs the listener the screen gave its SwipeRefreshLayout. */
    protected static void pullToRefresh(View root) throws Exception {
        SwipeRefreshLayout layout = root.findViewById(R.id.swipeRefreshLayout);
        layout.setRefreshing(true);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    /** Serves post and category records the app cannot read (a word where a number belongs). */
    protected static void serveUnreadableLists() throws Exception {
        serveData(d -> {
            d.getAsJsonArray("posts").forEach(p -> p.getAsJsonObject().addProperty("viewType", "x"));
            d.getAsJsonArray("categories").forEach(c -> c.getAsJsonObject().addProperty("status", "x"));
        });
    }

    /**
     * Reaches the bottom 80 times before the next page can arrive (the main looper stands still),
     * then refreshes twice: the page is asked for once, the lists end as they were (one first
     * page), and the bottom then asks for the next page again.
     */
    protected static void bounceThenRefreshTwice(View root, String prefix, String next, int... lists) throws Exception {
        int[] before = new int[lists.length];
        for (int i = 0; i < lists.length; i++) {
            before[i] = rows(root, lists[i], 1).getAdapter().getItemCount();
        }
        int mark = server.requests().size();
        NestedScrollView v = root.findViewById(R.id.scrollView);
        int bottom = v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight();
        for (int i = 0; i < 80; i++) {
            v.scrollTo(0, bottom - 1);
            v.scrollTo(0, bottom);
        }
        Thread.sleep(500);
        assertEquals(List.of(prefix + next), calls(mark, prefix));
        pullToRefresh(root);
        pullToRefresh(root);
        settle(1000);
        for (int i = 0; i < lists.length; i++) {
            assertEquals(before[i], rows(root, lists[i], 1).getAdapter().getItemCount());
        }
        int again = server.requests().size();
        v.scrollTo(0, 0);
        scrollToBottom(root);
        expectCalls(again, prefix, next);
    }
}
