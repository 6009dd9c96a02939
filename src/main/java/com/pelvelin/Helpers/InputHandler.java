/*
 * Routes libGDX touch and key events to the widgets of whichever screen the GameWorld says is
 * active, and turns button releases into world and controller actions. The constructor builds
 * every widget at fixed coordinates in a scaled space and groups some of them into lists that the
 * getters hand out. Each touch is first scaled from screen pixels into that space, then offered to
 * the ad controller, then to an open settings or rating window, and only then to the buttons of
 * the current screen. Screen state lives in GameWorld; this class only queries it and calls
 * transitions such as nombres, dificultad, start and menu.
 */
package com.pelvelin.Helpers;

import com.pelvelin.Game.Controller;
import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.ui.BasicButton;
import com.pelvelin.ui.CuadroTexto;
import com.pelvelin.ui.ImagenButton;
import com.pelvelin.ui.ImagenButtonCirculo;
import com.pelvelin.ui.ImagenButtonShare;
import com.pelvelin.ui.RespuestaButton;
import com.pelvelin.ui.SimpleButton;
import com.pelvelin.ui.SimpleButtonTextoBlanco;
import com.pelvelin.ui.TextFieldButton;
import com.pelvelin.ui.VentanaAjustes;
import com.pelvelin.ui.VentanaValorar;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.utils.Timer;

import java.util.ArrayList;
import java.util.List;

public class InputHandler implements InputProcessor{

    /**
     * Number of answer buttons the question screen uses; touchDown and touchUp read exactly this
     * many entries from gameRespuestasButton.
     */
    private final int MAXRESPUESTAS = 4;

    private Controller controller;
    private GameWorld myWorld; // Referencia para poder usar el GameWorld
    /**
     * Screen pixels per scaled unit on each axis; scaleX and scaleY divide by these, so they must
     * be nonzero.
     */
    private float scaleFactorX;
    private float scaleFactorY;

    // Botones del game
    private List<SimpleButton> menuSimpleButtons;
    private SimpleButton jugarButton;
    private SimpleButton tiendaMasJuegos;

    private List<TextFieldButton> gameNombresButton;
    private TextFieldButton namePlayer1;
    private TextFieldButton namePlayer2;
    private SimpleButton startButton;

    private List<SimpleButtonTextoBlanco> gameDificultadButton;
    private SimpleButtonTextoBlanco dificultad1;
    private SimpleButtonTextoBlanco dificultad2;
    private SimpleButtonTextoBlanco dificultad3;
    private SimpleButtonTextoBlanco dificultad4;

    private List<ImagenButton> menuImagenButtons;
    private ImagenButton rateButton;
    private ImagenButton compartirButton;

    /**
     * Filled by GameWorld.setGameRespuestaButtons in the constructor, not here; it needs at least
     * MAXRESPUESTAS entries or get(i) throws IndexOutOfBoundsException.
     */
    private List<RespuestaButton> gameRespuestasButton;

    // Botones del game resultado
    private List<ImagenButtonShare> winButtonShare;
    private ImagenButtonShare circuloFacebook;
    private ImagenButtonShare circuloWhatapp;
    private CuadroTexto descripcionBreve;
    private SimpleButton conocerResputasButton;

    // Botones del game end
    private CuadroTexto descripcion;
    private BasicButton cerrarEnd;
    private ImagenButtonCirculo flechaIzq;
    private ImagenButtonCirculo flechaDer;

    private VentanaAjustes ventanaAjustes;
    private VentanaValorar ventanaValorar;


