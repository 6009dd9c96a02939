/*
 * Checks the question and phrase data the game loads in English and Spanish by driving it through
 * GdxDriver. One test plays each difficulty in each language and checks the round's size and the
 * contents of each question. The other test feeds one score per band to the renderer and checks
 * that the description button shows a phrase from that band.
 */
package com.pelvelin.GameWorld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.pelvelin.GameObjects.Frase;
import com.pelvelin.GameObjects.Puzzle;
import com.pelvelin.Helpers.AssetLoader;
import com.pelvelin.Helpers.InputHandler;
import com.pelvelin.testkit.GdxDriver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The questions and phrases files, as the game draws from them in each language. */
@RunWith(RobolectricTestRunner.class)
public class PreguntasTest {

    @Test
    @SuppressWarnings("unchecked")
    public void eachDifficultyStartsARoundOfDistinctQuestionsInBothLanguages() {
        GdxDriver d = GdxDriver.launch();
        GameWorld w = d.world();
        // Round sizes by difficulty index. The last one equals all 100 loaded questions, so that
        // round has to use every question exactly once.
        int[] tamanos = {25, 50, 75, 100};
        for (String idioma : new String[]{"en", "es"}) {
            d.idioma(idioma);
            assertEquals(idioma, AssetLoader.textKey.get("key.idioma"));
            assertEquals(100, AssetLoader.Preguntas.size());
            for (int i = 0; i < 4; i++) {
                // Only the first round types the names. Later rounds start from the menu with PLAY
                // and the start button, using the names already kept.
                if (i == 0) d.nombres("Ana", "Beto"); else { d.tap(239, 310); d.tap(239, 615); }
                assertTrue(w.isGameDificultad());
                d.dificultad(i);
                assertTrue(w.isPreguntas());
                ArrayList<Puzzle> ronda = (ArrayList<Puzzle>) GdxDriver.field(w, "preguntasGAME");
                Set<Integer> ids = new HashSet<>();
                for (Puzzle p : ronda) {
                    ids.add(p.id);
                    assertTrue(p.respuestas.size >= 2 && p.respuestas.size <= 4);
                    assertTrue(p.pregunta.contains("PLAYER1") && p.pregunta2.contains("PLAYER2"));
                }
                // The count of distinct ids equals the round size only if no question repeats
                // within the round.
                assertEquals(tamanos[i], ids.size());
                d.back();
                assertTrue(w.isMenu());
            }
        }
    }

    @Test
    public void everyScoreBandHasAPhraseInBothLanguages() {
        GdxDriver d = GdxDriver.launch();
        GameRenderer renderer = (GameRenderer) GdxDriver.field(d.world(), "renderer");
        Object descripcion = ((InputHandler) Gdx.input.getInputProcessor()).getDescripcionBreve();
        // One score inside each band. 100 picks band 0, 95 falls to band 1 whose score is 90, and
        // 5 falls to band 10 whose score is 0.
        int[] porcentajes = {100, 95, 85, 75, 65, 55, 45, 35, 25, 15, 5};
        for (String idioma : new String[]{"en", "es"}) {
            d.idioma(idioma);
            assertEquals(11, AssetLoader.Frases.size());
            for (int banda = 0; banda < 11; banda++) {
                renderer.setPorcentaje(porcentajes[banda]);
                Frase frase = AssetLoader.Frases.get(banda);
                assertEquals(100 - 10 * banda, frase.score);
                assertTrue(frase.frases.contains((String) GdxDriver.field(descripcion, "texto"), false));
            }
        }
    }
}
