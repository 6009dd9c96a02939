/*
 * Keeps the lists of full-screen and banner ads built from the server's JSON, plus the index of
 * the one shown of each kind, where -1 means none. The constructor starts the JSON download, and
 * its response calls crearAnuncios, which replaces both lists. The set methods pick an ad at
 * random. Draw and the input methods forward only to the active big ad, or to the active banner
 * when no big ad is active. The static load must run before any ad with the default close button
 * is built, since AnuncioButtonSalir reads texturaSalirAnuncio in its constructor.
 */
package com.pelvelin.HttpPublicidad;

import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.Random;

public class AnuncioController {

    /**
     * Index into anunciosGrandes; crearAnuncios resets it to -1 whenever it rebuilds the list, so
     * it never points into an old list.
     */
    private int anuncioGrandeActivo = -1;
    private ArrayList<AnuncioGrande> anunciosGrandes = new ArrayList<AnuncioGrande>();

    private int anuncioBannerActivo = -1;
    private ArrayList<AnuncioBanner> anunciosBanners = new ArrayList<AnuncioBanner>();

    private GameWorld myWorld;
    private String idioma;
    private String pais;
    private String packageName;
    private HttpManagerTxt httpTxt;

    public static Texture texturaSalirAnuncio;//TEXTURA GENERICA EN TODOS LOS ANUNCIOS

    public AnuncioController(GameWorld myWorld) {

        this.myWorld = myWorld;
        this.idioma = AssetLoader.getIdioma();
        // Country and package name are read once here; crearAnuncios checks every ad against these
        // values.
        this.pais = myWorld.controller.getPais();
        this.packageName = myWorld.controller.getNamePackage();

        this.httpTxt = new HttpManagerTxt(this);

    }

    public void crearAnuncios(ArrayList<AnunciosJson> anuncios) {

        // Both lists are replaced rather than appended to, and the active indices cleared, since
        // an old index could be past the end of the new list.
        anuncioGrandeActivo = -1;
        anunciosGrandes = new ArrayList<AnuncioGrande>();

        anuncioBannerActivo = -1;
        anunciosBanners = new ArrayList<AnuncioBanner>();

        int num = anuncios.size();

        for (int i = 0; i < num; i++) {

            // USAR ANUNCIO SI ES DE LA MISMA APP Y NO ESTA VACIO EL ENLACE
            if ((anuncios.get(i).app.equals(packageName) || anuncios.get(i).app.equals("ALL")) && !anuncios.get(i).enlace.isEmpty()) {

                // SI EL PAIS COINCIDE O ES "ALL" O ES NULL
                String paisAnuncio = "ALL";

                // The first entry of the ad's pais list decides: "ALL" accepts every country;
                // otherwise the device country must appear somewhere in the list, or the string
                // "null" marks the ad unusable. With pais ["MX","AR"] and device "AR" the ad keeps
                // "AR"; with device "ES" it gets "null".
                if (!anuncios.get(i).pais.get(0).equals("ALL")) {
                    paisAnuncio = "null";
                    for (String usarPais: anuncios.get(i).pais) {
                        if (usarPais.equals(pais)) {
                            paisAnuncio = pais;
                            break;
                        }

                    }
                }


                //PARA USAR -GRANDES- O -BANNERS-
                if (anuncios.get(i).tipo.equals("grande")) {

                    // An unmatched full-screen ad is dropped and reported as an ERROR_ event with
                    // image, country and language; an unmatched banner is dropped without any
                    // event.
                    if (!paisAnuncio.equals("null"))
                        anunciosGrandes.add(new AnuncioGrande(anuncios.get(i), paisAnuncio));
                    else
                        myWorld.controller.eventoAnalytics("ERROR_" +  anuncios.get(i).img + "_" + pais + "_" + idioma);

                } else if (anuncios.get(i).tipo.equals("banner")) {
                    if (!paisAnuncio.equals("null"))
                        anunciosBanners.add(new AnuncioBanner(anuncios.get(i), paisAnuncio));

                }


            }


        }


    }

    //######################################################
    //########### DIBUJAR ANUNCIOS EN PANTALLA  ############
    //######################################################

    public void draw(SpriteBatch batcher) {
        // The big ad takes precedence: an active banner is not drawn while a big ad is active.
        if (anuncioGrandeActivo != -1)
            anunciosGrandes.get(anuncioGrandeActivo).draw(batcher);
        else if (anuncioBannerActivo != -1)
            anunciosBanners.get(anuncioBannerActivo).draw(batcher);

    }

    //######################################################
    //############ USAR ANUNCIOS -BANNERS-  ################
    //######################################################

    public void cerrarAnuncioBanner() {
        anuncioBannerActivo = -1;
    }

