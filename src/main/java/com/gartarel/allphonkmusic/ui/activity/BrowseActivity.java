/*
 * Shows either a web page or an inline HTML string in a WebView under a toolbar titled from the
 * intent's "title" extra. The "type" extra picks the mode: "html" renders the "desc" extra, and
 * any other value loads the "url" extra; the same check hides the share item in the menu. A
 * progress dialog opened at start is closed by the chrome client once loading reaches 100. Back
 * steps through the WebView's history before leaving the screen, and onDestroy releases the dialog
 * and the WebView.
 */
package com.gartarel.allphonkmusic.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.gartarel.allphonkmusic.R;
import com.gartarel.allphonkmusic.base.BaseActivity;
import com.gartarel.allphonkmusic.databinding.ActivityBrowseBinding;
import com.gartarel.allphonkmusic.util.Method;
import com.gartarel.allphonkmusic.util.Pref;

public class BrowseActivity extends BaseActivity {

    ActivityBrowseBinding binding;
    ProgressDialog progressDialog;
    String url,title;
    Activity activity;
    Pref pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=ActivityBrowseBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        activity=BrowseActivity.this;
        pref =new Pref(this);
        Method.supportRTL(activity);

        // load banner
        Method.loadBanner(activity, binding.layoutToolBelow.ad.BANNER, pref.getbannerType(), pref.getbanner(), binding.layoutToolBelow.ad.bannerAdView);

        // url is used both for loading, when type is not html, and for the share text.
        url=getIntent().getStringExtra("url");
        title=getIntent().getStringExtra("title");

        progressDialog=new ProgressDialog(BrowseActivity.this);
        progressDialog.setMessage("Loading.....");
        progressDialog.setCancelable(false);
        // The dialog cannot be cancelled, so it stays until a page reports progress 100 or the
        // screen is destroyed.
        progressDialog.show();

        binding.layoutTool.toolbar.setTitle(title);
        setSupportActionBar(binding.layoutTool.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // A plain WebViewClient keeps links that are followed inside this WebView instead of
        // handing them to another app.
        binding.webview.setWebViewClient(new WebViewClient());
        binding.webview.setBackgroundColor(Color.WHITE);
        binding.webview.getSettings().setDefaultTextEncodingName("UTF-8");
        binding.webview.setFocusableInTouchMode(true);
        binding.webview.setFocusable(true);
        binding.webview.setOnLongClickListener(v -> false);
        binding.webview.setLongClickable(false);

        // equals is called on the extra itself, so the launching intent must supply "type"; with
        // "html" the url extra is never loaded.
        if(getIntent().getStringExtra("type").equals("html")){
            String desc = getIntent().getStringExtra("desc");
            // With a null base URL the HTML string is rendered on its own as UTF-8 text/html, and
            // relative links in it have no site to resolve against.
            binding.webview.loadDataWithBaseURL(null, desc, "text/html", "UTF-8", null);
        }else{
            binding.webview.loadUrl(url);
        }

        // Enables pinch zoom, the on-screen zoom controls and JavaScript for whatever the WebView
        // shows.
        WebSettings settings = binding.webview.getSettings();
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(true);
        settings.setJavaScriptEnabled(true);

        binding.webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Runs on every progress step: the dialog is shown again on each update and
                // cancelled once newProgress reaches 100, so updates of 10, 60 and 100 leave it
                // closed after the last one.
                progressDialog.show();
                if(newProgress==100){
                    if (progressDialog.isShowing())
                        progressDialog.cancel();
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.web_menu, menu);
        // Inline HTML has no URL to share, so the share item is hidden in that mode.
        if(getIntent().getStringExtra("type").equals("html")){
            MenuItem item = menu.findItem(R.id.share);
            item.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            case R.id.share:
                Intent intentShare=new Intent(Intent.ACTION_SEND);
                intentShare.setType("text/plain");
                // The share text is the title, a blank line, the url, a blank line, the share_text
                // string, and then the app's store link on its own line.
                String shareBody= title + "\n\n";
                shareBody = shareBody + url + "\n\n";
                shareBody = shareBody + getResources().getString(R.string.share_text);
                shareBody = shareBody + "\nhttps://play.google.com/store/apps/details?id=com.gartarel.allphonkmusic";
                intentShare.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(intentShare, "Share Image"));
                break;

            // The toolbar up arrow goes through onBackPressed, so it steps back through WebView
            // history before closing the screen.
            case android.R.id.home:
                if(item.getItemId()==R.id.refresh){
                    binding.webview.reload();
                }else{
                    onBackPressed();
                }
                break;
            case R.id.refresh:
                binding.webview.reload();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity ends so it is not left attached to a
        // finished window, and then the WebView is destroyed to free its resources.
        progressDialog.dismiss();
        binding.webview.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back first moves through the pages visited inside the WebView; only when there is no
        // history does it stop any load and let the activity close.
        if (binding.webview.canGoBack()) {
            binding.webview.goBack();
        } else {
            binding.webview.stopLoading();
            super.onBackPressed();
        }
    }
}
