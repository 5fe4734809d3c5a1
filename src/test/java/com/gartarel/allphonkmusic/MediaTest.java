/*
 * Robolectric tests of the media screens. They cover the song player with its bound
 * MediaPlayerService, the ExoPlayer-based video player and the wallpaper pager, along with
 * downloads, shares, setting wallpapers and the storage permission. Most tests open a category
 * from home and then a post by its title, so the served post data decides titles and media URLs.
 * serveData edits that data before any screen loads. Results are read from what the app started
 * (nextStarted), the latest toast, shown dialogs and the server's request log. Downloaded files
 * are compared byte for byte with the served files.
 */
package com.gartarel.allphonkmusic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.OpenableColumns;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.gartarel.allphonkmusic.ui.activity.MainActivity;
import com.gartarel.allphonkmusic.ui.activity.PlaySongActivity;
import com.gartarel.allphonkmusic.ui.activity.SplashActivity;
import com.gartarel.allphonkmusic.ui.activity.VideoPlayActivity;
import com.gartarel.allphonkmusic.ui.activity.WallpaperDetailActivity;
import com.gartarel.allphonkmusic.util.MediaPlayerService;
import com.gartarel.allphonkmusic.util.Utilities;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import standin.StandInServer;

/** Song player, song download/share, video player, video download/share, wallpapers. */
public class MediaTest extends AppTestBase {
    /**
     * The URL that the song posts resolve to. ShadowMediaPlayer is given its length, and
     * deliverStart requires every service start to carry it.
     */
    private static final String SONG = "https://media-host.example/song/tone.mp3";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void grantStorage() {
        // Runs before every test, so downloads and saves proceed without a prompt unless a test
        // denies storage, as tapAfterADenial does.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Taps the row of that title in the screen's list and opens the screen it starts. */
    private static <T extends Activity> T open(Activity from, String title) throws Exception {
        // The row is found by its visible title, and the intent that the click started is
        // launched. T comes from the caller's assignment, so an unexpected screen class fails with
        // a ClassCastException.
        row(from.findViewById(R.id.rv), title).performClick();
        return launch(nextStarted());
    }

    private static JsonObject post(JsonObject data, int id) {
        // Treats post ids as 1-based positions in "posts", so id 10 is element 9.
        return data.getAsJsonArray("posts").get(id - 1).getAsJsonObject();
    }

    private static byte[] media(String path) throws Exception {
        // Reads the bytes the server serves for a path such as "song/tone.mp3", from its default
        // media directory.
        return Files.readAllBytes(StandInServer.defaultMediaDir().resolve(path));
    }

    private static void waitForToast(String text) {
        // Checks only the latest toast, so an earlier toast with the same text would already
        // satisfy it. Tests call ShadowToast.reset where that matters.
        waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The chooser the app started: its ACTION_SEND of the file, as the FileProvider resolves it. */
    private void assertShared(String type, String name, byte[] content) {
        // The app shares through a chooser that wraps an ACTION_SEND. The stream URI must use the
        // app's FileProvider authority and carry the read grant. Querying the provider for
        // DISPLAY_NAME and SIZE checks the file's name and length without opening it.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(type, send.getType());
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.gartarel.allphonkmusic.provider", uri.getAuthority());
        try (Cursor file = app.getContentResolver().query(uri, null, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertEquals(name, file.getString(file.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)));
            assertEquals(content.length, file.getLong(file.getColumnIndexOrThrow(OpenableColumns.SIZE)));
        }
    }

    /** Hands the service the start the activity asked for, as the system does. */
    private void deliverStart(MediaPlayerService service) {
        // Robolectric records service starts but does not run them. This takes the next recorded
        // start, checks its media URL and feeds it to onStartCommand with flags 0 and start id 1.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(SONG, start.getStringExtra("media"));
        service.onStartCommand(start, 0, 1);
    }

    @Test
    public void songPlaysPausesSeeksAndSkipsThroughTheServer() throws Exception {
        // Gives the song a 200,000 ms duration, shown as 3:20, and a 100 ms preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(SONG), new ShadowMediaPlayer.MediaInfo(200_000, 100));
        // The service is built by hand and its binder registered, so the activity's bindService
        // reaches this instance. Both steps must happen before the player opens.
        MediaPlayerService service = Robolectric.buildService(MediaPlayerService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaPlayerService.class), service.onBind(null));
        PlaySongActivity player = open(open(home(), "Drift Phonk"), "Cowbell song 1");
        TextView name = player.findViewById(R.id.songName);
        TextView elapsed = player.findViewById(R.id.songCurrentDurationLabel);
        TextView total = player.findViewById(R.id.songTotalDurationLabel);
        SeekBar bar = player.findViewById(R.id.songProgressBar);
        assertEquals("Cowbell song 1", name.getText().toString());

        // After about 2.5 s of play the labels read 0:02 of 3:20. The bar shows 1, since 2,500 of
        // 200,000 ms is 1.25 %.
        player.findViewById(R.id.play).performClick();
        deliverStart(service);
        settle(2500);
        assertEquals("Playing..", ShadowToast.getTextOfLatestToast());
        assertNotNull(((ImageView) player.findViewById(R.id.thumb)).getDrawable());
        assertEquals("3:20", total.getText().toString());
        assertEquals("0:02", elapsed.getText().toString());
        assertEquals(1, bar.getProgress());

        // the user drags the seek bar to its middle: half of the song
        drag(bar, 0.5f);
        // Dragging to the middle gives progress 50, and 50 % of 200,000 ms is 100,000 ms, shown as
        // 1:40.
        settle(300);
        assertEquals(50, bar.getProgress());
        assertEquals("1:40", elapsed.getText().toString());

        // While paused the service position stays the same for a second. After play resumes it
        // advances by at least 900 ms in a second, leaving 100 ms of slack.
        player.findViewById(R.id.pause).performClick();
        long paused = service.currentPosition();
        settle(1000);
        assertEquals(paused, service.currentPosition());
        player.findViewById(R.id.play).performClick();
        settle(1000);
        assertTrue(service.currentPosition() >= paused + 900);

        // previous of the first song of its sub-category: none; next: the server's neighbour, played
        player.findViewById(R.id.prev).performClick();
        // The third path segment is the current post's id: 2 for song 1, then 9 for song 2, then
        // 16 for song 3. The last segment is false when asking for the previous song and true for
        // the next.
        waitFor("the previous answer", () -> server.requests().contains("/api/v1/SongPostbyCat/10/2/2/song/0/false"));
        waitForToast("No Song Found");
        assertEquals("Cowbell song 1", name.getText().toString());
        player.findViewById(R.id.next).performClick();
        waitFor("the next song", () -> "Cowbell song 2".contentEquals(name.getText()));
        assertTrue(server.requests().contains("/api/v1/SongPostbyCat/10/2/2/song/0/true"));
        deliverStart(service);
        settle(1000);
        // The next song starts from the beginning: under 1000 ms after a second of play.
        assertTrue(service.currentPosition() < 1000);
        player.findViewById(R.id.next).performClick();
        waitFor("the song after", () -> "Cowbell song 3".contentEquals(name.getText()));
        assertTrue(server.requests().contains("/api/v1/SongPostbyCat/10/2/9/song/0/true"));

        // dragged near its end, the song plays out: the bar reaches 100 and the next song follows by itself
        deliverStart(service);
        // At 99 % of 200 s about 2 s remain. Playback reaches 100 and the completion loads the
        // song after post 16 with no tap.
        settle(500);
        drag(bar, 0.99f);
        assertEquals(99, bar.getProgress());
        waitFor("the song's end", () -> bar.getProgress() == 100);
        waitFor("the next song by itself", () -> "Cowbell song 4".contentEquals(name.getText()));
        assertTrue(server.requests().contains("/api/v1/SongPostbyCat/10/2/16/song/0/true"));
    }

    /** The user drags the seek bar to that share of its track and lets go. */
    private static void drag(SeekBar bar, float share) {
        // x is in the bar's own coordinates. For a bar 200 px wide with 10 px padding on each
        // side, a share of 0.5 gives 10 + 180 × 0.5 = 100. A down and an up at the same x move the
        // thumb there.
        float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * share;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
    }

    @Test
    public void songDownloadsToTheAudioFolderAndShares() throws Exception {
        // The song is saved under "All Phonk Music" in the public Audiobooks folder, named after
        // its title with spaces turned into underscores plus ".mp3". Sharing then sends that same
        // file.
        PlaySongActivity player = open(open(home(), "Drift Phonk"), "Cowbell song 1");
        player.findViewById(R.id.download).performClick();
        waitForToast("Download Successfully");
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_AUDIOBOOKS), "All Phonk Music/Cowbell_song_1.mp3");
        assertArrayEquals(media("song/tone.mp3"), Files.readAllBytes(file.toPath()));

