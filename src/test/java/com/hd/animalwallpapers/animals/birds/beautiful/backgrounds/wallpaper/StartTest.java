/*
 * Launches strong once and checks its startup state. The gallery shows one item per entry of
 * R.array.dropped. The "mixer" JSON, parsed as flesh, carries the same three slot strings as
 * "inverter11" to "inverter13". "haarith" equals the number in "tract". An AdMob interstitial is
 * preloaded for slot 1.
 */
package com.hd.animalwallpapers.animals.birds.beautiful.backgrounds.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.SharedPreferences;
import android.widget.Gallery;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherLoadsBundledSettingsShowsGalleryAndPreloadsAnAd() {
        strong screen = Robolectric.setupActivity(strong.class);
        SharedPreferences prefs = screen.getSharedPreferences("paulineowns", 0);

        Gallery gallery = screen.findViewById(R.id.eeshwar);
        assertEquals(screen.getResources().getStringArray(R.array.dropped).length, gallery.getAdapter().getCount());
        // An empty "mixer" makes Gson return null, so the field checks would then throw
        // NullPointerException.
        flesh local = new Gson().fromJson(prefs.getString("mixer", ""), flesh.class);
        // Non-empty, so the equality checks compare real values.
        assertFalse(prefs.getString("inverter11", "").isEmpty());
        assertEquals(prefs.getString("inverter11", ""), local.seasons11);
        assertEquals(prefs.getString("inverter12", ""), local.seasons12);
        assertEquals(prefs.getString("inverter13", ""), local.seasons13);
        assertEquals(Long.parseLong(prefs.getString("tract", "")), prefs.getLong("haarith", 0));
        // slot 1 of the main screen is AdMob: its interstitial is preloaded at start
        assertNotNull(seeker.adMobAd);
    }
}