    public InputHandler(GameWorld myWorld, float scaleFactorX, float scaleFactorY,
                        float width, float height, Controller controller) {
        this.controller = controller;
        // Makes the Android back key arrive in keyDown instead of going to the system, so keyDown
        // decides what back does on each screen.
        Gdx.input.setCatchBackKey(true);
        this.myWorld = myWorld;
        this.scaleFactorX = scaleFactorX;
        this.scaleFactorY = scaleFactorY;

        menuSimpleButtons = new ArrayList<SimpleButton>();
        jugarButton = new SimpleButton(
                84, 275, 310, 70, 2, AssetLoader.textKey.get("main.jugar")
        );
        tiendaMasJuegos = new SimpleButton(
                115, 415, 250, 60, 3, AssetLoader.textKey.get("main.mas")
        );
        menuSimpleButtons.add(jugarButton);
        menuSimpleButtons.add(tiendaMasJuegos);

        gameNombresButton = new ArrayList<TextFieldButton>();
        namePlayer1 = new TextFieldButton(
                46, 242, 380, 90, AssetLoader.textKey.get("nombres.nombre1")
        );
        namePlayer2 = new TextFieldButton(
                46, 386, 380, 90, AssetLoader.textKey.get("nombres.nombre2")
        );
        gameNombresButton.add(namePlayer1);
        gameNombresButton.add(namePlayer2);
        startButton = new SimpleButton(
                84, 580, 310, 70, 2, AssetLoader.textKey.get("nombres.start")
        );

        gameDificultadButton = new ArrayList<SimpleButtonTextoBlanco>();
        dificultad1 = new SimpleButtonTextoBlanco(
                46, 227, 380, 90, 2, AssetLoader.textKey.get("dificultad.b1")
        );
        dificultad2 = new SimpleButtonTextoBlanco(
                46, 342, 380, 90, 2, AssetLoader.textKey.get("dificultad.b2")
        );
        dificultad3 = new SimpleButtonTextoBlanco(
                46, 457, 380, 90, 2, AssetLoader.textKey.get("dificultad.b3")
        );
        dificultad4 = new SimpleButtonTextoBlanco(
                46, 572, 380, 90, 2, AssetLoader.textKey.get("dificultad.b4")
        );
        gameDificultadButton.add(dificultad1);
        gameDificultadButton.add(dificultad2);
        gameDificultadButton.add(dificultad3);
        gameDificultadButton.add(dificultad4);


        // botones de menu y compartir
        menuImagenButtons = new ArrayList<ImagenButton>();
        rateButton = new ImagenButton(
                35, 600, 60, 60, AssetLoader.rateButton, AssetLoader.textKey.get("main.puntuar")
        );
        compartirButton = new ImagenButton(
                385, 600, 60, 60, AssetLoader.ajustesButton, AssetLoader.textKey.get("main.compartir")
        );
        menuImagenButtons.add(compartirButton);
        menuImagenButtons.add(rateButton);

        //Botones del game
        gameRespuestasButton = new ArrayList<RespuestaButton>();
        // The world creates the answer buttons and adds them to this same list object, so both
        // sides share one list.
        myWorld.setGameRespuestaButtons(gameRespuestasButton, MAXRESPUESTAS);

        // Game Resultados
        winButtonShare = new ArrayList<ImagenButtonShare>();
        circuloFacebook = new ImagenButtonShare(
                42, 366, 60, 60, AssetLoader.circuloFacebook, 1, true
        );
        circuloWhatapp = new ImagenButtonShare(
                378, 366, 60, 60, AssetLoader.circuloWhatapp, 1, true
        );
        // Both share buttons are still touched individually below; the list only groups them for
        // the getter.
        winButtonShare.add(circuloWhatapp);
        winButtonShare.add(circuloFacebook);

        descripcionBreve = new CuadroTexto(26, 445, 428, 140, 1);
        conocerResputasButton = new SimpleButton(
                43, 600, 394, 95, 2, ""
        );

        // Game End
        descripcion = new CuadroTexto(20, 20, width - 40, height - 60, 2);

        // Centres a 67-wide button: with width 480 it starts at 207 and spans 207 to 274, centred
        // near 240.
        cerrarEnd = new BasicButton(width/2 - 33, 10, 67, 67, AssetLoader.cerrarX, 2);
        flechaIzq = new ImagenButtonCirculo(
                12, 244, 80, 80, AssetLoader.flechaIzq, 3
        );
        flechaDer = new ImagenButtonCirculo(
                388, 244, 80, 80, AssetLoader.flechaDer, 3
        );

        ventanaAjustes = new VentanaAjustes(width, height);
        ventanaValorar = new VentanaValorar(width, height);
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Coordinates are converted once here so every widget below is hit-tested in the scaled
        // space.
        int scaleX = scaleX(screenX);
        int scaleY = scaleY(screenY);

        // anuncio game over
        myWorld.anuncioController.isTouchDown(scaleX, scaleY);
        if(myWorld.anuncioController.anuncioGrandeVisible()) {
            return true;
        }

        // While a window is open, only that window is tested, so buttons of the screen behind it
        // cannot be pressed.
        if(!myWorld.isNotVentana()) {
            if(myWorld.isVentanaValorar()) {
                ventanaValorar.isTouchDown(scaleX, scaleY);
            } else if(myWorld.isVentanaAjustes()) {
                ventanaAjustes.isTouchDown(scaleX, scaleY);
            }
            return false;
        }

        if(myWorld.isMenu()) {
            jugarButton.isTouchDown(scaleX, scaleY);
            tiendaMasJuegos.isTouchDown(scaleX, scaleY);
            // Compartir
            compartirButton.isTouchDown(scaleX, scaleY);
            rateButton.isTouchDown(scaleX, scaleY);
        } else if(myWorld.isGameNombres()) {
            namePlayer1.isTouchDown(scaleX, scaleY);
            namePlayer2.isTouchDown(scaleX, scaleY);
            startButton.isTouchDown(scaleX, scaleY);
        } else if(myWorld.isGameDificultad()) {
            dificultad1.isTouchDown(scaleX, scaleY);
            dificultad2.isTouchDown(scaleX, scaleY);
            dificultad3.isTouchDown(scaleX, scaleY);
            dificultad4.isTouchDown(scaleX, scaleY);
        } else if(myWorld.isPreguntas()) {
            // Relies on the list built by the world holding at least MAXRESPUESTAS buttons.
            for(int i = 0; i<MAXRESPUESTAS;i++) {
                gameRespuestasButton.get(i).isTouchDown(scaleX, scaleY);
            }
        } else if(myWorld.isGameResultado()) {
            circuloFacebook.isTouchDown(scaleX, scaleY);
            circuloWhatapp.isTouchDown(scaleX, scaleY);
            conocerResputasButton.isTouchDown(scaleX, scaleY);
        } else if(myWorld.isGameEnd()) {
            cerrarEnd.isTouchDown(scaleX, scaleY);
            flechaIzq.isTouchDown(scaleX, scaleY);
            flechaDer.isTouchDown(scaleX, scaleY);
        }
        // Presses are never reported as consumed, even when a button was hit.
        return false;
    }


