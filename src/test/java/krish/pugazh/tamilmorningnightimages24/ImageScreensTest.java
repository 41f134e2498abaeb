/*
 * Parameterized Robolectric tests run once per image screen. Each row gives the screen class, its
 * heading, its home button, the resource ids of images 1 and 2, the last position, the opening
 * count that requests an interstitial, and the FileProvider authority. Screens are started through
 * open(n) with the extras home sends and driven by clicking views found by their label text.
 * Results are checked through shadows: the drawable behind iw1, started intents, toasts, dialogs,
 * content resolver inserts, and the "Ads" log lines written by the ad classes. Static state such
 * as SDK_INT, JNewHome.uc and FileProvider's cache is reset in each test that depends on it.
 */
package krish.pugazh.tamilmorningnightimages24;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The three image screens, each reached as the home screen opens it. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ImageScreensTest {

    /**
     * The name pattern uses the heading, so each run is reported with the screen's heading after
     * the method name.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{1}")
    public static List<Object[]> screens() {
        return Arrays.asList(new Object[][]{
                {JComImageSh.class, "Love Morning", R.id.love, R.mipmap.b1, R.mipmap.b2, 80, 15,
                        "com.example.tamilmorningnightimages24.provider"},
                {JComImageSh2.class, "Happy Morning", R.id.happy, R.mipmap.goodmorningloveimages1,
                        R.mipmap.goodmorningloveimages2, 50, 0, "example.app.tamilmorningnightimages24.provider"},
                {JComImageSh3.class, "Good Morning", R.id.good, R.mipmap.goodmorningimages1,
                        R.mipmap.goodmorningimages2, 60, 22, "com.example.tamilmorningnightimages24.provider"}});
    }

    private final Class<? extends AppCompatActivity> screen;
    private final String title, authority;
    /**
     * count is the last image position. adOpening is the value JNewHome.uc reaches at the opening
     * that requests an interstitial; 0 marks a screen whose opening-based request is not checked.
     */
    private final int button, first, second, count, adOpening;

    public ImageScreensTest(Class<? extends AppCompatActivity> screen, String title, int button, int first,
                            int second, int count, int adOpening, String authority) {
        this.screen = screen;
        this.title = title;
        this.button = button;
        this.first = first;
        this.second = second;
        this.count = count;
        this.adOpening = adOpening;
        this.authority = authority;
    }

    @Before
    public void mountCard() {
        // Each test starts with a mounted card, so SDPathChecker picks the Pictures folder; the
        // no-card test overrides this after it runs.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // FileProvider keeps its roots in a static cache, while the host gives each test new folders
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    private AppCompatActivity open(int n) {
        // Sends the same three extras home sends, but for any position n, so a test can start
        // straight at the last image; title and img both carry n.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("title", "cm" + n).putExtra("img", "" + n).putExtra("head", title);
        return Robolectric.buildActivity(screen, i).setup().get();
    }

    private static void click(View v, String label) {
        // contentEquals matches the label against any CharSequence text, and Buttons are
        // TextViews, so they match too.
        if (v instanceof TextView && label.contentEquals(((TextView) v).getText())) {
            v.performClick();
        } else if (v instanceof ViewGroup) {
            // The walk does not stop at a match, so every view carrying the label is clicked.
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) click(((ViewGroup) v).getChildAt(i), label);
        }
    }

    private static void click(Activity a, String label) {
        // Searching from the decor view covers the action bar as well as the content layout.
        click(a.getWindow().getDecorView(), label);
    }

    private static int shown(Activity a) {
        // The screens show an image as iw1's background, so the resource id that drawable was
        // created from names the shown image.
        return shadowOf(a.findViewById(R.id.iw1).getBackground()).getCreatedFromResId();
    }

    private static Intent chosen(Activity a) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next start
        // and gives null when none is left.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share intent travels inside the chooser as EXTRA_INTENT. Its type and caption are
        // the same on every share path, so they are checked once here.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Sweet Morning"));
        return send;
    }

    private static void install(Activity a, String pack) {
        PackageInfo p = new PackageInfo();
        p.packageName = pack;
        // Registering a PackageInfo under the name is enough for the package manager to report the
        // app as installed.
        shadowOf(a.getPackageManager()).installPackage(p);
    }

    private static byte[] bytes(InputStream in) throws Exception {
        // try-with-resources closes the stream even when reading fails.
        try (InputStream s = in) {
            return s.readAllBytes();
        }
    }

    @Test
    public void homeOpensTheCollectionAtItsFirstImage() {
        Activity home = Robolectric.buildActivity(JNewHome.class).setup().get();
        home.findViewById(button).performClick();
        Intent i = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        assertEquals("cm1", i.getStringExtra("title"));
        assertEquals("1", i.getStringExtra("img"));

        // The intent home sent is replayed, proving that its extras alone pick the first image and
        // the heading.
        AppCompatActivity a = Robolectric.buildActivity(screen, i).setup().get();
        assertEquals(first, shown(a));
        ActionBar bar = a.getSupportActionBar();
        assertEquals(title, bar.getTitle().toString());
        // The up arrow must be enabled in the action bar.
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
    }

    @Test
    public void arrowsStepAndStopAtEitherEnd() {
        AppCompatActivity a = open(1);
        // At image 1 Back has nowhere to go, so only a toast appears and the image stays.
        click(a, "Back");
        assertEquals("Image Unavailable", ShadowToast.getTextOfLatestToast());
        click(a, "Next");
        assertEquals(second, shown(a));
        click(a, "Back");
        assertEquals(first, shown(a));

        // Without the reset, the final check could pass on the earlier toast.
        ShadowToast.reset();
        // With count 80, for example, open(80) starts at the last Love Morning image, where Next
        // must toast.
        a = open(count);
        click(a, "Next");
        assertEquals("Image Unavailable", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSavesTheShownImageToMediaStore() throws Exception {
        AppCompatActivity a = open(1);
        Uri saved = Uri.parse("content://media/external/images/media/1");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // The shadow resolver hands back this stream for the inserted URI, so the JPEG the screen
        // writes lands in jpeg.
        shadowOf(a.getContentResolver()).registerOutputStream(saved, jpeg);
        click(a, "Share");

        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(a.getContentResolver()).getInsertStatements();
        assertEquals(1, inserts.size());
        ContentValues v = inserts.get(0).getContentValues();
        assertEquals("image", v.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        assertEquals("image/jpeg", v.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        // All three screens save into this same folder name.
        assertEquals("Pictures/Love GM", v.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        int colour = BitmapFactory.decodeResource(a.getResources(), first).getPixel(0, 0);
        byte[] out = jpeg.toByteArray();
        int got = BitmapFactory.decodeByteArray(out, 0, out.length).getPixel(0, 0);
        // JPEG is lossy, so each colour byte of the first pixel may differ by up to 6. Shifts 0, 8
        // and 16 take blue, green and red, and alpha is skipped. With colour 0xFF336699, shift 8
        // gives 0x66, so got's green must lie between 0x60 and 0x6C.
        for (int shift = 0; shift < 24; shift += 8) {
            assertEquals((colour >> shift) & 255, (got >> shift) & 255, 6);
        }

        Intent send = chosen(a);
        // On this path the shared stream is the MediaStore URI itself, with read permission
        // granted to the receiver.
        assertEquals(saved, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void perAppShareGoesToThatAppOrSaysItIsMissing() {
        AppCompatActivity a = open(1);
        install(a, "com.whatsapp");
        // An installed target gets the send intent addressed to its package.
        click(a, "WhatsApp");
        Intent send = chosen(a);
        assertEquals("com.whatsapp", send.getPackage());
        // The per-app path shares the same MediaStore URI as the plain share.
        assertEquals(Uri.parse("content://media/external/images/media/1"), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        click(a, "Hike");
        // A missing app starts nothing; the screen only shows a dialog naming that app.
        assertNull(shadowOf(a).getNextStartedActivity());
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("No Hike", shadowOf(alert).getTitle().toString());
        assertTrue(shadowOf(alert).getMessage().toString().startsWith("Sorry, Hike is not installed!"));
    }

    /** Below API 29 the image is copied to a file and shared through the FileProvider. */
    @Test
    public void olderAndroidSharesAFileCopy() throws Exception {
        // SDK_INT is set by reflection to take the path for Android below API 29. finally puts
        // back 35, the level the other tests run at, even when an assert fails.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            AppCompatActivity a = open(2);
            byte[] png = bytes(a.getResources().openRawResource(second));
            // The copy is named "lovemorning" plus the position on every screen, so at position 2
            // it ends in 2.
            File copy = new File(SDPathChecker.DirectoryPath(a), "lovemorning2.jpg");
            install(a, "com.facebook.katana");
            for (String label : new String[]{"Facebook", "Share"}) {
                // Deleting first means the file comparison below proves that this click wrote the
                // copy again.
                copy.delete();
                click(a, label);
                Uri uri = chosen(a).getParcelableExtra(Intent.EXTRA_STREAM);
                // The copy holds the raw resource bytes unchanged rather than a re-encoded image.
                assertArrayEquals(png, Files.readAllBytes(copy.toPath()));
                assertEquals("content", uri.getScheme());
                // Happy Morning expects a different authority from the other two, so each screen's
                // provider name is checked.
                assertEquals(authority, uri.getAuthority());
                // Reading through the content URI proves the FileProvider maps it back to the
                // copy.
                assertArrayEquals(png, bytes(a.getContentResolver().openInputStream(uri)));
            }

            // Nothing registers this app, so the dialog path is taken.
            click(a, "Instagram");
            AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("No Instagram", shadowOf(alert).getTitle().toString());
            assertTrue(shadowOf(alert).getMessage().toString().startsWith("Sorry, Instagram is not installed!"));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }

    /** With no SD card, the copy goes to the app's own files, which the FileProvider also serves. */
    @Test
    public void olderAndroidWithoutCardSharesFromOwnFiles() throws Exception {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        // Unmounted storage sends SDPathChecker to getFilesDir; mountCard restores the mounted
        // state for the next test.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        try {
            AppCompatActivity a = open(1);
            click(a, "Share");
            Uri uri = chosen(a).getParcelableExtra(Intent.EXTRA_STREAM);
            // Love GM is the folder the tests expect from R.string.sdpath, so the copy lands in
            // the app's own files.
            File copy = new File(a.getFilesDir(), "Love GM/lovemorning1.jpg");
            byte[] png = bytes(a.getResources().openRawResource(first));
            assertArrayEquals(png, Files.readAllBytes(copy.toPath()));
            assertArrayEquals(png, bytes(a.getContentResolver().openInputStream(uri)));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
    }

    @Test
    public void wallpaperIsTheShownImage() throws Exception {
        AppCompatActivity a = open(2);
        // The toast alone does not prove which image was used; the shadow's recorded home screen
        // resource must be the id shown at position 2.
        click(a, "Wallpaper");
        assertEquals("Wallpaper is set successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(second, (int) ReflectionHelpers.getStaticField(ShadowWallpaperManager.class, "homeScreenResId"));
    }

    @Test
    public void homeMenuReturnsHome() {
        AppCompatActivity a = open(1);
        // m1 is the options menu's home item. It starts home with CLEAR_TOP, so an existing home
        // is brought forward, and then finishes this screen.
        shadowOf(a).clickMenuItem(R.id.m1);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(JNewHome.class.getName(), i.getComponent().getClassName());
        assertTrue((i.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(a.isFinishing());
    }

    private static long interstitials() {
        // InterstitialAd.loadAd writes one "Ads" line starting with "interstitial" per call, so
        // this counts interstitial requests.
        return ShadowLog.getLogsForTag("Ads").stream().filter(l -> l.msg.startsWith("interstitial")).count();
    }

    @Test
    public void adsAreRequestedByOpeningsAndPositions() {
        // uc is static and other tests raise it, so it is zeroed to make the counts known here.
        JNewHome.uc = 0;
        ShadowLog.clear();
        AppCompatActivity a = open(10);
        // The banner is visible and requested on opening, before any interstitial.
        assertTrue(a.findViewById(R.id.ad12).isShown());
        assertEquals("banner request", ShadowLog.getLogsForTag("Ads").get(0).msg);
        assertEquals(0, interstitials());
        // Stepping from image 10 to 11 requests an interstitial, so requests follow positions as
        // well as openings.
        click(a, "Next");
        assertEquals(1, interstitials());

        if (adOpening > 0) {
            // Trace for Love Morning, where adOpening is 15. uc is set to 13. The next opening
            // raises it to 14 with no request, and the one after raises it to 15, which requests
            // the second interstitial.
            JNewHome.uc = adOpening - 2;
            open(1);
            assertEquals(1, interstitials());
            open(1);
            assertEquals(2, interstitials());
        }
    }
}
