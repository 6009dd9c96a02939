package com.pelvelin.HttpPublicidad;

import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.Helpers.AssetLoader;
import com.pelvelin.Screens.GameScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Timer;

/**
 * Full-screen ad. Close is either a rectangle in the image or a default button shown after a
 * delay. Install is either a rectangle or the whole image.
 */
public class AnuncioGrande extends Anuncio {

    private float gameWidth = GameScreen.getGameWidth();
    private float gameHeight = GameScreen.getGameHeight();
    /**
     * Frames drawn since the ad opened. The default close appears after 80 frames.
     */
    private int temporizador = 0;

    private String pais;

    public boolean clickeado;
    /**
     * The click waiting for its 0.2 s delay. A tap meanwhile schedules no second one.
     */
    private Timer.Task tareaClick;
    //CERRRAR ANUNCIO VACIO POR DEFECTO
    private AnuncioButtonSalir anuncioButtonSalir;
    //CERRRAR ANUNCIO (TRUE) INCLUIDO EN LA IMAGEN --- (FALSE) CALCULADO POR APP
    private boolean cerrarInPic;
    private Rectangle buttonCerrar;
    //INSTALAR ANUNCIO (TRUE) INCLUIDO EN LA IMAGEN --- (FALSE) TODA LA IMAGEN
    private boolean instalarInPic;
    private Rectangle buttonInstalar;
    private HttpManagerImg httpImg;
    private AnunciosJson anuncio;

    public AnuncioGrande(AnunciosJson anuncio, String pais) {
        this.anuncio = anuncio;
        this.pais = pais;

        this.clickeado = false;
        this.httpImg = new HttpManagerImg(anuncio.img, pais, AssetLoader.getIdioma());

        //SI NO HAY "SALIR" PONER EL "SALIR" POR DEFECTO NOSOTROS
        if (anuncio.salir.size == 0) {
            // An empty salir list gives the default, visible close button.
            anuncioButtonSalir = new AnuncioButtonSalir(anuncio.salir);
            cerrarInPic = false;
        }
        else {//SI HAY CERRAR MARCADO EN EL ANUNCIO
            // salir must hold four values: x, y, width, height.
            buttonCerrar = new Rectangle(anuncio.salir.get(0), anuncio.salir.get(1), anuncio.salir.get(2), anuncio.salir.get(3));
            cerrarInPic = true;
        }


        //---BOTONES MARCADO EN PIXELES----------
        //SI COGE EL TAMAÑO DE TODA LA IMAGEN
        if (anuncio.instalar.size == 0)
            instalarInPic = false;
        //SI HAY IINSTALAR MARCADO EN EL ANUNCIO
        else {
            // instalar must hold four values: x, y, width, height.
            buttonInstalar = new Rectangle(anuncio.instalar.get(0), anuncio.instalar.get(1), anuncio.instalar.get(2), anuncio.instalar.get(3));
            instalarInPic = true;
        }
        //----------------------------------------


    }

    @Override
    public void draw(SpriteBatch batcher) {

        // The image is stretched to the full game size whatever its own size.
        batcher.draw(httpImg.getHttpImg(), 0, 0, gameWidth, gameHeight);


        // The counter only advances while the button is hidden, so it stops at 81. cerrarVentana
        // resets it.
        if (!cerrarInPic)//SI HAY QUE DIBUJAR NOSOTROS EL CERRAR POR DEFECTO
            if (temporizador > 80)
                anuncioButtonSalir.draw(batcher);
            else
                temporizador++;


    }


    //######################################################
    //########### ENTRADAS POR PANTALLA   ##################
    //######################################################

    public boolean keyDown(GameWorld myWorld, int keycode) {

        // Back is read from the current key state and Escape from the event key. Both close
        // without counting a click.
        if (Gdx.input.isKeyPressed(Keys.BACK) || keycode == Keys.ESCAPE) {
            cerrarVentana(myWorld, false);
            return true;
        }

        return false;
    }

