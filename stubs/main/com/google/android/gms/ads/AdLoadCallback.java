// Stand-in for the Google Mobile Ads SDK (AdMob): the callback of a full-screen ad's load.
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    /** Hands the loaded ad to the callback at once, or a no-fill error while MobileAds.noFill. */
    public static <AdT> void deliver(AdT ad, AdLoadCallback<AdT> callback) {
        if (MobileAds.noFill) {
            callback.onAdFailedToLoad(new LoadAdError("No fill."));
        } else {
            callback.onAdLoaded(ad);
        }
    }
}
