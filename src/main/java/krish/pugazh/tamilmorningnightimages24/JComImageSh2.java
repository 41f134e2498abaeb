/*
 * Shows one of fifty bundled images, chosen by the "img" extra of the launching intent, and lets
 * the user step back and forward, set the image as wallpaper, or share it. Sharing depends on the
 * API level. Older devices copy the raw resource into a file under galleryPath and share a
 * FileProvider URI. Newer devices write the displayed bitmap into MediaStore and share the
 * inserted row, ipath. Back and next navigation runs on the pcap and ncap strings of the form
 * "cmN", which start from the "title" extra, while showImg keeps currentIndex and wallpaperResId
 * in step for the share and wallpaper actions. A banner ad loads on creation, and an interstitial
 * is requested on some forward moves and when leaving through the menu.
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

public class JComImageSh2 extends AppCompatActivity {

    ImageView imageView;
    /**
     * shareUri is the stream used by the file-copy share paths, and ipath is the MediaStore row
     * written by saveimagesFM_android11 and shared on the newer paths.
     */
    Uri shareUri,ipath;
    /**
     * currentIndex is 1-based, and 0 means no image has been shown yet; the share loops match it
     * against i+1, so 0 matches nothing.
     */
    int currentIndex=0,wallpaperResId=0,images[];
    /**
     * pcap and ncap hold "cmN" positions for backarrow and nextarrow; each arrow clears only its
     * own string at its end of the range.
     */
    String message="",udir,caption,ncap,pcap,galleryPath,headTitle,fd1,fd2,gpp;
    Bundle extras;
    AdView adView;
    private InterstitialAd interstitialAd;
    /**
     * Kept as a field and reassigned on each save_coffeeGM call, so it only refers to the most
     * recently opened output file.
     */
    FileOutputStream fout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imageshare);
        JNewHome.uc++;
        imageView=findViewById(R.id.iw1);
        // The SDK is initialized with the app id from resources before the banner request on the
        // next line is built.
        MobileAds.initialize(this, getResources().getString(R.string.app_id));
        adMob_BannerAds();

        images = new int[]{R.mipmap.goodmorningloveimages1, R.mipmap.goodmorningloveimages2, R.mipmap.goodmorningloveimages3,R.mipmap.goodmorningloveimages4,R.mipmap.goodmorningloveimages5,
                R.mipmap.goodmorningloveimages6, R.mipmap.goodmorningloveimages7, R.mipmap.goodmorningloveimages8,R.mipmap.goodmorningloveimages9,R.mipmap.goodmorningloveimages10,
                R.mipmap.goodmorningloveimages11, R.mipmap.goodmorningloveimages12,R.mipmap.goodmorningloveimages13,R.mipmap.goodmorningloveimages14,R.mipmap.goodmorningloveimages15,
                R.mipmap.goodmorningloveimages16, R.mipmap.goodmorningloveimages17, R.mipmap.goodmorningloveimages18

                , R.mipmap.goodmorningloveimages19,R.mipmap.goodmorningloveimages20, R.mipmap.goodmorningloveimages21, R.mipmap.goodmorningloveimages22
                ,R.mipmap.goodmorningloveimages23,R.mipmap.goodmorningloveimages24, R.mipmap.goodmorningloveimages25,R.mipmap.goodmorningloveimages26,R.mipmap.goodmorningloveimages27,R.mipmap.goodmorningloveimages28
                ,R.mipmap.goodmorningloveimages29,R.mipmap.goodmorningloveimages30,R.mipmap.goodmorningloveimages31,R.mipmap.goodmorningloveimages32,R.mipmap.goodmorningloveimages33,R.mipmap.goodmorningloveimages34

                ,R.mipmap.goodmorningloveimages35,R.mipmap.goodmorningloveimages36,R.mipmap.goodmorningloveimages37,R.mipmap.goodmorningloveimages38,R.mipmap.goodmorningloveimages39,R.mipmap.goodmorningloveimages40

                ,R.mipmap.goodmorningloveimages41,R.mipmap.goodmorningloveimages42,R.mipmap.goodmorningloveimages43,R.mipmap.goodmorningloveimages44, R.mipmap.goodmorningloveimages45,R.mipmap.goodmorningloveimages46
                ,R.mipmap.goodmorningloveimages47,R.mipmap.goodmorningloveimages48,R.mipmap.goodmorningloveimages49,R.mipmap.goodmorningloveimages50
        };

        // The "img" extra must hold a 1-based number as text. For example "3" shows images[2]. Any
        // other value leaves nothing shown, so currentIndex stays 0 and wallpaperResId stays 0.
        extras=getIntent().getExtras();
        // The "title" value seeds both navigation strings, so arrow navigation starts from this
        // value and not from the "img" extra; for example a title of "cm3" makes back show image 2
        // and next show image 4.
        caption=extras.getString("title");
        headTitle=extras.getString("head");

        pcap=caption;

        ncap=caption;
        new File(headTitle).getName();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Html.fromHtml is used only to give the action bar title a light font color.
        getSupportActionBar().setTitle(Html.fromHtml("<font color='#FAFAFA'>Happy Morning</font>"));
        getSupportActionBar().setHomeButtonEnabled(true);

        if(extras!=null)
        {

            for(int i=0;i<images.length;i++)
            {
                if(extras.getString("img").equals(String.valueOf(i+1)))
                {
                    // showImg is 1-based, so the loop index is shifted by one here.
                    showImg(i + 1);
                    break;
                }

            }

        }

        // Sharing on the older path writes files under galleryPath, so galleryPath must be set before
        // any share button is used.
        galleryPath = SDPathChecker.DirectoryPath(this);

    }
    /**
     * Loads the banner into the ad12 view; every listener callback is empty, so a failed load
     * shows nothing and is not reported.
     */
    public void adMob_BannerAds()
    {

        adView=findViewById(R.id.ad12);
        AdRequest adRequest=new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // The listener is attached after loadAd, and since it does nothing this order has no
        // effect.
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
            public void onAdClosed() {
            }

            @Override
            public void onAdLeftApplication() {
            }
        });

    }





    @Override
    public void onPause() {
        // adView is assigned only in adMob_BannerAds, so the null checks cover lifecycle calls
        // that come before it runs.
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
     * Each call builds a fresh InterstitialAd and replaces any earlier one in the field, and the
     * listener shows the ad as soon as it has loaded.
     */
    public void adMobInterstitial(){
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
     * Only reached from the load listener, after interstitialAd has been created.
     */
    public void displayInterstitial() {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * When no ad is ready, this only starts a new load through newIns; if the instance came from
     * adMobInterstitial, its listener shows the ad once that load finishes.
     */
    public void showIns() {

        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
        else {
            newIns();
        }
    }

    /**
     * Expects interstitialAd to have been created already; it skips the request while one is
     * loading or already loaded, so only one request is in flight at a time.
     */
    public void newIns() {
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();

            interstitialAd.loadAd(adRequest);
        }
    }

    /**
     * p is 1-based. A p outside 1..images.length changes nothing. On a match, currentIndex keeps the
     * current position and wallpaperResId keeps its resource id for wall().
     */
    public void showImg(int p)
    {

        for(int i=0;i<images.length;i++)
        {

            if(p==i+1)
            {
                // The image is set as the background and not the source, because
                // saveimagesFM_android11 reads it back with getBackground and casts it to
                // BitmapDrawable.
                imageView.setBackgroundResource(images[i]);
                message="Sweet Morning\nHave a Great Day \ud83d\ude0a\ud83d\ude0a\ud83d\ude0a\ud83d\ude0a";
                    currentIndex=i+1;

                // The file-copy share paths replace this URI with a FileProvider URI whenever
                // currentIndex matches an image.
                shareUri = Uri.parse("android.resource://example.app.morningnightimages21/" + images[i]);
                wallpaperResId=images[i];
                break;

            }

        }

    }

    /**
     * Used below API 29. It copies the current image to galleryPath/lovemorningN.jpg and shares it
     * through the FileProvider. The authority and file name must match what save_coffeeGM writes.
     */
    public void shareimage(String pack,String appn)
    {

        for(int i=0;i<images.length;i++)

        {
            if(currentIndex==i+1)
            {
                // The file name lovemorningN uses the 1-based position, so showing image 7 writes
                // and shares lovemorning7.jpg.
                save_coffeeGM(images[i],"lovemorning"+String.valueOf(i+1));
                shareUri = FileProvider.getUriForFile(this,  "example.app.tamilmorningnightimages24.provider",
                        new File(galleryPath+"/lovemorning"+String.valueOf(i+1)+".jpg"));


                break;
            }
        }


        PackageManager pm=this.getPackageManager();
        try{

            Intent shareIntent=new Intent(Intent.ACTION_SEND);
            // getPackageInfo throws NameNotFoundException when the target package is not
            // installed, which skips the intent and goes to the dialog below.
            pm.getPackageInfo(pack, PackageManager.GET_META_DATA);
            // setPackage limits the chooser to that one app.
            shareIntent.setPackage(pack);
            shareIntent.putExtra(Intent.EXTRA_TEXT,"Sweet Morning\nHave a Nice Day \ud83d\ude0a\ud83d\ude0a\ud83d\ude0a\ud83d\ude0a");
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
            shareIntent.setType("image/*");





            startActivity(Intent.createChooser(shareIntent, "Share via apps"));



        }
        catch(PackageManager.NameNotFoundException e)
        {
            AlertDialog.Builder adb=new AlertDialog.Builder(this);
            adb.setMessage("Sorry, "+appn +" is not installed!\nplease install "+appn+" in your mobile");
            adb.setTitle("No "+appn);
            adb.setIcon(R.mipmap.lovegmwishes);
            adb.setPositiveButton("OK", null);
            adb.setCancelable(false);
            adb.show();

        }
        catch (Exception e)
        {
            // Any other failure, such as no activity handling the intent, is only printed, and the
            // user sees nothing.
            System.out.println(e.getMessage());
        }
    }

    public void saveimagesFM_android11()
    {
        // Reads the bitmap that is currently displayed, so what gets saved always follows the last
        // showImg call.
        BitmapDrawable bd = (BitmapDrawable)imageView.getBackground();
        Bitmap bm = bd.getBitmap();
        try {
            OutputStream imageOutStream;
            ContentResolver cr = getContentResolver();

            ContentValues cv = new ContentValues();
            // Each call inserts a new MediaStore row with the same display name, so repeated
            // shares add more entries and do not update one.
            cv.put(MediaStore.MediaColumns.DISPLAY_NAME, "image");
            cv.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
            // The file lands under Pictures in a folder named by the sdpath string resource.
            cv.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + (getString(R.string.sdpath)));

            // The callers shown here reach this method only on API 29 or above, so the first
            // branch is the one taken.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                ipath = cr.insert(MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL),
                        cv);

            else
                ipath = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cv);

            // insert can return null, and requireNonNull then throws into the catch below, which
            // shows the failure toast.
            imageOutStream = cr.openOutputStream(Objects.requireNonNull(ipath));

            // Quality 100 is the highest JPEG setting; the stream is closed right after writing so
            // the row holds the complete image before it is shared.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, imageOutStream);
            imageOutStream.close();

            Objects.requireNonNull(imageOutStream);

            Toast.makeText(this, "Image is Saved Successfully", Toast.LENGTH_LONG).show();

        }catch (Exception e)
        {
            e.printStackTrace();
            Toast.makeText(this, "Image is NOT Saved Successfully"+e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    /**
     * Saves first, so ipath points at the new row; if saving fails, the share still goes ahead
     * with whatever ipath held before.
     */
    public void shareimage11(String pack, String appn)
    {
        saveimagesFM_android11();

        PackageManager pm=this.getPackageManager();
        try{

            Intent shareIntent=new Intent(Intent.ACTION_SEND);
            // As in shareimage, a missing package throws here before anything is launched.
            pm.getPackageInfo(pack, PackageManager.GET_META_DATA);
            shareIntent.setPackage(pack);
            shareIntent.putExtra(Intent.EXTRA_TEXT,"Sweet Morning\nHave a Nice Day \ud83d\ude0a\ud83d\ude0a\ud83d\ude0a\ud83d\ude0a");
            shareIntent.setType("text/plain");

            shareIntent.putExtra(Intent.EXTRA_STREAM, ipath);
            // Lets the receiving app read the content URI; setFlags replaces any flags set earlier
            // on this intent.
            shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setType("image/*");

            startActivity(Intent.createChooser(shareIntent, "Share via apps"));



        }
        catch(PackageManager.NameNotFoundException e)
        {
            AlertDialog.Builder adb=new AlertDialog.Builder(this);
            adb.setMessage("Sorry, "+appn +" is not installed!\nplease install "+appn+" in your mobile");
            adb.setTitle("No "+appn);
            adb.setIcon(R.mipmap.lovegmwishes);
            adb.setPositiveButton("OK", null);
            adb.setCancelable(false);
            adb.show();

        }
        catch (Exception e)
        {
            System.out.println(e.getMessage());
        }
    }
    /**
     * Copies the raw resource to galleryPath/<img>.jpg, overwriting any existing file. The buffer is
     * sized from available(), and the loop keeps reading until -1 in case one read returns less.
     */
    public void save_coffeeGM(int raw,String img) {
        try {

            InputStream ins = getResources().openRawResource(raw);
            // The galleryPath folder must already exist, or this throws, the error is printed, and
            // the share goes on without the file.
            fout = new FileOutputStream(new File(galleryPath + "/" + img + ".jpg"));

            byte[] buffer = new byte[ins.available()];

            int l;

            // Example: a 40000-byte resource with available() of 40000 is normally copied in one
            // pass, and the next read returns -1.
            while ((l = ins.read(buffer)) != -1) {

                fout.write(buffer, 0, l);


            }
            ins.close();
            fout.close();


        }
        catch(Exception e)

        {

            System.out.println(e.getMessage());

        }

    }

    /**
     * wallpaperResId is the resource id saved by showImg. It stays 0 until an image has been shown.
     */
    public void wall(View v) {

        WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
        try {
            // setResource sets the system wallpaper from the resource id; if it throws
            // IOException, the trace is printed and the success toast does not appear.
            wallpaperManager.setResource(wallpaperResId);
            Toast.makeText(this, "Wallpaper is set successfully", Toast.LENGTH_LONG).show();

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public void backarrow(View v)
    {

        // Searches "cm1" to "cm50" for pcap. For example, pcap "cm5" shows image 4 and sets both
        // strings to "cm4".
        for(int i=1;i<=images.length;i++)
        {
            if(pcap.equals("cm"+String.valueOf(i)))
            {
                if(i==1)
                {
                    Toast.makeText(this,"Image Unavailable",Toast.LENGTH_SHORT).show();
                    // Clearing pcap makes later back taps find no match and do nothing, while ncap
                    // keeps "cm1", so next still works.
                    pcap="";
                    break;
                }
                else {
                    showImg(i - 1);
                    pcap="cm"+String.valueOf(i-1);
                    ncap="cm"+String.valueOf(i-1);
                    break;
                }
            }
        }
    }

    public void nextarrow(View v)
    {
        // Mirrors backarrow on ncap; at "cm50" only ncap is cleared, so back still works from
        // pcap.
        for(int i=1;i<=images.length;i++)
        {
            if(ncap.equals("cm"+String.valueOf(i)))
            {
                if(i==images.length)
                {
                    Toast.makeText(this,"Image Unavailable",Toast.LENGTH_SHORT).show();
                    ncap="";
                    break;
                }
                else {
                    showImg(i + 1);
                    pcap="cm"+String.valueOf(i+1);
                    ncap="cm"+String.valueOf(i+1);

                    // With fifty images, an interstitial is requested when moving forward from
                    // image 10, 25 or 40, for example on the step from 10 to 11.
                    if(i==10 || i==25 || i== 40 || i== 50 || i==65)
                    {
                      adMobInterstitial();
                    }

                    break;
                }
            }
        }
    }

    public void share(View v) throws Exception {


        // The threshold here includes API 29, while the per-app buttons below use strictly below
        // 29, so at exactly 29 this button copies the file and the per-app buttons use MediaStore.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {

            for (int i = 0; i < images.length; i++) {

                if (currentIndex == i + 1) {
                    save_coffeeGM(images[i], "lovemorning" + String.valueOf(i + 1));
                    shareUri = FileProvider.getUriForFile(this, "example.app.tamilmorningnightimages24.provider",
                            new File(galleryPath + "/lovemorning" + String.valueOf(i + 1) + ".jpg"));


                    break;
                }
            }
            try {
                Intent sh = new Intent(Intent.ACTION_SEND);
                sh.putExtra(Intent.EXTRA_TEXT, "Sweet Morning\nHave a Nice Day \ud83d\ude0a\ud83d\ude0a\ud83d\ude0a\ud83d\ude0a");
                sh.setType("text/plain");
                sh.putExtra(Intent.EXTRA_STREAM, shareUri);


                sh.setType("image/*");

                startActivity(Intent.createChooser(sh, "share"));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else {

            saveimagesFM_android11();
            try {
                Intent sh = new Intent(Intent.ACTION_SEND);
                sh.putExtra(Intent.EXTRA_TEXT, "Sweet Morning\nHave a Nice Day \ud83d\ude0a\ud83d\ude0a\ud83d\ude0a\ud83d\ude0a");
                sh.setType("text/plain");
                sh.putExtra(Intent.EXTRA_STREAM, ipath);
                // The read grant lets the chosen app open the MediaStore URI.
                sh.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                sh.setType("image/*");
                startActivity(Intent.createChooser(sh, "Share via apps"));
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }


    }


    //menu
    public boolean onCreateOptionsMenu(Menu m)
    {
        // Inflates the jhome menu, and onOptionsItemSelected handles its m1 item.
        getMenuInflater().inflate(R.menu.jhome,m);
        return true;

    }

    public boolean onOptionsItemSelected(MenuItem mi)
    {
        int id=mi.getItemId();

        // Only m1 is handled here; every other item, including the home-as-up arrow, goes to the
        // superclass.
        if(id==R.id.m1)
        {
            try {
                Intent intent = new Intent(this, JNewHome.class);
                // FLAG_ACTIVITY_CLEAR_TOP brings back an existing JNewHome and drops the screens
                // above it, and finish then closes this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                // The interstitial is created after finish, with this activity as its context, and
                // is shown when its load completes.
                adMobInterstitial();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        return super.onOptionsItemSelected(mi);
    }
    public void info(String info)
    {
        AlertDialog.Builder adb=new AlertDialog.Builder(this);

        TextView t=new TextView(this);

        // The TextView is only used to turn the HTML markup into styled text for the dialog title.
        t.setText(Html.fromHtml("<b><font color=#136ad5>SUCCESS</font></b>"));

        adb.setTitle(t.getText());

        // info is inserted as given into the message, so callers pass the saved path.
        adb.setMessage("Congrats :-)Image is saved at : "+info);
        adb.setIcon(R.mipmap.lovegmwishes);
        adb.setPositiveButton("OK", null);
        adb.show();

    }public  void mkNewDir_SDCard()
    {
        // Replaces the galleryPath value set in onCreate. mkdir creates only the last folder, so
        // Pictures must already exist.
        galleryPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath()+"/Love GM";
        // Creates the folder only when it is missing; the return value of mkdir is not checked.
        File myNewFolder = new File(galleryPath);

        if (!myNewFolder.exists()) {
            myNewFolder.mkdir();

        }



    }
    /**
     * Below API 29 this uses the file-copy share, otherwise the MediaStore share; the second
     * argument appears only in the not-installed dialog text.
     */
    public void whats(View v) throws Exception {
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.Q)
            shareimage("com.whatsapp", "Whatsapp");
        else shareimage11("com.whatsapp","Whatsapp");
    }

    /**
     * Same split as the button above, with a different target package and dialog name.
     */
    public void hike(View v) throws Exception {
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.Q)
            shareimage("com.bsb.hike", "Hike");
        else shareimage11("com.bsb.hike","Hike");
    }

    public void tweet(View v) throws Exception {
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.Q)
            shareimage("com.twitter.android", "Twitter");
        else shareimage11("com.twitter.android","Twitter");
    }

    /**
     * Same split again; only the package name and the display name change.
     */
    public void fbmesg(View v) throws Exception {
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.Q)
            shareimage("com.facebook.orca", "FB Messenger");
        else shareimage11("com.facebook.orca","FB Messenger");
    }

    public void fbshare(View v) throws Exception {
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.Q)
            shareimage("com.facebook.katana", "Facebook");
        else shareimage11("com.facebook.katana","Facebook");
    }

    /**
     * Same split as the other per-app buttons; if the package is missing, the user gets the same
     * not-installed dialog.
     */
    public void instashare(View v) throws Exception {
        if(Build.VERSION.SDK_INT<Build.VERSION_CODES.Q)
            shareimage("com.instagram.android", "Instagram");
        else shareimage11("com.instagram.android","Instagram");
    }

}