        player.findViewById(R.id.share).performClick();
        assertShared("audio/*", "Cowbell_song_1.mp3", media("song/tone.mp3"));
    }

    private static long errorDialogs(Activity activity) {
        // Counts only AlertDialogs that are still showing and carry the failed-load message, so a
        // dismissed earlier dialog is not counted.
        String message = activity.getString(R.string.faild_loadvideo);
        return ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d instanceof AlertDialog
                && message.contentEquals(shadowOf((AlertDialog) d).getMessage())).count();
    }

    @Test
    public void videoPlaysMovesOnAtTheEndAndOffersRetryOnAnUnplayableOne() throws Exception {
        // Post 10, the second video, is pointed at a file the server does not have. The first
        // config entry's nativeType is set to "none".
        serveData(d -> {
            d.getAsJsonObject("config").getAsJsonArray("data").get(0).getAsJsonObject().addProperty("nativeType", "none");
            post(d, 10).addProperty("url", "missing.mp4");
        });
        Activity videos = open(home(), "Phonk Videos");
        VideoPlayActivity video = open(videos, "Night drive video 1");
        Player player = ((StyledPlayerView) video.findViewById(R.id.exoPlayerView)).getPlayer();
        waitFor("the first video to be ready", () -> player.getPlaybackState() == Player.STATE_READY);
        assertEquals(View.GONE, video.findViewById(R.id.progressBar).getVisibility());
        // The post's url "clip.mp4" is played from the media host as a full URL.
        assertEquals(Uri.parse("https://media.example/video/clip.mp4"), player.getCurrentMediaItem().localConfiguration.uri);
        // On the first video, fwd only toasts that this is the first video.
        video.findViewById(R.id.fwd).performClick();
        assertEquals("your are on the First video", ShadowToast.getTextOfLatestToast());

        // the 2 s clip ends: the player moves on to the next video, whose file is missing
        waitFor("the error dialog", () -> errorDialogs(video) == 1);
        assertEquals(Uri.parse("https://media.example/video/missing.mp4"), player.getCurrentMediaItem().localConfiguration.uri);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The positive button retries: the missing file is requested again, and a new error dialog
        // replaces the old one. The negative button then closes the player.
        int tries = server.requestCount("/video/missing.mp4");
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the error dialog again", () -> ShadowDialog.getLatestDialog() != dialog && errorDialogs(video) == 1);
        assertTrue(server.requestCount("/video/missing.mp4") > tries);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor("the player to close", video::isFinishing);

        VideoPlayActivity last = open(videos, "Night drive video 6");
        Player lastPlayer = ((StyledPlayerView) last.findViewById(R.id.exoPlayerView)).getPlayer();
        waitFor("the last video to be ready", () -> lastPlayer.getPlaybackState() == Player.STATE_READY);
        // On the last video of the list, rew toasts that this is the last video.
        last.findViewById(R.id.rew).performClick();
        assertEquals("your are on the last video", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void videoDownloadsToTheMoviesFolderAndShares() throws Exception {
        VideoPlayActivity video = open(open(home(), "Phonk Videos"), "Night drive video 1");
        // Videos are saved in the app's own Movies folder, named after the title with spaces
        // turned into underscores.
        video.findViewById(R.id.download).performClick();
        waitForToast("Download Successfully");
        File file = new File(video.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "Night_drive_video_1.mp4");
        assertArrayEquals(media("video/clip.mp4"), Files.readAllBytes(file.toPath()));

        video.findViewById(R.id.share).performClick();
        assertShared("video/mp4", "Night_drive_video_1.mp4", media("video/clip.mp4"));
    }

    @Test
    public void downloadsKeepOddTitlesInsideTheirFolder() throws Exception {
        // Post 2 (song 1) gets a title with "..", and post 3 gets a title with a slash. The song
        // download must not succeed and must leave only "All Phonk Music" in Audiobooks. The video
        // saves with the slash turned into an underscore.
        serveData(d -> {
            post(d, 2).addProperty("title", "../Cowbell song 1");
            post(d, 3).addProperty("title", "AC/DC night drive");
        });
        MainActivity home = home();
        PlaySongActivity song = open(open(home, "Drift Phonk"), "../Cowbell song 1");
        song.findViewById(R.id.download).performClick();
        // The download is taken as ended once the latest dialog is a ProgressDialog that is no
        // longer showing.
        waitFor("the download to end", () -> ShadowDialog.getLatestDialog() instanceof ProgressDialog && !ShadowDialog.getLatestDialog().isShowing());
        assertNotEquals("Download Successfully", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(new String[] {"All Phonk Music"}, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_AUDIOBOOKS).list());

        VideoPlayActivity video = open(open(home, "Phonk Videos"), "AC/DC night drive");
        video.findViewById(R.id.download).performClick();
        waitForToast("Download Successfully");
        assertTrue(new File(video.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "AC_DC_night_drive.mp4").isFile());
    }

    /** Records the wallpapers set: Robolectric's own shadow needs an API 36 class that SDK 35 lacks. */
    @Implements(WallpaperManager.class)
    public static class Wallpapers {
        /**
         * Bitmaps set so far, keyed by the which flag. The map is static, so it outlives a test,
         * and the wallpaper test clears it first.
         */
        static final Map<Integer, Bitmap> set = new HashMap<>();

        @Implementation
        protected int setBitmap(Bitmap bitmap, Rect crop, boolean backup, int which) {
            // Returns the flag as the id instead of applying the bitmap, so the test can read the
            // bitmap back from `set`.
            set.put(which, bitmap);
            return which;
        }
    }

    @Test
    @Config(shadows = Wallpapers.class)
    public void wallpaperSavesSharesLoadsMoreAndSetsBothScreens() throws Exception {
        Wallpapers.set.clear();
        // Adds posts 57 to 60 as copies of post 53 under new ids. This gives the wallpaper
        // category enough posts to need a second page.
        serveData(d -> {
            JsonArray posts = d.getAsJsonArray("posts");
            for (int id = 57; id <= 60; id++) {
                JsonObject copy = post(d, 53).deepCopy();
                copy.addProperty("id", id);
                posts.add(copy);
            }
        });
        Activity grid = open(home(), "Phonk Wallpapers");
        RecyclerView list = grid.findViewById(R.id.rv);
        View cell = row(list, "Wallpaper 5");
        // getLeft and getTop place the cell's centre in the list's coordinates. The events go to
        // the list so its touch listener handles the tap; started() being null then shows that
        // only one screen opened.
        float x = cell.getLeft() + cell.getWidth() / 2f;
        float y = cell.getTop() + cell.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        WallpaperDetailActivity detail = launch(nextStarted());
        assertEquals(null, started());
        ViewPager2 pager = detail.findViewById(R.id.viewPager2);
        // "Wallpaper 5" opens the pager at position 4.
        assertEquals(4, pager.getCurrentItem());

        detail.findViewById(R.id.btn_save).performClick();
        waitForToast(detail.getString(R.string.msg_success_saved));
        // Saving writes the image under "All Phonk Music" in the public Pictures folder, using the
        // image's own file name.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "All Phonk Music/wall_teal.png");
        assertArrayEquals(media("wallpaper/wall_teal.png"), Files.readAllBytes(saved.toPath()));
        detail.findViewById(R.id.btn_share).performClick();
        assertShared("image/*", "wall_teal.png", media("wallpaper/wall_teal.png"));

        // Moving to position 5 requests page 1 of category 14, and the pager grows to 8 items.
        pager.setCurrentItem(5);
        waitFor("the next page", () -> pager.getAdapter().getItemCount() == 8);
        assertTrue(server.requests().contains("/api/v1/PostbyCat/14/image/1/ASC"));
        // saved from that last page: its own image
        ShadowToast.reset();
        // This save comes from the newly loaded page and must write that page's image,
        // wall_purple.png, beside the first one.
        detail.findViewById(R.id.btn_save).performClick();
        waitForToast(detail.getString(R.string.msg_success_saved));
        assertArrayEquals(media("wallpaper/wall_purple.png"), Files.readAllBytes(new File(saved.getParentFile(), "wall_purple.png").toPath()));

        pager.setCurrentItem(4);
        // Back on position 4, set-wallpaper opens a dialog. Option 2 is picked and confirmed. The
        // system and lock flags must both get the same 64 px wide bitmap object, and the screen
        // finishes.
        detail.findViewById(R.id.btn_set_wallpaper).performClick();
        androidx.appcompat.app.AlertDialog choice = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ListView options = choice.getListView();
        options.performItemClick(options.getChildAt(2), 2, 2);
        choice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast(detail.getString(R.string.msg_success_applied));
        assertEquals(64, Wallpapers.set.get(WallpaperManager.FLAG_SYSTEM).getWidth());
        assertTrue(Wallpapers.set.get(WallpaperManager.FLAG_LOCK) == Wallpapers.set.get(WallpaperManager.FLAG_SYSTEM));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aFailedDownloadAfterAGoodOneSaysSoAndSharesNothingOld() throws Exception {
        // Posts 9 and 10, song 2 and video 2, point at missing files. Each share after moving to
        // them must report failure instead of sharing the file from the earlier good download.
        serveData(d -> {
            post(d, 9).addProperty("url", "missing.mp3");
            post(d, 10).addProperty("url", "missing.mp4");
        });
        MediaPlayerService service = Robolectric.buildService(MediaPlayerService.class).create().get();
        // The player's next button needs the bound service, so the binder is registered before the
        // song screen opens.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MediaPlayerService.class), service.onBind(null));
        MainActivity home = home();
        PlaySongActivity song = open(open(home, "Drift Phonk"), "Cowbell song 1");
        song.findViewById(R.id.download).performClick();
        waitForToast("Download Successfully");
        song.findViewById(R.id.next).performClick();
        waitFor("the next song", () -> "Cowbell song 2".contentEquals(((TextView) song.findViewById(R.id.songName)).getText()));
        song.findViewById(R.id.share).performClick();
        waitForToast("Something went wrong");

        VideoPlayActivity video = open(open(home, "Phonk Videos"), "Night drive video 1");
        video.findViewById(R.id.download).performClick();
        waitForToast("Download Successfully");
        // On the first video rew moves on to video 2, whose file is missing.
        video.findViewById(R.id.rew).performClick();
        video.findViewById(R.id.share).performClick();
        waitForToast("Something went wrong");
    }

    /** Storage was denied once: the tap asks the system again, and a grant runs the download. */
    private void tapAfterADenial(Activity screen, int button, String done) throws Exception {
        // Toasts are reset so that only this tap's result counts. Denying storage with a rationale
        // pending makes the tap start the `dexter` activity, which asks for the permission.
        ShadowToast.reset();
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        screen.findViewById(button).performClick();
        Activity dexter = launch(nextStarted());
        ShadowActivity.PermissionsRequest asked = shadowOf(dexter).getLastRequestedPermission();
        assertNotNull(asked);
        nextStarted(); // the system's permission screen
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // After the grant, the permission result is fed back by hand with the recorded request
        // code, which runs the pending download or save.
        dexter.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
        waitForToast(done);
    }

    @Test
    @Config(shadows = Wallpapers.class)
    public void storageDeniedOnceIsAskedForAgain() throws Exception {
        MainActivity home = home();
        tapAfterADenial(open(open(home, "Drift Phonk"), "Cowbell song 1"), R.id.download, "Download Successfully");
        tapAfterADenial(open(open(home, "Phonk Videos"), "Night drive video 1"), R.id.download, "Download Successfully");
        // The wallpaper is opened from the home post list through its postLayout, not from a
        // category.
        row(home.findViewById(R.id.rvpost), "Wallpaper 1").findViewById(R.id.postLayout).performClick();
        WallpaperDetailActivity wallpaper = launch(nextStarted());
        tapAfterADenial(wallpaper, R.id.btn_save, wallpaper.getString(R.string.msg_success_saved));
    }

    private Intent fromOutside(Class<? extends Activity> type) {
        // Extras "open" = "push", plus a title, thumb and url, open a player as if launched from
        // outside the app.
        return new Intent(app, type).putExtra("open", "push").putExtra("title", "Night drive video 1")
                .putExtra("thumb", "thumb_red.png").putExtra("url", "clip.mp4");
    }

    private static void leavesForTheSplash(Activity screen) {
        // Back on such a screen finishes it and starts SplashActivity.
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertEquals(SplashActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    @Config(shadows = Wallpapers.class)
    public void playersOpenedFromOutsideCloseOnBackAndTheVideoPlayerIsReleased() throws Exception {
        home();
        ActivityController<VideoPlayActivity> video = Robolectric.buildActivity(VideoPlayActivity.class, fromOutside(VideoPlayActivity.class)).setup();
        // The playback thread is captured before destroy. Its ending afterwards shows the
        // ExoPlayer was released.
        Thread playback = ((ExoPlayer) ((StyledPlayerView) video.get().findViewById(R.id.exoPlayerView)).getPlayer()).getPlaybackLooper().getThread();
        leavesForTheSplash(video.get());
        video.pause().stop().destroy();
        waitFor("the player's release", () -> !playback.isAlive());
        leavesForTheSplash(launch(fromOutside(PlaySongActivity.class)));
        leavesForTheSplash(launch(fromOutside(WallpaperDetailActivity.class)));
    }

    @Test
    public void timeAndPercentArithmetic() {
        Utilities utilities = new Utilities();
        // 999 ms truncates to 0:00, and 3,605,000 ms shows hours as 1:00:05. A total of 0 gives 0
        // % instead of dividing by zero, and 50,000 of 200,000 ms is 25 %. 50 % of 200,000 ms is
        // 100,000 ms. 100 % of 2,000,000,000 ms stays 2,000,000,000, so that product does not
        // overflow.
        assertEquals("0:00", utilities.milliSecondsToTimer(999));
        assertEquals("3:20", utilities.milliSecondsToTimer(200_000));
        assertEquals("1:00:05", utilities.milliSecondsToTimer(3_605_000));
        assertEquals(0, utilities.getProgressPercentage(5_000, 0));
        assertEquals(25, utilities.getProgressPercentage(50_000, 200_000));
        assertEquals(100_000, utilities.progressToTimer(50, 200_000));
        assertEquals(2_000_000_000, utilities.progressToTimer(100, 2_000_000_000));
    }
}
