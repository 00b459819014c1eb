/*
 * Checks the gallery screen bnet: background decoding of full images, ad calls made as gallery
 * views are built, and the set, save and share buttons with their counters in "lives". Tests that
 * need a config cache it through AppTest and then build a new bnet; the others reuse the screen
 * AppTest already started. A full image is found by its name in the "could" array and by the
 * resource type stored under "creole".
 */
package com.belvalix.wallpaper.red.background.images.nicewallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.database.Cursor;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.nio.file.Files;

public class GalleryTest extends AppTest {

    /**
     * The cache is written before the build so that the new screen finds this config when it is
     * set up.
     */
    private ActivityController<bnet> launch(AppConfig c) {
        cache(c);
        return Robolectric.buildActivity(bnet.class).setup();
    }

    /** The full image at gallery position pos, named in "could" and typed by the config. */
    private int fullImage(int pos) {
        // The drawable is looked up by name at runtime, so the expected id follows whatever type
        // the config names.
        return app.getResources().getIdentifier(app.getResources().getStringArray(R.array.could)[pos], key("creole"),
                app.getPackageName());
    }

    private Bitmap shown(bnet screen) {
        // The casts expect the image view to hold a BitmapDrawable, which is true once decoding
        // has delivered.
        return ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.harmonic)).getDrawable()).getBitmap();
    }

    @Test
    public void selectingAnItemDecodesItsFullImageInTheBackground() {
        // Keeping AsyncTask work in a paused executor lets the test choose when decoding runs.
        PausedExecutorService background = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(background);
        bnet screen = launch(config()).get();
        Gallery gallery = screen.findViewById(R.id.hedge);
        // Runs the decode of item 0 queued at setup, then idles so its result is posted to the
        // image view.
        background.runAll();
        idle();
        Bitmap firstImage = shown(screen);
        assertEquals(fullImage(0), shadowOf(firstImage).getCreatedFromResId());

        // Selecting position 2 queues a new decode on idle, and a second idle delivers it. The
        // bitmap it replaces is recycled.
        gallery.setSelection(2);
        idle();
        background.runAll();
        idle();
        assertEquals(fullImage(2), shadowOf(shown(screen)).getCreatedFromResId());
        assertTrue(firstImage.isRecycled());
    }

    @Test
    public void galleryViewsCallForAnAdAtTheConfigThresholds() {
        // config() sets purnanada 2 and honeymoon 3; these are the view thresholds checked below.
        AppConfig c = config();
        c.rabbi22 = rule("sphere", 0, "gallery-unit");
        bnet screen = launch(c).get();
        idle();
        Gallery gallery = screen.findViewById(R.id.hedge);
        String placement = key("adityanandana");
        // Both fields are zeroed so the view counts below start from a fixed state, whatever views
        // setup built.
        screen.cant = 0;
        screen.taran = 0;
        // Ad calls are measured through the "songs" counter of the gallery placement named by
        // "adityanandana".
        long calls = lives.getLong("songs" + placement, 0);
        // With purnanada 2, this makes 7 views of position 0 with no ad call; the eighth view
        // makes one call, which also shows and counts once.
        for (int i = 0; i < c.purnanada + 5; i++) {
            gallery.getAdapter().getView(0, null, gallery);
        }
        assertEquals(calls, lives.getLong("songs" + placement, 0));
        gallery.getAdapter().getView(0, null, gallery);
        assertEquals(calls + 1, lives.getLong("songs" + placement, 0));
        assertEquals(1, AdHelper.getSolutionCount(screen, placement));
        // Next, honeymoon (3) views of position 1 make no call, and the fourth view makes the
        // second call.
        for (int i = 0; i < c.honeymoon; i++) {
            gallery.getAdapter().getView(1, null, gallery);
        }
        assertEquals(calls + 1, lives.getLong("songs" + placement, 0));
        gallery.getAdapter().getView(1, null, gallery);
        assertEquals(calls + 2, lives.getLong("songs" + placement, 0));
    }

    @Test
    public void setSetsTheSelectedWallpaperAndOpensThePrompt() {
        bnet screen = first;
        long sets = lives.getLong("nambi", 0);
        long allSets = lives.getLong("pound", 0);
        // The set button ends with RESULT_OK and a stored wallpaper in the WallpaperShadow. It
        // also raises "nambi" and "pound" by one, stores the "addison" value under "shantanu" and
        // opens the prompt gangol.
        screen.findViewById(R.id.tracks).performClick();

        WallpaperShadow wallpaper = Shadow.extract(WallpaperManager.getInstance(app));
        assertEquals(shadowOf(screen).getResultCode(), Activity.RESULT_OK);
        assertTrue(wallpaper.wallpaper != null);
        assertEquals(sets + 1, lives.getLong("nambi", 0));
        assertEquals(allSets + 1, lives.getLong("pound", 0));
        assertEquals(key("addison"), key("shantanu"));
        assertEquals(gangol.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void saveAsksForStorageThenCopiesTheImageIntoDownloads() throws Exception {
        bnet screen = first;
        File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // Without the permission, the save click only requests WRITE_EXTERNAL_STORAGE; nothing is
        // written and "amoha" stays 0.
        screen.findViewById(R.id.vadiraj).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(!downloads.exists() || downloads.list().length == 0);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(screen).getNextStartedActivity().getAction());
        assertEquals(0, lives.getLong("amoha", 0));

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Granting the permission and passing the result back performs the save: one file whose
        // name contains the item's "could" name and whose bytes equal the raw full image.
        screen.onRequestPermissionsResult(0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED});

        File[] saved = downloads.listFiles();
        assertEquals(1, saved.length);
        String name = screen.getResources().getStringArray(R.array.could)[0];
        assertTrue(saved[0].getName().contains(name));
        byte[] original = screen.getResources().openRawResource(fullImage(0)).readAllBytes();
        assertArrayEquals(original, Files.readAllBytes(saved[0].toPath()));
        // The saved image is also registered in MediaStore as exactly one row with a matching
        // display name.
        try (Cursor row = screen.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertEquals(1, row.getCount());
            row.moveToFirst();
            assertTrue(row.getString(row.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)).contains(name));
        }
        // A save raises "amoha" and "demons", and the value under "shantanu" ends with the saved
        // file name.
        assertEquals(1, lives.getLong("amoha", 0));
        assertEquals(1, lives.getLong("demons", 0));
        assertTrue(key("shantanu").endsWith(saved[0].getName()));
        assertEquals(gangol.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // A second save leaves the bytes of the existing file unchanged.
        screen.findViewById(R.id.vadiraj).performClick();
        assertArrayEquals(original, Files.readAllBytes(saved[0].toPath()));
    }

    @Test
    public void shareSendsThePngThroughTheFileProvider() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        bnet screen = first;
        // Share wraps an ACTION_SEND in a chooser. The stream URI's authority is the package name,
        // and the PNG it names lies in the cache subfolder named by "romania".
        screen.findViewById(R.id.shelters).performClick();

        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(app.getPackageName(), stream.getAuthority());
        assertEquals("image/png", send.getType());
        assertEquals("image/png", screen.getContentResolver().getType(stream));
        File shared = new File(new File(screen.getCacheDir(), key("romania")), stream.getLastPathSegment());
        assertTrue(shared.length() > 0);
    }

    @Test
    public void returningToTheGalleryPreparesAnAdUnlessOneIsReady() {
        AppConfig c = config();
        // A gallery ad rule on the "sphere" network with no delay makes setup prepare an ad, which
        // is ready after idle.
        c.rabbi22 = rule("sphere", 0, "gallery-unit");
        ActivityController<bnet> gallery = launch(c);
        idle();
        Object prepared = AdHelper.gmsInterstitial;
        assertTrue(AdHelper.isAdReady(gallery.get()));

        // Resuming while an ad is ready keeps the same interstitial object instead of preparing
        // another.
        gallery.pause().resume();
        assertSame(prepared, AdHelper.gmsInterstitial);

        // Showing the ad uses it up, so the next resume prepares a different object, which is
        // ready after idle.
        AdHelper.showAd(gallery.get(), 0, key("adityanandana"));
        gallery.pause().resume();
        idle();
        assertNotSame(prepared, AdHelper.gmsInterstitial);
        assertTrue(AdHelper.isAdReady(gallery.get()));
    }
}
