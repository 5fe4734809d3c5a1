package com.gartarel.allphonkmusic.util;

import android.app.Activity;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Static helpers for links, pull-to-refresh and dates.
 */
public class Utils {

    /**
     * Opens url in a custom tab.
     */
    public static void launchCustomTabs(Activity activity, String url) {
        new CustomTabsIntent.Builder().build().launchUrl(activity, Uri.parse(url));
    }

    public static void stopRefreshing(SwipeRefreshLayout swipeRefreshLayout) {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Turns the server date "yyyy-MM-dd HH:mm:ss" into "dd MMM yyyy". A null value gives "" and
     * a value in another format is returned as it is.
     */
    public static String DateFormat(String createdAt) {
        if (createdAt == null) {
            return "";
        }
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(createdAt);
            return new SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(date);
        } catch (ParseException e) {
            return createdAt;
        }
    }
}
