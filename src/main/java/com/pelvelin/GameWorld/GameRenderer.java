/*
 * Draws every frame of the game with libGDX: it clears the screen, draws a full-screen background,
 * then draws one screen chosen from the GameWorld state flags, then any open settings or rating
 * window and the ad controller, and finally a fading colour overlay driven by the Tween Engine. It
 * does not create buttons or windows. The constructor takes them from the InputHandler, which must
 * already be the active input processor, so input handling and drawing work on the same objects.
 * Per-game data arrives through the setters and must be set before the screen that reads it is
 * drawn: the question layout, answer buttons, player names, percentage and chosen answers. The
 * camera is y-down, so larger y values sit lower on screen.
 */
package com.pelvelin.GameWorld;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenEquations;
import aurelienribon.tweenengine.TweenManager;

import com.pelvelin.GameObjects.AnimationDeltaAccion;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.pelvelin.Helpers.AssetLoader;
import com.pelvelin.Helpers.InputHandler;
import com.pelvelin.TweenAccessors.Value;
import com.pelvelin.TweenAccessors.ValueAccessor;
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
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.Align;

import java.util.List;
import java.util.Random;

/**
 * Owns one SpriteBatch and one ShapeRenderer, created in the constructor and released in dispose.
 */
public class GameRenderer {
    private GameWorld myWorld;				// Referencia hacia GameWorld
    private OrthographicCamera cam;			// Para la matriz proyectada
    private ShapeRenderer shapeRenderer;	// Para los rectangulos de fondo
    private SpriteBatch batcher;			// SpriteBatch para los assets
    private int midPointY;					// Punto central Alto
    private int midPointX;					// Punto central Ancho
    private float gameHeight;				// Alto app
    private float gameWidth;


    // Referencias game objects creados en el inputHandler
    private List<SimpleButton> menuSimpleButtons;				// Lista Menu Simple Button
    private List<ImagenButton> menuImagenButtons;				// Lista Menu Imagen Button
    private List<TextFieldButton> gameNombresButton;		// Lista Nombres button
    private SimpleButton startButton;								// Button start page game Nombres
    private List<SimpleButtonTextoBlanco> gameDificultadButton;		// Lista Dificultad button
    private List<ImagenButtonShare> winButtonShare;  		//Button winGame y Share
    // Game Objects End
    private CuadroTexto descripcionBreve;
    /**
     * Its press offset (getPresion) moves the two video texts drawn over it on the results screen.
     */
    private SimpleButton descripcionButton;
    /**
     * This button and the two arrows below are drawn only on the answer review screen
     * (drawRespuestas).
     */
    private BasicButton cerrarEnd;
    private ImagenButtonCirculo flechaIzq;
    private ImagenButtonCirculo flechaDer;
    /**
     * Both windows are drawn over whatever screen is active when the world reports an open window.
     */
    private VentanaAjustes ventanaAjustes;
    private VentanaValorar ventanaValorar;
    // Assets
    private TextureRegion tituloApp;
    private TextureRegion fondoAnimales;

    // end game
    private AnimationDeltaAccion animationProcentaje;
    private int nPorcentaje = 0;
    /**
     * Value currently shown while the percentage counts up toward nPorcentaje.
     */
    private int nPorcentajeAnimation = 0;
    private TextureRegion corazonPorcentaje;
    // end game end

    private int disPorcentaje; // Distancia para pintar animacion
    /**
     * Upward shift of the number and percent sign for three-digit values.
     */
    private int disPorcentajeY;
    private String nombre1;		// Nombre jugador 1
    private String nombre2;		// Nombre jugador 2
    private String tituloEnd;
    private String video1End;
    private String video2End;
    private String cambioTurno;
    private String cambioAyuda;
    private String cambioContinuar;
    // Game Objects
    private GlyphLayout glyphLayoutPregunta = new GlyphLayout();
    /**
     * Stays null until setDatosJson runs, so that setter must come before the question or review
     * screen is drawn.
     */
    private List<RespuestaButton> gameRespuestasButton;
    /**
     * Static and reused by several draw methods; each setText overwrites the last measurement, so
     * its width must be read right after the setText it belongs to.
     */
    private static GlyphLayout glyphLayout = new GlyphLayout();  // Para saber tamaño fuente
    /**
     * Separate layout for the percent sign, so glyphLayout still holds the number's width, which
     * places the sign.
     */
    private static GlyphLayout glyphLayoutProcentaje = new GlyphLayout();  // Para saber tamaño fuente
    private static GlyphLayout glyphLayoutTheEnd = new GlyphLayout();  // Para saber tamaño fuente
    private Color colorRespuesta = new Color(0.076f, 0.098f, 0.156f, 1f);


