/*
 * A round image button that can be hidden. While hidden, draw renders nothing and touch down and
 * up return false without touching the press state. When visible it draws a circle 2 units larger
 * than the image on every side, then the image, then a translucent dark red circle over both while
 * pressed. The hit rectangle is padded 5 units on each side, so it is easier to hit than its
 * image.
 */
package com.pelvelin.ui;

import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class ImagenButtonShare {

	private boolean isPressed = false;
	private float x, y, width, height;
	private Color colorPress, colorCirculo;
	private boolean ocultar;

	private TextureRegion imagen;
	private TextureRegion circuloWhite;

	private Rectangle bounds;

	public ImagenButtonShare(float x, float y, float width, float height, TextureRegion imagen, int tipo, boolean ocultar) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;

		this.imagen = imagen;
		this.circuloWhite = AssetLoader.circuloWhite;
		this.ocultar = ocultar;

		colorPress = new Color(0.32f, 0.05f, 0.05f, 0.6f);

		// tipo 1 is a translucent dark red circle, any other value a white one.
		if(tipo == 1)
			colorCirculo = new Color(0.4f, 0.08f, 0.08f, 0.4f);
		else
			colorCirculo = Color.WHITE;

		// With x=50 and width=40 the hit area spans 45 to 95 horizontally.
		bounds = new Rectangle(x - 5, y - 5, width + 10, height + 10);
	}

	public void draw(SpriteBatch batch) {

		if (ocultar) return;

		batch.setColor(colorCirculo);
		batch.draw(circuloWhite, x - 2, y - 2, width + 4, height + 4);

		batch.setColor(Color.WHITE);
		batch.draw(imagen, x, y, width, height);

		batch.setColor(Color.WHITE);


		// The overlay is drawn after the image, so a press darkens both the circle and the icon.
		if (isPressed) {
			batch.setColor(colorPress);
			batch.draw(circuloWhite, x - 2, y - 2, width + 4, height + 4);
			batch.setColor(Color.WHITE);
		}

	}

	public boolean isTouchDragged(int screenX, int screenY) {
		if (!bounds.contains(screenX, screenY) && isPressed == true) {
			isPressed = false;
		}

		return false;
	}

	/**
	 * Hiding does not clear isPressed, and isTouchDragged still runs while hidden, so it can still
	 * cancel a press.
	 */
	public void ocultarMostrar(boolean ocultar){
		this.ocultar = ocultar;
	}

	public boolean isTouchDown(int screenX, int screenY) {
		// Hidden: the press is ignored, like the release.
		if (ocultar) return false;

		if (bounds.contains(screenX, screenY)) {

			isPressed = true;
			return true;
		}

		return false;
	}

	public boolean isTouchUp(int screenX, int screenY) {
		// A hidden release also keeps isPressed as it was.
		if (ocultar) return false;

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
