/*
 * Base modal window: a dark frame three pixels wider on each side, a white panel, a centred title
 * and one SimpleButton centred near the bottom edge. Touch calls are forwarded to that button. A
 * completed tap on it closes the window through GameWorld.cerrarVentana and returns true, so
 * subclasses can stop handling the event.
 */
package com.pelvelin.ui;

import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.pelvelin.GameWorld.GameWorld;
import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class VentanaChica {
	/**
	 * Static, so every window and subclass shares one layout; its measured size holds only until
	 * the next setText.
	 */
	protected static GlyphLayout glyphLayout = new GlyphLayout();
	protected float x, y, width, height;
	private String titulo;

	private SimpleButton buttonVentana;
	private NinePatchDrawable drawVentana = new NinePatchDrawable(AssetLoader.nineButton);

	public VentanaChica(float x, float y, float width, float height, String titulo, String tituloButton) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.titulo = titulo;
		// 170 wide at width / 2 - 85, so it is centred horizontally in the window.
		buttonVentana = new SimpleButton(x + width / 2 - 85, y + height - 24, 170, 50, 3, tituloButton);

	}

	public void draw(SpriteBatch batcher) {

		batcher.setColor(0.1F, 0.15F, 0.3F, 1.0F);
		drawVentana.draw(batcher, x - 3, y - 3, width + 6, height + 6);

		batcher.setColor(Color.WHITE);
		drawVentana.draw(batcher, x, y, width, height);

		AssetLoader.fontText.getData().setScale(0.8F, 0.8F);
		AssetLoader.fontText.setColor(0.8627451f, 0.39215687f, 0.39215687f, 1);
		glyphLayout.setText(AssetLoader.fontText, titulo);
		AssetLoader.fontText.draw(batcher, glyphLayout, x + width / 2 - glyphLayout.width / 2, y + 25 + glyphLayout.height / 2);

		// Leaves the shared font at 0.3 scale and white for whatever draws next.
		AssetLoader.fontText.getData().setScale(0.3F, 0.3F);
		AssetLoader.fontText.setColor(Color.WHITE);

		buttonVentana.draw(batcher);
	}

	public void isTouchDragged(int screenX, int screenY) {
		buttonVentana.isTouchDragged(screenX, screenY);

	}

	public void isTouchDown(int screenX, int screenY) {
		buttonVentana.isTouchDown(screenX, screenY);
	}

	public boolean isTouchUp(GameWorld myWorld, int screenX, int screenY) {
		if (buttonVentana.isTouchUp(screenX, screenY)) {
			myWorld.cerrarVentana();
			return true;
		}
		return false;
	}

	public void setText(String tituloWin, String nameButton) {
		titulo = tituloWin;
		buttonVentana.setText(nameButton);
	}

}
