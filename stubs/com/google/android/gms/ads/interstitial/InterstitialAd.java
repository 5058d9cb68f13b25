/* Stand-in for the AdMob SDK, which cannot be had here: not the real SDK, it only lets the app run. */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/** A load succeeds on the main looper; a show reports shown, then dismissed. A test may make either fail. */
public class InterstitialAd {
    private static int nextLoadError;
    private static int nextShowError;
    private FullScreenContentCallback callback;

    /** For tests only: the next load fails with this error code. */
    public static void failNextLoad(int code) {
        nextLoadError = code;
    }

    /** For tests only: the next show fails with this error code. */
    public static void failNextShow(int code) {
        nextShowError = code;
    }

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        final int error = nextLoadError;
        nextLoadError = 0;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (error != 0) {
                loadCallback.onAdFailedToLoad(new LoadAdError(error, "Ad failed to load: " + error));
            } else {
                loadCallback.onAdLoaded(new InterstitialAd());
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return callback;
    }

    public void show(Activity activity) {
        final int error = nextShowError;
        nextShowError = 0;
        // Without a callback nothing happens, and dismissal follows showing at once; the real SDK
        // shows the ad and waits for the user.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null && error != 0) {
                callback.onAdFailedToShowFullScreenContent(new AdError(error, "Ad failed to show: " + error));
            } else if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
