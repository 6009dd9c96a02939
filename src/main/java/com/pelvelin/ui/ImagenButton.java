/*
 * An image button with a text caption centred at y + height + 10, just past the image's edge. Its
 * hit rectangle is 20 units taller than the image, so touches on the caption also count. While
 * pressed it draws a white rectangle behind the image and tints the image dark red. It uses the
 * same down, drag, up sequence as the other buttons, and a true result from isTouchUp means a
 * click.
 */
package com.pelvelin.ui;

import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class ImagenButton {

	private boolean isPressed = false;
	private float x, y, width, height;
	private Color color;

	private TextureRegion imagen;
	private TextureRegion rectWhite;

	private Rectangle bounds;
	/**
	 * One layout is shared by every ImagenButton. Each draw refills it with its own caption just
	 * before rendering, so no layout state carries from one button to another.
	 */
	private static GlyphLayout glyphLayout = new GlyphLayout();
	private String texto;

	public ImagenButton(float x, float y, float width, float height, TextureRegion imagen, String texto) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;

		this.imagen = imagen;
		this.texto = texto;
		this.rectWhite = AssetLoader.rectWhite;

		color = new Color(0.32f, 0.05f, 0.05f, 1);
		bounds = new Rectangle(x, y, width, height + 20);
	}

	public void draw(SpriteBatch batch) {

		if (isPressed) {
			// The backing is drawn before the tint is set, inset 1 unit on each side, so it shows
			// behind the darkened image.
			batch.draw(rectWhite, x + 1, y + 1, width - 2, height - 2);
			batch.setColor(color);
		} else {
			batch.setColor(Color.WHITE);
		}

		batch.draw(imagen, x, y, width, height);

		AssetLoader.fontText.getData().setScale(0.5f, 0.5f);
		glyphLayout.setText(AssetLoader.fontText, texto);
		// This centres the caption on the image. With x=100, width=80 and a caption 40 wide, the
		// text starts at 100 + 40 - 20 = 120.
		AssetLoader.fontText.draw(batch, glyphLayout, x + width / 2 - glyphLayout.width / 2, y + height + 10);
		// fontText is left at scale 0.3, and later fontText draws see that scale unless they set
		// their own.
		AssetLoader.fontText.getData().setScale(0.3f, 0.3f);

		batch.setColor(Color.WHITE);
	}

	public boolean isTouchDragged(int screenX, int screenY) {
		if (!bounds.contains(screenX, screenY) && isPressed == true) {
			isPressed = false;
		}

		return false;
	}

	public boolean isTouchDown(int screenX, int screenY) {
		if (bounds.contains(screenX, screenY)) {

			isPressed = true;
			return true;
		}

		return false;
	}

	public boolean isTouchUp(int screenX, int screenY) {
		if (bounds.contains(screenX, screenY) && isPressed) {
			isPressed = false;
			AssetLoader.button.play(AssetLoader.volumen);
			return true;
		} else {
			isPressed = false;
			return false;
		}
	}

	public void setText(String texto){
		// The new caption shows on the next draw, because the layout is rebuilt from texto every
		// frame.
		this.texto = texto;
	}

}
