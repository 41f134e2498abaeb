/*
 * Full-screen viewer for one of eighty bundled mipmap images, chosen at start by the "img" extra
 * and then stepped with the back and next arrows. showImg records the shown position in
 * currentIndex and its resource id in wallpaperResId and shareUri, and the wallpaper and
 * older-release share paths read those fields, so an image must be shown before they act. Sharing
 * splits by SDK level: older releases copy the raw resource into galleryPath and share a
 * FileProvider uri, newer ones write the view's bitmap through MediaStore and share the returned
 * ipath. Banner ads load on creation, and interstitials load at certain values of JNewHome.uc and
 * at certain arrow positions.
 */
package krish.pugazh.tamilmorningnightimages24;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;

public class JComImageSh extends AppCompatActivity {

    ImageView imageView;
    /**
     * Resource ids in display order; a 1-based image position n maps to images[n - 1], so
     * positions run 1 to 80.
     */
    int[] images;
    String caption, folderPath1, folderPath2, headTitle, galleryPath, galleryParentPath;
    Bundle extras;
    AdView adView;
    private InterstitialAd interstitialAd;
    Uri shareUri;
    Uri ipath;
    /**
     * pcap and ncap are navigation keys of the form "cm" plus a position, matched by backarrow and
     * nextarrow; both start as the "title" extra and are set to "" at either end, after which no
     * position matches.
     */
    String pcap, ncap, udir;
    FileOutputStream fout;
    String message = "";
    /**
     * 1-based position of the shown image; stays 0 until showImg finds a match, and then no share
     * loop copies a file.
     */
    int currentIndex = 0;
    /**
     * Resource id used by wall; 0 until an image is shown.
     */
    int wallpaperResId = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imageshare);
        // JNewHome.uc counts creations of this screen, so the interstitial check below sees the
        // count including this one.
        JNewHome.uc = JNewHome.uc + 1;
        imageView = findViewById(R.id.iw1);
        MobileAds.initialize(JComImageSh.this, getResources().getString(R.string.app_id));
        adMob_BannerAds();

        images = new int[]{R.mipmap.b1, R.mipmap.b2, R.mipmap.b3, R.mipmap.b4, R.mipmap.b5, R.mipmap.b6, R.mipmap.b7,
                R.mipmap.b8, R.mipmap.b9, R.mipmap.b10,
        R.mipmap.b11, R.mipmap.b12, R.mipmap.b13, R.mipmap.b14, R.mipmap.b15, R.mipmap.b16, R.mipmap.b17, R.mipmap.b18, R.mipmap.b19, R.mipmap.b20,
        R.mipmap.b21, R.mipmap.b22, R.mipmap.b23, R.mipmap.b24, R.mipmap.b25, R.mipmap.b26, R.mipmap.b27, R.mipmap.b28, R.mipmap.b29, R.mipmap.b30,
        R.mipmap.b31, R.mipmap.b32, R.mipmap.b33, R.mipmap.b34, R.mipmap.b35, R.mipmap.b36, R.mipmap.b37, R.mipmap.b38, R.mipmap.b39, R.mipmap.b40,
        R.mipmap.b41, R.mipmap.b42, R.mipmap.b43, R.mipmap.b44, R.mipmap.b45, R.mipmap.b46, R.mipmap.b47, R.mipmap.b48, R.mipmap.b49, R.mipmap.b50,
        R.mipmap.b51, R.mipmap.b52, R.mipmap.b53, R.mipmap.b54, R.mipmap.b55, R.mipmap.b56, R.mipmap.b57, R.mipmap.b58, R.mipmap.b59, R.mipmap.b60,
        R.mipmap.b61, R.mipmap.b62, R.mipmap.b63, R.mipmap.b64, R.mipmap.b65, R.mipmap.b66, R.mipmap.b67, R.mipmap.b68, R.mipmap.b69, R.mipmap.b70,
        R.mipmap.b71,R.mipmap.b72,R.mipmap.b73,R.mipmap.b74,R.mipmap.b75,R.mipmap.b76,R.mipmap.b77,R.mipmap.b78,R.mipmap.b79,R.mipmap.b80};

        // Only the 15th, 16th and 17th creations load an interstitial; for example uc 14 before
        // the increment becomes 15 and loads one, while 18 does not.
        if (JNewHome.uc > 14 && JNewHome.uc < 18) {
            adMobInterstitial();
        }

        Intent myintent = getIntent();
        extras = myintent.getExtras();
        caption = extras.getString("title");
        headTitle = extras.getString("head");
        pcap = caption;
        ncap = caption;
        new File(headTitle).getName();
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setTitle(Html.fromHtml("<font color='#FAFAFA'>Love Morning</font>"));
        actionBar.setHomeButtonEnabled(true);

        // The loop compares the "img" extra with each position as a decimal string, so "12"
        // matches at v = 12 and showImg(12) shows images[11]; a value outside "1" to "80" shows
        // nothing.
        if (extras != null) {
            int v = 0;
            while (v < images.length) {
                v++;
                if (extras.getString("img").equals(String.valueOf(v))) {
                    showImg(v);
                    break;
                }
            }

            // Folder that save_coffeeGM writes into and that the FileProvider file paths are built
            // from; it is set only when extras is present.
            galleryPath = SDPathChecker.DirectoryPath(JComImageSh.this);
        }
    }

    /**
     * Loads the banner in R.id.ad12; all listener callbacks are empty, so load failures have no
     * effect on the screen.
     */
    public void adMob_BannerAds() {
        adView = findViewById(R.id.ad12);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }
        });
    }

    /**
     * Pause, resume and destroy are forwarded to the banner so it follows the activity lifecycle;
     * the null checks cover a banner that was never found.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Each call builds a new InterstitialAd and replaces the field, and its listener shows the ad
     * as soon as it loads, so calling this method means an ad appears once loading finishes.
     */
    public void adMobInterstitial() {
        interstitialAd = new InterstitialAd(JComImageSh.this);
        String ins_id = getResources().getString(R.string.ins_id);
        interstitialAd.setAdUnitId(ins_id);
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                displayInterstitial();
            }
        });
    }

    /**
     * show is called only when loading has finished.
     */
    public void displayInterstitial() {
        if (interstitialAd.isLoaded())
            interstitialAd.show();
    }

    /**
     * Shows a ready interstitial, otherwise falls back to newIns to request one.
     */
    public void showIns() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            newIns();
        }
    }

    /**
     * Dereferences interstitialAd without a null check, so adMobInterstitial must have run first;
     * a request is sent only when none is pending or ready.
     */
    public void newIns() {
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }


    /**
     * Scans positions 1 to the array length for n; on a match it updates the view, currentIndex,
     * shareUri and wallpaperResId together, and for n outside that range none of them change.
     */
    public void showImg(int n) {
        int i = 0;
        while (i < images.length) {
            i++;
            if (n == i) {
                imageView.setBackgroundResource(images[i - 1]);
                message = "Sweet Morning\nHave a Great Day \uD83D\uDE0A\uD83D\uDE0A\uD83D\uDE0A\uD83D\uDE0A";
                //to save get current displying index for share image
                currentIndex = i;

                // This android.resource uri is replaced by a FileProvider uri in share and
                // shareimage whenever currentIndex matches a position.
                shareUri = Uri.parse("android.resource://com.example.morningnightimages24/" + images[i - 1]);

                wallpaperResId = images[i - 1];

                break;
            }
        }
    }


    /**
     * Finds the array slot for currentIndex; for example currentIndex 5 stops at j = 4, copies
     * images[4] to lovemorning5.jpg and shares that file.
     */
    public void shareimage(String packname, String appname) {
        int j = 0;
        while (j < images.length) {
            if (currentIndex == (j + 1)) {
                //initially img index is 1 but the array index is 0. So, use +1
                int pos = j + 1;
                save_coffeeGM(images[j], "lovemorning" + String.valueOf(pos));
                //now parse the capured screen uri
                shareUri = FileProvider.getUriForFile(this, "com.example.tamilmorningnightimages24.provider",
                        new File(galleryPath + "/lovemorning" + String.valueOf(pos) + ".jpg"));
                break;
            }
            j++;
        }

        PackageManager pm = getPackageManager();
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // Throws NameNotFoundException when the target package is not installed, which routes
            // to the alert below instead of launching anything.
            pm.getPackageInfo(packname, PackageManager.GET_META_DATA);
            shareIntent.setPackage(packname);
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Sweet Morning\nHave a Nice Day \uD83D\uDE0A\uD83D\uDE0A\uD83D\uDE0A\uD83D\uDE0A");
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
            shareIntent.setType("image/*");
            // setPackage limits the chooser to the one named package.
            startActivity(Intent.createChooser(shareIntent, "Share via apps"));
        } catch (PackageManager.NameNotFoundException e) {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setMessage("Sorry, " + appname + " is not installed!\nplease install " + appname + " in your mobile");
            alert.setTitle("No " + appname);
            alert.setIcon(R.mipmap.lovegmwishes);
            alert.setPositiveButton("OK", null);
            alert.setCancelable(false);
            alert.show();
        } catch (Exception ex) {
            // Any other failure is only printed, so the user gets no feedback.
            System.out.println(ex.getMessage());
        }

    }//ends the method shareimage


    /**
     * Writes the view's current background bitmap as a JPEG at quality 100 into Pictures/<sdpath>
     * through MediaStore and keeps the new row's uri in ipath for the share methods; the cast
     * requires the background to be a BitmapDrawable.
     */
    public void saveimagesFM_android11() {

        Bitmap img = ((BitmapDrawable) imageView.getBackground()).getBitmap();

        OutputStream fos;
        try {
            ContentResolver resolver = getContentResolver();
            ContentValues contentValues = new ContentValues();
            // Every save uses the display name "image", so repeated saves add more rows under that
            // same name.
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "image");
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_PICTURES + "/" + getString(R.string.sdpath));

            ipath = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    contentValues);
            // requireNonNull turns a failed insert into an exception, which the catch reports in a
            // toast.
            fos = resolver.openOutputStream(Objects.requireNonNull(ipath));

            img.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.close();

            Objects.requireNonNull(fos);
            Toast.makeText(this, "Image is Saved Successfully", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Image is NOT Saved Successfully" + e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Saves through MediaStore first, then sends ipath to the named package; if the save failed,
     * ipath may be null or left from an earlier save.
     */
    public void shareimage11(String packname, String appname) {
        //save the image first
        saveimagesFM_android11();

        PackageManager pm = getPackageManager();
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            pm.getPackageInfo(packname, PackageManager.GET_META_DATA);
            shareIntent.setPackage(packname);
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Sweet Morning\nHave a Nice Day \uD83D\uDE0A\uD83D\uDE0A\uD83D\uDE0A\uD83D\uDE0A");
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_STREAM, ipath);
            // setFlags replaces all intent flags; the read grant lets the receiving package open
            // ipath.
            shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setType("image/*");
            startActivity(Intent.createChooser(shareIntent, "Share via apps"));
        } catch (PackageManager.NameNotFoundException e) {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setMessage("Sorry, " + appname + " is not installed!\nplease install " + appname + " in your mobile");
            alert.setTitle("No " + appname);
            alert.setIcon(R.mipmap.lovegmwishes);
            alert.setPositiveButton("OK", null);
            alert.setCancelable(false);
            alert.show();
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }

    }//ends the method shareimage11


    //below method store the drawable in gallery in file format
    public void save_coffeeGM(int n, String fname) {
        try {
            InputStream ins = getResources().openRawResource(n);
            fout = new FileOutputStream(new File(galleryPath + "/" + fname + ".jpg"));

            // The buffer is sized from available(), and the loop writes each chunk read until read
            // returns -1.
            byte[] buffer = new byte[ins.available()];
            int ch = 0;
            while ((ch = ins.read(buffer)) != -1) {
                fout.write(buffer, 0, ch);
            }
            ins.close();
            fout.close();
        } catch (Exception e) {
            // Errors are only printed, so the file may be missing or partial when the caller
            // builds its uri.
            System.out.println(e.getMessage());
        }
    }


    /**
     * Sets the system wallpaper from the last image showImg displayed; the success toast appears
     * only if setResource returns, and an IOException is just printed.
     */
    public void wall(View v) {
        WallpaperManager wpm = WallpaperManager.getInstance(getApplicationContext());

        try {
            wpm.setResource(wallpaperResId);
            Toast.makeText(this, "Wallpaper is set successfully", Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Finds the position whose "cm" key equals pcap and steps one back; for example pcap "cm5"
     * shows position 4 and sets both keys to "cm4", while at position 1 it shows a toast and
     * clears pcap.
     */
    public void backarrow(View view) {
        int count = 1;
        while (count <= images.length) {
            if (pcap.equals("cm" + String.valueOf(count))) {
                if (count == 1) {
                    Toast.makeText(this, "Image Unavailable", Toast.LENGTH_SHORT).show();
                    // Only pcap is cleared, so next still works from ncap while back finds no
                    // match until next sets both keys again.
                    pcap = "";
                } else {
                    showImg(count - 1);
                    pcap = "cm" + String.valueOf(count - 1);
                    ncap = "cm" + String.valueOf(count - 1);
                }
                break;
            }
            count++;
        }
    }

    /**
     * Mirror of backarrow using ncap; for example ncap "cm7" shows position 8 and sets both keys
     * to "cm8", while at the last position it shows a toast and clears ncap.
     */
    public void nextarrow(View v) {
        int count = 1;
        while (count <= images.length) {
            if (ncap.equals("cm" + String.valueOf(count))) {
                if (count == images.length) {
                    Toast.makeText(this, "Image Unavailable", Toast.LENGTH_SHORT).show();
                    ncap = "";
                } else {

                    showImg(count + 1);
                    pcap = "cm" + String.valueOf(count + 1);
                    ncap = "cm" + String.valueOf(count + 1);
                    // Moving forward from these positions, that is arriving at 11, 26, 41, 51 or
                    // 66, loads an interstitial that shows once ready.
                    if (count == 10 || count == 25 || count == 40 || count == 50 || count == 65) {
                        adMobInterstitial();
                    }
                }
                break;
            }
            count++;
        }
    }


    /**
     * Generic share with no target package; up to and including Q it copies the current resource
     * to a file, above Q it saves through MediaStore, whereas the per-app buttons switch to
     * MediaStore already at Q.
     */
    public void share(View v) throws Exception {

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            int j = 0;
            while (j < images.length) {
                if (currentIndex == (j + 1)) {
                    //initially img index is 1 but the array index is 0. So, use +1
                    int pos = j + 1;
                    save_coffeeGM(images[j], "lovemorning" + String.valueOf(pos));
                    //now parse the capured screen uri
                    shareUri = FileProvider.getUriForFile(this, "com.example.tamilmorningnightimages24.provider",
                            new File(galleryPath + "/lovemorning" + String.valueOf(pos) + ".jpg"));
                    break;
                }
                j++;
            }
            try {
                Intent myintent = new Intent(Intent.ACTION_SEND);
                myintent.putExtra(Intent.EXTRA_TEXT, "Sweet Morning\nHave a Nice Day \uD83D\uDE0A\uD83D\uDE0A\uD83D\uDE0A\uD83D\uDE0A");
                myintent.setType("text/plain");
                myintent.putExtra(Intent.EXTRA_STREAM, shareUri);
                myintent.setType("image/*");
                // The chooser lists every app that accepts the intent, since no package is set.
                startActivity(Intent.createChooser(myintent, "share"));
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            //implement the below implentaion in android 11(r)
            saveimagesFM_android11();

            try {
                Intent myintent = new Intent(Intent.ACTION_SEND);
                myintent.putExtra(Intent.EXTRA_TEXT, "Sweet Morning\nHave a Nice Day \uD83D\uDE0A\uD83D\uDE0A\uD83D\uDE0A\uD83D\uDE0A");
                myintent.setType("text/plain");
                myintent.putExtra(Intent.EXTRA_STREAM, ipath);
                myintent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                myintent.setType("image/*");
                startActivity(Intent.createChooser(myintent, "Share via apps"));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }// ends share method

    /**
     * Inflates R.menu.jhome, whose R.id.m1 item is handled below.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.jhome, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // Returns to the JNewHome instance already on the stack via FLAG_ACTIVITY_CLEAR_TOP,
        // finishes this screen, and then starts an interstitial load from it.
        if (item.getItemId() == R.id.m1) {
            try {
                Intent homepage = new Intent(JComImageSh.this, JNewHome.class);
                homepage.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(homepage);
                finish();
                adMobInterstitial();
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }
        // The superclass result is returned for every item, including m1 after its handling.
        return super.onOptionsItemSelected(item);
    }


    /**
     * Success dialog naming the saved path; the title is formatted HTML text taken from a
     * TextView.
     */
    public void info(String rsfname) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        TextView tv = new TextView(this);
        tv.setText(Html.fromHtml("<b><font color=#136ad5>SUCCESS</font></b>"));
        alert.setTitle(tv.getText());
        alert.setMessage("Congrats :-)Image is saved at : " + rsfname);
        alert.setIcon(R.mipmap.lovegmwishes);
        alert.setPositiveButton("OK", null);
        alert.show();
    }


    /**
     * Each button handler passes a fixed package name and display label, using the file-copy share
     * below Q and the MediaStore share from Q on.
     */
    public void whats(View v) throws Exception {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            shareimage("com.whatsapp", "Whatsapp");
        } else {
            shareimage11("com.whatsapp", "Whatsapp");
        }//end os if

    }//ends whats method

    /**
     * Same switch on SDK level as whats, with its own package name and label.
     */
    public void hike(View v) throws Exception {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            shareimage("com.bsb.hike", "Hike");
        } else {
            shareimage11("com.bsb.hike", "Hike");
        }
    }//ends hike method


    /**
     * Same switch on SDK level as whats, with its own package name and label.
     */
    public void tweet(View v) throws Exception {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            shareimage("com.twitter.android", "Twitter");
        } else {
            shareimage11("com.twitter.android", "Twitter");
        }
    }//ends tweet method


    /**
     * Same switch on SDK level as whats, with its own package name and label.
     */
    public void fbmesg(View v) throws Exception {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            shareimage("com.facebook.orca", "FB Messenger");
        } else {
            shareimage11("com.facebook.orca", "FB Messenger");
        }
    }//ends fbmesg method

    /**
     * Same switch on SDK level as whats, with its own package name and label.
     */
    public void fbshare(View v) throws Exception {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            shareimage("com.facebook.katana", "Facebook");
        } else {
            shareimage11("com.facebook.katana", "Facebook");
        }
    }//ends fbshare method

    /**
     * Same switch on SDK level as whats, with its own package name and label.
     */
    public void instashare(View v) throws Exception {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            shareimage("com.instagram.android", "Instagram");
        } else {
            shareimage11("com.instagram.android", "Instagram");
        }
    }


}
