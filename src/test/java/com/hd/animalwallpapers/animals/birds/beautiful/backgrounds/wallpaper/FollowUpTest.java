/*
 * Robolectric tests of the tolkien follow-up screen: which prompt each launch shows, what its
 * buttons do, and which link or store intents its clicks start. Every test starts the strong
 * launcher first. All expected texts, URLs and keys are then read back from the "paulineowns"
 * preferences instead of being written in the test, so the assertions follow whatever values the
 * app stored there. Each followUp() call counts as one more launch, so within a test the order of
 * calls decides the prompt. Started intents are taken one at a time from the application shadow's
 * queue, and drainStarted empties that queue before a click whose intent is checked.
 */
package com.hd.animalwallpapers.animals.birds.beautiful.backgrounds.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FollowUpTest {
    /**
     * The Robolectric application: its shadow records started activities, and its package manager
     * can be given extra activities to resolve intents against.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private SharedPreferences prefs;

    @Before
    public void startApp() {
        // The launcher is set up before the preferences are opened, so the keys the assertions
        // read are already in place.
        Robolectric.setupActivity(strong.class);
        prefs = app.getSharedPreferences("paulineowns", 0);
    }

    /**
     * Creates, starts and resumes a fresh tolkien activity; each call is one more launch for the
     * prompt rotation.
     */
    private tolkien followUp() {
        return Robolectric.setupActivity(tolkien.class);
    }

    /**
     * Casts to TextView, which also covers Buttons, so button labels can be read the same way.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Runs every task posted to the main looper, so work a click posts (toasts, started intents)
     * is done before the asserts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Removes and returns the oldest intent the app started, or null once none is left.
     */
    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Discards what earlier launches started, so the next nextStarted() returns the intent of the
     * click that follows.
     */
    private void drainStarted() {
        while (nextStarted() != null) {
        }
    }

    /** Lets an activity of the "olsen" store app resolve its store links. */
    private ComponentName installStore() {
        // The package name comes from "olsen" and the activity is that package plus ".Details".
        // The filter takes ACTION_VIEW with the DEFAULT category on the scheme of the "likely"
        // prefix, so an intent for "likely" plus an id resolves to this activity. Without it, the
        // rate click falls back to the web page.
        String olsen = prefs.getString("olsen", "");
        ComponentName store = new ComponentName(olsen, olsen + ".Details");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(Uri.parse(prefs.getString("likely", "")).getScheme());
        // addActivityIfNotPresent leaves an activity that is already registered as it is, so
        // calling this twice does not add a second entry.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(store);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(store, filter);
        return store;
    }

    @Test
    public void launchCounterRotatesRateLinkAndOpen() {
        // The three prompt texts are preference values, not literals.
        String rate = prefs.getString("presenting", ""), link = prefs.getString("ezra", ""), open = prefs.getString("phanindra", "");
        // Preset so the mahanidhi view can be checked for exactly this text after the loop.
        prefs.edit().putString("unique", "Done.").apply();
        // The prompt cycles with a period of three: launch 1 rates, 2 links, 3 opens, and 4 is
        // back to the rating.
        String[] expected = {rate, link, open, rate};
        tolkien screen = null;
        for (String prompt : expected) {
            screen = followUp();
            assertEquals(prompt, text(screen, R.id.expert));
            // The problem view is visible on the rating prompt and hidden on the other two.
            assertEquals(prompt.equals(rate), screen.findViewById(R.id.problem).getVisibility() == View.VISIBLE);
        }
        assertEquals(prefs.getString("account", ""), text(screen, R.id.creature));
        assertEquals("Done.", text(screen, R.id.mahanidhi));
        assertEquals(prefs.getString("heidi", ""), text(screen, R.id.origin));
        assertEquals(View.GONE, screen.findViewById(R.id.uploaded).getVisibility());   // rating from the 4th launch on

        // a show today under "asst": odd launches open the link, even ones the links screen
        String today = new java.sql.Date(System.currentTimeMillis()).toString().replace("-", "");
        // Today's show count for the "asst" value is set to 1. The key is "advocacy", then the
        // date as eight digits with the dashes removed, then the value; with that count the next
        // two launches give link and then open.
        prefs.edit().putLong("advocacy" + today + prefs.getString("asst", ""), 1).apply();
        assertEquals(link, text(followUp(), R.id.expert));   // 5th
        assertEquals(open, text(followUp(), R.id.expert));   // 6th

        // ads off and never rated: only the rating, without the main button
        seeker.adsEnabled = false;
        // adsEnabled is a static flag on seeker, so this seventh launch sees it off without any
        // restart.
        tolkien rating = followUp();
        assertEquals(rate, text(rating, R.id.expert));
        assertEquals(View.GONE, rating.findViewById(R.id.uploaded).getVisibility());
    }

    @Test
    public void buttonsCloseShowAnAdOrFinishAfterRating() {
        // The main button starts with the "broke" label.
        tolkien screen = followUp();   // 1st launch: rate
        assertEquals(prefs.getString("broke", ""), text(screen, R.id.uploaded));
        // Clicking origin on the rating prompt relabels the main button to BACK and hides origin;
        // BACK then finishes the screen.
        screen.findViewById(R.id.origin).performClick();
        idle();
        Button main = screen.findViewById(R.id.uploaded);
        assertEquals("BACK", main.getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.origin).getVisibility());
        main.performClick();
        assertTrue(screen.isFinishing());

        // Second launch: shivendu finishes the screen directly.
        screen = followUp();
        screen.findViewById(R.id.shivendu).performClick();
        assertTrue(screen.isFinishing());

        // Third launch: an ad can still be shown, so the main button leaves the screen open.
        screen = followUp();           // an ad can be shown, so the screen stays
        idle();
        screen.findViewById(R.id.uploaded).performClick();
        assertFalse(screen.isFinishing());

        String today = new java.sql.Date(System.currentTimeMillis()).toString().replace("-", "");
        // A count of 9999 caps these three keys for today; with no ad left to show, the same click
        // now finishes the screen.
        for (String key : new String[] {"nursing", "easyshare", "overall"}) {
            prefs.edit().putLong("advocacy" + today + prefs.getString(key, ""), 9999).apply();
        }
        screen.findViewById(R.id.uploaded).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void rateFallsBackToTheWebPageWithoutTheStoreApp() {
        // No store activity is registered, so the rate click falls back to a web page.
        followUp().findViewById(R.id.origin).performClick();
        idle();
        assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
        assertEquals(1, ShadowToast.shownToastCount());
        Intent web = nextStarted();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        // The page is "mayor" plus the package name, sent without an explicit component.
        assertEquals(prefs.getString("mayor", "") + app.getPackageName(), web.getDataString());
        assertNull(web.getComponent());
        assertNull(nextStarted());   // one failed request opens one page
        // After one failed store request, "amiga" reads 1.
        assertEquals(1, prefs.getLong("amiga", 0));
    }

    @Test
    public void rateOpensTheStoreAppWhenItResolves() {
        // With the store registered, the rate intent targets that component and carries NEW_TASK.
        ComponentName store = installStore();
        followUp().findViewById(R.id.origin).performClick();
        idle();
        Intent page = nextStarted();
        assertEquals(store, page.getComponent());
        assertEquals(prefs.getString("likely", "") + app.getPackageName(), page.getDataString());
        assertTrue((page.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertNull(nextStarted());
    }

    @Test
    public void openLinkUsesThePrefixForItsKindOfValue() {
        followUp();                    // 1st: rate
        // The second launch shows the link prompt.
        tolkien screen = followUp();   // 2nd: link
        drainStarted();
        screen.findViewById(R.id.origin).performClick();
        // A non-numeric "indra" value is opened with the "defendant" prefix. After the click
        // "vending" equals "flags", which SeekerTest shows makes the screen close on its next
        // resume.
        assertEquals(prefs.getString("defendant", "") + prefs.getString("indra", ""), nextStarted().getDataString());
        assertEquals(prefs.getString("flags", ""), prefs.getString("vending", ""));

        // A numeric value switches the prefix to "dire", e.g. "dire" + "12345".
        prefs.edit().putString("indra", "12345").apply();
        screen.findViewById(R.id.origin).performClick();
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(prefs.getString("dire", "") + "12345", view.getDataString());
    }

    @Test
    public void linksScreenShowsEightLinksAndOpensEachTarget() {
        followUp();
        followUp();
        // The third launch opens the rightly links screen.
        tolkien screen = followUp();   // 3rd: open the links screen
        drainStarted();
        screen.findViewById(R.id.origin).performClick();
        Intent opened = nextStarted();
        assertEquals(rightly.class.getName(), opened.getComponent().getClassName());
        // rightly is built from the started intent, so it gets whatever extras that intent
        // carries.
        rightly links = Robolectric.buildActivity(rightly.class, opened).setup().get();

        // Parallel arrays: index i pairs a title view, its text key, an image view and the key of
        // its target.
        int[] titles = {R.id.clones, R.id.britain, R.id.himanshu, R.id.vetrival, R.id.warfare, R.id.lorraine, R.id.sharadchandra, R.id.baked};
        String[] titleKeys = {"meade", "gorillaz", "divx", "teaching", "listening", "heavens", "agile", "peptides"};
        int[] images = {R.id.marcus, R.id.served, R.id.apologies, R.id.analytics, R.id.enquiry, R.id.merits, R.id.maxi, R.id.shatrunjay};
        String[] targets = {"jorvan", "pants", "keltrin", "dasmor", "seventeen", "aisle", "reflected", "vigorous"};
        for (int i = 0; i < 8; i++) {
            assertEquals(prefs.getString(titleKeys[i], ""), text(links, titles[i]));
            links.findViewById(images[i]).performClick();
            // With no store registered, each image opens "mayor" plus its target.
            assertEquals(prefs.getString("mayor", "") + prefs.getString(targets[i], ""), nextStarted().getDataString());
        }
        // The root layout's background is opaque black, 0xFF000000.
        assertEquals(0xFF000000, ((ColorDrawable) links.findViewById(R.id.mainLL).getBackground()).getColor());

        // Once the store resolves, the same image click goes to it with the "likely" prefix.
        ComponentName store = installStore();
        links.findViewById(R.id.maxi).performClick();
        Intent inStore = nextStarted();
        assertEquals(store, inStore.getComponent());
        assertEquals(prefs.getString("likely", "") + prefs.getString("reflected", ""), inStore.getDataString());
        assertTrue((inStore.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // incense closes the links screen.
        links.findViewById(R.id.incense).performClick();
        assertTrue(links.isFinishing());
    }
}
