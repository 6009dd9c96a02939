/*
 * Draws an answer button and handles its touches. The button is three tinted nine-patch layers
 * (frame, base band, face) with wrapped, centered text on top, and its picture and hit box are
 * shifted by an offset that depends on the answer count. A touch down inside the bounds sets the
 * press offset, which moves the face and text by SOMBRA. Dragging out cancels the press, and a
 * touch up inside after a press plays the click and reports a tap. setCantidad, setXY and setText
 * change the layout between questions, and setVisible switches off both drawing and touch
 * handling.
 */
package com.pelvelin.ui;

import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Align;

public class RespuestaButton {

    /**
     * Offset of the base layer from the face; a press moves the face by exactly this amount.
     */
    private static final int SOMBRA=6;
    private static final int PUNTA=5;
    private boolean isPressed = false;
    /**
     * Press offset: 0 when released, SOMBRA while pressed. It is added to the face, the frame
     * start and the text.
     */
    private int presion=0;
    private boolean visible=true;
    private Color color;
    /**
     * Extra vertical offset set by setCantidad. It is added to every drawn layer and to bounds.y,
     * so the picture and the hit box move together.
     */
    private int bajar = 0;
    private GlyphLayout glyphLayoutTexto = new GlyphLayout(),glyphLayoutTexto2 = new GlyphLayout();
    private NinePatchDrawable drawVentana = new NinePatchDrawable(AssetLoader.nineButton);
    private float x, y, width, height,valor;
    private Color Marco;
    private Color colorArriba;
    private Color color2;
    private Color colorPress;
    private int nColor;

    private Rectangle bounds;

    public RespuestaButton(float x, float y, float width, float height,int color,String text) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;

        // Font scale is 0.3 at height 30 and grows with height; for example, height 60 gives 0.6.
        valor = 0.3f*height/30;

