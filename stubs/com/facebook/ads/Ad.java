/* Stand-in for the Audience Network SDK, which cannot be had here: not the real SDK, it only lets the app run. */
package com.facebook.ads;

public interface Ad {
}
