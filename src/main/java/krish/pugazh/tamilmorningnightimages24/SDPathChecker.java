/*
 * Picks and creates the folder that receives shared image copies, choosing the app's external
 * Pictures area when a card is mounted and the internal files folder otherwise.
 */
package krish.pugazh.tamilmorningnightimages24;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Finds the folder that the image screens copy an image to before sharing it.
 */
public class SDPathChecker {

    /**
     * Returns the absolute path of the R.string.sdpath folder in the app's Pictures folder on the
     * SD card, which needs no permission, or in the app's own files folder when no card is
     * mounted. The folder is created when missing.
     */
    public static String DirectoryPath(Context c) {
        File base = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            base = c.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        }
        // getExternalFilesDir can give null even while storage reads as mounted, so this fallback
        // covers that case as well as a missing card.
        if (base == null) {
            base = c.getFilesDir();
        }
        // With no card and the sdpath "Love GM" that the tests use, the result is the files folder
        // plus "/Love GM".
        File folder = new File(base, c.getString(R.string.sdpath));
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return folder.getAbsolutePath();
    }
}
