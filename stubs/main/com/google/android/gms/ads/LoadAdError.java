// Stand-in for the Google Mobile Ads SDK (AdMob): the error a failed load hands on.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
