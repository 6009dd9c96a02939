/*
 * Draws a button with a base band, a face and wrapped multi-line text with a shadow, sized from
 * the button height, and handles its touches; unlike the framed buttons it draws no outline. A
 * touch down inside sets presion to SOMBRA, dragging out cancels the press, and a release inside
 * after a press plays the click and returns true. The constructor, draw and setText each set the
 * shared font to this button's scale for their work and then put it back to 0.3, so other users of
 * AssetLoader.fontText see that scale.
 */
package com.pelvelin.ui;

import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Align;

public class SimpleButtonTexto {

    private static final int SOMBRA=6;
    private static final int PUNTA=5;
    private boolean isPressed = false;
    private int presion=0;
    private Color color;
    private GlyphLayout glyphLayoutTexto = new GlyphLayout(),glyphLayoutTexto2 = new GlyphLayout();
    private NinePatchDrawable drawVentana = new NinePatchDrawable(AssetLoader.nineButton);
    private float x, y, width, height,valor;
    private Color colorArriba,color2,colorPress;
    private int nColor;

    private Rectangle bounds;

    public SimpleButtonTexto(float x, float y, float width, float height,int color,String text) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;

        // Scale is 0.3 at height 30 and grows with height; for example, height 45 gives 0.45.
        valor = 0.3f*height/30;

        AssetLoader.fontText.getData().setScale(valor,valor);
        // Wrapped to width - 30 and drawn at x + 15, giving 15 pixels of side margin. The shadow
        // layout stays empty until setText is called.
        glyphLayoutTexto.setText(AssetLoader.fontText, text, new Color(245f / 255f, 245f / 255f, 245f / 255f, 1), width - 30, Align.center, true);
        // Puts the shared font back to 0.3. Height-18 SimpleButtons rely on that scale.
        AssetLoader.fontText.getData().setScale(0.3f,0.3f);
        // Defaults used for any color code outside 2 to 5; code 2 still keeps the default pressed
        // color.
        color2= new Color(0.2f,0.4f,0.67f,1f);
        colorArriba = new Color(0.24f,0.45f,0.76f,1f);
        colorPress = new Color(0.14f,0.22f,0.54f,1f);

        nColor = color;
        if(color == 2){
            color2 = new Color(0.05f, 0.68f, 0.58f, 1);
            colorArriba = new Color(0.1f, 0.82f, 0.7f, 1);
        }else if(color ==3) {
            color2 = new Color(0.25f, 0.31f, 0.6f, 1);
            colorArriba = new Color(0.33f, 0.37f, 0.82f, 1);
            colorPress = new Color(0.19f, 0.27f, 0.54f, 1);
        }else if(color ==4) {
            color2 = new Color(0f, 0.15f, 0.65f, 1);
            colorArriba = new Color(0f, 0.31f, 0.84f, 1);
            colorPress = new Color(0f, 0.15f, 0.55f, 1);
        }else if(color ==5) {
            color2 = new Color(0.75f, 0.05f, 0.4f, 1);
            colorArriba = new Color(0.96f, 0.07f, 0.59f, 1);
            colorPress = new Color(0.65f, 0.04f, 0.35f, 1);
        }
        bounds = new Rectangle(x, y, width, height);
    }

    public void draw(SpriteBatch batcher) {
        batcher.setColor(color2);
        // The base band is drawn SOMBRA away from the face's rest position; a press (presion 6)
        // places the face exactly over it.
        drawVentana.draw(batcher, x, y + SOMBRA, width, height);
        if (isPressed) {
            batcher.setColor(colorPress);
        }else {
            batcher.setColor(colorArriba);
        }
        drawVentana.draw(batcher, x, y+presion, width, height);

        AssetLoader.fontText.getData().setScale(valor,valor);
        // Shadow copy, offset 2 pixels from the main text and drawn first so the main text covers
        // it.
        AssetLoader.fontText.draw(batcher, glyphLayoutTexto2, x + 17,
                y + 2+(height / 2) + glyphLayoutTexto.height / 2 + presion);
        AssetLoader.fontText.draw(batcher, glyphLayoutTexto, x + 15,
                y + (height / 2) + (glyphLayoutTexto.height / 2) + presion);
        // Restores the scale that height-18 SimpleButtons draw at.
        AssetLoader.fontText.getData().setScale(0.3f,0.3f);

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

    /**
     * Moves the picture and the hit box together; the size is kept.
     */
    public void setXY(float x,float y){
        this.x = x;
        this.y = y;
        bounds.x = x;
        bounds.y = y;
    }

    public void setText(String text){
        AssetLoader.fontText.getData().setScale(valor,valor);
        glyphLayoutTexto.setText(AssetLoader.fontText, text, new Color(235f / 255f, 230f / 255f, 225f / 255f, 1), width - 30, Align.center, true);
        // Shadow text is near-black at 0.4 alpha; both layouts use the same wrap width and
        // alignment so they overlap.
        glyphLayoutTexto2.setText(AssetLoader.fontText, text, new Color(15f / 255f, 15f / 255f, 15f / 255f, 0.4f), width - 30, Align.center, true);
        AssetLoader.fontText.getData().setScale(0.3f,0.3f);
    }

}
