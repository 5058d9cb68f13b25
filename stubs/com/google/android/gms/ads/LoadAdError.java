/* Stand-in for the AdMob SDK, which cannot be had here: not the real SDK, it only lets the app run. */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
