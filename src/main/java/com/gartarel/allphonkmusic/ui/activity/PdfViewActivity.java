/*
 * Reads a url and list position from the intent, fetches the PDF on a worker thread and renders it
 * in pdfView on the main thread. The steps share two fields: loadPdf sets url and clears pdfFile
 * before each fetch, the viewer's load callback sets pdfFile, and download copies whatever pdfFile
 * holds. openPdf walks Constant.list from posi and reuses loadPdf, so every PDF goes through the
 * same fetch path.
 */
package com.gartarel.allphonkmusic.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.gartarel.allphonkmusic.R;
import com.gartarel.allphonkmusic.base.BaseActivity;
import com.gartarel.allphonkmusic.databinding.ActivityPdfViewBinding;
import com.gartarel.allphonkmusic.model.PostResponse;
import com.gartarel.allphonkmusic.restApi.WebApi;
import com.gartarel.allphonkmusic.util.Constant;
import com.gartarel.allphonkmusic.util.Method;
import com.gartarel.allphonkmusic.util.Pref;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.List;

/**
 * Shows the PDF of the post at "posi" in Constant.list. It pages within the document, moves to the
 * previous or next pdf post of the list, and copies the fetched file to Downloads.
 */
public class PdfViewActivity extends BaseActivity {

    private static final String TAG = "PdfViewActivity";
    ActivityPdfViewBinding binding;
    Activity activity;
    Pref pref;
    List<PostResponse> list;
    int posi;
    /**
     * The url being shown; a fetch that finishes after another PDF was asked for is dropped.
     */
    String url;
    /**
     * The fetched file of the shown PDF, set once it has loaded.
     */
    File pdfFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPdfViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        activity = this;
        Method.supportRTL(activity);
        pref = new Pref(activity);
        list = Constant.list;
        // Defaults to 0 when the extra is absent. The first PDF comes from the "url" extra, not
        // from list.get(posi), and openPdf searches from this index, so the two extras must name
        // the same post.
        posi = getIntent().getIntExtra("posi", 0);

        setSupportActionBar(binding.lytTool.toolbar);
        getSupportActionBar().setTitle(getIntent().getStringExtra("title"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Method.loadBanner(activity, binding.ad.BANNER, pref.getbannerType(), pref.getbanner(), binding.ad.bannerAdView);

        binding.nextPage.setOnClickListener(view -> nextPage());
        binding.prevPage.setOnClickListener(view -> prevPage());
        binding.next.setOnClickListener(view -> openPdf(true));
        binding.prev.setOnClickListener(view -> openPdf(false));
        binding.download.setOnClickListener(view -> download());

        loadPdf(getIntent().getStringExtra("url"));
    }

    /**
     * Fetches WebApi.Api.PDF + pdfUrl into the cache on a background thread, then shows it.
     */
    private void loadPdf(String pdfUrl) {
        url = pdfUrl;
        // Cleared before the fetch, so a download tapped meanwhile reports an error instead of
        // saving the previous document.
        pdfFile = null;
        new Thread(() -> {
            // Named by the last path segment, so "docs/a.pdf" is cached as a.pdf and replaces any
            // earlier cached file of that name.
            File file = new File(getCacheDir(), new File(pdfUrl).getName());
            boolean fetched;
            // The url is appended to WebApi.Api.PDF as is, with no separator added, so it must be
            // relative to that prefix.
            try (InputStream input = new URL(WebApi.Api.PDF + pdfUrl).openStream()) {
                copy(input, file);
                fetched = true;
            } catch (IOException e) {
                Log.e(TAG, "loadPdf: " + e.getMessage());
                fetched = false;
            }
            // fetched is assigned in both try and catch, so it is not effectively final and the
            // lambda reads this copy.
            boolean ok = fetched;
            runOnUiThread(() -> {
                // If next is tapped twice quickly, the first fetch finishes after url has changed
                // and its result is discarded.
                if (!pdfUrl.equals(url)) {
                    return;
                }
                if (ok) {
                    showPdf(file);
                } else {
                    Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                }
            });
        }).start();
    }

    private void showPdf(File file) {
        // pdfFile is set only in onLoad, so a file that fails to render leaves it null and
        // download keeps failing.
        binding.pdfView.fromFile(file)
                .defaultPage(0)
                .enableSwipe(true)
                .onLoad(nbPages -> pdfFile = file)
                .onError(t -> Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show())
                .load();
    }

    private void nextPage() {
        int page = binding.pdfView.getCurrentPage();
        // Pages are indexed from 0: with 5 pages, pages 0 to 3 advance and page 4 shows the end
        // toast; a page count of 0 shows no toast.
        if (page < binding.pdfView.getPageCount() - 1) {
            binding.pdfView.jumpTo(page + 1);
        } else if (binding.pdfView.getPageCount() > 0) {
            Toast.makeText(activity, R.string.on_end_page, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On the first page it stays where it is.
     */
    private void prevPage() {
        if (binding.pdfView.getCurrentPage() > 0) {
            binding.pdfView.jumpTo(binding.pdfView.getCurrentPage() - 1);
        }
    }

    /**
     * Moves to the next or previous pdf post of the list, skipping other posts and ad rows.
     */
    private void openPdf(boolean isNext) {
        int step = isNext ? 1 : -1;
        // Example: from posi 3 with types pdf, video, null (an ad row), pdf, video, pdf, next
        // steps to 4, skips it and stops at 5. posi changes only on a match, so a failed search
        // keeps the current position.
        for (int i = posi + step; i >= 0 && i < list.size(); i += step) {
            // The constant comes first so ad rows, whose type is null, simply fail the test.
            if ("pdf".equals(list.get(i).getType())) {
                posi = i;
                getSupportActionBar().setTitle(list.get(i).getTitle());
                loadPdf(list.get(i).getUrl());
                return;
            }
        }
        Toast.makeText(activity, isNext ? R.string.on_end_pdf : R.string.on_first_pdf, Toast.LENGTH_SHORT).show();
    }

    /**
     * Copies the fetched file to the public Downloads/<app_name>/ folder.
     */
    private void download() {
        // Read once on the main thread, so the worker copies the file shown at the tap even if
        // another PDF starts loading.
        File source = pdfFile;
        if (source == null) {
            Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
            return;
        }
        new Thread(() -> {
            File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS),
                    getString(R.string.app_name));
            // Keeps the cache file's name, overwriting any file of that name already in the
            // folder.
            File target = new File(dir, source.getName());
            boolean saved;
            try (InputStream input = new FileInputStream(source)) {
                // Inside the try, so a folder that cannot be created gets the same error toast as
                // a failed copy.
                if (!dir.isDirectory() && !dir.mkdirs()) {
                    throw new IOException("Cannot create " + dir);
                }
                copy(input, target);
                saved = true;
            } catch (IOException e) {
                Log.e(TAG, "download: " + e.getMessage());
                saved = false;
            }
            boolean ok = saved;
            runOnUiThread(() -> {
                if (ok) {
                    Toast.makeText(activity, "Saved to " + target.getPath(), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                }
            });
        }).start();
    }

    /**
     * Writes the whole stream in 8 KB chunks, replacing any existing file; it closes only the
     * output, and the caller closes the input.
     */
    private static void copy(InputStream input, File file) throws IOException {
        try (OutputStream output = new FileOutputStream(file)) {
            byte[] data = new byte[8192];
            int count;
            // read returns -1 at end of stream and may fill less than the buffer, so only count
            // bytes are written.
            while ((count = input.read(data)) != -1) {
                output.write(data, 0, count);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
