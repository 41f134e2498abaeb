// Stand-in for the ads SDK's banner AdView (the SDK is not served here, and no ad service is
// rebuilt): an empty view that logs each request; no ad server answers, so no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        // Only logs; the real AdView sends the request and shows a banner.
        Log.i("Ads", "banner request");
    }

    public void setAdListener(AdListener listener) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
