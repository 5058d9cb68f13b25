/*
 * Robolectric tests of the strong main screen: the gallery selection drives the preview, and the
 * set-wallpaper, save and share actions each write the selected wallpaper and then start tolkien.
 * start() makes AsyncTasks run inline, sets up the activity and selects a position; select() idles
 * the main looper so the selection has reached the preview. Expected images are decoded from the
 * drawables named in R.array.smoked. They are compared by centre pixel, or byte for byte as JPEG
 * at the quality stored under "tract".
 */
package com.hd.animalwallpapers.animals.birds.beautiful.backgrounds.wallpaper;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static android.app.WallpaperManager.FLAG_LOCK;
import static android.app.WallpaperManager.FLAG_SYSTEM;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The activity under test, replaced by each start().
     */
    private strong screen;

    private void start(int position) {
        // Set before the activity is built, so every AsyncTask, including any it starts at
        // creation, runs on the calling thread and has finished when execute returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        screen = Robolectric.setupActivity(strong.class);
        select(position);
    }

    private void select(int position) {
        ((Gallery) screen.findViewById(R.id.eeshwar)).setSelection(position);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences("paulineowns", 0);
    }

    private Bitmap wallpaper(int position) {
        // The string at the position names a drawable, which getIdentifier resolves to a resource
        // id.
        String name = app.getResources().getStringArray(R.array.smoked)[position];
        return BitmapFactory.decodeResource(app.getResources(), app.getResources().getIdentifier(name, "drawable", app.getPackageName()));
    }

    /**
     * A single-pixel fingerprint. The second preview assert only means something because
     * wallpapers 1 and 2 differ at the centre.
     */
    private static int centre(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private byte[] jpeg(int position) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The quality is parsed from "tract"; an empty or non-numeric value throws
        // NumberFormatException.
        wallpaper(position).compress(Bitmap.CompressFormat.JPEG, Integer.parseInt(prefs().getString("tract", "")), out);
        return out.toByteArray();
    }

    private void assertFollowUpStarted() {
        // Takes one started intent; fails if nothing was started.
        assertEquals(tolkien.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void selectingAThumbnailShowsItsWallpaperInThePreview() {
        start(2);
        Bitmap preview = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.diagnose)).getDrawable()).getBitmap();
        assertEquals(centre(wallpaper(2)), centre(preview));
        assertNotEquals(centre(wallpaper(1)), centre(preview));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text widths
    public void setWallpaperDialogAppliesEachChoiceWithItsFlags() {
        start(0);
        WallpaperManager manager = WallpaperManager.getInstance(screen);
        int[] buttons = {R.id.lock_screen, R.id.home_screen, R.id.home_and_lock_screen};
        // Row i belongs to buttons[i] and gives the wallpaper position then read from home
        // (FLAG_SYSTEM) and lock (FLAG_LOCK); -1 means none. Trace: wallpaper 0 set on lock gives
        // home none, lock 0. Wallpaper 1 on home gives 1, with lock still 0. Wallpaper 2 on both
        // gives 2, 2.
        int[][] expected = {{-1, 0}, {1, 0}, {2, 2}}; // position on the home screen, on the lock screen
        for (int i = 0; i < buttons.length; i++) {
            select(i);
            screen.findViewById(R.id.endurance).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Idling lays the dialog out, so the button's width is real when measured.
            idle();
            Button button = dialog.findViewById(buttons[i]);
            // each choice reads whole: the dialog is as wide as the button's words need
            assertTrue(button.getWidth() >= button.getPaint().measureText(button.getText().toString()) + button.getTotalPaddingLeft() + button.getTotalPaddingRight());
            button.performClick();
            idle();
            // The dialog closes after the choice.
            assertFalse(dialog.isShowing());
            for (int flag = 0; flag < 2; flag++) {
                Bitmap set = shadowOf(manager).getBitmap(flag == 0 ? FLAG_SYSTEM : FLAG_LOCK);
                if (expected[i][flag] < 0) {
                    assertNull(set);
                } else {
                    assertEquals(centre(wallpaper(expected[i][flag])), centre(set));
                }
            }
            assertFollowUpStarted();
        }
        // Three applied wallpapers leave both counters at 3.
        assertEquals(3, prefs().getLong("shirts", 0));
        assertEquals(3, prefs().getLong("pissed", 0));
        assertEquals(prefs().getString("avanindra", null), prefs().getString("unique", null));

        // Close dismisses the dialog without applying anything or starting tolkien.
        screen.findViewById(R.id.endurance).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.close).performClick();
        idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void saveWritesTheJpegToDownloadsOnlyWithPermission() throws Exception {
        start(1);
        // Position 1 is named "wallpaper2": the file number is one-based.
        String name = "AnimalWallpapers" + prefs().getString("cyan", "") + "wallpaper2" + prefs().getString("sunglasses", "");
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);

        screen.findViewById(R.id.trips).performClick();
        idle();
        // Dexter asks in its own activity; the user refuses there
        Intent ask = shadowOf(app).getNextStartedActivity();
        // The started activity is built from its intent so that it issues the permission request,
        // whose answer is then fed back.
        Activity dexter = Robolectric.buildActivity(Class.forName(ask.getComponent().getClassName()).asSubclass(Activity.class), ask).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(dexter).getLastRequestedPermission();
        // Every requested permission is refused.
        int[] refused = new int[request.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        dexter.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, refused);
        idle();
        assertFalse(file.exists());
        // No tolkien may be started after a refusal.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            assertFalse(String.valueOf(started.getComponent()).contains("tolkien"));
        }

        // With both permissions granted, the click saves without asking.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        screen.findViewById(R.id.trips).performClick();
        idle();
        assertArrayEquals(jpeg(1), Files.readAllBytes(file.toPath()));
        // "unique" holds the "sounds" prefix plus the file name.
        assertEquals(prefs().getString("sounds", "") + name, prefs().getString("unique", null));
        assertFollowUpStarted();
    }

    @Test
    public void shareInsertsTheJpegInMediaStoreAndOffersIt() {
        start(0);
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        // The test expects the inserted image to get row id 1.
        Uri expected = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // Captures the bytes the app writes to that Uri.
        shadowOf(screen.getContentResolver()).registerOutputStream(expected, written);

        screen.findViewById(R.id.unofficial).performClick();
        idle();
        // The send intent comes wrapped in a chooser.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Image", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/jpeg", share.getType());
        assertEquals(expected, share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertArrayEquals(jpeg(0), written.toByteArray());
    }
}
