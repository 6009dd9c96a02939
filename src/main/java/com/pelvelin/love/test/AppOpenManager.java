package com.pelvelin.love.test;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * App-open ad. It observes the process lifecycle; AppOpenManager_LifecycleAdapter hands it ON_START
 * each time the app comes to the foreground, and it then shows the loaded ad over the launcher.
 */
public class AppOpenManager implements LifecycleObserver {
    private static final String TAG = "AppOpenManager";

    private static final String APP_OPEN_UNIT_ID =
            "ca-app-pub-XXXXXXXXXXXXXXXX/APP_OPEN_AD_UNIT";

    private final AndroidLauncher launcher;
    /**
     * Null while no ad is loaded.
     */
    private AppOpenAd appOpenAd = null;
    private boolean isShowingAd = false;

    public AppOpenManager(AndroidLauncher launcher) {
        this.launcher = launcher;
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        fetchAd();
    }

    /**
     * Requests an ad unless one is already held.
     */
    private void fetchAd() {
        if (appOpenAd != null) {
            return;
        }
        AppOpenAd.load(launcher, APP_OPEN_UNIT_ID, new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
                        appOpenAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.d(TAG, loadAdError.getMessage());
                    }
                });
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Shows the loaded ad unless one is on screen; with none loaded, only a load starts.
        if (isShowingAd || appOpenAd == null) {
            fetchAd();
            return;
        }
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                // The next ad loads as soon as this one shows, so each loaded ad shows once.
                appOpenAd = null;
                isShowingAd = true;
                fetchAd();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                isShowingAd = false;
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                appOpenAd = null;
                fetchAd();
            }
        });
        appOpenAd.show(launcher);
    }
}
