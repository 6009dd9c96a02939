/*
 * Runs a two-player question game: it tracks which screen is active and whether a settings or
 * rating window is open, draws a random set of questions, records each player's chosen answer
 * index, and scores how often the two players' answers agree. The usual path is nombres, then
 * dificultad with both names, then start with a question count, which loads questions and answer
 * buttons. Each setRespuesta stores an answer and moves on through preguntaNext, which hands the
 * turn to player 2 after the last question and then computes the result. setRenderer and
 * setGameRespuestaButtons must be called before start, because cargarPreguntas uses both the
 * renderer and the button list. Banner, interstitial and video ads are requested through the
 * Controller and AnuncioController at screen changes.
 */
package com.pelvelin.GameWorld;

import com.pelvelin.Game.Controller;
import com.pelvelin.GameObjects.AnimationDeltaAccion;
import com.pelvelin.GameObjects.Puzzle;
import com.pelvelin.GameObjects.RespuestasList;
import com.pelvelin.Helpers.AssetLoader;
import com.pelvelin.Helpers.InputHandler;
import com.pelvelin.HttpPublicidad.AnuncioController;
import com.pelvelin.ui.RespuestaButton;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GameWorld {


    private int nRespuestas;

    private RespuestasList respuestasList;

    private List<RespuestaButton> gameRespuestasButton;
    private RespuestaButton[] RespuestasButtons;

    private String jsonPregunta;

    private ArrayList<Puzzle> preguntasJSON;
    private ArrayList<Puzzle> preguntasGAME;

    private int indexPregunta;
    /**
     * Position used when browsing the finished results, kept apart from indexPregunta, which
     * counts through the questions during play.
     */
    private int indexRespuestas;

    /**
     * Nothing shown here changes this, so getNumeroNivel keeps returning 1.
     */
    private int jsonNivel = 1;

    private int MAXRESPUESTAS;

    private int cantidadPreguntas;
    /**
     * Answer indices in the order the questions were asked, one list per player;
     * calcularPorcentaje and mostrarRespuestas compare them position by position.
     */
    private Array<Integer> repuestas_j1;
    private Array<Integer> repuestas_j2;

    private int puntosToxico;
    private int puntosSanos;

    private int  midPointX;
    private int  midPointY;

    private Random random = new Random();

    /**
     * Holds the current question text, wrapped to width 400 and centered; every path that changes
     * jsonPregunta recomputes it so the renderer sees the new text.
     */
    GlyphLayout glyphLayoutPregunta = new GlyphLayout();

    private GameRenderer renderer;

    private int porcentajeWin, lugarResultado;
    private int tiempoCambiar = 0;
    private int turnoPlayer;
    private int dificultadGame;
    private float  gameHeight;

    private AnimationDeltaAccion animationProcentaje;

    private String  nombre1, nombre2;
    public AnuncioController anuncioController;

    public Controller controller;

    public GameWorld(int midPointY,int midPointX,int gameWidth,float gameHeight, Controller controller) {
        this.controller = controller;
        ventanaState = windowState.NONE;

        currentState = GameState.MENU;
        this.midPointY = midPointY;
        this.midPointX = midPointX;

        this.gameHeight = gameHeight;

        animationProcentaje = new AnimationDeltaAccion();

        if(controller.isWifiConnected()){
            controller.showBannerAd();
        }

        anuncioController = new AnuncioController(this);
    }

    /**
     * Only the player-change screen has per-frame work: tiempoCambiar counts frames, not seconds,
     * since delta is ignored, and stops at 100 until cambioPlayer resets it to 0.
     */
    public void update(float delta) {
        switch (currentState){
            case MENU:
                break;
            case NOMBRES:
                break;
            case CAMBIOPLAYER:
                if(tiempoCambiar < 100){
                    tiempoCambiar += 1;
                }
                break;
            case DIFICULTAD:

                break;
            case GAMEPREGUNTAS:
                break;
            case RESULTADO:
                break;
            case GAMEEND:
                break;

        }
    }

    public int getMidPointY() {
        return midPointY;
    }

    public int getMidPointX() {
        return midPointX;
    }

    public int getLugarResultado() {
        return lugarResultado;
    }

    public int getNumeroNivel() {
        return jsonNivel;
    }

    public void setGameRespuestaButtons(List<RespuestaButton> gameRespuestasButton, int MAXRESPUESTAS) {
        this.gameRespuestasButton = gameRespuestasButton;
        this.MAXRESPUESTAS = MAXRESPUESTAS;
    }

    public void cargarPreguntas() {


        // The loaded question list is referenced, not copied, and questions are drawn from it by
        // index below.
        preguntasJSON = AssetLoader.Preguntas;
        preguntasGAME = new ArrayList<Puzzle>();
        cantidadPreguntas = preguntasJSON.size();

        puntosToxico = 0;
        puntosSanos = 0;

        repuestas_j1 = new Array<Integer>();
        repuestas_j2 = new Array<Integer>();

        turnoPlayer = 1;

        indexPregunta = 0;
        nRespuestas = 0;
        RespuestasButtons = new RespuestaButton[MAXRESPUESTAS];
        gameRespuestasButton.clear();
        // Casts the active input processor to InputHandler, so one must be installed before a game
        // starts.
        ocultarMostarShare(true);
        int btnOffsetX = 16;
        int btnOffsetY = 345;
        int btnWidth = 448;
        int btnHeight = 68;

        int espaciado = 22; // Espacio entre botones


        // Starts as a pool of every question index. Each draw removes the index it picks, so no
        // question is asked twice. dificultadGame must not exceed the number of loaded questions:
        // once the pool is empty, nextInt(0) throws.
        Array<Integer> indicesDisponibles = new Array<Integer>();
        for (int i = 0; i < cantidadPreguntas; i++) {
            indicesDisponibles.add(i);
        }

        // Selección de preguntas sin repetirse
        for (int i = 0; i < dificultadGame; i++) {
            int randomIndex = random.nextInt(indicesDisponibles.size);
            int selectedIndex = indicesDisponibles.get(randomIndex);
            preguntasGAME.add(preguntasJSON.get(selectedIndex));
            indicesDisponibles.removeIndex(randomIndex);  // Eliminar el índice seleccionado
        }
        // Inicializar los botones de respuestas
        for (int i = 0; i < MAXRESPUESTAS; i++) {
            // Buttons are stacked 90 pixels apart (68 high plus 22 of spacing): with four buttons
            // their tops are at y 345, 435, 525 and 615.
            RespuestasButtons[i] = new RespuestaButton(btnOffsetX, btnOffsetY + i * (btnHeight + espaciado), btnWidth, btnHeight, 1, "");
        }
        // Runs after the buttons exist, because cargarPregunta writes answer texts into them.
        cargarPregunta(indexPregunta);
        for (int i = 0; i < MAXRESPUESTAS; i++) {
            gameRespuestasButton.add(RespuestasButtons[i]);
        }

        glyphLayoutPregunta.setText(AssetLoader.fontAdivinanza, jsonPregunta, Color.BLACK, 400, Align.center, true);
        renderer.setDatosJson(glyphLayoutPregunta, gameRespuestasButton);
    }



    /**
     * Fills the question text and answer buttons for the question at index, using the current
     * player's wording. Buttons 2 and 3 are addressed directly, so MAXRESPUESTAS must be at least
     * 4.
     */
    private void cargarPregunta(int index) {
        // Player 1 sees pregunta and player 2 sees pregunta2, with the player names substituted
        // into both literally, so a '$' or '\' in a name stays as typed.
        if(turnoPlayer == 1){
            jsonPregunta = preguntasGAME.get(index).pregunta.replace( "PLAYER1", nombre1 );
            jsonPregunta = jsonPregunta.replace( "PLAYER2", nombre2 );
        }
        else{
            jsonPregunta = preguntasGAME.get(index).pregunta2.replace( "PLAYER1", nombre1 );
            jsonPregunta = jsonPregunta.replace( "PLAYER2", nombre2 );
        }

        if(nRespuestas == preguntasGAME.get(index).respuestas.size){
            for (int i = 0; i < nRespuestas; i++) {
                RespuestasButtons[i].setText( preguntasGAME.get(index).respuestas.get(i) );
            }
        }
        else{
            int numRespuestas =preguntasGAME.get(index).respuestas.size;

            // Three answers show the third button and hide the fourth, and two answers hide the
            // last two. Any other count shows all four.
            if(numRespuestas == 3){
                for (int i = 0; i < numRespuestas; i++) {
                    RespuestasButtons[i].setCantidad(numRespuestas, i );
                    RespuestasButtons[i].setText( preguntasGAME.get(index).respuestas.get(i) );
                }
                RespuestasButtons[2].setVisible(true);
                RespuestasButtons[3].setVisible(false);
            }
            else if(numRespuestas == 2){
                for (int i = 0; i < numRespuestas; i++) {
                    RespuestasButtons[i].setCantidad(numRespuestas, i );
                    RespuestasButtons[i].setText( preguntasGAME.get(index).respuestas.get(i) );
                }
                RespuestasButtons[2].setVisible(false);
                RespuestasButtons[3].setVisible(false);
            }
            else {
                for (int i = 0; i < numRespuestas; i++) {
                    RespuestasButtons[i].setCantidad(numRespuestas, i );
                    RespuestasButtons[i].setText( preguntasGAME.get(index).respuestas.get(i) );
                }
                RespuestasButtons[2].setVisible(true);
                RespuestasButtons[3].setVisible(true);
            }
        }
    }

    /**
     * Stores the tapped answer for whichever player is answering, then advances; the answer must
     * come before preguntaNext moves the index.
     */
    public void setRespuesta(int indexRespuesta){
        if(turnoPlayer == 1){
            repuestas_j1.add( indexRespuesta );
        }
        else{
            repuestas_j2.add( indexRespuesta );
        }
        preguntaNext();
    }

    public void preguntaNext() {
        indexPregunta += 1;
        int numPreguntas = preguntasGAME.size();
        // Same as indexPregunta >= numPreguntas. With 3 questions, answering index 1 moves to 2
        // and loads it, while answering index 2 moves to 3 and ends this player's turn.
        if(indexPregunta + 1 > numPreguntas){
            if(turnoPlayer == 1){
                // Player 2 starts again from the first question, and the switch screen is shown
                // before play continues.
                indexPregunta = 0;
                turnoPlayer = 2;
                cambioPlayer();
                publicidadInters();
            }
            else if(turnoPlayer == 2){
                // turnoPlayer goes back to 1 here, so the result screens show each question in
                // player 1's wording. indexRespuestas starts at 0 so browsing begins at the first
                // answer pair. The method returns without loading another question.
                controller.cargarVideo(this);
                turnoPlayer = 1;
                indexRespuestas = 0;
                publicidadInters();
                mostrarRespuestas();
                porcentajeWin = calcularPorcentaje();
                renderer.setPorcentaje(porcentajeWin);
                resultado(true);
                return;
            }
        }
        cargarPregunta(indexPregunta);
        glyphLayoutPregunta.setText(AssetLoader.fontAdivinanza, jsonPregunta, Color.BLACK, 400, Align.center, true);
    }

    /**
     * Steps forward through answered questions on the result screen, stopping at the last one; at
     * the end nothing changes.
     */
    public void respuestasNext() {
        int numPreguntas = preguntasGAME.size();
        if(indexRespuestas + 1 < numPreguntas){
            indexRespuestas += 1;
            cargarPregunta(indexRespuestas);
            mostrarRespuestas();
            glyphLayoutPregunta.setText(AssetLoader.fontAdivinanza, jsonPregunta, Color.BLACK, 400, Align.center, true);
        }
    }

    /**
     * Steps back through answered questions, stopping at the first; index 0 is left unchanged.
     */
    public void respuestasPrevious(){
        if(indexRespuestas > 0){
            indexRespuestas -= 1;
            cargarPregunta(indexRespuestas);
            mostrarRespuestas();
            glyphLayoutPregunta.setText(AssetLoader.fontAdivinanza, jsonPregunta, Color.BLACK, 400, Align.center, true);
        }
    }

    /**
     * Counts the positions where both players picked the same answer, out of dificultadGame, using
     * integer division. For example, 3 matches out of 5 give 300 / 5 = 60, and 2 out of 3 give 200
     * / 3 = 66. Both answer lists must hold dificultadGame entries, which they do once player 2
     * finishes.
     */
    public int  calcularPorcentaje(){
        int aciertos = 0;

        for(int i = 0; i< dificultadGame; i++){
            if(repuestas_j1.get(i) == repuestas_j2.get(i)){
                aciertos += 1;
            }
        }
        int porcentaje = (aciertos * 100) / dificultadGame;
        return porcentaje;
    }

//____________________________ALL_UPDATATES_________________________________//

    public void menu(){
        renderer.prepareTransition( 0,0,0,1f );
        currentState = GameState.MENU;
        cerrarAnuncioBanner();
    }

    /**
     * Records the question count before cargarPreguntas, which uses it to decide how many
     * questions to draw.
     */
    public void start(int dificultad){
        dificultadGame = dificultad;
        cargarPreguntas();

        currentState = GameState.GAMEPREGUNTAS;
        renderer.prepareTransition( 0,0,0,1f );
        cerrarAnuncioBanner();
        // The interstitial is used only when the large in-house ad could not be shown.
        if(!setAnuncioGrande(true))
            publicidadInters();
    }

    public void continuarGame(){
        currentState = GameState.GAMEPREGUNTAS;
    }

    public void nombres(){
        renderer.prepareTransition( 0,0,0,1f );
        currentState = GameState.NOMBRES;
        setAnuncioBanner(false);
    }

    /**
     * An empty name leaves the game on the current screen with no state change. A null name
     * throws, because equals is called on it.
     */
    public void dificultad(String nombre1,String nombre2){
        if(!nombre1.equals("") && !nombre2.equals("")) {
            renderer.prepareTransition( 0,0,0,1f );
            currentState = GameState.DIFICULTAD;
            this.nombre1 = nombre1;
            this.nombre2 = nombre2;
            renderer.setNombres( nombre1, nombre2 );

        }
    }

    public void cambioPlayer(){
        renderer.prepareTransition( 0,0,0,1f );
        tiempoCambiar = 0;
        currentState = GameState.CAMBIOPLAYER;
    }

    public int  getTiempoCambiar(){
        return tiempoCambiar;
    }

    /**
     * Passing false keeps the percentage animation where it is, so the result screen can be
     * re-entered without replaying it.
     */
    public void resultado(boolean restartAnimation){
        if(restartAnimation)
            animationProcentaje.onRestart();
        currentState = GameState.RESULTADO;
        renderer.prepareTransition( 0,0,0,1f );


    }


    /**
     * Opens the rating window only for scores of 66 and above, so the 66 from 2 of 3 matches
     * qualifies.
     */
    public void valorarPorcentaje(){
        if(porcentajeWin > 65)
            ventanaValorar();
    }

    public void endGame(){
        currentState = GameState.GAMEEND;
        renderer.prepareTransition( 0,0,0,1f );
    }

    public enum GameState {
        MENU,
        NOMBRES,
        CAMBIOPLAYER,
        DIFICULTAD,
        GAMEPREGUNTAS,
        RESULTADO,
        GAMEEND
    }

    public enum windowState {
        NONE,
        VALORAR,
        AJUSTES,
    }

    /**
     * Set to MENU and NONE in the constructor; the is... methods below read these for the renderer
     * and input code.
     */
    private GameState currentState;
    private windowState ventanaState;


    public boolean isMenu() {
        return currentState == GameState.MENU;
    }

    public boolean isPreguntas() {
        return currentState == GameState.GAMEPREGUNTAS;
    }

    public boolean isGameNombres() {
        return currentState == GameState.NOMBRES;
    }

    public boolean isGameDificultad() {
        return currentState == GameState.DIFICULTAD;
    }

    public boolean isCambioPlayer() {
        return currentState == GameState.CAMBIOPLAYER;
    }

    public boolean isGameResultado() {
        return currentState == GameState.RESULTADO;
    }

    public boolean isGameEnd() {
        return currentState == GameState.GAMEEND;
    }

    public void setRenderer(GameRenderer renderer) {
        this.renderer = renderer;
    }

    /**
     * Sends the renderer both players' answers for the question at indexRespuestas, so it must run
     * after cargarPregunta has loaded that same question.
     */
    public void mostrarRespuestas(){
        renderer.setRespuestas(repuestas_j1.get(indexRespuestas), repuestas_j2.get(indexRespuestas));
    }

    //Ventanas//
    public boolean isNotVentana(){
        return ventanaState == windowState.NONE;
    }
    public boolean isVentanaAjustes(){
        return ventanaState == windowState.AJUSTES;
    }
    public boolean isVentanaValorar(){
        return ventanaState == windowState.VALORAR;
    }

    public void cerrarVentana(){
        ventanaState = windowState.NONE;
    }
    /**
     * Same as cerrarVentana, but also makes the banner ad visible again.
     */
    public void cerrarVentanaSinPublicidad(){
        controller.visibleBannerAd();
        ventanaState = windowState.NONE;
    }
    public void ventanaValorar(){
        ventanaState = windowState.VALORAR;
    }
    public void ventanaAjustes(){
        ventanaState = windowState.AJUSTES;
    }
    public void isWin() {
    }

    public AnimationDeltaAccion getAnimationProcentaje(){
        return animationProcentaje;
    }

    public void publicidadVideo() {
        controller.showVideoAd(new Runnable() {
            @Override
            public void run() {

            }
        });

    }
    /**
     * Requests an interstitial only on Wi-Fi; otherwise nothing is shown.
     */
    public void publicidadInters(){
        if(controller.isWifiConnected())
        controller.showInterstitialAd(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    /**
     * Reloads the results at the current browsing position, then moves to the end screen.
     */
    public void videoCompletado() {
        cargarPregunta(indexRespuestas);
        mostrarRespuestas();
        glyphLayoutPregunta.setText(AssetLoader.fontAdivinanza, jsonPregunta, Color.BLACK, 400, Align.center, true);
        endGame();
    }
    public void cambiarTextos(){
        ((InputHandler) Gdx.input.getInputProcessor()).cambiarTextos();
        renderer.setText();
    }
    public void ocultarMostarShare(boolean ocultar){
        ((InputHandler) Gdx.input.getInputProcessor()).ocultarMostrar(ocultar);
    }
    public void cerrarAnuncioGrande(){
        anuncioController.cerrarAnuncioGrande();
        controller.visibleBannerAd();
    }
    /**
     * Hides the banner only when a large ad is available and was actually set. The return value
     * tells start whether to fall back to an interstitial.
     */
    public boolean setAnuncioGrande(boolean aparecer) {
        if (anuncioController.anuncioGrandeDisponible())
            if (anuncioController.setAnuncioGrande(aparecer)){
                controller.hideBannerAd();
                return true;
            }
        return false;
    }
    /**
     * Returns false when no banner is available, without asking AnuncioController to change
     * anything.
     */
    public boolean setAnuncioBanner(boolean aparecer) {
        if (anuncioController.anuncioBannerDisponible())
            return anuncioController.setAnuncioBanner(aparecer);
        return false;
    }
    public void cerrarAnuncioBanner(){
        anuncioController.cerrarAnuncioBanner();
    }

}
