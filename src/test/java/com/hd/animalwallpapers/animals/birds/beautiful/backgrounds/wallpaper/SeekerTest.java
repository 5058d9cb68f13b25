/*
 * Robolectric tests of seeker, the static interstitial helper, and of the remote settings the
 * launcher syncs. A slot entry is a comma-separated string: show cap, click cap, a third field,
 * skip, every, grounds cap, network type and unit id. showInterstitial and preloadInterstitial
 * take three key/entry pairs and try them in order. Daily counters are preference longs keyed
 * "advocacy" (shows) or "licences" (clicks), then today's date, then a key; tests seed them, with
 * 9999 as a cap, to steer which slot qualifies. The remote tests use a Firebase path built from
 * two preference values and clear it after every test.
 */
package com.hd.animalwallpapers.animals.birds.beautiful.backgrounds.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.Gallery;
import android.widget.SpinnerAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SeekerTest {
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("paulineowns", 0);
    private strong screen;

    /**
     * Returns the controller so tests can pause and resume the screen; idling finishes any work
     * posted during setup.
     */
    private ActivityController<strong> start() {
        ActivityController<strong> controller = Robolectric.buildActivity(strong.class).setup();
        screen = controller.get();
        idle();
        return controller;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The date as eight digits with the dashes removed, the middle part of every counter key.
     */
    private static String today() {
        return new java.sql.Date(System.currentTimeMillis()).toString().replace("-", "");
    }

    /**
     * Today's show count for a key, 0 if none is stored.
     */
    private long shows(String key) {
        return prefs.getLong("advocacy" + today() + key, 0);
    }

    /**
     * Today's click count for a key.
     */
    private long clicks(String key) {
        return prefs.getLong("licences" + today() + key, 0);
    }

    /** A slot entry: show cap 5, click cap 2, skip, every, grounds cap 100, the type's setting, a unit id. */
    private String slot(String type, int skip, int every) {
        // garages gets an id with a "#" part; every other type gets "unit-" plus its type.
        String id = type.equals("garages") ? "1234#placement" : "unit-" + type;
        // Example: slot("bill", 2, 2) gives "5,2,0,2,2,100," then bill's preference value, then
        // ",unit-bill".
        return "5,2,0," + skip + "," + every + ",100," + prefs.getString(type, "") + "," + id;
    }

    private boolean showInterstitial(String key, String entry1, String entry2, String entry3) {
        // Entries are tried under key+1, key+2 and key+3; the result tells whether a show started.
        boolean started = seeker.showInterstitial(screen, key + 1, entry1, key + 2, entry2, key + 3, entry3);
        idle();
        return started;
    }

    @Test
    public void showInterstitialShowsTheFirstQualifyingSlotThroughEachNetwork() {
        start();
        // "asst" holds the value under which every show is also counted.
        String asst = prefs.getString("asst", "");
        String[] types = {"bill", "stocking", "garages"};
        for (int i = 0; i < types.length; i++) {
            assertTrue(showInterstitial(types[i], slot(types[i], 0, 1), "", ""));
            assertEquals(1, shows(types[i] + 1));
            // Each type adds two shows to this total, so it reads 1, 3 and 5 at the first show of
            // each type.
            assertEquals(2 * i + 1, shows(asst));
            // After a show, "vending" equals the "xenical" value.
            assertEquals(prefs.getString("xenical", null), prefs.getString("vending", null));
            // a shown ad is used up: the next request loads a fresh one, which then shows
            assertTrue(seeker.showInterstitial(screen, types[i] + 1, slot(types[i], 0, 1), types[i] + 2, "", types[i] + 3, ""));
            assertEquals(1, shows(types[i] + 1));
            idle();
            assertEquals(2, shows(types[i] + 1));
        }
        // a show that fails does not block the next one
        com.google.android.gms.ads.interstitial.InterstitialAd.failNextShow(1);
        showInterstitial("failed", slot("bill", 0, 1), "", "");
        showInterstitial("failed", slot("bill", 0, 1), "", "");
        assertEquals(2, shows("failed1"));

        // slot 1 without a unit id, with a word or nothing for a number, over its show cap, over its
        // click cap: slot 2 is shown
        String second = slot("bill", 0, 1);
        // Counters are preset to exactly the caps of 5 shows and 2 clicks, which disqualifies cap1
        // and click1.
        prefs.edit().putLong("advocacy" + today() + "cap1", 5).putLong("licences" + today() + "click1", 2).apply();
        // Each row is a key prefix and a slot-1 entry that must be passed over: no unit id, "two"
        // as skip, an empty grounds cap, show-capped, click-capped.
        for (String[] slot1 : new String[][] {{"noid", "5,2,0,0,1,100,admob,"}, {"word", "5,2,0,two,1,100,admob,unit"},
                {"empty", "5,2,0,0,1,,admob,unit"}, {"cap", slot("bill", 0, 1)}, {"click", slot("bill", 0, 1)}}) {
            assertTrue(showInterstitial(slot1[0], slot1[1], second, ""));
            assertEquals(1, shows(slot1[0] + 2));
        }
        // none qualifies: nothing is loaded or shown
        assertFalse(showInterstitial("cap", slot("bill", 0, 1), null, "rubbish"));
        // Preloading returns false when no slot qualifies.
        assertFalse(seeker.preloadInterstitial(screen, "cap1", slot("bill", 0, 1), "x", "", "y", "", false));
    }

    @Test
    public void showsSkipTheFirstRequestsThenComeEveryNthUnderTheGroundsCap() {
        start();
        // With skip 2 and every 2, requests 1 and 2 are skipped, 3 shows, 4 does not, 5 shows, 6
        // does not: counts 0, 0, 1, 1, 2, 2.
        long[] expected = {0, 0, 1, 1, 2, 2};
        for (long count : expected) {
            showInterstitial("spaced", slot("bill", 2, 2), "", "");
            assertEquals(count, shows("spaced1"));
        }
        showInterstitial("every0", slot("stocking", 0, 0), "", "");   // every 0 counts as every 1
        assertEquals(1, shows("every01"));
        // The grounds counter for capped1 already equals the grounds cap of 100, so neither
        // request shows.
        prefs.edit().putLong("groundscapped1", 100).apply();
        showInterstitial("capped", slot("bill", 0, 1), "", "");
        showInterstitial("capped", slot("bill", 0, 1), "", "");
        assertEquals(0, shows("capped1"));
    }

    @Test
    public void aClickOnAShownAdCountsForTheSlotAndAll() {
        start();
        // Preloading first creates adMobAd, so its callback can be captured before the show.
        seeker.preloadInterstitial(screen, "clicked1", slot("bill", 0, 1), "x", "", "y", "", false);
        idle();
        FullScreenContentCallback callback = seeker.adMobAd.getFullScreenContentCallback();
        showInterstitial("clicked", slot("bill", 0, 1), "", "");
        assertEquals(1, shows("clicked1"));
        // The click is counted for the slot and under the "asst" value.
        callback.onAdClicked();
        assertEquals(1, clicks("clicked1"));
        assertEquals(1, clicks(prefs.getString("asst", "")));
    }

    /** As a screen preloads its slots; the trigger later shows with showInterstitial and the same keys. */
    private void preload(String key, String entry1, String entry2) {
        // The third entry is empty, so only two slots take part.
        seeker.preloadInterstitial(screen, key + 1, entry1, key + 2, entry2, key + 3, "", false);
        idle();
    }

    @Test
    public void noFillCapsTheSlotForTodayAndTheNextOneIsLoaded() {
        start();
        // AdMob load errors that cap a slot.
        int[] adMobCodes = {AdRequest.ERROR_CODE_NO_FILL, AdRequest.ERROR_CODE_INVALID_REQUEST};
        for (int code : adMobCodes) {
            com.google.android.gms.ads.interstitial.InterstitialAd.failNextLoad(code);
            preload("admob" + code, slot("bill", 0, 1), slot("stocking", 0, 1));
            // The failed slot gets 9999 shows for today, so the later show falls through to slot
            // 2.
            assertEquals(9999, shows("admob" + code + 1));
            showInterstitial("admob" + code, slot("bill", 0, 1), slot("stocking", 0, 1), "");
            assertEquals(1, shows("admob" + code + 2));
        }
        // Audience Network error codes that also cap the slot.
        int[] audienceCodes = {1001, 1002, 1011, 1012, 1203};
        for (int code : audienceCodes) {
            com.facebook.ads.InterstitialAd.failNextLoad(code);
            preload("audience" + code, slot("stocking", 0, 1), slot("bill", 0, 1));
            assertEquals(9999, shows("audience" + code + 1));
            // Slot 2 here is bill, loaded after the cap, so adMobAd is set.
            assertNotNull(seeker.adMobAd);
        }
        // other errors do not cap the slot
        com.google.android.gms.ads.interstitial.InterstitialAd.failNextLoad(2);
        preload("other", slot("bill", 0, 1), slot("stocking", 0, 1));
        assertNull(seeker.adMobAd);
        com.facebook.ads.InterstitialAd.failNextLoad(2000);
        preload("other", slot("stocking", 0, 1), slot("bill", 0, 1));
        assertNull(seeker.adMobAd);
        assertEquals(0, shows("other1"));
    }

    @Test
    public void galleryViewsAndReturnsToAScreenTriggerAds() {
        ActivityController<strong> controller = start();
        // The "fprintf" value names the main screen's slot 1.
        String first = prefs.getString("fprintf", "");
        seeker.adMobAd = null;
        // Pausing and resuming counts as a return, which preloads the main screen's slot.
        controller.pause().resume();   // a return: the main screen's slot is preloaded
        idle();
        assertNotNull(seeker.adMobAd);

        // the 33rd item view shows slot 1; with slots 1 and 2 capped, the next 26th shows slot 3
        prefs.edit().putLong("advocacy" + today() + prefs.getString("sdram", ""), 9999).apply();
        Gallery gallery = screen.findViewById(R.id.eeshwar);
        SpinnerAdapter adapter = gallery.getAdapter();
        // 33 views trigger slot 1; after slot 1 is capped too, 26 more trigger slot 3.
        int[] viewsPerShow = {33, 26};
        String[] shown = {first, prefs.getString("unused", "")};
        for (int show = 0; show < viewsPerShow.length; show++) {
            for (int i = 1; i <= viewsPerShow[show]; i++) {
                // Positions wrap with i % count, so any number of views can be asked for.
                adapter.getView(i % adapter.getCount(), null, gallery);
                idle();
                // Only the last view of each run shows an ad.
                assertEquals(i < viewsPerShow[show] ? 0 : 1, shows(shown[show]));
            }
            // Capping slot 1 moves the second run on to slot 3, the "unused" value.
            prefs.edit().putLong("advocacy" + today() + first, 9999).apply();
        }

        ActivityController<tolkien> followUp = Robolectric.buildActivity(tolkien.class).setup();
        seeker.adMobAd = null;
        followUp.pause().resume();     // back from elsewhere: the follow-up slot is preloaded
        idle();
        assertNotNull(seeker.adMobAd);
        // "vending" equal to "flags" marks a link as opened, so the next resume finishes the
        // screen.
        prefs.edit().putString("vending", prefs.getString("flags", "")).apply();
        followUp.pause().resume();     // back from the opened link: the screen closes
        assertTrue(followUp.get().isFinishing());
    }

    @Test
    public void startupSavesTheGroundsCapsAndResetsTheCounters() {
        // Preset to 4 to prove startup resets it to 0.
        prefs.edit().putLong("shirts", 4).apply();
        start();
        int tract = Integer.parseInt(prefs.getString("tract", ""));
        // Eighteen keys; each names a slot whose grounds cap startup saves.
        String[] keys = {"sudeep", "breeder", "nursing", "mailman", "ramp", "save", "unused", "sdram", "barry",
                "shriyans", "aniteja", "overall", "easyshare", "image", "facts", "fprintf", "beastality", "paying"};
        for (String key : keys) {
            // A saved cap lies between 1 and the "tract" value inclusive.
            long cap = prefs.getLong("grounds" + prefs.getString(key, ""), 0);
            assertTrue(key, cap >= 1 && cap <= tract);
        }
        assertEquals(0, prefs.getLong("shirts", -1));
    }

    private String remotePath() {
        // Empty when either preference is empty.
        return prefs.getString("advantage", "") + prefs.getString("hawaiian", "");
    }

    private daytona remote() {
        // A one-element array lets the anonymous listener hand back the value; it stays null when
        // nothing is stored or the read is cancelled.
        daytona[] value = new daytona[1];
        FirebaseDatabase.getInstance().getReference(remotePath()).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue(daytona.class);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // Idling delivers the listener's callback before the value is read.
        idle();
        return value[0];
    }

    @After
    public void clearRemote() {
        // An empty path would name the database root.
        if (!remotePath().isEmpty()) {
            FirebaseDatabase.getInstance().getReference(remotePath()).setValue(null);
        }
    }

    @Test
    public void remoteSettingsArePublishedOnceAndOnlyANewerVersionReplacesTheLocalOnes() {
        // The first start stores the path values; the second then finds nothing remote.
        start();
        clearRemote();
        start();                       // nothing stored: the local record is pushed as the base version
        long base = Long.parseLong(prefs.getString("tract", ""));
        daytona pushed = remote();
        // The pushed version equals "tract", parsed as a number.
        assertEquals(base, pushed.gary);
        assertEquals(prefs.getString("inverter11", ""), pushed.manure.seasons11);

        pushed.manure.seasons11 = slot("stocking", 0, 1);
        pushed.manure.conscience = 0;  // ads off for every session
        FirebaseDatabase.getInstance().getReference(remotePath()).setValue(pushed);
        // An equal version leaves the local settings alone and ads stay on.
        start();                       // an equal version: the local settings stay
        assertEquals(prefs.getString("inverter11", ""), new Gson().fromJson(prefs.getString("mixer", ""), flesh.class).seasons11);
        assertTrue(seeker.adsEnabled);

        // One version higher replaces the local settings, updates "haarith", and turns ads off
        // because of conscience 0.
        pushed.gary = base + 1;
        FirebaseDatabase.getInstance().getReference(remotePath()).setValue(pushed);
        start();                       // a newer one replaces them and the ads are decided again
        assertEquals(pushed.manure.seasons11, new Gson().fromJson(prefs.getString("mixer", ""), flesh.class).seasons11);
        assertEquals(base + 1, prefs.getLong("haarith", 0));
        assertFalse(seeker.adsEnabled);
    }

    @Test
    public void offlineNothingRemoteHappens() {
        start();
        clearRemote();
        ActivityController<strong> controller = Robolectric.buildActivity(strong.class);
        // Set before setup, so the launcher already sees no active network while it is created.
        shadowOf(controller.get().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        controller.setup();
        idle();
        // Nothing was pushed while offline.
        assertNull(remote());
    }
}
