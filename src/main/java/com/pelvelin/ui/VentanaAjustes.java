/*
 * Settings window built on VentanaChica, adding a sound on/off pair and a language pair below the
 * inherited title and save button. Each pair is drawn so the current choice sits bright on top of
 * a dark translucent box that dims the other option. A release acts only on the dimmed option,
 * switching the state kept in AssetLoader. The inherited button is checked first and closes the
 * window, and language changes also ask GameWorld to refresh its texts.
 */
package com.pelvelin.ui;

import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class VentanaAjustes extends VentanaChica {

	private String textSonido;
	private String textIdioma;
	private Rectangle rectSonidoOff, rectSonidoOn, rectIdiomaEn, rectIdiomaEs;
	private TextureRegion sonidoON, sonidoOFF, idiomaES, idiomaEN, rectWhite;
	private NinePatchDrawable drawVentana = new NinePatchDrawable(AssetLoader.nineButton);

	public VentanaAjustes(float screenWidth, float screenHeight) {
		// Window inset 30 pixels on each side horizontally and 230 on each end vertically.
		super(30, 230, screenWidth - 60, screenHeight - 460, AssetLoader.textKey.get("ajustes.titulo"), AssetLoader.textKey.get("button.guardar"));
		textSonido = AssetLoader.textKey.get("ajustes.sonido");
		textIdioma = AssetLoader.textKey.get("ajustes.idioma");
		sonidoON = AssetLoader.sonidoON;
		sonidoOFF = AssetLoader.sonidoOFF;
		idiomaES = AssetLoader.idiomaES;
		idiomaEN = AssetLoader.idiomaEN;
		rectWhite = AssetLoader.rectWhite;
		// Hit areas are 78 pixels square and 70 apart, slightly larger than the 60-pixel icons
		// drawn at their corner.
		rectSonidoOff = new Rectangle(x + width - 170, y + height / 2 - 80, 78, 78);
		rectSonidoOn = new Rectangle(x + width - 100, y + height / 2 - 80, 78, 78);

		rectIdiomaEn = new Rectangle(x + width - 170, y + height / 2 + 40, 78, 78);
		rectIdiomaEs = new Rectangle(x + width - 100, y + height / 2 + 40, 78, 78);
	}

	private void drawCuadrado(SpriteBatch batcher, float x, float y, float width, float height) {
		drawVentana.draw(batcher, x, y, width, height);
	}

	@Override
	public void draw(SpriteBatch batcher) {
		super.draw(batcher);

		// Labels use 0.7 scale; the later reset to 0.3 and white restores the shared font state
		// that VentanaChica.draw leaves.
		AssetLoader.fontText.getData().setScale(0.7F, 0.7F);
		AssetLoader.fontText.setColor(0.19607843f, 0.627451f, 0.5882353f, 1);
		glyphLayout.setText(AssetLoader.fontText, textSonido);
		AssetLoader.fontText.draw(batcher, glyphLayout, x + 28, y + 120 - glyphLayout.height / 2);

		glyphLayout.setText(AssetLoader.fontText, textIdioma);
		AssetLoader.fontText.draw(batcher, glyphLayout, x + 28, y + 240 - glyphLayout.height / 2);

		AssetLoader.fontText.getData().setScale(0.3F, 0.3F);
		AssetLoader.fontText.setColor(Color.WHITE);

		// Muted case: ON is drawn first so that the 150x80 dark box, starting 10 pixels before the
		// off area and spanning both icons, dims it; OFF is then drawn bright on top.
		if (AssetLoader.volumen == 0f) {
			batcher.setColor(Color.WHITE);
			batcher.draw(sonidoON, rectSonidoOn.x + 1, rectSonidoOn.y + 1, 60, 60);
			batcher.setColor(0.0392156862f, 0.0392156862f, 0.11764706f, 0.8f);
			drawCuadrado(batcher, rectSonidoOff.x - 10, rectSonidoOff.y - 10, 150, 80);
			batcher.setColor(Color.WHITE);
			batcher.draw(sonidoOFF, rectSonidoOff.x + 1, rectSonidoOff.y + 1, 60, 60);
		} else {
			batcher.setColor(Color.WHITE);
			batcher.draw(sonidoOFF, rectSonidoOff.x + 1, rectSonidoOff.y + 1, 60, 60);
			batcher.setColor(0.0392156862f, 0.0392156862f, 0.11764706f, 0.8f);
			drawCuadrado(batcher, rectSonidoOff.x - 10, rectSonidoOff.y - 10, 150, 80);
			batcher.setColor(Color.WHITE);
			batcher.draw(sonidoON, rectSonidoOn.x + 1, rectSonidoOn.y + 1, 60, 60);
		}
		// Same layering for language: while the key reads "es", English is dimmed and Spanish
		// bright; any other value reverses it.
		if (AssetLoader.textKey.get("key.idioma").equals("es")) {
			batcher.setColor(Color.WHITE);
			batcher.draw(rectWhite, rectIdiomaEn.x, rectIdiomaEn.y, 60, 60);
			batcher.draw(idiomaEN, rectIdiomaEn.x + 4, rectIdiomaEn.y + 4, 52, 52);
			batcher.setColor(0.0392156862f, 0.0392156862f, 0.11764706f, 0.8f);
			drawCuadrado(batcher, rectIdiomaEn.x - 10, rectIdiomaEn.y - 10, 150, 80);
			batcher.setColor(Color.WHITE);
			batcher.draw(rectWhite, rectIdiomaEs.x, rectIdiomaEs.y, 60, 60);
			batcher.draw(idiomaES, rectIdiomaEs.x + 4, rectIdiomaEs.y + 4, 52, 52);
		} else {
			batcher.setColor(Color.WHITE);
			batcher.draw(rectWhite, rectIdiomaEs.x, rectIdiomaEs.y, 60, 60);
			batcher.draw(idiomaES, rectIdiomaEs.x + 4, rectIdiomaEs.y + 4, 52, 52);
			batcher.setColor(0.0392156862f, 0.0392156862f, 0.11764706f, 0.8f);
			drawCuadrado(batcher, rectIdiomaEn.x - 10, rectIdiomaEn.y - 10, 150, 80);
			batcher.setColor(Color.WHITE);
			batcher.draw(rectWhite, rectIdiomaEn.x, rectIdiomaEn.y, 60, 60);
			batcher.draw(idiomaEN, rectIdiomaEn.x + 4, rectIdiomaEn.y + 4, 52, 52);
		}

	}

	@Override
	public void isTouchDragged(int screenX, int screenY) {
		super.isTouchDragged(screenX, screenY);
	}

	@Override
	public void isTouchDown(int screenX, int screenY) {
		super.isTouchDown(screenX, screenY);
	}

	@Override
	public boolean isTouchUp(GameWorld myWorld, int screenX, int screenY) {
		// The save button takes priority; VentanaChica closes the window when it fires.
		if (super.isTouchUp(myWorld, screenX, screenY)) {
			return true;
		}
		// Only the dimmed option reacts: while muted, tapping ON unmutes; otherwise tapping OFF
		// mutes.
		if (AssetLoader.volumen == 0f) {
			if (rectSonidoOn.contains(screenX, screenY)) {
				AssetLoader.muteOff();
				// Played after muteOff so the click uses the restored volume; muting plays no
				// click.
				AssetLoader.button.play(AssetLoader.volumen);
				return true;
			}
		} else {
			if (rectSonidoOff.contains(screenX, screenY)) {
				AssetLoader.muteOn();
				return true;
			}

		}

		if (AssetLoader.textKey.get("key.idioma").equals("es")) {
			if (rectIdiomaEn.contains(screenX, screenY)) {
				AssetLoader.setIdioma("en");
				// After the language key changes, GameWorld is asked to rebuild its texts.
				myWorld.cambiarTextos();
				AssetLoader.button.play(AssetLoader.volumen);
				return true;
			}
		} else {
			if (rectIdiomaEs.contains(screenX, screenY)) {
				AssetLoader.setIdioma("es");
				myWorld.cambiarTextos();
				AssetLoader.button.play(AssetLoader.volumen);
				return true;
			}
		}
		return false;
	}

	/**
	 * Re-reads title, button and label texts from textKey so they follow the current language.
	 */
	public void setText() {
		super.setText(AssetLoader.textKey.get("ajustes.titulo"), AssetLoader.textKey.get("button.guardar"));
		textSonido = AssetLoader.textKey.get("ajustes.sonido");
		textIdioma = AssetLoader.textKey.get("ajustes.idioma");
	}

}
