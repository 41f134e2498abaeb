/*
 * Shows an about dialog with the installed version name, the app's about text and contact lines,
 * linkified and placed in the inflated about layout or, when inflation throws, in a bare TextView.
 */
package krish.pugazh.tamilmorningnightimages24;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.Html;
import android.text.SpannableString;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public class JPugazH {


    /**
     * Reads versionName for this package; a failed lookup returns "Unknown", and a package with no
     * versionName set returns null.
     */
    static String VersionName(Context c){

        PackageInfo p = null;
        try {
            p=c.getPackageManager().getPackageInfo(c.getPackageName(),0);
        } catch (Exception e) {
            return "Unknown";
        }
        return p.versionName;
    }
    TextView abt;

    public static void show(Activity a){


        SpannableString content =new SpannableString("\n"+a.getString(R.string.about)
                +"\nDeveloped by\n\t  Sample Studio Apps"+
                "\n\nEmail support at\n\t  support@apps.example"
         );

        View view=null;
        TextView content1=null;

        try {

            LayoutInflater inflate=a.getLayoutInflater();
            // With R.id.sc present, inflate attaches the layout to it and returns that root, and
            // the abt lookup below searches inside it.
            view=inflate.inflate(R.layout.aboutbox,a.findViewById(R.id.sc));
            content1=view.findViewById(R.id.abt);

        }catch(Exception e){

            content1=new TextView(a);
            view=content1;

        }



        String htmlText = "<b><font color=#BFFF00>"+"\t\t\t\t\t\t  "+ "Version "+VersionName(a) +"</font></b>";
        // setText comes first and append second, so the version line sits above the about text;
        // Linkify then scans both parts.
        content1.setText(Html.fromHtml(htmlText));
        content1.append(content);
        Linkify.addLinks(content1,Linkify.ALL);
        String title="<b><font color=#136ad5>"+a.getString(R.string.app_name)+"</font></b>";
        AlertDialog.Builder dialog=new AlertDialog.Builder(a);
        TextView titleView=new TextView(a);
        titleView.setText(Html.fromHtml(title));
        dialog.setTitle(titleView.getText());
        dialog.setCancelable(true);
        dialog.setIcon(R.mipmap.lovegmwishes);
        dialog.setPositiveButton("OK",null);
        dialog.setView(view);
        dialog.show();


    }
}