    public boolean setAnuncioBanner(boolean comprobarIntensidad) {

        if (!anunciosBanners.isEmpty()) {

            Random aleatorio = new Random();
            // Only one random index is tried per call; if its image hasn't loaded or the chance
            // roll fails, no other banner is tried and the call returns false.
            int seleccion = aleatorio.nextInt(anunciosBanners.size());

            if (anunciosBanners.get(seleccion).isLoadAnuncio()) {

                if (comprobarIntensidad) {
                    float intensidad = anunciosBanners.get(seleccion).getIntensidad();

                    // nextFloat is uniform in [0, 1), so an intensidad of 0.25 passes about a
                    // quarter of the time and 1.0 always passes.
                    if (aleatorio.nextFloat() <= intensidad) {
                        anuncioBannerActivo = seleccion;
                        return true;
                    }

                } else {
                    anuncioBannerActivo = seleccion;
                    return true;
                }

            }

        }
        // Any failed attempt also hides a banner that was showing.
        anuncioBannerActivo = -1;//NO LO TIENE CARGADO AUN LA TEXTURA O USA ANUNCIO AL MAXIMO
        return false;
    }


    /**
     * True once any banner passed the filtering in crearAnuncios, even if none has its image yet.
     */
    public boolean anuncioBannerDisponible() {
        return (anunciosBanners.size() > 0);
    }

    public boolean anuncioBannerVisible() {
        if (anuncioBannerActivo != -1)
            return true;

        return false;
    }

    //######################################################
    //############ USAR ANUNCIOS -GRANDES- #################
    //######################################################

    public void cerrarAnuncioGrande() {
        anuncioGrandeActivo = -1;
    }

    public boolean setAnuncioGrande(boolean comprobarIntensidad) {

        if (!anunciosGrandes.isEmpty()) {

            Random aleatorio = new Random();
            int seleccion = aleatorio.nextInt(anunciosGrandes.size());


            if (anunciosGrandes.get(seleccion).isLoadAnuncio()) {

                // An ad already clicked always goes through the chance roll, which uses retry,
                // even when the caller asked to skip the roll.
                if (anunciosGrandes.get(seleccion).clickeado)
                    comprobarIntensidad = true;

                if (comprobarIntensidad) {
                    float intensidad = anunciosGrandes.get(seleccion).getIntensidad();

                    if (aleatorio.nextFloat() <= intensidad) {
                        anuncioGrandeActivo = seleccion;
                        return true;
                    }

                } else {
                    anuncioGrandeActivo = seleccion;
                    return true;
                }

            }

        }
        anuncioGrandeActivo = -1;//NO LO TIENE CARGADO AUN LA TEXTURA O USA ANUNCIO AL MAXIMO
        return false;
    }

    public boolean anuncioGrandeDisponible() {
        return (anunciosGrandes.size() > 0);
    }

    public boolean anuncioGrandeVisible() {
        if (anuncioGrandeActivo != -1)
            return true;

        return false;
    }

    //######################################################
    //########### ENTRADAS POR PANTALLA   ##################
    //######################################################

    public boolean isTouchDragged(int touchX, int touchY) {


        if (anuncioGrandeActivo != -1) {

            if (anunciosGrandes.get(anuncioGrandeActivo).isTouchDragged(touchX, touchY))
                return true;

        } else if (anuncioBannerActivo != -1)
            if (anunciosBanners.get(anuncioBannerActivo).isTouchDragged(touchX, touchY))
                return true;

        return false;
    }


    public boolean isTouchDown(int touchX, int touchY) {


        if (anuncioGrandeActivo != -1) {

            if (anunciosGrandes.get(anuncioGrandeActivo).isTouchDown(touchX, touchY))
                return true;

        } else if (anuncioBannerActivo != -1)
            if (anunciosBanners.get(anuncioBannerActivo).isTouchDown(touchX, touchY))
                return true;

        return false;

    }

    /**
     * Keys go only to the active big ad, which closes on back or escape.
     */
    public boolean keyDown(int keycode) {
        if (anuncioGrandeActivo != -1)
            return anunciosGrandes.get(anuncioGrandeActivo).keyDown(myWorld, keycode);

        return false;
    }

    public boolean isTouchUp(GameWorld myWorld, int touchX, int touchY) {


        // Only one ad handles the release: the big ad when active, otherwise the banner; a release
        // the big ad declines is not passed on to the banner.
        if (anuncioGrandeActivo != -1) {

            if (anunciosGrandes.get(anuncioGrandeActivo).isTouchUp(myWorld, touchX, touchY))
                return true;

        } else if (anuncioBannerActivo != -1)
            if (anunciosBanners.get(anuncioBannerActivo).isTouchUp(myWorld, touchX, touchY))
                return true;

        return false;

    }

    //######################################################
    //############### COMMON TEXTURE LOAD  #################
    //######################################################

    public static void load() {

        // One texture serves every default close button; linear filtering keeps it smooth when it
        // is scaled to the button's square.
        texturaSalirAnuncio = new Texture(Gdx.files.internal("data/texture_saliranuncio.png"));
        texturaSalirAnuncio.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

    }


    public static void dispose() {

        texturaSalirAnuncio.dispose();

    }
}
