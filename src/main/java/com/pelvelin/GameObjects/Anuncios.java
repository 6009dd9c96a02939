/*
 * Plain holder of public fields, all null until assigned: four strings and two integer arrays.
 */
package com.pelvelin.GameObjects;

import com.badlogic.gdx.utils.Array;

public class Anuncios {
    public String img = null;
    public Array<Integer> instalar = null;
    public Array<Integer> salir = null;
    public String packageAnuncio = null;
    public String app = null;
    public String analytics = null;
}
