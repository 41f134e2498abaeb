/*
 * Robolectric tests start the home screen through the package's launcher intent, click its buttons
 * and inspect what opens. For about and features they read the AlertDialog shown last. For privacy
 * they take the started intent and build it into a JPrivacy activity, then check its WebView. Each
 * test builds a fresh home activity through home().
 */
package krish.pugazh.tamilmorningnightimages24;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The launcher's home screen and the about, features and privacy screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private static Activity home() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("krish.pugazh.tamilmorningnightimages24");
        // Fails early if the manifest's launcher entry is no longer JNewHome; setup() then runs
        // create, start and resume, so the layout is inflated and shown.
        assertEquals(JNewHome.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(JNewHome.class, launch).setup().get();
    }

    /** The README's start command: launches the app as the launcher does and lists what home offers. */
    @Test
    public void startsAtHome() {
        // The love button's parent is taken as the row of all home buttons. Six children means the
        // three collections plus about, features and privacy. isShown also needs every ancestor to
        // be visible.
        ViewGroup buttons = (ViewGroup) home().findViewById(R.id.love).getParent();
        assertEquals(6, buttons.getChildCount());
        for (int i = 0; i < buttons.getChildCount(); i++) {
            assertTrue(buttons.getChildAt(i).isShown());
            System.out.println("JNewHome: " + ((Button) buttons.getChildAt(i)).getText());
        }
    }

    private static CharSequence dialogText(int id) {
        // Reads a TextView inside whichever AlertDialog was shown last, so it must run right after
        // the click that opens that dialog.
        return ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(id)).getText();
    }

    @Test
    public void aboutShowsVersionTextAndLinkedEmail() {
        home().findViewById(R.id.about).performClick();
        CharSequence text = dialogText(R.id.abt);
        assertTrue(text.toString().contains("Version 1.0"));
        assertTrue(text.toString().contains(RuntimeEnvironment.getApplication().getString(R.string.about)));
        // The address must be a live link: getSpans finds the URLSpan, and links[0] throws if the
        // text carries none.
        URLSpan[] links = ((Spanned) text).getSpans(0, text.length(), URLSpan.class);
        assertEquals("mailto:support@apps.example", links[0].getURL());
    }

    @Test
    public void featuresShowsVersionAndList() {
        home().findViewById(R.id.features).performClick();
        String text = dialogText(R.id.hd).toString();
        assertTrue(text.contains(" VERSION 1.0"));
        assertTrue(text.contains("Features:"));
    }

    @Test
    public void privacyPageLoadsItsUrlAndKeepsLinks() {
        Activity home = home();
        home.findViewById(R.id.privacy).performClick();
        Intent i = shadowOf(home).getNextStartedActivity();
        WebView wb = Robolectric.buildActivity(JPrivacy.class, i).setup().get().findViewById(R.id.wb);
        assertEquals("https://docs.example/privacy-policy", shadowOf(wb).getLastLoadedUrl());

        // The client returns true, and the WebView's last loaded URL becomes the tapped link, so
        // links open inside the same WebView instead of leaving it.
        assertTrue(shadowOf(wb).getWebViewClient().shouldOverrideUrlLoading(wb, "https://docs.example/terms"));
        assertEquals("https://docs.example/terms", shadowOf(wb).getLastLoadedUrl());
    }
}
