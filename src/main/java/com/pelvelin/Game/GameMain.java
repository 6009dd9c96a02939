package com.pelvelin.Game;

import com.pelvelin.Helpers.AssetLoader;
import com.pelvelin.Screens.GameScreen;
import com.badlogic.gdx.Game;

public class GameMain extends Game {
    private Controller controller;

    public GameMain(Controller controller) {

        // A null controller is replaced here, so GameScreen never receives null.
        if (controller != null) {
            this.controller = controller;
        } else {
            this.controller = new DummyController();
        }
    }

    @Override
    public void create() {
        //game resources
        AssetLoader.load();
        // Assets load first because game objects read AssetLoader fields while being constructed.
        setScreen(new GameScreen(controller));
    }

    @Override
    public void dispose() {
        // The screen is hidden and disposed first, and only then are the shared assets released.
        super.dispose();
        getScreen().dispose();
        AssetLoader.dispose();
    }
}
