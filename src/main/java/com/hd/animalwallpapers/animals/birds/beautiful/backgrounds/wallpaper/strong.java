/*
 * Runs a wallpaper browser screen: a Gallery strip shows thumbnails from dropIds, and picking one
 * decodes the full image at the same position in resourceIds on a background task into the
 * preview. Three buttons act on the selected position: set it as wallpaper (a home/lock chooser
 * dialog on API 24 and up), save it as a JPEG in Downloads, or share it through MediaStore.
 * Settings are read once from the "paulineowns" SharedPreferences in onCreate, and the wallpaper
 * and save paths update counters there and then open tolkien. Resumes after the first, and every
 * so many thumbnail views built, lead to seeker interstitial calls.
 */
package com.hd.animalwallpapers.animals.birds.beautiful.backgrounds.wallpaper;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class strong extends AppCompatActivity
        implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    AppCompatActivity self;
    /**
     * Filled from preferences in onCreate, with defaultValue "" standing in for any missing key.
     */
    String airedValue,adTarget,homeTarget,resourceType,placementKey1, defaultValue, packagePrefix, appName;
    /**
     * Interstitials shown by this instance so far; 0 selects the higher threshold in
     * ImageAdapter.getView.
     */
    long adCounter;
    /**
     * Full-size images, indexed by gallery position; filled only with names that resolved to a
     * resource.
     */
    private ArrayList<Integer> resourceIds;
    /**
     * Thumbnail images; its size is the gallery item count, so a position is expected to name the
     * same picture in both lists.
     */
    private ArrayList<Integer> dropIds;
    private ImageView previewView;
    private Gallery gallery;
    private Bitmap currentBitmap;
    /**
     * At most one preview decode is tracked; it is replaced on each selection and cleared when a
     * decode is shown.
     */
    private BitmapLoadTask loadTask;
    Activity activeActivity;
    SharedPreferences.Editor editor;
    int quality;

    /**
     * Thumbnail views built since the last reset; it is reset on each resume and after each
     * interstitial.
     */
    int viewCount;
    SharedPreferences prefs;
    /**
     * Read only in onItemSelected; while true, a selection starts no preview decode.
     */
    boolean paused;
    String placementKey2 ;
    String mainTarget;

    String placementKey3;

    /**
     * Counts resumes since onCreate, so the first resume can be told apart from returns.
     */
    long resumeCount;

    public strong() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A task still running after destroy could post its bitmap into a view that is gone, so it
        // is cancelled.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    private void showWallpaperDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.ingredient);
        dialog.setCanceledOnTouchOutside(true);

        // A transparent window background leaves only the layout's own drawing visible around the
        // buttons.
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(getResources().getColor(android.R.color.transparent)));

        int width = WindowManager.LayoutParams.WRAP_CONTENT;
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setLayout(width, height);

        dialog.show();

        Button homeandlockscreen = dialog.findViewById(R.id.home_and_lock_screen);
        ImageView close = dialog.findViewById(R.id.close);
        Button lockscreen = dialog.findViewById(R.id.lock_screen);
        Button homescreen = dialog.findViewById(R.id.home_screen);

        // Each button applies its target first and then dismisses; close only dismisses.
        close.setOnClickListener(v -> dialog.dismiss());

        homescreen.setOnClickListener(v -> {
            applyWallpaper("home");
            dialog.dismiss();
        });

        lockscreen.setOnClickListener(v -> {
            applyWallpaper("lock");
            dialog.dismiss();
        });

        homeandlockscreen.setOnClickListener(v -> {
            applyWallpaper("home_and_lock");
            dialog.dismiss();
        });
    }

    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // cancelDecode both asks BitmapFactory to stop and cancels the task, so a fast scroll does
        // not queue full decodes.
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.cancelDecode();
        }

        if (!paused) {
            // The gallery position i is passed to doInBackground as params[0].
            loadTask = (BitmapLoadTask) new BitmapLoadTask(this).execute(i);
        }
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.endurance) {

            // Choosing home or lock screen needs WallpaperManager flags, which exist from API 24;
            // older devices take the single setWallpaper path below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                showWallpaperDialog();
            } else {
                int i = gallery.getSelectedItemPosition();
                try {
                    // The raw resource stream is handed straight to setWallpaper; on failure the
                    // counters are left unchanged and the method returns.
                    setWallpaper(getResources().openRawResource(resourceIds.get(i)));
                    setResult(RESULT_OK);
                } catch (IOException e) {
                    Log.e("galerie", e.getMessage());
                    return;
                }
                // "shirts" and "pissed" are incremented and "unique" is copied from "avanindra",
                // the same updates applyWallpaper makes.
                editor = prefs.edit();
                editor.putLong("shirts", prefs.getLong("shirts", 0) + 1);
                editor.putString("unique", prefs.getString("avanindra", defaultValue));
                editor.putLong("pissed", prefs.getLong("pissed", 0) + 1);
                editor.apply();
                // Re-reads the preference object after the apply so later reads use the same
                // store.
                prefs = getSharedPreferences("paulineowns", MODE_PRIVATE);
                Intent intent = new Intent(strong.this, tolkien.class);
                startActivity(intent);
            }
        } else if (id == R.id.trips) {
            final int i = gallery.getSelectedItemPosition();
            int resId = resourceIds.get(i);
            String sunglasses = prefs.getString("sunglasses", defaultValue);
            String cyan = prefs.getString("cyan", defaultValue);
            // Decodes the full resource on the UI thread before permissions are requested, so the
            // bitmap is ready for the listener.
            final Bitmap bitmap = BitmapFactory.decodeStream(self.getResources().openRawResource(resId));
            String[] wallpaperNames = getResources().getStringArray(R.array.smoked);
            // Indexes the raw array, which lines up with resourceIds only when every name in it
            // resolved.
            String wallpaperName = wallpaperNames[i];
            // For example, prefix "Zoo", cyan "-", name "owl" and sunglasses ".jpg" give
            // "Zoo-owl.jpg"; the parts are joined with no separator added.
            final String fileName = packagePrefix + cyan + wallpaperName + sunglasses;
            Dexter.withContext(self)
                    .withPermissions(
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            android.Manifest.permission.READ_EXTERNAL_STORAGE
                    ).withListener(new MultiplePermissionsListener() {
                @Override
                public void onPermissionsChecked(MultiplePermissionsReport report) {
                    if (report.areAllPermissionsGranted()) {
                        // An empty subdir saves into the Downloads root; a failed save stops
                        // before the preference update and the next screen.
                        if (!saveBitmap(bitmap, fileName, "")) return;
                        SharedPreferences pref = self.getSharedPreferences("paulineowns", MODE_PRIVATE);
                        // Stores the "sounds" preference followed by the saved file name under
                        // "unique".
                        pref.edit().putString("unique", prefs.getString("sounds", defaultValue) + fileName).apply();
                        self.startActivity(new Intent(self, tolkien.class));
                    }
                }

                @Override
                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                    // Continues the request straight away instead of showing a rationale first.
                    token.continuePermissionRequest();
                }
            }).check();
        } else if (id == R.id.unofficial) {
            int position = gallery.getSelectedItemPosition();
            int resId = resourceIds.get(position);
            final Bitmap bitmap = BitmapFactory.decodeStream(self.getResources().openRawResource(resId));
            Dexter.withContext(self)
                    .withPermissions(
                            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            android.Manifest.permission.READ_EXTERNAL_STORAGE
                    ).withListener(new MultiplePermissionsListener() {
                @Override
                public void onPermissionsChecked(MultiplePermissionsReport report) {
                    if (report.areAllPermissionsGranted()) {
                        // Sharing only runs once both storage permissions are granted; a denial
                        // does nothing.
                        shareBitmap(bitmap);
                    }
                }

                @Override
                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                    token.continuePermissionRequest();
                }
            }).check();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resumeCount = 0;
        adCounter = 0;
        self = this;
        seeker.loadBundledSettings(this);
        seeker.initialize(this);
        seeker.start(this, false);
        prefs = getSharedPreferences("paulineowns", MODE_PRIVATE);
        editor = prefs.edit();
        defaultValue = "";
        airedValue = prefs.getString("aired", defaultValue);
        homeTarget = prefs.getString("frequently", defaultValue);
        resourceType = prefs.getString("parks", defaultValue);
        placementKey2 = prefs.getString("sdram", defaultValue);
        mainTarget = prefs.getString("siege", defaultValue);
        placementKey3 = prefs.getString("unused", defaultValue);
        adTarget = prefs.getString("xenical", defaultValue);
        appName = prefs.getString("ironically", defaultValue);
        // Spaces are removed for use in file names, e.g. "Animal Wallpapers" becomes
        // "AnimalWallpapers".
        packagePrefix = appName.replace(" ", "");

        placementKey1 = prefs.getString("fprintf", defaultValue);
        // Falls back to the "aired" string when "tract" is absent; the value is the JPEG quality
        // (0 to 100) used when saving and sharing, and a non-numeric value makes parseInt throw
        // here.
        quality = Integer.parseInt(prefs.getString("tract", airedValue));
        viewCount = 0;
        editor = prefs.edit();
        editor.putString("vending", mainTarget);
        // "mukunda" counts how many times this screen has been created.
        editor.putLong("mukunda", prefs.getLong("mukunda", 0) + 1);
        editor.apply();
        prefs = getSharedPreferences("paulineowns", MODE_PRIVATE);

        String packageName = getApplication().getPackageName();
        // 24 is only an initial capacity; the lists grow to however many names resolve.
        resourceIds = new ArrayList<Integer>(24);
        dropIds = new ArrayList<Integer>(24);


        setContentView(R.layout.bakery);
        Resources res = getResources();

        AdRequest adRequest = new AdRequest.Builder().build();
        AdView adView = findViewById(R.id.adView);
        adView.loadAd(adRequest);

        // Must run before the adapter is set, because getCount reads dropIds.
        loadResourceIds(res, packageName, R.array.smoked, R.array.dropped);
        gallery = findViewById(R.id.eeshwar);
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        // With fling callbacks off, onItemSelected fires once the strip settles rather than for
        // each item it passes.
        gallery.setCallbackDuringFling(false);

        findViewById(R.id.unofficial).setOnClickListener(this);
        findViewById(R.id.trips).setOnClickListener(this);
        findViewById(R.id.endurance).setOnClickListener(this);
        previewView = findViewById(R.id.diagnose);
    }

    private void loadResourceIds(Resources res, String packageName, int arrayResSmoked, int arrayResDropped) {
        String[] smoked = res.getStringArray(arrayResSmoked);
        for (String x : smoked) {
            // getIdentifier returns 0 for a name with no resource of type resourceType, and such
            // names are skipped, so a list can be shorter than its array.
            int resId = res.getIdentifier(x,
                    resourceType, packageName);
            if (resId != 0) {
                resourceIds.add(resId);
            }
        }
        String[] dropped = res.getStringArray(arrayResDropped);
        for (String x : dropped) {
            int resId = res.getIdentifier(x,
                    resourceType, packageName);
            if (resId != 0) {
                dropIds.add(resId);
            }
        }
    }

    protected void onResume() {
        super.onResume();
        resumeCount++;
        viewCount = 0;

        // The first resume follows onCreate and is skipped. Only returns to this activity call
        // seeker.preloadInterstitial. The count restarts at 0 on every onCreate.
        if (resumeCount > 1) {
            // This local shadows the prefs field.
            SharedPreferences prefs = getSharedPreferences("paulineowns", MODE_PRIVATE);
            String json = prefs.getString("mixer", "");
            Gson gson = new Gson();
            // The "mixer" JSON supplies the seasons11 to seasons13 values paired with the three
            // placement keys.
            flesh settings = gson.fromJson(json, flesh.class);

            seeker.preloadInterstitial(self, placementKey1, settings.seasons11, placementKey2, settings.seasons12, placementKey3, settings.seasons13, false);
        }
    }

    private void shareBitmap(Bitmap bmp) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.TITLE, "title");
        // Each share inserts a new MediaStore image row, and the JPEG is written into it through
        // the returned uri.
        Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        OutputStream outstream;
        try {
            outstream = getContentResolver().openOutputStream(uri);
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, outstream);
            outstream.close();
        } catch (Exception e) {
            System.err.println(e.toString());
            // On any write error no chooser is shown.
            return;
        }
        share.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(share, "Share Image"));
    }

    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    private boolean saveBitmap(Bitmap bitmap, String name, String subdir) {
        File folder, file;
        FileOutputStream fos;
        String pathfolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        // Blank or whitespace-only subdir values are treated as absent.
        if (subdir != null && !subdir.equals("") && !subdir.trim().equals("")) {
            pathfolder = pathfolder + "/" + subdir;
        }
        folder = new File(pathfolder);
        try {
            if (!folder.exists()) {
                // If the folder cannot be made, the error appears when the file stream opens
                // below, and false is returned.
                folder.mkdirs();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            file = new File(folder, name);
            // An existing file with the same name is deleted and replaced rather than kept.
            if (file.exists()) file.delete();
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
            fos.flush();
            fos.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
        return true;
    }

    private void applyWallpaper(String where) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
        int i = gallery.getSelectedItemPosition();
        int resId = resourceIds.get(i);

        // Decodes the full resource on the UI thread each time a target is chosen.
        final Bitmap bitmap = BitmapFactory.decodeStream(getResources().openRawResource(resId));
        try {
            // A string other than the three cases sets nothing and opens no screen.
            switch (where) {
                case "home_and_lock":
                    // Both screens take two calls, one per flag; the null crop hint uses the whole
                    // image and false turns off backup.
                    wallpaperManager.setBitmap(bitmap, null, false, WallpaperManager.FLAG_SYSTEM);
                    wallpaperManager.setBitmap(bitmap, null, false, WallpaperManager.FLAG_LOCK);
                    // Each case makes the same counter updates and then opens tolkien, so only the
                    // flags differ between cases.
                    editor = prefs.edit();
                    editor.putString("unique", prefs.getString("avanindra", defaultValue));
                    editor.putLong("pissed", prefs.getLong("pissed", 0) + 1);
                    editor.putLong("shirts", prefs.getLong("shirts", 0) + 1);
                    editor.apply();
                    prefs = getSharedPreferences("paulineowns", MODE_PRIVATE);
                    Intent intent1 = new Intent(this, tolkien.class);
                    startActivity(intent1);
                    break;
                case "home":
                    wallpaperManager.setBitmap(bitmap, null, false, WallpaperManager.FLAG_SYSTEM);
                    editor = prefs.edit();
                    editor.putLong("pissed", prefs.getLong("pissed", 0) + 1);
                    editor.putString("unique", prefs.getString("avanindra", defaultValue));
                    editor.putLong("shirts", prefs.getLong("shirts", 0) + 1);
                    editor.apply();
                    prefs = getSharedPreferences("paulineowns", MODE_PRIVATE);
                    Intent intent = new Intent(this, tolkien.class);
                    startActivity(intent);
                    break;
                case "lock":
                    wallpaperManager.setBitmap(bitmap, null, false, WallpaperManager.FLAG_LOCK);
                    editor = prefs.edit();
                    editor.putString("unique", prefs.getString("avanindra", defaultValue));
                    editor.putLong("pissed", prefs.getLong("pissed", 0) + 1);
                    editor.putLong("shirts", prefs.getLong("shirts", 0) + 1);
                    editor.apply();
                    prefs = getSharedPreferences("paulineowns", MODE_PRIVATE);
                    Intent intent2 = new Intent(this, tolkien.class);
                    startActivity(intent2);
                    break;
            }
        } catch (IOException e) {
            // An IOException from setBitmap is shown as a toast and skips the counters and the
            // next screen.
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
            return;
        }

    }

    class BitmapLoadTask extends AsyncTask<Integer, Void, Bitmap> {
        strong activity;
        /**
         * The same options object is read by the background decode and by cancelDecode on the UI
         * thread, which is how a decode in progress is asked to stop.
         */
        BitmapFactory.Options options;

        BitmapLoadTask(strong activity) {
            this.activity = activity;
            options = new BitmapFactory.Options();
            options.inDither = false;
            // Decodes at full 8888 colour without dithering.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }

        void cancelDecode() {
            options.requestCancelDecode();
            super.cancel(true);
        }

        protected Bitmap doInBackground(Integer[] params) {
            if (isCancelled()) {
                return null;
            }
            try {
                // Returns null on OutOfMemoryError, and onPostExecute then leaves the current
                // preview in place.
                return BitmapFactory.decodeResource(activity.getResources(), resourceIds.get(params[0]), options);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }

        protected void onPostExecute(Bitmap b) {
            if (b == null) {
                return;
            }

            // mCancel catches a cancel request that arrived after the decode had already finished.
            if (isCancelled() || options.mCancel) {
                b.recycle();
                return;
            }

            // The old bitmap is recycled before the new one takes its place, so only one full-size
            // preview stays in memory.
            if (activity.currentBitmap != null) {
                activity.currentBitmap.recycle();
            }
            ImageView view = activity.previewView;
            view.setImageBitmap(b);
            activity.currentBitmap = b;

            Drawable drawable = view.getDrawable();
            // Filtering smooths the bitmap when the ImageView scales it.
            drawable.setFilterBitmap(true);
            drawable.setDither(true);

            view.postInvalidate();
            // Clearing loadTask shows that no decode is pending.
            activity.loadTask = null;
        }
    }

    /**
     * Builds the thumbnail strip from dropIds. Every view it builds also counts toward the
     * seeker.showInterstitial trigger.
     */
    private class ImageAdapter extends BaseAdapter {


        private LayoutInflater inflater;
        strong activity;

        ImageAdapter(strong activity) {
            this.activity = activity;
            inflater = activity.getLayoutInflater();
        }

        public int getCount() {
            return activity.dropIds.size();
        }

        public Object getItem(int i) {
            // Items are identified by position alone; getItem and getItemId both return the index.
            return i;
        }

        public long getItemId(int i) {
            return i;
        }

        public View getView(int i, View view, ViewGroup viewgroup) {
            ImageView imageview;
            Drawable drawable;
            final int resId;
            // Counts every call, including re-binding of reused views during scrolling.
            viewCount++;

            // Calls seeker.showInterstitial once enough item views have been built
            if (adCounter == 0) {
                // The first show comes on the 33rd view built; after that, viewCount is reset to 0
                // and later shows come every 26th view, since adCounter is then nonzero.
                if (viewCount > 32) {
                    SharedPreferences prefs=getSharedPreferences("paulineowns",MODE_PRIVATE);
                    String json=prefs.getString("mixer","");
                    Gson gson = new Gson();
                    flesh settings = gson.fromJson(json, flesh.class);
                    viewCount=0;
                    seeker.showInterstitial(self, placementKey1, settings.seasons11, placementKey2, settings.seasons12, placementKey3, settings.seasons13);
                    adCounter++;

                }
            } else {
                if (viewCount > 25) {
                    SharedPreferences prefs=getSharedPreferences("paulineowns",MODE_PRIVATE);
                    String json=prefs.getString("mixer","");
                    Gson gson = new Gson();
                    flesh settings = gson.fromJson(json, flesh.class);
                    viewCount=0;
                    seeker.showInterstitial(self, placementKey1, settings.seasons11, placementKey2, settings.seasons12, placementKey3, settings.seasons13);
                    adCounter++;

                }
            }


            resId = activity.dropIds.get(i);
            // A recycled view is reused as is; a new one is inflated only when none is passed in.
            if (view == null) {
                view = inflater.inflate(R.layout.ciara, viewgroup, false);
                imageview = (ImageView) view;
            } else {
                imageview = (ImageView) view;
            }

            // Thumbnails come from dropIds, while the preview and all button actions use
            // resourceIds at the same position.
            imageview.setImageResource(resId);
            drawable = imageview.getDrawable();
            if (drawable != null) {
                drawable.setDither(true);
            } else {
                Log.e("sure",
                        String.format("metre",
                                resId, i));
            }
            return imageview;
        }
    }

}
