package com.gartarel.allphonkmusic.util;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.applovin.mediation.ads.MaxAdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.sdk.ads.banner.Banner;
import com.unity3d.services.banners.BannerView;
import com.unity3d.services.banners.UnityBannerSize;
import com.yandex.mobile.ads.banner.BannerAdView;

/**
 * Static helpers shared by the screens: layout direction, banners, the ad-request gate and a
 * plain notice dialog.
 */
public class Method {

    /**
     * Lays the screen out right to left when Constant.FORCE_RTL is set.
     */
    public static void supportRTL(Activity activity) {
        if (Constant.FORCE_RTL) {
            activity.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        }
    }

    /**
     * Loads a banner of the stored network into BANNER. Yandex uses the view from the layout
     * instead; "off" or an unknown type loads nothing.
     */
    public static void loadBanner(Activity activity, LinearLayout BANNER, String bannerType, String bannerId, BannerAdView bannerAdView) {
        switch (bannerType) {
            case Constant.ADMOB:
                AdView adView = new AdView(activity);
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId(bannerId);
                BANNER.addView(adView);
                adView.loadAd(new AdRequest.Builder().build());
                break;
            case Constant.FB:
                com.facebook.ads.AdView fbAdView = new com.facebook.ads.AdView(activity, bannerId, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
                BANNER.addView(fbAdView);
                fbAdView.loadAd();
                break;
            case Constant.APPLOVIN:
                MaxAdView maxAdView = new MaxAdView(bannerId, activity);
                BANNER.addView(maxAdView);
                maxAdView.loadAd();
                break;
            case "startapp":
                BANNER.addView(new Banner(activity));
                break;
            case "unity":
                BannerView unityBanner = new BannerView(activity, bannerId, new UnityBannerSize(320, 50));
                BANNER.addView(unityBanner);
                unityBanner.load();
                break;
            case Constant.YANDEX:
                float density = activity.getResources().getDisplayMetrics().density;
                int widthDp = Math.round(activity.getResources().getDisplayMetrics().widthPixels / density);
                bannerAdView.setAdUnitId(bannerId);
                bannerAdView.setAdSize(com.yandex.mobile.ads.banner.AdSize.stickySize(widthDp));
                bannerAdView.setVisibility(View.VISIBLE);
                bannerAdView.loadAd(new com.yandex.mobile.ads.common.AdRequest.Builder().build());
                break;
            default:
                break;
        }
    }

    /**
     * Rewarded ads are requested only while requests are allowed (Constant.isAdRequest).
     */
    public static boolean isValidAdRequest() {
        return Constant.isAdRequest;
    }

    /**
     * A notice with a title, a message and an OK button that closes it.
     */
    public static void alert(Activity activity, String title, String message) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
