package com.pelvelin.testkit;

import static org.junit.Assert.assertTrue;

import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.Helpers.InputHandler;
import com.pelvelin.HttpPublicidad.AnuncioBanner;
import com.pelvelin.love.test.AndroidLauncher;
import com.pelvelin.stubs.ServidorAnuncios;

import com.badlogic.gdx.Gdx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The game's start in its host: AndroidLauncher built by Robolectric, libGDX's GL thread played
 * until the menu shows, with the house ads served by the stand-in ad server on loopback; prints
 * the screen and the texts on it. Run: mvn -B test -Dtest=StartGame
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
    @Test
    public void start() throws Exception {
        GdxDriver d = GdxDriver.launch(AndroidLauncher.class, "ES", ServidorAnuncios.iniciar(ServidorAnuncios.ANUNCIOS));
        GameWorld w = d.world();
        assertTrue(w.isMenu());
        InputHandler input = (InputHandler) Gdx.input.getInputProcessor();
        StringBuilder s = new StringBuilder("Menu shown:");
        for (Object b : input.getMenuSimpleButtons()) s.append(" [").append(GdxDriver.field(b, "texto")).append(']');
        for (Object b : input.getMenuImagenButtons()) s.append(" [").append(GdxDriver.field(b, "texto")).append(']');
        System.out.println(s);
        d.esperar(() -> {
            java.util.List<?> banners = (java.util.List<?>) GdxDriver.field(w.anuncioController, "anunciosBanners");
            return !banners.isEmpty() && ((AnuncioBanner) banners.get(0)).isLoadAnuncio();
        });
        d.tap(239, 310);
        System.out.println("Names screen with the house banner: " + w.isGameNombres() + " " + w.anuncioController.anuncioBannerVisible());
    }
}
