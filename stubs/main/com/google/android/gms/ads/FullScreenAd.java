// Stand-in for the Google Mobile Ads SDK (AdMob): what the interstitial, rewarded and app-open
// stand-ins share. A shown ad runs its callbacks as on a phone: shown (then the reward) at once,
// dismissed when the user closes it, here on the main looper's next turn.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public abstract class FullScreenAd {
    private FullScreenContentCallback callback = new FullScreenContentCallback() { };

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    protected void present(Runnable reward) {
        Log.i(MobileAds.TAG, getClass().getSimpleName() + " shown");
        final FullScreenContentCallback shown = callback;
        shown.onAdShowedFullScreenContent();
        if (reward != null) {
            reward.run();
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                shown.onAdDismissedFullScreenContent();
            }
        });
    }
}
