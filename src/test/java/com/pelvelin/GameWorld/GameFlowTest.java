package com.pelvelin.GameWorld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.pelvelin.Helpers.AssetLoader;
import com.pelvelin.Helpers.InputHandler;
import com.pelvelin.testkit.GdxDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The game's screens as a user plays them, from AndroidLauncher: taps in game units (480 x 800),
 * typed names and the back key.
 */
@RunWith(RobolectricTestRunner.class)
public class GameFlowTest {

    static String texto(Object button) {
        return (String) GdxDriver.field(button, "texto");
    }

    @Test
    public void menuShowsTheLoadedLanguageAndPlayOpensTheNames() {
        GdxDriver d = GdxDriver.launch();
        GameWorld w = d.world();
        assertTrue(w.isMenu());
        InputHandler input = (InputHandler) Gdx.input.getInputProcessor();
        String idioma = AssetLoader.textKey.get("key.idioma");
        assertEquals(idioma.equals("es") ? "JUGAR" : "PLAY", texto(input.getMenuSimpleButtons().get(0)));
        assertEquals(AssetLoader.textKey.get("main.mas"), texto(input.getMenuSimpleButtons().get(1)));

        d.tap(239, 310); // PLAY
        assertTrue(w.isGameNombres());
    }
}
