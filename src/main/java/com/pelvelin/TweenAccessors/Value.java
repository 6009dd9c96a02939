/*
 * Holds one float, starting at 1, for the tween engine to animate.
 */
package com.pelvelin.TweenAccessors;

public class Value {
    private float val = 1;

    public Value(){
    }

    public float getValue(){
        return val;
    }

    public void setValue(float val){
        this.val = val;
    }
}