    @Override
    public boolean touchUp(final int screenX, final int screenY, int pointer, int button) {
        int scaleX = scaleX(screenX);
        int scaleY = scaleY(screenY);

        // anuncio game over
        if(myWorld.anuncioController.isTouchUp(myWorld, scaleX, scaleY)) {
            return true;
        }
        if(myWorld.anuncioController.anuncioGrandeVisible()) {
            return false;
        }
        if(!myWorld.isNotVentana()) {
            if(myWorld.isVentanaValorar()) {
                ventanaValorar.isTouchUp(myWorld, scaleX, scaleY);
            } else if(myWorld.isVentanaAjustes()) {
                ventanaAjustes.isTouchUp(myWorld, scaleX, scaleY);
            }
            return false;
        }

        if(myWorld.isMenu()) {
            // The else-if chain means at most one menu action runs per release, and each one that
            // fires returns true.
            if (jugarButton.isTouchUp(scaleX, scaleY)) {
                myWorld.nombres();
                return true;
            }
            else if (tiendaMasJuegos.isTouchUp(scaleX, scaleY)) {
                controller.eventoClick();
                // The click event fires at once, but opening the store page and closing the window
                // wait 0.2 seconds on the libGDX Timer.
                Timer.schedule(new Timer.Task(){
                                   @Override
                                   public void run() {
                                       Gdx.net.openURI(
                                               "https://play.google.com/store/apps/developer?id=Example+Studio"
                                       );
                                       myWorld.cerrarVentana();
                                   }
                               }, 0.2f);
                return true;
            }
            else if (compartirButton.isTouchUp(scaleX, scaleY)) {
                controller.shareApp(AssetLoader.getIdioma());
                return true;
            } else if(rateButton.isTouchUp(scaleX, scaleY)) {
                myWorld.ventanaValorar();
                return true;
            }
        } else if (myWorld.isGameNombres()) {
            // Both name fields are told about every release; the start button then reads their
            // current text and passes both names to dificultad.
            namePlayer1.isTouchUp(scaleX, scaleY);
            namePlayer2.isTouchUp(scaleX, scaleY);
            if (startButton.isTouchUp(scaleX, scaleY)) {
                myWorld.dificultad(namePlayer1.getText(), namePlayer2.getText());
            }
        } else if (myWorld.isGameDificultad()){
            // Each difficulty button starts the game with its own value: 25, 50, 75 or 100, from
            // first to fourth.
            if(dificultad1.isTouchUp(scaleX, scaleY)) {
                myWorld.start(25);
            } else if(dificultad2.isTouchUp(scaleX, scaleY)) {
                myWorld.start(50);
            } else if(dificultad3.isTouchUp(scaleX, scaleY)) {
                myWorld.start(75);
            } else if(dificultad4.isTouchUp(scaleX, scaleY)) {
                myWorld.start(100);
            }
        } else if (myWorld.isPreguntas()) {
            for(int i = 0; i<MAXRESPUESTAS;i++) {
                // Passes the index of the first answer button that reports a release, from 0 to 3;
                // break keeps a second overlapping button from also answering.
                if (gameRespuestasButton.get(i).isTouchUp(scaleX, scaleY)) {
                    myWorld.setRespuesta(i);
                    break;
                }
            }
        } else if (myWorld.isCambioPlayer()){
            if(myWorld.getTiempoCambiar() > 40) {
                AssetLoader.button.play(AssetLoader.volumen);
                myWorld.continuarGame();
            }
        } else if(myWorld.isGameResultado()) {
            if(circuloFacebook.isTouchUp(scaleX, scaleY)) {
                // Facebook (cerrar boton hasta que haga toda la animación)
                ocultarMostrar(true);
                Timer.schedule(new Timer.Task(){
                                   @Override
                                   public void run() {
                                       controller.share(AssetLoader.getIdioma(), 2);
                                   }
                               }, 0.5f);
            } else if(circuloWhatapp.isTouchUp(scaleX, scaleY)) {
                // Whatapp
                ocultarMostrar(true);
                Timer.schedule(new Timer.Task(){
                                   @Override
                                   public void run() {
                                       controller.share(AssetLoader.getIdioma(), 1);
                                   }
                               }, 0.5f);
            } else if(conocerResputasButton.isTouchUp(scaleX, scaleY)) {
                // Descripciones
                myWorld.publicidadVideo();
                // On Desktop the video-completed step runs right away after publicidadVideo; on
                // any other application type nothing more happens in this method.
                switch (Gdx.app.getType()) {
                    case Desktop:
                        myWorld.videoCompletado();
                        break;
                    default:
                        break;
                }
            }

        } else if(myWorld.isGameEnd()) {
            if(cerrarEnd.isTouchUp(scaleX, scaleY)) {
                // Closing the end screen calls resultado(false), asks the controller for a banner
                // ad, and then calls valorarPorcentaje, in that order.
                myWorld.resultado(false);
                controller.showBannerAd();
                myWorld.valorarPorcentaje();
            } else if(flechaIzq.isTouchUp(scaleX, scaleY)) {
                myWorld.respuestasPrevious();
            } else if(flechaDer.isTouchUp(scaleX, scaleY)) {
                myWorld.respuestasNext();
            }
        }
        return false;
    }

