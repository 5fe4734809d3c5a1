/*
 * Exercises the post viewer, in-app browser, PDF viewer and favourites under Robolectric by
 * clicking through the same screens a reader would. Most tests start on the home or a category
 * list, wait for a row with row, click it through open, and launch the intent that the click
 * recorded. They then check what the new activity loaded, toasted or shared. The menu helper
 * drives toolbar items, and shared unwraps the chooser to reach the inner send intent. The
 * favourite tests also query DatabaseHandler directly, so a like on screen is checked against what
 * was stored.
 */
package com.gartarel.allphonkmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import com.bumptech.glide.request.Request;
import com.gartarel.allphonkmusic.model.PostResponse;
import com.gartarel.allphonkmusic.ui.activity.BrowseActivity;
import com.gartarel.allphonkmusic.ui.activity.FavouriteActivity;
import com.gartarel.allphonkmusic.ui.activity.MainActivity;
import com.gartarel.allphonkmusic.ui.activity.PostViewActivity;
import com.gartarel.allphonkmusic.ui.activity.SplashActivity;
import com.gartarel.allphonkmusic.util.DatabaseHandler;
import com.github.barteksc.pdfviewer.PDFView;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonElement;
import com.like.LikeButton;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;
import standin.StandInServer;

/** Post view, in-app browser, PDF viewer, favourites. */
public class ReadingTest extends AppTestBase {
    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Waits for row pos of the list and returns its holder. */
    private static RecyclerView.ViewHolder row(Activity a, int list, int pos) {
        RecyclerView rv = a.findViewById(list);
        // findViewHolderForAdapterPosition returns null until the list has laid out and bound that
        // position, so the lookup is polled rather than done once.
        waitFor("row " + pos, () -> rv.findViewHolderForAdapterPosition(pos) != null);
        // Looked up again because the polling lambda only answers yes or no; once the wait has
        // passed, this call finds the same bound holder.
        return rv.findViewHolderForAdapterPosition(pos);
    }

    /** Clicks view id of row pos (the row itself for 0) and opens the screen the app starts. */
    private static <T extends Activity> T open(Activity a, int list, int pos, int id) throws Exception {
        // An id of 0 means the whole row is clicked rather than a child view.
        View row = row(a, list, pos).itemView;
        (id == 0 ? row : row.findViewById(id)).performClick();
        // Under Robolectric a click only records the started intent, so the next activity has to
        // be launched here from that intent.
        return launch(nextStarted());
    }

    private static Toolbar toolbar(Activity a) {
        // The short pause lets pending main-looper work run before the toolbar and its menu are
        // read.
        settle(200);
        return a.findViewById(R.id.toolbar);
    }

    private static void menu(Activity a, int item) {
        // Flags 0 make this behave like a tap on the item, so the activity's own item handling
        // runs.
        toolbar(a).getMenu().performIdentifierAction(item, 0);
    }

    /** The state the like button keeps and shows. */
    private static boolean liked(LikeButton button) {
        // Reads the private field by name, so the check follows the button's stored state;
        // renaming the field in the library would make getField fail.
        return ReflectionHelpers.getField(button, "liked");
    }

    private static String toast() {
        // Only the latest toast is returned, so a test that expects a fresh message after an older
        // one calls ShadowToast.reset first.
        return ShadowToast.getTextOfLatestToast();
    }

    private static String title(Activity a) {
        // String.valueOf turns a null title into "null" instead of throwing, so a missing title
        // fails the equality check rather than crashing.
        return String.valueOf(((AppCompatActivity) a).getSupportActionBar().getTitle());
    }

