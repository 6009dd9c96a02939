/*
 * Lets the tween engine animate a sprite's alpha: getValues reports the current alpha as one
 * value, and setValues writes each tweened alpha back.
 */
package com.pelvelin.TweenAccessors;

import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.graphics.g2d.Sprite;

public class SpriteAccessor implements TweenAccessor<Sprite> {

    public static final int ALPHA = 1;

    @Override
    public int getValues(Sprite tema, int campoTipo, float[] valor) {

        switch (campoTipo) {

            case ALPHA:
                valor[0]= tema.getColor().a;
                // Returns how many values were written; 0 for an unknown type means there is
                // nothing to tween.
                return 1;
            default:
                return 0;
        }
    }

    @Override
    public void setValues(Sprite tema, int campoTipo, float[] valor) {

        switch (campoTipo) {
            case ALPHA:
                // Red, green and blue are reset to 1, so any tint on the sprite is lost while its
                // alpha is tweened.
                tema.setColor(1,1,1,valor[0]);
                break;
        }
    }
}
