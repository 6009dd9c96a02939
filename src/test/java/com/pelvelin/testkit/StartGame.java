package com.pelvelin.testkit;

import static org.junit.Assert.assertTrue;

import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.Helpers.InputHandler;

import com.badlogic.gdx.Gdx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The game's start in its host: AndroidLauncher built by Robolectric, libGDX's GL thread played
 * until the menu shows; prints the screen and the texts on it. Run: mvn -B test -Dtest=StartGame
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {
    @Test
    public void start() {
        GdxDriver d = GdxDriver.launch();
        GameWorld w = d.world();
        assertTrue(w.isMenu());
        InputHandler input = (InputHandler) Gdx.input.getInputProcessor();
        StringBuilder s = new StringBuilder("Menu shown:");
        for (Object b : input.getMenuSimpleButtons()) s.append(" [").append(GdxDriver.field(b, "texto")).append(']');
        for (Object b : input.getMenuImagenButtons()) s.append(" [").append(GdxDriver.field(b, "texto")).append(']');
        System.out.println(s);
    }
}