    private static Intent shared() {
        Intent chooser = nextStarted();
        // Sharing goes through a system chooser, and the real send intent travels inside it as
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static Path media(String file) {
        // Resolves a path inside the served media folder, so byte sizes of downloaded or cached
        // copies can be compared with the source file.
        return StandInServer.defaultMediaDir().resolve(file);
    }

    @Test
    public void postViewShowsPostAndSharesItWithItsImage() throws Exception {
        PostViewActivity post = open(home(), R.id.rvpost, 0, R.id.postLayout);
        assertEquals("Lyric post 1", ((TextView) post.findViewById(R.id.title)).getText().toString());
        View thumb = post.findViewById(R.id.thumb);
        // Glide keeps its request as a tag on the target view, and the request's toString includes
        // "model=<url>,", which is what identifies the loaded thumbnail.
        Request image = (Request) thumb.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        assertTrue(image.toString().contains("model=https://phonk-music.example/images/thumb_green.png,"));
        // The share further down runs only after this image request has completed.
        waitFor("the thumbnail", image::isComplete);
        WebView web = post.findViewById(R.id.webvew);
        // The post body is rendered through loadDataWithBaseURL and wrapped in a body element, not
        // loaded as a URL.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<body><p>Cowbell <b>lyric 1</b>"));
        assertTrue(toolbar(post).getMenu().findItem(R.id.share).isVisible());

        menu(post, R.id.share);
        // Without WRITE_EXTERNAL_STORAGE the first share only toasts and asks for the permission.
        assertEquals("Permission not Granted", toast());
        // Robolectric records the permission request as a started intent whose names extra lists
        // the requested permissions.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, nextStarted().getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")[0]);
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        menu(post, R.id.share);
        Intent send = shared();
        assertEquals("image/*", send.getType());
        assertEquals("Lyric post 1", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Lyric post 1\nCowbell lyric 1 for the night drive."));
        // After the grant, the image is shared as a content URI under the app's provider authority
        // and the cache path.
        assertEquals(Uri.parse("content://com.gartarel.allphonkmusic.provider/cache/thumb_green.png"), send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The cached copy has the same byte length as the served image, so the whole file was
        // written before sharing.
        assertEquals(Files.size(media("images/thumb_green.png")), new File(post.getCacheDir(), "thumb_green.png").length());
    }

    @Test
    public void postOpenedFromOutsideSharesItsImageAndLeavesForTheSplash() throws Exception {
        home();
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A post opened from outside the list gets its title, description and thumbnail only from
        // these extras, with "open" set to "push".
        PostViewActivity post = launch(new Intent(app(), PostViewActivity.class).putExtra("open", "push").putExtra("title", "Lyric post 1")
                .putExtra("desc", "<p>Cowbell lyric 1</p>").putExtra("thumb", "https://phonk-music.example/images/thumb_green.png"));
        menu(post, R.id.share);
        assertEquals(Uri.parse("content://com.gartarel.allphonkmusic.provider/cache/thumb_green.png"), shared().getParcelableExtra(Intent.EXTRA_STREAM));
        post.onBackPressed();
        assertTrue(post.isFinishing());
        // Back from such a post finishes it and starts SplashActivity, since there is no list
        // behind it to return to.
        assertEquals(SplashActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void postShareIsHiddenWhenTheConfigSaysSo() throws Exception {
        // Setting the config flag postShare to false must hide the share item in the post view.
        serveConfig(c -> c.addProperty("postShare", false));
        PostViewActivity post = open(home(), R.id.rvpost, 0, R.id.postLayout);
        assertFalse(toolbar(post).getMenu().findItem(R.id.share).isVisible());
    }

    @Test
    public void browserLoadsWebPostSharesRefreshesAndWalksBack() throws Exception {
        // Row 6 of the home list is a web post, so it opens BrowseActivity on the post URL.
        BrowseActivity browse = open(home(), R.id.rvpost, 6, R.id.postLayout);
        WebView web = browse.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("https://phonkmusic.example/page.html", shadow.getLastLoadedUrl());
        assertEquals("Phonk web page 1", title(browse));

        menu(browse, R.id.share);
        // The browser shares the title, a blank line, the URL, a blank line, the share_text
        // string, then a newline and the store link.
        assertEquals("Phonk web page 1\n\nhttps://phonkmusic.example/page.html\n\n" + browse.getString(R.string.share_text)
                + "\nhttps://play.google.com/store/apps/details?id=com.gartarel.allphonkmusic", shared().getStringExtra(Intent.EXTRA_TEXT));
        menu(browse, R.id.refresh);
        // Refresh reloads the WebView exactly once.
        assertEquals(1, shadow.getReloadInvocations());

        // With two history entries, the first back goes to page.html and keeps the activity open;
        // the second back, with no history left, finishes it.
        shadow.pushEntryToHistory("https://phonkmusic.example/page.html");
        shadow.pushEntryToHistory("https://phonkmusic.example/news");
        browse.onBackPressed();
        assertEquals("https://phonkmusic.example/page.html", web.getUrl());
        assertFalse(browse.isFinishing());
        browse.onBackPressed();
        assertTrue(browse.isFinishing());
    }

    @Test
    public void browserClosedWhileLoadingDropsItsDialogAndWebView() throws Exception {
        row(home(), R.id.rvpost, 6).itemView.findViewById(R.id.postLayout).performClick();
        // Built through a controller rather than launch so the test can step the lifecycle itself;
        // setup runs create, start and resume.
        ActivityController<BrowseActivity> browse = Robolectric.buildActivity(BrowseActivity.class, nextStarted()).setup();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        WebView web = browse.get().findViewById(R.id.webview);
        // Destroying while the page still loads must dismiss the loading dialog and destroy the
        // WebView, or the dialog would outlive its activity.
        browse.pause().stop().destroy();
        assertFalse(loading.isShowing());
        assertTrue(shadowOf(web).wasDestroyCalled());
    }

    @Test
    public void browserShowsHtmlPostInlineWithoutShare() throws Exception {
        MainActivity home = home();
        row(home, R.id.rvpost, 0);
        menu(home, R.id.action_sort_latest);
        // Sorting is applied asynchronously, so the test polls until row 0 holds the newest post,
        // "Phonk html page 8".
        waitFor("the newest post first", () -> ((TextView) row(home, R.id.rvpost, 0).itemView.findViewById(R.id.title)).getText().toString().equals("Phonk html page 8"));
        BrowseActivity browse = open(home, R.id.rvpost, 0, R.id.postLayout);
        WebView web = browse.findViewById(R.id.webview);
        // An HTML post is loaded inline as data with no URL, and its share item is hidden.
        assertEquals("<h2>Html page 8</h2><p>Inline <i>phonk</i> html.</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
        assertNull(shadowOf(web).getLastLoadedUrl());
        assertFalse(toolbar(browse).getMenu().findItem(R.id.share).isVisible());
    }

    @Test
    public void pdfViewerPagesStepsThroughPdfsAndDownloads() throws Exception {
        // Row 6 of the category list opens a category whose rows are PDFs, and that row is clicked
        // as a whole.
        Activity category = open(home(), R.id.rv, 6, 0);
        // Requests already made are counted first, so the later check counts only fetches made by
        // the viewer.
        int fetched = server.requestCount("/pdf/phonk_guide.pdf");
        Activity pdf = open(category, R.id.rv, 0, R.id.postLayout);
        PDFView view = pdf.findViewById(R.id.pdfView);
        waitFor("the pdf", () -> view.getPageCount() == 3);
        assertEquals("Phonk guide 1", title(pdf));
        // Three next-page clicks on a 3-page document go from page 0 to 1 to 2, and the third
        // click stays on page 2 and toasts on_end_page.
        for (int i = 0; i < 3; i++) {
            pdf.findViewById(R.id.nextPage).performClick();
        }
        assertEquals(2, view.getCurrentPage());
        assertEquals(pdf.getString(R.string.on_end_page), toast());
        pdf.findViewById(R.id.prevPage).performClick();
        assertEquals(1, view.getCurrentPage());

        // next and prev step between neighbouring PDF rows and reload the viewer, so it returns to
        // page 0.
        pdf.findViewById(R.id.next).performClick();
        assertEquals("Phonk guide 2", title(pdf));
        waitFor("the next pdf", () -> view.getCurrentPage() == 0);
        // One page forward before stepping back checks that switching PDFs resets the page.
        pdf.findViewById(R.id.nextPage).performClick();
        pdf.findViewById(R.id.prev).performClick();
        assertEquals("Phonk guide 1", title(pdf));
        waitFor("the previous pdf", () -> view.getCurrentPage() == 0);
        // Guide 1 and guide 2 both come from phonk_guide.pdf, so opening, stepping forward and
        // stepping back make three requests for it.
        assertEquals(fetched + 3, server.requestCount("/pdf/phonk_guide.pdf"));
        // Guide 1 is the first PDF row, so stepping back from it only toasts on_first_pdf.
        pdf.findViewById(R.id.prev).performClick();
        assertEquals(pdf.getString(R.string.on_first_pdf), toast());

        pdf.findViewById(R.id.download).performClick();
        // Downloads go to an "All Phonk Music" folder in the public Downloads directory, under the
        // file name from the URL.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "All Phonk Music/phonk_guide.pdf");
        waitFor("the download", () -> ("Saved to " + saved.getPath()).equals(toast()));
        assertEquals(Files.size(media("pdf/phonk_guide.pdf")), saved.length());
    }

    @Test
    public void pdfViewerStaysInBoundsAndStepsOnlyToPdfRows() throws Exception {
        MainActivity home = home();
        int fetched = server.requestCount("/pdf/");
        // Row 5 of the home list is a PDF post whose neighbours are not PDF rows, so both next and
        // prev only toast.
        Activity pdf = open(home, R.id.rvpost, 5, R.id.postLayout);
        PDFView view = pdf.findViewById(R.id.pdfView);
        waitFor("the pdf", () -> view.getPageCount() == 3);
        // prevPage on page 0 keeps the viewer on page 0.
        pdf.findViewById(R.id.prevPage).performClick();
        assertEquals(0, view.getCurrentPage());
        pdf.findViewById(R.id.next).performClick();
        assertEquals(pdf.getString(R.string.on_end_pdf), toast());
        pdf.findViewById(R.id.prev).performClick();
        assertEquals(pdf.getString(R.string.on_first_pdf), toast());
        assertEquals("Phonk guide 1", title(pdf));
        // Only the first load fetches anything, because neither refused step loads another PDF.
        assertEquals(fetched + 1, server.requestCount("/pdf/"));
    }

    @Test
    public void missingPdfSaysSomethingWentWrong() throws Exception {
        // Every post's URL is rewritten to a file the server cannot provide, so loading the PDF
        // fails.
        serveData(d -> {
            for (JsonElement post : d.getAsJsonArray("posts")) {
                post.getAsJsonObject().addProperty("url", "missing.pdf");
            }
        });
        Activity pdf = open(home(), R.id.rvpost, 5, R.id.postLayout);
        String wrong = pdf.getString(R.string.something_went_wrong);
        waitFor("the failure", () -> wrong.equals(toast()));
        assertEquals(0, ((PDFView) pdf.findViewById(R.id.pdfView)).getPageCount());
        // Cleared so the next assertion sees the toast from the download click itself, not the
        // earlier load failure.
        ShadowToast.reset();
        pdf.findViewById(R.id.download).performClick();
        assertEquals(wrong, toast());
        // A failed PDF leaves no file in the download folder.
        assertFalse(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toPath().resolve("All Phonk Music/missing.pdf").toFile().exists());
    }

    @Test
    public void favouriteStatusLikedListedSharedCopiedAndUnliked() throws Exception {
        MainActivity home = home();
        // Category row 0 opens the status list.
        Activity category = open(home, R.id.rv, 0, 0);
        View status = row(category, R.id.rv, 5).itemView;
        assertEquals("Drift till dawn, status 5", ((TextView) status.findViewById(R.id.title)).getText().toString());
        LikeButton like = status.findViewById(R.id.like);
        like.performClick();
        assertTrue(liked(like));
        assertEquals(app().getString(R.string.added_favourite), toast());
        // The status in row 5 has post id 29, and liking it stores that id.
        assertTrue(new DatabaseHandler(app()).checkFav(29));

        ((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.favourite).performClick();
        FavouriteActivity favourites = launch(nextStarted());
        View fav = row(favourites, R.id.rv, 0).itemView;
        assertEquals("Drift till dawn, status 5", ((TextView) fav.findViewById(R.id.title)).getText().toString());
        assertTrue(liked(fav.findViewById(R.id.like)));

        fav.findViewById(R.id.share).performClick();
        // Favourite shares use a different layout from the browser: the title, two newlines,
        // share_text, two newlines, then "Download link: " and the store link.
        assertEquals("Drift till dawn, status 5\n\n" + app().getString(R.string.share_text)
                + "\n\nDownload link: https://play.google.com/store/apps/details?id=com.gartarel.allphonkmusic", shared().getStringExtra(Intent.EXTRA_TEXT));
        // checkActivities(true) makes startActivity throw when no activity resolves the intent, so
        // this button falls back to its not-found toast.
        shadowOf(app()).checkActivities(true);
        fav.findViewById(R.id.whatsapp).performClick();
        assertEquals("Whatsapp Not Found ", toast());
        // Registering an activity with a default ACTION_SEND text/plain filter in that package
        // lets the button's intent resolve on the next click.
        ComponentName whatsapp = new ComponentName("com.whatsapp", "com.whatsapp.ContactPicker");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(whatsapp);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND, "text/plain");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(whatsapp, filter);
        fav.findViewById(R.id.whatsapp).performClick();
        Intent sent = nextStarted();
        // The intent targets the package directly and carries only the status title as text.
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals("Drift till dawn, status 5", sent.getStringExtra(Intent.EXTRA_TEXT));
        fav.findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Drift till dawn, status 5", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        fav.findViewById(R.id.like).performClick();
        assertEquals(app().getString(R.string.removed_favourite), toast());
        assertFalse(new DatabaseHandler(app()).checkFav(29));
    }

    @Test
    public void unlikingOnFavouritesRedrawsTheListSoTheNextRowUnlikesItsOwnPost() throws Exception {
        DatabaseHandler db = new DatabaseHandler(app());
        db.insertFav(29, "Drift till dawn, status 5");
        db.insertFav(36, "<b>status 6</b>");
        ((NavigationView) home().findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.favourite).performClick();
        FavouriteActivity favourites = launch(nextStarted());
        // Unliking row 0 removes post 29 and redraws the list, so after the pause row 0 holds post
        // 36 with its HTML tags stripped for display.
        row(favourites, R.id.rv, 0).itemView.findViewById(R.id.like).performClick();
        settle(300);
        View next = row(favourites, R.id.rv, 0).itemView;
        assertEquals("status 6", ((TextView) next.findViewById(R.id.title)).getText().toString());
        next.findViewById(R.id.like).performClick();
        // If the list were not redrawn, the second click would still act on post 29 and post 36
        // would stay stored.
        assertEquals(List.of(), db.getFavList());
    }

    @Test
    public void recycledStatusRowShowsStoredStateAndNoFavouritesShowsNoResult() throws Exception {
        MainActivity home = home();
        Activity category = open(home, R.id.rv, 0, 0);
        RecyclerView.ViewHolder status = row(category, R.id.rv, 5);
        LikeButton like = status.itemView.findViewById(R.id.like);
        like.performClick();
        RecyclerView.Adapter adapter = ((RecyclerView) category.findViewById(R.id.rv)).getAdapter();
        // Rebinding the same holder to position 6 shows it unliked, and back at 5 liked, so the
        // like state comes from the stored favourites, not from what the view held before.
        adapter.onBindViewHolder(status, 6);
        assertFalse(liked(like));
        adapter.onBindViewHolder(status, 5);
        assertTrue(liked(like));
        // Unliking again leaves the store empty for the check below.
        like.performClick();

        ((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.favourite).performClick();
        FavouriteActivity favourites = launch(nextStarted());
        // With no favourites, the no-result layout shows and the list is gone.
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.layout_no_result).getVisibility());
        assertEquals(View.GONE, favourites.findViewById(R.id.rv).getVisibility());
    }

    @Test
    public void favouriteStoreKeepsOneEntryPerPostUntilDeleted() {
        DatabaseHandler db = new DatabaseHandler(app());
        db.insertFav(29, "Drift till dawn, status 5");
        // Inserting id 29 twice still yields one entry for it.
        db.insertFav(29, "Drift till dawn, status 5");
        db.insertFav(36, "<b>status 6</b>");
        List<PostResponse> favs = db.getFavList();
        assertEquals(2, favs.size());
        assertEquals(29, favs.get(0).getId());
        // Entries read back from the store have view type 2.
        assertEquals(2, favs.get(0).getViewType());
        assertEquals("<b>status 6</b>", favs.get(1).getDescription());
        // deleteFav removes only the given id and leaves id 36 in place.
        db.deleteFav(29);
        assertFalse(db.checkFav(29));
        assertTrue(db.checkFav(36));
        assertEquals(1, db.getFavList().size());
    }
}