    @Override
    public boolean keyDown(int keycode) {
        // BACK is tested through the current key state, not the keycode, while ESCAPE is matched
        // by keycode, so either key takes this path.
        if(Gdx.input.isKeyPressed(Input.Keys.BACK) || keycode == Input.Keys.ESCAPE) {
            // With the large ad up, the key goes to the ad, which closes without a click.
            if(myWorld.anuncioController.anuncioGrandeVisible()) {
                return myWorld.anuncioController.keyDown(keycode);
            }
            // An open window takes priority: back closes it with the button sound before any
            // screen is considered.
            if(!myWorld.isNotVentana()) {
                AssetLoader.button.play(AssetLoader.volumen);
                myWorld.cerrarVentana();
                return true;
            }
            // Back exits the app from the menu, returns to the menu from names, difficulty,
            // questions and end screens, and to the names screen from the result screen; other
            // states fall through and return false.
            if (myWorld.isMenu()) {
                Gdx.app.exit();
                return true;
            } else if (myWorld.isGameNombres()) {
                myWorld.menu();
                return true;
            } else if (myWorld.isGameDificultad()) {
                myWorld.menu();
                return true;
            } else if (myWorld.isPreguntas()) {
                myWorld.menu();
                return true;
            } else if (myWorld.isGameEnd()) {
                myWorld.menu();
                myWorld.valorarPorcentaje();
                return true;
            } else if (myWorld.isGameResultado()) {
                myWorld.nombres();
                return true;
            }
        }
        return false;
    }


    /**
     * Truncates toward zero after dividing; with scaleFactorX 1.125, a touch at pixel 540 maps to
     * 480.
     */
    private int scaleX(int x) {
        return (int) (x / scaleFactorX);
    }

