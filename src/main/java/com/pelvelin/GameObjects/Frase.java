/*
 * Plain data holder pairing an integer score with an array of strings.
 */
package com.pelvelin.GameObjects;

import com.badlogic.gdx.utils.Array;

public class Frase {
    public int score;
    public Array<String> frases;
}
