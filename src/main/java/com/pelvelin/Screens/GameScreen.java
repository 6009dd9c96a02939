/*
 * Sets up one game session: the constructor picks a virtual playfield 480 units wide, builds the
 * world, input handler and renderer around it, and links the renderer back into the world. Each
 * frame, render advances the world by delta before drawing it, so what is drawn is always the
 * updated state. The virtual size lives in static fields so other code, such as the launcher's
 * screenshot sharing, can convert game units to device pixels.
 */
package com.pelvelin.Screens;

import com.pelvelin.Game.Controller;
import com.pelvelin.GameWorld.GameRenderer;
import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.Helpers.InputHandler;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;

public class GameScreen implements Screen {

    /**
     * Static, so each new GameScreen overwrites the size that every caller of the getters sees.
     */
    private static float gameHeight;
    private static float gameWidth;

    private GameWorld world;
    private GameRenderer renderer;
    private float runTime;

    public GameScreen(Controller controller) {

        float screenWidth =  Gdx.graphics.getWidth();
        float screenHeight = Gdx.graphics.getHeight();

        gameWidth = 480;
        gameHeight = 800;

        // Taller virtual height for elongated screens
        if (screenWidth / screenHeight < .50f) {
            // A 1080x2400 screen gives a ratio of 0.45, so the height becomes 900; a 1080x1920
            // screen gives 0.5625 and keeps 800.
            gameHeight = 900;
        }


        int midPointY = (int) (gameHeight / 2);
        int midPointX = (int) (gameWidth / 2);

        world = new GameWorld(midPointY, midPointX,(int) gameWidth,  gameHeight, controller);
        // The input handler gets device-to-game scale factors to map touches into game units, e.g.
        // 1080 / 480 = 2.25 across.
        Gdx.input.setInputProcessor(new InputHandler(world, screenWidth / gameWidth,
                 screenHeight / gameHeight,gameWidth,gameHeight, controller));
        renderer = new GameRenderer(world, gameHeight,midPointY, gameWidth);
        world.setRenderer(renderer);
    }

    public static float getGameWidth(){
        return gameWidth;
    }

    public static float getGameHeight(){
        return gameHeight;
    }

    @Override
    public void render(float delta) {
        // runTime is the sum of every delta since this screen was built and is only ever
        // increased.
        runTime += delta;
        world.update(delta);
        renderer.render(delta, runTime);
    }


    @Override
    public void resize(int width, int height) {}

    @Override
    public void show() {}

    @Override
    public void hide() {}

    @Override
    public void pause() {}

    @Override
    public void resume() {}

    @Override
    public void dispose() {
        renderer.dispose();
    }

}
