package com.telvalor.skuskaC.services;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.telvalor.skuskaC.GdxTapDrag;

/**
 * Holds the one font every label of the game is drawn with: libGDX's own default BitmapFont,
 * which is 15 px tall. Labels scale it by size / getSize().
 */
public class FontManager
{
	public String language_;
	public GdxTapDrag game_;
	public BitmapFont font_;

	public FontManager(String language, GdxTapDrag game)
	{
		language_ = language;
		game_ = game;
	}

	public static float getSize()
	{
		return 15f;
	}

	public BitmapFont getFont()
	{
		if (font_ == null) {
			font_ = new BitmapFont();
			// Labels are scaled several times up, so the glyphs are filtered smoothly.
			for (int i = 0; i < font_.getRegions().size; i++) {
				font_.getRegion(i).getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			}
		}
		return font_;
	}
}
