/*
 * Shows a swipeable pager of wallpapers and lets the user save, share or apply the one on screen.
 * onCreate builds the list either from a single item passed in the intent or from the shared
 * Constant.list, and each page change recomputes wallpaperUrl, thumb and isGif for the visible
 * page, fetching the next server page through loadPost when the last item is reached. Each of the
 * three buttons first runs a Dexter permission check; save and share hand the name and URL to
 * WallpaperHelper, while apply runs loadFile, then dialogOptionSetWallpaper, which loads the image
 * with Glide into the bitmap field and starts SetWall to write it through WallpaperManager.
 * currentPosi, wallpaperUrl, isGif and bitmap are the state these steps share, so each must be set
 * before the step that reads it.
 */
package com.gartarel.allphonkmusic.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.snackbar.Snackbar;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.gartarel.allphonkmusic.R;
import com.gartarel.allphonkmusic.adapter.WallViewAdapter;
import com.gartarel.allphonkmusic.base.BaseActivity;
import com.gartarel.allphonkmusic.databinding.ActivityWallpaperDetailBinding;
import com.gartarel.allphonkmusic.model.PostResponse;
import com.gartarel.allphonkmusic.restApi.ApiClient;
import com.gartarel.allphonkmusic.restApi.ApiInterface;
import com.gartarel.allphonkmusic.util.Constant;
import com.gartarel.allphonkmusic.util.Method;
import com.gartarel.allphonkmusic.util.Pref;
import com.gartarel.allphonkmusic.util.WallpaperHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WallpaperDetailActivity extends BaseActivity {

    Activity activity;
    ActivityWallpaperDetailBinding binding;
    Pref pref;
    /**
     * Label of the option picked in the set-wallpaper dialog; it is compared against string
     * resources to choose the target screen.
     */
    private String single_choice_selected;
    /**
     * posi is the page to open first, taken from the intent and forced to 0 in the single-item
     * modes.
     */
    int id,posi;
    WallpaperManager wallpaperManager;
    ProgressDialog progressDialog;
    WallpaperHelper wallpaperHelper;
    /**
     * wallpaperUrl is what save, share and apply use; thumb is the file name it was built from.
     */
    String wallpaperUrl, thumb;
    /**
     * True when thumb contains ".gif"; loadFile then applies the ".jpg" variant instead.
     */
    boolean isGif;
    /**
     * Server page number sent with the next loadPost request; it advances only after a non-empty
     * batch arrives.
     */
    int page;
    WallViewAdapter adapter;
    /**
     * Replaced in list mode by Constant.list itself, so batches appended by loadPost also land in
     * that shared list.
     */
    List<PostResponse> list = new ArrayList<>();
    /**
     * Index of the visible page; the button handlers read list.get(currentPosi), so it must stay
     * within the list.
     */
    int currentPosi;
    /**
     * Decoded image handed from the Glide callback to SetWall, which writes it on a background
     * thread.
     */
    Bitmap bitmap = null;

    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWallpaperDetailBinding.inflate(getLayoutInflater(), null, false);
        setContentView(binding.getRoot());
        activity = WallpaperDetailActivity.this;
        Method.supportRTL(WallpaperDetailActivity.this);
        pref = new Pref(activity);
        progressDialog = new ProgressDialog(this);
        wallpaperHelper = new WallpaperHelper(activity);
        wallpaperManager = WallpaperManager.getInstance(activity);

        id = getIntent().getIntExtra("id",0);
        // Start page, default 0 when the extra is absent.
        posi = getIntent().getIntExtra("posi",0);

        // Starting server page for the next fetch, default 0.
        page = getIntent().getIntExtra("page",0);

        // With an "open" or a "main" extra, the pager shows one item built from the thumb and
        // title extras, with id 0 and start index 0; the two branches build the same item and
        // differ only in how the URL is formed later.
        if (getIntent().getStringExtra("open") != null){
            PostResponse postResponse = new PostResponse();
            postResponse.setThumb(getIntent().getStringExtra("thumb"));
            postResponse.setTitle(getIntent().getStringExtra("title"));
            postResponse.setId(0);
            posi = 0;
            list.add(postResponse);
        }else if (getIntent().getStringExtra("main") != null){
            PostResponse postResponse = new PostResponse();
            postResponse.setThumb(getIntent().getStringExtra("thumb"));
            postResponse.setTitle(getIntent().getStringExtra("title"));
            postResponse.setId(0);
            posi = 0;
            list.add(postResponse);
        }else{
            // Any other launch pages through the list already held in Constant.list, starting at
            // posi.
            list = Constant.list;
        }

        // Shared view-type flag set for this screen; onDestroy clears it again.
        Constant.WALLPAPER_VIEW_TYPES = "viewpager";
        adapter = new WallViewAdapter(WallpaperDetailActivity.this, list);
        binding.viewPager2.setAdapter(adapter);

        // Keeps every page alive off screen. An empty list gives 0, which ViewPager2 rejects with
        // an IllegalArgumentException; the catch lets onCreate continue.
        try {
            binding.viewPager2.setOffscreenPageLimit(list.size());
        }catch (Exception e){
            e.getMessage();
        }

        // Jumps straight to the start page without animation; currentPosi is seeded to match so
        // the buttons act on it.
        binding.viewPager2.setCurrentItem(posi, false);
        currentPosi = posi;

        // Registered after setCurrentItem, so the initial selection is not delivered here; the
        // block after this listener computes the URL for the first page instead.
        binding.viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);

            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // Only the last page, e.g. with 10 items only position 9 passes (9 > 8), also
                // requests the next batch; every page sets wallpaperUrl, thumb and isGif.
                if (position > list.size()-2) {
                    Log.e("onPageSelected___", "list_size: "+list.size());
                    loadPost(getIntent().getStringExtra("cat"));
                }
                // Updated before the URL lookup below, which indexes the list with currentPosi.
                currentPosi = position;

                // Recomputes the URL for the new page using the same three launch modes as the
                // initial block further down.
                if (getIntent().getStringExtra("open") != null){
                    wallpaperUrl = getIntent().getStringExtra("url");
                }else if(getIntent().getStringExtra("main") != null){
                    // Built from a fixed base URL plus the thumb extra, so every page in "main"
                    // mode resolves to the same file.
                    wallpaperUrl = "https://media.example/wallpaper/" + getIntent().getStringExtra("thumb");
                    thumb = getIntent().getStringExtra("thumb");
                    if (thumb.contains(".gif")) {
                        isGif = true;
                    } else {
                        isGif = false;
                    }

                }else {
                    // e.g. thumb "night.gif" gives the base URL plus "night.gif" and isGif true,
                    // since the match is on ".gif" anywhere in the name.
                    wallpaperUrl = "https://media.example/wallpaper/"+list.get(currentPosi).getThumb();
                    thumb = list.get(currentPosi).getThumb();
                    if (thumb.contains(".gif")) {
                        isGif = true;
                    } else {
                        isGif = false;
                    }

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);

            }
        });

        // Seeds wallpaperUrl, thumb and isGif for the start page. In "open" mode only the URL is
        // set, so thumb stays null and isGif stays false.
        if (getIntent().getStringExtra("open") != null){
            wallpaperUrl = getIntent().getStringExtra("url");
        }else if(getIntent().getStringExtra("main") != null){
            wallpaperUrl = "https://media.example/wallpaper/" + getIntent().getStringExtra("thumb");
            thumb = getIntent().getStringExtra("thumb");
            if (thumb.contains(".gif")) {
                isGif = true;
            } else {
                isGif = false;
            }

        }else {
            wallpaperUrl = "https://media.example/wallpaper/"+list.get(currentPosi).getThumb();
            thumb = list.get(currentPosi).getThumb();
            if (thumb.contains(".gif")) {
                isGif = true;
            } else {
                isGif = false;
            }

        }

        binding.btnSave.setOnClickListener(view -> {
            // Only exactly API 33 asks for READ_MEDIA_IMAGES; every other level, earlier or later,
            // asks for WRITE_EXTERNAL_STORAGE.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU){
                Dexter.withContext(WallpaperDetailActivity.this)
                        .withPermissions(Manifest.permission.READ_MEDIA_IMAGES)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                                // The saved file name is the visible item's thumb in lower case
                                // with spaces as underscores, e.g. "Dark Sky.JPG" becomes
                                // "dark_sky.jpg".
                                String name = list.get(currentPosi).getThumb().toLowerCase().replace(" ", "_");
                                wallpaperHelper.downloadWallpaper(progressDialog , name, wallpaperUrl);

                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                                Toast.makeText(activity, "Permission not Granted", Toast.LENGTH_SHORT).show();
                                // Shows a short notice, then continues so the system permission
                                // prompt still appears.
                                permissionToken.continuePermissionRequest();
                            }
                        }).check();
            }else {
                Dexter.withContext(WallpaperDetailActivity.this)
                        .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                                String name = list.get(currentPosi).getThumb().toLowerCase().replace(" ", "_");
                                wallpaperHelper.downloadWallpaper(progressDialog , name, wallpaperUrl);

                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                                Toast.makeText(activity, "Permission not Granted", Toast.LENGTH_SHORT).show();
                                permissionToken.continuePermissionRequest();
                            }
                        }).check();
            }

        });

        // Same permission split as save; on completion the visible item is shared under the same
        // derived name and current URL.
        binding.btnShare.setOnClickListener(view -> {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU){
                Dexter.withContext(WallpaperDetailActivity.this)
                        .withPermissions(Manifest.permission.READ_MEDIA_IMAGES)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                                String name = list.get(currentPosi).getThumb().toLowerCase().replace(" ", "_");
                                wallpaperHelper.shareWallpaper(progressDialog, name, wallpaperUrl);

                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                                Toast.makeText(activity, "Permission not Granted", Toast.LENGTH_SHORT).show();
                                permissionToken.continuePermissionRequest();
                            }
                        }).check();
            }else {
                Dexter.withContext(WallpaperDetailActivity.this)
                        .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                                String name = list.get(currentPosi).getThumb().toLowerCase().replace(" ", "_");
                                wallpaperHelper.shareWallpaper(progressDialog, name, wallpaperUrl);

                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                                Toast.makeText(activity, "Permission not Granted", Toast.LENGTH_SHORT).show();
                                permissionToken.continuePermissionRequest();
                            }
                        }).check();
            }

        });

        // Same permission split; on completion loadFile starts the apply flow for the current URL.
        binding.btnSetWallpaper.setOnClickListener(view -> {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU) {
                Dexter.withContext(WallpaperDetailActivity.this)
                        .withPermissions(Manifest.permission.READ_MEDIA_IMAGES)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                                loadFile(progressDialog, view);

                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                                Toast.makeText(activity, "Permission not Granted", Toast.LENGTH_SHORT).show();
                                permissionToken.continuePermissionRequest();
                            }
                        }).check();
            } else {
                Dexter.withContext(WallpaperDetailActivity.this)
                        .withPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                                loadFile(progressDialog, view);

                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                                Toast.makeText(activity, "Permission not Granted", Toast.LENGTH_SHORT).show();
                                permissionToken.continuePermissionRequest();
                            }
                        }).check();
            }

        });

    }

    /**
     * Fetches the next batch of image posts for the category, using page and the "FeedType" extra.
     * On a successful non-empty reply the items are appended and the adapter refreshed, so the
     * pager grows in place and the user can keep swiping.
     */
    void loadPost(String cat_id){
        ApiInterface apiInterface;
        apiInterface = ApiClient.createAPI().create(ApiInterface.class);
        Call<List<PostResponse>> call = apiInterface.getPostCat(cat_id,"image", page , getIntent().getStringExtra("FeedType"));
        call.enqueue(new Callback<List<PostResponse>>() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onResponse(Call<List<PostResponse>> call, Response<List<PostResponse>> response) {
                // isSuccessful is checked first, so body() is read only on success; a successful
                // empty reply is treated as the end of the feed.
                if (response.isSuccessful() && response.body().size() != 0) {
                    for (int i = 0; i<response.body().size(); i++){
                        list.add(response.body().get(i));
                    }

                    // Advances only after data arrived, so an empty or failed reply leaves page
                    // unchanged and the same page is requested again on the next last-item
                    // selection.
                    page++;
                    adapter.notifyDataSetChanged();

                } else {
                    Toast.makeText(WallpaperDetailActivity.this, getString(R.string.no_more_wallpaper), Toast.LENGTH_SHORT).show();
                }

            }

            // A network failure changes no state and shows nothing.
            @Override
            public void onFailure(Call<List<PostResponse>> call, Throwable t) {
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Clears the shared flag set in onCreate before the activity goes away.
        Constant.WALLPAPER_VIEW_TYPES = "";
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Opened from outside the app's normal flow, back goes to SplashActivity and this
        // activity is finished.
        if (getIntent().getStringExtra("open") != null) {
            Intent intent = new Intent(activity, SplashActivity.class);
            startActivity(intent);
            finish();

        } else {
            super.onBackPressed();

        }

    }

    /**
     * Starts applying the current wallpaper. The progress dialog shown here stays up behind the
     * choice dialog until OK re-labels it or Cancel dismisses it.
     */
    private void loadFile(ProgressDialog progressDialog, View view) {
        progressDialog.setMessage(getString(R.string.msg_loading_wallpaper));
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Zero offset steps, so the launcher has no scroll positions across the image.
        wallpaperManager.setWallpaperOffsetSteps(0, 0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Animated wallpapers are applied from their still ".jpg" variant
            if (isGif && !wallpaperUrl.endsWith(".jpg")) {
                // The field keeps the suffix, so the endsWith check stops a second tap giving
                // "x.gif.jpg.jpg"; changing page rebuilds the URL without it.
                wallpaperUrl = wallpaperUrl + ".jpg";
            }
            dialogOptionSetWallpaper(view);
        } else {
            // Below API 24 there is no home or lock choice, so the helper sets the wallpaper
            // directly from the URL.
            wallpaperHelper.setWallpaper(view, progressDialog,wallpaperUrl);
        }
    }

    /**
     * Asks which screen to apply to, then loads the image and hands it to SetWall. The chosen
     * label is mapped to the keys "home_screen", "lock_screen" and "both", which must match the
     * cases in SetWall.doInBackground.
     */
    public void dialogOptionSetWallpaper(View view) {
        String[] choice_option = getResources().getStringArray(R.array.dialog_set_wallpaper);
        // Defaults to the first option, matching the pre-checked index 0, so pressing OK without
        // touching the list still yields a choice.
        single_choice_selected = choice_option[0];
        new AlertDialog.Builder(activity)
                .setTitle(R.string.dialog_set_title)
                .setSingleChoiceItems(choice_option, 0, (dialogInterface, which) -> single_choice_selected = choice_option[which])
                .setPositiveButton(R.string.dialog_option_ok, (dialogInterface, i) -> {

                    // Reuses the progress dialog left open by loadFile, now with a new message.
                    progressDialog.setMessage(getString(R.string.msg_preparing_wallpaper));
                    progressDialog.setCancelable(false);
                    progressDialog.show();

                    try {
                        // Waits 2500 ms on the main thread before starting the Glide load into a
                        // CustomTarget that receives the decoded Drawable.
                        new Handler(Looper.getMainLooper()).postDelayed(() -> Glide.with(WallpaperDetailActivity.this)
                                .load(wallpaperUrl)
                                .into(new CustomTarget<Drawable>() {
                                    @Override
                                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                        // The loaded Drawable is cast to BitmapDrawable and kept
                                        // in the field that SetWall reads in doInBackground.
                                        bitmap = ((BitmapDrawable) resource).getBitmap();
                                        progressDialog.setMessage(getString(R.string.msg_apply_wallpaper));
                                        // The label is matched against the three option strings;
                                        // each match starts a new SetWall with its screen key.
                                        if (single_choice_selected.equals(getResources().getString(R.string.set_home_screen))) {
                                            try {
                                                new SetWall().execute("home_screen");
                                            } catch (Exception e) {
                                                progressDialog.dismiss();
                                            }
                                        } else if (single_choice_selected.equals(getResources().getString(R.string.set_lock_screen))) {
                                            try {
                                                new SetWall().execute("lock_screen");
                                            } catch (Exception e) {
                                                progressDialog.dismiss();
                                            }
                                        } else if (single_choice_selected.equals(getResources().getString(R.string.set_both))) {
                                            try {
                                                new SetWall().execute("both");
                                            } catch (Exception e) {
                                                progressDialog.dismiss();
                                            }
                                        }

                                    }
                                    @Override
                                    public void onLoadFailed(Drawable errorDrawable) {
                                        super.onLoadFailed(errorDrawable);
                                        Snackbar.make(view, getString(R.string.snack_bar_failed), Snackbar.LENGTH_SHORT).show();
                                        progressDialog.dismiss();
                                    }

                                    // Fires when Glide releases the target, so the dialog is not
                                    // left showing.
                                    @Override
                                    public void onLoadCleared(@Nullable Drawable placeholder) {
                                        progressDialog.dismiss();
                                    }
                                }), 2500);
                    } catch (Exception ignored) {
                    }
                })
                .setNegativeButton(R.string.dialog_option_cancel, (dialogInterface, i) -> progressDialog.dismiss())
                .setCancelable(false)
                .show();
    }

    /**
     * Writes the bitmap field to the wallpaper off the main thread and reports back with the
     * string "1" for success or "0" for failure.
     */
    @SuppressLint("StaticFieldLeak")
    private class SetWall extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            // The dialog is usually already visible from the choice step; showing it again keeps
            // it up for the write.
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... screens) {
            try {
                // Resets offset steps again before writing, as loadFile does.
                wallpaperManager.setWallpaperOffsetSteps(0, 0);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    switch (screens[0]) {
                        case "home_screen":
                            // A null crop hint applies the whole bitmap; the true flag allows the
                            // wallpaper to be backed up.
                            wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
                            break;
                        case "lock_screen":
                            wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
                            break;
                        // Home and lock are written by two separate calls, so a failure on the
                        // second leaves the home screen already changed and returns "0".
                        case "both":
                            wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM);
                            wallpaperManager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
                            break;
                    }
                } else {
                    // Below API 24 setBitmap has no screen flags and sets the system wallpaper
                    // only.
                    wallpaperManager.setBitmap(bitmap);
                }
                return "1";
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("WALLPAPER_ERROR___", "doInBackground: "+e.getMessage());
                return "0";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            // On success the activity finishes after the toast; on failure it stays open so the
            // user can try again.
            if (result.equals("1")) {
                Toast.makeText(activity, getString(R.string.msg_success_applied), Toast.LENGTH_SHORT).show();
                finish();

            } else {
                Toast.makeText(activity, "Error ", Toast.LENGTH_SHORT).show();

            }

            // Dismissed on both paths after the result is shown.
            progressDialog.dismiss();
            super.onPostExecute(result);
        }
    }

}
