/*
 * Drives app launches against the in-memory database stub and a local cache, then checks which
 * config ends up stored and applied. Each test seeds the remote node through publish and the cache
 * through cacheAt, calls launch, and inspects the "lives" store, the node and key("rich"). The
 * database stub keeps one tree for the whole process, so the setup clears the node before every
 * test.
 */
package com.belvalix.wallpaper.red.background.images.nicewallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;

public class RemoteConfigTest extends AppTest {
    private DatabaseReference node;
    private long borders;

    @Before
    public void remote() {
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        // With this package installed, the GoogleApiAvailability stub answers SUCCESS instead of
        // SERVICE_MISSING.
        shadowOf(app.getPackageManager()).installPackage(playServices);
        node = FirebaseDatabase.getInstance().getReference(key("autos") + key("gwen"));
        // Removes any entry an earlier test left in the shared tree, so the first-launch test
        // starts from an empty node.
        node.setValue(null);
        borders = Long.parseLong(key("cubes"));
    }

    private AdEntry read() {
        // A one-element array lets the anonymous listener hand its result back, since it cannot
        // assign a local variable.
        AdEntry[] found = new AdEntry[1];
        node.addListenerForSingleValueEvent(new ValueEventListener() {
            public void onDataChange(DataSnapshot snapshot) {
                found[0] = snapshot.getValue(AdEntry.class);
            }

            public void onCancelled(DatabaseError error) {
            }
        });
        // The stub answers on the main looper, so found[0] stays null until idle runs the posted
        // callback; it also stays null when nothing is stored at the node.
        idle();
        return found[0];
    }

    private void publish(long version, AppConfig c) {
        AdEntry remote = new AdEntry();
        remote.weight = version;
        remote.entry = c;
        node.setValue(remote);
    }

    private void cacheAt(long version, AppConfig c) {
        cache(c);
        // commit writes synchronously, so the version is stored before the next launch reads it.
        lives.edit().putLong("convert", version).commit();
    }

    private void launch() {
        start(bnet.class);
        idle();
    }

    @Test
    public void firstLaunchSeedsTheRemoteNodeWithTheDefaultConfig() {
        launch();
        AdEntry seeded = read();
        // The launch found no remote entry and wrote one tagged with the bundled version borders.
        assertEquals(borders, seeded.weight);
        assertEquals(key("rich"), new Gson().toJson(seeded.entry));
    }

    @Test
    public void anotherRemoteVersionReplacesTheCacheAndIsApplied() {
        AppConfig c = config();
        c.rabbi21 = rule("sphere", 0, "remote-unit");
        publish(borders + 1, c);
        launch();
        assertEquals(new Gson().toJson(c), key("rich"));
        // The stored version follows the remote one, borders + 1.
        assertEquals(borders + 1, lives.getLong("convert", 0));
        assertEquals(1, AdHelper.getSolutionCount(first, key("disturbed")));
        assertFalse(lives.getBoolean("andreas", true));
    }

    @Test
    public void aRemoteConfigNamingTheDebugBuildTurnsOnDebugInsteadOfAds() {
        AppConfig c = config();
        c.rabbi21 = rule("sphere", 0, "remote-unit");
        c.leicester = key("della");
        publish(borders + 1, c);
        launch();
        assertTrue(lives.getBoolean("andreas", false));
        assertEquals(0, AdHelper.getSolutionCount(first, key("disturbed")));
    }

    @Test
    public void theSameVersionAsTheCacheRunsTheCache() {
        AppConfig cached = config();
        cached.leicester = key("della");
        // Cache and remote share version borders + 5 while the remote holds the default config, so
        // any change to key("rich") would show the cache was overwritten.
        cacheAt(borders + 5, cached);
        publish(borders + 5, config());
        launch();
        assertEquals(new Gson().toJson(cached), key("rich"));
        assertTrue(lives.getBoolean("andreas", false));
    }

    @Test
    public void version999KeepsACacheThatReachedTheBundledVersionElseFetches() {
        AppConfig cached = config();
        cached.leicester = key("della");
        AppConfig remote = config();
        remote.presenter = "remote";
        publish(999, remote);

        // With the cache exactly at borders, the entry with version 999 is ignored and the cached
        // debug config applies.
        cacheAt(borders, cached);
        launch();
        assertEquals(new Gson().toJson(cached), key("rich"));
        assertTrue(lives.getBoolean("andreas", false));

        // One below borders the cache no longer counts, so this launch takes the remote config and
        // its version 999.
        cacheAt(borders - 1, cached);
        launch();
        assertEquals(new Gson().toJson(remote), key("rich"));
        assertEquals(999, lives.getLong("convert", 0));
    }

    @Test
    public void offlineTheCacheIsUsedOnceItReachedTheBundledVersion() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        AppConfig cached = config();
        cached.leicester = key("della");
        cacheAt(borders - 1, cached);
        launch();
        // Offline, a cache below borders is not applied.
        assertFalse(lives.getBoolean("andreas", false));

        cacheAt(borders, cached);
        launch();
        assertTrue(lives.getBoolean("andreas", false));
        // Offline, the launch wrote nothing to the node.
        assertNull(read());
    }
}
