/*
 * An image button drawn as two copies of the same texture: a shadow copy 2 units to the right and
 * the main copy at x in the id colour. When not pressed the shadow is 50% black. When pressed the
 * shadow is drawn with whatever colour the batch already holds. Press tracking and the click sound
 * on release follow the same sequence as the other buttons.
 */
package com.pelvelin.ui;

import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class ImagenButtonColor {

	private boolean isPressed = false;
	private float x, y, width, height;
	private Color color, colorPress, colorFondo;

	private TextureRegion imagen;

	private Rectangle bounds;

	public ImagenButtonColor(float x, float y, float width, float height, TextureRegion imagen, int id) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;

		this.imagen = imagen;

		colorPress = new Color(0.32f, 0.05f, 0.05f, 1);

		// id 2 gives green and any other id gives blue, both at 90% opacity.
		if(id == 2)
			color = new Color(0.25f, 0.85f, 0.65f, 0.9f);
		else
			color = new Color(0.35f, 0.65f, 0.95f, 0.9f);

		colorFondo = new Color(0f, 0f, 0f, 0.5f);

		bounds = new Rectangle(x, y, width, height);
	}

	public void draw(SpriteBatch batch) {

		if (isPressed) {
			batch.draw(imagen, x + 2, y, width, height);
			batch.setColor(colorPress);
		} else {
			batch.setColor(colorFondo);
			batch.draw(imagen, x + 2, y, width, height);
			batch.setColor(Color.WHITE);
		}

		// The main copy is always drawn in the id colour, whether or not the button is pressed,
		// and it sits on top of the shadow.
		batch.setColor(color);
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
