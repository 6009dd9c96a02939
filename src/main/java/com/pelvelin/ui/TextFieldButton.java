/*
 * A tappable text field drawn as a nine-patch button: a press then release inside its bounds plays
 * a click and opens the platform text-input dialog, with this object as the listener. The dialog's
 * reply comes back through input or canceled. Both clear the flag that blocks a second dialog
 * while one is pending, and input also stores accepted text and relabels the button. The press
 * state set by the touch methods also shifts the face when drawn.
 */
package com.pelvelin.ui;

import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Align;

public class TextFieldButton implements Input.TextInputListener {
	private Color color;
	/**
	 * valor is the font scale derived from the height; a 60-pixel button gives 0.3 * 60 / 30 =
	 * 0.6.
	 */
	private float x, y, width, height, valor;
	private boolean isPressed = false;
	/**
	 * Vertical offset of the face: 0 at rest, SOMBRA while pressed, so the face lands on the
	 * shadow panel.
	 */
	private int presion = 0;
	private GlyphLayout glyphLayoutTexto = new GlyphLayout();
	private NinePatchDrawable drawVentana = new NinePatchDrawable(AssetLoader.nineButton);
	private Rectangle bounds;
	private String textoIngrese;
	private String texto;
	private Color colorArriba, color2, colorPress;
	private static final int PUNTA = 5, SOMBRA = 6;
	private boolean inputTextOn = false;

	public TextFieldButton(float x, float y, float width, float height, String text) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		valor = 0.3f * height / 30f;
		this.textoIngrese = text;
		this.texto = "";
		// fontText is shared with other widgets, so its scale must be set before laying out text
		// or the layout is measured at whatever scale was last used.
		AssetLoader.fontText.getData().setScale(valor, valor);
		// Wrapped and centred within width - 30, matching the 15-pixel inset used in draw.
		glyphLayoutTexto.setText(AssetLoader.fontText, text, new Color(0.19607843f, 0.19607843f, 0.19607843f, 1), width - 30f, Align.center, true);
		colorArriba = new Color(1f, 1f, 1f, 1f);
		color2 = new Color(0.8f, 0.8f, 0.8f, 1f);
		colorPress = new Color(0.8f, 0.8f, 0.8f, 1f);
		bounds = new Rectangle(x, y, width, height);
	}

	public void draw(SpriteBatch batcher) {
		batcher.setColor(color2);
		// Shadow panel offset by SOMBRA; while pressed, the face drawn next sits at the same spot
		// and covers it exactly.
		drawVentana.draw(batcher, x, y + SOMBRA, width, height);

		if (isPressed) {
			batcher.setColor(colorPress);
		} else {
			batcher.setColor(colorArriba);
		}
		drawVentana.draw(batcher, x, y + presion, width, height);
		AssetLoader.fontText.getData().setScale(valor, valor);
		AssetLoader.fontText.draw(batcher, glyphLayoutTexto, x + 15, y + height / 2 - glyphLayoutTexto.height / 2 + presion);
		batcher.setColor(Color.WHITE);

	}

	public int getPresion() {
		return presion;
	}

	public boolean isTouchDragged(int screenX, int screenY) {
		// Dragging off the button cancels the press without firing; the method returns false in
		// every case.
		if (!bounds.contains(screenX, screenY) && this.isPressed) {
			this.isPressed = false;
			presion = 0;
		}
		return false;

	}

	public boolean isTouchDown(int screenX, int screenY) {
		if (bounds.contains(screenX, screenY)) {
			isPressed = true;
			presion = SOMBRA;
			return true;
		} else {
			return false;
		}
	}

	public boolean isTouchUp(int screenX, int screenY) {
		if (bounds.contains(screenX, screenY) && isPressed) {
			this.isPressed = false;
			presion = 0;
			AssetLoader.button.play(AssetLoader.volumen);
			if (!inputTextOn) {
				// textoIngrese is passed as the hint; inputTextOn stops another dialog from
				// opening until input or canceled runs.
				Gdx.input.getTextInput(this, "", "", textoIngrese);
				inputTextOn = true;
			}
			return true;
		}
		// A release outside the bounds, or without a prior press, only resets the press state.
		this.isPressed = false;
		presion = 0;
		return false;
	}

	public void setXY(float nuevaX, float nuevaY) {
		this.x = nuevaX;
		this.y = nuevaY;
		bounds.x = x;
		bounds.y = y;
	}

	public void setText(String textobj) {
		AssetLoader.fontText.getData().setScale(valor, valor);
		glyphLayoutTexto.setText(AssetLoader.fontText, textobj, new Color(0.19607843f, 0.19607843f, 0.19607843f, 1), width - 30f, Align.center, true);
	}

	public String getText() {
		return texto;
	}

	@Override
	public void input(String text) {
		// Only 1 to 19 characters are kept; otherwise the previous text and label stay, but the
		// dialog flag is still cleared.
		if (text.length() > 0 && text.length() < 20) {
			this.texto = text;
			setText(text);
		}
		inputTextOn = false;

	}

	@Override
	public void canceled() {
		inputTextOn = false;
	}
}
