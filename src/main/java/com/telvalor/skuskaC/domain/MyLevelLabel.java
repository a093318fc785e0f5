/*
 * Adds the level after a space to the (possibly translated) label text, so "Level" and 3 give
 * "Level 3".
 */
package com.telvalor.skuskaC.domain;

import com.badlogic.gdx.graphics.Color;
import com.telvalor.skuskaC.GdxTapDrag;

public class MyLevelLabel extends MyLabel{

	public MyLevelLabel(CharSequence s, GdxTapDrag game,Color color,int level) {
		super(s, game,color);
		setText(getText()+" "+level);
	}

}
