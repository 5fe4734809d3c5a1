package com.gartarel.allphonkmusic;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import androidx.core.content.FileProvider;
import com.gartarel.allphonkmusic.ui.activity.MainActivity;
import com.gartarel.allphonkmusic.ui.activity.SplashActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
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

    /** Serves a copy of the shipped data with the first config record changed. */
    protected static void serveConfig(Consumer<JsonObject> change) throws Exception {
        JsonObject data = new Gson().fromJson(Files.readString(StandInServer.defaultDataFile()), JsonObject.class);
        change.accept(data.getAsJsonObject("config").getAsJsonArray("data").get(0).getAsJsonObject());
        Path file = Files.createTempFile("data", ".json");
        Files.writeString(file, data.toString(), StandardCharsets.UTF_8);
        serve(file);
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
        waitFor("an activity to start", () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Starts the activity the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T launch(Intent intent) throws ClassNotFoundException {
        assertNotNull(intent.getComponent());
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
