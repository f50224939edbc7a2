package android.app.wallpaper;

// Robolectric 4.18.1's ShadowWallpaperManager names this Android 16 class in its method signatures; the SDK 35 jar
// the tests run on lacks it, so WallpaperManager cannot start without this empty stand-in (test classpath only).
public final class WallpaperDescription {
}
