/*
 * Loads the game's shared assets into static fields and keeps them there: textures cut into
 * regions and nine-patches, a button sound, FreeType fonts, a localized text bundle, and level and
 * phrase lists read from JSON. It also wraps one Preferences store that holds the language, sound,
 * ads, rating and own-ads settings. load() has to run before anything else, because it opens the
 * preferences and picks the text bundle. That bundle's "key.idioma" value then chooses the title
 * image and the JSON files. setIdioma swaps the bundle and reloads the level data, and dispose
 * frees the textures, sound and fonts.
 */
package com.pelvelin.Helpers;

import com.pelvelin.GameObjects.Frase;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.pelvelin.GameObjects.Puzzle;
import com.pelvelin.HttpPublicidad.AnuncioController;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.Json;

import java.util.ArrayList;
import java.util.Locale;

public class AssetLoader {

    public static TextureRegion fondoAnimales, tituloApp, xSalir, rectWhite, circuloFacebook, circuloWhatapp, circuloWhite, corazonPorcentaje, ajustesButton, rateButton, cerrarX;
    public static TextureRegion flechaIzq, flechaDer;
    public static TextureRegion idiomaEN, idiomaES, sonidoON, sonidoOFF;
    public static TextureRegion imagEstrella1, imagEstrella2;
    public static NinePatch nineButton, ventanaNormal;
    public static Texture textureBase, textureFondo, textureTitulo, textureCorazon;

    private static Preferences prefs;
    public static I18NBundle textKey;
    public static Sound button;
    /**
     * Playback volume, either 1 or 0: load sets it from the stored "sonido" flag, and muteOn and
     * muteOff switch it.
     */
    public static float volumen = 1;

    public static BitmapFont fontText, fontTextChico, fontText21,
            fontTextGrande, fontTextoLetras, fontLetrasButton, fontAdivinanza,
            fontTextRegular, fontTextPorcentaje;

    // Preguntas del juego

    public static ArrayList<Puzzle> Preguntas;
    /**
     * Replaced as a whole by setPrefsGame each time the language changes, together with Preguntas.
     */
    public static ArrayList<Frase> Frases;

    /**
     * Size of Preguntas, recomputed whenever the questions are reloaded.
     */
    public static int CantidadNiveles;

    private static FreeTypeFontGenerator generator;
    private static boolean fontDispose;

