/*
 * Close button for a full-screen ad that works as press-and-release: a release counts only if the
 * press began inside the bounds and the pointer never dragged out. With an empty salir list it
 * uses a fixed 45×45 square at (421, 15), drawn with the shared close texture. Otherwise it is an
 * invisible hit area over the close mark in the ad image.
 */
package com.pelvelin.HttpPublicidad;

import com.pelvelin.GameWorld.GameWorld;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;

public class AnuncioButtonSalir {

    private boolean isPressed = false;
    private Rectangle bounds;
    private boolean visible;
    private Texture texture;

    public AnuncioButtonSalir(Array<Integer> salir) {

        //CERRRAR ANUNCIO
        if (salir.size == 0) {
            bounds = new Rectangle(421, 15, 45, 45);
            visible = true;
            texture = AnuncioController.texturaSalirAnuncio;
        } else { //SI HAY CERRAR MARCADO EN EL ANUNCIO
            bounds = new Rectangle(salir.get(0), salir.get(1), salir.get(2), salir.get(3));
            visible = false;
        }

    }

    public boolean isTouchDragged(int touchX, int touchY) {
        // Leaving the bounds cancels the press; it returns false so the drag still reaches other
        // handlers.
        if (isPressed)
            if (!bounds.contains(touchX, touchY))
                isPressed = false;

        return false;

    }


    public boolean isTouchDown(int touchX, int touchY) {

        if (bounds.contains(touchX, touchY)) {
            isPressed = true;
            return true;
        }

        return false;

    }

    public boolean isTouchUp(GameWorld myWorld, int touchX, int touchY) {
        return isTouchUp(touchX, touchY);
    }

    public boolean isTouchUp(int touchX, int touchY) {

        if (isPressed && bounds.contains(touchX, touchY)) {
            isPressed = false;
            return true;
        }

        // Any release clears the press, so the next release needs a fresh press inside.
        isPressed = false;
        return false;
    }

    public void draw(SpriteBatch batcher) {
        if (visible)
            batcher.draw(texture, bounds.x, bounds.y, bounds.width, bounds.height);
    }

}
