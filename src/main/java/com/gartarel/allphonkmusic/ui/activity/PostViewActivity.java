/*
 * Shows one post: a title, a thumbnail loaded with Glide, and the HTML body from the "desc" extra
 * rendered in a WebView. Links tapped in the WebView are handled by MyWebViewClient. The share
 * menu entry needs write storage permission, then passes the image URL, title and plain-text body
 * to WallpaperHelper.sharePost. The "open" extra changes two things: the thumbnail extra is used
 * as a full URL, and back navigation restarts at SplashActivity.
 */
package com.gartarel.allphonkmusic.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.bumptech.glide.Glide;
import com.gartarel.allphonkmusic.R;
import com.gartarel.allphonkmusic.base.BaseActivity;
import com.gartarel.allphonkmusic.databinding.ActivityPostViewBinding;
import com.gartarel.allphonkmusic.util.Method;
import com.gartarel.allphonkmusic.util.Pref;
import com.gartarel.allphonkmusic.util.WallpaperHelper;

public class PostViewActivity extends BaseActivity {

    ActivityPostViewBinding binding;
    Activity activity;
    Pref pref;
    /**
     * Resolved thumbnail URL, used for both the Glide load and sharing.
     */
    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityPostViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        activity = this;
        Method.supportRTL(this);
        pref = new Pref(activity);

        setSupportActionBar(binding.lytTool.toolbar);
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.title.setText(getIntent().getStringExtra("title"));
        Method.loadBanner(activity, binding.layoutToolBelow.ad.BANNER, pref.getbannerType(), pref.getbanner(),
                binding.layoutToolBelow.ad.bannerAdView);

        // With "open" set, "thumb" is already a full URL; otherwise it is a file name appended to
        // a fixed image base path.
        if (getIntent().getStringExtra("open") != null) {
            url = getIntent().getStringExtra("thumb");
        } else {
            url = "https://phonk-music.example/images/" + getIntent().getStringExtra("thumb");
        }
        Glide.with(activity).load(url).placeholder(R.drawable.image_placeholder).into(binding.thumb);

        // Wraps the description in a page whose styles scale images and figures to the view width
        // and stretch iframes to full width.
        String html = "<html><head>"
                + "<style>img{max-width:100%;height:auto;} " +
                "figure{max-width:100%;height:auto;} iframe{width:100%;}" +
                "</style> " +
                "<style type=\"text/css\">body{color: #000000;} a{color:#1e88e5; }</style>" +
                "</head>"
                + "<body>"
                + getIntent().getStringExtra("desc")
                + "</body></html>";

        binding.webvew.setBackgroundColor(Color.WHITE);
        binding.webvew.getSettings().setDefaultTextEncodingName("UTF-8");
        binding.webvew.setFocusableInTouchMode(false);
        binding.webvew.setFocusable(false);
        // Returning false plus disabling long-click turns off the WebView's long-press behaviour.
        binding.webvew.setOnLongClickListener(v -> false);
        binding.webvew.setLongClickable(false);
        binding.webvew.setWebViewClient(new MyWebViewClient());
        WebSettings settings = binding.webvew.getSettings();
        settings.setDefaultFontSize(16);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setJavaScriptEnabled(true);
        // A null base URL loads the generated page with no origin, so relative links in the
        // description have nothing to resolve against.
        binding.webvew.loadDataWithBaseURL(null, html, "text/html", "utf-8", "");

    }

    /**
     * Returns true only if WRITE_EXTERNAL_STORAGE is already granted. Otherwise it starts a
     * permission request with code 1 and returns false at once, before the user answers.
     */
    public Boolean verifyPermissions() {
        int permissionExternalMemory = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permissionExternalMemory != PackageManager.PERMISSION_GRANTED) {
            String[] STORAGE_PERMISSIONS = {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
            };
            ActivityCompat.requestPermissions(this, STORAGE_PERMISSIONS, 1);
            return false;
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.share_menu, menu);
        MenuItem item = menu.findItem(R.id.share);
        // The share entry is hidden when the preference disables post sharing.
        if (!pref.isPostShare()) {
            item.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.share:
                if (!verifyPermissions()) {
                    Toast.makeText(activity, "Permission not Granted", Toast.LENGTH_SHORT).show();
                } else {

                    // Html.fromHtml strips the description's markup so plain text can be shared.
                    String fromHtml = String.valueOf(Html.fromHtml(getIntent().getStringExtra("desc")));
                    Log.e("onOptionsItemSelected__", ": " + fromHtml.replaceAll("[\\\r\\\n]+", ""));
// The last path segment of the image URL is passed as a name: a URL ending in "/abc.jpg" gives
// "abc.jpg".
new WallpaperHelper(activity).sharePost(new ProgressDialog(activity),Uri.parse(url).getLastPathSegment(),url,getIntent().getStringExtra("title"),fromHtml);
                }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // With "open" set, back starts SplashActivity and finishes this screen instead of normal
        // back navigation.
        if (getIntent().getStringExtra("open") != null) {
            startActivity(new Intent(activity, SplashActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    private class MyWebViewClient extends WebViewClient {
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links starting with "http" open in an external viewer via ACTION_VIEW; any other URL
            // is loaded in this WebView. True is returned in both cases.
            if (url != null && url.startsWith("http")) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            } else {
                view.loadUrl(url);
                return true;
            }
        }
    }


}
