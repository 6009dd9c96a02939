/*
 * Contract shared by banner and full-screen ads: each draws itself, frees its texture and reports
 * from its touch handlers whether it used the touch; actualizar and recompensa do nothing unless
 * overridden.
 */
package com.pelvelin.HttpPublicidad;

import com.pelvelin.GameWorld.GameWorld;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public abstract class Anuncio {

    public abstract void dispose();
    public abstract boolean isTouchDown(int touchX, int touchY);
    public abstract boolean isTouchDragged(int touchX, int touchY);
    public abstract boolean isTouchUp(GameWorld myWorld, int touchX, int touchY);
    public abstract void draw(SpriteBatch batcher);

    public void actualizar(GameWorld myWorld) {

    };

    public void recompensa(GameWorld myWorld) {

    };


}