    public static void load() {
        // Every other method reads or writes this store, so they all fail with a null prefs until
        // load has run.
        prefs = Gdx.app.getPreferences("AtomicBFFFriendshipTest");
        // On first launch the bundle comes from the device's default locale, and that locale's
        // string is saved. Later launches use "es" only when the saved value is exactly "es"; any
        // other value falls back to the root-locale bundle.
        if (!prefs.contains("idioma")) {
            textKey = I18NBundle.createBundle(Gdx.files.internal("text/locale"), "ISO-8859-1");
            prefs.putString("idioma", textKey.getLocale().toString());
        } else {
            if (prefs.getString("idioma").equals("es")) {
                textKey = I18NBundle.createBundle(Gdx.files.internal("text/locale"), new Locale("es"), "ISO-8859-1");
            } else {
                textKey = I18NBundle.createBundle(Gdx.files.internal("text/locale"), new Locale(""), "ISO-8859-1");
            }
        }

        textureBase = new Texture(Gdx.files.internal("data/texture_base.png"));
        textureBase.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        textureFondo = new Texture(Gdx.files.internal("data/fondo.png"));
        textureFondo.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // The title image is picked through the bundle, so the bundle must be created before this
        // line.
        textureTitulo = new Texture(Gdx.files.internal("data/titulo_" + textKey.get("key.idioma") + ".png"));
        textureTitulo.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        textureCorazon = new Texture(Gdx.files.internal("data/corazon_porcentaje.png"));
        textureCorazon.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // ELEMENTOS ATLAS_BASE

        nineButton = new NinePatch(new TextureRegion(textureBase, 128, 7, 60, 60), 16, 16, 16, 16);
        // nineButton and rectWhite below cut the same 60x60 area of the base texture.
        ventanaNormal = new NinePatch(new TextureRegion(textureBase, 122, 1, 72, 72), 22, 22, 22, 22);

        // Each region is inset by fixBleeding first and flipped afterwards, because fixBleeding
        // rewrites the coordinates and would undo an earlier flip.
        fondoAnimales = fixBleeding(new TextureRegion(textureFondo, 0, 0, 480, 800));
        fondoAnimales.flip(false, true);

        sonidoON = fixBleeding(new TextureRegion(textureBase, 181, 60, 58, 60));
        sonidoON.flip(false, true);

        sonidoOFF = fixBleeding(new TextureRegion(textureBase, 181, 119, 58, 60));
        sonidoOFF.flip(false, true);

        idiomaEN = fixBleeding(new TextureRegion(textureBase, 0, 61, 90, 80));
        idiomaEN.flip(false, true);

        idiomaES = fixBleeding(new TextureRegion(textureBase, 91, 61, 90, 80));
        idiomaES.flip(false, true);

        rectWhite = fixBleeding(new TextureRegion(textureBase, 128, 7, 60, 60));

        rateButton = fixBleeding(new TextureRegion(textureBase, 0, 0, 60, 60));
        rateButton.flip(false, true);

        ajustesButton = fixBleeding(new TextureRegion(textureBase, 60, 0, 60, 60));
        ajustesButton.flip(false, true);

        tituloApp = fixBleeding(new TextureRegion(textureTitulo, 0, 0, 350, 145));
        tituloApp.flip(false, true);

        xSalir = fixBleeding(new TextureRegion(textureBase, 190, 397, 40, 44));

        circuloFacebook = fixBleeding(new TextureRegion(textureBase, 0, 140, 80, 80));
        circuloFacebook.flip(false, true);

        circuloWhatapp = fixBleeding(new TextureRegion(textureBase, 0, 60, 80, 80));
        circuloWhatapp.flip(false, true);

        circuloWhite = fixBleeding(new TextureRegion(textureBase, 80, 140, 80, 80));

        corazonPorcentaje = fixBleeding(new TextureRegion(textureCorazon, 0, 0, 424, 314));
        corazonPorcentaje.flip(false, true);

        cerrarX = fixBleeding(new TextureRegion(textureBase, 122, 73, 67, 67));

        flechaIzq = fixBleeding(new TextureRegion(textureBase, 160, 140, 80, 80));
        flechaIzq.flip(false, true);

        // Uses the same area as flechaIzq, but is also flipped horizontally, so it is its mirror
        // image.
        flechaDer = fixBleeding(new TextureRegion(textureBase, 160, 140, 80, 80));
        flechaDer.flip(true, true);

        imagEstrella1 = fixBleeding(new TextureRegion(textureBase, 35, 221, 35, 35));
        imagEstrella1.flip(false, true);

        imagEstrella2 = fixBleeding(new TextureRegion(textureBase, 0, 221, 35, 35));
        imagEstrella2.flip(false, true);


        // Runs after the textures and before the sound and fonts, so dispose releases it in the
        // same order.
        AnuncioController.load();

        button = Gdx.audio.newSound(Gdx.files.internal("data/boton.ogg"));

        // A single parameter object is reused for every font, so any setting not changed again
        // carries over to the next generated font.
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        generator = new FreeTypeFontGenerator(Gdx.files.internal("data/texto.ttf"));

        parameter.borderStraight = true;
        parameter.minFilter = Texture.TextureFilter.Linear;
        parameter.magFilter = Texture.TextureFilter.Linear;

        parameter.size = 35;
        parameter.flip = true;
        parameter.borderColor = Color.WHITE;
        parameter.borderWidth = 0.05f;

        // fontText and fontText21 are generated with flip on. fontTextChico and fontTextPorcentaje
        // get the same upside-down result from a y scale of -1, while fontTextGrande stays
        // unflipped.
        fontText = generator.generateFont(parameter);
        fontText.setUseIntegerPositions(false);

        parameter.size = 21;
        fontText21 = generator.generateFont(parameter);

        parameter.flip = false;

        parameter.size = 25;
        fontTextChico = generator.generateFont(parameter);
        fontTextChico.getData().setScale(1, -1);

        parameter.size = 72;
        fontTextGrande = generator.generateFont(parameter);

        parameter.size = 144;
        fontTextPorcentaje = generator.generateFont(parameter);
        fontTextPorcentaje.getData().setScale(1, -1);

        // Fonts that are already generated own their own textures, so the generator can be
        // disposed before the next file is opened.
        generator.dispose();
        generator = new FreeTypeFontGenerator(Gdx.files.internal("data/texto_regular.ttf"));

        parameter.size = 35;

        parameter.borderStraight = true;
        parameter.minFilter = Texture.TextureFilter.Linear;
        parameter.magFilter = Texture.TextureFilter.Linear;

        parameter.borderColor = Color.WHITE;
        parameter.borderWidth = 0.05f;

        // flip is still false from the earlier reset, so this font is not flipped.
        fontTextRegular = generator.generateFont(parameter);

        generator.dispose();
        generator = new FreeTypeFontGenerator(Gdx.files.internal("data/texto.ttf"));

        parameter.size = 24;

        parameter.borderStraight = true;
        parameter.minFilter = Texture.TextureFilter.Linear;
        parameter.magFilter = Texture.TextureFilter.Linear;
        parameter.flip = true;

        parameter.borderWidth = 0.05f;

        // borderColor is still white from the first font, and flip is turned on again just for
        // this font.
        fontAdivinanza = generator.generateFont(parameter);

        parameter.flip = false;

        generator.dispose();
        generator = new FreeTypeFontGenerator(Gdx.files.internal("data/letras.otf"));

        parameter.size = 80;

        parameter.borderStraight = true;
        parameter.minFilter = Texture.TextureFilter.Linear;
        parameter.magFilter = Texture.TextureFilter.Linear;

        parameter.borderColor = Color.BLACK;
        parameter.borderWidth = 0.5f;

        // Black border of width 0.5. fontLetrasButton is a second copy with the same settings,
        // scaled to 0.65 and flipped by a negative y scale.
        fontTextoLetras = generator.generateFont(parameter);

        fontLetrasButton = generator.generateFont(parameter);
        fontLetrasButton.getData().setScale(0.65f, -0.65f);

        generator.dispose();

        // A missing flag is stored as true and leaves volumen at 1; a stored false mutes at
        // startup.
        if (!prefs.contains("sonido")) {
            prefs.putBoolean("sonido", true);
        } else {
            if (!prefs.getBoolean("sonido")) {
                volumen = 0f;
            }
        }

        setPrefsGame();

        if (!prefs.contains("ads"))
            prefs.putInteger("ads", 0);

        if (!prefs.contains("valorar"))
            prefs.putBoolean("valorar", false);

        if (!prefs.contains("mipublicidad"))
            prefs.putBoolean("mipublicidad", false);

        // One flush writes all the defaults added above at once.
        prefs.flush();

    }

