package com.pelvelin.HttpPublicidad;

import com.badlogic.gdx.utils.Array;

//##################################################
//######### ESTRUCTURA ANUNCIOS JSON ###############
//##################################################

public class AnunciosJson
{
	/**
	 * Field names must match the JSON keys read by libGDX Json.
	 */
	public String enlace;//com.nombre.app o enlace web
	public String img;
	public String app;//nombre del paquete o ALL
	public String tipo;//grande o banner
	/**
	 * Compared against a random float in [0,1), so 1.0 always shows.
	 */
	public float intensidad;// probabilidad de que salga el anuncio (1.0 = 100%, 0.4 40% ...)
	public float retry;//probabilidad de que salga el anuncio una vez clicado
	/**
	 * A first entry of ALL means every country.
	 */
	public Array<String> pais;//lista de paises
	
	 //CERRAR ANUNCIO: RECTANGULO INCLUIDO EN LA IMAGEN --- VACIO: CALCULADO POR APP
	public Array<Integer> salir;
	 //INSTALAR ANUNCIO: RECTANGULO INCLUIDO EN LA IMAGEN --- VACIO: TODA LA IMAGEN
	public Array<Integer> instalar;

}
