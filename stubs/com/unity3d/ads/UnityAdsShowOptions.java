package com.unity3d.ads;

/** Stand-in for the Unity Ads SDK (not served by Maven Central): options of a show (none used). */
public class UnityAdsShowOptions {
}
