// Robolectric 4.18.1's wallpaper shadow names this SDK 36 class, which android-all 15 lacks;
// without it WallpaperManager.getInstance fails under the test host (not a fault of the app).
package android.app.wallpaper;

/**
 * Needs no members, because only the class name has to resolve for the shadow.
 */
public final class WallpaperDescription {
}