    /**
     * One nine-patch drawn several times with different batch tints to build the shadow and window
     * layers.
     */
    private NinePatchDrawable drawVentana = new NinePatchDrawable(AssetLoader.ventanaNormal);
    private NinePatchDrawable drawMarcoMonedas = new NinePatchDrawable(AssetLoader.nineButton);

    // Respuestas jugadores
    private Integer repuestas_j1;
    private Integer repuestas_j2;

    /**
     * Overlay opacity, tweened from 1 down to 0 by prepareTransition.
     */
    private Value alpha = new Value();
    /**
     * Replaced on each prepareTransition call, so tweens on the previous manager no longer
     * advance.
     */
    private TweenManager manager;
    private Color transitionColor;

    /**
     * Precondition: Gdx.input's processor must be an InputHandler, or every cast below throws
     * ClassCastException. midPointX is half the width, e.g. 480 gives 240.
     */
    public GameRenderer(GameWorld myWorld, float gameHeight, int midPointY, float gameWidth) {
        this.myWorld = myWorld;
        this.midPointY = midPointY;
        this.midPointX = (int) (gameWidth / 2f);
        this.gameHeight = gameHeight;
        this.gameWidth = gameWidth;

        // Conexion a los ViewObjects
        menuSimpleButtons = ((InputHandler) (Gdx.input.getInputProcessor())).getMenuSimpleButtons();
        menuImagenButtons = ((InputHandler) (Gdx.input.getInputProcessor())).getMenuImagenButtons();
        gameNombresButton = ((InputHandler) (Gdx.input.getInputProcessor())).getGameNombresButton();
        startButton = ((InputHandler) (Gdx.input.getInputProcessor())).getStartButton();
        gameDificultadButton = ((InputHandler) (Gdx.input.getInputProcessor())).getGameDificultadButton();
        winButtonShare = ((InputHandler) (Gdx.input.getInputProcessor())).getWinButtonShare();
        descripcionBreve = ((InputHandler) (Gdx.input.getInputProcessor())).getDescripcionBreve();
        descripcionButton = ((InputHandler) (Gdx.input.getInputProcessor())).getDescripcionButton();
        cerrarEnd = ((InputHandler) (Gdx.input.getInputProcessor())).getCerrarEnd();
        flechaIzq = ((InputHandler) (Gdx.input.getInputProcessor())).getFlechaIzq();
        flechaDer = ((InputHandler) (Gdx.input.getInputProcessor())).getFlechaDer();
        ventanaAjustes = ((InputHandler) (Gdx.input.getInputProcessor())).getVentanaAjustes();
        ventanaValorar = ((InputHandler) (Gdx.input.getInputProcessor())).getVentanaValorar();

        // Cargar las camara
        this.cam = new OrthographicCamera();
        // The true flag puts the origin at the top-left, so y 30 is near the top of the screen.
        this.cam.setToOrtho(true, gameWidth, gameHeight);

        // Cargar Spritebatcher
        batcher = new SpriteBatch();
        // Projection is set once; the camera is not moved afterward, so it never needs updating.
        batcher.setProjectionMatrix(cam.combined);
        // Cargar shapeRenderer
        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setProjectionMatrix(cam.combined);

        // Llamada al metodo donde se cargar los assets
        initAssets();
        transitionColor = new Color();

        // Every new renderer starts under a fully opaque white overlay that fades out over half a
        // second.
        prepareTransition(255, 255, 255, .5f);

    } // Fin gameRenderer


    // Cargar asset
    private void initAssets() {

        // Titulo app
        logoActulizar();
        fondoAnimales = AssetLoader.fondoAnimales;

        tituloEnd = AssetLoader.textKey.get("resultado.titulo");
        video1End = AssetLoader.textKey.get("resultado.video1");
        video2End = AssetLoader.textKey.get("resultado.video2");
        cambioTurno = AssetLoader.textKey.get("cambio.turno");
        cambioAyuda = AssetLoader.textKey.get("cambio.ayuda");
        cambioContinuar = AssetLoader.textKey.get("cambio.continuar");

        // EndGame
        corazonPorcentaje = AssetLoader.corazonPorcentaje;
        animationProcentaje = myWorld.getAnimationProcentaje();

    }
    /**
     * Public so a language change can swap the title texture; setText calls it.
     */
    public void logoActulizar() {
        tituloApp = AssetLoader.tituloApp;
    }

