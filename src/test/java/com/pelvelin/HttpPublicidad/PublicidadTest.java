/*
 * Runs the launcher against the local ServidorAnuncios server, which serves an anuncios.json list
 * and PNG images, for a chosen network country. The tests then check what GameWorld's
 * anuncioController keeps, shows and counts. Helpers build a server with a custom list, wait until
 * both ad lists and their images are loaded, and bring a game to the difficulty screen, where
 * starting a round may show a full-screen ad. Checks read analytics events named from the image,
 * the app and the action, along with the banner view's visibility and the intents the launcher
 * started.
 */
package com.pelvelin.HttpPublicidad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.love.test.AndroidLauncher;
import com.pelvelin.stubs.ServidorAnuncios;
import com.pelvelin.testkit.GdxDriver;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** House ads from the stand-in ad server, as the game fetches, filters, shows and counts them. */
@RunWith(RobolectricTestRunner.class)
public class PublicidadTest {

    /**
     * Reads one of the controller's ad lists by field name, either anunciosGrandes or
     * anunciosBanners.
     */
    static List<?> lista(GdxDriver d, String nombre) {
        return (List<?>) GdxDriver.field(d.world().anuncioController, nombre);
    }

    static String img(Object anuncio) {
        return ((AnunciosJson) GdxDriver.field(anuncio, "anuncio")).img;
    }

    /** Waits until the ad lists hold this many ads, each with its image loaded. */
    static void esperarAnuncios(GdxDriver d, int grandes, int banners) {
        // Polls until both lists hold exactly the given counts and every ad in them reports its
        // image loaded, so no test reads a half-filled list.
        d.esperar(() -> {
            List<?> g = lista(d, "anunciosGrandes"), b = lista(d, "anunciosBanners");
            if (g.size() != grandes || b.size() != banners) return false;
            for (Object a : g) if (!((AnuncioGrande) a).isLoadAnuncio()) return false;
            for (Object a : b) if (!((AnuncioBanner) a).isLoadAnuncio()) return false;
            return true;
        });
    }

    /** A server whose list holds just these ads, with the shipped images. */
    static String servir(String... anuncios) throws Exception {
        File dir = Files.createTempDirectory("anuncios").toFile();
        // Copies every shipped PNG, so each img name in a custom list still finds its file.
        for (File png : ServidorAnuncios.ANUNCIOS.listFiles((f, n) -> n.endsWith(".png"))) {
            Files.copy(png.toPath(), new File(dir, png.getName()).toPath());
        }
        // The list is a JSON array of the given objects; for example, one grande(...) string gives
        // a one-element array.
        Files.writeString(new File(dir, "anuncios.json").toPath(), "[" + String.join(",", anuncios) + "]");
        return ServidorAnuncios.iniciar(dir);
    }

    static String grande(String enlace, float intensidad, float retry, String salir) {
        // Builds a full-screen ad for every app and country with image grande_todos. intensidad
        // sets the show roll, retry sets the roll after a click, and salir lists the close area
        // inside the image, or nothing when empty.
        return "{\"enlace\":\"" + enlace + "\",\"img\":\"grande_todos\",\"app\":\"ALL\",\"tipo\":\"grande\",\"intensidad\":"
                + intensidad + ",\"retry\":" + retry + ",\"pais\":[\"ALL\"],\"salir\":[" + salir + "],\"instalar\":[]}";
    }

    /** Launches with the given ads (FR network), names typed, on the difficulty screen. */
    static GdxDriver partida(String servidor, int grandes, int banners) {
        GdxDriver d = GdxDriver.launch(AndroidLauncher.class, "fr", servidor);
        esperarAnuncios(d, grandes, banners);
        d.nombres("Ana", "Beto");
        return d;
    }

    static int banner(GdxDriver d) {
        return ((View) GdxDriver.field(d.app, "mAdView")).getVisibility();
    }

