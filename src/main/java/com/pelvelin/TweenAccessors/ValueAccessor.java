/*
 * Tween accessor for Value that ignores the tween type and always reads or writes its single
 * float, reporting one value.
 */
package com.pelvelin.TweenAccessors;

import aurelienribon.tweenengine.TweenAccessor;

public class ValueAccessor implements TweenAccessor<Value> {

        public int getValues(Value target, int tweenType, float[] returnValues) {
            returnValues[0] = target.getValue();
            return 1;
        }

        public void setValues(Value target, int tweenType, float[] newValues) {
            target.setValue(newValues[0]);
        }

}