        AssetLoader.fontText.getData().setScale(valor,valor);
        // Wraps to width - 30, which with the x + 15 draw offset leaves 15 pixels on each side.
        // The shadow layout stays empty until setText is called.
        glyphLayoutTexto.setText(AssetLoader.fontText, text, new Color(245f / 255f, 245f / 255f, 245f / 255f, 1), width - 30, Align.center, true);
        Marco = new Color(0.08f, 0.27f, 0.38f, 1);
        colorArriba = new Color(0.27f, 0.62f, 0.63f, 1);
        color2 = new Color(0.23f, 0.54f, 0.56f, 1);
        colorPress = new Color(0.18f, 0.4f, 0.4f, 1);
        nColor = color;
        // Codes 2 to 5 replace the default fills and any other code keeps them; code 2 also keeps
        // the default pressed color.
        if(color == 2){
            color2 = new Color(0.05f, 0.68f, 0.58f, 1);
            colorArriba = new Color(0.1f, 0.82f, 0.7f, 1);
        }else if(color == 3) {
            color2 = new Color(0.25f, 0.31f, 0.6f, 1);
            colorArriba = new Color(0.33f, 0.37f, 0.82f, 1);
            colorPress = new Color(0.19f, 0.27f, 0.54f, 1);
        }else if(color == 4) {
            color2 = new Color(0f, 0.15f, 0.65f, 1);
            colorArriba = new Color(0f, 0.31f, 0.84f, 1);
            colorPress = new Color(0f, 0.15f, 0.55f, 1);
        }else if(color == 5) {
            color2 = new Color(0.75f, 0.05f, 0.4f, 1);
            colorArriba = new Color(0.96f, 0.07f, 0.59f, 1);
            colorPress = new Color(0.65f, 0.04f, 0.35f, 1);
        }
        bounds = new Rectangle(x, y, width, height);
    }


    public void draw(SpriteBatch batcher) {
        if(!visible)
            return;
        batcher.setColor(Marco);
        // The frame's far edge stays at y + height + 2 + SOMBRA + bajar while its start moves with
        // presion, so a press trims it from the face side. With height 60 and bajar 0 it spans y -
        // 2 to y + 68 when released and y + 4 to y + 68 when pressed.
        drawVentana.draw(batcher, x-2, y - 2+bajar+presion, width + 4, height+4+SOMBRA-presion);
        batcher.setColor(color2);
        drawVentana.draw(batcher, x, y + SOMBRA+bajar, width, height);
        if (isPressed) {
            batcher.setColor(colorPress);
        }else {
            batcher.setColor(colorArriba);
        }
        // When released, the face sits SOMBRA away from the base, so the base shows as a band;
        // when pressed (presion 6), the face lies exactly over it.
        drawVentana.draw(batcher, x, y+presion+bajar, width, height);

        // Sets the shared font scale again because other buttons in this package set their own
        // scale on the same font.
        AssetLoader.fontText.getData().setScale(valor,valor);
        // Translucent dark copy drawn 2 pixels off the main text as a drop shadow, first so the
        // main text covers it.
        AssetLoader.fontText.draw(batcher, glyphLayoutTexto2, x + 17,
                y + 2+(height / 2) - (glyphLayoutTexto.height / 2) + presion+bajar);
        AssetLoader.fontText.draw(batcher, glyphLayoutTexto, x + 15,
                y + (height / 2) - (glyphLayoutTexto.height / 2) + presion+bajar);

        batcher.setColor(Color.WHITE);

    }

    public int getPresion(){
        return presion;
    }
    /**
     * Cancels a press when the pointer leaves the bounds, so a later release elsewhere is not a
     * tap; it never consumes the event.
     */
    public boolean isTouchDragged(int screenX, int screenY) {
        if(!visible)
            return false;
        if (!bounds.contains(screenX, screenY) && isPressed) {
            isPressed = false;
            presion=0;
        }
        return false;
    }

    /**
     * Returns true and starts the press only when the touch lands inside the bounds.
     */
    public boolean isTouchDown(int screenX,  int screenY) {
        if(!visible)
            return false;
        if (bounds.contains(screenX, screenY)) {
            isPressed = true;
            presion=SOMBRA;
            return true;
        }
        return false;
    }

    public boolean isTouchUp(int screenX,  int screenY) {
        if(!visible)
            return false;
        // Only a release inside the bounds after a press counts as a tap and plays the click at
        // AssetLoader.volumen; every other release just clears the press.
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
        // The bounds keep the bajar offset that setCantidad gave the drawn button.
        bounds.x = x;
        bounds.y = y + bajar;
    }

    // Desplaza el botón según la cantidad de respuestas y su posición
    public void setCantidad(int cantidad,int posicion){
        // With 3 answers, the buttons stand where the 4-answer layout has them, whatever the
        // previous question's count was.
        if(cantidad == 3) {
            bajar = 0;
            bounds = new Rectangle(x, y+bajar, width, height);
        }else if(cantidad == 2){
            // With two answers, each button moves by posicion * 40 + 70: position 0 moves 70
            // pixels, position 1 moves 110.
            bajar = posicion*40+70;
            bounds = new Rectangle(x, y+bajar, width, height);
        }else{
            // Any count other than 2 or 3 also clears the offset and puts the bounds back at y.
            bajar = 0;
            bounds = new Rectangle(x, y, width, height);
        }
    }

    /**
     * Codes 0 and 1 set alternate face and base colors. Any other code restores the constructor's
     * default pair, even for a button built with code 2 to 5. The pressed color and the frame are
     * not changed.
     */
    public void setColor(int nColor){
        if(nColor == 0){
            colorArriba = new Color(81f / 255f, 165f / 255f, 63f / 255f, 1f);
            color2 = new Color(60f / 255f, 120f / 255f, 62f / 255f, 1f);
        }else if(nColor == 1){
            colorArriba = new Color(0.88f, 0.22f, 0.2f, 1f);
            color2 = new Color(0.6f, 0.1f, 0.1f, 1f);
        }else{
            colorArriba = new Color(0.27f, 0.62f, 0.63f, 1);
            color2 = new Color(0.23f, 0.54f, 0.56f, 1);
        }
    }

    /**
     * While hidden, draw does nothing and every touch method returns false without changing the
     * press state.
     */
    public void setVisible(boolean visible){
        this.visible = visible;
    }

    public void setText(String text){
        AssetLoader.fontText.getData().setScale(valor,valor);
        // Rebuilds both layouts at this button's scale; the second is near-black at 0.4 alpha for
        // the shadow. The shared font is left at valor afterwards.
        glyphLayoutTexto.setText(AssetLoader.fontText, text, new Color(235f / 255f, 230f / 255f, 225f / 255f, 1), width - 30, Align.center, true);
        glyphLayoutTexto2.setText(AssetLoader.fontText, text, new Color(15f / 255f, 15f / 255f, 15f / 255f, 0.4f), width - 30, Align.center, true);
    }
}
