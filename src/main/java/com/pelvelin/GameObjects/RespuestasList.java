/*
 * Stacks Respuestas rows from y 100 upward, each 10 above the previous row's top, and scrolls them
 * together with vertical drags. isTouchDown records a press inside the 480×680 area,
 * isTouchDragged moves every row by the offset from that press, and isTouchUp commits the
 * positions so the next drag continues from there.
 */
package com.pelvelin.GameObjects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;

public class RespuestasList {
    private static final int SEPARADOR = 10;
    private Rectangle bounds;
    private float minY = 0;
    private float y = 0;
    private float yDown = 0;
    private Array<Respuestas> listRespuestas;

    public RespuestasList() {
        minY = 100;
        listRespuestas = new Array<Respuestas>();
        bounds = new Rectangle(0, 100, 480, 680);
    }

    public void add(String pregunta, String a, String b, Boolean correcta) {
        Respuestas r = new Respuestas(minY, pregunta, a, b, correcta);
        listRespuestas.add(r);
        minY = minY + r.getHeight() + SEPARADOR;
    }

    /**
     * Depends on the rows already added: ten rows of height 67 give minY 100+10·77 = 870, so this
     * leaves 370 as the largest downward displacement isTouchDragged allows.
     */
    public void setMinY() {
        minY -= 500F;
    }

    public boolean isClicked(int screenX, int screenY) {
        return bounds.contains(screenX, screenY);
    }

    public void draw(SpriteBatch batch) {
        for (Respuestas r : listRespuestas) {
            r.draw(batch);
        }
    }

    public boolean isTouchDragged(int screenX, int screenY) {
        // yDown is 0 when the press began outside the bounds, so that drag is ignored.
        if (yDown != 0) {
            // Offset equals screenY − yDown, e.g. press at 300 dragged to 340 gives 40.
            y = yDown - screenY;
            y = -y;
            if (y > 0) {
                // Needs at least one row, since get(0) throws on an empty list; the list moves up
                // only while the first row is below its start, and otherwise everything snaps
                // back.
                if (listRespuestas.get(0).movimiento() > 0) {
                    for (Respuestas r : listRespuestas) {
                        r.setY(y);
                    }
                } else {
                    reset();
                }

            } else {
                // Moves the rows down while the first row's displacement, measured before this
                // move, stays under minY.
                if (listRespuestas.get(0).movimiento() < minY) {
                    for (Respuestas r : listRespuestas) {
                        r.setY(y);
                    }
                }
            }
            return true;
        }

        return false;
    }

    public boolean isTouchDown(int screenX, int screenY) {
        if (bounds.contains(screenX, screenY)) {
            yDown = screenY;
            return true;
        }
        // Clearing yDown makes drags from this press be ignored.
        yDown = 0;
        return false;
    }

    public boolean isTouchUp(int screenX, int screenY) {
        // Commits each row's dragged position as its new base, even with no drag; it always
        // returns false.
        for (int i = 0; i < listRespuestas.size; i++) {
            listRespuestas.get(i).setNewY();
        }
        return false;
    }

    public void reset() {
        // Returns every row to its construction position and clears the offset.
        y = 0;
        for (Respuestas r : listRespuestas) {
            r.reset();
        }
    }

}
