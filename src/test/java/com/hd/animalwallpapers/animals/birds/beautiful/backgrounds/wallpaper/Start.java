package com.hd.animalwallpapers.animals.birds.beautiful.backgrounds.wallpaper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Gallery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app on Robolectric, its host here: the launcher activity is created as Android
 * creates it, and what its screen shows is printed. Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        strong screen = Robolectric.setupActivity(strong.class);
        Gallery gallery = screen.findViewById(R.id.eeshwar);
        System.out.println("Gallery: " + gallery.getAdapter().getCount() + " wallpapers");
        print(screen.findViewById(android.R.id.content));
    }

    private static void print(View view) {
        // Only buttons are printed.
        if (view instanceof Button) {
            System.out.println("Button: " + ((Button) view).getText());
        } else if (view instanceof ViewGroup && !(view instanceof Gallery)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
