package android.app.wallpaper;

/**
 * Empty: Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class, which SDK 35
 * lacks; without it WallpaperManager fails to load.
 */
public final class WallpaperDescription {
}
