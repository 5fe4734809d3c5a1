package com.onesignal;

import android.util.Log;

/** Stand-in for the OneSignal push SDK (not served here): there is no push service, so the prompt is only logged. */
public final class OneSignal {

    private OneSignal() {
    }

    public static void promptForPushNotifications() {
        Log.d("OneSignal", "stand-in: push permission prompt asked, no push service here");
    }
}
