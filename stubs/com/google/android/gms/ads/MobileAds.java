// Stand-in for the ads SDK's MobileAds (the SDK is not served here, and no ad service is rebuilt).
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /** There is no ad service to set up here. */
    public static void initialize(Context context, String appId) {
    }
}
