package com.gartarel.allphonkmusic;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.gartarel.allphonkmusic.ui.activity.SplashActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The application from the manifest and the launcher activity start. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void applicationAndLauncherStart() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof App);
        assertNotNull(App.pref);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNotNull(splash.findViewById(android.R.id.content));
    }
}