    // Libera el batcher y el shapeRenderer
    public void dispose() {
        batcher.dispose();
        shapeRenderer.dispose();
    }

    // Dibujar texturas del menu
    private void drawMenuUI() {
        // Dibujo logo
        batcher.draw(tituloApp, 65, 30, 350, 145);
        // Dibuja botones y textos menu
        for (SimpleButton simpleButton : menuSimpleButtons) {
            simpleButton.draw(batcher);
        }
        // Dibuja banderas menu
        for (ImagenButton imagenButton : menuImagenButtons) {
            imagenButton.draw(batcher);
        }

    }

    // Dibuja texturas gameNombres
    private void drawGameNombres() {
        // Dibujo logo
        batcher.draw(tituloApp, 65, 30, 350, 145);
        // Pintar boton Start
        startButton.draw(batcher);
        // Pintar text Field
        for (TextFieldButton textFieldButton : gameNombresButton) {
            textFieldButton.draw(batcher);
        }
    }

    // Dibuja texturas dificultad
    private void drawGameDificultad() {
        // Dibujo logo
        batcher.draw(tituloApp, 65, 30, 350, 145);
        // Pintar botones dificultad
        for (SimpleButtonTextoBlanco simpleButton : gameDificultadButton) {
            simpleButton.draw(batcher);
        }

    }
    // Dibuja fondo interfaz
    private void drawGameUI(float delta) {
        batcher.end();
        // ShapeRenderer does not blend by itself, so without this the 0.15-alpha tint would cover
        // the background opaquely.
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(0,0,.2f,.15f);
        shapeRenderer.rect(0, 0, gameWidth, gameHeight);
        shapeRenderer.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);
        batcher.begin();
        batcher.enableBlending();

        // Marco sombra
        batcher.setColor(0.74509805f,0.74509805f,0.74509805f,1);
        drawVentana.draw(batcher, 10, 35, 255, 140 ,460, 270 ,1,1, 6);
        batcher.setColor(0.50980395f,0.50980395f,0.50980395f,1);
        drawVentana.draw(batcher, 10, 37, 460, 270);
        //Ventana
        batcher.setColor(0.98039216f,0.98039216f,0.98039216f,1);
        drawVentana.draw(batcher, 10, 35, 460, 270);

        // Texto pregunta
        AssetLoader.fontAdivinanza.draw(batcher, glyphLayoutPregunta,
                40, 170 - glyphLayoutPregunta.height/2);

