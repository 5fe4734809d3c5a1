package com.unity3d.ads;

/** Stand-in for the Unity Ads SDK (not served by Maven Central): result of a load. */
public interface IUnityAdsLoadListener {
    void onUnityAdsAdLoaded(String placementId);

    void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message);
}
