/* Stand-in for the Unity Ads SDK, which cannot be had here: not the real SDK, it only lets the app run. */
package com.unity3d.ads;

public interface IUnityAdsInitializationListener {
    void onInitializationComplete();

    void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message);
}
