/*
 * Tests AndroidLauncher's Android side: its layout, the app-open ad, sharing the result and the
 * app, interstitials and the rewarded video, the banner's position and visibility, analytics
 * events and opening ad links. Most tests launch the game through GdxDriver and read the intents
 * Robolectric records as started, while two build the activity directly. Ads and events are
 * checked by counting log lines and events. Each test registers its own package-manager entries to
 * steer the share and link choices.
 */
package com.pelvelin.love.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.Helpers.InputHandler;
import com.pelvelin.testkit.GdxDriver;
import com.pelvelin.ui.ImagenButtonShare;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** AndroidLauncher's own jobs, as the game calls them, with the AdMob and Firebase stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

    static AndroidLauncher launcher(GdxDriver d) {
        return (AndroidLauncher) d.app;
    }

    /**
     * The launcher's content view holds one RelativeLayout whose second child must be the AdView.
     * Its layout rules tell where the banner sits.
     */
    static RelativeLayout.LayoutParams bannerParams(AndroidLauncher a) {
        RelativeLayout layout = (RelativeLayout) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(layout.getChildAt(1) instanceof AdView);
        return (RelativeLayout.LayoutParams) layout.getChildAt(1).getLayoutParams();
    }

    /** An installed app whose activity takes shared PNG images. */
    static void instalar(Context c, String paquete, String actividad) {
        // Registers an activity with an ACTION_SEND filter for image/png in the default category,
        // so queries for image share targets find it.
        ComponentName cn = new ComponentName(paquete, actividad);
        shadowOf(c.getPackageManager()).addActivityIfNotPresent(cn);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        try {
            filter.addDataType("image/png");
        } catch (IntentFilter.MalformedMimeTypeException e) {
            // addDataType declares a checked exception for bad MIME strings; it is rethrown
            // unchecked so the helper needs no throws clause.
            throw new RuntimeException(e);
        }
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(c.getPackageManager()).addIntentFilterForActivity(cn, filter);
    }

    @Test
    public void onCreateLaysOutTheGameViewWithTheBannerAtTheBottom() {
        AndroidLauncher a = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        RelativeLayout layout = (RelativeLayout) ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        // Exactly two children: the libGDX view first and the banner second, aligned to the
        // parent's bottom.
        assertEquals(2, layout.getChildCount());
        assertSame(((AndroidGraphics) Gdx.graphics).getView(), layout.getChildAt(0));
        assertEquals(RelativeLayout.TRUE, bannerParams(a).getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
    }

    @Test
    public void appOpenAdShowsWhenTheAppComesToTheForegroundAndNotAgainWhileItShows() {
        // lifecycle-process follows each activity through callbacks registered on the activity
        ActivityController<AndroidLauncher> c = Robolectric.buildActivity(AndroidLauncher.class);
        List<String> llamadas = new ArrayList<>();
        // Registered before setup, so it sees every callback from creation on. Returning null
        // suits these void methods.
        c.get().registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) Proxy.newProxyInstance(
                Application.ActivityLifecycleCallbacks.class.getClassLoader(), new Class<?>[]{Application.ActivityLifecycleCallbacks.class},
                (p, m, args) -> {
                    llamadas.add(m.getName());
                    return null;
                }));
        AndroidLauncher a = c.setup().get();
        assertTrue(llamadas.contains("onActivityPostStarted"));
        assertEquals(Lifecycle.State.STARTED, ProcessLifecycleOwner.get().getLifecycle().getCurrentState());
        // The process lifecycle reaches STARTED, and that first ON_START shows the app-open ad
        // once.
        assertEquals(1, GdxDriver.logs(MobileAds.TAG, "AppOpenAd shown"));

        AppOpenManager manager = (AppOpenManager) GdxDriver.field(a, "appOpenManager");
        // The adapter calls the manager's onStart for ON_START the way the process lifecycle does.
        // Two calls in a row raise the show count by one, not two.
        AppOpenManager_LifecycleAdapter adapter = new AppOpenManager_LifecycleAdapter(manager);
        adapter.callMethods(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_START, false, null);
        adapter.callMethods(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_START, false, null);
        assertEquals(2, GdxDriver.logs(MobileAds.TAG, "AppOpenAd shown"));
    }

    @Test
    public void shareTheResultWritesTheScreenshotAndPutsTheChosenAppFirst() {
        GdxDriver d = GdxDriver.launch();
        AndroidLauncher a = launcher(d);
        // The second package has two send activities; the chooser must put the
        // ImplicitShareIntentHandler one first.
        instalar(a, "com.whatsapp", "com.whatsapp.ContactPicker");
        instalar(a, "com.facebook.katana", "com.facebook.composer.shareintent.ImplicitShareIntentHandler");
        instalar(a, "com.facebook.katana", "com.facebook.katana.Other");
        d.ronda(25);
        d.frames(410); // the heart counts up to 100 %, then the share buttons show
        GameWorld w = d.world();
        assertTrue(w.isGameResultado());

        ImagenButtonShare whatsapp = ((InputHandler) Gdx.input.getInputProcessor()).getWinButtonShare().get(0);
        SpriteBatch batch = new SpriteBatch(); // held down, its press overlay leaves the batch untinted
        batch.begin();
        // Presses the first share button without releasing it, so draw takes its pressed branch.
        whatsapp.isTouchDown(408, 396);
        whatsapp.draw(batch);
        assertEquals(Color.WHITE, batch.getColor());
        batch.end();
        d.tap(408, 396); // WhatsApp
        assertTrue((Boolean) GdxDriver.field(whatsapp, "ocultar")); // hidden while it shares
        d.waitSeconds(0.5f);
        // The screenshot goes to images/image.png in the cache directory and is handed out through
        // the app's content provider URI.
        File png = new File(a.getCacheDir(), "images/image.png");
        assertTrue(png.length() > 0);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.pelvelin.love.test.provider/images/image.png", uri.toString());
        assertEquals("image/png", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Love Test"));
        // EXTRA_INITIAL_INTENTS holds the targets the chooser lists first; the app matching the
        // tapped button must come first.
        Parcelable[] primero = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        assertEquals("com.whatsapp", ((Intent) primero[0]).getComponent().getPackageName());
        assertEquals(1, GdxDriver.events("Share_whatsapp"));
        assertFalse((Boolean) GdxDriver.field(whatsapp, "ocultar"));

        d.tap(72, 396); // Facebook: its ImplicitShare activity first
        d.waitSeconds(0.5f);
        chooser = shadowOf(a).getNextStartedActivity();
        primero = chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS);
        assertEquals("com.facebook.composer.shareintent.ImplicitShareIntentHandler", ((Intent) primero[0]).getComponent().getClassName());
        assertEquals(1, GdxDriver.events("Share_facebook"));
    }

    @Test
    public void withoutTheAppTheChooserListsNoneFirst() {
        GdxDriver d = GdxDriver.launch();
        d.ronda(25);
        d.frames(410); // the heart counts up to 100 %, then the share buttons show
        d.tap(408, 396);
        d.waitSeconds(0.5f);
        Intent chooser = shadowOf(d.app).getNextStartedActivity();
        // With no matching app installed, the initial list is empty rather than missing.
        assertEquals(0, chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS).length);
    }

    @Test
    public void shareTheAppSendsTheTextInSpanishForEsElseEnglish() {
        GdxDriver d = GdxDriver.launch();
        d.tap(415, 630); // the menu's share button
        Intent send = shadowOf(d.app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Love Test"));
        // Spanish switches the share text; any other language gets the English text.
        d.idioma("es");
        d.tap(415, 630);
        send = shadowOf(d.app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Test de Amor"));
    }

    /** Interstitial loads that failed with no fill (the launcher logs them at INFO, rewarded ones at DEBUG). */
    static int interstitialesSinRelleno() {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AndroidLauncher")) {
            // Counts only INFO items whose message is exactly No fill., so rewarded failures
            // logged at DEBUG are left out.
            if (item.type == Log.INFO && item.msg.equals("No fill.")) n++;
        }
        return n;
    }

    @Test
    public void withoutAVideoTheSecondTryGrantsTheReviewAndAsksForAnInterstitial() {
        // noFill is static, so the finally block resets it for later tests.
        MobileAds.noFill = true;
        try {
            GdxDriver d = GdxDriver.launch();
            d.ronda(25);
            d.frames(120);
            GameWorld w = d.world();
            // The first see-answers tap finds no video and stays on the result screen.
            d.tap(240, 647);
            assertTrue(w.isGameResultado());
            // Counts no-fill interstitials before the second tap. That tap grants the answers
            // screen and asks for one more interstitial, which also finds no fill.
            int pedidos = interstitialesSinRelleno();
            d.tap(240, 647);
            assertTrue(w.isGameEnd());
            assertEquals(pedidos + 1, interstitialesSinRelleno());
        } finally {
            MobileAds.noFill = false;
        }
    }

    @Test
    public void interstitialsShowBetweenThePlayersAndAtTheEndOnlyWhileConnected() {
        GdxDriver d = GdxDriver.launch();
        // At startup the banner is requested once, with its unit and a 320 x 50 size.
        assertEquals(1, GdxDriver.logs(MobileAds.TAG, "AdView loadAd ca-app-pub-XXXXXXXXXXXXXXXX/BANNER_AD_UNIT 320x50"));
        assertEquals(View.VISIBLE, ((View) GdxDriver.field(d.app, "mAdView")).getVisibility());
        d.ronda(25);
        d.frames(120);
        // Three shows in one round: at the start, between the players and at the end.
        assertEquals(3, GdxDriver.logs(MobileAds.TAG, "InterstitialAd shown")); // start, between players, end

        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // With no active network, the next launch reports no connection, shows no interstitials
        // and hides the banner.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        d = GdxDriver.launch();
        assertFalse(launcher(d).isWifiConnected());
        d.ronda(25);
        d.frames(120);
        assertEquals(0, GdxDriver.logs(MobileAds.TAG, "InterstitialAd shown"));
        assertEquals(View.INVISIBLE, ((View) GdxDriver.field(d.app, "mAdView")).getVisibility());
    }

    @Test
    public void theBannerMovesUpAndDown() throws InterruptedException {
        AndroidLauncher a = launcher(GdxDriver.launch());
        Thread gl = new Thread(() -> a.changeUpBannerAd(true)); // as the game calls it, off the UI thread
        gl.start();
        gl.join();
        // The layout change is posted to the main thread, so the looper is idled before the rules
        // are read.
        ShadowLooper.idleMainLooper();
        assertEquals(RelativeLayout.TRUE, bannerParams(a).getRules()[RelativeLayout.ALIGN_PARENT_TOP]);
        // On the main thread the change applies at once: the bottom rule is set and the top rule
        // is cleared to 0.
        a.changeUpBannerAd(false);
        assertEquals(RelativeLayout.TRUE, bannerParams(a).getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals(0, bannerParams(a).getRules()[RelativeLayout.ALIGN_PARENT_TOP]);
    }

    @Test
    public void scoresMapToTheirEventsAndTheControllerAnswersAsTheGameExpects() {
        AndroidLauncher a = launcher(GdxDriver.launch(AndroidLauncher.class, "fr", null));
        // Expected event suffix for each point count from -1 to 10, read at index puntos + 1. 0
        // points gives 100, 1 gives 90, 10 gives 0, and -1 also gives 0.
        String[] esperado = {"0", "100", "90", "80", "70", "60", "50", "40", "30", "20", "10", "0"};
        for (int puntos = -1; puntos <= 10; puntos++) {
            // Clearing the log keeps each event count to the single call that follows.
            ShadowLog.clear();
            a.eventoPuntos(puntos);
            assertEquals(1, GdxDriver.events("Porcentaje_Amor_" + esperado[puntos + 1]));
        }
        a.eventoAnalytics("Evento_X");
        assertEquals(1, GdxDriver.events("Evento_X"));
        a.eventoClick();
        assertEquals(1, GdxDriver.events("Mas_Juegos"));
        // The country is the one passed to launch, and the package name is the app's own id.
        assertEquals("FR", a.getPais());
        assertEquals("com.pelvelin.love.test", a.getNamePackage());
    }

    @Test
    public void abrirAnuncioUsesChromeWhenItCanOpenTheLinkElseAnyApp() {
        AndroidLauncher a = launcher(GdxDriver.launch());
        a.abrirAnuncio("https://www.example.com/promo");
        Intent i = shadowOf(a).getNextStartedActivity();
        // With no activity registered for https links, the intent has no package and no
        // FLAG_ACTIVITY_NEW_TASK.
        assertNull(i.getPackage());
        assertEquals(0, i.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

        // Registers a package whose activity takes VIEW for https. After that, the same link
        // targets that package, adds FLAG_ACTIVITY_NEW_TASK and keeps the link as its data.
        ComponentName chrome = new ComponentName("com.android.chrome", "com.google.android.apps.chrome.Main");
        shadowOf(a.getPackageManager()).addActivityIfNotPresent(chrome);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("https");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(a.getPackageManager()).addIntentFilterForActivity(chrome, filter);
        a.abrirAnuncio("https://www.example.com/promo");
        i = shadowOf(a).getNextStartedActivity();
        assertEquals("com.android.chrome", i.getPackage());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, i.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        assertEquals(Uri.parse("https://www.example.com/promo"), i.getData());
    }
}
