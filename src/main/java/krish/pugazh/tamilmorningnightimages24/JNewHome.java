/*
 * Button handlers on the home layout do one of three things: they start an image screen at its
 * first image under its own heading, show the about or features dialog, or start the privacy page.
 * openImages builds the launch intent that all three collections share.
 */
package krish.pugazh.tamilmorningnightimages24;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Home screen: opens each collection at its first image, the about and features dialogs and the
 * privacy page.
 */
public class JNewHome extends AppCompatActivity {

    /**
     * Counts the openings of the image screens, which raise it and request an interstitial at
     * some counts.
     */
    static int uc = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jnewhome);
    }

    /**
     * The image screens read "title" as "cm" plus the position the arrows follow, "img" as the
     * 1-based image to show, and "head" as a name.
     */
    void openImages(Class<?> screen, String head) {
        Intent i = new Intent(this, screen);
        // The two extras must agree. "cm1" makes the arrows start from position 1 and "1" shows
        // image 1, so a collection opened here has no earlier image and its Back button only
        // toasts.
        i.putExtra("title", "cm1");
        i.putExtra("img", "1");
        i.putExtra("head", head);
        startActivity(i);
    }

    public void loveMorning(View v) {
        openImages(JComImageSh.class, "Love Morning");
    }

    public void happyMorning(View v) {
        openImages(JComImageSh2.class, "Happy Morning");
    }

    public void goodMorning(View v) {
        openImages(JComImageSh3.class, "Good Morning");
    }

    public void about(View v) {
        JPugazH.show(this);
    }

    public void features(View v) {
        new JFeatures().show(this);
    }

    public void privacy(View v) {
        startActivity(new Intent(this, JPrivacy.class));
    }
}
