/*
 * Coordinates interstitial ads from AdMob, Facebook Audience Network and Unity Ads, using settings
 * and per-day counters kept in the "paulineowns" SharedPreferences. loadBundledSettings can fill
 * those preferences from a bundled raw resource. start then calls initialize, keeps a local
 * settings JSON, rolls whether ads are on in refreshSettings, and compares a version number with a
 * Firebase Realtime Database record so that newer settings can be pulled. preloadInterstitial and
 * showInterstitial each pick the first of up to three slots that is still under its daily show and
 * click caps and hand it to loadAd. loadAd's network callbacks record their results in static
 * fields that isAdReady and showAd read, and shouldSkipAd spaces shows by counting requests.
 */
package com.hd.animalwallpapers.animals.birds.beautiful.backgrounds.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.Random;

/**
 * Static ad coordinator. All state is shared across activities, so only one ad load and one ad
 * show can be in flight at a time. initialize must run first, because it sets emptyString and the
 * network type strings that every other method compares against.
 */
public class seeker {

    /**
     * loadAd splits gameId and unityPlacement out of a Unity ad unit id; they are then passed to
     * UnityAds.initialize, UnityAds.load and UnityAds.show.
     */
    private static String gameId = "";
    private static String unityPlacement = "";
    /**
     * Rebuilt on each Unity load and nulled at the start of every load. isAdReady treats null as
     * not ready, and showAd hands it to UnityAds.show so that the show callbacks can clear
     * showInProgress and count clicks.
     */
    private static IUnityAdsShowListener unityShowListener;
    /**
     * Set by the Unity load callback and cleared when a show starts or a new load begins.
     */
    private static boolean unityLoaded;
    private static FirebaseDatabase database;
    /**
     * Holds the "gary" version read from Firebase in start. When it is greater than localVersion,
     * fetchRemoteSettings replaces the local settings.
     */
    private static Long remoteVersion;
    /**
     * Version of the settings JSON stored under "mixer", read from "haarith". It is 0 when no JSON
     * exists yet and is then replaced by baseVersion.
     */
    private static Long localVersion;
    /**
     * Slot and key picked by the latest preloadInterstitial. chosenKey is a single space when no
     * slot qualifies.
     */
    private static graves candidate;
    private static String chosenKey;
    /**
     * Key picked by showInterstitial; it is passed to shouldSkipAd and showAd.
     */
    private static String selectedPlacement;
    /**
     * Set by the percentage roll in refreshSettings and set to true by initialize. While it is
     * false, preloadInterstitial and showInterstitial return false without touching any network.
     */
    public static boolean adsEnabled;
    /**
     * True only when the settings field simulator equals the stored "remix" value; most error
     * toasts depend on it.
     */
    private static boolean showErrors;
    /**
     * Set by showAd just before a network's show call. Display, dismiss, click or failure
     * callbacks clear it, depending on the network. While it is true, a further showAd returns
     * before counting anything.
     */
    private static boolean showInProgress ;
    /**
     * Set when loadAd starts and cleared by the load outcome callbacks or by an exception. While
     * it is true, loadAd returns at once, so a second load request is dropped, not queued.
     */
    private static boolean isLoading;
    private static String logSuffix;
    /**
     * Slot being loaded. The load callbacks read its skipFirst, everyNth, groundsCap and adType
     * when they show an ad on arrival.
     */
    private static graves loadConfig;
    /**
     * Null until an AdMob load succeeds and set back to null as soon as the ad is shown.
     */
    public static com.google.android.gms.ads.interstitial.InterstitialAd adMobAd;
    private static InterstitialAd facebookAd;
    /**
     * Value passed to start; refreshSettings forwards it as showOnLoad of its preload.
     */
    private static boolean showOnStart;
    /**
     * Tells the load callbacks whether to try a show as soon as an ad arrives.
     */
    private static boolean showOnLoad;
    /**
     * Number of loadAd calls since initialize reset it to 0. isAdReady answers false while it is
     * still 0.
     */
    private static int loadCount;
    private static boolean loadPending;
    private static long chatValue;
    /**
     * keyOne through entryThree keep the slots of the last preloadInterstitial call, with null
     * entries stored as empty strings. The load-failure callbacks replay them to move on to the
     * next slot.
     */
    private static String keyOne;
    private static String entryOne;
    private static String keyTwo;
    private static String entryTwo;
    private static String keyThree;
    private static String entryThree;
    /**
     * Key given to the last showAd. The click callbacks count clicks under it, and
     * getLastPlacement returns it.
     */
    private static String placement;
    private static int strategyCount;
    /**
     * Activity from the latest start. The Firebase callbacks use it because they run after start
     * has returned.
     */
    private static Activity currentActivity;
    /**
     * Last activity that checked, showed or loaded an ad. The load callbacks use it to reach
     * preferences and to show on arrival.
     */
    private static Activity mainActivity;
    /**
     * Null until initialize sets it. It is the default for most preference reads, so afterwards a
     * missing key reads as an empty string.
     */
    private static String emptyString;
    /**
     * Value of "aired". It is the default when "tract" or "strategy" is missing.
     */
    private static String fallbackRaw;
    /**
     * Parsed from "tract" in initialize. It is the version stamped on settings saved locally and
     * on settings first published to Firebase.
     */
    private static long baseVersion;
    private static String dashSeparator;
    /**
     * Slot picked by the latest preload or show. showInterstitial sets it to null when no slot
     * qualifies.
     */
    private static graves currentConfig;
    /**
     * loadPrefs and loadContext are captured when a load starts. loadContext is the application
     * context used for toasts on loadAd's error paths.
     */
    private static SharedPreferences loadPrefs;
    private static Context loadContext;
    /**
     * Picks the first of three slots whose ad unit id is non-empty and whose daily show and click
     * counts are both below that slot's caps, then starts loading it. Slot 1 wins over 2, and 2
     * over 3. Null chance strings are treated as empty, so that slot is never chosen. Returns
     * false when adsEnabled is off or no slot qualifies.
     */
    public static boolean preloadInterstitial(Activity activity,String key1,String entry1,String key2,String entry2,String key3,String entry3, boolean showOnLoad)
    {
        // The arguments are kept in fields so that the failure callbacks in loadAd can replay this
        // call. Each entry is stored before its null check, and the checks below then overwrite a
        // null entry with an empty string.
        keyThree=key3;
        keyTwo=key2;
        entryThree=entry3;
        entryTwo=entry2;
        entryOne=entry1;
        keyOne=key1;
        if (entry1==null)
            entryOne="";
        // Each entry string becomes a graves object, whose adUnitId, showCap, clickCap and adType
        // fields drive the choice below.
        graves graveOne = new graves(entryOne);

        if (entryTwo==null)
            entryTwo="";
        graves graveTwo = new graves(entryTwo);

        if (entryThree==null)
            entryThree="";
        graves graveThree = new graves(entryThree);

        if (adsEnabled)
        {
            // Counts are per key and per day. With showCap 5, clickCap 2 and 5 shows today, slot 1
            // fails, and slot 2's counts are read next.
            long shows=getShows(activity,key1);
            long clicks=getClicks(activity,key1);
            // Reset first, so a call in which no slot qualifies does not keep the previous pick.
            candidate=null;
            chosenKey=" ";
            // showCap caps daily shows and clickCap caps daily clicks, both read by getShows and
            // getClicks for today's date.
            if (!graveOne.adUnitId.equals("") && shows<graveOne.showCap &&clicks<graveOne.clickCap)
            {
                candidate=graveOne;
                chosenKey=key1;
            }
            else
            {
                shows=getShows(activity,key2);
                clicks=getClicks(activity,key2);
                if (!graveTwo.adUnitId.equals("") && shows<graveTwo.showCap &&clicks<graveTwo.clickCap)
                {
                    candidate=graveTwo;
                    chosenKey=key2;
                }
                else
                {
                    shows=getShows(activity,key3);
                    clicks=getClicks(activity,key3);
                    if (!graveThree.adUnitId.equals("") && shows<graveThree.showCap &&clicks<graveThree.clickCap)
                    {
                        candidate=graveThree;
                        chosenKey=key3;
                    }
                }
            }
            if (candidate!=null)
            {
                // currentConfig records the pick so that later readers see the slot now loading.
                currentConfig= candidate;
                // loadAd returns at once if another load is in flight, yet this call still returns
                // true.
                loadAd(candidate,activity,chosenKey, showOnLoad);
                return true;
            }
            // Clearing the type and unit id makes isAdReady answer false for every slot until a
            // new load sets them again.
            selectedType =null;
            adUnitId =null;
        }
        return false;
    }
    /**
     * Builds a settings record from the stored strings and writes it, wrapped with baseVersion as
     * its version, to the remote path named by "advantage" followed by "hawaiian". Long.parseLong
     * throws if "tease", "migrate", "conform" or "hash" is missing or non-numeric.
     */
    private static void pushSettings(Activity activity)
    {
        SharedPreferences prefs = activity.getSharedPreferences("paulineowns", Context.MODE_PRIVATE);
        flesh settings = new flesh();
        settings.pots =Long.parseLong(prefs.getString("tease",emptyString));
        settings.seasons33 =prefs.getString("inverter33","");
        settings.seasons22 =prefs.getString("inverter22","");
        settings.seasons14 =prefs.getString("inverter14","");
        settings.seasons12 =prefs.getString("inverter12","");
        settings.americans =prefs.getString("yields",emptyString);
        settings.seasons13 =prefs.getString("inverter13","");
        settings.permission =prefs.getString("indra",emptyString);
        settings.seasons31 =prefs.getString("inverter31","");
        settings.seasons16 =prefs.getString("inverter16","");
        settings.seasons24 =prefs.getString("inverter24","");
        settings.chestnut =Long.parseLong(prefs.getString("migrate",emptyString));
        settings.seasons26 =prefs.getString("inverter26","");
        settings.seasons21 =prefs.getString("inverter21","");
        settings.seasons25 =prefs.getString("inverter25","");
        settings.goddess =Long.parseLong(prefs.getString("conform",emptyString));
        settings.seasons11 =prefs.getString("inverter11","");
        settings.seasons15 =prefs.getString("inverter15","");
        settings.seasons32 =prefs.getString("inverter32","");
        settings.conscience =Long.parseLong(prefs.getString("hash",emptyString));
        settings.assertion =prefs.getString("arka",emptyString);
        settings.seasons36 =prefs.getString("inverter36","");
        settings.seasons34 =prefs.getString("inverter34","");
        settings.seasons35 =prefs.getString("inverter35","");
        // sigh is always written as 0 in the published settings.
        settings.sigh =0;
        settings.seasons23 =prefs.getString("inverter23","");
        settings.simulator =prefs.getString("flavored",emptyString);
        // The record pairs the version (gary) with the settings (manure). fetchRemoteSettings
        // reads back the same shape, and start reads only the gary child.
        daytona record =new daytona();
        record.gary = baseVersion;
        record.manure =settings;
        // The node path joins two stored strings. start and fetchRemoteSettings build the same
        // path, so the version check, the full read and this write all use one node.
        String pathPrefix=prefs.getString("advantage",emptyString);
        // setValue runs asynchronously and its result is not observed. If the write does not land,
        // the next start again finds no version and publishes again.
        database.getReference(pathPrefix+prefs.getString("hawaiian",emptyString)).setValue(record);
    }
    // Counts this request for the ad type and returns false when the ad should be shown now.
    private static Boolean shouldSkipAd(Activity activity,String adType, Long skipFirst, Long everyNth, Long maxGrounds)
    {
        // Uses the same "paulineowns" preferences as every other method, so the request counts
        // survive restarts.
        SharedPreferences prefs = activity.getSharedPreferences("paulineowns", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Callers pass a slot key as adType, so each slot has its own "unseen" request counter,
        // and it is never reset here.
        String counterKey="unseen"+adType;
        Long requests= prefs.getLong(counterKey, 0);
        requests+=1;
        editor.putLong(counterKey, requests);
        editor.apply();
        // apply updates the in-memory preferences at once, so this second handle sees the
        // incremented count.
        prefs = activity.getSharedPreferences("paulineowns", Context.MODE_PRIVATE);
        String groundsKey="grounds"+adType;
        // Reads the random value that initialize stores under "grounds" plus a key. A key that
        // initialize does not list reads 0, which passes grounds<maxGrounds whenever maxGrounds is
        // positive.
        Long grounds= prefs.getLong(groundsKey, 0);
        // Zero on the first eligible request, so the first show happens right after the skipFirst
        // requests are used up.
        Long sinceFirst=requests-skipFirst-1;
        // With skipFirst 2 and everyNth 3, requests 1 and 2 skip, request 3 shows (sinceFirst 0),
        // requests 4 and 5 skip, and request 6 shows (sinceFirst 3). An everyNth of 0 makes the
        // modulo throw ArithmeticException.
        if (requests>skipFirst  &&  sinceFirst%everyNth == 0 && grounds<maxGrounds )
        {
            return false;
        }
        return true;
    }

    /**
     * Returns true only when an active network reports itself connected. When it is false, start
     * skips Firebase and the local settings stay in use.
     */
    private static boolean isNetworkAvailable(Activity activity)
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    // Decodes the bundled settings resource and stores every quoted key/value pair.
    public static void loadBundledSettings(Activity activity)
    {
        SharedPreferences prefs = activity.getSharedPreferences("paulineowns", Context.MODE_PRIVATE);

        BufferedReader reader = null;
        try
        {
            // The resource is hex text. Its reported available() size sets the buffer length, and
            // a single read call fills the buffer.
            InputStream raw = activity.getResources().openRawResource(R.raw.enroll);
            reader = new BufferedReader(new InputStreamReader(raw));
            int size = raw.available();
            char[] buffer = new char[size];
            reader.read(buffer) ;
            reader.close();
            String encoded=new String(buffer);
            // The key comes from running xorHexEncode on one fixed string against another; the
            // result is then used to turn the resource text back into lines.
            String key=xorHexEncode("com.hd.animalwallpapers.animals.birds.beautiful.backgrounds.wallpapergoogle","repapllaw.sdnuorgkcab.lufituaeb.sdrib.slamina.srepapllawlamina.dh.moc");
            String decoded=xorHexDecode(encoded,key);
            SharedPreferences.Editor editor = prefs.edit();
            // Each line is split on double quotes. A line shaped like "k": "v" gives the parts "",
            // k, ": " and v, so parts[1] is the key and parts[3] the value. Lines with fewer than
            // four parts are skipped, and a key that appears twice keeps its later value.
            String[] lines=decoded.split("\n");
            for (int i=0;i<lines.length;i++)
            {
                String[] parts=lines[i].split("\"");
                if (parts.length>3)
                {
                    editor.putString(parts[1],parts[3]);
                }
            }
            // apply writes to disk asynchronously, but the in-memory preferences update at once,
            // so initialize can read these values straight after.
            editor.apply();

        }
        catch(IOException e)
        {
            // Only IOException is caught here. A malformed hex pair in xorHexDecode throws
            // NumberFormatException out of this method.
            Log.e("ContentValues", e.getMessage());
        }
        finally
        {
            // The normal path has already closed the reader. Closing a BufferedReader a second
            // time has no effect, so this close only matters when reading threw.
            try
            {
                if (reader!=null)
                {
                    reader.close();
                }
            }
            catch(IOException e)
            {
                Log.e("ContentValues", e.getMessage());
            }
        }


    }
    private static Context appContext;
    public static void start(Activity activity, boolean showOnStart)
    {
        // initialize sets the constants and saves local settings when "mixer" is empty. Because
        // apply updates memory at once, the check below then finds that JSON.
        initialize(activity);
        SharedPreferences prefs = activity.getSharedPreferences("paulineowns", Context.MODE_PRIVATE);
        seeker.showOnStart =showOnStart;
        // localVersion comes from "haarith" only when a settings JSON is present.
        String json=prefs.getString("mixer",emptyString);
        seeker.localVersion=0L;
        currentActivity=activity;
        if (!json.equals(emptyString))
        {
            seeker.localVersion=prefs.getLong("haarith",0);
        }
        // A local version of 0 means there is no saved settings JSON yet, so the bundled values
        // are saved and baseVersion becomes the local version.
        if (localVersion==0)
        {
            saveLocalSettings(activity);
            seeker.localVersion=baseVersion;
        }
        // refreshSettings rolls adsEnabled and starts a preload from local settings before any
        // Firebase answer, so the first ad always uses the local values.
        refreshSettings(activity);
        if (isNetworkAvailable(activity))
        {
            try
            {
                // Reset so that the callback below sets a value from this read only.
                seeker.remoteVersion=null;
                // database is assigned only here, so it stays null until start reaches this point
                // with a network. pushSettings and fetchRemoteSettings both depend on it.
                FirebaseApp.initializeApp(activity);
                database = FirebaseDatabase.getInstance();
                String pathPrefix=prefs.getString("advantage",emptyString);
                // Only the "gary" child is read at first, so the full record is downloaded only
                // when its version is newer.
                database.getReference(pathPrefix+prefs.getString("hawaiian",emptyString)).child("gary").addListenerForSingleValueEvent(new ValueEventListener()
                {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot)
                    {
                        seeker.remoteVersion = dataSnapshot.getValue(Long.class);
                        // Nothing is stored remotely yet, so the local settings are published and
                        // treated as version baseVersion.
                        if (seeker.remoteVersion==null)
                        {
                            pushSettings(currentActivity);
                            seeker.remoteVersion= seeker.baseVersion;
                        }
                        // With local version 3 and remote version 5, the full record is fetched.
                        // With a remote version of 3 or lower, the local settings stay.
                        if (seeker.remoteVersion>seeker.localVersion)
                        {
                            fetchRemoteSettings(currentActivity);
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        if (showErrors)
                        {
                            Toast.makeText(currentActivity,databaseError.getMessage() , Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
            catch (Exception e)
            {
                // Catches exceptions from setting up Firebase. The listener callbacks run later
                // and are outside this try.
                if (showErrors)
                {
                    Toast.makeText(activity,e.getMessage() , Toast.LENGTH_LONG).show();
                }
            }
        }
    }
    /**
     * Snapshots the bundled settings as JSON under "mixer" and records baseVersion as their version
     * under "haarith". The Long.parseLong calls throw on missing numeric entries, just as in
     * pushSettings.
     */
    private static void saveLocalSettings(Activity activity)
    {
        SharedPreferences prefs = activity.getSharedPreferences("paulineowns", Context.MODE_PRIVATE);
        flesh settings = new flesh();
        settings.americans =prefs.getString("yields",emptyString);
        settings.seasons33 =prefs.getString("inverter33","");
        settings.seasons13 =prefs.getString("inverter13","");
        settings.conscience =Long.parseLong(prefs.getString("hash",emptyString));
        settings.goddess =Long.parseLong(prefs.getString("conform",emptyString));
        settings.seasons32 =prefs.getString("inverter32","");
        settings.seasons16 =prefs.getString("inverter16","");
        settings.seasons15 =prefs.getString("inverter15","");
        settings.seasons14 =prefs.getString("inverter14","");
        settings.chestnut =Long.parseLong(prefs.getString("migrate",emptyString));
        settings.permission =prefs.getString("indra",emptyString);
        settings.assertion =prefs.getString("arka",emptyString);
        settings.seasons31 =prefs.getString("inverter31","");
        settings.seasons25 =prefs.getString("inverter25","");
        settings.seasons21 =prefs.getString("inverter21","");
        settings.seasons12 =prefs.getString("inverter12","");
        settings.simulator =prefs.getString("flavored",emptyString);
        settings.seasons34 =prefs.getString("inverter34","");
        settings.sigh =0;
        settings.seasons26 =prefs.getString("inverter26","");
        settings.seasons36 =prefs.getString("inverter36","");
        settings.seasons22 =prefs.getString("inverter22","");
        settings.pots =Long.parseLong(prefs.getString("tease",emptyString));
        settings.seasons23 =prefs.getString("inverter23","");
        settings.seasons11 =prefs.getString("inverter11","");
        settings.seasons35 =prefs.getString("inverter35","");
        settings.seasons24 =prefs.getString("inverter24","");
        // Gson writes the fields of flesh, and refreshSettings reads them back into the same class
        // with fromJson.
        Gson gson = new Gson();
        String json = gson.toJson(settings);
        SharedPreferences.Editor editor = prefs.edit();
        // "haarith" and "mixer" together form the local copy that start and initialize look for.
        editor.putLong("haarith", baseVersion);
        editor.putString("mixer", json);
        editor.apply();
    }
    private static void showAd(Activity activity,String adType, String placement)
    {
        SharedPreferences prefs = activity.getSharedPreferences("paulineowns", Context.MODE_PRIVATE);
        seeker.placement=placement;
        try
        {
            // The "xenical" value is copied to "vending" before the in-progress check, so that
            // copy happens even when the show is then dropped.
            String adTarget=prefs.getString("xenical",emptyString);
            // The type strings compared here are loaded by initialize from "bill", "stocking" and
            // "garages". Any other type shows the "dehabhuj" message when showErrors is on.
            if (adType.equals(adMobType ))
            {
                if (adMobAd!=null)
                {
                    prefs.edit().putString("vending", adTarget).apply();
                    // A second call while a show is running returns here without counting a show.
                    if (showInProgress)
                    {
                        return;
                    }
                    showInProgress =true;
                    SharedPreferences.Editor editor = prefs.edit();
                    // java.sql.Date.toString gives yyyy-mm-dd, and dropping the dashes leaves
                    // eight digits. The counter key therefore changes every day, which restarts
                    // the daily caps.
                    Date d=new Date(System.currentTimeMillis());
                    String dateStr =d.toString();
                    if (dateStr==null)
                    {
                        dateStr = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                    }
                    // The show is counted twice: under adKey, the key of the last load rather than
                    // the placement argument, and under the key stored in "asst", which builds up
                    // across all slots.
                    String counterKey="advocacy"+dateStr.replace("-","")+adKey;
                    editor.putLong(counterKey,prefs.getLong(counterKey, 0)+1);
                    counterKey="advocacy"+dateStr.replace("-","")+prefs.getString("asst",emptyString);
                    editor.putLong(counterKey,prefs.getLong(counterKey, 0)+1);
                    editor.apply();
                    // Counters are written before the SDK show call. The fullscreen callback
                    // attached in loadAd later clears showInProgress.
                    adMobAd.show(activity);
                }

            }
            else if (adType.equals(facebookType))
            {
                // Only null is checked here. A caller that has run isAdReady has already confirmed
                // isAdLoaded.
                if (facebookAd!=null)
                {
                    prefs.edit().putString("vending", adTarget).apply();
                    if (showInProgress)
                    {
                        return;
                    }
                    showInProgress =true;
                    SharedPreferences.Editor editor = prefs.edit();
                    Date d=new Date(System.currentTimeMillis());
                    String dateStr =d.toString();
                    if (dateStr==null)
                    {
                        dateStr = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                    }
                    String counterKey="advocacy"+dateStr.replace("-","")+adKey;
                    editor.putLong(counterKey,prefs.getLong(counterKey, 0)+1);
                    counterKey="advocacy"+dateStr.replace("-","")+prefs.getString("asst",emptyString);
                    editor.putLong(counterKey,prefs.getLong(counterKey, 0)+1);
                    editor.apply();
                    facebookAd.show();
                }
            }
            else if (adType.equals(unityType))
            {
                // This branch has no readiness check of its own. It relies on isAdReady in
                // showInterstitial, or on the Unity load callback that calls showAd directly.
                prefs.edit().putString("vending", adTarget).apply();
                if (showInProgress)
                {
                    return;
                }
                showInProgress =true;
                SharedPreferences.Editor editor = prefs.edit();
                Date d=new Date(System.currentTimeMillis());
                String dateStr =d.toString();
                if (dateStr==null)
                {
                    dateStr = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                }
                String counterKey="advocacy"+dateStr.replace("-","")+adKey;
                editor.putLong(counterKey,prefs.getLong(counterKey, 0)+1);
                counterKey="advocacy"+dateStr.replace("-","")+prefs.getString("asst",emptyString);
                editor.putLong(counterKey,prefs.getLong(counterKey, 0)+1);
                editor.apply();
                // unityPlacement is the one split out by the last Unity load.
                UnityAds.show(activity, unityPlacement , new UnityAdsShowOptions(), unityShowListener );
            }
            else
            {
                if (showErrors)
                {
                    Toast.makeText(appContext,prefs.getString("dehabhuj",emptyString),Toast.LENGTH_LONG ).show();
                }
            }
        }
        catch (Exception e)
        {
            Log.e("leak", e.getMessage());
            if (showErrors)
            {
                Toast.makeText(appContext,e.getMessage(),Toast.LENGTH_LONG ).show();
            }
        }
    }
    private static void fetchRemoteSettings(Activity activity)
    {
        SharedPreferences prefs = activity.getSharedPreferences("paulineowns", Context.MODE_PRIVATE);
        String pathPrefix=prefs.getString("advantage",emptyString);
        // Reads the whole record at the same node that pushSettings writes.
        database.getReference(pathPrefix+prefs.getString("hawaiian",emptyString)).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot)
            {
                // The snapshot maps onto daytona's gary and manure fields. It is null when the
                // node is empty, and then nothing changes locally.
                daytona record = dataSnapshot.getValue(daytona.class);
                if (record != null)
                {
                    SharedPreferences.Editor editor = currentActivity.getSharedPreferences("paulineowns", Context.MODE_PRIVATE).edit();
                    Gson gson = new Gson();
                    // The settings are serialized again with Gson, so "mixer" has the same shape
                    // that saveLocalSettings writes.
                    String json = gson.toJson(record.manure);
                    editor.putString("mixer", json);
                    editor.putLong("haarith", record.gary);
                    editor.apply();
                    // Rerolls adsEnabled and preloads with the new slot entries. If a load is
                    // already running, loadAd ignores this one.
                    refreshSettings(currentActivity);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // This toast appears whether or not showErrors is on.
                Toast.makeText(currentActivity, databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Each pair of hex digits gives a code, which is XORed with the key character at the same
     * position. For example, "4a" with key character 'A' (0x41) gives 0x0b.
     */
    private static String xorHexDecode(String str,String key)
    {
        String result="";
        String keyT=key ;
        // Repeats the key until it covers half the input length. The key must not be empty, or
        // this loop never ends for non-empty input.
        while (keyT.length()<str.length()/2)
        {
            keyT+=key;
        }
        // The input length must be even. With an odd length, the last substring call throws
        // StringIndexOutOfBoundsException.
        for(int i=0;i<str.length();i+=2)
        {
            int realValue=Integer.parseInt(str.substring(i,i+2),16);
            result+=Character.toString ((char) (realValue^keyT.charAt(i/2)));
        }
        return result;
    }

    /**
     * Each character is XORed with the key character at the same position and written as lowercase
     * hex, padded to two digits. For example, 'a' (0x61) XOR 'b' (0x62) gives "03". It reverses
     * with xorHexDecode only while every XOR result fits in two hex digits.
     */
    private static String xorHexEncode(String str,String key)
    {
        String result="";
        String keyT=key ;
        // The key is repeated until it is at least as long as the input. An empty key never grows,
        // so the loop would not end.
        while (keyT.length()<str.length() )
        {
            keyT+=key;
        }
        int i=0;
        while (i<str.length())
        {
            String hex=Integer.toHexString(str.charAt(i) ^ keyT.charAt(i));
            if (hex.length()<2)
            {
                hex="0"+hex;
            }
            if (i==0)
            {
                result=hex;
            }
            else {
                result +=hex;
            }
            i+=1;

        }
        return result;
    }
    private static boolean isAdReady(Activity activity,String adType,String adId)
    {
        // mainActivity is updated even when the answer turns out false.
        mainActivity=activity;
        // Ready requires the type and unit id of the last load to match exactly.
        // preloadInterstitial clears both when no slot qualifies.
        if (selectedType ==null)
        {
            return false;
        }
        if (!selectedType.equals(adType))
        {
            return false;
        }
        if (adUnitId.equals(adId) == false)
        {
            return false;
        }
        // loadActivity stays null until the first loadAd.
        if (loadActivity==null)
        {
            return false;
        }
        if (activity==null)
        {
            return false;
        }
        try
        {
            // 0 means no load has started since initialize.
            if (loadCount==0)
            {
                return false;
            }
            if (adType.equals(adMobType) )
            {
                if (adMobAd == null)
                {
                    return false;
                }
                // adMobLoaded stays true after a show, but onAdShowedFullScreenContent nulls
                // adMobAd, so the null check above then answers false.
                return adMobLoaded;
            }
            else if (adType.equals(facebookType))
            {
                if (facebookAd == null)
                {
                    return false;
                }
                // Defers to the Facebook SDK's own loaded state.
                return facebookAd.isAdLoaded();
            }
            else if (adType.equals(unityType ))
            {
                if (unityShowListener == null)
                {
                    return false;
                }
                // unityLoaded is cleared when a Unity show starts, so a shown Unity ad reads as
                // not ready.
                return unityLoaded;
            }

        }
        catch (Exception e)
        {
            // Any exception makes the answer false.
            Log.e("leak", e.getMessage()+logSuffix);
            if (showErrors)
            {
                Toast.makeText(appContext,e.getMessage(),Toast.LENGTH_LONG ).show();
            }
        }
        return false;
    }
    /**
     * Rolls 1 to 100 against the "conscience" percentage to turn ads on or off for this session,
     * then chooses a slot. With conscience 30, about 30 percent of rolls keep adsEnabled true. A
     * missing "mixer" JSON makes settings null and throws.
     */
    private static void refreshSettings(Activity activity)
    {
        SharedPreferences prefs = activity.getSharedPreferences("paulineowns", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json=prefs.getString("mixer",emptyString);
        flesh settings = gson.fromJson(json, flesh.class);
        Random rand = new Random();
        // nextInt(100)+1 ranges from 1 to 100. A conscience of 0 always turns ads off, and 100 or
        // more always leaves them on.
        int globalEligiblePercent = rand.nextInt(100) + 1;
        if (globalEligiblePercent>settings.conscience)
        {
            adsEnabled =false;
        }
        else
        {
            adsEnabled =true;
        }
        String remix=prefs.getString("remix",emptyString);
        // simulator must be present in the JSON, or equals throws NullPointerException.
        if (settings.simulator.equals(remix))
        {
            showErrors =true;
        }
        else
        {
            showErrors =false;
        }
        // The three slot keys come from "fprintf", "sdram" and "unused" and pair with settings
        // fields seasons11, seasons12 and seasons13.
        String placementKey1=prefs.getString("fprintf",emptyString);
        String placementKey2=prefs.getString("sdram",emptyString);
        String placementKey3=prefs.getString("unused",emptyString);
        // showOnStart matters only for this preload. When it is true, the ad shows on arrival,
        // subject to shouldSkipAd.
        preloadInterstitial(activity, placementKey1,settings.seasons11, placementKey2,settings.seasons12,placementKey3,settings.seasons13,showOnStart );
    }
    /**
     * Chooses a slot using the same rules as preloadInterstitial. If that slot's ad is not loaded,
     * it starts a load that shows on arrival. Otherwise it shows now, unless shouldSkipAd spaces the
     * show out. Returns true whenever a load or show was started.
     */
    public static boolean showInterstitial(Activity activity,String key1,String entry1,String key2,String entry2,String key3,String entry3)
    {
        // Unlike preloadInterstitial, this method does not store its slots, so a load failure
        // started from here retries the slots of the last preload.
        mainActivity=activity;
        if (entry1==null)
            entry1="";
        graves graveOne = new graves(entry1);

        if (entry2==null)
            entry2="";
        graves graveTwo = new graves(entry2);

        if (entry3==null)
            entry3="";
        graves graveThree = new graves(entry3);

        if (adsEnabled)
        {
            long shows=getShows(activity,key1);
            long clicks=getClicks(activity,key1);
            // Reset so that a call in which no slot qualifies leaves no earlier pick behind.
            currentConfig=null;
            selectedPlacement =" ";
            if (!graveOne.adUnitId.equals("") && shows<graveOne.showCap &&clicks<graveOne.clickCap)
            {
                currentConfig= graveOne;
                selectedPlacement =key1;
            }
            else
            {
                shows=getShows(activity,key2);
                clicks=getClicks(activity,key2);
                if (!graveTwo.adUnitId.equals("") && shows<graveTwo.showCap &&clicks<graveTwo.clickCap)
                {
                    currentConfig= graveTwo;
                    selectedPlacement =key2;
                }
                else
                {
                    shows=getShows(activity,key3);
                    clicks=getClicks(activity,key3);
                    if (!graveThree.adUnitId.equals("") && shows<graveThree.showCap &&clicks<graveThree.clickCap)
                    {
                        currentConfig= graveThree;
                        selectedPlacement =key3;
                    }
                }
            }
            if (currentConfig!=null)
            {
                // When the chosen slot is not the one loaded, or is not loaded yet, loadAd starts
                // it with show-on-load set. If a load is already in flight, nothing new starts,
                // but true is still returned.
                if (!isAdReady(activity,currentConfig.adType, currentConfig.adUnitId))
                {
                    loadAd(currentConfig,activity,selectedPlacement,true);
                    return true;
                }
                // shouldSkipAd runs only once an ad is ready, so calls made while loading do not
                // advance the request counter.
                if(!shouldSkipAd(activity,selectedPlacement,currentConfig.skipFirst,currentConfig.everyNth,currentConfig.groundsCap))
                {
                    try
                    {
                        // appContext is set here before showAd, which uses it for error toasts.
                        lastActivity=activity;
                        appContext=activity.getApplicationContext();
                        showAd(activity,currentConfig.adType,selectedPlacement);
                        return true;
                    }
                    catch (Exception e)
                    {
                        Log.e("leak", e.getMessage()+logSuffix);
                        if (showErrors)
                        {
                            Toast.makeText(appContext,e.getMessage(),Toast.LENGTH_LONG ).show();
                        }
                    }
                }
            }
        }
        // Also reached when an ad is ready but shouldSkipAd asks to skip this request.
        return false;
    }
    /**
     * Rebuilt on every AdMob load.
     */
    private static AdRequest adRequest;
    private static boolean adMobLoaded;
    private static Activity lastActivity;
    /**
     * Key of the slot being loaded. showAd counts shows under it, and the failure callbacks push
     * its daily count over the cap.
     */
    private static String adKey;
    private static Activity loadActivity;
    /**
     * Type string of the last load. isAdReady compares against it, and preloadInterstitial clears
     * it when no slot qualifies.
     */
    private static String selectedType;

    private static void loadAd(graves slot,Activity activity,String key,boolean showOnLoad)
    {
        // Only one load at a time. A call made meanwhile is dropped, and the caller still reports
        // success.
        if (isLoading)
        {
            return;
        }
        isLoading =true;
        loadPrefs = activity.getSharedPreferences("paulineowns", Context.MODE_PRIVATE);
        // Counted before the load is tried, so isAdReady stops answering false for lack of a load
        // even if this one fails.
        loadCount+=1;
        loadActivity=activity;
        loadConfig = slot;

        selectedType = slot.adType;
        loadContext=activity.getApplicationContext() ;
        seeker.chatValue = slot.isaiah;
        adUnitId = slot.adUnitId;
        mainActivity = activity;
        adKey = key;
        seeker.showOnLoad =showOnLoad;
        try
        {
            // The objects of the previous ad are dropped, so isAdReady cannot report an old ad as
            // ready for the new slot.
            adMobAd=null;
            unityShowListener =null;
            unityLoaded =false;
            facebookAd=null;
            adMobLoaded =false;
            loadPending =false;
            if (selectedType.equals(adMobType))
            {
                RequestConfiguration requestConfiguration  =new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("your device id should go here")).build();
                // The request configuration is applied globally before each AdMob load.
                MobileAds.setRequestConfiguration (requestConfiguration);
                adRequest = new AdRequest.Builder().build();
                // Built for each load and attached to the ad in onAdLoaded.
                FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError)
                    {
                        // A failed show clears both flags so that another load or show can begin.
                        isLoading=false;
                        showInProgress =false;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Nulling marks the ad as used. isAdReady then answers false, and the next
                        // showInterstitial loads again.
                        adMobAd =null;
                    }

                    @Override
                    public void onAdClicked()
                    {
                        SharedPreferences prefs = mainActivity.getSharedPreferences("paulineowns", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        Date d = new Date(System.currentTimeMillis());
                        String dateStr = d.toString();
                        if (dateStr == null) {
                            dateStr = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                        }
                        // Clicks are counted under placement, the key given to the last showAd,
                        // and under the "asst" key. Once getClicks reaches a slot's clickCap, that
                        // slot is skipped for the rest of the day.
                        String counterKey = "licences" + dateStr.replace("-", "") + placement;
                        editor.putLong(counterKey, prefs.getLong(counterKey, 0) + 1);
                        counterKey = "licences" + dateStr.replace("-", "") + prefs.getString("asst", emptyString);
                        editor.putLong(counterKey, prefs.getLong(counterKey, 0) + 1);
                        editor.apply();
                        showInProgress =false;
                    }

                    @Override
                    public void onAdDismissedFullScreenContent()
                    {
                        // Dismissal clears both flags, which lets the next load start.
                        isLoading=false;
                        showInProgress =false;
                    }
                }  ;
                InterstitialAdLoadCallback interstitialAdLoadCallback =new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {

                        // The ad is stored before the callback is attached and before any show on
                        // arrival.
                        adMobAd = interstitialAd;
                        adMobLoaded =true;
                        isLoading=false;
                        adMobAd.setFullScreenContentCallback(fullScreenContentCallback);
                        // The show on arrival still passes through shouldSkipAd, which counts this
                        // as a request for adKey.
                        if (seeker.showOnLoad)
                        {
                            if(!shouldSkipAd(mainActivity,adKey,loadConfig.skipFirst,loadConfig.everyNth,loadConfig.groundsCap))
                            {
                                seeker.showAd(mainActivity,loadConfig.adType,adKey);
                            }
                        }
                    }
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("ball",loadAdError.getMessage());

                        adMobAd =null;
                        isLoading =false;
                        // On no-fill or an invalid request, today's show count for this slot is
                        // forced to 9999, so it fails its daily cap. The retry through
                        // preloadInterstitial then moves on to the next slot instead of retrying
                        // this one.
                        if (loadAdError.getCode()== AdRequest.ERROR_CODE_NO_FILL  || loadAdError.getCode()==AdRequest.ERROR_CODE_INVALID_REQUEST)
                        {
                            SharedPreferences.Editor editor = mainActivity.getSharedPreferences("paulineowns", Context.MODE_PRIVATE).edit();
                            Date d=new Date(System.currentTimeMillis());
                            String dateStr =d.toString();
                            if (dateStr==null)
                            {
                                dateStr = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                            }

                            String counterKey="advocacy"+dateStr.replace("-","")+adKey;
                            editor.putLong(counterKey,9999);

                            editor.apply();
                            // The retry uses the slots stored by the last preload and the current
                            // show-on-load setting.
                            preloadInterstitial(mainActivity,keyOne,entryOne,keyTwo,entryTwo,keyThree,entryThree, seeker.showOnLoad);
                        }
                    }
                };
                // Loads with the activity captured at the start of this load.
                com.google.android.gms.ads.interstitial.InterstitialAd.load(loadActivity,adUnitId,adRequest,interstitialAdLoadCallback);
            }
            else if (selectedType.equals(facebookType))
            {
                // The Facebook ad object exists from here on, so showAd's null check passes before
                // the load finishes. isAdReady still checks isAdLoaded.
                facebookAd= new com.facebook.ads.InterstitialAd(loadActivity, adUnitId);

                InterstitialAdListener facebookListener = new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad)
                    {
                        showInProgress =false;
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        showInProgress =false;
                        // Dismissal drops the ad, so isAdReady answers false until a new load.
                        facebookAd=null;

                    }

                    @Override
                    public void onError(Ad ad,AdError adError)
                    {
                        facebookAd=null;
                        isLoading =false;
                        showInProgress =false;
                        System.out.println(adError.getErrorMessage());
                        if (showErrors)
                        {
                            Toast.makeText(mainActivity,adError.getErrorMessage(),Toast.LENGTH_LONG).show();
                        }
                        // For these codes, today's count for adKey is pushed over the cap and the
                        // next slot is tried, as in the AdMob no-fill path. Other errors only end
                        // the load.
                        if (adError.getErrorCode()==1001 || adError.getErrorCode()==1002 || adError.getErrorCode()==1011|| adError.getErrorCode()==1012 || adError.getErrorCode()==1203)
                        {
                            SharedPreferences.Editor editor = mainActivity.getSharedPreferences("paulineowns", Context.MODE_PRIVATE).edit();
                            Date d=new Date(System.currentTimeMillis());
                            String dateStr =d.toString();
                            if (dateStr==null)
                            {
                                dateStr = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                            }

                            String counterKey="advocacy"+dateStr.replace("-","")+adKey;
                            editor.putLong(counterKey,9999);

                            editor.apply();
                            preloadInterstitial(mainActivity,keyOne,entryOne,keyTwo,entryTwo,keyThree,entryThree,seeker.showOnLoad);
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // No flag is set here; readiness comes from the SDK's isAdLoaded.
                        isLoading =false;
                        if (seeker.showOnLoad)
                        {
                            if(!shouldSkipAd(mainActivity,adKey,loadConfig.skipFirst,loadConfig.everyNth,loadConfig.groundsCap))
                            {
                                seeker.showAd(mainActivity,loadConfig.adType,adKey);
                            }
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad)
                    {
                        SharedPreferences prefs = mainActivity.getSharedPreferences("paulineowns", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        Date d = new Date(System.currentTimeMillis());
                        String dateStr = d.toString();
                        if (dateStr == null) {
                            dateStr = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                        }
                        String counterKey = "licences" + dateStr.replace("-", "") + placement;
                        editor.putLong(counterKey, prefs.getLong(counterKey, 0) + 1);
                        counterKey = "licences" + dateStr.replace("-", "") + prefs.getString("asst", emptyString);
                        editor.putLong(counterKey, prefs.getLong(counterKey, 0) + 1);
                        editor.apply();
                        // A click drops the ad object as well as counting the click.
                        facebookAd=null;
                        showInProgress =false;

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        showInProgress =false;
                    }
                };
                facebookAd.loadAd(facebookAd.buildLoadAdConfig().withAdListener(facebookListener).build());
            }
            else if (selectedType.equals(unityType))
            {
                // Unity ad unit ids hold "gameId#placementId"
                String[] ids=adUnitId.split("#");
                gameId = "";
                unityPlacement = "";
                // Any other part count leaves Unity unstarted and clears isLoading below. For
                // example, "123#video" gives gameId "123" and placement "video".
                if (ids.length == 2)
                {
                    gameId = ids[0];
                    unityPlacement = ids[1];
                    unityShowListener  = new IUnityAdsShowListener () {
                        @Override
                        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
                            showInProgress =false;
                        }

                        @Override
                        public void onUnityAdsShowStart(String placementId) {
                            showInProgress =false;
                            // Cleared once shown, so the same Unity ad is never shown twice.
                            unityLoaded =false;
                        }

                        @Override
                        public void onUnityAdsShowClick(String placementId) {
                            showInProgress =false;
                            SharedPreferences prefs = mainActivity.getSharedPreferences("paulineowns", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            Date d = new Date(System.currentTimeMillis());
                            String dateStr = d.toString();
                            if (dateStr == null) {
                                dateStr = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                            }
                            String counterKey = "licences" + dateStr.replace("-", "") + placement;
                            editor.putLong(counterKey, prefs.getLong(counterKey, 0) + 1);
                            counterKey = "licences" + dateStr.replace("-", "") + prefs.getString("asst", emptyString);
                            editor.putLong(counterKey, prefs.getLong(counterKey, 0) + 1);
                            editor.apply();
                        }

                        @Override
                        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
                            showInProgress =false;
                        }
                    };

                    IUnityAdsLoadListener  loadListener = new IUnityAdsLoadListener() {
                        @Override
                        public void onUnityAdsAdLoaded(String placementId) {
                            // Marks the Unity placement as ready for isAdReady and showAd.
                            unityLoaded =true;
                            isLoading =false;
                            if(seeker.showOnLoad)
                            {
                                if(!shouldSkipAd(mainActivity,adKey,loadConfig.skipFirst,loadConfig.everyNth,loadConfig.groundsCap))
                                {
                                    showAd(mainActivity, loadConfig.adType, adKey);
                                }
                            }
                        }

                        @Override
                        public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
                            isLoading =false;
                            // Only logged; unityLoaded stays false and no other slot is tried.
                            Log.e("UnityAdsExample", "Unity Ads failed to load ad for " +
                                    placementId + " with error: [" + error + "] " + message);
                        }
                    };
                    IUnityAdsInitializationListener initializationListener = new IUnityAdsInitializationListener  () {
                        @Override
                        public void onInitializationComplete() {
                            // The load is issued only after Unity initialization completes.
                            UnityAds.load(unityPlacement,loadListener);
                        }

                        @Override
                        public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
                            isLoading =false;

                        }
                    };
                    // Unity is initialized again on every Unity load, with test mode off.
                    UnityAds.initialize(loadActivity,gameId,false,initializationListener);
                }
                else
                {
                    isLoading =false;
                }
            }
            else
            {
                // An unknown type ends the load at once, so later loads are not blocked.
                isLoading =false;
                if (showErrors)
                {
                    Toast.makeText(loadContext,loadContext.getSharedPreferences("paulineowns",Context.MODE_PRIVATE).getString("dehabhuj",emptyString),Toast.LENGTH_LONG ).show();
                }
            }
        }
        catch (Exception e)
        {
            // Clearing the flag keeps a thrown exception from blocking every later load.
            isLoading =false;
            System.out.println(e.getMessage());
            Log.e("leak", e.getMessage()+logSuffix);
            if (showErrors)
            {
                Toast.makeText(loadContext,e.getMessage(),Toast.LENGTH_LONG ).show();
            }
        }
    }
    /**
     * The three type strings are loaded by initialize from "bill", "stocking" and "garages". They
     * stay null until initialize runs.
     */
    private static String adMobType;
    private static String facebookType;
    private static String unityType;
    /**
     * Unit id of the last load. preloadInterstitial clears it when no slot qualifies.
     */
    private static String adUnitId;
    /**
     * Returns today's show count for the key, read from "advocacy" plus the eight-digit day plus
     * the key. It is 0 when absent, so every key starts each day at 0.
     */
    public static long getShows(Activity activity,String key)
    {
        SharedPreferences prefs = activity.getSharedPreferences("paulineowns", Context.MODE_PRIVATE);
        Date d=new Date(System.currentTimeMillis());
        String dateStr =d.toString();
        if (dateStr==null)
        {
            dateStr = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
        }
        String counterKey="advocacy"+dateStr.replace("-","")+key;
        return prefs.getLong(counterKey, 0);
    }
    /**
     * Same as getShows, but for clicks under the "licences" prefix, which the click callbacks
     * increment.
     */
    private static long getClicks(Activity activity, String key)
    {
        SharedPreferences prefs = activity.getSharedPreferences("paulineowns", Context.MODE_PRIVATE);
        Date d=new Date(System.currentTimeMillis());
        String dateStr =d.toString();
        if (dateStr==null)
        {
            dateStr = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
        }
        String counterKey="licences"+dateStr.replace("-","")+key;
        return prefs.getLong(counterKey, 0);
    }

    /**
     * Null until the first showAd.
     */
    public static String getLastPlacement()
    {
        return placement;
    }

    /**
     * Must run before any other method. It sets emptyString, the type strings and baseVersion, and
     * gives each listed key a random "grounds" cap between 1 and the "tract" value. parseInt
     * throws on a non-numeric "tract", and nextInt throws when it is 0 or less.
     */
    public static void initialize(Activity activity)
    {
        // The SDKs start initializing here. Loads do not wait for the empty completion listener.
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        AudienceNetworkAds.initialize(activity);
        emptyString ="";
        dashSeparator ="-";

        SharedPreferences prefs = activity.getSharedPreferences("paulineowns", Context.MODE_PRIVATE);
        fallbackRaw=prefs.getString("aired",emptyString);
        // "tract" is parsed twice: as an int for the cap bound and as a long for baseVersion. Both
        // fall back to "aired" when "tract" is missing and throw when the value is not numeric.
        int tract=Integer.parseInt(prefs.getString("tract", fallbackRaw));
        seeker.baseVersion =Long.parseLong(prefs.getString("tract", fallbackRaw));
        String sudeepKey=prefs.getString("sudeep",emptyString);
        String breederKey=prefs.getString("breeder",emptyString);
        String nursingKey=prefs.getString("nursing",emptyString);
        String mailmanKey=prefs.getString("mailman",emptyString);
        String rampKey=prefs.getString("ramp",emptyString);
        String saveKey=prefs.getString("save",emptyString);
        String unusedKey=prefs.getString("unused",emptyString);
        String sdramKey=prefs.getString("sdram",emptyString);
        String barryKey=prefs.getString("barry",emptyString);
        String shriyansKey=prefs.getString("shriyans",emptyString);
        String anitejaKey=prefs.getString("aniteja",emptyString);
        String overallKey=prefs.getString("overall",emptyString);
        String easyshareKey=prefs.getString("easyshare",emptyString);
        String imageKey=prefs.getString("image",emptyString);
        String factsKey=prefs.getString("facts",emptyString);
        String fprintfKey=prefs.getString("fprintf",emptyString);
        String beastalityKey=prefs.getString("beastality",emptyString);
        String payingKey=prefs.getString("paying",emptyString);
        // The flags are reset on each initialize. adsEnabled stays true until refreshSettings
        // rolls.
        showErrors =false;

        showInProgress =false;
        isLoading =false;
        adsEnabled =true;


        // These puts are applied after the last cap below, so shouldSkipAd reads the caps.
        SharedPreferences.Editor editor = prefs.edit();
        // These three counters are zeroed on every initialize.
        editor.putLong("turner", 0);
        editor.putLong("floppy", 0);
        editor.putLong("shirts", 0);
        // nextInt(tract)+1 gives a value from 1 to tract; with tract 4, each key gets its own roll
        // from 1 to 4. If two keys resolve to the same string, the later put wins.
        int cap=new Random().nextInt(tract)+1;
        editor.putLong("grounds" + imageKey, cap);
        cap=new Random().nextInt(tract)+1;
        editor.putLong("grounds" + sudeepKey, cap);
        cap=new Random().nextInt(tract)+1;
        editor.putLong("grounds" + anitejaKey, cap);
        cap=new Random().nextInt(tract)+1;
        editor.putLong("grounds" + fprintfKey, cap);
        cap=new Random().nextInt(tract)+1;
        editor.putLong("grounds" + nursingKey, cap);
        cap=new Random().nextInt(tract)+1;
        editor.putLong("grounds" + rampKey, cap);
        cap=new Random().nextInt(tract)+1;
        editor.putLong("grounds" + overallKey, cap);
        cap=new Random().nextInt(tract)+1;
        editor.putLong("grounds" + breederKey, cap);
        cap=new Random().nextInt(tract)+1;
        editor.putLong("grounds" + mailmanKey, cap);
        cap=new Random().nextInt(tract)+1;
        editor.putLong("grounds" + sdramKey, cap);
        cap=new Random().nextInt(tract)+1;
        editor.putLong("grounds" + barryKey, cap);
        cap=new Random().nextInt(tract)+1;
        editor.putLong("grounds" + easyshareKey, cap);
        cap=new Random().nextInt(tract)+1;
        editor.putLong("grounds" + saveKey, cap);
        cap=new Random().nextInt(tract)+1;
        editor.putLong("grounds" + factsKey, cap);
        cap=new Random().nextInt(tract)+1;
        editor.putLong("grounds" + shriyansKey, cap);
        cap=new Random().nextInt(tract)+1;
        editor.putLong("grounds" + unusedKey, cap);
        cap=new Random().nextInt(tract)+1;
        editor.putLong("grounds" + beastalityKey, cap);
        cap=new Random().nextInt(tract)+1;
        editor.putLong("grounds" + payingKey, cap);
        editor.apply();
        // Restarted at 0, so isAdReady answers false until the next loadAd.
        loadCount = 0;
        logSuffix=prefs.getString("indumat",emptyString);
        fallbackRaw=prefs.getString("aired",emptyString);
        adMobType=prefs.getString("bill",emptyString);
        unityType=prefs.getString("garages",emptyString);
        facebookType=prefs.getString("stocking",emptyString);
        // "strategy" is parsed with the same fallback and throws on a non-numeric value.
        strategyCount=Integer.parseInt(prefs.getString("strategy", fallbackRaw));
        seeker.localVersion=0L;
        // Same local-version check as in start. saveLocalSettings runs here first when no JSON is
        // stored yet.
        String json=prefs.getString("mixer",emptyString);
        if (!json.equals(emptyString))
        {
            seeker.localVersion=prefs.getLong("haarith",0);
        }
        if (localVersion==0)
        {
            saveLocalSettings(activity);
            seeker.localVersion=baseVersion;
        }
    }
}
