// Stand-in for the ads SDK's InterstitialAd (the SDK is not served here, and no ad service is
// rebuilt): it logs each request; no ad server answers, so it never loads and shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        Log.i("Ads", "interstitial request " + adUnitId);
    }

    public void setAdListener(AdListener listener) {
    }

    public boolean isLoaded() {
        // Fixed false here; the real ad answers true once one has loaded.
        return false;
    }

    public boolean isLoading() {
        return false;
    }

    public void show() {
    }
}