    private int scaleY(int y) {
        return (int) (y / scaleFactorY);
    }

    /**
     * Getters return the live fields, so callers see and can change the same objects this class
     * hit-tests.
     */
    public List<SimpleButton> getMenuSimpleButtons() {
        return menuSimpleButtons;
    }

    public List<ImagenButton> getMenuImagenButtons() {
        return menuImagenButtons;
    }

    public List<TextFieldButton> getGameNombresButton() {
        return gameNombresButton;
    }

    public SimpleButton getStartButton() {
        return startButton;
    }

    public List<SimpleButtonTextoBlanco> getGameDificultadButton() {
        return gameDificultadButton;
    }

    public List<ImagenButtonShare> getWinButtonShare() {
        return winButtonShare;
    }

    public CuadroTexto getDescripcionBreve() {
        return descripcionBreve;
    }

    public SimpleButton getDescripcionButton() {
        return conocerResputasButton;
    }

    public CuadroTexto getDescripcion() {
        return descripcion;
    }

    public BasicButton getCerrarEnd() {
        return cerrarEnd;
    }

    public ImagenButtonCirculo getFlechaIzq() {
        return flechaIzq;
    }

    public ImagenButtonCirculo getFlechaDer() {
        return flechaDer;
    }

    public VentanaAjustes getVentanaAjustes() {
        return ventanaAjustes;
    }

    public VentanaValorar getVentanaValorar() {
        return ventanaValorar;
    }

    /**
     * Forwards the score straight to the controller; nothing is stored here.
     */
    public void eventoPuntos(int puntos) {
        controller.eventoPuntos(puntos);
    }

    /**
     * Labels are read from AssetLoader.textKey only in the constructor and here, so this must run
     * after the text table changes; only the four menu buttons and the two windows are refreshed,
     * while name, start and difficulty labels keep their constructor text.
     */
    public void cambiarTextos() {
        jugarButton.setText(AssetLoader.textKey.get("main.jugar"));
        tiendaMasJuegos.setText(AssetLoader.textKey.get("main.mas"));
        compartirButton.setText(AssetLoader.textKey.get("main.compartir"));
        rateButton.setText(AssetLoader.textKey.get("main.puntuar"));
        ventanaAjustes.setText();
        ventanaValorar.setText();
    }

    /**
     * Applies the same hide or show flag to both share buttons; touchUp passes true before
     * scheduling a share.
     */
    public void ocultarMostrar(boolean ocultar) {
        circuloFacebook.ocultarMostrar(ocultar);
        circuloWhatapp.ocultarMostrar(ocultar);
    }



    /**
     * Typed characters, key releases, mouse moves and scrolls are all left unhandled, so each
     * returns false.
     */
    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }
    @Override
    public boolean mouseMoved(int screenX, int screenY) {
        return false;
    }
    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }
    /**
     * Follows the same order as touchDown: the ad first, then a window check, then the active
     * screen's buttons.
     */
    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        int scaleX = scaleX(screenX);
        int scaleY = scaleY(screenY);

        // anuncio game over
        myWorld.anuncioController.isTouchDragged(scaleX, scaleY);
        if(myWorld.anuncioController.anuncioGrandeVisible()) {
            return true;
        }

        // Unlike touchDown, an open window gets no drag updates at all.
        if(!myWorld.isNotVentana()) {
            return false;
        }

        // Only the menu, names and difficulty screens pass drags to their buttons; answer, result
        // and end buttons get none.
        if(myWorld.isMenu()) {
            jugarButton.isTouchDragged(scaleX, scaleY);
            tiendaMasJuegos.isTouchDragged(scaleX, scaleY);
            compartirButton.isTouchDragged(scaleX, scaleY);
            rateButton.isTouchDragged(scaleX, scaleY);
        } else if(myWorld.isGameNombres()) {
            namePlayer1.isTouchDragged(scaleX, scaleY);
            namePlayer2.isTouchDragged(scaleX, scaleY);
            startButton.isTouchDragged(scaleX, scaleY);
        } else if(myWorld.isGameDificultad()) {
            dificultad1.isTouchDragged(scaleX, scaleY);
            dificultad2.isTouchDragged(scaleX, scaleY);
            dificultad3.isTouchDragged(scaleX, scaleY);
            dificultad4.isTouchDragged(scaleX, scaleY);
        } else if(myWorld.isGameResultado()) {
        } else if(myWorld.isGameEnd()) {
        }
        return false;
    }
}
