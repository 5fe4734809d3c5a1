/*
 * Downloads images from URLs and either stores them, hands them to a share chooser or installs
 * them as the device wallpaper. The four public methods share one shape: show the progress dialog,
 * start a new thread for the network and file work, then post back with runOnUiThread to dismiss
 * the dialog and show a toast, snackbar or chooser. The save and share methods go through
 * download, which returns the written file or null, and the share methods wrap that file in a
 * content URI from imageIntent.
 */
package com.gartarel.allphonkmusic.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.gartarel.allphonkmusic.R;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Saves, shares and applies wallpapers and shares posts with their image. Each call downloads on
 * its own background thread and reports on the main thread, dismissing the given dialog.
 */
public class WallpaperHelper {

    private static final String TAG = "WallpaperHelper";
    /**
     * Gives storage paths, strings, the FileProvider and the wallpaper manager their context, and
     * runs the results on its main thread.
     */
    private final Activity activity;

    public WallpaperHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Saves the image to the public Pictures/<app_name>/ folder.
     */
    public void downloadWallpaper(ProgressDialog progressDialog, String fileName, String url) {
        // show() runs on the caller's thread before the worker starts, so these methods must be
        // called on the main thread.
        progressDialog.show();
        new Thread(() -> {
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    activity.getString(R.string.app_name));
            boolean saved = download(url, dir, fileName) != null;
            activity.runOnUiThread(() -> {
                progressDialog.dismiss();
                Toast.makeText(activity, saved ? R.string.msg_success_saved : R.string.snack_bar_error,
                        Toast.LENGTH_SHORT).show();
            });
        }).start();
    }

    /**
     * Downloads the image to the cache and opens the share chooser with it.
     */
    public void shareWallpaper(ProgressDialog progressDialog, String fileName, String url) {
        progressDialog.show();
        new Thread(() -> {
            // Sharing the same fileName again overwrites the cached file, because FileOutputStream
            // truncates an existing file.
            File file = download(url, activity.getCacheDir(), fileName);
            activity.runOnUiThread(() -> {
                progressDialog.dismiss();
                if (file != null) {
                    activity.startActivity(Intent.createChooser(imageIntent(file), "Share via"));
                } else {
                    Toast.makeText(activity, R.string.snack_bar_error, Toast.LENGTH_SHORT).show();
                }
            });
        }).start();
    }

    /**
     * Applies the image as wallpaper directly (the path used below API 24).
     */
    public void setWallpaper(View view, ProgressDialog progressDialog, String url) {
        progressDialog.show();
        new Thread(() -> {
            boolean applied;
            try (InputStream input = new URL(url).openStream()) {
                // decodeStream returns null for data it cannot decode; throwing IOException sends
                // that case down the same failure path as a network error.
                Bitmap bitmap = BitmapFactory.decodeStream(input);
                if (bitmap == null) {
                    throw new IOException("Not an image: " + url);
                }
                WallpaperManager.getInstance(activity).setBitmap(bitmap);
                applied = true;
            } catch (IOException e) {
                Log.e(TAG, "setWallpaper: " + e.getMessage());
                applied = false;
            }
            // applied is assigned in both try and catch, so it is not effectively final; the
            // lambda captures this copy instead.
            boolean result = applied;
            activity.runOnUiThread(() -> {
                progressDialog.dismiss();
                Snackbar.make(view, result ? R.string.msg_success_applied : R.string.snack_bar_failed,
                        Snackbar.LENGTH_SHORT).show();
            });
        }).start();
    }

    /**
     * Shares a post: its image (saved in the cache under the thumb's name), title and text.
     */
    public void sharePost(ProgressDialog progressDialog, String thumb, String imageUrl, String title, String text) {
        progressDialog.show();
        new Thread(() -> {
            File file = download(imageUrl, activity.getCacheDir(), thumb);
            activity.runOnUiThread(() -> {
                progressDialog.dismiss();
                if (file != null) {
                    Intent intent = imageIntent(file);
                    intent.putExtra(Intent.EXTRA_SUBJECT, title);
                    // For example, title "Night" and text "Drive" give "Night" and "Drive" on two
                    // lines, with "Night" also set as the subject.
                    intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + text);
                    activity.startActivity(Intent.createChooser(intent, "Share via"));
                } else {
                    Toast.makeText(activity, R.string.snack_bar_error, Toast.LENGTH_SHORT).show();
                }
            });
        }).start();
    }

    /**
     * An ACTION_SEND of the file through the app's FileProvider.
     */
    private Intent imageIntent(File file) {
        // getUriForFile throws IllegalArgumentException when the file lies outside the paths
        // configured for a provider with this authority.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the content URI without any storage permission of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /**
     * Writes the url's content to dir/fileName; returns the file, or null on failure.
     */
    private File download(String url, File dir, String fileName) {
        try {
            // Creates the folder and any missing parents; a folder that already exists is used as
            // it is.
            if (!dir.isDirectory() && !dir.mkdirs()) {
                throw new IOException("Cannot create " + dir);
            }
            File file = new File(dir, fileName);
            try (InputStream input = new URL(url).openStream();
                 OutputStream output = new FileOutputStream(file)) {
                // Copies in chunks of at most 8192 bytes until read returns -1 at the end of the
                // stream, so a 20,000-byte image takes at least three reads.
                byte[] data = new byte[8192];
                int count;
                while ((count = input.read(data)) != -1) {
                    output.write(data, 0, count);
                }
            }
            return file;
        } catch (IOException e) {
            Log.e(TAG, "download: " + e.getMessage());
            return null;
        }
    }
}
