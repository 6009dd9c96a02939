/*
 * Plain data holder: an int id, two strings and an array of strings.
 */
package com.pelvelin.GameObjects;

import com.badlogic.gdx.utils.Array;

public class Puzzle {
    public int id;
    public String pregunta2;
    public String pregunta;
    public Array<String> respuestas;
}
