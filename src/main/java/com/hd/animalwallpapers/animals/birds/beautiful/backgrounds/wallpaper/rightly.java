/*
 * Shows a screen of eight links whose labels and link targets all come from the "paulineowns"
 * SharedPreferences file. onCreate reads the package name and both URI prefixes into fields, fills
 * each label, and attaches a click listener to each link image. A tap calls openLink, which sends
 * the stored link to the target package's app when that app can handle it, and otherwise uses a
 * second prefix with any handler. The "developer" value is copied to the "vending" key when the
 * screen is created and again when it is destroyed. openLink relies on fields that onCreate sets,
 * so it is only meaningful after onCreate has run.
 */
package com.hd.animalwallpapers.animals.birds.beautiful.backgrounds.wallpaper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

public class rightly extends AppCompatActivity
{
    /**
     * Default for every preference lookup; onCreate sets it to "" before any read, so a missing
     * key yields an empty string.
     */
    String emptyDefault;
    /**
     * Read from the "developer" key in onCreate and written under "vending" in both onCreate and
     * onDestroy.
     */
    String savedVending;
    /**
     * Package name that openLink matches exactly against each resolved activity; read from
     * "olsen".
     */
    String targetPackage;
    String primaryUriPrefix;
    String fallbackUriPrefix;
    /**
     * Kept as a field so each click listener reads its link target when tapped, so a target
     * changed in the store after onCreate is used on the next tap.
     */
    SharedPreferences preferences;

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        // INFO: Save vending value
        SharedPreferences appPrefs = getSharedPreferences("paulineowns", Context.MODE_PRIVATE);
        // Writes the same value onCreate already stored; apply() queues the write and returns
        // without waiting for it to reach disk.
        appPrefs.edit().putString("vending", savedVending).apply();

