/*
 * Plays the game through GdxDriver, which launches it under Robolectric and sends taps in game
 * coordinates, typed text, frames, waits and the back key. The tests then check GameWorld's screen
 * and window flags, fields read with GdxDriver.field, counted analytics events and the intents the
 * launcher started. Some tests set static AssetLoader values directly, such as the stored rating,
 * the language or the button sound, and the sound is put back afterwards. The two helpers read a
 * button's drawn text and the next started intent.
 */
package com.pelvelin.GameWorld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.math.Rectangle;
import com.pelvelin.Game.GameMain;
import com.pelvelin.GameObjects.Puzzle;
import com.pelvelin.Helpers.AssetLoader;
import com.pelvelin.Helpers.InputHandler;
import com.pelvelin.testkit.GdxDriver;
import com.pelvelin.ui.RespuestaButton;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The game's screens as a user plays them, from AndroidLauncher: taps in game units (480 x 800),
 * typed names and the back key.
 */
@RunWith(RobolectricTestRunner.class)
public class GameFlowTest {

    /**
     * Reads the text a button draws from its texto field; it serves both the menu's simple buttons
     * and the result screen's short description.
     */
    static String texto(Object button) {
        return (String) GdxDriver.field(button, "texto");
    }

    /**
     * Robolectric's getNextStartedActivity removes the intent it returns and gives null when none
     * is queued. Each test therefore reads it right after the tap that should start an activity.
     */
    static Intent nextStarted(GdxDriver d) {
        return shadowOf(d.app).getNextStartedActivity();
    }

    @Test
    public void menuShowsTheLoadedLanguageAndPlayOpensTheNames() {
        GdxDriver d = GdxDriver.launch();
        GameWorld w = d.world();
        assertTrue(w.isMenu());
        InputHandler input = (InputHandler) Gdx.input.getInputProcessor();
        // The first button's label depends on which language loaded, so the expected text is
        // chosen from key.idioma instead of being fixed.
        String idioma = AssetLoader.textKey.get("key.idioma");
        assertEquals(idioma.equals("es") ? "JUGAR" : "PLAY", texto(input.getMenuSimpleButtons().get(0)));
        assertEquals(AssetLoader.textKey.get("main.mas"), texto(input.getMenuSimpleButtons().get(1)));

        d.tap(239, 310); // PLAY
        assertTrue(w.isGameNombres());
    }

    @Test
    public void moreGamesLogsItsEventAndOpensTheDeveloperPageAndRateOpensItsWindow() {
        GdxDriver d = GdxDriver.launch();
        // The more-games button counts its event before any frames pass, while the started intent
        // is read only after 0.2 seconds of play.
        d.tap(240, 445);
        assertEquals(1, GdxDriver.events("Mas_Juegos"));
        d.waitSeconds(0.2f);
        Intent i = nextStarted(d);
        assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertTrue(i.getDataString().startsWith("https://play.google.com/store/apps/developer"));

        // The rate button at the bottom left opens the rating window over the menu.
        d.tap(65, 630);
        assertTrue(d.world().isVentanaValorar());
    }