        // Dibuja botones respuestas
        for(RespuestaButton respuestaButton: gameRespuestasButton){
            respuestaButton.draw(batcher);
        }


    }
    // Rspuesta-Resultado
    private void drawRespuestas() {
        batcher.end();

        // Fondo
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(0,0,.2f,.15f);
        shapeRenderer.rect(0, 0, gameWidth, gameHeight);
        shapeRenderer.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);
        batcher.begin();
        batcher.enableBlending();

        // Marco sombra
        batcher.setColor(0.74509805f,0.74509805f,0.74509805f,1);
        drawVentana.draw(batcher, 10, 35, 255, 140 ,460, 270 ,1,1, 6);
        batcher.setColor(0.50980395f,0.50980395f,0.50980395f,1);
        drawVentana.draw(batcher, 10, 37, 460, 270);
        //Ventana
        batcher.setColor(0.98039216f,0.98039216f,0.98039216f,1);
        drawVentana.draw(batcher, 10, 35, 460, 270);

        // Texto pregunta
        AssetLoader.fontAdivinanza.draw(batcher, glyphLayoutPregunta,
                40, 170 - glyphLayoutPregunta.height/2);

        // Dibuja botones Ok, anterior y posterior
        cerrarEnd.draw(batcher);
        flechaIzq.draw(batcher);
        flechaDer.draw(batcher);

        // i follows list order, so button positions must match the indices stored in
        // setRespuestas. Player one's colour wins a shared pick: if both chose 2, button 2 gets
        // colour 0.
        int i = 0;
        for(RespuestaButton respuestaButton: gameRespuestasButton){
            if(repuestas_j1==i){
                respuestaButton.setColor(0);
            } else if(repuestas_j2==i){
                respuestaButton.setColor(1);
            } else {
                respuestaButton.setColor(2);
            }
            respuestaButton.draw(batcher);
            i++;
        }

    }


    // Ventana pasar conmutor
    private void drawCambioPlayer() {
        // Alpha 0.7 tints the three dark panels; the colour goes back to white before the text so
        // the text is not dimmed.
        batcher.setColor(new Color(0f,.02f,.05f, .7f));
        drawVentana.draw(batcher, 30, 30, 420, 160 );
        drawVentana.draw(batcher, 30, 230, 420, 350 );
        drawVentana.draw(batcher, 30, 620, 420, 80 );

        batcher.setColor(Color.WHITE);
        AssetLoader.fontAdivinanza.getData().setScale(1.2f, 1.2f);
        glyphLayout.setText(AssetLoader.fontAdivinanza, nombre2);
        AssetLoader.fontAdivinanza.draw(batcher, glyphLayout, 240 - (glyphLayout.width/2), 80 );
        glyphLayout.setText(AssetLoader.fontAdivinanza, cambioTurno);
        AssetLoader.fontAdivinanza.draw(batcher, glyphLayout, 240 - (glyphLayout.width/2), 120 );

        // Mensaje ayuda
        glyphLayout.setText(AssetLoader.fontAdivinanza, cambioAyuda+nombre1, Color.WHITE , 320 , Align.center,true);
        AssetLoader.fontAdivinanza.draw(batcher, glyphLayout, 80 + 1, 400 - glyphLayout.height/2);

        // boton Acetpar
        AssetLoader.fontAdivinanza.getData().setScale(.8f, .8f);
        glyphLayout.setText(AssetLoader.fontAdivinanza, cambioContinuar);
        AssetLoader.fontAdivinanza.draw(batcher, glyphLayout, 240 - (glyphLayout.width/2) , 654);

        AssetLoader.fontAdivinanza.getData().setScale(1f, 1f);

    }

    // Resultados del juego
    private void drawGameResultado(float delta) {
        batcher.end();
        // Fondo
        Gdx.gl.glEnable(GL20.GL_BLEND);
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
        shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.setColor(Color.BLACK.r, Color.BLACK.g, Color.BLACK.b, .4f);

        // Band from y 12 to 64 lies behind the title text.
        shapeRenderer.rect(0, 12, gameWidth, 52);
        shapeRenderer.end();
        Gdx.gl.glDisable(GL20.GL_BLEND);
        batcher.begin();
        batcher.enableBlending();

        // Sombra titulo
        AssetLoader.fontText.setColor(new Color(.29f, .03f,.08f,1));
        AssetLoader.fontText.getData().setScale(1.1f, 1.1f);
        glyphLayout.setText(AssetLoader.fontText, nombre1.toUpperCase() + " "+tituloEnd+" "+nombre2.toUpperCase());
        AssetLoader.fontText.draw(batcher, glyphLayout,  midPointX - glyphLayout.width/2 +4, 27 );
        // Titulo
        AssetLoader.fontTextGrande.setColor(Color.WHITE);
        AssetLoader.fontText.setColor(Color.WHITE);
        glyphLayout.setText(AssetLoader.fontText, nombre1.toUpperCase() + " "+tituloEnd+" "+nombre2.toUpperCase());
        AssetLoader.fontText.draw(batcher, glyphLayout,  midPointX - glyphLayout.width/2-3, 23 );

        // animacion porcentage
        if(animationProcentaje.isAnimationOn()){
            nPorcentajeAnimation = (int) animationProcentaje.time(delta * 15);
            if(nPorcentajeAnimation > nPorcentaje ){
                animationProcentaje.onStop();
                nPorcentajeAnimation = nPorcentaje;
                myWorld.ocultarMostarShare(false);
            }
        } else {
            // With no animation running, the final percentage shows at once.
            nPorcentajeAnimation = nPorcentaje;
        }
        // Heart brightness follows the percentage: 0 draws it black, 50 at half brightness, 100 in
        // full colour, always at 0.9 alpha.
        float fColor = nPorcentajeAnimation/100f;
        batcher.setColor(fColor,fColor,fColor,.9f);
        batcher.draw(corazonPorcentaje, 28, 80);
        batcher.setColor(Color.WHITE);

        // Numero porcentage
        glyphLayout.setText(AssetLoader.fontTextPorcentaje, ""+nPorcentajeAnimation);
        // Offsets from setPorcentaje move wider numbers left; "100" moves 20 px left and 10 px up.
        AssetLoader.fontTextPorcentaje.draw(batcher, glyphLayout,  midPointX - glyphLayout.width/2 - disPorcentaje, 190 - disPorcentajeY );


        // Porcent letra
        AssetLoader.fontTextGrande.getData().setScale(0.7f, -0.7f);
         glyphLayoutProcentaje.setText(AssetLoader.fontTextGrande, "%");
            AssetLoader.fontTextGrande.draw(batcher, glyphLayoutProcentaje,
                    midPointX + glyphLayout.width/2 - disPorcentaje + 8, 256 - disPorcentajeY );
        AssetLoader.fontTextGrande.getData().setScale(1f, -1f);



        // Boton compartir win
        for (ImagenButtonShare simpleButtonRect : winButtonShare) {
            simpleButtonRect.draw(batcher);
        }
        // Texto descripcion
        descripcionBreve.draw(batcher);
        descripcionButton.draw(batcher);
        // Pressing the button shifts both video texts by the same offset, so they move with it.
        int presionPulsado = descripcionButton.getPresion();

        // Texto descripcion video final
        if(AssetLoader.textKey.get("key.idioma").equals("es")){
            AssetLoader.fontText.setColor(Color.WHITE);
            AssetLoader.fontText.getData().setScale(0.7f, 0.7f);
            glyphLayout.setText(AssetLoader.fontText, video1End);
            AssetLoader.fontText.draw(batcher, glyphLayout,  240 - glyphLayout.width/2, (645+(glyphLayout.height/2)) +presionPulsado );
            AssetLoader.fontText.getData().setScale(.9f, .9f);
            glyphLayout.setText(AssetLoader.fontText, video2End);
            AssetLoader.fontText.draw(batcher, glyphLayout,  240 - glyphLayout.width/2, (609+(glyphLayout.height/2)) +presionPulsado );
        } else {
            AssetLoader.fontText.setColor(Color.WHITE);
            AssetLoader.fontText.getData().setScale(.7f, .7f);
            glyphLayout.setText(AssetLoader.fontText, video1End);
            AssetLoader.fontText.draw(batcher, glyphLayout,  240 - glyphLayout.width/2, (612+(glyphLayout.height/2)) +presionPulsado );
            AssetLoader.fontText.getData().setScale(.9f, .9f);
            glyphLayout.setText(AssetLoader.fontText, video2End);
            AssetLoader.fontText.draw(batcher, glyphLayout,  240 - glyphLayout.width/2, (634+(glyphLayout.height/2)) +presionPulsado );
        }

        // Resets fontText's scale; its colour stays white.
        AssetLoader.fontText.getData().setScale(1f, 1f);

    }

    // LLamada clase render principal
    public void render(float delta, float runTime) {

        //pintar fondo
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // BatchDraw principal
        batcher.begin();
        // The background is opaque, so blending is off for it and back on for everything drawn
        // over it.
        batcher.disableBlending();
        batcher.draw(fondoAnimales, 0, 0, gameWidth, gameHeight);
        batcher.enableBlending();

        // Pintar estados del juego
        if (myWorld.isPreguntas()) {
            drawGameUI(delta);    // Pintar interfaz
        } else if (myWorld.isGameNombres()) {
            drawGameNombres();
        } else if (myWorld.isGameDificultad()) {
            drawGameDificultad();
        } else if (myWorld.isCambioPlayer()) {
            drawCambioPlayer();
        } else if (myWorld.isGameResultado()) {
            drawGameResultado(delta);
        } else if (myWorld.isMenu()) {
            drawMenuUI();                // Pintar menu
        } else if (myWorld.isGameEnd()) {
            drawRespuestas();
        }

        // Ventanas Ajustes y Valorar
        if(!myWorld.isNotVentana()){
            if (myWorld.isVentanaAjustes()) {
                ventanaAjustes.draw(batcher);
            } else if(myWorld.isVentanaValorar()){
                ventanaValorar.draw(batcher);
            }
        }
        //Anuncio
        myWorld.anuncioController.draw(batcher);

        // BatchDraw principal end
        batcher.end();
        // Transicon alfa
        drawTransition(delta);
    }

    // Setters

    public void setDatosJson (
            GlyphLayout glyphLayoutPregunta,
            List<RespuestaButton> gameRespuestasButton){
        this.glyphLayoutPregunta = glyphLayoutPregunta;
        this.gameRespuestasButton = gameRespuestasButton;
    }

   // Transicion alpha
    public void prepareTransition(int r, int g, int b, float duration) {
        // Asignar color rgb a transicion color
        transitionColor.set(r / 255f, g / 255f, b / 255f, 1);

        alpha.setValue(1); // Iniciar transicion alpha como visible
        Tween.registerAccessor(Value.class, new ValueAccessor()); //Registrar accesssor (mirar clase ValueAccessor)
        // Iniciando Tween Engine
        manager = new TweenManager();
        Tween.to(alpha, -1, duration)
                .target(0)
                .ease(TweenEquations.easeOutQuad)
                .start(manager);

    }
    // Selecionar Idioma
    public void setText() {

        tituloEnd = AssetLoader.textKey.get("resultado.titulo");
        video1End = AssetLoader.textKey.get("resultado.video1");
        video2End = AssetLoader.textKey.get("resultado.video2");
        cambioTurno = AssetLoader.textKey.get("cambio.turno");
        cambioAyuda = AssetLoader.textKey.get("cambio.ayuda");
        cambioContinuar = AssetLoader.textKey.get("cambio.continuar");

        logoActulizar();
    }
    // Nombres de jugadores
    public void setNombres(String nombre1, String nombre2) {
        this.nombre1 = nombre1;
        this.nombre2 = nombre2;
    }
    // Porcentajes de respuestas acertadas
    public void setPorcentaje(int nPorcentaje) {
        this.nPorcentaje = nPorcentaje;

        switch ((nPorcentaje+"").length()){
            case 1:
                disPorcentaje = 10;
                disPorcentajeY = 0;
                break;
            case 2:
                disPorcentaje = 20;
                disPorcentajeY = 0;
                break;
            case 3:
                disPorcentaje = 20;
                disPorcentajeY = 10;
        }

        // Brackets of ten, counted down: 100 gives 0, 90–99 gives 1, 73 gives 3, and anything
        // below 10 (negatives included) gives 10.
        int action;
            if(nPorcentaje == 100){
                action = 0;
            } else if(nPorcentaje >= 90){
                action = 1;
            } else if(nPorcentaje >= 80){
                action = 2;
            } else if(nPorcentaje >= 70){
                action = 3;
            } else if(nPorcentaje >= 60){
                action = 4;
            } else if(nPorcentaje >= 50){
                action = 5;
            } else if(nPorcentaje >= 40){
                action = 6;
            } else if(nPorcentaje >= 30){
                action = 7;
            } else if(nPorcentaje >= 20){
                action = 8;
            } else if(nPorcentaje >= 10){
                action = 9;
            } else {
                action = 10;
            }
        // Llamada q action
        ((InputHandler) (Gdx.input.getInputProcessor())).eventoPuntos(action);

        // Frases must hold a non-empty list at the bracket index; Random.nextInt throws
        // IllegalArgumentException on a size of 0.
        Random random = new Random();
        int i = random.nextInt(AssetLoader.Frases.get(action).frases.size);
        descripcionBreve.setText(AssetLoader.Frases.get(action).frases.get(i));

    }
    // Respuestas del juego con contenido dinamico
    public void setRespuestas(Integer repuestas_j1, Integer repuestas_j2) {
        this.repuestas_j1 = repuestas_j1;
        this.repuestas_j2 = repuestas_j2;
    }

    // Pintar Transicion
    private void drawTransition(float delta) {
        if (alpha.getValue() > 0) {
            manager.update(delta);
            Gdx.gl.glEnable(GL20.GL_BLEND);
            Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
            shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
            shapeRenderer.setColor(transitionColor.r, transitionColor.g,
                    transitionColor.b, alpha.getValue());
            //dibujar rectangulo
            shapeRenderer.rect(0, 0, gameWidth, gameHeight);
            shapeRenderer.end();
            Gdx.gl.glDisable(GL20.GL_BLEND);
        }

    }
}
