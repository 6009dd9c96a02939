/*
 * Rating window built on VentanaChica: a wrapped message, a thanks line and five star buttons in a
 * row. Touch down highlights the touched star and every star before it. On release, the inherited
 * back button is checked first, then the stars from first to fifth. Any star marks the rating as
 * done in AssetLoader. The first two close the window at once, while three to five schedule the
 * store page to open and the window to close 0.2 seconds later.
 */
package com.pelvelin.ui;

import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;

public class VentanaValorar extends VentanaChica {
	/**
	 * Static, shared by all instances; wrapped to 220 pixels and centred.
	 */
	private static GlyphLayout glyphLayoutCenter = new GlyphLayout();
	private TextureRegion imgEstrella1, imgEstrella2;
	private ImagenTwoButton estrella1, estrella2, estrella3, estrella4, estrella5;
	private String gracias;
	private boolean valorar;
	private int bajar;

	public VentanaValorar(float screenWidth, float screenHeight) {
		super(30, 210, screenWidth - 60, screenHeight - 420, AssetLoader.textKey.get("valorar.titulo"), AssetLoader.textKey.get("button.volver"));

		glyphLayoutCenter.setText(AssetLoader.fontText21, AssetLoader.textKey.get("valorar.texto"), new Color(0.19607843f, 0.627451f, 0.5882353f, 1), 220, Align.center, true);
		gracias = AssetLoader.textKey.get("valorar.gracias");
		// Persisted flag read once here; actualizarValorar updates both the stored and local
		// copies.
		valorar = AssetLoader.getValorar();

		imgEstrella1 = AssetLoader.imagEstrella1;
		imgEstrella2 = AssetLoader.imagEstrella2;
		// Stars are 60 pixels with 8-pixel gaps, so each starts 68 pixels after the previous: x +
		// 46, 114, 182, 250, 318.
		estrella1 = new ImagenTwoButton(x + 46, y + 280, 60, 60, imgEstrella1, imgEstrella2);
		estrella2 = new ImagenTwoButton(x + 46 + 60 + 8, y + 280, 60, 60, imgEstrella1, imgEstrella2);
		estrella3 = new ImagenTwoButton(x + 46 + 136, y + 280, 60, 60, imgEstrella1, imgEstrella2);
		estrella4 = new ImagenTwoButton(x + 46 + 204, y + 280, 60, 60, imgEstrella1, imgEstrella2);
		estrella5 = new ImagenTwoButton(x + 46 + 272, y + 280, 60, 60, imgEstrella1, imgEstrella2);
	}

	public void actualizarValorar(GameWorld myWorld) {
		AssetLoader.setValorar(true);
		valorar = true;
	}

	@Override
	public void draw(SpriteBatch batcher) {
		super.draw(batcher);

		AssetLoader.fontText21.setColor(0.19607843f, 0.627451f, 0.5882353f, 1);

		if (!valorar) {
			bajar = 20;
		} else {
			bajar = 20;
		}

		AssetLoader.fontText21.draw(batcher, glyphLayoutCenter, x + 100, y + 120 + bajar - glyphLayoutCenter.height / 2);
		// glyphLayout only measures the line so it can be centred on 240; the plain string is what
		// gets drawn.
		glyphLayout.setText(AssetLoader.fontText21, gracias);
		AssetLoader.fontText21.draw(batcher, gracias, 240 - glyphLayout.width / 2, y + 145 + bajar + glyphLayoutCenter.height / 2);

		AssetLoader.fontText21.setColor(Color.WHITE);
		estrella1.draw(batcher);
		estrella2.draw(batcher);
		estrella3.draw(batcher);
		estrella4.draw(batcher);
		estrella5.draw(batcher);
	}

	@Override
	public void isTouchDown(int screenX, int screenY) {
		super.isTouchDown(screenX, screenY);

		// Pressing a star also highlights every star before it
		if (!estrella1.isTouchDown(screenX, screenY)) {
			if (estrella2.isTouchDown(screenX, screenY)) {
				estrella1.setPressed(true);

			} else if (estrella3.isTouchDown(screenX, screenY)) {
				estrella1.setPressed(true);
				estrella2.setPressed(true);

			} else if (estrella4.isTouchDown(screenX, screenY)) {
				estrella1.setPressed(true);
				estrella2.setPressed(true);
				estrella3.setPressed(true);

			} else if (estrella5.isTouchDown(screenX, screenY)) {
				estrella1.setPressed(true);
				estrella2.setPressed(true);
				estrella3.setPressed(true);
				estrella4.setPressed(true);

			}

		}
	}

	@Override
	public boolean isTouchUp(GameWorld myWorld, int screenX, int screenY) {

		if (super.isTouchUp(myWorld, screenX, screenY)) {
			return true;
		}
		// The two lowest ratings close the window without opening the store page.
		if (estrella1.isTouchUp(screenX, screenY)) {
			myWorld.cerrarVentana();
			actualizarValorar(myWorld);
			return true;
		}
		if (estrella2.isTouchUp(screenX, screenY)) {
			myWorld.cerrarVentana();
			actualizarValorar(myWorld);
			return true;
		}
		if (estrella3.isTouchUp(screenX, screenY)) {
			actualizarValorar(myWorld);
			valorar(myWorld);
			return true;
		}
		if (estrella4.isTouchUp(screenX, screenY)) {
			actualizarValorar(myWorld);
			valorar(myWorld);
			return true;
		}
		if (estrella5.isTouchUp(screenX, screenY)) {
			actualizarValorar(myWorld);
			valorar(myWorld);
			return true;
		}

		return false;
	}

	private void valorar(final GameWorld myWorld) {
		// The window stays open until this task runs 0.2 seconds later; myWorld is final so the
		// anonymous task can capture it.
		Timer.schedule(new Timer.Task() {
			@Override
			public void run() {

				Gdx.net.openURI("market://details?id=com.example.app");
				myWorld.cerrarVentana();

			}
		}, 0.2F);

	}

	/**
	 * Re-reads every text key for the current language, including the static message layout shared
	 * by all instances.
	 */
	public void setText() {
		super.setText(AssetLoader.textKey.get("valorar.titulo"), AssetLoader.textKey.get("button.volver"));
		glyphLayoutCenter.setText(AssetLoader.fontText21, AssetLoader.textKey.get("valorar.texto"), new Color(0.19607843f, 0.627451f, 0.5882353f, 1), 220, Align.center, true);
		gracias = AssetLoader.textKey.get("valorar.gracias");
	}

}
