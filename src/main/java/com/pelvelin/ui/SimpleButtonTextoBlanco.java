/*
 * Draws a light button and handles its touches: a gray base band, a white face and wrapped dark
 * text scaled from the button height, with no frame and no shadow text. A touch down inside sets
 * presion to SOMBRA, dragging out cancels the press, and a release inside after a press plays the
 * click and returns true. The constructor, draw and setText all leave the shared font at this
 * button's scale.
 */
package com.pelvelin.ui;

import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Align;

public class SimpleButtonTextoBlanco {

    private static final int SOMBRA=6;
    private static final int PUNTA=5;
    private boolean isPressed = false;
    private int presion=0;
    private Color color;
    private GlyphLayout glyphLayoutTexto = new GlyphLayout();
    private NinePatchDrawable drawVentana = new NinePatchDrawable(AssetLoader.nineButton);
    private float x, y, width, height,valor;
    private Color colorArriba,color2,colorPress;

    private Rectangle bounds;

    public SimpleButtonTextoBlanco(float x, float y, float width, float height,int color,String text) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;

        // Scale grows with height: height 30 gives 0.3, height 60 gives 0.6.
        valor = 0.3f*height/30;

        AssetLoader.fontText.getData().setScale(valor,valor);
        // Wrap width width - 30 with the x + 15 draw offset leaves 15-pixel side margins.
        glyphLayoutTexto.setText(AssetLoader.fontText, text, new Color(50f / 255f, 50f / 255f, 50f / 255f, 1), width - 30, Align.center, true);
        colorArriba = new Color(255f / 255f, 255f / 255f, 255f / 255f, 1);
        color2 = new Color(204f / 255f, 204f / 255f, 204f / 255f, 1);
        // The pressed color equals the base color, so a pressed face matches the band it covers.
        colorPress = new Color(204f / 255f, 204f / 255f, 204f / 255f, 1);

        bounds = new Rectangle(x, y, width, height);
    }

    public void draw(SpriteBatch batcher) {
        batcher.setColor(color2);
        drawVentana.draw(batcher, x, y + SOMBRA, width, height);
        if (isPressed) {
            batcher.setColor(colorPress);
        }else {
            batcher.setColor(colorArriba);
        }
        // When released, the base shows SOMBRA beside the face; when pressed, the face lies
        // exactly over it.
        drawVentana.draw(batcher, x, y+presion, width, height);

        // Sets the shared scale again, since other buttons may have changed it since the layout
        // was built.
        AssetLoader.fontText.getData().setScale(valor,valor);
        AssetLoader.fontText.draw(batcher, glyphLayoutTexto, x + 15,
                y + (height / 2) - (glyphLayoutTexto.height / 2) + presion);

        batcher.setColor(Color.WHITE);

    }

    public int getPresion(){
        return presion;
    }
    /**
     * Leaving the bounds while pressed cancels the press; the event is never consumed.
     */
    public boolean isTouchDragged(int screenX, int screenY) {
        if (!bounds.contains(screenX, screenY) && isPressed) {
            isPressed = false;
            presion=0;
        }
        return false;
    }

    public boolean isTouchDown(int screenX,  int screenY) {
        if (bounds.contains(screenX, screenY)) {
            isPressed = true;
            presion=SOMBRA;
            return true;
        }
        return false;
    }

    /**
     * A tap needs a press and a release both inside the bounds; any release clears the press.
     */
    public boolean isTouchUp(int screenX,  int screenY) {
        if (bounds.contains(screenX, screenY) && isPressed) {
            isPressed = false;
            presion=0;
            AssetLoader.button.play(AssetLoader.volumen);
            return true;
        } else {
            isPressed = false;
            presion=0;
            return false;
        }
    }

    public void setXY(float x,float y){
        this.x = x;
        this.y = y;
        bounds.x = x;
        bounds.y = y;
    }

    public void setText(String text){
        AssetLoader.fontText.getData().setScale(valor,valor);
        // Rebuilds the layout at this button's scale in the same dark gray as the constructor.
        glyphLayoutTexto.setText(AssetLoader.fontText, text, new Color(50f / 255f, 50f / 255f, 50f / 255f, 1), width - 30, Align.center, true);
    }

}
