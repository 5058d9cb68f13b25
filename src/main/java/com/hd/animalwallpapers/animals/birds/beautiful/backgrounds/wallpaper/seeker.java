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

    private static String gameId = "";
    private static String unityPlacement = "";
    private static IUnityAdsShowListener unityShowListener;
    private static boolean unityLoaded;
    private static FirebaseDatabase database;
    private static Long remoteCount;
    private static Long localCount;
    private static graves candidate;
    private static String chosenKey;
    private static String selectedPlacement;
    public static boolean adsEnabled;
    private static boolean showErrors;
    private static boolean showInProgress ;
    private static boolean isLoading;
    private static String logSuffix;
    private static graves loadConfig;
    public static com.google.android.gms.ads.interstitial.InterstitialAd adMobAd;
    private static InterstitialAd facebookAd;
    private static boolean showOnStart;
    private static boolean showOnLoad;
    private static int loadCount;
    private static boolean loadPending;
    private static long chatValue;
    private static String keyOne;
    private static String dataOne;
    private static String keyTwo;
    private static String dataTwo;
    private static String keyThree;
    private static String dataThree;
    private static String placement;
    private static int strategyCount;
    private static Activity currentActivity;
    private static Activity mainActivity;
    private static String emptyString;
    private static String fallbackRaw;
    private static long baseCount;
    private static String dashSeparator;
    private static graves currentConfig;
    private static SharedPreferences loadPrefs;
    private static Context loadContext;
    /**
     * Picks the first of three slots whose ad unit id is non-empty and whose daily show and click
     * counts are both below that slot's caps, then starts loading it. Slot 1 wins over 2, and 2
     * over 3. Null chance strings are treated as empty, so that slot is never chosen. Returns
     * false when adsEnabled is off or no slot qualifies.
     */
    public static boolean preloadInterstitial(Activity activity,String key1,String chances1,String key2,String chances2,String key3,String chances3, boolean showOnLoad)
    {
        SharedPreferences prefs = activity.getSharedPreferences("paulineowns", 0);
        keyThree=key3;
        keyTwo=key2;
        dataThree=chances3;
        dataTwo=chances2;
        dataOne=chances1;
        keyOne=key1;
        if (chances1==null)
            dataOne="";
        graves graveOne = new graves(dataOne);

        if (dataTwo==null)
            dataTwo="";
        graves graveTwo = new graves(dataTwo);

        if (dataThree==null)
            dataThree="";
        graves graveThree = new graves(dataThree);

        long apralScore= prefs.getLong("amiga", 0);
        if (adsEnabled)
        {
            long variable=getShows(activity,key1);
            long allahAkbar=getClicks(activity,key1);
            candidate=null;
            chosenKey=" ";
            // showCap caps daily shows and clickCap caps daily clicks, both read by getShows and
            // getClicks for today's date.
            if (!graveOne.adUnitId.equals("") && variable<graveOne.showCap &&allahAkbar<graveOne.clickCap)
            {
                candidate=graveOne;
                chosenKey=key1;
            }
            else
            {
                variable=getShows(activity,key2);
                allahAkbar=getClicks(activity,key2);
                if (!graveTwo.adUnitId.equals("") && variable<graveTwo.showCap &&allahAkbar<graveTwo.clickCap)
                {
                    candidate=graveTwo;
                    chosenKey=key2;
                }
                else
                {
                    variable=getShows(activity,key3);
                    allahAkbar=getClicks(activity,key3);
                    if (!graveThree.adUnitId.equals("") && variable<graveThree.showCap &&allahAkbar<graveThree.clickCap)
                    {
                        candidate=graveThree;
                        chosenKey=key3;
                    }
                }
            }
            if (candidate!=null)
            {
                currentConfig= candidate;
                loadAd(candidate,activity,chosenKey, showOnLoad);
                return true;
            }
            // No slot qualified, so the type and id are cleared and isAdReady reports false until
            // the next load.
            selectedType =null;
            adUnitId =null;
        }
        return false;
    }
    /**
     * Builds a settings record from the stored strings and writes it, wrapped with baseCount as
     * its version, to the remote path named by "advantage" followed by "hawaiian". Long.parseLong
     * throws if "tease", "migrate", "conform" or "hash" is missing or non-numeric.
     */
    private static void pushSettings(Activity fayidaActivity)
    {
        SharedPreferences prefs = fayidaActivity.getSharedPreferences("paulineowns", 0);
        flesh migrationSettings = new flesh();
        migrationSettings.pots =Long.parseLong(prefs.getString("tease",emptyString));
        migrationSettings.seasons33 =prefs.getString("inverter33","");
        migrationSettings.seasons22 =prefs.getString("inverter22","");
        migrationSettings.seasons14 =prefs.getString("inverter14","");
        migrationSettings.seasons12 =prefs.getString("inverter12","");
        migrationSettings.americans =prefs.getString("yields",emptyString);
        migrationSettings.seasons13 =prefs.getString("inverter13","");
        migrationSettings.permission =prefs.getString("indra",emptyString);
        migrationSettings.seasons31 =prefs.getString("inverter31","");
        migrationSettings.seasons16 =prefs.getString("inverter16","");
        migrationSettings.seasons24 =prefs.getString("inverter24","");
        migrationSettings.chestnut =Long.parseLong(prefs.getString("migrate",emptyString));
        migrationSettings.seasons26 =prefs.getString("inverter26","");
        migrationSettings.seasons21 =prefs.getString("inverter21","");
        migrationSettings.seasons25 =prefs.getString("inverter25","");
        migrationSettings.goddess =Long.parseLong(prefs.getString("conform",emptyString));
        migrationSettings.seasons11 =prefs.getString("inverter11","");
        migrationSettings.seasons15 =prefs.getString("inverter15","");
        migrationSettings.seasons32 =prefs.getString("inverter32","");
        migrationSettings.conscience =Long.parseLong(prefs.getString("hash",emptyString));
        migrationSettings.assertion =prefs.getString("arka",emptyString);
        migrationSettings.seasons36 =prefs.getString("inverter36","");
        migrationSettings.seasons34 =prefs.getString("inverter34","");
        migrationSettings.seasons35 =prefs.getString("inverter35","");
        migrationSettings.sigh =0;
        migrationSettings.seasons23 =prefs.getString("inverter23","");
        migrationSettings.simulator =prefs.getString("flavored",emptyString);
        daytona migrationDaytona =new daytona();
        migrationDaytona.gary = baseCount;
        migrationDaytona.manure =migrationSettings;
        String odScribbleInstance=prefs.getString("advantage",emptyString);
        database.getReference(odScribbleInstance+prefs.getString("hawaiian",emptyString)).setValue(migrationDaytona);
    }
    // Counts this request for the ad type and returns false when the ad should be shown now.
    private static Boolean shouldSkipAd(Activity activity,String adType, Long disparity, Long burrow, Long maxGrounds)
    {
        SharedPreferences prefs = activity.getSharedPreferences("paulineowns", 0);
        SharedPreferences.Editor editor = prefs.edit();
        String ottoScribble="unseen"+adType;
        // The counter is raised on every call, including calls that end up skipping, so the
        // spacing is counted in requests and not in shows.
        Long nuki= prefs.getLong(ottoScribble, 0);
        nuki+=1;
        editor.putLong(ottoScribble, nuki);
        editor.apply();
        prefs = activity.getSharedPreferences("paulineowns", 0);
        String globeTrotter="grounds"+adType;
        Long help= prefs.getLong(globeTrotter, 0);
        // Zero on the first eligible request, so the first show happens right after the disparity
        // requests are used up.
        Long iditCompilation=nuki-disparity-1;
        if (nuki>disparity  &&  iditCompilation%burrow == 0 && help<maxGrounds )
        {
            return false;
        }
        return true;
    }

    private static boolean isNetworkAvailable(Activity activity)
    {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    // Decodes the bundled settings resource and stores every quoted key/value pair.
    public static void loadBundledSettings(Activity activity)
    {
        SharedPreferences prefs = activity.getSharedPreferences("paulineowns", 0);

        BufferedReader reader = null;
        try
        {
            InputStream raw = activity.getResources().openRawResource(R.raw.enroll);
            reader = new BufferedReader(new InputStreamReader(raw));
            // The buffer is sized by the byte count available(), and a single read fills it. Any
            // shortfall leaves trailing NUL chars, which xorHexDecode would then treat as hex
            // input.
            int data = raw.available();
            char[] buffer = new char[data];
            reader.read(buffer) ;
            reader.close();
            String exam=new String(buffer);
            // The key is the hex XOR of these two fixed strings, so it stays the same on every run
            // and matches the one the resource was encoded with.
            String key=xorHexEncode("com.hd.animalwallpapers.animals.birds.beautiful.backgrounds.wallpapergoogle","repapllaw.sdnuorgkcab.lufituaeb.sdrib.slamina.srepapllawlamina.dh.moc");
            String foxtrot=xorHexDecode(exam,key);
            SharedPreferences.Editor editor = prefs.edit();
            String[] pearlUser=foxtrot.split("\n");
            for (int i=0;i<pearlUser.length;i++)
            {
                String[] pearlUser2=pearlUser[i].split("\"");
                if (pearlUser2.length>3)
                {
                    editor.putString(pearlUser2[1],pearlUser2[3]);
                }
            }
            editor.apply();

        }
        catch(IOException e)
        {
            Log.e("ContentValues", e.getMessage());
        }
        finally
        {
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
    /**
     * Startup entry point. It initialises the SDKs and stored values, seeds the local settings if
     * there are none, and picks a slot. When online, it compares the remote version number "gary"
     * with the local "haarith".
     */
    public static void start(Activity activity, boolean showOnStart)
    {
        initialize(activity);
        SharedPreferences prefs = activity.getSharedPreferences("paulineowns", 0);
        Gson gson = new Gson();
        seeker.showOnStart =showOnStart;
        String bhojpuriListener=prefs.getString("mixer",emptyString);
        seeker.localCount=0l;
        currentActivity=activity;
        if (!bhojpuriListener.equals(emptyString))
        {
            seeker.localCount=prefs.getLong("haarith",0);
        }
        // A local version of 0 means there is no saved settings JSON yet, so the bundled values
        // are saved and baseCount becomes the local version.
        if (localCount==0)
        {
            saveLocalSettings(activity);
            seeker.localCount=baseCount;
        }
        // Runs before the remote check, so the first ad decision always uses local settings. A
        // newer remote copy applies only on a later refresh.
        refreshSettings(activity);
        if (isNetworkAvailable(activity))
        {
            try
            {
                seeker.remoteCount=null;
                FirebaseApp.initializeApp(activity);
                database = FirebaseDatabase.getInstance();
                String odScribble=prefs.getString("advantage",emptyString);
                database.getReference(odScribble+prefs.getString("hawaiian",emptyString)).child("gary").addListenerForSingleValueEvent(new ValueEventListener()
                {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot)
                    {
                        seeker.remoteCount = dataSnapshot.getValue(Long.class);
                        // Nothing is stored remotely yet, so the local settings are published and
                        // treated as version baseCount.
                        if (seeker.remoteCount==null)
                        {
                            pushSettings(currentActivity);
                            seeker.remoteCount= new Long(seeker.baseCount);
                        }
                        // Only a strictly newer remote version replaces the local settings. An
                        // equal version keeps the local copy.
                        if (seeker.remoteCount>seeker.localCount)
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
                if (showErrors)
                {
                    Toast.makeText(activity,e.getMessage() , Toast.LENGTH_LONG).show();
                }
            }
        }
    }
    /**
     * Snapshots the bundled settings as JSON under "mixer" and records baseCount as their version
     * under "haarith". The Long.parseLong calls throw on missing numeric entries, just as in
     * pushSettings.
     */
    private static void saveLocalSettings(Activity fayidaActivity)
    {
        SharedPreferences prefs = fayidaActivity.getSharedPreferences("paulineowns", 0);
        flesh migrationSettings = new flesh();
        migrationSettings.americans =prefs.getString("yields",emptyString);
        migrationSettings.seasons33 =prefs.getString("inverter33","");
        migrationSettings.seasons13 =prefs.getString("inverter13","");
        migrationSettings.conscience =Long.parseLong(prefs.getString("hash",emptyString));
        migrationSettings.goddess =Long.parseLong(prefs.getString("conform",emptyString));
        migrationSettings.seasons32 =prefs.getString("inverter32","");
        migrationSettings.seasons16 =prefs.getString("inverter16","");
        migrationSettings.seasons15 =prefs.getString("inverter15","");
        migrationSettings.seasons14 =prefs.getString("inverter14","");
        migrationSettings.chestnut =Long.parseLong(prefs.getString("migrate",emptyString));
        migrationSettings.permission =prefs.getString("indra",emptyString);
        migrationSettings.assertion =prefs.getString("arka",emptyString);
        migrationSettings.seasons31 =prefs.getString("inverter31","");
        migrationSettings.seasons25 =prefs.getString("inverter25","");
        migrationSettings.seasons21 =prefs.getString("inverter21","");
        migrationSettings.seasons12 =prefs.getString("inverter12","");
        migrationSettings.simulator =prefs.getString("flavored",emptyString);
        migrationSettings.seasons34 =prefs.getString("inverter34","");
        migrationSettings.sigh =0;
        migrationSettings.seasons26 =prefs.getString("inverter26","");
        migrationSettings.seasons36 =prefs.getString("inverter36","");
        migrationSettings.seasons22 =prefs.getString("inverter22","");
        migrationSettings.pots =Long.parseLong(prefs.getString("tease",emptyString));
        migrationSettings.seasons23 =prefs.getString("inverter23","");
        migrationSettings.seasons11 =prefs.getString("inverter11","");
        migrationSettings.seasons35 =prefs.getString("inverter35","");
        migrationSettings.seasons24 =prefs.getString("inverter24","");
        Gson gson = new Gson();
        String json = gson.toJson(migrationSettings);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("haarith", baseCount);
        editor.putString("mixer", json);
        editor.apply();
    }
    /**
     * Records a show for today under both the placement key and the "asst" key, then shows the
     * loaded ad of the given type. showInProgress stops a second show until a callback clears it.
     */
    private static void showAd(Activity activity,String adTypePub, String placement)
    {
        SharedPreferences prefs = activity.getSharedPreferences("paulineowns", 0);
        seeker.placement=placement;
        try
        {
            String englishDownload=prefs.getString("xenical",emptyString);
            // AdMob and Audience Network show only when an ad object exists. Unity has no object
            // to check here and relies on its load state from isAdReady.
            if (adTypePub.equals(adMobType ))
            {
                if (adMobAd!=null)
                {
                    prefs.edit().putString("vending", englishDownload).apply();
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
                    // The key is "advocacy" plus today's date with the dashes removed, which is
                    // eight digits from java.sql.Date.toString, plus the placement. Counts restart
                    // each day because the key changes.
                    String ottoScribble="advocacy"+dateStr.replace("-","")+adKey;
                    // This read is not used. The line below reads the value again when
                    // incrementing it.
                    long variable= prefs.getLong(ottoScribble, 0);
                    editor.putLong(ottoScribble,prefs.getLong(ottoScribble, 0)+1);
                    ottoScribble="advocacy"+dateStr.replace("-","")+prefs.getString("asst",emptyString);
                    editor.putLong(ottoScribble,prefs.getLong(ottoScribble, 0)+1);
                    editor.apply();
                    adMobAd.show(activity);
                }

            }
            else if (adTypePub.equals(facebookType))
            {
                if (facebookAd!=null)
                {
                    prefs.edit().putString("vending", englishDownload).apply();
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
                    String ottoScribble="advocacy"+dateStr.replace("-","")+adKey;
                    long variable= prefs.getLong(ottoScribble, 0);
                    editor.putLong(ottoScribble,prefs.getLong(ottoScribble, 0)+1);
                    ottoScribble="advocacy"+dateStr.replace("-","")+prefs.getString("asst",emptyString);
                    editor.putLong(ottoScribble,prefs.getLong(ottoScribble, 0)+1);
                    editor.apply();
                    facebookAd.show();
                }
            }
            else if (adTypePub.equals(unityType))
            {
                prefs.edit().putString("vending", englishDownload).apply();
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
                String ottoScribble="advocacy"+dateStr.replace("-","")+adKey;
                long variable= prefs.getLong(ottoScribble, 0);
                editor.putLong(ottoScribble,prefs.getLong(ottoScribble, 0)+1);
                ottoScribble="advocacy"+dateStr.replace("-","")+prefs.getString("asst",emptyString);
                editor.putLong(ottoScribble,prefs.getLong(ottoScribble, 0)+1);
                editor.apply();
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
    /**
     * Replaces the local settings JSON and version with the remote record, then re-runs the ad
     * decision with the new values. A null snapshot leaves the local state as it is.
     */
    private static void fetchRemoteSettings(Activity fayidaActivity)
    {
        SharedPreferences prefs = fayidaActivity.getSharedPreferences("paulineowns", 0);
        String odScribble=prefs.getString("advantage",emptyString);
        database.getReference(odScribble+prefs.getString("hawaiian",emptyString)).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot)
            {
                daytona migrationDaytona = dataSnapshot.getValue(daytona.class);
                if (migrationDaytona != null)
                {
                    SharedPreferences.Editor editor = currentActivity.getSharedPreferences("paulineowns", 0).edit();
                    Gson gson = new Gson();
                    String json = gson.toJson(migrationDaytona.manure);
                    editor.putString("mixer", json);
                    editor.putLong("haarith", migrationDaytona.gary);
                    editor.apply();
                    refreshSettings(currentActivity);
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                Toast.makeText(currentActivity, databaseError.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Every two hex digits become one char, XORed with the repeated key at the same char position.
     * Example: "4a" becomes 0x4a XORed with key char 0. An odd length or non-hex input throws.
     */
    private static String xorHexDecode(String str,String key)
    {
        String result="";
        String keyT=key ;
        // The key is repeated until it covers str.length()/2 chars, which is one key char per
        // decoded char.
        while (keyT.length()<str.length()/2)
        {
            keyT+=key;
        }
        for(int i=0;i<str.length();i+=2)
        {
            int realValue=Integer.parseInt(str.substring(i,i+2),16);
            result+=Character.toString ((char) (realValue^keyT.charAt(i/2)));
        }
        return result;
    }

    /**
     * Inverse of xorHexDecode. Each char is XORed with the repeated key and written as two
     * lowercase hex digits.
     */
    private static String xorHexEncode(String str,String key)
    {
        String result="";
        String keyT=key ;
        while (keyT.length()<str.length() )
        {
            keyT+=key;
        }
        int i=0;
        while (i<str.length())
        {
            String hex=Integer.toHexString(Integer.valueOf(str.charAt(i)) ^ Integer.valueOf(keyT.charAt(i)));
            // toHexString drops leading zeros, so values below 0x10 are padded to keep the output
            // at exactly two digits per char.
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
    /**
     * An ad counts as ready only if it is the most recent load (same type and same unit id), at
     * least one load has been started, and that network reports it loaded. Any mismatch returns
     * false instead of showing a stale ad.
     */
    private static boolean isAdReady(Activity fayidaActivity,String adTypePub,String adId)
    {
        mainActivity=fayidaActivity;
        if (selectedType ==null)
        {
            return false;
        }
        if (!selectedType.equals(adTypePub))
        {
            return false;
        }
        if (adUnitId.equals(adId) == false)
        {
            return false;
        }
        if (loadActivity==null)
        {
            return false;
        }
        if (fayidaActivity==null)
        {
            return false;
        }
        try
        {
            if (loadCount==0)
            {
                return false;
            }
            if (adTypePub.equals(adMobType) )
            {
                if (adMobAd == null)
                {
                    return false;
                }
                return adMobLoaded;
            }
            else if (adTypePub.equals(facebookType))
            {
                if (facebookAd == null)
                {
                    return false;
                }
                return facebookAd.isAdLoaded();
            }
            else if (adTypePub.equals(unityType ))
            {
                if (unityShowListener == null)
                {
                    return false;
                }
                return unityLoaded;
            }

        }
        catch (Exception e)
        {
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
     * missing "mixer" JSON makes migrationSettings null and throws.
     */
    private static void refreshSettings(Activity fayidaActivity)
    {
        SharedPreferences prefs = fayidaActivity.getSharedPreferences("paulineowns", 0);
        Gson gson = new Gson();
        String bhojpuriListener=prefs.getString("mixer",emptyString);
        flesh migrationSettings = gson.fromJson(bhojpuriListener, flesh.class);
        Random rand = new Random();
        int globalEligiblePercent = rand.nextInt(100) + 1;
        if (globalEligiblePercent>migrationSettings.conscience)
        {
            adsEnabled =false;
        }
        else
        {
            adsEnabled =true;
        }
        String environmental=prefs.getString("remix",emptyString);
        // Error toasts are enabled only when the stored "simulator" value equals "remix".
        if (migrationSettings.simulator.equals(environmental))
        {
            showErrors =true;
        }
        else
        {
            showErrors =false;
        }
        String exam=prefs.getString("fprintf",emptyString);
        String histogram=prefs.getString("sdram",emptyString);
        String unused=prefs.getString("unused",emptyString);
        preloadInterstitial(fayidaActivity, exam,migrationSettings.seasons11, histogram,migrationSettings.seasons12,unused,migrationSettings.seasons13,showOnStart );
    }
    /**
     * Chooses a slot using the same rules as preloadInterstitial. If that slot's ad is not loaded,
     * it starts a load that shows on arrival. Otherwise it shows now, unless shouldSkipAd spaces the
     * show out. Returns true whenever a load or show was started.
     */
    public static boolean showInterstitial(Activity fayidaActivity,String key1,String chances1,String key2,String chances2,String key3,String chances3)
    {
        SharedPreferences prefs = fayidaActivity.getSharedPreferences("paulineowns", 0);
        mainActivity=fayidaActivity;
        if (chances1==null)
            chances1="";
        graves graveOne = new graves(chances1);

        if (chances2==null)
            chances2="";
        graves graveTwo = new graves(chances2);

        if (chances3==null)
            chances3="";
        graves graveThree = new graves(chances3);

        long apralScore= prefs.getLong("amiga", 0);
        if (adsEnabled)
        {
            long variable=getShows(fayidaActivity,key1);
            long allahAkbar=getClicks(fayidaActivity,key1);
            currentConfig=null;
            selectedPlacement =" ";
            if (!graveOne.adUnitId.equals("") && variable<graveOne.showCap &&allahAkbar<graveOne.clickCap)
            {
                currentConfig= graveOne;
                selectedPlacement =key1;
            }
            else
            {
                variable=getShows(fayidaActivity,key2);
                allahAkbar=getClicks(fayidaActivity,key2);
                if (!graveTwo.adUnitId.equals("") && variable<graveTwo.showCap &&allahAkbar<graveTwo.clickCap)
                {
                    currentConfig= graveTwo;
                    selectedPlacement =key2;
                }
                else
                {
                    variable=getShows(fayidaActivity,key3);
                    allahAkbar=getClicks(fayidaActivity,key3);
                    if (!graveThree.adUnitId.equals("") && variable<graveThree.showCap &&allahAkbar<graveThree.clickCap)
                    {
                        currentConfig= graveThree;
                        selectedPlacement =key3;
                    }
                }
            }
            if (currentConfig!=null)
            {
                // Loading with showOnLoad true means the show decision is made again in the load
                // callback rather than here.
                if (!isAdReady(fayidaActivity,currentConfig.adType, currentConfig.adUnitId))
                {
                    loadAd(currentConfig,fayidaActivity,selectedPlacement,true);
                    return true;
                }
                if(!shouldSkipAd(fayidaActivity,selectedPlacement,currentConfig.skipFirst,currentConfig.everyNth,currentConfig.groundsCap))
                {
                    try
                    {
                        lastActivity=fayidaActivity;
                        appContext=fayidaActivity.getApplicationContext();
                        showAd(fayidaActivity,currentConfig.adType,selectedPlacement);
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
        return false;
    }
    private static AdRequest adRequest;
    private static boolean adMobLoaded;
    private static Activity lastActivity;
    private static String adKey;
    private static Activity loadActivity;
    private static String selectedType;

    /**
     * Starts a load for the slot's network and records everything the callbacks need in static
     * fields. A second call while isLoading is set is ignored, and every callback path clears
     * isLoading again.
     */
    private static void loadAd(graves slot,Activity fayidaActivity,String key,boolean showOnLoad)
    {
        if (isLoading)
        {
            return;
        }
        isLoading =true;
        loadPrefs = fayidaActivity.getSharedPreferences("paulineowns", 0);
        loadCount+=1;
        loadActivity=fayidaActivity;
        loadConfig = slot;

        selectedType = slot.adType;
        loadContext=fayidaActivity.getApplicationContext() ;
        seeker.chatValue = slot.isaiah;
        adUnitId = slot.adUnitId;
        mainActivity = fayidaActivity;
        adKey = key;
        seeker.showOnLoad =showOnLoad;
        try
        {
            // All previous ad handles and flags are dropped, so isAdReady cannot report an ad left
            // over from an earlier slot or network.
            adMobAd=null;
            unityShowListener =null;
            unityLoaded =false;
            facebookAd=null;
            adMobLoaded =false;
            loadPending =false;
            if (selectedType.equals(adMobType))
            {
                RequestConfiguration requestConfiguration  =new RequestConfiguration.Builder().setTestDeviceIds(Arrays.asList("your device id should go here")).build();
                MobileAds.setRequestConfiguration (requestConfiguration);
                adRequest = new AdRequest.Builder().build();
                FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                    @Override
                    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError)
                    {
                        isLoading=false;
                        showInProgress =false;
                    }

                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Cleared once shown, so the same AdMob ad is never shown twice.
                        adMobAd =null;
                    }

                    @Override
                    public void onAdClicked()
                    {
                        SharedPreferences prefs = mainActivity.getSharedPreferences("paulineowns", 0);
                        SharedPreferences.Editor editor = prefs.edit();
                        Date d = new Date(System.currentTimeMillis());
                        String dateStr = d.toString();
                        if (dateStr == null) {
                            dateStr = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                        }
                        String ottoScribble = "licences" + dateStr.replace("-", "") + placement;
                        editor.putLong(ottoScribble, prefs.getLong(ottoScribble, 0) + 1);
                        ottoScribble = "licences" + dateStr.replace("-", "") + prefs.getString("asst", emptyString);
                        editor.putLong(ottoScribble, prefs.getLong(ottoScribble, 0) + 1);
                        editor.apply();
                        showInProgress =false;
                    }

                    @Override
                    public void onAdDismissedFullScreenContent()
                    {
                        isLoading=false;
                        showInProgress =false;
                    }
                }  ;
                InterstitialAdLoadCallback interstitialAdLoadCallback =new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd) {

                        adMobAd = interstitialAd;
                        adMobLoaded =true;
                        isLoading=false;
                        adMobAd.setFullScreenContentCallback(fullScreenContentCallback);
                        if (seeker.showOnLoad)
                        {
                            mainActivity.getSharedPreferences("paulineowns", 0);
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
                            SharedPreferences.Editor editor = mainActivity.getSharedPreferences("paulineowns", 0).edit();
                            Date d=new Date(System.currentTimeMillis());
                            String dateStr =d.toString();
                            if (dateStr==null)
                            {
                                dateStr = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                            }

                            String ottoScribble="advocacy"+dateStr.replace("-","")+adKey;
                            editor.putLong(ottoScribble,9999);

                            editor.apply();
                            preloadInterstitial(mainActivity,keyOne,dataOne,keyTwo,dataTwo,keyThree,dataThree, seeker.showOnLoad);
                        }
                    }
                };
                com.google.android.gms.ads.interstitial.InterstitialAd.load(loadActivity,adUnitId,adRequest,interstitialAdLoadCallback);
            }
            else if (selectedType.equals(facebookType))
            {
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
                        // For these Audience Network error codes the slot is capped for the day
                        // and the next slot is tried, the same as the AdMob no-fill path.
                        if (adError.getErrorCode()==1001 || adError.getErrorCode()==1002 || adError.getErrorCode()==1011|| adError.getErrorCode()==1012 || adError.getErrorCode()==1203)
                        {
                            SharedPreferences.Editor editor = mainActivity.getSharedPreferences("paulineowns", 0).edit();
                            Date d=new Date(System.currentTimeMillis());
                            String dateStr =d.toString();
                            if (dateStr==null)
                            {
                                dateStr = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                            }

                            String ottoScribble="advocacy"+dateStr.replace("-","")+adKey;
                            editor.putLong(ottoScribble,9999);

                            editor.apply();
                            preloadInterstitial(mainActivity,keyOne,dataOne,keyTwo,dataTwo,keyThree,dataThree,seeker.showOnLoad);
                        }
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        isLoading =false;
                        if (seeker.showOnLoad)
                        {
                            mainActivity.getSharedPreferences("paulineowns", 0);
                            if(!shouldSkipAd(mainActivity,adKey,loadConfig.skipFirst,loadConfig.everyNth,loadConfig.groundsCap))
                            {
                                seeker.showAd(mainActivity,loadConfig.adType,adKey);
                            }
                        }
                    }

                    @Override
                    public void onAdClicked(Ad ad)
                    {
                        SharedPreferences prefs = mainActivity.getSharedPreferences("paulineowns", 0);
                        SharedPreferences.Editor editor = prefs.edit();
                        Date d = new Date(System.currentTimeMillis());
                        String dateStr = d.toString();
                        if (dateStr == null) {
                            dateStr = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                        }
                        String ottoScribble = "licences" + dateStr.replace("-", "") + placement;
                        editor.putLong(ottoScribble, prefs.getLong(ottoScribble, 0) + 1);
                        ottoScribble = "licences" + dateStr.replace("-", "") + prefs.getString("asst", emptyString);
                        editor.putLong(ottoScribble, prefs.getLong(ottoScribble, 0) + 1);
                        editor.apply();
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
                String[] localEnglish=adUnitId.split("#");
                gameId = "";
                unityPlacement = "";
                if (localEnglish.length == 2)
                {
                    gameId = localEnglish[0];
                    unityPlacement = localEnglish[1];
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
                            SharedPreferences prefs = mainActivity.getSharedPreferences("paulineowns", 0);
                            SharedPreferences.Editor editor = prefs.edit();
                            Date d = new Date(System.currentTimeMillis());
                            String dateStr = d.toString();
                            if (dateStr == null) {
                                dateStr = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
                            }
                            String ottoScribble = "licences" + dateStr.replace("-", "") + placement;
                            editor.putLong(ottoScribble, prefs.getLong(ottoScribble, 0) + 1);
                            ottoScribble = "licences" + dateStr.replace("-", "") + prefs.getString("asst", emptyString);
                            editor.putLong(ottoScribble, prefs.getLong(ottoScribble, 0) + 1);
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
                            Log.e("UnityAdsExample", "Unity Ads failed to load ad for " +
                                    placementId + " with error: [" + error + "] " + message);
                        }
                    };
                    IUnityAdsInitializationListener initializationListener = new IUnityAdsInitializationListener  () {
                        @Override
                        public void onInitializationComplete() {
                            // Loading can start only after the SDK has initialised with the game
                            // id.
                            UnityAds.load(unityPlacement,loadListener);
                        }

                        @Override
                        public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
                            isLoading =false;

                        }
                    };
                    UnityAds.initialize(loadActivity,gameId,false,initializationListener);
                }
                else
                {
                    isLoading =false;
                }
            }
            else
            {
                isLoading =false;
                if (showErrors)
                {
                    Toast.makeText(loadContext,loadContext.getSharedPreferences("paulineowns",Context.MODE_PRIVATE).getString("dehabhuj",emptyString),Toast.LENGTH_LONG ).show();
                }
            }
        }
        catch (Exception e)
        {
            isLoading =false;
            System.out.println(e.getMessage());
            Log.e("leak", e.getMessage()+logSuffix);
            if (showErrors)
            {
                Toast.makeText(loadContext,e.getMessage(),Toast.LENGTH_LONG ).show();
            }
        }
    }
    private static String adMobType;
    private static String facebookType;
    private static String unityType;
    private static String adUnitId;
    /**
     * Returns today's show count for the key. The first key in each slot list is read from the
     * same "advocacy" counters that showAd increments.
     */
    public static long getShows(Activity activity,String keyo)
    {
        SharedPreferences prefs = activity.getSharedPreferences("paulineowns", 0);
        Date d=new Date(System.currentTimeMillis());
        String dateStr =d.toString();
        if (dateStr==null)
        {
            dateStr = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
        }
        String ottoScribble="advocacy"+dateStr.replace("-","")+keyo;
        long variable= prefs.getLong(ottoScribble, 0);
        return variable;
    }
    /**
     * Returns today's click count for the key, taken from the "licences" counters that the click
     * callbacks increment.
     */
    private static long getClicks(Activity activity, String keyo)
    {
        SharedPreferences prefs = activity.getSharedPreferences("paulineowns", 0);
        Date d=new Date(System.currentTimeMillis());
        String dateStr =d.toString();
        if (dateStr==null)
        {
            dateStr = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new java.util.Date());
        }
        String ottoScribble="licences"+dateStr.replace("-","")+keyo;
        long variable= prefs.getLong(ottoScribble, 0);
        return variable;
    }

    /**
     * Returns the placement of the most recent showAd call, or null before any show.
     */
    public static String getLastPlacement()
    {
        return placement;
    }

    /**
     * Must run before any other method. It sets emptyString, the type strings and baseCount, and
     * gives each listed key a random "grounds" cap between 1 and the "tract" value. parseInt
     * throws on a non-numeric "tract", and nextInt throws when it is 0 or less.
     */
    public static void initialize(Activity activity)
    {
        MobileAds.initialize(activity, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });
        AudienceNetworkAds.initialize(activity);
        emptyString ="";
        dashSeparator ="-";

        SharedPreferences prefs = activity.getSharedPreferences("paulineowns", 0);
        fallbackRaw=prefs.getString("aired",emptyString);
        int percentile=Integer.parseInt(prefs.getString("tract", fallbackRaw));
        seeker.baseCount =Long.parseLong(prefs.getString("tract", fallbackRaw));
        String iWeb=prefs.getString("sudeep",emptyString);
        String alifStudio=prefs.getString("breeder",emptyString);
        String bhojpuriSegment=prefs.getString("nursing",emptyString);
        String abstract_=prefs.getString("mailman",emptyString);
        String nuki=prefs.getString("ramp",emptyString);
        String doraemonOmSai=prefs.getString("save",emptyString);
        String histogram=prefs.getString("unused",emptyString);
        String myHindiListener=prefs.getString("sdram",emptyString);
        String idit=prefs.getString("barry",emptyString);
        String gk_cd=prefs.getString("shriyans",emptyString);
        String da_re_da=prefs.getString("aniteja",emptyString);
        String english=prefs.getString("overall",emptyString);
        String neha=prefs.getString("easyshare",emptyString);
        String sony=prefs.getString("image",emptyString);
        String compilation=prefs.getString("facts",emptyString);
        String exam=prefs.getString("fprintf",emptyString);
        String worldEdit=prefs.getString("beastality",emptyString);
        String foxtrot=prefs.getString("paying",emptyString);
        showErrors =false;

        showInProgress =false;
        isLoading =false;
        adsEnabled =true;


        // These puts are applied after the last cap below, so shouldSkipAd reads the caps.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("turner", 0);
        editor.putLong("floppy", 0);
        editor.putLong("shirts", 0);
        // The caps are drawn again on every startup, so how many shows shouldSkipAd allows varies
        // from one session to the next.
        int help=new Random().nextInt(percentile)+1;
        editor.putLong("grounds" + sony, help);
        help=new Random().nextInt(percentile)+1;
        editor.putLong("grounds" + iWeb, help);
        help=new Random().nextInt(percentile)+1;
        editor.putLong("grounds" + da_re_da, help);
        help=new Random().nextInt(percentile)+1;
        editor.putLong("grounds" + exam, help);
        help=new Random().nextInt(percentile)+1;
        editor.putLong("grounds" + bhojpuriSegment, help);
        help=new Random().nextInt(percentile)+1;
        editor.putLong("grounds" + nuki, help);
        help=new Random().nextInt(percentile)+1;
        editor.putLong("grounds" + english, help);
        help=new Random().nextInt(percentile)+1;
        editor.putLong("grounds" + alifStudio, help);
        help=new Random().nextInt(percentile)+1;
        editor.putLong("grounds" + abstract_, help);
        help=new Random().nextInt(percentile)+1;
        editor.putLong("grounds" + myHindiListener, help);
        help=new Random().nextInt(percentile)+1;
        editor.putLong("grounds" + idit, help);
        help=new Random().nextInt(percentile)+1;
        editor.putLong("grounds" + neha, help);
        help=new Random().nextInt(percentile)+1;
        editor.putLong("grounds" + doraemonOmSai, help);
        help=new Random().nextInt(percentile)+1;
        editor.putLong("grounds" + compilation, help);
        help=new Random().nextInt(percentile)+1;
        editor.putLong("grounds" + gk_cd, help);
        help=new Random().nextInt(percentile)+1;
        editor.putLong("grounds" + histogram, help);
        help=new Random().nextInt(percentile)+1;
        editor.putLong("grounds" + worldEdit, help);
        help=new Random().nextInt(percentile)+1;
        editor.putLong("grounds" + foxtrot, help);
        editor.apply();
        loadCount = 0;
        logSuffix=prefs.getString("indumat",emptyString);
        fallbackRaw=prefs.getString("aired",emptyString);
        adMobType=prefs.getString("bill",emptyString);
        unityType=prefs.getString("garages",emptyString);
        facebookType=prefs.getString("stocking",emptyString);
        strategyCount=Integer.parseInt(prefs.getString("strategy", fallbackRaw));
        seeker.localCount=0l;
        String bhojpuriListener=prefs.getString("mixer",emptyString);
        if (!bhojpuriListener.equals(emptyString))
        {
            seeker.localCount=prefs.getLong("haarith",0);
        }
        if (localCount==0)
        {
            saveLocalSettings(activity);
            seeker.localCount=baseCount;
        }
    }
}
