/*
 * Records the wallpaper the app sets, so tests in this package can read it from the wallpaper
 * field; each setter overwrites it, and both permission checks answer true so the app goes on to
 * the setters.
 */
package com.belvalix.wallpaper.red.background.images.nicewallpaper;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.InputStream;

/**
 * Replaces Robolectric's own WallpaperManager shadow, which fails to load on SDK 35; it keeps the
 * last wallpaper set.
 */
@Implements(WallpaperManager.class)
public class WallpaperShadow {
    /**
     * Null until a setter runs; the latest call wins.
     */
    Bitmap wallpaper;

    @Implementation
    protected int setStream(InputStream stream, Rect visibleCropHint, boolean allowBackup, int which) {
        // decodeStream yields null for undecodable data, and that null replaces any earlier
        // wallpaper.
        wallpaper = BitmapFactory.decodeStream(stream);
        return 1;
    }

    @Implementation
    protected int setBitmap(Bitmap bitmap, Rect visibleCropHint, boolean allowBackup, int which) {
        wallpaper = bitmap;
        return 1;
    }

    @Implementation
    protected boolean isWallpaperSupported() {
        return true;
    }

    @Implementation
    protected boolean isSetWallpaperAllowed() {
        return true;
    }
}
