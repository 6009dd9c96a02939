/*
 * One-shot timer: after onRestart, time(delta) adds frame deltas until the total passes timeStop,
 * then stops counting and keeps returning that last total.
 */
package com.pelvelin.GameObjects;

public class AnimationDelta {
    float time = 0;
    float timeStop;

    public AnimationDelta(float timeStop) {
        this.timeStop = timeStop;
        this.State = GameState.OFF;
    }

    public enum GameState {
        ON, OFF, STOP
    }

    private GameState State;

    public float time(float delta) {
        if (State == GameState.ON) {
            time += delta;
            // With timeStop 1 and deltas of 0.4, it returns 0.4, 0.8, then 1.2 and stops, so the
            // final value can exceed timeStop by up to one delta.
            if (time > timeStop) {
                State = GameState.STOP;
            }
        }
        return time;
    }

    public boolean isAnimationOn() {
        return (State == GameState.ON);
    }

    public void onRestart() {
        time = 0;
        State = GameState.ON;
    }

}
