package android.app.wallpaper;

/**
 * Robolectric 4.18's ShadowWallpaperManager names this SDK 36 class in its methods, so loading
 * WallpaperManager on SDK 35 fails without it (robolectric/robolectric#11520). Tests only.
 */
public final class WallpaperDescription {
}
