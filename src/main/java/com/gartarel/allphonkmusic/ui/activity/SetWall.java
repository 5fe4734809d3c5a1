/*
 * Sets a bitmap as the device wallpaper on a background thread, showing a non-cancellable progress
 * dialog until the work ends. The first execute argument selects the target: "home_screen",
 * "lock_screen" or "both".
 */
package com.gartarel.allphonkmusic.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.gartarel.allphonkmusic.R;

public class SetWall extends AsyncTask<String, String, String> {

    Activity activity;
    ProgressDialog progressDialog;
    Bitmap bitmap;

    public SetWall(Activity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    protected void onPreExecute() {
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.msg_preparing_wallpaper));
        progressDialog.setCancelable(false);
        progressDialog.show();
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... args) {
        try {
            WallpaperManager wallpaperManager = WallpaperManager.getInstance(activity);
            wallpaperManager.setWallpaperOffsetSteps(0, 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                switch (args[0]) {
                    case "home_screen":
                        // A null crop hint uses the whole bitmap, and true allows the wallpaper to
                        // be backed up.
                        wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
                        break;

                    case "lock_screen":
                        wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
                        break;

                    case "both":
                        // "both" takes two separate calls, one per flag.
                        wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
                        wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
                        break;
                }
            } else {
                wallpaperManager.setBitmap(bitmap);
            }

            return "1";
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("WALLPAPER_ERROR___", "doInBackground: " + e.getMessage());
            return "0";
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // The dialog is dismissed whatever the result; the "1" or "0" string is not acted on here.
        progressDialog.dismiss();
        super.onPostExecute(result);
    }

}