    public static void setPrefsGame() {
        Json json = new Json();
        String idioma = textKey.get("key.idioma");

        // The file name comes from the bundle's "key.idioma" value, so with "es" it reads
        // data/niveles/Data_es.json and Frases_es.json.
        Preguntas = json.fromJson(ArrayList.class, Puzzle.class, Gdx.files.internal("data/niveles/Data_" + idioma + ".json"));
        CantidadNiveles = Preguntas.size();
        Frases = json.fromJson(ArrayList.class, Frase.class, Gdx.files.internal("data/niveles/Frases_" + idioma + ".json"));
    }

    public static void fontScale(BitmapFont fuente, float width, float height) {
        fuente.getData().setScale(width, height);
    }

    /**
     * Changes each region in place, so the returned values are not needed.
     */
    public static void fixBleeding(TextureRegion[][] animation) {
        for (TextureRegion[] textureRegions : animation)
            for (TextureRegion textureRegion : textureRegions) {
                fixBleeding(textureRegion);
            }
    }

    /**
     * Moves each edge half a texel inward so linear filtering does not sample neighbouring pixels.
     * For example, x=128 and width=60 in a 512-pixel-wide texture give u = 128.5/512 and u2 =
     * 187.5/512. Through setRegion, the region's pixel width drops to 59.
     */
    public static TextureRegion fixBleeding(TextureRegion texture) {
        float x = texture.getRegionX();
        float y = texture.getRegionY();
        float width = texture.getRegionWidth();
        float height = texture.getRegionHeight();
        float invTexWidth = 1f / texture.getTexture().getWidth();
        float invTexHeight = 1f / texture.getTexture().getHeight();
        texture.setRegion((x + 0.5f) * invTexWidth, (y + 0.5f) * invTexHeight, (x + width - 0.5f) * invTexWidth, (y + height - 0.5f) * invTexHeight);

        return texture;
    }

