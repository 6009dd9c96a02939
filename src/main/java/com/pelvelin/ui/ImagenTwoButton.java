/*
 * A button that swaps between two images instead of tinting: imagen2 while pressed and imagen1
 * otherwise. setPressed lets the caller force the shown image. Unlike the other buttons,
 * isTouchDragged returns true when a drag out of the bounds cancels a press.
 */
package com.pelvelin.ui;

import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class ImagenTwoButton {

	private boolean isPressed = false;
	private float x, y, width, height;

	private TextureRegion imagen1;
	private TextureRegion imagen2;

	private Rectangle bounds;

	public ImagenTwoButton(float x, float y, float width, float height, TextureRegion imagen1, TextureRegion imagen2) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;

		this.imagen1 = imagen1;
		this.imagen2 = imagen2;

		bounds = new Rectangle(x, y, width, height);
	}

	/**
	 * setPressed(true) shows imagen2 until a touch up or a drag out of the bounds clears it.
	 */
	public void setPressed(boolean pre){
		this.isPressed = pre;
	}

	public void draw(SpriteBatch batch) {

		if (isPressed) {
			batch.draw(imagen2, x, y, width, height);
		} else {
			batch.draw(imagen1, x, y, width, height);
		}
	}

	public boolean isTouchDragged(int screenX, int screenY) {
		if (!bounds.contains(screenX, screenY) && isPressed == true) {
			isPressed = false;
			// true tells the caller the shown image has just switched back to imagen1.
			return true;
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
		// A release counts only if the press began on the button. Any release clears the flag, so
		// the next draw shows imagen1.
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
