/*
 * Draws one scrollable row as three tinted panels. A blue 240-wide panel holds the wrapped text,
 * and two 90-wide panels show the two short strings centred, the last one green or red according
 * to correcta. The row's y is a committed base plus a live offset: setY moves it during a drag,
 * setNewY commits it, and reset returns it to where it was built. Height is fixed at construction
 * from the wrapped text.
 */
package com.pelvelin.GameObjects;

import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;

public class Respuestas {
    private GlyphLayout glyphPregunta = new GlyphLayout();
    /**
     * Reused for both short strings on every draw, so no layout is allocated per frame.
     */
    private GlyphLayout glyphLayout = new GlyphLayout();

    private final Color AZUL = new Color(40 / 255f, 85 / 255f, 140 / 255f, 1f);
    private final Color ROJO = new Color(200 / 255f, 60 / 255f, 45 / 255f, 1f);
    private final Color VERDE = new Color(65 / 255f, 165 / 255f, 80 / 255f, 1f);

    /**
     * Built during field initialisation, so AssetLoader's assets must be loaded before any
     * Respuestas is constructed.
     */
    NinePatchDrawable drawVentana = new NinePatchDrawable(AssetLoader.ventanaNormal);
    /**
     * origenY is the construction position, copyY the base committed by setNewY, and y the drawn
     * position.
     */
    private float x = 20, y, origenY;
    private float copyY;
    private String respuesta1;
    private String respuesta2;

    private float height;
    private float distancia;
    private Color color;

    public float getHeight() {
        return height;
    }

    public Respuestas(float y, String pregunta, String a, String b, Boolean correcta) {
        this.y = y;
        origenY = y;
        copyY = y;
        respuesta1 = a;
        respuesta2 = b;

        // Wraps at 200 px, centred, which leaves 20 px on each side inside the 240-wide panel
        // drawn at x+20.
        glyphPregunta.setText(AssetLoader.fontTextChico, pregunta, Color.WHITE, 200, Align.center, true);
        height = glyphPregunta.height + 30;
        distancia = 16;
        // Short text gets a minimum height of 67 and is centred vertically, e.g. a text 20 high
        // gives distancia (67−20)/2+1 = 24.5, while taller text keeps 16 and height text+30.
        if (height < 60) {
            distancia = (67 - glyphPregunta.height) / 2f + 1;
            height = 67;
        }

        if (correcta) {
            color = VERDE;
        } else {
            color = ROJO;
        }
    }

    public void draw(SpriteBatch batch) {
        batch.setColor(AZUL);
        drawVentana.draw(batch, x, y, 240, height);

        batch.setColor(VERDE);
        drawVentana.draw(batch, x + 250, y, 90, height);

        batch.setColor(color);
        drawVentana.draw(batch, x + 350, y, 90, height);

        AssetLoader.fontTextChico.draw(batch, glyphPregunta, x + 20, y + distancia);

        // The font and batch are shared, so black is set only for the short strings, and both
        // colours are reset to white at the end so that later text is not tinted.
        AssetLoader.fontTextChico.setColor(Color.BLACK);
        glyphLayout.setText(AssetLoader.fontTextChico, respuesta1);
        // Centres on the panel spanning x+250 to x+340, whose midpoint is x+295; the second string
        // uses x+395 for the panel starting at x+350.
        AssetLoader.fontTextChico.draw(batch, glyphLayout, x + 295 - glyphLayout.width / 2, y + 2 + height / 2 - glyphLayout.height / 2);

        glyphLayout.setText(AssetLoader.fontTextChico, respuesta2);
        AssetLoader.fontTextChico.draw(batch, glyphLayout, x + 395 - glyphLayout.width / 2, y + 2 + height / 2 - glyphLayout.height / 2);
        AssetLoader.fontTextChico.setColor(Color.WHITE);
        batch.setColor(Color.WHITE);
    }

    public void setY(float y) {
        // Not cumulative: setY(30) twice leaves y at copyY+30 until setNewY commits it.
        this.y = copyY + y;
    }

    public void setNewY() {
        copyY = y;
    }

    public void reset() {
        y = origenY;
        copyY = origenY;
    }

    public float movimiento() {
        // origenY 100 and y 60 give 40.
        return origenY - y;
    }

    public boolean tope(float y) {
        return this.y < y;
    }
}
