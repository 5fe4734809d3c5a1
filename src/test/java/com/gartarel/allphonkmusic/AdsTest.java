/*
 * Drives the app through splash and home to check several things: which ad network each screen
 * asks, when the interstitial is requested, how premium rows unlock, and the push and review
 * prompts after resumes. Networks come from the first config record, which each test alters
 * through serveConfig before home() runs the splash that stores it. Every screen test first waits
 * for the licence notice, so later taps land after that reply. The ad counters in AdsManager and
 * Constant are static and are reset around each test.
 */
package com.gartarel.allphonkmusic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.gartarel.allphonkmusic.ui.activity.MainActivity;
import com.gartarel.allphonkmusic.ui.activity.PlaySongActivity;
import com.gartarel.allphonkmusic.ui.activity.PostActivity;
import com.gartarel.allphonkmusic.ui.activity.SongActivity;
import com.gartarel.allphonkmusic.ui.activity.SplashActivity;
import com.gartarel.allphonkmusic.util.AdmobNativeHolder;
import com.gartarel.allphonkmusic.util.AdsManager;
import com.gartarel.allphonkmusic.util.ApplovinHolder;
import com.gartarel.allphonkmusic.util.Constant;
import com.gartarel.allphonkmusic.util.FacebookNativeHolder;
import com.gartarel.allphonkmusic.util.YandexHolder;
import com.yandex.mobile.ads.banner.BannerAdView;
import java.util.HashSet;
import java.util.Set;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Premium posts, ads, the licence check, push prompt and review, through the ad, push
 * and store stand-ins. The licence reply is always handled before any list row exists (it is the
 * first reply MainActivity gets), so every screen here is driven behind the notice.
 */
public class AdsTest extends AppTestBase {

    /**
     * Running both before and after each test matters because adLoaded and INT_COUNT are static
     * and outlive activities; a leftover count would shift when the next test's interstitial is
     * requested.
     */
    @Before
    @After
    public void clearAdState() {
        AdsManager.adLoaded = false;
        Constant.INT_COUNT = 0;
    }

    @Test
    public void licenceCheckIsRefusedAdsGoOffAndTheNoticeShows() throws Exception {
        MainActivity home = home();
        Dialog notice = notice();
        // The licence request path is a fixed encoded segment followed by the package name, so the
        // exact string proves the check was sent for this app.
        assertTrue(server.requests().contains("/aHR0cHM6Ly9lYXNhcHBzY3JtYW4ucmVtb2ItYWxsLWluLW9uZS1hcHAuY29tL2FwaS92MS92YWxpZGF0aW9uLw=="
                + home.getPackageName()));
        // A refused licence switches ads off in the stored preferences, read back through
        // App.pref.
        assertFalse(App.pref.isAdReady());
        assertEquals("I05vdGljZQ==", text(notice, androidx.appcompat.R.id.alertTitle));
        assertEquals("This copy is not licensed.", text(notice, android.R.id.message));
        // The notice cannot be cancelled, so the user stays behind it.
        assertFalse(shadowOf(notice).isCancelable());
    }

