/* Stand-in for the Audience Network SDK, which cannot be had here: not the real SDK, it only lets the app run. */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** A load succeeds on the main looper; a show reports displayed, then dismissed. */
public class InterstitialAd implements Ad {
    private static int nextLoadError;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    /** For tests only: the next load fails with this error code. */
    public static void failNextLoad(int code) {
        nextLoadError = code;
    }

    public LoadAdConfig buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    public void loadAd(LoadAdConfig config) {
        listener = config.listener;
        final int error = nextLoadError;
        nextLoadError = 0;
        handler.post(() -> {
            if (error != 0) {
                listener.onError(this, new AdError(error, "Ad failed to load: " + error));
            } else {
                loaded = true;
                listener.onAdLoaded(this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        // Dismissal follows display at once and no impression is logged, unlike the real SDK,
        // which waits for the user.
        handler.post(() -> {
            listener.onInterstitialDisplayed(this);
            listener.onInterstitialDismissed(this);
        });
        return true;
    }

    public class LoadAdConfig {
        private InterstitialAdListener listener;

        public LoadAdConfig withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig build() {
            return this;
        }
    }
}
