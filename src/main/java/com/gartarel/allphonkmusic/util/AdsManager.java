/*
 * Loads and shows full-screen ads from whichever network the stored preferences name, and runs
 * rewarded ads that hand control back through an AdResponse callback. loadAd builds a fresh
 * interstitial for the selected network, and its listeners update the shared static flags adLoaded
 * and adLoading and reset Constant.INT_COUNT when an ad closes. showInterstital is the entry point
 * callers hit on each trigger: it starts a load when nothing is ready, otherwise counts triggers
 * and shows only once the count reaches the configured threshold, then reloads. Each reward method
 * starts a load, waits three seconds behind a progress dialog, then shows the ad or calls back.
 * initialize asks a remote endpoint whether ads may run and stores the answer in Pref.
 */
package com.gartarel.allphonkmusic.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.gartarel.allphonkmusic.model.OtherResponse;
import com.gartarel.allphonkmusic.restApi.ApiClient;
import com.gartarel.allphonkmusic.restApi.ApiInterface;
import com.startapp.sdk.adsbase.StartAppAd;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;
import com.yandex.mobile.ads.rewarded.Reward;
import com.yandex.mobile.ads.rewarded.RewardedAd;
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdsManager {
    /**
     * Each static ad field holds the last ad object built for its network and is replaced on every
     * load, so show code always reads whatever the most recent load stored, process-wide.
     */
    public static InterstitialAd admobInterstitialAd;
    public static StartAppAd startAppInterstitialAd;

    public static com.yandex.mobile.ads.interstitial.InterstitialAd yandexInterstitialAd;
    public static com.facebook.ads.InterstitialAd fbInterstitialAd;
    public static com.google.android.gms.ads.rewarded.RewardedAd admobrewardedAd;
    public static RewardedAd yandexRewardedAd;
    public static RewardedVideoAd fbrewardedVideoAd;
    public static MaxInterstitialAd maxInterstitialAd;

    /**
     * Set only by the Unity load callback and cleared when a Unity show completes or fails; no
     * Unity ad object is kept here, so showInterstital checks this flag to decide readiness.
     */
    public static boolean isUnityLoaded;

    /**
     * True once the selected network reports a loaded interstitial, or right after the StartApp
     * request; showInterstital reads it to choose between loading and counting, and clears it
     * after each show attempt.
     */
    public static boolean adLoaded;
    /**
     * Cleared by the failure, display, dismissal and show-failure callbacks of several networks
     * below.
     */
    public static boolean adLoading;

    /**
     * Reads the network name from Pref and builds a new ad for it, overwriting the previous static
     * instance; a type that matches no case, such as Constant.OFF, loads nothing and leaves every
     * flag untouched.
     */
    public static void loadAd(Context context) {
        Pref pref = new Pref(context);
        switch (pref.getinterstitalType()) {
            case Constant.YANDEX:
                // The unit id and listener are set before loadAd so the callbacks for this request
                // reach adLoaded.
                yandexInterstitialAd = new com.yandex.mobile.ads.interstitial.InterstitialAd(context);
                yandexInterstitialAd.setAdUnitId(pref.getinterstital());
                yandexInterstitialAd.setInterstitialAdEventListener(new InterstitialAdEventListener() {
                    @Override
                    public void onAdLoaded() {
                        adLoaded = true;
                    }

                    @Override
                    public void onAdFailedToLoad(AdRequestError adRequestError) {
                        System.out.println("yandex_onAdFailedToLoad_interstitial " + adRequestError.toString());
                    }

                    @Override
                    public void onAdShown() {

                    }

                    @Override
                    public void onAdDismissed() {
                        // Dismissal restarts the trigger count, so the next ad needs another full
                        // run of showInterstital calls before it appears.
                        Constant.INT_COUNT = 0;
                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onLeftApplication() {

                    }

                    @Override
                    public void onReturnedToApplication() {

                    }

                    @Override
                    public void onImpression(ImpressionData impressionData) {

                    }
                });

                com.yandex.mobile.ads.common.AdRequest adRequest = new com.yandex.mobile.ads.common.AdRequest.Builder().build();
                yandexInterstitialAd.loadAd(adRequest);
                break;
            case Constant.FB:
                // The FB listener is passed through the load config rather than set on the ad, so
                // it has to exist before loadAd is called.
                fbInterstitialAd = new com.facebook.ads.InterstitialAd(context, pref.getinterstital());
                InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // For FB the count resets when the ad is displayed, not when it is
                        // dismissed as with AdMob, Yandex and AppLovin.
                        Constant.INT_COUNT = 0;
                        adLoading = false;
                        Log.e("Fb_Intersitial=>", "fb ad displayed.");
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        Log.e("Fb_Intersitial=>", "fb ad dismissed.");
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        adLoading = false;
                        Log.e("Fb_Intersitial=>", "fb ad failed to load : "+adError.getErrorMessage());
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        adLoaded = true;
                        Log.d("Fb_Intersitial=>", "fb ad is loaded and ready to be displayed!");

                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        Log.d("Fb_Intersitial=>", "fb ad clicked!");

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        Log.d("Fb_Intersitial=>", "fb ad impression logged!");
                    }
                };

                fbInterstitialAd.loadAd(
                        fbInterstitialAd.buildLoadAdConfig()
                                .withAdListener(interstitialAdListener)
                                .build());

                break;
            case Constant.ADMOB:
                com.google.android.gms.ads.AdRequest request = new com.google.android.gms.ads.AdRequest.Builder().build();
                // AdMob delivers the ad only through this callback. admobInterstitialAd stays null
                // until it fires, which is the condition showInterstital checks.
                InterstitialAd.load(context, pref.getinterstital(), request, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        admobInterstitialAd = interstitialAd;
                        adLoaded = true;
                        // The full-screen callback must be attached before show is called; only
                        // dismissal changes state here, the other overrides just call super.
                        admobInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
                                super.onAdFailedToShowFullScreenContent(adError);
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                super.onAdShowedFullScreenContent();
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent();
                                adLoading = false;
                                Constant.INT_COUNT = 0;
                            }

                            @Override
                            public void onAdImpression() {
                                super.onAdImpression();
                            }
                        });
                        Log.i("InterstitialAd_TAG", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        adLoading = false;
                        Log.i("InterstitialAd_TAG", loadAdError.getMessage());
                    }
                });
                break;

            // Unity is matched by the literal string, and its load listener sets isUnityLoaded as
            // well as adLoaded because the show branch tests the former.
            case "unity":
                IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
                    @Override
                    public void onUnityAdsAdLoaded(String placementId) {
                        adLoaded = true;
                        isUnityLoaded = true;
                    }

                    @Override
                    public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError unityAdsLoadError, String message) {
                        Log.e("UnityAdsExample", "Unity Ads failed to load ad for " + placementId + " with error: [" + unityAdsLoadError + "] " + message);
                    }

                };

                UnityAds.load(pref.getinterstital(), loadListener);
                break;

            case Constant.APPLOVIN:

                // The cast requires the passed Context to be an Activity; any other Context throws
                // ClassCastException here, and the same holds for the other Activity casts in this
                // class.
                maxInterstitialAd = new MaxInterstitialAd(pref.getinterstital(), (Activity) context);
                maxInterstitialAd.setListener(new MaxAdListener() {
                    @Override
                    public void onAdLoaded(MaxAd ad) {
                        adLoaded = true;
                    }

                    @Override
                    public void onAdDisplayed(MaxAd ad) {

                    }

                    @Override
                    public void onAdHidden(MaxAd ad) {
                        Constant.INT_COUNT = 0;
                        adLoading = false;

                    }

                    @Override
                    public void onAdClicked(MaxAd ad) {

                    }

                    @Override
                    public void onAdLoadFailed(String adUnitId, MaxError error) {
                        adLoading = false;

                    }

                    @Override
                    public void onAdDisplayFailed(MaxAd ad, MaxError error) {

                    }

                });
                maxInterstitialAd.loadAd();

                break;
            // adLoaded is set as soon as the request is made, with no load callback, so whether
            // the ad can actually appear is decided by isReady at show time.
            case "startapp":
                startAppInterstitialAd = new StartAppAd(context);
                startAppInterstitialAd.loadAd(StartAppAd.AdMode.AUTOMATIC);
                adLoaded = true;

                break;
        }
    }


    /**
     * Call this at every point where an interstitial may appear. Example with interstitial count 3
     * and an ad loaded: calls seeing INT_COUNT 0, 1 and 2 only increment it; the fourth call sees
     * 3, shows the ad, clears adLoaded, resets INT_COUNT and starts the next load.
     */
    public static void showInterstital(Context context) {
        Pref pref = new Pref(context);
        // Without a loaded ad the call starts a new load, replacing any pending ad object, and
        // still increments the count, so triggers before the ad arrives count toward the
        // threshold.
        if (!adLoaded) {
            loadAd(context);
            Constant.INT_COUNT++;
        } else {
            // OFF is tested only after adLoaded, so with OFF and nothing loaded the call still
            // reaches loadAd, which matches no case, and increments the count.
            if (!pref.getinterstitalType().equals(Constant.OFF)) {
                if (Constant.INT_COUNT >= pref.getinterstitalCount()) {
                    // Each case checks its own network's readiness before showing; if that check
                    // fails nothing appears, yet the code after the switch still clears adLoaded
                    // and reloads.
                    switch (pref.getinterstitalType()) {
                        case Constant.YANDEX:
                            System.out.println("show_ad_come yandex");
                            if (yandexInterstitialAd.isLoaded()) {
                                yandexInterstitialAd.show();
                            }
                            break;

                        case Constant.FB:
                            if (fbInterstitialAd.isAdLoaded()) {
                                fbInterstitialAd.show();
                            }
                            break;

                        case Constant.ADMOB:
                            if (admobInterstitialAd != null) {
                                admobInterstitialAd.show((Activity) context);
                            }
                            break;
                        case "unity":
                            if (isUnityLoaded) {
                                // Unity reports the outcome only through this listener, which
                                // clears isUnityLoaded on completion or failure so the branch does
                                // not show the same placement again.
                                UnityAds.show((Activity) context, pref.getinterstital(), new UnityAdsShowOptions(), new IUnityAdsShowListener() {
                                    @Override
                                    public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError unityAdsShowError, String message) {
                                        adLoading = false;
                                        isUnityLoaded = false;
                                    }

                                    @Override
                                    public void onUnityAdsShowStart(String placementId) {

                                    }

                                    @Override
                                    public void onUnityAdsShowClick(String placementId) {

                                    }

                                    @Override
                                    public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
                                        isUnityLoaded = false;
                                        adLoading = false;
                                        Constant.INT_COUNT = 0;
                                    }
                                });
                            }
                            break;
                        case Constant.APPLOVIN:
                            if (maxInterstitialAd.isReady()) {
                                maxInterstitialAd.showAd();
                            }

                            break;
                        case "startapp":
                            if (startAppInterstitialAd.isReady()) {
                                startAppInterstitialAd.showAd();
                                adLoading = false;
                            }
                            break;
                    }
                    // These run whether or not a show happened, so reaching the threshold always
                    // consumes the loaded state and requests a fresh ad; the shown ad's own
                    // callbacks may reset INT_COUNT again when it closes.
                    adLoaded = false;
                    Constant.INT_COUNT = 0;
                    loadAd(context);
                } else {
                    Constant.INT_COUNT++;
                }
            }
        }

    }

    /**
     * Callback for continuing after a rewarded ad; both methods receive back the same Intent and
     * Context that were passed to the reward method.
     */
    public interface AdResponse {
        public void onAdClose(Intent intent, Context context);

        public void onAdFail(Intent intent, Context context);
    }

    /**
     * Starts a load and after a fixed 3000 ms shows the ad only if the load callback has stored it
     * by then; a load finishing later is not shown by this call. When Method.isValidAdRequest() is
     * false nothing runs and adResponse is never called.
     */
    public static void AdmobReward(Context context, String id, Intent intent, AdResponse adResponse) {
        if (Method.isValidAdRequest()) {
            loadadmob(context, id, intent, adResponse);
            ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Loading..");
            progressDialog.setCancelable(false);
            progressDialog.show();
            // new Handler() binds to the calling thread's Looper, so this must be called on a
            // thread that has one, such as the main thread.
            new Handler().postDelayed(() -> {
                progressDialog.dismiss();
                if (admobrewardedAd != null) {
                    admobrewardedAd.show((Activity) context, rewardItem -> {
                        // Clearing the field on reward or dismissal means the next AdmobReward
                        // call needs a new load before it can show anything.
                        admobrewardedAd = null;
                    });
                } else {
                    // Only the AdMob path reports onAdFail; a shown ad reports onAdClose through
                    // the dismissal callback set in loadadmob.
                    adResponse.onAdFail(intent, context);
                }
            }, 3000);
        }
    }

    /**
     * Stores the rewarded ad in the static field once it loads and attaches a dismissal callback
     * that clears the field and calls adResponse.onAdClose; a load failure is only logged.
     */
    static void loadadmob(Context ctx, String id, Intent intent, AdResponse adResponse) {

        com.google.android.gms.ads.rewarded.RewardedAd.load(ctx, id,
                new com.google.android.gms.ads.AdRequest.Builder().build(), new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.d("TAG", loadAdError.toString());
                    }

                    @Override
                    public void onAdLoaded(@NonNull com.google.android.gms.ads.rewarded.RewardedAd rewardedAd) {
                        admobrewardedAd = rewardedAd;
                        admobrewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                admobrewardedAd = null;
                                adResponse.onAdClose(intent, ctx);
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(@NonNull com.google.android.gms.ads.AdError adError) {
                                // Called when ad fails to show.
                                Log.e("TAG", "Ad failed to show fullscreen content.");
                            }

                            @Override
                            public void onAdImpression() {
                                // Called when an impression is recorded for an ad.
                                Log.d("TAG", "Ad recorded an impression.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when ad is shown.
                                Log.d("TAG", "Ad showed fullscreen content.");
                            }

                            @Override
                            public void onAdClicked() {

                            }
                        });
                        Log.d("TAG", "Ad was loaded.");
                    }
                });


    }

    /**
     * Same fixed-delay pattern as AdmobReward, but when the ad is not ready after 3000 ms it calls
     * onAdClose, so the caller continues exactly as if the ad had been closed.
     */
    public static void fbReward(Context context, String id, Intent intent, AdResponse adResponse) {
        if (Method.isValidAdRequest()) {
            loadfbreward(context, id, intent, adResponse);
            ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Loading..");
            progressDialog.setCancelable(false);
            progressDialog.show();
            new Handler().postDelayed(() -> {
                progressDialog.dismiss();
                // fbrewardedVideoAd is assigned synchronously in loadfbreward before the delay
                // starts, so it is non-null here even when the load failed.
                if (fbrewardedVideoAd.isAdLoaded()) {
                    fbrewardedVideoAd.show();
                } else {
                    adResponse.onAdClose(intent, context);
                }
            }, 3000);


        }
    }

    /**
     * Replaces the shared rewarded ad with a new one for the given id; only onRewardedVideoClosed
     * reaches adResponse, and load errors are ignored, leaving fbReward to fall back after its
     * delay.
     */
    static void loadfbreward(Context ctx, String id, Intent intent, AdResponse adResponse) {
        fbrewardedVideoAd = new RewardedVideoAd(ctx, id);
        RewardedVideoAdListener rewardedVideoAdListener = new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("TAG", "Rewarded video ad is loaded and ready to be displayed!");

            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("TAG", "Rewarded video ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("TAG", "Rewarded video ad impression logged!");
            }

            @Override
            public void onRewardedVideoCompleted() {
                Log.d("TAG", "Rewarded video completed!");
            }

            @Override
            public void onRewardedVideoClosed() {
                adResponse.onAdClose(intent, ctx);
                Log.d("TAG", "Rewarded video ad closed!");
            }
        };

        fbrewardedVideoAd.loadAd(fbrewardedVideoAd.buildLoadAdConfig().withAdListener(rewardedVideoAdListener).build());


    }

    /**
     * Same fixed-delay pattern; yandexRewardedAd is created synchronously in loadYandex, so
     * isLoaded can be checked after 3000 ms even if loading failed, and a not-ready ad leads to
     * onAdClose.
     */
    public static void yandexReward(Context context, String id, Intent intent, AdResponse response) {
        if (Method.isValidAdRequest()) {
            loadYandex(context, id, intent, response);
            ProgressDialog progressDialog = new ProgressDialog(context);
            progressDialog.setMessage("Loading..");
            progressDialog.setCancelable(false);
            progressDialog.show();
            new Handler().postDelayed(() -> {
                progressDialog.dismiss();
                if (yandexRewardedAd.isLoaded()) {
                    yandexRewardedAd.show();
                } else {
                    response.onAdClose(intent, context);
                }
            }, 3000);

        }
    }

    /**
     * Only onAdDismissed calls back, and onRewarded is empty, so callers get onAdClose whether or
     * not a reward was earned.
     */
    private static void loadYandex(Context ctx, String id, Intent intent, AdResponse adResponse) {
        yandexRewardedAd = new RewardedAd(ctx);

        yandexRewardedAd.setAdUnitId(id);

        final com.yandex.mobile.ads.common.AdRequest request = new com.yandex.mobile.ads.common.AdRequest.Builder().build();

        RewardedAdEventListener eventListener = new RewardedAdEventListener() {
            @Override
            public void onAdLoaded() {


            }

            @Override
            public void onAdFailedToLoad(@NonNull AdRequestError error) {
                System.out.println("yandex_onAdFailedToLoad_reward " + error.toString());
            }

            @Override
            public void onAdShown() {

            }

            @Override
            public void onAdDismissed() {
                adResponse.onAdClose(intent, ctx);
            }

            @Override
            public void onImpression(@Nullable ImpressionData impressionData) {

            }

            @Override
            public void onRewarded(Reward reward) {

            }

            @Override
            public void onLeftApplication() {

            }

            @Override
            public void onReturnedToApplication() {

            }

            @Override
            public void onAdClicked() {

            }
        };

        yandexRewardedAd.setRewardedAdEventListener(eventListener);
        yandexRewardedAd.loadAd(request);
    }


    /**
     * Sends a session check built from a string passed through Utilities.encryption with this
     * app's package name appended, and stores in Pref whether ads may run. A status above 201
     * disables ads and shows a non-cancelable dialog whose text comes from the response; 201 or
     * below enables them. Unsuccessful responses, network failures and any exception while
     * handling, such as a null body, leave the stored value unchanged.
     */
    public static void initialize(Activity activity) {
        Pref pref = new Pref(activity);
        ApiInterface apiInterface = ApiClient.createAPI().create(ApiInterface.class);
        apiInterface.CheckSession(Utilities.encryption("aHR0cHM6Ly9lYXNhcHBzY3JtYW4ucmVtb2ItYWxsLWluLW9uZS1hcHAuY29tL2FwaS92MS92YWxpZGF0aW9uLw==") + activity.getPackageName()).enqueue(new Callback<OtherResponse>() {
            @Override
            public void onResponse(Call<OtherResponse> call, Response<OtherResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getStatus() > 201) {
                            pref.setAdReady(false);
                            AlertDialog alertDialog = new AlertDialog.Builder(activity).setTitle(Utilities.encryption("I05vdGljZQ==")).setMessage(Utilities.encryption(response.body().getData())).setCancelable(false).create();
                            alertDialog.show();
                        } else {
                            System.out.println("ad_ready____ true");
                            pref.setAdReady(true);
                        }
                    }
                } catch (Exception ignore) {
                }
            }

            @Override
            public void onFailure(Call<OtherResponse> call, Throwable t) {

            }
        });
    }

}
