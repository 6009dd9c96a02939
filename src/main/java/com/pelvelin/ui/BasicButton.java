/*
 * A rectangular image button that tints its texture while a touch is held on it and reports a
 * click when that touch is released on it. isTouchDown sets the pressed flag when the touch lands
 * in the hit rectangle, and isTouchDragged clears it if the touch slides out. isTouchUp returns
 * true and plays the shared button sound only if the flag is still set, so callers must pass
 * events in down, drag, up order. The id picks the press tint and pads the hit rectangle.
 */
package com.pelvelin.ui;

import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class BasicButton {

	private boolean isPressed = false;
	private float x, y, width, height;
	private Color color;

	private TextureRegion imagen;

	private Rectangle bounds;

	private int idObjeto = 0;

	public BasicButton(float x, float y, float width, float height, TextureRegion imagen, int id) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;

		this.imagen = imagen;

		this.idObjeto = id;

		color = new Color(0.05f, 0.28f, 0.32f, 1);
		bounds = new Rectangle(x, y, width, height);

		// id 1 widens the hit area on the left only: with x=100 and width=50 the bounds span 90 to
		// 150. id 2 pads 2 units left and right and 1 up and down, so the same button spans 98 to
		// 152. Any other id keeps the teal tint and exact bounds.
		if(idObjeto == 1){
			color = new Color(0.5f, 0.5f, 0.5f, 1);
			bounds = new Rectangle(x-10, y, width+10, height);
		}else if(idObjeto == 2){
			color = new Color(0.8f, 0.2f, 0.2f, 1);
			bounds = new Rectangle(x-2, y-1, width+4, height+2);
		}

	}

	public void draw(SpriteBatch batch) {

		if (isPressed) {
			batch.setColor(color);
		} else {
			batch.setColor(Color.WHITE);
		}

		batch.draw(imagen, x, y, width, height);

		// Resetting to white stops the tint from carrying over into whatever the batch draws next.
		batch.setColor(Color.WHITE);

	}

	public boolean isTouchDragged(int screenX, int screenY) {
		// This only cancels a press; it always returns false, so a drag is never reported as
		// handled.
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

	public void setXY(float x, float y){
		// The hit area moves by as much as the image, so it keeps the padding that id 1 and 2 give it.
		this.bounds.x += x - this.x;
		this.bounds.y += y - this.y;
		this.x = x;
		this.y = y;
	}

}
