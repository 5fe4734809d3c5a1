/*
 * Drives the splash screen through Robolectric and checks where it routes and what it keeps. A
 * first run stores the served ad and share settings and opens the intro. A later run opens home.
 * Update or maintenance flags in the served config raise a notice dialog, and a missing config
 * raises an error message. Each test sets what is served (serveConfig, serveData) before building
 * the splash. Notices appear only after setup returns, so tests wait for the dialog before reading
 * it.
 */
package com.gartarel.allphonkmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.gartarel.allphonkmusic.ui.activity.IntroActivity;
import com.gartarel.allphonkmusic.ui.activity.MainActivity;
import com.gartarel.allphonkmusic.ui.activity.SplashActivity;
import com.gartarel.allphonkmusic.util.Pref;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Start (splash: config, routing, update and maintenance notices) and the intro pages. */
public class StartTest extends AppTestBase {

    /**
     * setup() takes the activity through create, start and resume, so its start-up work has begun
     * before the caller inspects it.
     */
    private static SplashActivity splash() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void firstRunStoresConfigAndOpensIntro() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertNotNull(App.pref);
        SplashActivity splash = splash();
        // The splash must have started the intro and also finished itself.
        Intent intent = nextStarted();
        assertEquals(IntroActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // A new Pref over the application context, separate from App.pref, must see the values the
        // splash saved from the served config.
        Pref pref = new Pref(RuntimeEnvironment.getApplication());
        assertTrue(pref.isAdReady());
        assertEquals("admob", pref.getinterstitalType());
        assertEquals("admob-interstitial", pref.getinterstital());
        assertEquals(3, pref.getinterstitalCount());
        assertEquals(3, pref.getnative_count());
        assertEquals("admob", pref.getData(pref.rewardType));
        assertEquals("admob-reward", pref.getrewardID());
        assertEquals("on", pref.getbannervideo());
        assertTrue(pref.isPostShare());
    }

    @Test
    public void laterRunOpensHome() throws Exception {
        assertTrue(home() instanceof MainActivity);
    }

    @Test
    public void updateNoticeSkipsToHomeOrOpensLink() throws Exception {
        // up_status with up_version 7 turns on the update notice, whose Yes opens a link and whose
        // No continues to home.
        serveConfig(c -> {
            c.addProperty("up_status", true);
            c.addProperty("up_version", 7);
        });
        SplashActivity activity = splash();
        waitFor("the update notice", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.new_update_available), ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        // No is then clicked on the same dialog, so getNextStartedActivity reads each button's
        // started intent separately, in click order.
        dialog.findViewById(R.id.yes).performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Uri.parse("https://phonkmusic.example/news"), link.getData());
        dialog.findViewById(R.id.no).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void maintenanceNoticeHasNoWayForward() throws Exception {
        serveConfig(c -> {
            c.addProperty("up_status", true);
            c.addProperty("up_version", 7);
            // Adding up_mode "maintenance" to the same update flags makes the notice a dead end:
            // both buttons are hidden and nothing is started.
            c.addProperty("up_mode", "maintenance");
        });
        SplashActivity activity = splash();
        waitFor("the maintenance notice", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.maintenance), ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.yes).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.no).getVisibility());
        // Null means the splash started neither the intro nor home while the notice is up.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void failedConfigShowsTheNoticeAndFailedIntroStillMovesOn() throws Exception {
        // With the config block removed, the splash shows a plain message dialog, read through the
        // platform's android.R.id.message view.
        serveData(d -> d.remove("config"));
        splash();
        waitFor("the notice", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Something went wrong", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        // With intro set to "none", the splash still starts a next screen instead of stalling.
        serveData(d -> d.addProperty("intro", "none"));
        splash();
        assertNotNull(nextStarted());
    }

    @Test
    public void introPagesThenGetStartedOpensHomeForGood() throws Exception {
        splash();
        IntroActivity intro = launch(nextStarted());
        ViewPager pager = intro.findViewById(R.id.vp4);
        // The pages arrive after launch, so the test waits until the adapter reports all three
        // before reading page 0.
        waitFor("the intro pages", () -> pager.getAdapter().getCount() == 3);
        TextView title = pager.getChildAt(0).findViewById(R.id.Text);
        assertEquals("Welcome to Phonk", title.getText().toString());
        // Two clicks move from page 0 to page 2, the last one, where ll8 must become visible.
        intro.findViewById(R.id.goNext).performClick();
        intro.findViewById(R.id.goNext).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.VISIBLE, intro.findViewById(R.id.ll8).getVisibility());
        intro.findViewById(R.id.getStarted).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());

        // A second splash after get-started must route straight to MainActivity, showing the intro
        // is not offered again.
        splash();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
