/*
 * Opens the privacy policy page in a WebView with JavaScript and zoom controls enabled, keeping
 * each link the user follows inside that same WebView.
 */
package krish.pugazh.tamilmorningnightimages24;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

public class JPrivacy extends AppCompatActivity {

    String url = "https://docs.example/privacy-policy";
    WebView wb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
            setContentView(R.layout.privacypolicy);

            wb = findViewById(R.id.wb);
            wb.setWebViewClient(new CustomWeb());
            wb.getSettings().setJavaScriptEnabled(true);
            wb.getSettings().setDisplayZoomControls(true);
            wb.loadUrl(url);



    }

    /**
     * Loading the URL here and returning true stops the platform from handing the link to another
     * app.
     */
    private class CustomWeb extends WebViewClient {

        public boolean shouldOverrideUrlLoading(WebView view, String url){

            view.loadUrl(url);
            return true;
        }
    }

}
