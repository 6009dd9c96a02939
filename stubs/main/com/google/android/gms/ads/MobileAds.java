// Stand-in for the Google Mobile Ads SDK (AdMob): initialisation, and the one switch a test sets
// to make every load fail as with no fill.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
    /** Log tag of every stand-in ad. */
    public static final String TAG = "AdsStandIn";
    /** Set only by a test: loads fail with no fill. */
    public static boolean noFill = false;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus());
    }
}
