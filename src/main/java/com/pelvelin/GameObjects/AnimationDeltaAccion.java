/*
 * Open-ended timer: after onRestart, time(delta) adds frame deltas with no limit until onStop
 * freezes it. The frozen total stays readable and returns to zero only on onRestart.
 */
package com.pelvelin.GameObjects;

public class AnimationDeltaAccion {
    float time = 0;
    private GameState State;

    public enum GameState {
        ON, OFF, STOP
    }

    public AnimationDeltaAccion() {
        this.State = GameState.OFF;
    }

    public float time(float delta) {
        if (State == GameState.ON) {
            time += delta;
        }
        return time;
    }

    public void onStop() {
        State = GameState.STOP;
    }

    public boolean isAnimationOn() {
        return (State == GameState.ON);
    }

    public void onRestart() {
        time = 0;
        State = GameState.ON;
    }

}