    @Test
    public void premiumRowAsksFirstAndUnlockOpensThePostWhenTheRewardedAdFails() throws Exception {
        RecyclerView songs = driftPhonk();
        // The first song row is free, so a tap opens the player at once, with no dialog.
        row(songs, "Cowbell song 1").performClick();
        assertEquals(PlaySongActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The second row is premium: a tap shows a dialog titled with the premium_content string
        // instead of opening anything.
        row(songs, "Cowbell song 2").performClick();
        AlertDialog premium = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(songs.getContext().getString(R.string.premium_content), text(premium, androidx.appcompat.R.id.alertTitle));
        premium.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // A short settle lets the cancelled dialog close before checking that nothing was started.
        settle(100);
        assertFalse(premium.isShowing());
        assertNull(started());

        // Unlock asks for a rewarded ad that never fills, and the post opens only after a delay.
        unlock(songs, "Cowbell song 2");
        // Nothing has started after 2.9 s but the player has started by 3.1 s, so the fallback
        // fires in that window after Unlock.
        settle(2900);
        assertNull(started());
        settle(200);
        Intent opened = nextStarted();
        assertEquals(PlaySongActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Cowbell song 2", opened.getStringExtra("title"));
    }

    @Test
    public void unlockAsksTheStoredRewardNetworkAdmobYandexOrElseFacebook() throws Exception {
        // The admob type logs "No fill" under TAG, and the yandex type creates yandexRewardedAd.
        // Any other value, including an unknown one, falls through to Facebook and creates
        // fbrewardedVideoAd. The post opens in every case.
        for (String type : new String[] {"admob", "yandex", "fb", "unknown"}) {
            serveConfig(c -> c.addProperty("rewardType", type));
            // The static ad references and the log are cleared each round, so a value left by the
            // previous network cannot satisfy this round's checks.
            AdsManager.yandexRewardedAd = null;
            AdsManager.fbrewardedVideoAd = null;
            ShadowLog.clear();
            unlock(driftPhonk(), "Cowbell song 2");
            // The type is the assertion message, so a failure names the network that broke.
            assertEquals(type, "Cowbell song 2", nextStarted().getStringExtra("title"));
            assertEquals(type, type.equals("admob"), logged("TAG", "No fill"));
            assertEquals(type, type.equals("yandex"), AdsManager.yandexRewardedAd != null);
            assertEquals(type, !type.equals("admob") && !type.equals("yandex"), AdsManager.fbrewardedVideoAd != null);
        }
    }

    /** Home behind the licence notice, then the song category "Drift Phonk": its song list. */
    private static RecyclerView driftPhonk() throws Exception {
        MainActivity home = home();
        // Waiting for the notice first keeps the category tap from landing while the licence reply
        // is still pending.
        notice();
        row(home.findViewById(R.id.rv), "Drift Phonk").performClick();
        // Under Robolectric a tap only records the intent; launch builds the SongActivity it
        // names.
        SongActivity screen = launch(nextStarted());
        return screen.findViewById(R.id.rv);
    }

    /** Taps the premium row and Unlock in its dialog. */
    private static void unlock(RecyclerView list, String title) {
        // After this tap the premium dialog is the latest dialog, so Unlock is its positive
        // button.
        row(list, title).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void screensAskTheStoredNetworkForAdsThatNeverFill() throws Exception {
        MainActivity home = home();
        notice();
        RecyclerView feed = home.findViewById(R.id.rvpost);
        // row() waits until the first post is attached, so the ad rows beside it are bound before
        // their holder classes are collected.
        row(feed, "Lyric post 1");
        assertTrue(holders(feed).contains(AdmobNativeHolder.class));
        assertTrue(holders(home.findViewById(R.id.rv)).contains(AdmobNativeHolder.class));
        // Loading ads on home started no other activity.
        assertNull(started());

        PostActivity posts = openLyrics(home);
        // Opening one category counts one screen toward the interstitial.
        assertEquals(1, Constant.INT_COUNT);
        RecyclerView list = posts.findViewById(R.id.rv);
        row(list, "Lyric post 1");
        assertTrue(holders(list).contains(AdmobNativeHolder.class));
        // The banner container holds exactly one AdMob AdView.
        assertEquals(1, find(posts.findViewById(R.id.BANNER), com.google.android.gms.ads.AdView.class).size());
        // The AdMob interstitial and native requests both report no fill, yet the post screen
        // stays open.
        assertTrue(logged("InterstitialAd_TAG", "No fill."));
        assertTrue(logged("Admob_NATIVE", "No fill."));
        assertFalse(posts.isFinishing());
    }

    @Test
    public void eachNetworkGetsItsOwnBannerNativeRowAndInterstitial() throws Exception {
        String[] nets = {"fb", "applovin", "startapp", "unity", "yandex"};
        Class<?>[] banners = {com.facebook.ads.AdView.class, com.applovin.mediation.ads.MaxAdView.class,
                com.startapp.sdk.ads.banner.Banner.class, com.unity3d.services.banners.BannerView.class, null};
        Class<?>[] natives = {FacebookNativeHolder.class, ApplovinHolder.class, null, null, YandexHolder.class};
        for (int n = 0; n < nets.length; n++) {
            String net = nets[n];
            serveConfig(c -> {
                for (String key : new String[] {"interstital", "banner", "native"}) {
                    // For each of the three ad kinds this stores the network as its type and
                    // "network-key" as its id, for example "fb-banner" and "fb-interstital" for
                    // fb.
                    c.addProperty(key.equals("native") ? "nativeType" : key + "Type", net);
                    c.addProperty(key, net + "-" + key);
                }
            });
            // The static interstitial references are cleared so each network must create its own
            // during this round.
            AdsManager.adLoaded = false;
            AdsManager.fbInterstitialAd = null;
            AdsManager.maxInterstitialAd = null;
            AdsManager.startAppInterstitialAd = null;
            AdsManager.yandexInterstitialAd = null;
            ShadowLog.clear();
            MainActivity home = home();
            notice();
            RecyclerView feed = home.findViewById(R.id.rvpost);
            row(feed, "Lyric post 1");
            Set<Class<?>> rows = holders(feed);
            // Only the four native holder classes are compared; post rows and any other holders
            // are dropped.
            rows.retainAll(Set.of(AdmobNativeHolder.class, FacebookNativeHolder.class, ApplovinHolder.class, YandexHolder.class));
            assertEquals(net, natives[n] == null ? Set.of() : Set.of(natives[n]), rows);

            PostActivity posts = openLyrics(home);
            ViewGroup banner = posts.findViewById(R.id.BANNER);
            BannerAdView yandexBanner = posts.findViewById(R.id.banner_ad_view);
            // For yandex the shared BANNER container stays empty and banner_ad_view is shown. For
            // the others, the container's first child is that SDK's banner class and
            // banner_ad_view is gone.
            if (banners[n] == null) {
                assertEquals(0, banner.getChildCount());
                assertEquals(View.VISIBLE, yandexBanner.getVisibility());
            } else {
                assertEquals(net, banners[n], banner.getChildAt(0).getClass());
                assertEquals(View.GONE, yandexBanner.getVisibility());
            }
            // 200 ms lets the post screen request its interstitial.
            settle(200);
            // Each network's request is proven by its AdsManager field becoming non-null; unity
            // has no field here, so the check uses its load-failure log.
            boolean asked = switch (net) {
                case "fb" -> AdsManager.fbInterstitialAd != null;
                case "applovin" -> AdsManager.maxInterstitialAd != null;
                case "startapp" -> AdsManager.startAppInterstitialAd != null;
                case "yandex" -> AdsManager.yandexInterstitialAd != null;
                // The failure message names the id stored for unity's interstitial,
                // "unity-interstital".
                default -> logged("UnityAdsExample", "failed to load ad for unity-interstital"); // the stored id
            };
            assertTrue(net, asked);
        }
    }

    @Test
    public void interstitialComesEveryCountPlusOneScreensAndOffAsksNothing() throws Exception {
        serveConfig(c -> c.addProperty("interstitalType", "startapp"));
        MainActivity home = home();
        notice();
        // INT_COUNT runs 1, 2, 3 and wraps to 0 on the fourth opening. The startapp ad object from
        // the first opening is still held at the third. A new one appears at the fourth and is
        // kept at the fifth.
        int[] counts = {1, 2, 3, 0, 1};
        Object[] asked = new Object[counts.length];
        for (int i = 0; i < counts.length; i++) {
            openLyrics(home);
            assertEquals(counts[i], Constant.INT_COUNT);
            asked[i] = AdsManager.startAppInterstitialAd;
        }
        assertNotNull(asked[0]);
        assertSame(asked[0], asked[2]);
        assertTrue(asked[3] != asked[2]);
        assertSame(asked[3], asked[4]);

        // With interstitalType "off" and the static state reset, opening a category leaves
        // INT_COUNT at 0, so nothing is counted or asked.
        serveConfig(c -> c.addProperty("interstitalType", "off"));
        clearAdState();
        openLyrics(home());
        assertEquals(0, Constant.INT_COUNT);
    }

    @Test
    public void secondResumePromptsForPushThirdAsksForReviewThatLaunchesNothing() throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("appsS", 0).edit().putString("first", "true").commit();
        Robolectric.buildActivity(SplashActivity.class).setup();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup();
        notice();
        // The resume in setup counts as the first. After this second resume, OneSignal has logged
        // nothing at 3.9 s and one entry by 4.1 s, so the push prompt fires about 4 s later.
        home.pause().resume();
        settle(3900);
        assertTrue(ShadowLog.getLogsForTag("OneSignal").isEmpty());
        settle(200);
        assertEquals(1, ShadowLog.getLogsForTag("OneSignal").size());

        // reviewManager is a private field read by reflection; it is still null after the second
        // resume.
        assertNull(ReflectionHelpers.getField(home.get(), "reviewManager"));
        // The third resume creates the review manager within 4.1 s, yet starts no activity and
        // logs no second push prompt.
        home.pause().resume();
        settle(4100);
        assertNotNull(ReflectionHelpers.getField(home.get(), "reviewManager"));
        assertNull(shadowOf(home.get()).getNextStartedActivity());
        assertEquals(1, ShadowLog.getLogsForTag("OneSignal").size());
    }

    /** Opens the text category "Phonk Lyrics" from the home list, as a tap does. */
    private static PostActivity openLyrics(MainActivity home) throws Exception {
        // The tap only records the intent; launch builds the PostActivity it names.
        row(home.findViewById(R.id.rv), "Phonk Lyrics").performClick();
        return launch(nextStarted());
    }

    /** Waits for the licence notice over home. */
    private static Dialog notice() {
        // The dialog is matched by its title, not just its presence, so an unrelated dialog shown
        // first does not end the wait.
        waitFor("the licence notice", () -> ShadowDialog.getLatestDialog() != null
                && "I05vdGljZQ==".equals(text(ShadowDialog.getLatestDialog(), androidx.appcompat.R.id.alertTitle)));
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Returns null when the dialog has no view with that id, so a missing title fails the equality
     * check instead of throwing.
     */
    private static String text(Dialog dialog, int id) {
        TextView view = dialog.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    /**
     * Matches a substring in any entry logged under the tag since the last ShadowLog.clear().
     */
    private static boolean logged(String tag, String part) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.contains(part));
    }

    /**
     * Only attached children are inspected, so rows off screen or not yet laid out are not
     * counted; each holder class appears once.
     */
    private static Set<Class<?>> holders(RecyclerView list) {
        Set<Class<?>> types = new HashSet<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            types.add(list.getChildViewHolder(list.getChildAt(i)).getClass());
        }
        return types;
    }
}
