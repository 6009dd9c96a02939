/*
 * A round image button drawn over a coloured circle from the white circle texture. When released
 * the circle uses the tipo colour and the image is untinted. While pressed the circle is drawn
 * without setting a colour first, and the image is tinted dark red. Press tracking follows the
 * same down, drag, up sequence as the other buttons, with the click sound on a valid release.
 */
package com.pelvelin.ui;

import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class ImagenButtonCirculo {

	private boolean isPressed = false;
	private float x, y, width, height;
	private Color color, colorCirculo;

	private TextureRegion imagen;
	private TextureRegion circuloWhite;

	private Rectangle bounds;

	public ImagenButtonCirculo(float x, float y, float width, float height, TextureRegion imagen, int tipo) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;

		this.imagen = imagen;
		this.circuloWhite = AssetLoader.circuloWhite;

		color = new Color(0.32f, 0.05f, 0.05f, 1);

		// tipo 2 gives a pink circle and tipo 3 a white one. Any other value, including 1, gives
		// blue at 90% opacity.
		if(tipo == 2)
			colorCirculo = new Color(0.95f, 0.35f, 0.45f, 0.9f);
		else if(tipo == 3)
			colorCirculo = Color.WHITE;
		else
			colorCirculo = new Color(0.35f, 0.65f, 0.95f, 0.9f);

		bounds = new Rectangle(x, y, width, height);
	}

	public void draw(SpriteBatch batch) {

		if (isPressed) {
			// The circle is inset 1 unit per side, so its edge stays inside the image's outline.
			batch.draw(circuloWhite, x + 1, y + 1, width - 2, height - 2);
			batch.setColor(color);
		} else {
			batch.setColor(colorCirculo);
			batch.draw(circuloWhite, x + 1, y + 1, width - 2, height - 2);
			// Resetting to white here keeps the circle colour off the image drawn next.
			batch.setColor(Color.WHITE);
		}

		batch.draw(imagen, x, y, width, height);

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

}
