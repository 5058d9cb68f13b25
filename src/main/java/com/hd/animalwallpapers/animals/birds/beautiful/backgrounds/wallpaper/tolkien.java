/*
 * Runs a prompt screen that counts each launch in shared preferences and uses the count to pick
 * one action for its secondary button: asking for a rating, opening a link built from stored
 * strings, or starting the rightly screen. Nearly all visible text, link prefixes and placement
 * keys are read from the paulineowns preferences. The shared "vending" string records which target
 * the user last left for: onCreate and onDestroy reset it to the home target, the button handlers
 * set it to the return target, and onResume compares it to decide whether to close. The main
 * button either finishes the activity or defers to seeker.showInterstitial.
 */
package com.hd.animalwallpapers.animals.birds.beautiful.backgrounds.wallpaper;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.gson.Gson;

import java.util.List;
import java.util.Objects;

public class tolkien extends AppCompatActivity {

    /**
     * Holds this activity so the anonymous click listeners and the review callback can call finish
     * and startActivity on it.
     */
    Activity activity;

    /**
     * Chosen once in onCreate; after that block exactly one of the three is true, and the
     * secondary button acts on whichever one is set.
     */
    boolean showOpen, openLink, showRate;
    /**
     * Counts onResume calls for this instance. It is reset in onCreate so that the first resume,
     * which follows creation, can be told apart from a return from another screen.
     */
    long resumeCount;
    /**
     * Set once the rating branch has run, so the next tap on the main button finishes the activity
     * instead of asking for an interstitial.
     */
    boolean done = false;
    SharedPreferences prefs;
    String developerTarget, homeTarget, placementKey2, placementKey1, placementKey3, returnTarget, adTarget;

    /**
     * Number of times the rating branch was taken, read from "amiga". While it is zero, the rating
     * prompt stays in play.
     */
    long rateCount;
    /**
     * One-based number of this launch, which drives the rotation below.
     */
    long launchCount;

    String allPlacementsKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;
        resumeCount = 0;

        prefs = getSharedPreferences("paulineowns", Context.MODE_PRIVATE);
        placementKey2 = prefs.getString("easyshare", "");
        placementKey1 = prefs.getString("nursing", "");
        placementKey3 = prefs.getString("overall", "");
        rateCount = prefs.getLong("amiga", 0);
        allPlacementsKey = prefs.getString("asst", "");
        developerTarget = prefs.getString("developer", "");
        adTarget = prefs.getString("xenical","");

        // The persisted counter is incremented before use. A stored 0 gives launchCount 1 on the
        // first launch, 2 on the second, and so on.
        long value = prefs.getLong("set_or_save_count", 0);
        homeTarget = prefs.getString("frequently", "");
        returnTarget = prefs.getString("flags", "");
        launchCount = ++value;
        prefs.edit().putLong("set_or_save_count", value).apply();

        // Resets "vending" to the home target so that a value left from an earlier visit does not
        // sway onResume in this one.
        getSharedPreferences("paulineowns", Context.MODE_PRIVATE)
                .edit()
                .putString("vending", homeTarget)
                .apply();

        setContentView(R.layout.paramhansa);

        Button mainButton = findViewById(R.id.uploaded);

        RatingBar ratingBar = findViewById(R.id.problem);
        // Hidden by default; only the rating choice shows it again.
        ratingBar.setVisibility(View.GONE);

        TextView subheading = findViewById(R.id.creature);
        subheading.setText(prefs.getString("account", ""));

        TextView message = findViewById(R.id.mahanidhi);
        message.setText(prefs.getString("unique", ""));

