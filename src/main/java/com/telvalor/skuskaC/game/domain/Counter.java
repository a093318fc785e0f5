/*
 * Shows a count as a label and, during play, colours it by how small the count is compared with
 * the total in pocet_.
 */
package com.telvalor.skuskaC.game.domain;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.telvalor.skuskaC.GdxTapDrag;
import com.telvalor.skuskaC.domain.MyLabel;

public class Counter extends MyLabel {
	public int pocet_ = 0;
	
	public static final Color CRITICAL_C_ = Color.valueOf("fe0000");
	public static final Color MEDIUM_C_ = Color.valueOf("fef500");
	public static final Color OK_C_ = Color.valueOf("00ff0c");
	public static final Color DEFAULT_C_ = new Color(33f/255f, 227f/255f, 216f/255f, 1f);
	
	public Counter(GdxTapDrag game, int pocet) {
		super("1", new Label.LabelStyle(game.getFontManager().getFont(), DEFAULT_C_),  60, 1290, 80,
				game.getTextCoords());
		setText("1");
		pocet_ = pocet;
	}
	
	@Override
	public void setText(String text) {
		super.setText(text);
		// Every text change resizes the label to the text's preferred width plus 10 and resets the
		// colour to the default. Any other colour must therefore be set after setText.
		setBasics(label_.getPrefWidth()+10, 1290);
		getActor().getStyle().fontColor = DEFAULT_C_;
	}
	public void setPocet(int pocet) {
		pocet_ = pocet;
	}
	public void setNumberInGame(int number, boolean in_game) {
		setText(number + " ");
		
		// Outside play, the default colour set by setText stays.
		if(in_game) {
			Color color = OK_C_;
			
			// With pocet_ 20 the thresholds are ceil(2.4) = 3 and ceil(10) = 10. Counts 1 to 3 get
			// the critical colour, 4 to 10 the medium colour, and above 10 the ok colour.
			if(number <= Math.ceil(pocet_ * 0.12)) {
				color = CRITICAL_C_;
			}
			else {
				if(number <= Math.ceil(pocet_ * 0.5)) {
					color = MEDIUM_C_;
				}
			}
			getActor().getStyle().fontColor = color;
		}
	}
    
}