    @Test
    public void theListIsFilteredByAppLinkAndCountryAndImagesLoadPerCountryOrLanguage() throws Exception {
        String servidor = ServidorAnuncios.iniciar(ServidorAnuncios.ANUNCIOS);
        GdxDriver d = GdxDriver.launch(AndroidLauncher.class, "fr", servidor);
        // After the launch, exactly one ad of each kind is expected.
        esperarAnuncios(d, 1, 1); // other app, empty link and other country left out
        assertEquals("grande_todos", img(lista(d, "anunciosGrandes").get(0)));
        assertEquals("banner", img(lista(d, "anunciosBanners").get(0)));
        // Exactly one error event names the FR country with an empty language.
        assertEquals(1, GdxDriver.events("ERROR_grande_pais_FR_"));

        // Spanish is chosen before the second launch, from an ES network, so both the per-country
        // ad and the per-language images are picked.
        d.idioma("es");
        d = GdxDriver.launch(AndroidLauncher.class, "es", servidor);
        esperarAnuncios(d, 2, 1);
        List<?> grandes = lista(d, "anunciosGrandes");
        assertEquals("grande_pais", img(grandes.get(1)));
        assertEquals(0, GdxDriver.events("ERROR_grande_pais_ES_es"));
        // grande_todos_es.png is 60 wide, grande_pais_ES.png 48
        assertEquals(60, ((HttpManagerImg) GdxDriver.field(grandes.get(0), "httpImg")).getHttpImg().getTexture().getWidth());
        assertEquals(48, ((HttpManagerImg) GdxDriver.field(grandes.get(1), "httpImg")).getHttpImg().getTexture().getWidth());
    }

    @Test
    public void aFullScreenAdShowsWhenARoundStartsAndClosesByItsDefaultButton() throws Exception {
        GdxDriver d = partida(ServidorAnuncios.iniciar(ServidorAnuncios.ANUNCIOS), 1, 1);
        GameWorld w = d.world();
        d.dificultad(0);
        assertTrue(w.isPreguntas());
        // While the house ad is up, the AdView banner is hidden and no interstitial is shown in
        // its place.
        assertTrue(w.anuncioController.anuncioGrandeVisible());
        assertEquals(View.INVISIBLE, banner(d));
        assertEquals(0, GdxDriver.logs("AdsStandIn", "InterstitialAd shown"));
        d.frames(85);
        // The default close button sits at the top right; it is tapped only after 85 frames.
        d.tap(443, 37);
        assertFalse(w.anuncioController.anuncioGrandeVisible());
        assertEquals(1, GdxDriver.events("grande_todos_ALL_total"));
        // Closing counts one view event under the ad's image and app, and the banner becomes
        // visible again.
        assertEquals(View.VISIBLE, banner(d));
    }

    @Test
    public void aFullScreenAdClosesByTheAreaInItsImageAndByBackWithoutAClick() throws Exception {
        GdxDriver d = partida(servir(grande("APPS", 1, 1, "400,20,60,60")), 1, 0);
        GameWorld w = d.world();
        d.dificultad(0);
        assertTrue(w.anuncioController.anuncioGrandeVisible());
        // The point (430, 50) lies within the area listed in salir, so the tap closes the ad like
        // a close button.
        d.tap(430, 50);
        assertFalse(w.anuncioController.anuncioGrandeVisible());
        assertEquals(1, GdxDriver.events("grande_todos_ALL_total"));

        d.back(); // the round, back to the menu
        d.nombres("Ana", "Beto");
        d.dificultad(0);
        assertTrue(w.anuncioController.anuncioGrandeVisible());
        // Back with the ad up closes only the ad and keeps the round. It counts a view but no
        // click and starts nothing.
        d.back();
        assertFalse(w.anuncioController.anuncioGrandeVisible());
        assertTrue(w.isPreguntas());
        assertEquals(2, GdxDriver.events("grande_todos_ALL_total"));
        assertEquals(0, GdxDriver.events("grande_todos_ALL_click"));
        assertNull(shadowOf(d.app).getNextStartedActivity());
    }

