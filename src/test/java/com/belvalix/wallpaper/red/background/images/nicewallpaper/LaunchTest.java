/*
 * Starts the app through the package's launcher intent on a new Robolectric app, without AppTest.
 * It checks that the first launch opens the gallery screen bnet, that every thumbnail is listed
 * and that the bundled config is stored in "lives".
 */
package com.belvalix.wallpaper.red.background.images.nicewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.Gallery;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    @SuppressWarnings("unchecked")
    public void launcherEntryStartsTheGalleryWithTheBundledConfig() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The screen class is taken from the launch intent's component, so the test follows the
        // manifest instead of naming the class.
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();

        SharedPreferences lives = activity.getSharedPreferences("lives", 0);
        Gallery gallery = activity.findViewById(R.id.hedge);
        String[] words = {((Button) activity.findViewById(R.id.tracks)).getText().toString(),
                ((Button) activity.findViewById(R.id.vadiraj)).getText().toString(),
                ((Button) activity.findViewById(R.id.shelters)).getText().toString()};
        // Prints a summary for the run log only; nothing is asserted on it.
        System.out.println("Started " + screen.getSimpleName() + ": gallery of " + gallery.getCount()
                + " wallpapers, buttons " + String.join(" / ", words));

        assertEquals(bnet.class, screen);
        // the decoded config names the resource type under which every thumbnail resolves
        assertEquals(activity.getResources().getStringArray(R.array.posed).length, gallery.getCount());
        // no cache yet: the default config is stored under the bundled version
        assertEquals(Long.parseLong(lives.getString("cubes", "")), lives.getLong("convert", 0));
        // The stored "rich" value is a JSON object, and "martinique" counts this first start as 1.
        assertTrue(lives.getString("rich", "").startsWith("{"));
        assertEquals(1L, lives.getLong("martinique", 0));
    }
}