    @Override
    public boolean isTouchDragged(int touchX, int touchY) {
        return false;
    }

    @Override
    public boolean isTouchDown(int touchX, int touchY) {
        // With the default close, every touch down is consumed. With a close area in the image,
        // none is.
        if (!cerrarInPic) {//CERRAR NOSOTROS (x,y,width,height para el CERRAR)
            anuncioButtonSalir.isTouchDown(touchX, touchY);
            return true;
        }

        return false;
    }

    @Override
    public boolean isTouchUp(GameWorld myWorld, int touchX, int touchY) {

        if (!cerrarInPic) {//CERRAR NOSOTROS (x,y,width,height para el CERRAR)
            // Close is checked before install, so a release where the two overlap closes the ad.
            if (anuncioButtonSalir.isTouchUp(touchX, touchY)) {
                cerrarVentana(myWorld, false);//NO CLICAR EN EL ANUNCIO
                return true;
            }
        } else if (buttonCerrar.contains(touchX, touchY)) {//CERRAR EN LA PROPIA IMAGEN
            cerrarVentana(myWorld, false);//NO CLICAR EN EL ANUNCIO
            return true;
        }


        // Without an install rectangle, any release outside the close opens the ad.
        if (instalarInPic) {//INSTALAR EN LA PROPIA IMAGEN O TODO LA IMAGEN SEGUN CASO
            if (buttonInstalar.contains(touchX, touchY)) {
                clickAnuncio(myWorld);
                return true;
            } else
                return false;
        } else {//TODO LA IMAGEN
            clickAnuncio(myWorld);
            return true;

        }


    }


    @Override
    public void dispose() {
        httpImg.dispose();
    }

    //######################################################
    //#############   ETIQUETAS ANALYTICS ###################
    //######################################################

    public void cerrarVentana(GameWorld myWorld, boolean click) {

        // Order of events: reclick if already clicked, then click, then total on every close.
        if (click) {
            if (clickeado)
                myWorld.controller.eventoAnalytics(anuncio.img + "_" + pais + "_reclick");

            myWorld.controller.eventoAnalytics(anuncio.img + "_" + pais + "_click");
            // Set once the click is counted, so only a later click counts as reclick. From here
            // on getIntensidad returns retry.
            clickeado = true;
        }

        myWorld.controller.eventoAnalytics(anuncio.img + "_" + pais + "_total");

        // Reset so the default close waits 80 frames again the next time this ad opens.
        temporizador = 0;
        // The world clears the active big ad, so this ad stops drawing and taking input.
        myWorld.cerrarAnuncioGrande();
    }

    //######################################################
    //############### FUNCIONES DEL ANUNCIO  ###############
    //######################################################


    public void clickAnuncio(final GameWorld myWorld) {

        if (tareaClick != null && tareaClick.isScheduled())
            return;

        // After 0.2 s the link opens, then the ad closes and counts as a click.
        if (anuncio.enlace.startsWith("com.")) {
            tareaClick = Timer.schedule(new Timer.Task() {
                @Override
                public void run() {
                    Gdx.net.openURI("market://details?id=" + anuncio.enlace);
                    cerrarVentana(myWorld, true);
                }
            }, 0.2f);
        } else if (anuncio.enlace.equals("APPS")) {
            tareaClick = Timer.schedule(new Timer.Task() {
                @Override
                public void run() {
                    Gdx.net.openURI("https://play.google.com/store/apps/dev?id=0000000000000000000");
                    cerrarVentana(myWorld, true);
                }
            }, 0.2f);
        } else {
            tareaClick = Timer.schedule(new Timer.Task() {
                @Override
                public void run() {
                    myWorld.controller.abrirAnuncio(anuncio.enlace);
                    cerrarVentana(myWorld, true);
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

        if (clickeado)
            return anuncio.retry;

        return anuncio.intensidad;

    }


}
