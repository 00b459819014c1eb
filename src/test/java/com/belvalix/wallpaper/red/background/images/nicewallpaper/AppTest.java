package com.belvalix.wallpaper.red.background.images.nicewallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as its launcher does, so that the bundled config is decoded into "lives" before
 * each test; helpers build configs and rules from that config's own keys.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    Application app;
    SharedPreferences lives;
    bnet first;

    @Before
    public void startApp() {
        app = RuntimeEnvironment.getApplication();
        lives = app.getSharedPreferences("lives", 0);
        first = Robolectric.buildActivity(bnet.class).setup().get();
        AdHelper.gmsInterstitial = null;
    }

    String key(String name) {
        return lives.getString(name, "");
    }

    /** A rule "startAfter, extraValue, limit, delay, every, priority, network, unitId" that lets every call through. */
    String rule(String networkKey, long delay, String unitId) {
        return "0, 1000, 1000, " + delay + ", 1, 1000000, " + key(networkKey) + ", " + unitId;
    }

    /** A config that keeps "joining" on every launch roll; its ad rules are empty. */
    static AppConfig config() {
        AppConfig c = new AppConfig();
        c.parcel = Long.MAX_VALUE;
        c.purnanada = 2;
        c.honeymoon = 3;
        c.mastering = 3;
        c.leicester = "";
        c.presenter = "";
        c.yukon = "";
        return c;
    }

    /** Stores c as the cached config under a version that every start accepts. */
    void cache(AppConfig c) {
        lives.edit().putString("rich", new Gson().toJson(c)).putLong("convert", Long.MAX_VALUE / 2).commit();
    }

    /** Makes the store app named by the config answer the store page of packageName. */
    void installStore(String packageName) {
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new ActivityInfo();
        store.activityInfo.name = "StorePage";
        store.activityInfo.applicationInfo = new ApplicationInfo();
        store.activityInfo.applicationInfo.packageName = key("density");
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(key("pint") + packageName)), store);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }
}