        // INFO: Call parent method
        super.onDestroy();
    }

    // Opens the link in the target package's app if installed, otherwise through the fallback prefix
    public void openLink(Context currentContext, String linkText)
    {
        boolean appFound = false;

        // The URI is plain concatenation with no separator: prefix "a/" and linkText "b" give
        // "a/b".
        Intent linkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(primaryUriPrefix + linkText));
        PackageManager packageManager = currentContext.getPackageManager();
        // With flags 0 this lists every activity the package manager resolves for the view intent;
        // the loop then looks for the one package.
        List<ResolveInfo> activitiesList = packageManager.queryIntentActivities(linkIntent, 0);

        for(final ResolveInfo app : activitiesList)
        {
            // Only the first activity from the target package is used; the break stops the search
            // after launching it.
            if((app.activityInfo.applicationInfo.packageName).equals(targetPackage))
            {
                final ActivityInfo activity = app.activityInfo;
                final ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);

                // NEW_TASK lets startActivity work when currentContext is not an Activity.
                linkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                linkIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                linkIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // Setting the component pins the intent to that one activity, so the system shows
                // no app chooser.
                linkIntent.setComponent(name);
                currentContext.startActivity(linkIntent);

                appFound = true;
                break;
            }
        }

        // Reached when no listed activity belongs to targetPackage, including when the list is
        // empty; the new intent uses fallbackUriPrefix with the same linkText and names no
        // package, so the system picks the handler.
        if(!appFound)
        {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUriPrefix + linkText));
            currentContext.startActivity(browserIntent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // INFO: Set screen contents
        setContentView(R.layout.amiya);

        // Exit button
        Button cancelButton = findViewById(R.id.incense);
        // Closes this screen only; the preference writes happen separately in onDestroy.
        cancelButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Close Activity
                finish();
            }
        });

        // INFO: Load preferences
        preferences = getSharedPreferences("paulineowns", Context.MODE_PRIVATE);
        // Must be set before the lookups below, which all pass it as their default.
        emptyDefault = "";
        targetPackage = preferences.getString("olsen", "");
        savedVending = preferences.getString("developer", emptyDefault);
        fallbackUriPrefix = preferences.getString("mayor", emptyDefault);
        primaryUriPrefix = preferences.getString("likely", emptyDefault);

        // INFO: Save vending value
        SharedPreferences appPrefs = getSharedPreferences("paulineowns", Context.MODE_PRIVATE);
        // Stored at once, so "vending" holds the "developer" value from the moment the screen
        // opens.
        appPrefs.edit().putString("vending", savedVending).apply();

        // INFO: Link 1
        TextView appLinkText1 = findViewById(R.id.clones);
        // Link 1 has three text views, reading "meade", "mummy" and "reiki"; links 2 to 8 each
        // have two, and all of them show "reiki" in the second.
        appLinkText1.setText(preferences.getString("meade", emptyDefault));
        TextView appLinkText1Prefix = findViewById(R.id.walmart);
        appLinkText1Prefix.setText(preferences.getString("mummy", emptyDefault));
        TextView appLinkText1Suffix = findViewById(R.id.russia);
        appLinkText1Suffix.setText(preferences.getString("reiki", emptyDefault));
        ImageView linkImageView1 = findViewById(R.id.marcus);
        linkImageView1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The target key is read at tap time and passed as linkText; an empty value still
                // opens a URI made of a prefix alone.
                openLink(rightly.this, preferences.getString("jorvan", emptyDefault));
            }
        });

        // INFO: Link 2
        TextView appLinkText2 = findViewById(R.id.britain);
        // Links 2 to 8 repeat link 1's pattern: a label key, the shared "reiki" text, and an image
        // whose tap opens its own target key.
        appLinkText2.setText(preferences.getString("gorillaz", emptyDefault));
        TextView appLinkText2Prefix = findViewById(R.id.portable);
        appLinkText2Prefix.setText(preferences.getString("reiki", emptyDefault));
        ImageView linkImageView2 = findViewById(R.id.served);
        linkImageView2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                openLink(rightly.this, preferences.getString("pants", emptyDefault));
            }
        });

        // INFO: Link 3
        TextView appLinkText3 = findViewById(R.id.himanshu);
        appLinkText3.setText(preferences.getString("divx", emptyDefault));
        TextView appLinkText3Prefix = findViewById(R.id.occupancy);
        appLinkText3Prefix.setText(preferences.getString("reiki", emptyDefault));
        ImageView linkImageView3 = findViewById(R.id.apologies);
        linkImageView3.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                openLink(rightly.this, preferences.getString("keltrin", emptyDefault));
            }
        });

        // INFO: Link 4
        TextView appLinkText4 = findViewById(R.id.vetrival);
        appLinkText4.setText(preferences.getString("teaching", emptyDefault));
        TextView appLinkText4Prefix = findViewById(R.id.mega);
        appLinkText4Prefix.setText(preferences.getString("reiki", emptyDefault));
        ImageView linkImageView4 = findViewById(R.id.analytics);
        linkImageView4.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                openLink(rightly.this, preferences.getString("dasmor", emptyDefault));
            }
        });

        // INFO: Link 5
        TextView appLinkText5 = findViewById(R.id.warfare);
        appLinkText5.setText(preferences.getString("listening", emptyDefault));
        TextView appLinkText5Prefix = findViewById(R.id.lakshmibanta);
        appLinkText5Prefix.setText(preferences.getString("reiki", emptyDefault));
        ImageView linkImageView5 = findViewById(R.id.enquiry);
        linkImageView5.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                openLink(rightly.this, preferences.getString("seventeen", emptyDefault));
            }
        });

        // INFO: Link 6
        TextView appLinkText6 = findViewById(R.id.lorraine);
        appLinkText6.setText(preferences.getString("heavens", emptyDefault));
        TextView appLinkText6Prefix = findViewById(R.id.provision);
        appLinkText6Prefix.setText(preferences.getString("reiki", emptyDefault));
        ImageView linkImageView6 = findViewById(R.id.merits);
        linkImageView6.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                openLink(rightly.this, preferences.getString("aisle", emptyDefault));
            }
        });

        // INFO: Link 7
        TextView appLinkText7 = findViewById(R.id.sharadchandra);
        appLinkText7.setText(preferences.getString("agile", emptyDefault));
        TextView appLinkText7Prefix = findViewById(R.id.parameter);
        appLinkText7Prefix.setText(preferences.getString("reiki", emptyDefault));
        ImageView linkImageView7 = findViewById(R.id.maxi);
        linkImageView7.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                openLink(rightly.this, preferences.getString("reflected", emptyDefault));
            }
        });

        // INFO: Link 8
        TextView appLinkText8 = findViewById(R.id.baked);
        appLinkText8.setText(preferences.getString("peptides", emptyDefault));
        TextView appLinkText8Prefix = findViewById(R.id.excludes);
        appLinkText8Prefix.setText(preferences.getString("reiki", emptyDefault));
        ImageView linkImageView8 = findViewById(R.id.shatrunjay);
        linkImageView8.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                openLink(rightly.this, preferences.getString("vigorous", emptyDefault));
            }
        });

        // INFO: Set black background in links page
        RelativeLayout mainLL = findViewById(R.id.mainLL);
        // Set in code after the layout is inflated, so it replaces any background the layout gives
        // this view.
        mainLL.setBackgroundColor(Color.BLACK);
    }

    /**
     * Has the public void method taking a View that a layout's android:onClick attribute requires;
     * it closes the screen just as the cancel button does.
     */
    public void exits(View view)
    {
        // Close Activity
        finish();
    }
}
