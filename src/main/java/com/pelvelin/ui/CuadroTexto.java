/*
 * Draws a translucent nine-patch panel holding wrapped, centred text with a drop shadow. setText
 * lays the string out twice, once in a light fill colour and once in a dark shadow colour. draw
 * then renders the shadow first and the fill over it, offset by 2 units in x and 3 in y. The size
 * value picks the font and scale: 1 uses fontText at 0.8, and any other value uses fontTextRegular
 * at 0.7 with a negated y scale. Both methods set the font scale before measuring or drawing, so
 * wrapping and rendering use the same glyph sizes.
 */
package com.pelvelin.ui;

import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.pelvelin.Helpers.AssetLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.Align;

public class CuadroTexto {

	protected float x, y;
	protected float width, height;
	private NinePatchDrawable drawVentana;
	private String texto;
	private int sizeTxt = 1;

	protected GlyphLayout glyphLayout = new GlyphLayout();
	protected GlyphLayout glyphLayout2 = new GlyphLayout();

	public CuadroTexto(float x, float y, float width, float height, int size) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.drawVentana = new NinePatchDrawable(AssetLoader.nineButton);
		this.sizeTxt = size;
		// Lays out the empty string at once, so both layouts hold the chosen font and colours
		// before any real text is set.
		setText("");
	}

	public void draw(SpriteBatch batch) {

		// Size 1 darkens the panel at 40% opacity, and any other size at 70%.
		if(sizeTxt ==1)
			batch.setColor(0, 0, 0, 0.4f);
		else
			batch.setColor(0, 0, 0, 0.7f);

		drawVentana.draw(batch, x, y, width, height);
		batch.setColor(Color.WHITE);

		if(sizeTxt ==1) {
			AssetLoader.fontText.getData().setScale(0.8f, 0.8f);
			// Each layout is centred vertically as y + height/2 minus half its text height. For
			// y=100, height=60 and text 20 high, the fill is drawn at 100 - 5 + 30 - 10 = 115 and
			// the shadow at 118.
			AssetLoader.fontText.draw(batch, glyphLayout2, x + 17, (y - 2) + height / 2 - glyphLayout2.height / 2);
			AssetLoader.fontText.draw(batch, glyphLayout, x + 15, (y - 5) + height / 2 - glyphLayout.height / 2);
		}else{
			AssetLoader.fontTextRegular.getData().setScale(0.7f, -0.7f);
			AssetLoader.fontTextRegular.draw(batch, glyphLayout2, x + 17, (y - 2) + height / 2 - glyphLayout2.height / 2);
			AssetLoader.fontTextRegular.draw(batch, glyphLayout, x + 15, (y - 5) + height / 2 - glyphLayout.height / 2);
		}




		// Only fontText is returned to scale 1 here, and fontTextRegular keeps the (0.7, -0.7)
		// scale set above.
		AssetLoader.fontText.getData().setScale(1f, 1f);
	}

	public void setText(String txt) {
		this.texto = txt;
		if(sizeTxt ==1) {
			AssetLoader.fontText.getData().setScale(0.8f, 0.8f);
			// Wrap width is width - 30, leaving 15 units per side to match the x + 15 draw offset.
			this.glyphLayout.setText(AssetLoader.fontText, txt, new Color(235f / 255f, 230f / 255f, 225f / 255f, 1f), (width - 30), Align.center, true);
			this.glyphLayout2.setText(AssetLoader.fontText, txt, new Color(0.29f, 0.03f, 0.08f, 1f), (width - 30), Align.center, true);
		}else{
			// The scale must be set before setText, because GlyphLayout measures with the font's
			// current scale. draw sets the same scale, so the wrapped lines fit the box.
			AssetLoader.fontTextRegular.getData().setScale(0.7f, -0.7f);
			this.glyphLayout.setText(AssetLoader.fontTextRegular, txt, new Color(235f / 255f, 230f / 255f, 225f / 255f, 1f), (width - 30), Align.center, true);
			this.glyphLayout2.setText(AssetLoader.fontTextRegular, txt, new Color(0.29f, 0.03f, 0.08f, 1f), (width - 30), Align.center, true);
		}


		AssetLoader.fontText.getData().setScale(1f, 1f);
	}

}
