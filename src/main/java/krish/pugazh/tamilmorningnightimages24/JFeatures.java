/*
 * Builds and shows a features dialog: a yellow version line followed by a white feature list. The
 * text goes into the inflated features layout or, when inflation throws, into a bare TextView that
 * serves as the dialog view.
 */
package krish.pugazh.tamilmorningnightimages24;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public class JFeatures {

    public void show(Activity a){

        View view=null;
        TextView content=null;

        try {

            LayoutInflater inflate=a.getLayoutInflater();
            // When R.id.scf is absent the root is null and inflate returns the new layout
            // unattached; with a root present, inflate attaches the layout to it and returns the
            // root.
            view=inflate.inflate(R.layout.features,a.findViewById(R.id.scf));
            content=view.findViewById(R.id.hd);

        }catch(Exception e){

            // The fallback TextView acts as both the text holder and the dialog view.
            content=new TextView(a);
            view = content;

        }

        SpannableString txt=new SpannableString("\t\t\t\t\t\t\t"+" VERSION "+a.getString(R.string.ver));
        txt.setSpan(new ForegroundColorSpan(Color.YELLOW),0,txt.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        content.setTextSize(14);
        content.setTypeface(Typeface.DEFAULT,Typeface.BOLD);
        content.setGravity(Gravity.CENTER);
        content.append(txt);
        content.append("\n");

        SpannableString txt1=new SpannableString("Features:"+
                "\n\t1. Cute collection of Love Good Morning Images are added."+
                "\n\t2. No internet is required for access. Everything is available offline trouble free."+
                "\n\t3. Very easy to share across multiple platforms (Whats App, Hike, Facebook, Twitter) with single click.."


        );
        txt1.setSpan(new ForegroundColorSpan(Color.WHITE),0,txt1.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // These setters act on the whole TextView, so they replace the bold, centred settings
        // above; only the two colour spans keep the version line and the list visibly apart.
        content.setTextSize(14);
        content.setTypeface(Typeface.DEFAULT,Typeface.NORMAL);
        content.setGravity(Gravity.LEFT);


        content.append(txt1);
        // Linkify runs after all text is appended, so it scans the whole content.
        Linkify.addLinks(content,Linkify.ALL);
        AlertDialog.Builder dialog=new AlertDialog.Builder(a);
        String title="<b><font color=#0063dc>"+"Good Morning"+"</font></b>";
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
