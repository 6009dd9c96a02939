/*
 * Draws a one-line button and handles its touches; it is a frame, a base band and a face, each a
 * tinted nine-patch, with the label centered on the face. A touch down inside sets the press
 * offset that moves the face and label onto the base, and dragging out cancels it. A release
 * inside after a press plays the click and returns true. The label is measured and scaled on every
 * draw, so setText only stores the string.
 */
package com.pelvelin.ui;

import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

public class SimpleButton {

    private static final int SOMBRA=6;
    private boolean isPressed = false;
    private int presion=0;
    /**
     * One layout shared by all instances. Each draw refills it just before drawing, so nothing
     * carries over between buttons.
     */
    private static GlyphLayout glyphLayout = new GlyphLayout();
    private NinePatchDrawable drawVentana = new NinePatchDrawable(AssetLoader.nineButton);
    private float x, y, width, height;
    private Color colorArriba,color2,colorPress, Marco;
    private String texto;


    private Rectangle bounds;

    public SimpleButton(float x, float y, float width, float height,int color,String text) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        texto = text;
        color2= new Color(0.2f,0.6f,0.6f,1f);
        colorArriba = new Color(0.3f,0.78f,0.82f,1f);
        colorPress = new Color(0.05f,0.28f,0.32f,1f);
        // The default frame is near-black at 0.8 alpha. Codes 2 and 3 replace it, code 4 keeps it,
        // and codes outside 2 to 4 keep all defaults.
        Marco = new Color(0.08f, 0.08f, 0.08f,0.8f);
        if(color == 2){
            color2= new Color(0.5f,0.18f,0.22f,1f);
            colorArriba = new Color(0.88f,0.31f,0.23f,1f);
            colorPress = new Color(0.5f,0.16f,0.2f,1f);
            Marco = new Color(0.4f, 0.08f, 0.08f,1);
        }else if(color ==3){
            color2= new Color(0.29f,0.18f,0.48f,1f);
            colorArriba = new Color(0.49f,0.29f,0.8f,1f);
            colorPress = new Color(0.25f,0.12f,0.4f,1f);
            Marco = new Color(0.2f, 0.1f, 0.3f,1);
        }else if(color ==4){
            color2= new Color(0.12f,0.15f,0.45f,1f);
            colorArriba = new Color(0.2f,0.25f,0.7f,1f);
            colorPress = new Color(0.15f, 0.12f, 0.35f, 1);
        }
        bounds = new Rectangle(x, y, width, height);
    }

    public void draw(SpriteBatch batcher) {
        batcher.setColor(Marco);
        // The frame ends at y + height + 2 + SOMBRA whatever the press state; its start moves by
        // presion, so a press trims it from the face side.
        drawVentana.draw(batcher, x-2, y - 2+presion, width + 4, height+4+SOMBRA-presion);
        batcher.setColor(color2);
        drawVentana.draw(batcher, x, y + SOMBRA, width, height);
        if (isPressed) {
            batcher.setColor(colorPress);
        }else {
            batcher.setColor(colorArriba);
        }
        drawVentana.draw(batcher, x, y+presion, width, height);
        // La escala del texto es proporcional a la altura base de 18
        float valor;
        // At height 18 the shared font keeps its current scale, which the other buttons here put
        // back to 0.3 after use. At height 36 the scale would be 0.6.
        if(height==18){

        }else{
            valor = height*0.3f/18;
            AssetLoader.fontText.getData().setScale(valor,valor);
        }
        glyphLayout.setText(AssetLoader.fontText,texto);
        // Centers the unwrapped label on the face using its measured width and height.
        AssetLoader.fontText.draw(batcher, glyphLayout, x + (width / 2) - (glyphLayout.width / 2),
                y + (height / 2) - (glyphLayout.height / 2) + presion);

        // Puts the shared font back to 0.3 so the next height-18 button draws at that size.
        if(height!=18)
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

    public void setXY(float x,float y){
        this.x = x;
        this.y = y;
        bounds.x = x;
        bounds.y = y;
    }

    /**
     * Takes effect on the next draw, where the label is laid out again.
     */
    public void setText(String text){
        texto = text;
    }
}