        {
            showOpen = showRate = openLink = false;

            // Rotate between asking for a rating, opening a link and opening the next screen
            if (seeker.getShows(activity, allPlacementsKey) == 0 && rateCount == 0) {
                // Launches 1, 4 and 7 offer the rating, launches 2 and 5 the link, and launches 3
                // and 6 the next screen.
                if (launchCount % 3 == 1) {
                    showRate = true;
                }

                if (launchCount % 3 == 2) {
                    openLink = true;
                }

                if (launchCount % 3 == 0) {
                    showOpen = true;
                }
            } else {
                // Once shows are recorded for the placements or a rating was given, the screen
                // alternates: odd launches such as 5 open the link, and even ones such as 4 open
                // the next screen.
                if (launchCount % 2 == 1) {
                    openLink = true;
                } else {
                    showOpen = true;
                }
            }

            // This overrides the rotation: while no rating has been recorded and seeker.adsEnabled
            // is false, only the rating prompt is offered and the main button is hidden.
            if (!seeker.adsEnabled && rateCount == 0) {
                showRate = true;

                showOpen = openLink = false;
                mainButton.setVisibility(View.GONE);

            }

            if (showRate) {
                ratingBar.setVisibility(View.VISIBLE);
                // From the fourth launch on, the rating prompt also hides the main button.
                if (launchCount > 3) {
                    mainButton.setVisibility(View.GONE);
                }
            }

            TextView prompt = findViewById(R.id.expert);
            // Only one flag is true here, so only one of these texts ends up in the prompt.
            if (openLink)
                prompt.setText(prefs.getString("ezra", ""));
            if (showOpen)
                prompt.setText(prefs.getString("phanindra", ""));
            if (showRate)
                prompt.setText(prefs.getString("presenting", ""));
            Gson gson = new Gson();
            flesh model = gson
                    .fromJson(prefs.getString("mixer", ""), flesh.class);
            // The three placement keys pair with seasons21, seasons22 and seasons23 in this order,
            // the same order used in the click handler and in onResume.
            seeker.preloadInterstitial(activity, placementKey1, model.seasons21, placementKey2, model.seasons22, placementKey3, model.seasons23, false);
            Button exit = findViewById(R.id.shivendu);
            exit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity.finish();
                }
            });
            mainButton.setText(prefs.getString("broke", ""));
            mainButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (done) {
                        activity.finish();
                    } else {
                        // Re-reads the model from preferences at tap time instead of reusing the
                        // one built in onCreate.
                        Gson gson = new Gson();
                        SharedPreferences sp = getSharedPreferences("paulineowns", Context.MODE_PRIVATE);
                        flesh model = gson.fromJson(sp.getString("mixer", ""), flesh.class);

                        // The screen stays open only when seeker.showInterstitial returns true.
                        if (!seeker.showInterstitial(activity, placementKey1, model.seasons21, placementKey2, model.seasons22, placementKey3, model.seasons23)) {
                            activity.finish();
                        }
                    }
                }
            });

            Button later = findViewById(R.id.origin);
            later.setText(prefs.getString("heidi", ""));
            later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Writes the return target to "vending" before leaving, so that onResume finds
                    // a known target on the way back and closes this screen.
                    if (openLink) {
                        getSharedPreferences("paulineowns", Context.MODE_PRIVATE)
                                .edit()
                                .putString("vending", returnTarget)
                                .apply();
                        String value = prefs.getString("indra", "");
                        openLink(value);
                    }

                    if (showOpen) {
                        // Unlike the other two branches, this one does not write "vending" itself
                        // before starting the next screen.
                        activity.startActivity(new Intent(activity, rightly.class));
                    }

                    if (showRate) {
                        getSharedPreferences("paulineowns", Context.MODE_PRIVATE)
                                .edit()
                                .putString("vending", returnTarget)
                                .apply();

                        // Records one more rating attempt, so rateCount is non-zero on the next
                        // launch and the rotation moves to the two-way alternation.
                        getSharedPreferences("paulineowns", Context.MODE_PRIVATE)
                                .edit()
                                .putLong("amiga", rateCount + 1)
                                .apply();

                        String packageName = getPackageName();

                        // In-app review is only requested on API 21 and above; older devices go
                        // straight to the store page.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            requestReview(packageName);
                        } else {
                            openStorePage(activity, packageName);
                        }

                        // Switches the screen to its finished state. Only the main button remains,
                        // and with done set, its next tap finishes the activity.
                        mainButton.setVisibility(View.VISIBLE);
                        mainButton.setText("BACK");
                        mainButton.setBackgroundResource(R.drawable.unlocked);
                        ratingBar.setVisibility(View.GONE);
                        later.setVisibility(View.GONE);
                        prompt.setVisibility(View.GONE);

                        done = true;
                    }
                }
            });

        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The first resume comes right after onCreate and is skipped; later resumes mean the user
        // came back from elsewhere.
        resumeCount++;
        if (resumeCount <= 1) return;

        SharedPreferences sp = getSharedPreferences("paulineowns", Context.MODE_PRIVATE);
        String vending = sp.getString("vending", "");

        // True only when "vending" matches none of the developer, ad or return targets. A match
        // means the user came back from one of those, and the screen closes below.
        boolean isAdClicked = !(Objects.equals(vending, developerTarget) || Objects.equals(vending, adTarget) || Objects.equals(vending, returnTarget));

        if (isAdClicked) {
            Gson gson = new Gson();
            flesh model = gson.fromJson(sp.getString("mixer", ""), flesh.class);
            seeker.preloadInterstitial(activity, placementKey1, model.seasons21, placementKey2, model.seasons22, placementKey3, model.seasons23, false);
        }

        if (!isAdClicked) finish();
    }

    @Override
    protected void onDestroy() {
        // Leaves "vending" at the home target for whichever screen resumes next.
        getSharedPreferences("paulineowns", Context.MODE_PRIVATE)
                .edit()
                .putString("vending", homeTarget)
                .apply();

        super.onDestroy();
    }

    private void openLink(String value) {
        String url;
        SharedPreferences sp = getSharedPreferences("paulineowns", Context.MODE_PRIVATE);
        // A value made only of digits is appended to the "dire" prefix, and anything else to
        // "defendant". TextUtils.isDigitsOnly treats an empty value as digits only, so an empty
        // value gets the first prefix.
        if (TextUtils.isDigitsOnly(value)) {
            url = sp.getString("dire", "") + value;
        } else url = sp.getString("defendant", "") + value;
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));

    }

    private void requestReview(String packageName) {
        ReviewManager manager = ReviewManagerFactory.create(activity);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            // On success, the review flow is launched and its result ignored. On failure, the
            // exception message is shown and the store page opens instead.
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
                flow.addOnCompleteListener(flowTask -> {
                    // Nothing to do once the flow has finished.
                });
            } else {
                // Show the error and fall back to the store page.
                Toast.makeText(activity, Objects.requireNonNull(task.getException())
                                .getMessage(),
                        Toast.LENGTH_SHORT).show();
                openStorePage(activity, packageName);
            }
        });

    }

    public void openStorePage(Context context, String packageName) {
        SharedPreferences preferences = getSharedPreferences("paulineowns", Context.MODE_PRIVATE);
        final String appName = preferences.getString("olsen", "");
        final String marketLink = preferences.getString("likely", "");
        final String webLink = preferences.getString("mayor", "");

        boolean marketFound = false;
        // Builds the store intent from the "likely" prefix plus the package name, then lists every
        // activity that can handle it.
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(marketLink + packageName));
        final List<ResolveInfo> otherApps = context.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo otherApp : otherApps) {
            // Only a handler whose package equals the "olsen" value is used. Its component is set
            // explicitly, so that app opens directly.
            if (otherApp.activityInfo.applicationInfo.packageName.equals(appName)) {
                final ActivityInfo otherAppActivity = otherApp.activityInfo;
                final ComponentName componentName = new ComponentName(
                        otherAppActivity.applicationInfo.packageName,
                        otherAppActivity.name
                );
                // FLAG_ACTIVITY_NEW_TASK lets this start work when the given context is not an
                // activity; the other two flags reuse or reset that app's existing task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                intent.setComponent(componentName);
                context.startActivity(intent);
                marketFound = true;
                break;

            }
        }

        // With no matching handler, which includes an empty list, the "mayor" prefix plus the
        // package name is opened instead.
        if (!marketFound) {
            final Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(webLink + packageName));
            context.startActivity(webIntent);
        }
    }
}
