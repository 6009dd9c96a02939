/*
 * Banner ad drawn in the rectangle given by the instalar entry of its JSON record. The constructor
 * starts the image download, and AnuncioController makes the banner active only once isLoadAnuncio
 * is true, then forwards draw and touches to it. A release inside the rectangle schedules the link
 * to open 0.2 s later. That task then logs the analytics events and marks the ad as clicked, which
 * switches its display chance from intensidad to retry.
 */
package com.pelvelin.HttpPublicidad;

import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.Helpers.AssetLoader;
import com.pelvelin.Screens.GameScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Timer;

public class AnuncioBanner extends Anuncio {

    private float gameWidth = GameScreen.getGameWidth();
    private float gameHeight = GameScreen.getGameHeight();

    /**
     * Country resolved by AnuncioController, either "ALL" or the device's country; it picks the
     * image suffix and is part of every analytics tag.
     */
    private String pais;

    public boolean clickeado;
    /**
     * The click waiting for its 0.2 s delay. A tap meanwhile schedules no second one.
     */
    private Timer.Task tareaClick;

    private HttpManagerImg httpImg;
    private AnunciosJson anuncio;

    private Rectangle buttonBanner;

    public AnuncioBanner(AnunciosJson anuncio, String pais) {
        this.anuncio = anuncio;
        this.pais = pais;

        this.clickeado = false;
        this.httpImg = new HttpManagerImg(anuncio.img, pais, AssetLoader.getIdioma());


         //---BOTONES MARCADO EN PIXELES----------
        buttonBanner = new Rectangle(anuncio.instalar.get(0), anuncio.instalar.get(1), anuncio.instalar.get(2), anuncio.instalar.get(3));
        //----------------------------------------


    }

    @Override
    public void draw(SpriteBatch batcher) {

        // getHttpImg stays null until the texture exists, so this must only run after isLoadAnuncio
        // returned true.
        batcher.draw(httpImg.getHttpImg(), buttonBanner.x, buttonBanner.y, buttonBanner.width, buttonBanner.height);


    }



    //######################################################
    //########### ENTRADAS POR PANTALLA   ##################
    //######################################################

    @Override
    public boolean isTouchDragged(int touchX, int touchY) {
        return false;
    }

    @Override
    public boolean isTouchDown(int touchX, int touchY) {

            // A press inside the banner is reported as used, so the game underneath doesn't react
            // to it; presses elsewhere fall through.
            if (buttonBanner.contains(touchX, touchY)) {
                return true;
            }


        return false;
    }

    @Override
    public boolean isTouchUp(GameWorld myWorld, int touchX, int touchY) {

            // The click fires on release inside the banner, whether or not the press began there.
            if (buttonBanner.contains(touchX, touchY)) {
                clickAnuncio(myWorld);
                return true;
            }


        return false;
    }


    @Override
    public void dispose() {
        httpImg.dispose();
    }

    //######################################################
    //#############   ETIQUETAS ANALYTICS ###################
    //######################################################

    public void eventoClick(GameWorld myWorld, boolean click) {

        // Every call logs _total; a click also logs _click, preceded by _reclick when an earlier
        // click was already counted. For img "oferta" and pais "ES", a second click logs
        // oferta_ES_reclick, oferta_ES_click and oferta_ES_total in that order.
        if (click) {
            if (clickeado)
                myWorld.controller.eventoAnalytics(anuncio.img + "_" + pais + "_reclick");

            myWorld.controller.eventoAnalytics(anuncio.img + "_" + pais + "_click");
            // Set once the click is counted, so only a later click counts as reclick. From here
            // on getIntensidad returns retry.
            clickeado = true;
        }

        myWorld.controller.eventoAnalytics(anuncio.img + "_" + pais + "_total");

    }

    //######################################################
    //############### FUNCIONES DEL ANUNCIO  ###############
    //######################################################


    public void clickAnuncio(final GameWorld myWorld) {

        // Once the pending task has run, isScheduled is false again, so a later tap schedules a
        // new click.
        if (tareaClick != null && tareaClick.isScheduled())
            return;

        // An enlace starting with com. is treated as an app package and opened in the store app;
        // APPS opens the developer page; anything else goes to the platform controller's
        // abrirAnuncio.
        if (anuncio.enlace.startsWith("com.")) {
            tareaClick = Timer.schedule(new Timer.Task() {
                @Override
                public void run() {
                    Gdx.net.openURI("market://details?id=" + anuncio.enlace);
                    eventoClick(myWorld, true);
                }
            }, 0.2f);
        } else if (anuncio.enlace.equals("APPS")) {
            tareaClick = Timer.schedule(new Timer.Task() {
                @Override
                public void run() {
                    Gdx.net.openURI("https://play.google.com/store/apps/dev?id=0000000000000000000");
                    eventoClick(myWorld, true);
                }
            }, 0.2f);
        } else {
            tareaClick = Timer.schedule(new Timer.Task() {
                @Override
                public void run() {
                    myWorld.controller.abrirAnuncio(anuncio.enlace);
                    eventoClick(myWorld, true);
                }
            }, 0.2f);
        }


    }

    public boolean isLoadAnuncio() {

        if (httpImg.isLoadTexture())
            return true;

        return false;
    }

    public  float getIntensidad() {

        // The result is the chance that setAnuncioBanner shows this banner when it checks
        // intensity: 0.4 gives about 40% of attempts.
        if (clickeado)
            return anuncio.retry;

        return anuncio.intensidad;

    }


}
