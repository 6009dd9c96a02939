/*
 * Android activity that hosts the libGDX game in a RelativeLayout with a banner ad laid over it,
 * and implements the Controller calls the game makes for ads, sharing, analytics and links.
 * onCreate has to run first: it creates the analytics instance, starts the ad SDK, builds the game
 * view, and calls setupAds, which creates the banner and starts the first interstitial and
 * rewarded loads. Each loaded ad sits in a field that is set to null once it has been shown or has
 * failed, and is then reloaded, so a null field means nothing is ready. Ad work is posted to the
 * UI thread with runOnUiThread. myWorld must be set through cargarVideo before showVideoAd or
 * share run, because both report back to it.
 */
package com.pelvelin.love.test;

import android.app.Application.ActivityLifecycleCallbacks;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.pelvelin.Game.Controller;
import com.pelvelin.Game.GameMain;
import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.Screens.GameScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.ScreenUtils;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AndroidLauncher extends AndroidApplication implements Controller {
    /**
     * Set only by cargarVideo; reward and share callbacks report to this world.
     */
    public GameWorld myWorld;
    /**
     * Upper-cased network country code, filled in at the end of onCreate.
     */
    private String pais;

    //FireBase
    private FirebaseAnalytics mFirebaseAnalytics;

    // Billing
    static final String SKU_BUY_COINS_350 = "350coins";
    static final String SKU_BUY_COINS_750 = "750coins";
    static final String SKU_BUY_COINS_1000 = "1000coins";
    static final String SKU_BUY_COINS_5000 = "5000coins";
    static final String SKU_BUY_COINS_10000 = "10000coins";
    static final int RC_REQUEST = 10001;

    //AppOpen Google Admobs
    private static AppOpenManager appOpenManager;

    /**
     * True on KitKat and newer; passed to the libGDX config as the immersive-mode setting.
     */
    private static boolean apiImmersive =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;

    /**
     * Filled by registerActivityLifecycleCallbacks.
     */
    private final ArrayList<ActivityLifecycleCallbacks> mActivityLifecycleCallbacks =
            new ArrayList<>();

    // Google Admob
    private static final String BANNER_AD_UNIT_ID =
            "ca-app-pub-XXXXXXXXXXXXXXXX/BANNER_AD_UNIT";

    /**
     * Created in setupAds, kept invisible until a banner call shows it, and re-parented by
     * changeUpBannerAd.
     */
    private AdView mAdView;

    private static final String INTERSTITIAL_UNIT_ID =
            "ca-app-pub-XXXXXXXXXXXXXXXX/INTERSTITIAL_AD_UNIT";


    /**
     * Null until a load succeeds; set back to null once shown or when a load fails.
     */
    private InterstitialAd mInterstitialAd;

    private static final String RECOMPENZA_UNIT_ID =
            "ca-app-pub-XXXXXXXXXXXXXXXX/REWARDED_AD_UNIT";

    /**
     * Null means no rewarded ad is ready; loadRewardedVideoAd only sends a request while this is
     * null.
     */
    private RewardedAd rewardedAd = null;


    private final String TAG = AndroidLauncher.class.getSimpleName();
    /**
     * Current root view; changeUpBannerAd replaces it with a new layout.
     */
    private RelativeLayout layout;
    /**
     * Kept so the same game view can be moved into a rebuilt layout.
     */
    private View gameView;
    /**
     * Records that an earlier showVideoAd found no ad ready; the next miss grants the reward
     * anyway.
     */
    private boolean intentoCargarVideo = false;
    private Bitmap bitmap;
    private final Object mLock = new Object();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The single analytics instance that every logEvent call below uses.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // The completion listener is empty; the ad loads that follow do not wait for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        appOpenManager = new AppOpenManager(this);

        // Window features must be requested before any content is set, so this comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useImmersiveMode = apiImmersive;


        // Requests 8x multisampling and a surface with 8 bits for each RGBA channel.
        config.numSamples = 8;
        config.r = 8;
        config.g = 8;
        config.b = 8;
        config.a = 8;

        // Do the stuff that initialize() would do for you
        gameView = initializeForView(new GameMain(this), config);

        // Must run before the banner is added to the layout below, since this is where mAdView is
        // created.
        setupAds();

        layout = new RelativeLayout(this);
        layout.addView(gameView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT); // fill screen
        // The banner is full width with wrapped height, drawn over the game and pinned to the
        // bottom.
        RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layout.addView(mAdView, adParams);

        setContentView(layout);

        TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // The country comes from the mobile network, not the locale, and is upper-cased, e.g. "ar"
        // becomes "AR".
        String countryCodeValue = manager.getNetworkCountryIso();

        pais = countryCodeValue.toUpperCase();
    }

    /**
     * Converts the display width from pixels to dp, truncating, e.g. 1080 px at density 2.75 gives
     * 392, and asks for an anchored adaptive banner of that width in the current orientation.
     */
    private AdSize getAdSize() {

        DisplayMetrics display = Resources.getSystem().getDisplayMetrics();

        int width = (int) (display.widthPixels / display.density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, width);
    }

    public void setupAds() {
        mAdView = new AdView(this);
        // The banner starts hidden and transparent with no request made; the first ad request
        // happens in showBannerAd.
        mAdView.setVisibility(View.INVISIBLE);
        mAdView.setBackgroundColor(Color.TRANSPARENT);
        mAdView.setAdUnitId(BANNER_AD_UNIT_ID);

        mAdView.setAdSize(getAdSize());

        loadInterstitial();

        loadRewardedVideoAd();
    }

    /**
     * True when there is an active network of any type that is connected or connecting; false when
     * there is none.
     */
    public boolean isWifiConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }

    @Override
    public void showBannerAd() {
        // Every call both shows the banner and sends a fresh ad request.
        runOnUiThread(new Runnable() {
            public void run() {
                mAdView.setVisibility(View.VISIBLE);
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
            }
        });
    }

    @Override
    public void hideBannerAd() {
        runOnUiThread(new Runnable() {
            public void run() {
                // Only hides the banner; it keeps the ad it loaded, so visibleBannerAd can show it
                // again without a new request.
                mAdView.setVisibility(View.INVISIBLE);
            }
        });
    }

    @Override
    public void visibleBannerAd() {
        runOnUiThread(new Runnable() {
            public void run() {
                mAdView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void changeUpBannerAd(boolean subir) {

        // Rebuilds the whole layout around the same game view and banner, on the UI thread like
        // the other banner calls. The banner goes to the top when subir is true and to the bottom
        // otherwise. The old layout lets go of both views first, since a view can only have one
        // parent.
        runOnUiThread(new Runnable() {
            public void run() {
                layout.removeAllViews();
                layout = new RelativeLayout(AndroidLauncher.this);
                layout.addView(gameView, RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT); // fill screen
                RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                if (subir) {
                    adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                } else {
                    adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                }

                layout.addView(mAdView, adParams);
                setContentView(layout);
            }
        });
    }

    /**
     * Loading is asynchronous: mInterstitialAd is filled only when onAdLoaded fires, some time
     * after this returns.
     */
    private void loadInterstitial() {

        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, INTERSTITIAL_UNIT_ID, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {

                        mInterstitialAd = interstitialAd;
                        Log.i(TAG, "onAdLoaded");

                        mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Log.d("TAG", "The ad was dismissed.");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d("TAG", "The ad failed to show.");
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                mInterstitialAd = null;
                                Log.d("TAG", "The ad was shown.");
                                // Starts the next load straight after this ad is shown, so a later
                                // showInterstitialAd is more likely to find one ready.
                                loadInterstitial();
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.i(TAG, loadAdError.getMessage());
                        // It stays null, and the next showInterstitialAd call starts another load.
                        mInterstitialAd = null;
                    }
                });


    }

    /**
     * With an ad ready it is shown; otherwise this call only starts a load and shows nothing. The
     * then argument is not used in either case.
     */
    public void showInterstitialAd(Runnable then) {
        try {
            runOnUiThread(new Runnable() {
                public void run() {
                    if (mInterstitialAd != null) {
                        mInterstitialAd.show(AndroidLauncher.this);
                    } else {
                        loadInterstitial();
                    }
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Stores the world that rewards are reported to, then asks for a rewarded ad, which does
     * nothing if one is already loaded.
     */
    public void cargarVideo(GameWorld myWorld) {
        this.myWorld = myWorld;
        loadRewardedVideoAd();
    }

    private void loadRewardedVideoAd() {
        try {
            runOnUiThread(new Runnable() {
                public void run() {
                    AdRequest adRequest = new AdRequest.Builder().build();

                    // A load started by an earlier call leaves this null until its callback fires,
                    // so a call made in that window sends a second request.
                    if (rewardedAd == null) {
                        RewardedAd.load(AndroidLauncher.this, RECOMPENZA_UNIT_ID,
                                adRequest, new RewardedAdLoadCallback() {
                                    @Override
                                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                        Log.d(TAG, loadAdError.getMessage());
                                        rewardedAd = null;
                                    }

                                    @Override
                                    public void onAdLoaded(@NonNull RewardedAd ad) {
                                        rewardedAd = ad;
                                        Log.d(TAG, "Ad was loaded.");
                                    }
                                });
                    }
                }
            });
        } catch (Exception e) {
            return;
        }
    }

    public void showVideoAd(Runnable then) {
        try {
            runOnUiThread(new Runnable() {
                public void run() {
                    if (rewardedAd != null) {

                        // The callback is set before show so that dismissal or a show failure
                        // clears the field and starts a reload.
                        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdShowedFullScreenContent() {
                                Log.d(TAG, "onAdShowedFullScreenContent");
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                Log.d(TAG, "onAdFailedToShowFullScreenContent");
                                rewardedAd = null;
                                loadRewardedVideoAd();
                            }

                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when ad is dismissed.
                                // Set the ad reference to null so you don't show the ad a second time.
                                rewardedAd = null;
                                Log.d(TAG, "onAdDismissedFullScreenContent");
                                loadRewardedVideoAd();
                            }
                        });

                        rewardedAd.show(AndroidLauncher.this, new OnUserEarnedRewardListener() {
                            @Override
                            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                // Handle the reward.
                                myWorld.videoCompletado();
                            }
                        });
                    } else {
                        // On the second attempt without a loaded ad, grant the reward anyway
                        loadRewardedVideoAd();
                        // Trace: first miss sets the flag and requests a load; a second miss finds
                        // the flag true and calls saltearVideo, which grants the reward. The flag
                        // is only cleared in saltearVideo, so a miss counts even if an ad was
                        // shown after it.
                        if (intentoCargarVideo) {
                            saltearVideo();
                        }
                        intentoCargarVideo = true;
                    }
                }
            });

        } catch (Exception e) {
        }
    }

    /**
     * Resets the miss flag, reports the video as completed, then tries an interstitial, which only
     * appears if one is already loaded.
     */
    private void saltearVideo() {
        intentoCargarVideo = false;
        myWorld.videoCompletado();
        showInterstitialAd(new Runnable() {
            @Override
            public void run() {
                // Do nothing
            }
        });
    }

    @Override
    public void shareApp(String idioma) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        if (idioma.equals("es")) {
            sendIntent.putExtra(Intent.EXTRA_TEXT,
                    "Test de Amor\nDescargalo en\nhttps://play.google.com/store/apps/details?id=com.pelvelin.love.test");
            startActivity(Intent.createChooser(sendIntent, "Compartir"));

        } else {
            sendIntent.putExtra(Intent.EXTRA_TEXT,
                    "Love Test\nDownload\nhttps://play.google.com/store/apps/details?id=com.pelvelin.love.test");
            startActivity(Intent.createChooser(sendIntent, "Share"));
        }
    }

    @Override
    public void share(String idioma, int share) {

        //Convertimos los coordenadas del mundo de juego en coordenadas de dispositivo
        float widthScale = Gdx.graphics.getWidth() / GameScreen.getGameWidth();
        float heightScale = Gdx.graphics.getHeight() / GameScreen.getGameHeight();

        // Example with a 1080x1920 device and a 480x800 game: scales 2.25 and 2.4, width 1080,
        // height 984, bottom 936, so the strip runs to the top edge, since framebuffer rows count
        // up from the bottom.
        float left = 0 * widthScale;
        float bottom = (GameScreen.getGameHeight() - 0 - 410) * heightScale;
        int width = (int) (GameScreen.getGameWidth() * widthScale);
        int height = (int) (410 * heightScale);

        // The read is flipped so rows come out top-first, the order Pixmap expects.
        byte[] pixels = ScreenUtils.getFrameBufferPixels((int) left, (int) bottom, width, height, true);

        // Sets byte 3 of each 4-byte RGBA pixel, its alpha, to 255; e.g. i = 4 sets byte 3 of
        // pixel 0, so the saved PNG is fully opaque.
        for (int i = 4; i <= pixels.length; i += 4) {
            pixels[i - 1] = (byte) 255;
        }

        Pixmap pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
        BufferUtils.copy(pixels, 0, pixmap.getPixels(), pixels.length);
        try {
            // Each share overwrites the same cache file, which the FileProvider URI below then
            // points to.
            File f = new File(getCacheDir(), "images");
            f.mkdirs();
            PixmapIO.writePNG(new FileHandle(f + "/image.png"), pixmap);
            pixmap.dispose();
        } catch (Exception e) {
            e.printStackTrace();
        }

        File imagePath = new File(getCacheDir(), "images");
        File newFile = new File(imagePath, "image.png");
        // The authority is the package name plus ".provider" and has to match a FileProvider
        // declared for the app that covers this cache path.
        Uri contentUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", newFile);

        if (contentUri != null) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("image/png");
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //Allow temp read permission
            shareIntent.setDataAndType(contentUri, getContentResolver().getType(contentUri));
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);

            if (idioma.equals("es")) {
                shareIntent.putExtra(Intent.EXTRA_TEXT,
                        "Test de Amor\nDescargalo en\nhttps://play.google.com/store/apps/details?id=com.pelvelin.love.test");
            } else {
                shareIntent.putExtra(Intent.EXTRA_TEXT,
                        "Love Test\nDownload\nhttps://play.google.com/store/apps/details?id=com.pelvelin.love.test");
            }

            Intent chooserIntent;

            final List<Intent> activities = new ArrayList<>();

            // share == 1 picks the first package-name filter; any other value picks the second,
            // which first needs an activity name containing "ImplicitShare" and, failing that,
            // targets the whole matching package. Each branch logs its own analytics event.
            if (share == 1) {
                mFirebaseAnalytics.logEvent("Share_whatsapp", null);
                Intent mShareIntent = getShareIntent(shareIntent, "com.whatsapp",
                        "", false);
                if (mShareIntent != null) {
                    activities.add(mShareIntent);
                }
            } else {
                mFirebaseAnalytics.logEvent("Share_facebook", null);
                Intent fbShareIntent = getShareIntent(shareIntent, "facebook",
                        "ImplicitShare", false);
                if (fbShareIntent != null) {
                    activities.add(fbShareIntent);
                } else {
                    fbShareIntent = getShareIntent(shareIntent, "facebook",
                            "", true);
                    if (fbShareIntent != null) {
                        activities.add(fbShareIntent);
                    }
                }
            }

            chooserIntent = Intent.createChooser(shareIntent, "Choose an app");
            // Any target found is offered first in the chooser as an extra initial intent; when
            // none is found the chooser lists only the normal matches.
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, activities.toArray(new Parcelable[]{}));
            startActivity(chooserIntent);
        }
        // Runs on every path out of share, whether or not a share intent was started, so myWorld
        // must already be set.
        myWorld.ocultarMostarShare(false);
    }

    /**
     * Copies the intent and takes the first resolved activity whose lower-cased package name
     * contains type and whose class name contains typeTwo (an empty typeTwo matches any). Returns
     * null when nothing resolves or nothing matches.
     */
    private Intent getShareIntent(Intent shareIntent, String type,
                                  String typeTwo, boolean empaquetado) {
        boolean found = false;
        Intent share = new Intent(shareIntent);

        // gets the list of intents that can be loaded.
        List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(share, 0);
        if (!resInfo.isEmpty()) {
            for (ResolveInfo info : resInfo) {
                String pack = info.activityInfo.packageName;
                String activityName = info.activityInfo.name;

                if (pack.toLowerCase().contains(type) && activityName.contains(typeTwo)) {
                    // true lets the system choose the activity inside the package; false pins the
                    // exact component that matched.
                    if (empaquetado) {
                        share.setPackage(info.activityInfo.packageName);
                    } else {
                        share.setComponent(new ComponentName(pack, activityName));
                    }
                    found = true;
                    break;
                }
            }
            if (!found) {
                return null;
            }
            return share;
        }
        return null;
    }

    @Override
    public void eventoClick() {
        mFirebaseAnalytics.logEvent("Mas_Juegos", null);
    }

    @Override
    public void eventoPuntos(int puntaje) {


        String porcentaje = "0";

        switch (puntaje){
            case 0:
                porcentaje = "100";
                break;
            case 1:
                porcentaje = "90";
                break;
            case 2:
                porcentaje = "80";
                break;
            case 3:
                porcentaje = "70";
                break;
            case 4:
                porcentaje = "60";
                break;
            case 5:
                porcentaje = "50";
                break;
            case 6:
                porcentaje = "40";
                break;
            case 7:
                porcentaje = "30";
                break;
            case 8:
                porcentaje = "20";
                break;
            case 9:
                porcentaje = "10";
                break;
            default:
                porcentaje = "0";
                break;
        }

        mFirebaseAnalytics.logEvent("Porcentaje_Amor_"+porcentaje, null);
    }

    public String getNamePackage() {
        return getApplicationContext().getPackageName();
    }

    @Override
    public void eventoAnalytics(String evento) {
        // The event name is passed through unchanged, with no parameters.
        mFirebaseAnalytics.logEvent(evento, null);
    }

    public void registerActivityLifecycleCallbacks(
            ActivityLifecycleCallbacks activityLifecycleCallback) {
        // Callbacks are collected into this list, under its own lock, and handed on to the
        // activity's own registration (API 29 and newer), which calls them.
        synchronized (mActivityLifecycleCallbacks) {
            mActivityLifecycleCallbacks.add(activityLifecycleCallback);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            super.registerActivityLifecycleCallbacks(activityLifecycleCallback);
        }
    }

    @Override
    public void abrirAnuncio(String enlace) {
        // Prefers one fixed browser package when it is installed and clears the package otherwise,
        // so any app can open the link; failures such as a link nothing can open are caught and
        // ignored.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(enlace));
            intent.setPackage("com.android.chrome");
            if (intent.resolveActivity(getPackageManager()) != null) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                intent.setPackage(null);
            }
            startActivity(intent);
        } catch (Exception e) {
        }
    }

    public String getPais() {
        // Null until onCreate has run.
        return pais;
    }

}
