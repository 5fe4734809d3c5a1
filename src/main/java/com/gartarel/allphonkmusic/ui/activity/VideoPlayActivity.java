/*
 * Plays a list of videos with ExoPlayer and lets the user download or share the current one.
 * onCreate fills dataItems, either with one item built from intent extras or with the shared
 * Constant.list, and plays the item at position. The player listener and the navigation buttons
 * both go through nextVideo, which moves position and calls playVideo. Download and share both run
 * DownloadFileFromURL after a Dexter permission check. The share flag chooses what happens when
 * the task ends, and the path field carries the saved file's location or null back to
 * onPostExecute.
 */
package com.gartarel.allphonkmusic.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.rtsp.RtspMediaSource;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.gartarel.allphonkmusic.R;
import com.gartarel.allphonkmusic.base.BaseActivity;
import com.gartarel.allphonkmusic.databinding.ActivityVideoPlayBinding;
import com.gartarel.allphonkmusic.model.PostResponse;
import com.gartarel.allphonkmusic.util.Constant;
import com.gartarel.allphonkmusic.util.Method;
import com.gartarel.allphonkmusic.util.Pref;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class VideoPlayActivity extends BaseActivity implements Player.Listener {

    Activity activity;
    ActivityVideoPlayBinding binding;
    Pref pref;
    private SimpleExoPlayer simpleExoPlayer;

    /**
     * Index into dataItems of the item now playing. getPlayUri, nextVideo, retryLoad and both
     * download paths read it, so it must stay between 0 and dataItems.size() - 1.
     */
    int position;
    private DataSource.Factory mediaDataSourceFactory;
    private ImageView fullscreenButton;
    private String path;
    boolean fullscreen = false;
    /**
     * Holds either a one-item list built in onCreate or the same list object as Constant.list
     * (assigned, not copied).
     */
    List<PostResponse> dataItems = new ArrayList<>();
    /**
     * Created once in onCreate as non-cancelable and reused by every download task, which shows it
     * in onPreExecute and dismisses it in onPostExecute.
     */
    ProgressDialog pb;
    /**
     * Set by the button that starts a download: true for share, false for download. onPostExecute
     * reads it to choose between opening the share chooser and showing a toast.
     */
    boolean share = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVideoPlayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        activity = VideoPlayActivity.this;
        pref = new Pref(activity);
        // The "posi" extra defaults to 0 and is used as given on both branches below. In the
        // single-item "open" case, any value other than 0 makes dataItems.get throw.
        position = getIntent().getIntExtra("posi", 0);

        Method.supportRTL(activity);

        // The share button is hidden when sharing is switched off in Pref. The download button
        // stays visible.
        if (!pref.isPostShare()) {
            binding.share.setVisibility(View.GONE);
        }

        pb = new ProgressDialog(activity);
        pb.setMessage("Downloading...");
        pb.setCancelable(false);

        // A non-null "open" extra means the screen was started with one video's title, thumb and
        // url, not with a list. onBackPressed checks the same extra.
        if (getIntent().getStringExtra("open") != null) {
            PostResponse dataItem = new PostResponse();

            dataItem.setTitle(getIntent().getStringExtra("title"));
            dataItem.setThumb(getIntent().getStringExtra("thumb"));
            dataItem.setUrl(getIntent().getStringExtra("url"));

            dataItems.add(dataItem);
        } else {
            // Later changes to position index into this shared list, so it must already be filled
            // when the activity starts.
            dataItems = Constant.list;
        }

        if (pref.getbannervideo().equals(Constant.ACTIVE)) {
            Method.loadBanner(activity, binding.ad.BANNER, pref.getbannerType(), pref.getbanner(), binding.ad.bannerAdView);
        }

        // This one factory backs the DASH, HLS and progressive sources built in buildMediaSource.
        // The RTSP branch does not use it.
        mediaDataSourceFactory = new DefaultDataSourceFactory(getApplicationContext(), getUserAgent());

        DefaultLoadControl loadControl = new DefaultLoadControl();
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory();
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(this, videoTrackSelectionFactory);

        // A track selector with adaptive selection lets ExoPlayer switch between renditions of
        // adaptive streams. The load control keeps its defaults.
        simpleExoPlayer = new SimpleExoPlayer.Builder(this)
                .setTrackSelector(trackSelector)
                .setLoadControl(loadControl)
                .build();

        // if occur some error on video play
        simpleExoPlayer.addListener(this);
        // This anonymous listener drives the UI. It shows the spinner while not ready, moves to
        // the next item when playback ends and shows the error dialog on failure.
        simpleExoPlayer.addListener(new Player.Listener() {
            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {

            }

            @Override
            public void onPlaybackStateChanged(int playbackState) {
                // Any state other than READY (idle, buffering or ended) keeps the spinner visible.
                if (playbackState == Player.STATE_READY) {
                    binding.progressBar.setVisibility(View.GONE);
                } else {
                    binding.progressBar.setVisibility(View.VISIBLE);
                }

                // At the end of a video the player advances. If this was the last item, nextVideo
                // hides the spinner again and shows a toast.
                if (playbackState == Player.STATE_ENDED) {
                    binding.progressBar.setVisibility(View.VISIBLE);
                    nextVideo(true);
                }
            }

            @Override
            public void onRepeatModeChanged(int repeatMode) {

            }

            @Override
            public void onPlayerError(PlaybackException error) {
                Player.Listener.super.onPlayerError(error);
                // Stopping the player before the dialog leaves it idle, so retryLoad can set a new
                // source and prepare again.
                simpleExoPlayer.stop();
                errorDialog();
            }

            @Override
            public void onIsPlayingChanged(boolean isPlaying) {

            }

            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

            }

            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {

            }

            @Override
            public void onCues(List<Cue> cues) {

            }

        });

        // for controller in exoPlayerView
        binding.exoPlayerView.setPlayer(simpleExoPlayer);
        // The built-in controller supplies the rew and fwd views and the fullscreen icon looked up
        // below.
        binding.exoPlayerView.setUseController(true);
        binding.exoPlayerView.requestFocus();

        // fullscreen starts false, so this first call takes the else branch. It goes immersive,
        // fills the screen with the player and sets fullscreen to true.
        playerOrientation();

        findViewById(R.id.rew).setEnabled(true);

        // Both buttons route through nextVideo. Its argument picks the direction: true moves to
        // the following item and false to the previous one.
        findViewById(R.id.rew).setOnClickListener(view -> nextVideo(true));

        findViewById(R.id.fwd).setOnClickListener(view -> nextVideo(false));

        // Playback starts at once because playVideo sets playWhenReady.
        playVideo(Uri.parse(getPlayUri(position)));

        binding.share.setOnClickListener(view -> {
            share = true;
            // Only API 33 exactly asks for READ_MEDIA_VIDEO. Every other level, above or below it,
            // asks for WRITE_EXTERNAL_STORAGE.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) {
                Dexter.withContext(this)
                        .withPermissions(Manifest.permission.READ_MEDIA_VIDEO
                        )
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                                // Once Dexter reports the check, the download task starts with the
                                // current item's stream URL, its title as the file name and the
                                // "mp4" extension.
                                new DownloadFileFromURL().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getPlayUri(position), dataItems.get(position).getTitle(), "mp4");
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                                // A toast is shown and the request continues, so the system
                                // permission prompt still appears after it.
                                Toast.makeText(activity, "Permission not Granted", Toast.LENGTH_SHORT).show();
                                permissionToken.continuePermissionRequest();
                            }
                        })
                        .check();
            } else {
                Dexter.withContext(this)
                        .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                                new DownloadFileFromURL().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getPlayUri(position), dataItems.get(position).getTitle(), "mp4");
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                                Toast.makeText(activity, "Permission not Granted", Toast.LENGTH_SHORT).show();
                                permissionToken.continuePermissionRequest();
                            }
                        })
                        .check();
            }
        });

        // Same flow as share, but share is set to false, so onPostExecute shows a success toast
        // instead of opening the chooser.
        binding.download.setOnClickListener(view -> {
            share = false;
            // Same version split as the share button: READ_MEDIA_VIDEO on API 33 only,
            // WRITE_EXTERNAL_STORAGE elsewhere.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) {
                Dexter.withContext(this)
                        .withPermissions(Manifest.permission.READ_MEDIA_VIDEO
                        )
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                                new DownloadFileFromURL().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getPlayUri(position), dataItems.get(position).getTitle(), "mp4");

                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                                Toast.makeText(activity, "Permission not Granted", Toast.LENGTH_SHORT).show();
                                permissionToken.continuePermissionRequest();
                            }
                        })
                        .check();
            } else {
                Dexter.withContext(this)
                        .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                                new DownloadFileFromURL().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getPlayUri(position), dataItems.get(position).getTitle(), "mp4");

                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                                Toast.makeText(activity, "Permission not Granted", Toast.LENGTH_SHORT).show();
                                permissionToken.continuePermissionRequest();
                            }
                        })
                        .check();
            }
        });
    }

    /**
     * Replaces whatever the player held with a source for this uri. prepare() must follow
     * setMediaSource before anything loads.
     */
    private void playVideo(Uri uri) {
        Log.e("__playvideoUri__", "playVideo: " + uri);

        // to get the uri  and prepare it  player
        MediaSource mediaSource = buildMediaSource(uri, null);
        simpleExoPlayer.setMediaSource(mediaSource);
        simpleExoPlayer.prepare();
        // set auto play true
        simpleExoPlayer.setPlayWhenReady(true);
    }


    /**
     * The player is released and the field set to null. After this, any listener call that reaches
     * simpleExoPlayer would find null.
     */
    @Override
    protected void onDestroy() {
        // on activity distroy player  destroy
        simpleExoPlayer.stop();
        simpleExoPlayer.release();
        simpleExoPlayer = null;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {

        // A screen opened for a single video from outside the list goes to SplashActivity and
        // finishes itself instead of returning to a previous screen.
        if (getIntent().getStringExtra("open") != null) {
            Intent intent = new Intent(activity, SplashActivity.class);
            startActivity(intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Moves position one step and plays the new item. At either end, position stays as it is, the
     * spinner is hidden and a toast is shown.
     */
    void nextVideo(boolean next) {
        if (next) {
            // For a list of 5 at position 4, this branch is taken and nothing is played. At
            // position 3, position becomes 4 and that item plays.
            if (position == dataItems.size() - 1) {
                binding.progressBar.setVisibility(View.GONE);
                Toast.makeText(activity, "your are on the last video", Toast.LENGTH_SHORT).show();
            } else {
                position = position + 1;
                playVideo(Uri.parse(getPlayUri(position)));
            }
        } else {
            // Backward moves only while position > 0, so position never goes below 0.
            if (position > 0) {
                position = position - 1;
                playVideo(Uri.parse(getPlayUri(position)));
            } else {
                binding.progressBar.setVisibility(View.GONE);
                Toast.makeText(activity, "your are on the First video", Toast.LENGTH_SHORT).show();

            }
        }
    }

    /**
     * Builds the stream address from a fixed host prefix plus "video/" and the item's url field.
     * An item url of "a.mp4" ends the address in "video/a.mp4".
     */
    String getPlayUri(int position) {
        return "https://media.example/" +
                "video/" + dataItems.get(position).getUrl();
    }

    /**
     * Chooses a MediaSource type from the uri's extension or scheme, or from overrideExtension
     * when one is given. Every call shown passes null, so the uri decides. A ".m3u8" path gives
     * HLS, ".mpd" gives DASH and ".mp4" falls to TYPE_OTHER.
     */
    private MediaSource buildMediaSource(Uri uri, @Nullable String overrideExtension) {

            MediaItem mediaItem = MediaItem.fromUri(uri);
            int type;
            // TextUtils.isEmpty treats both null and "" as no override.
            if (TextUtils.isEmpty(overrideExtension)) {
                type = Util.inferContentType(uri);
            } else {
                type = Util.inferContentType("." + overrideExtension);
            }
            switch (type) {
                case C.TYPE_DASH:
                    return new DashMediaSource.Factory(mediaDataSourceFactory).createMediaSource(mediaItem);
                case C.TYPE_HLS:
                    return new HlsMediaSource.Factory(mediaDataSourceFactory)
                            .setAllowChunklessPreparation(true)
                            .createMediaSource(mediaItem);
                // TYPE_OTHER covers plain files such as mp4, which are read progressively, with
                // the extractors chosen from the content.
                case C.TYPE_OTHER:
                    return new ProgressiveMediaSource.Factory(mediaDataSourceFactory, new DefaultExtractorsFactory())
                            .createMediaSource(mediaItem);
                // The RTSP source gets a fresh MediaItem and no data source factory, since it
                // opens its own connection.
                case C.TYPE_RTSP:
                    return new RtspMediaSource.Factory()
                            .createMediaSource(MediaItem.fromUri(uri));
                default:
                    throw new IllegalStateException("Unsupported type: " + type);
            }

    }

    /**
     * The dialog can't be dismissed by tapping outside or pressing back, so the user must either
     * retry or leave the screen.
     */
    public void errorDialog() {
        new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(getString(R.string.oops))
                .setCancelable(false)
                .setMessage(getString(R.string.faild_loadvideo))
                .setPositiveButton(getString(R.string.retry), (dialog, which) -> retryLoad())
                .setNegativeButton(getString(R.string.no), (dialog, which) -> finish()).show();
    }

    /**
     * Rebuilds the source for the current position and restarts playback, repeating playVideo's
     * steps without its log line.
     */
    public void retryLoad() {
        MediaSource mediaSource = buildMediaSource(Uri.parse(getPlayUri(position)), null);
        simpleExoPlayer.setMediaSource(mediaSource);
        simpleExoPlayer.prepare();
        // set auto play true
        simpleExoPlayer.setPlayWhenReady(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Returns a Dalvik-style user agent string built from the device build info.
     */
    private String getUserAgent() {
        // The result has the form "Dalvik/<vm version> (Linux; U; Android 13; M Build/B)" for
        // release "13", model "M" and build id "B". The default capacity of 64 only sizes the
        // buffer.
        StringBuilder customUserAgent = new StringBuilder(64);
        customUserAgent.append("Dalvik/")
                .append(System.getProperty("java.vm.version"))
                .append(" (Linux; U; Android ");

        String version =
                Build.VERSION.RELEASE;
        // An empty release string is replaced by "1.0", so the version slot is never blank.
        customUserAgent.append(version.length() > 0 ? version : "1.0");
        // The model is added only on release builds (codename "REL"). On other builds the
        // parenthesis holds just the Android version and build id.
        if ("REL".equals(Build.VERSION.CODENAME)) {
            String model = Build.MODEL;
            if (model.length() > 0) {
                customUserAgent.append("; ").append(model);
            }
        }
        String id = Build.ID;
        if (id.length() > 0) {
            customUserAgent.append(" Build/").append(id);
        }
        customUserAgent
                .append(")");
        return customUserAgent.toString();


    }

    /**
     * Switches the player between its framed layout and fullscreen, then flips the fullscreen flag
     * so the next call takes the other branch. Both branches ask for portrait orientation.
     */
    private void playerOrientation() {
        fullscreenButton = binding.exoPlayerView.findViewById(R.id.exo_fullscreen_icon);
        // Leaving fullscreen shows the system bars and action bar again and sets the player to a
        // fixed height.
        if (fullscreen) {
            fullscreenButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_fullscreen_open));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            if (getSupportActionBar() != null)
                getSupportActionBar().show();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.exoPlayerView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The height is 200dp converted to pixels. At a density of 2.0 the player is 400 px
            // tall.
            params.height = (int) (200 * getResources().getDisplayMetrics().density);
            binding.exoPlayerView.setLayoutParams(params);
            fullscreen = false;
        } else {
            // Entering fullscreen hides the status and navigation bars with sticky immersive mode
            // and lets the player fill its parent.
            fullscreenButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_fullscreen_close));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            if (getSupportActionBar() != null)
                getSupportActionBar().hide();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.exoPlayerView.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            binding.exoPlayerView.setLayoutParams(params);
            fullscreen = true;
        }

    }

    /**
     * Downloads the current video to external storage on a pool thread and reports progress to pb.
     * It records the saved path in the activity's path field, or null on failure. Parameters in
     * order are: URL string, title and file extension.
     */
    class DownloadFileFromURL extends AsyncTask<Object, String, String> {

        /**
         * The last percentage string shown. An update equal to it is skipped, so each distinct
         * percentage updates the dialog message once.
         */
        private String old = "-100";
        /**
         * Set to false by onCancelled and read inside the copy loop.
         */
        private boolean running = true;

        /**
         * Runs on the main thread before doInBackground, so the dialog is already showing when the
         * transfer starts.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pb.show();
            pb.setMessage("Downloading. ");
            Log.v("prepare Download", "ok");
        }

        /**
         * Returns true only for an existing directory. A regular file at that path counts as
         * absent.
         */
        public boolean dir_exists(String dir) {
            boolean ret = false;
            File file = new File(dir);
            if (file.exists() && file.isDirectory())
                ret = true;
            return ret;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            running = false;
        }

        /**
         * Background Task
         *
         * @param params url, title and format of the file to download
         */

        @Override
        protected String doInBackground(Object... params) {
            // Any exception in the steps below, such as a failed connection, a missing directory
            // or a write error, lands in the catch and leaves path null.
            try {
                URL url = new URL((String) params[0]);

                // Slashes are turned into underscores so the title can't add directory levels to
                // the file path. "A/B" becomes "A_B".
                String title = ((String) params[1]).replace("/", "_").replace("\\", "_");
                String format = (String) params[2];
                Log.e("doInBackground___", ": " + title + "___" + format);

                // The identity encoding asks for an uncompressed body, so the content length
                // matches the bytes read. The bytes themselves come from a second stream opened by
                // url.openStream.
                URLConnection connection = url.openConnection();
                connection.setRequestProperty("Accept-Encoding", "identity");
                connection.connect();
                // this will be useful so that you can show a tipical 0-100%
                // progress bar
                int lengthOfFile = connection.getContentLength();

                // download the file
                InputStream input = new BufferedInputStream(url.openStream(), 8192);

                // Default folder for the oldest levels: a folder named after the app at the root
                // of external storage.
                String path = Environment.getExternalStorageDirectory().toString() + "/" + getString(R.string.app_name) + "/";
                // From API 32 (S_V2) on, the file goes to the app's own Movies directory, on API 30
                // and 31 to the app's folder in the public Movies directory (the one created below),
                // rather than a folder under the external storage root.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S_V2) {
                    path = getExternalFilesDir(Environment.DIRECTORY_MOVIES).toString() + "/";
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/" + getString(R.string.app_name) + "/";
                }
                // The folder made here is the app-named folder in public Movies on API 30 and
                // above, or under the storage root below that. The mkdirs and mkdir results are
                // only logged. If the target folder is still missing, opening the output stream
                // throws and the task ends as a failure.
                if (!dir_exists(path)) {
                    File videoDirectory;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        videoDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/" + getString(R.string.app_name));
                    } else {
                        videoDirectory = new File(Environment.getExternalStorageDirectory() + "/" + getString(R.string.app_name));
                    }

                    // mkdirs creates missing parents too. The mkdir that follows returns false
                    // whenever the first call already made the folder.
                    boolean isCreate = videoDirectory.mkdirs();
                    if (isCreate) {
                        System.out.println("directory____created1");
                        Log.v("dir", "is created 1");
                    } else {
                        System.out.println("directory____not created1");
                        Log.v("dir", "not created 1");
                    }
                    isCreate = videoDirectory.mkdir();
                    if (isCreate) {
                        System.out.println("directory____created2");
                        Log.v("dir", "is created 2");
                    } else {
                        System.out.println("directory____not created2");
                        Log.v("dir", "not created 2");
                    }
                } else {
                    System.out.println("directory____exist else part");
                    Log.v("dir", "is exist");
                }

                // Spaces become underscores in the file name, so "Night Drive" with format "mp4"
                // is saved as "Night_Drive.mp4". A file that already exists is not downloaded
                // again, but the steps after this block still run for it.
                if (!new File(path + title.replace(" ", "_") + "." + format).exists()) {
                    Log.v("dir", "file is exist");
                    OutputStream output = new FileOutputStream(path + title.replace(" ", "_") + "." + format);

                    // Copies in 1 KB chunks. After 512000 of 1024000 bytes, the progress published
                    // is 512000 * 100 / 1024000 = 50.
                    byte[] data = new byte[1024];
                    long total = 0;

                    int count;
                    while ((count = input.read(data)) != -1) {
                        total += count;
                        // publishing the progress....
                        // After this onProgressUpdate will be called
                        publishProgress("" + (int) ((total * 100) / lengthOfFile));
                        // writing data to file
                        output.write(data, 0, count);
                        if (!running) {
                            Log.v("v", "not running");
                        }
                    }
                    // Flushing before close makes sure the last buffered chunk reaches the file
                    // before the media scanner is asked to read it.
                    output.flush();
                    output.close();
                    input.close();
                }


                // Asks the media scanner to index the file so gallery and player apps can find it.
                // The completion callback is empty.
                MediaScannerConnection.scanFile(
                        getApplicationContext(),
                        new String[]{
                                path + title.replace(" ", "_") + "." + format
                        },
                        null,
                        (path1, uri) -> {
                        }
                );

                // A second request to index the same file, sent as a media scanner broadcast with
                // a file uri.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                File file = new File(path + title.replace(" ", "_") + "." + format);
                intent.setData(Uri.fromFile(file));
                sendBroadcast(intent);

                // This is set only after the steps above succeed. Any exception clears it.
                VideoPlayActivity.this.path = path + title.replace(" ", "_") + "." + format;

            } catch (Exception e) {
                // Clearing the shared field makes onPostExecute report failure even if an earlier
                // download had set a path.
                VideoPlayActivity.this.path = null;
            }
            return null;
        }

        /**
         * Updating progress bar
         *
         * @param progress
         */
        protected void onProgressUpdate(String... progress) {
            // setting progress percentage
            try {
                // Runs on the main thread. Repeated values are dropped, so the dialog text changes
                // only when the whole-number percentage changes.
                if (!progress[0].equals(old)) {
                    old = progress[0];
                    Log.v("download", progress[0] + "%");
                    pb.setMessage("Downloading. " + progress[0]);
                }
            } catch (Exception ignored) {
            }


        }

        /**
         * After completing background task Dismiss the progress dialog
         */
        @Override
        protected void onPostExecute(String unused) {
            // dismiss the dialog after the file was downloaded
            pb.dismiss();

            // A null path means this download failed, so the failure is shown instead.
            if (path != null) {
                // The share flag is read when the task finishes, so it reflects the button pressed
                // last.
                if (share) {
                    share(path);
                } else {
                    Toast.makeText(activity, "Download Successfully", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
            }

        }

        /**
         * Turns the saved file into a content uri and opens the system chooser to send it as
         * video/mp4.
         */
        public void share(String downloadPath) {
            // The authority, package name plus ".provider", must match a FileProvider the app
            // declares, and the file must lie in one of its configured paths. Otherwise
            // getUriForFile throws.
            Uri uri = FileProvider.getUriForFile(activity, activity.getApplicationContext().getPackageName() + ".provider", new File(downloadPath));
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
            shareIntent.setType("video/mp4");
            // This flag lets the app chosen in the chooser read the content uri without holding
            // storage permission itself.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                startActivity(Intent.createChooser(shareIntent, "Share via"));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(activity, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