    @Test
    public void aClickOpensTheStorePageTheDeveloperPageOrTheLinkAndARepeatCountsAsReclick() throws Exception {
        // Each row holds a link as written in the list and the start of the URI its click must
        // open. A package name opens its store details, APPS opens the developer page, and a URL
        // opens itself.
        String[][] enlaces = {
                {"com.pelvelin.otrojuego", "market://details?id=com.pelvelin.otrojuego"},
                {"APPS", "https://play.google.com/store/apps/dev?id="},
                {"https://www.example.com/promo", "https://www.example.com/promo"}};
        for (String[] enlace : enlaces) {
            GdxDriver d = partida(servir(grande(enlace[0], 1, 1, "")), 1, 0);
            d.dificultad(0);
            // A tap in the middle of the image, with no close area set, counts as a click and
            // closes the ad.
            d.tap(240, 400);
            d.waitSeconds(0.2f);
            Intent i = shadowOf(d.app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, i.getAction());
            assertTrue(i.getDataString().startsWith(enlace[1]));
            assertFalse(d.world().anuncioController.anuncioGrandeVisible());
            assertEquals(1, GdxDriver.events("grande_todos_ALL_click"));
            assertEquals(0, GdxDriver.events("grande_todos_ALL_reclick"));
            assertEquals(1, GdxDriver.events("grande_todos_ALL_total"));
        }
        // The same ad clicked in two rounds counts two clicks, and the second one also counts as a
        // reclick.
        GdxDriver d = partida(servir(grande("com.pelvelin.otrojuego", 1, 1, "")), 1, 0);
        for (int vez = 0; vez < 2; vez++) {
            d.dificultad(0);
            d.tap(240, 400);
            d.waitSeconds(0.2f);
            d.back();
            d.nombres("Ana", "Beto");
        }
        assertEquals(2, GdxDriver.events("grande_todos_ALL_click"));
        assertEquals(1, GdxDriver.events("grande_todos_ALL_reclick"));
    }

    @Test
    public void aBannerShowsOnTheNamesScreenAndOpensItsLink() throws Exception {
        GdxDriver d = GdxDriver.launch(AndroidLauncher.class, "fr", ServidorAnuncios.iniciar(ServidorAnuncios.ANUNCIOS));
        esperarAnuncios(d, 1, 1);
        d.tap(239, 310);
        assertTrue(d.world().anuncioController.anuncioBannerVisible());
        d.tap(240, 740);
        d.waitSeconds(0.2f);
        assertEquals("https://www.example.com/promo", shadowOf(d.app).getNextStartedActivity().getDataString());
        assertEquals(1, GdxDriver.events("banner_ALL_click"));
        assertEquals(0, GdxDriver.events("banner_ALL_reclick"));
        assertEquals(1, GdxDriver.events("banner_ALL_total"));
        d.back();
        assertFalse(d.world().anuncioController.anuncioBannerVisible());
    }

    @Test
    public void aServerThatIsDownOrAnswersNoJsonLeavesTheGameWithoutHouseAds() throws Exception {
        // null means there is no server at all. The other address points to a path that holds no
        // list.
        for (String servidor : new String[]{null, ServidorAnuncios.iniciar(ServidorAnuncios.ANUNCIOS) + "nada/"}) {
            GdxDriver d = GdxDriver.launch(AndroidLauncher.class, "fr", servidor);
            d.waitSeconds(0.5f);
            d.nombres("Ana", "Beto");
            d.dificultad(0);
            assertTrue(d.world().isPreguntas());
            assertFalse(d.world().anuncioController.anuncioGrandeVisible());
            // With no house ads, the round start falls back to exactly one interstitial.
            assertEquals(1, GdxDriver.logs("AdsStandIn", "InterstitialAd shown"));
        }
    }

    @Test
    public void theShowRollFollowsTheIntensityAndAfterAClickTheRetry() throws Exception {
        // With intensity 0, the ad never shows.
        GdxDriver d = partida(servir(grande("APPS", 0, 1, "")), 1, 0);
        d.dificultad(0);
        assertFalse(d.world().anuncioController.anuncioGrandeVisible());

        // With intensity 1, the ad shows. After a click, retry 0 keeps it from showing in the next
        // round.
        d = partida(servir(grande("APPS", 1, 0, "")), 1, 0);
        d.dificultad(0);
        assertTrue(d.world().anuncioController.anuncioGrandeVisible());
        d.tap(240, 400);
        d.waitSeconds(0.2f);
        d.back();
        d.nombres("Ana", "Beto");
        d.dificultad(0);
        assertFalse(d.world().anuncioController.anuncioGrandeVisible());
    }
}