    // Seteamos el idioma

    public static void setIdioma(String lang) {

        // Only "en" and "es" replace the bundle. The given string is stored and the data is
        // reloaded in every case.
        if (lang.equals("en")) {
            textKey = I18NBundle.createBundle(Gdx.files.internal("text/locale"), new Locale(""), "ISO-8859-1");
        } else if (lang.equals("es")) {
            textKey = I18NBundle.createBundle(Gdx.files.internal("text/locale"), new Locale("es"), "ISO-8859-1");
        }

        prefs.putString("idioma", lang);


        prefs.flush();
        // Reloads questions and phrases so they match the new bundle's language.
        setPrefsGame();
    }

    public static String getIdioma() {
        // Returns the stored value, which on first launch is the default locale's string rather
        // than "en" or "es".
        return prefs.getString("idioma");
    }

    // Seteamos el sonido

    public static void muteOn() {
        // Sets the volume and the stored flag together, so the next load starts muted as well.
        volumen = 0f;
        prefs.putBoolean("sonido", false);
        prefs.flush();
    }

    public static void muteOff() {
        volumen = 1f;
        prefs.putBoolean("sonido", true);
        prefs.flush();
    }

    /**
     * Each setter flushes right away, so the value is on disk even if the app stops later.
     */
    public static void setAds(int ads) {
        prefs.putInteger("ads", ads);
        prefs.flush();

    }

    public static int getAds() {
        return prefs.getInteger("ads");
    }

    public static boolean getValorar() {
        return prefs.getBoolean("valorar");
    }

    public static void setValorar(boolean active) {
        prefs.putBoolean("valorar", active);
        prefs.flush();
    }

    public static boolean getMiPublicidad() {
        return prefs.getBoolean("mipublicidad");
    }

    public static void setMiPublicidad(boolean active) {
        prefs.putBoolean("mipublicidad", active);
        prefs.flush();
    }

    public static void dispose() {
        // The first exception thrown here is caught and ignored, and every disposal after it is
        // skipped. The fonts are null-checked but the textures and sound are not.
        try {
            textureBase.dispose();
            textureFondo.dispose();
            textureTitulo.dispose();
            textureCorazon.dispose();

            AnuncioController.dispose();

            button.dispose();

            if (fontText != null)
                fontText.dispose();
            if (fontTextChico != null)
                fontTextChico.dispose();
            if (fontText21 != null)
                fontText21.dispose();

            if (fontTextRegular != null)
                fontTextRegular.dispose();

            if (fontTextoLetras != null)
                fontTextoLetras.dispose();

            if (fontLetrasButton != null)
                fontLetrasButton.dispose();

            if (fontAdivinanza != null)
                fontAdivinanza.dispose();

            if (fontTextGrande != null)
                fontTextGrande.dispose();

            if (fontTextPorcentaje != null)
                fontTextPorcentaje.dispose();

        } catch (Exception e) {

        }
    }

}
