/*
 * Shows one of sixty bundled morning images chosen by the launching intent, lets the user step
 * back and forward through them, and shares, saves or sets the shown image as wallpaper. showImg
 * is the one place that updates the shared state (currentIndex, wallpaperResId, shareUri), and the
 * share and wallpaper paths read that state, so an image must be shown before they act. One share
 * route copies the raw resource into galleryPath and wraps the file in a FileProvider URI; the
 * other re-encodes the view's background bitmap into a new MediaStore row and shares the returned
 * ipath. Banner and interstitial ads load alongside, with interstitials gated on JNewHome.uc and
 * on navigation steps.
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

public class JComImageSh3 extends AppCompatActivity {

    /**
     * pcap and ncap both start as the "title" extra; backarrow reads pcap and nextarrow reads
     * ncap, and each acts only when its value is "cm<n>" with n in 1..60.
     */
    String pcap,ncap,headline,caption,firstFolder,secondFolder,udir;
    Bundle extras;
    ImageView imageView;
    AdView adView;
    private InterstitialAd interstitialAd;
    /**
     * Index i holds image number i+1. currentIndex, showImg and the share methods all use this
     * 1-based numbering.
     */
    int[] images;
    String shareText="";
    /**
     * currentIndex is the 1-based number of the image on screen and stays 0 until showImg finds a
     * match. wallpaperResId is that image's resource id, which is used for the wallpaper.
     */
    int currentIndex = 0,wallpaperResId;
    /**
     * shareUri is what the file-copy share sends, and ipath is the row most recently inserted by
     * saveimagesFM_android11, which the MediaStore share sends.
     */
    Uri shareUri,ipath;
    FileOutputStream fout;
    /**
     * galleryPath is the folder that save_coffeeGM writes into and that the FileProvider URIs
     * point at.
     */
    String galleryPath, galleryParentPath;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imageshare);
        // The incremented value is read below to decide whether this screen loads an interstitial.
        JNewHome.uc++;
        imageView = findViewById(R.id.iw1);
        // The ads SDK is initialised with the app id before the banner request is built.
        MobileAds.initialize(this,getResources().getString(R.string.app_id));
        adMob_BannerAds();

        images = new int[]{R.mipmap.goodmorningimages1, R.mipmap.goodmorningimages2, R.mipmap.goodmorningimages3,
                R.mipmap.goodmorningimages4, R.mipmap.goodmorningimages5, R.mipmap.goodmorningimages6,
                R.mipmap.goodmorningimages7, R.mipmap.goodmorningimages8, R.mipmap.goodmorningimages9,
                R.mipmap.goodmorningimages10, R.mipmap.goodmorningimages11, R.mipmap.goodmorningimages12,
                R.mipmap.goodmorningimages13, R.mipmap.goodmorningimages14, R.mipmap.goodmorningimages15,
                R.mipmap.goodmorningimages16, R.mipmap.goodmorningimages17, R.mipmap.goodmorningimages18,
                R.mipmap.goodmorningimages19, R.mipmap.goodmorningimages20, R.mipmap.goodmorningimages21,
                R.mipmap.goodmorningimages22, R.mipmap.goodmorningimages23, R.mipmap.goodmorningimages24,
                R.mipmap.goodmorningimages25, R.mipmap.goodmorningimages26, R.mipmap.goodmorningimages27,
                R.mipmap.goodmorningimages28, R.mipmap.goodmorningimages29, R.mipmap.goodmorningimages30,
                R.mipmap.goodmorningimages31, R.mipmap.goodmorningimages32, R.mipmap.goodmorningimages33,
                R.mipmap.goodmorningimages34, R.mipmap.goodmorningimages35, R.mipmap.goodmorningimages36,
                R.mipmap.goodmorningimages37, R.mipmap.goodmorningimages38, R.mipmap.goodmorningimages39,
                R.mipmap.goodmorningimages40, R.mipmap.goodmorningimages41, R.mipmap.goodmorningimages42,
                R.mipmap.goodmorningimages43, R.mipmap.goodmorningimages44, R.mipmap.goodmorningimages45,
                R.mipmap.goodmorningimages46, R.mipmap.goodmorningimages47, R.mipmap.goodmorningimages48,
                R.mipmap.goodmorningimages49, R.mipmap.goodmorningimages50, R.mipmap.goodmorningimages51,
                R.mipmap.goodmorningimages52, R.mipmap.goodmorningimages53, R.mipmap.goodmorningimages54,
                R.mipmap.goodmorningimages55, R.mipmap.goodmorningimages56, R.mipmap.goodmorningimages57,
                R.mipmap.goodmorningimages58, R.mipmap.goodmorningimages59, R.mipmap.goodmorningimages60};














        // After the increment, only values 22 through 31 load an interstitial, and it is shown as
        // soon as it finishes loading.
        if (JNewHome.uc>21 && JNewHome.uc<32)
            adMobInterstitial();


        //Get extras passed from previous activity
        extras = getIntent().getExtras();
        caption = extras.getString("title");
        headline = extras.getString("head");
        // Both start from the same caption, so either arrow can move away from the first image
        // shown.
        pcap = caption;
        ncap = pcap;
        new File(headline).getName();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(Html.fromHtml("<font color='#FAFAFA'>Good Morning</font>"));
        getSupportActionBar().setHomeButtonEnabled(true);

        if (extras != null) {

            for(int i=0;i<images.length;i++) {

                // "img" must be a plain decimal from "1" to "60" with no padding; for example "7"
                // shows images[6]. Any other value shows nothing and leaves currentIndex at 0.
                if (extras.getString("img").equals(String.valueOf(i+1))) {
                    showImg(i+1);
                    break;
                }
            }

             // galleryPath is set only inside this branch, and the file-copy share paths build
             // their file names under it.
             galleryPath = SDPathChecker.DirectoryPath(JComImageSh3.this);

        }



    }



    /**
     * Loads a banner into R.id.ad12; every listener override only calls the default, so load
     * failures and clicks have no effect here.
     */
    public void adMob_BannerAds()
    {

        adView = findViewById(R.id.ad12);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener(){

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });
    }

    /**
     * Pauses the banner before the activity pauses; onResume and onDestroy mirror this so the
     * banner runs only while the activity is in front and is released with it.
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
     * Creates a new interstitial on each call, which replaces the field, and shows it from
     * onAdLoaded, so the ad appears as soon as loading finishes.
     */
    public void adMobInterstitial() {

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.ins_id));
        AdRequest adRequest = new AdRequest.Builder().build();

        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                displayInterstitial();
            }
        });


    }
    /**
     * Shows the ad only when isLoaded is true.
     */
    public void displayInterstitial() {
        if (interstitialAd.isLoaded()) interstitialAd.show();
    }
    /**
     * Shows a ready interstitial, otherwise asks newIns to start a load that the user sees on a
     * later call.
     */
    public void showIns(){

        if(interstitialAd != null && interstitialAd.isLoaded()){
            interstitialAd.show();

        }else{
            newIns();
        }

    }
    /**
     * Starts a load only when none is in progress and none is ready, so repeated calls don't stack
     * requests; interstitialAd must already have been created by adMobInterstitial.
     */
    public void newIns(){

        if(!interstitialAd.isLoading() && !interstitialAd.isLoaded()){

            AdRequest adRequest = new AdRequest.Builder().build();

            interstitialAd.loadAd(adRequest);

        }
    }

    /**
     * val is 1-based; for example 1 shows images[0]. A val outside 1..60 changes nothing, and
     * currentIndex keeps its previous value.
     */
    public void showImg(int val){

        // The scan matches val against pos = j+1, which gives the same result as reading
        // images[val-1] when val is in range.
        for(int j=0;j<images.length;j++){

            int pos = j+1;
            if(val==pos){
                // The image is set as the view background, which saveimagesFM_android11 later
                // reads back as a BitmapDrawable.
                imageView.setBackgroundResource(images[j]);
                shareText = "Sweet Morning\nHave a Great Day \uD83D\uDE0A\uD83D\uDE0A\uD83D\uDE0A\uD83D\uDE0A";
                currentIndex = pos;
                // This resource-scheme URI stays in shareUri until a file-copy share replaces it
                // with a FileProvider URI.
                shareUri = Uri.parse("android.resource://com.example.morningnightimages24/"+images[j]);
                wallpaperResId = images[j];
                break;
            }
        }


    }
    /**
     * Copies the current image to galleryPath as "lovemorning<n>.jpg" (currentIndex 5 gives
     * lovemorning5.jpg) and sends it to pname only. If currentIndex is 0, nothing is written and
     * shareUri keeps its earlier value.
     */
    public void shareimage(String pname, String appName) {

        for (int j = 0; j < images.length; j++) {

            int pos = j + 1;
            if (currentIndex == pos) {


                save_coffeeGM(images[j], "lovemorning"+String.valueOf(pos));
                // getUriForFile throws IllegalArgumentException when the authority or the file's
                // folder is not declared for a FileProvider; this call sits outside the try below.
                shareUri = FileProvider.getUriForFile(JComImageSh3.this,"com.example.tamilmorningnightimages24.provider",
                                                        new File(galleryPath+"/lovemorning"+String.valueOf(pos)+".jpg"));


                break;

            }
        }

        PackageManager pm = getPackageManager();

        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            // The returned info is discarded: the call serves only as an install check, and
            // NameNotFoundException skips straight to the dialog before any chooser starts.
            pm.getPackageInfo(pname, PackageManager.GET_META_DATA);
            // setPackage limits the chooser to that one app.
            shareIntent.setPackage(pname);
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Sweet Morning\n" +
                    "Have a Nice Day \uD83D\uDE0A\uD83D\uDE0A\uD83D\uDE0A\uD83D\uDE0A");
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
            shareIntent.setType("image/*");

            Intent chooser = Intent.createChooser(shareIntent, "Share via apps");
            startActivity(chooser);

        } catch (PackageManager.NameNotFoundException e) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Sorry, " + appName + " is not installed!\n" + "please install "+appName+" in your mobile");
            builder.setTitle("No " + appName);
            builder.setIcon(R.mipmap.lovegmwishes);
            builder.setPositiveButton("OK", null);
            // With cancelable off, the dialog closes only through its OK button.
            builder.setCancelable(false);
            builder.show();

        } catch (Exception e) {
            System.out.println(e.getMessage());
        }

    }
    /**
     * Re-encodes the image shown in the view as a JPEG into a new MediaStore row under
     * Pictures/<sdpath> and keeps that row's URI in ipath. It relies on showImg having set a
     * bitmap resource as the background.
     */
    public void saveimagesFM_android11(){


        Bitmap bitmap = ((BitmapDrawable) imageView.getBackground()).getBitmap();
        try {
            final ContentResolver resolver = getContentResolver();
            final ContentValues contentValues = new ContentValues();

            // Each call inserts a new row with the same display name instead of updating an
            // earlier one.
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "image");
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + this.getString(R.string.sdpath));

            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){

                ipath = resolver.insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL), contentValues);

            }else {
                ipath =  resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,contentValues);
            }

            // A null ipath from the insert throws here and lands in the catch, so the failure
            // toast appears instead of the success one.
            OutputStream outputStream = resolver.openOutputStream(Objects.requireNonNull(ipath));
            // Quality 100 is the top of JPEG's 0..100 scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.close();
            Objects.requireNonNull(outputStream);
            Toast.makeText(this, "Image is Saved Successfully", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            // Any failure is reported in a toast that ends with the exception message.
            e.printStackTrace();
            Toast.makeText(this, "Image is NOT Saved Successfully"+e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }


    /**
     * Saves the shown image through MediaStore first so that ipath points at a fresh row, then
     * sends it to pname only, with the same install check and dialog as shareimage. If the save
     * fails before the insert, ipath keeps the value from the previous save.
     */
    public void shareimage11(String pname, String appName){

        saveimagesFM_android11();

        PackageManager pm = getPackageManager();

        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            pm.getPackageInfo(pname, PackageManager.GET_META_DATA);
            shareIntent.setPackage(pname);
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Sweet Morning\n" +
                    "Have a Nice Day \uD83D\uDE0A\uD83D\uDE0A\uD83D\uDE0A\uD83D\uDE0A");
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_STREAM, ipath);
            // The read grant lets the receiving app open the content URI in ipath.
            shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);


            shareIntent.setType("image/*");

            Intent chooser = Intent.createChooser(shareIntent, "Share via apps");
            startActivity(chooser);

        } catch (PackageManager.NameNotFoundException e) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Sorry, " + appName + " is not installed!\n" + "please install "+appName+" in your mobile");
            builder.setTitle("No " + appName);
            builder.setIcon(R.mipmap.lovegmwishes);
            builder.setPositiveButton("OK", null);
            builder.setCancelable(false);
            builder.show();

        } catch (Exception e) {
            System.out.println(e.getMessage());
        }

    }


    /**
     * Copies raw resource n to galleryPath/fname.jpg, overwriting any existing file. The loop reads
     * until -1 instead of trusting a single read to fill the buffer. Errors are only printed, and
     * callers still build a URI for the file.
     */
    public void save_coffeeGM(int n, String fname) {
        try {

            InputStream ins = getResources().openRawResource(n);

            fout = new FileOutputStream(new File(galleryPath + "/" + fname + ".jpg"));

            byte[] buff = new byte[ins.available()];

            while (true) {
                int readBytes = ins.read(buff);

                if (readBytes == -1) {

                    break;

                }

                fout.write(buff, 0, readBytes);
            }
            ins.close();
            fout.close();


        } catch (Exception e) {

            System.out.println(e.getMessage());

        }}


    /**
     * Click handler that replaces the system wallpaper with the decoded resource; the success
     * toast shows only when setResource completes without an IOException.
     */
    public void wall(View v){

        WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());

        try {
            // wallpaperResId comes from the last successful showImg and is 0 if none ran.
            wallpaperManager.setResource(wallpaperResId);
            Toast.makeText(this, "Wallpaper is set successfully", Toast.LENGTH_LONG).show();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }



    /**
     * Shows the image before the one named by pcap and sets pcap and ncap to it; for example "cm7"
     * shows image 6 and both become "cm6". At "cm1" it toasts and clears pcap, so further back
     * taps do nothing until nextarrow writes pcap again.
     */
    public void backarrow(View v){

        for(int j=1;j<=images.length;j++){

            if(pcap.equals("cm"+String.valueOf(j))){

                if(j==1){

                    Toast.makeText(this,"Image Unavailable",Toast.LENGTH_SHORT).show();
                    pcap = "";
                }else{


                    showImg(j-1);

                    pcap = "cm"+String.valueOf(j-1);
                    ncap = pcap;
                }

                break;
            }
        }


    }
    /**
     * Works like backarrow but reads ncap: "cm7" shows image 8 and sets both to "cm8", and at
     * "cm60" it toasts and clears ncap. Moving on from image 10, 25, 40 or 50 also loads an
     * interstitial that shows when ready.
     */
    public void nextarrow(View v){

        for(int j=1;j<=images.length;j++){

            if(ncap.equals("cm"+String.valueOf(j))){

                if(j==images.length){

                    Toast.makeText(this,"Image Unavailable",Toast.LENGTH_SHORT).show();
                    ncap = "";
                }else{


                    showImg(j+1);

                    pcap = "cm"+String.valueOf(j+1);
                    ncap = "cm"+String.valueOf(j+1);

                    if(j==10 || j==25 || j==40 || j==50 || j==65)
                        adMobInterstitial();
                }

                break;
            }
        }

    }
    /**
     * Opens the system chooser with no target app. Up to and including Q it shares a FileProvider
     * copy of the resource; above Q it shares the MediaStore row with a read grant. The per-app
     * methods below switch only below Q, so on Q itself the two routes differ.
     */
    public void share(View v) throws Exception{


        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {


            // When currentIndex is 0 no copy is made and shareUri keeps its earlier value.
            for (int j = 0; j < images.length; j++) {

                int pos = j + 1;
                if (currentIndex == pos) {


                    save_coffeeGM(images[j], "lovemorning"+ String.valueOf(pos));
                    shareUri = FileProvider.getUriForFile(JComImageSh3.this, "com.example.tamilmorningnightimages24.provider",
                            new File(galleryPath + "/lovemorning" + String.valueOf(pos) + ".jpg"));


                    break;

                }
            }




            try {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);

                shareIntent.putExtra(Intent.EXTRA_TEXT, "Sweet Morning\n" +
                        "Have a Nice Day \uD83D\uDE0A\uD83D\uDE0A\uD83D\uDE0A\uD83D\uDE0A");
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);


                shareIntent.setType("image/*");

                Intent chooser = Intent.createChooser(shareIntent, "share");
                startActivity(chooser);


            } catch (Exception e) {
                e.printStackTrace();

            }
        } else {

            saveimagesFM_android11();



            try {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);

                shareIntent.putExtra(Intent.EXTRA_TEXT, "Sweet Morning\n" +
                        "Have a Nice Day \uD83D\uDE0A\uD83D\uDE0A\uD83D\uDE0A\uD83D\uDE0A");
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_STREAM, ipath);
                shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);


                shareIntent.setType("image/*");

                Intent chooser = Intent.createChooser(shareIntent, "Share via apps");
                startActivity(chooser);

            } catch (Exception e) {
                e.printStackTrace();

            }


        }


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Returning true lets the inflated R.menu.jhome items appear.
        getMenuInflater().inflate(R.menu.jhome,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // m1 returns to JNewHome and clears the activities above it, finishes this screen, then
        // still loads an interstitial that shows from its load callback.
        if(item.getItemId()==R.id.m1){

            try {
                Intent i = new Intent(this,JNewHome.class);
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);
                finish();
                adMobInterstitial();
            }catch(Exception e){
                e.printStackTrace();
            }
        }
        return super.onOptionsItemSelected(item);
    }



    /**
     * The HTML title is rendered through a TextView, so only the styled text reaches setTitle.
     */
    public void info(String path) {
        AlertDialog.Builder builder = new AlertDialog.Builder(JComImageSh3.this);
        TextView title = new TextView(this);
        title.setText(Html.fromHtml("<b><font color=#136ad5>SUCCESS</font></b>"));
        builder.setTitle(title.getText());
        builder.setMessage("Congrats :-)Image is saved at : "+path);
        builder.setIcon(R.mipmap.lovegmwishes);
        builder.setPositiveButton("OK",null);
        builder.show();

    }


    /**
     * Below Q this uses the file-copy share and otherwise the MediaStore share; each handler that
     * follows works the same way and differs only in its package and display name.
     */
    public void whats(View v) throws Exception{

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {


            shareimage("com.whatsapp","Whatsapp");

        }else{

            shareimage11("com.whatsapp","Whatsapp");

        }

    }


    public void hike(View v) throws Exception{
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {


            shareimage("com.bsb.hike","Hike");

        }else{

            shareimage11("com.bsb.hike","Hike");

        }

    }


    public void tweet(View v) throws Exception{


        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {


            shareimage("com.twitter.android","Twitter");

        }else{

            shareimage11("com.twitter.android","Twitter");

        }

    }


    public void fbmesg(View v) throws Exception{
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {


            shareimage("com.facebook.orca","FB Messenger");

        }else{

            shareimage11("com.facebook.orca","FB Messenger");

        }

    }


    public void fbshare(View v) throws Exception{

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {


            shareimage("com.facebook.katana","Facebook");

        }else{

            shareimage11("com.facebook.katana","Facebook");

        }

    }


    public void instashare(View v) throws Exception{

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {


            shareimage("com.instagram.android","Instagram");

        }else{

            shareimage11("com.instagram.android","Instagram");

        }

    }

}