    @Test
    public void namesAreKeptFromOneTo19CharactersAndStartNeedsBoth() {
        GdxDriver d = GdxDriver.launch();
        GameWorld w = d.world();
        InputHandler input = (InputHandler) Gdx.input.getInputProcessor();
        d.tap(239, 310);
        // With both name fields empty, the start tap leaves the names screen in place.
        d.tap(239, 615); // both empty
        assertTrue(w.isGameNombres());

        // Tapping a name field opens an Android alert dialog, and the next typed text goes to that
        // field.
        d.tap(236, 287);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        d.type("Ana");
        d.tap(239, 615); // player 2 still empty
        assertTrue(w.isGameNombres());

        d.tap(236, 431);
        // Twenty characters is one too many and leaves the field empty, as does an empty entry,
        // while nineteen characters are kept whole; so accepted names run from 1 to 19 characters.
        d.type("12345678901234567890"); // 20: refused
        assertEquals("", input.getGameNombresButton().get(1).getText());
        d.tap(236, 431);
        d.type("");
        assertEquals("", input.getGameNombresButton().get(1).getText());
        d.tap(236, 431);
        d.type("1234567890123456789");
        assertEquals("1234567890123456789", input.getGameNombresButton().get(1).getText());
        // Only once both names are set does the same start tap move on to the difficulty screen.
        d.tap(239, 615);
        assertTrue(w.isGameDificultad());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aWholeRoundEndsInTheMatchingPercentageItsPhraseAndItsEvent() {
        GdxDriver d = GdxDriver.launch();
        GameWorld w = d.world();
        // The second name holds a dollar sign and a digit, which String.replaceAll would read as a
        // group reference. The expected text is built with String.replace, which is literal, so
        // the name must reach the question unchanged.
        d.nombres("Ana", "A$1");
        d.dificultad(0);
        assertTrue(w.isPreguntas());
        ArrayList<Puzzle> ronda = (ArrayList<Puzzle>) GdxDriver.field(w, "preguntasGAME");
        // the names go in literally
        assertEquals(ronda.get(0).pregunta.replace("PLAYER1", "Ana").replace("PLAYER2", "A$1"),
                GdxDriver.field(w, "jsonPregunta"));
        // The first player answers all 25 questions of the easiest round, which leads to the
        // player-change screen.
        d.turno(25);
        assertTrue(w.isCambioPlayer());
        // A tap right after the change is ignored. After 45 more frames the same tap goes through
        // and shows the second player's version of the first question, with PLAYER2 filled in.
        d.tap(240, 400); // too early: ignored
        assertTrue(w.isCambioPlayer());
        d.frames(45);
        d.tap(240, 400);
        assertTrue(w.isPreguntas());
        assertEquals(ronda.get(0).pregunta2.replace("PLAYER1", "Ana").replace("PLAYER2", "A$1"),
                GdxDriver.field(w, "jsonPregunta"));
        // With these two turns the round ends at 80. That score belongs to phrase band 2, because
        // band scores run 100 minus 10 times the index.
        d.turno(20);

        assertTrue(w.isGameResultado());
        assertEquals(80, GdxDriver.field(w, "porcentajeWin"));
        assertEquals(1, GdxDriver.events("Porcentaje_Amor_80"));
        Object descripcion = ((InputHandler) Gdx.input.getInputProcessor()).getDescripcionBreve();
        // libGDX's Array.contains with identity false compares by equals. The description
        // therefore only has to match one of band 2's phrases by text.
        assertTrue(AssetLoader.Frases.get(2).frases.contains(texto(descripcion), false));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void answerButtonsFollowTheQuestionsAnswerCount() {
        GdxDriver d = GdxDriver.launch();
        GameWorld w = d.world();
        d.nombres("Ana", "Beto");
        // Difficulty 3 gives a round of 100 questions, all the loaded ones, so every answer count
        // in the data is met.
        d.dificultad(3);
        List<RespuestaButton> botones = (List<RespuestaButton>) GdxDriver.field(w, "gameRespuestasButton");
        ArrayList<Puzzle> ronda = (ArrayList<Puzzle>) GdxDriver.field(w, "preguntasGAME");
        // Indexed by answer count, which is checked elsewhere to be 2 to 4, so five slots are
        // enough.
        boolean[] vistos = new boolean[5];
        for (int i = 0; i < 100; i++) {
            int n = ronda.get(i).respuestas.size;
            vistos[n] = true;
            for (int b = 0; b < 4; b++) {
                // Buttons below the answer count are visible and the rest are hidden; for example,
                // with 3 answers, buttons 0 to 2 show and button 3 does not.
                assertEquals(b < n, GdxDriver.field(botones.get(b), "visible"));
                if (b + 1 < n) { // one under the other, none over the next
                    Rectangle r = (Rectangle) GdxDriver.field(botones.get(b), "bounds");
                    // A button's y plus its height must not pass the next shown button's y, so no
                    // two shown answers overlap.
                    assertTrue(r.y + r.height <= ((Rectangle) GdxDriver.field(botones.get(b + 1), "bounds")).y);
                }
            }
            // Tapping the last shown answer proves it can be hit and also moves to the next
            // question. After all 100 answers, the player-change screen follows.
            d.tapButton(botones.get(n - 1)); // the last shown answer is reachable
        }
        assertTrue(vistos[2] && vistos[3] && vistos[4]);
        assertTrue(w.isCambioPlayer());
    }

    @Test
    public void seeAnswersReviewsTheRoundWithinItsBoundsAndCloseAsksForARating() {
        GdxDriver d = GdxDriver.launch();
        GameWorld w = d.world();
        // 17 of 25 gives 68 %, above the 65 % limit, so closing the answers screen later asks for
        // a rating.
        d.ronda(17); // 68 %
        d.frames(120);
        d.tap(240, 647); // see the answers: rewarded video, then the review
        assertTrue(w.isGameEnd());
        // A back tap at index 0 stays at 0. Thirty forward taps stop at 24, the last of 25
        // questions, and one back tap then gives 23.
        d.tap(52, 284);
        assertEquals(0, GdxDriver.field(w, "indexRespuestas"));
        for (int i = 0; i < 30; i++) d.tap(428, 284);
        assertEquals(24, GdxDriver.field(w, "indexRespuestas"));
        d.tap(52, 284);
        assertEquals(23, GdxDriver.field(w, "indexRespuestas"));
        d.tap(240, 43); // close
        assertTrue(w.isGameResultado());
        assertTrue(w.isVentanaValorar());
    }

    @Test
    public void closingTheReviewAt65OrLessAsksNoRating() {
        GdxDriver d = GdxDriver.launch();
        GameWorld w = d.world();
        // 16 of 25 is 64 %, at or under 65 %, so closing the answers returns to the result with no
        // window open.
        d.ronda(16); // 64 %
        d.frames(120);
        d.tap(240, 647);
        d.tap(240, 43);
        assertTrue(w.isGameResultado());
        assertTrue(w.isNotVentana());
    }

    @Test
    public void backGoesBackPerScreenClosesWindowsFirstAndExitsOnTheMenu() {
        GdxDriver d = GdxDriver.launch();
        GameWorld w = d.world();
        // Holds the volume of the last play call the proxy saw; -1 means none yet.
        final float[] volumen = {-1};
        Sound real = AssetLoader.button;
        // A dynamic proxy stands in for the static button sound. play with no arguments records
        // volume 1, play with a volume records that value, methods returning long get 0 and all
        // others get null.
        AssetLoader.button = (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class<?>[]{Sound.class},
                (p, m, a) -> {
                    if (m.getName().equals("play")) volumen[0] = a == null ? 1f : (Float) a[0];
                    return m.getReturnType() == long.class ? 0L : null;
                });
        try {
            d.idioma("en");
            d.world().ventanaAjustes();
            d.tap(319, 359); // sound off
            // Back closes the settings window, and its click sound plays at the volume just
            // switched off.
            d.back();
            assertTrue(w.isNotVentana());
            assertEquals(0f, volumen[0], 0f); // the back click follows the sound setting
        } finally {
            // AssetLoader.button is static and outlives this test, so the real sound is restored
            // even when an assertion fails.
            AssetLoader.button = real;
        }
        // From the names screen, with or without names typed, and from a started round, back
        // returns to the menu.
        d.tap(239, 310);
        d.back();
        assertTrue(w.isMenu());
        d.nombres("Ana", "Beto");
        d.back();
        assertTrue(w.isMenu());
        d.tap(239, 310);
        d.tap(239, 615);
        d.dificultad(0);
        d.back();
        assertTrue(w.isMenu());

        // After a full round, back goes to the names screen. From the answers screen it goes to
        // the menu, where the 100 % result opens the rating window.
        d.ronda(25);
        d.back();
        assertTrue(w.isGameNombres());
        d.back();
        d.ronda(25);
        d.frames(120);
        d.tap(240, 647);
        assertTrue(w.isGameEnd());
        d.back();
        assertTrue(w.isMenu());
        assertTrue(w.isVentanaValorar()); // 100 %
        // With a window open, back only closes it; only a back on the bare menu finishes the
        // activity.
        d.back();
        assertTrue(w.isMenu() && w.isNotVentana());
        assertFalse(d.app.isFinishing());
        d.back();
        assertTrue(d.app.isFinishing());
    }

    @Test
    public void rateWindowStarsRememberTheRatingAndOnlyHighOnesOpenTheStore() {
        GdxDriver d = GdxDriver.launch();
        GameWorld w = d.world();
        // Tap x of each of the five stars, 68 units apart, all at height 520.
        int[] x = {106, 174, 242, 310, 378};
        for (int estrella = 0; estrella < 5; estrella++) {
            // Each pass starts with no rating stored, so the getValorar check below shows that
            // this star tap stored it.
            AssetLoader.setValorar(false);
            d.tap(65, 630);
            assertTrue(w.isVentanaValorar());
            d.tap(x[estrella], 520);
            d.waitSeconds(0.2f);
            assertTrue(AssetLoader.getValorar());
            assertTrue(w.isNotVentana());
            Intent i = nextStarted(d);
            // The first two stars open nothing; three stars and up start the store's details page.
            if (estrella < 2) {
                assertNull(i);
            } else {
                assertTrue(i.getDataString().startsWith("market://details?id="));
            }
        }
        d.tap(65, 630);
        // The window's own button closes it without a rating.
        d.tap(240, 591); // its button
        assertTrue(w.isNotVentana());
    }

    @Test
    public void settingsKeepTheSoundAndTheLanguageAndReloadTheTexts() {
        GdxDriver d = GdxDriver.launch();
        GameWorld w = d.world();
        InputHandler input = (InputHandler) Gdx.input.getInputProcessor();
        w.ventanaAjustes();
        d.tap(319, 359); // sound off
        assertEquals(0f, AssetLoader.volumen, 0f);
        // Each sound toggle is written to the game's preferences as well as to
        // AssetLoader.volumen, so it lasts beyond the session.
        assertFalse(Gdx.app.getPreferences("AtomicBFFFriendshipTest").getBoolean("sonido"));
        d.tap(389, 359); // sound on
        assertEquals(1f, AssetLoader.volumen, 0f);
        assertTrue(Gdx.app.getPreferences("AtomicBFFFriendshipTest").getBoolean("sonido"));

        // Switching language reloads the button texts, the questions and the phrases. The Spanish
        // questions contain an opening question mark and the English ones do not.
        d.tap(389, 479); // ES
        assertEquals("es", AssetLoader.getIdioma());
        assertEquals("JUGAR", texto(input.getMenuSimpleButtons().get(0)));
        assertTrue(AssetLoader.Preguntas.get(0).pregunta.contains("¿"));
        assertTrue(AssetLoader.Frases.get(0).frases.get(0).contains("Pareja"));
        d.tap(319, 479); // EN
        assertEquals("en", AssetLoader.getIdioma());
        assertEquals("PLAY", texto(input.getMenuSimpleButtons().get(0)));
        assertFalse(AssetLoader.Preguntas.get(0).pregunta.contains("¿"));
        d.tap(240, 571); // Save
        assertTrue(w.isNotVentana());
    }

    /** The game as a plain libGDX Android application, with no controller. */
    public static class SinController extends AndroidApplication {
        /**
         * Starts the game with a null controller, so GameWorld has to provide its own. The next
         * test checks that it is DummyController and that a full round still scores 100.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            initialize(new GameMain(null));
        }
    }

    @Test
    public void withoutAControllerTheGamePlaysWithTheDummyOne() {
        GdxDriver d = GdxDriver.launch(SinController.class);
        GameWorld w = d.world();
        assertEquals("com.pelvelin.Game.DummyController", w.controller.getClass().getName());
        d.ronda(25);
        assertTrue(w.isGameResultado());
        assertEquals(100, GdxDriver.field(w, "porcentajeWin"));
    }
}
