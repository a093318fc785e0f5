/*
 * Wraps a Label in a Group placed by distances from the right and top of a 720x1280 stage, and
 * disables touch on the group. The text can be translated through TextCoords, and the font is
 * scaled by the requested size over FontManager.getSize(). getWidth and getHeight report the inner
 * label's size, not the group's.
 */
package com.telvalor.skuskaC.domain;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.telvalor.skuskaC.GdxTapDrag;
import com.telvalor.skuskaC.enums.TextCoords;
import com.telvalor.skuskaC.services.FontManager;

public class MyLabel extends Group{
	public Label label_;
	
	public float posX_;
	public float posY_;
	
	public MyLabel(CharSequence s,Label.LabelStyle labelStyle, float iX,float iY,float size,TextCoords textCoords){
		label_ = createLabel(s,labelStyle,size,true,textCoords);
		addActor(label_);
		setBasics(iX,iY);
	}
	public MyLabel(CharSequence s,GdxTapDrag game,Color color){
		// Position and size are looked up in TextCoords by the text itself, so s has to be a
		// String for these casts.
		this(s, new Label.LabelStyle(game.getFontManager().getFont(), color), TextCoords.getCoords((String)s).x,TextCoords.getCoords((String)s).y,TextCoords.getSize((String)s),game.getTextCoords());
	}
	//fIntoWidth, se vlozi do tejto sirky label, and aligns as I want to
	public MyLabel(CharSequence s,Label.LabelStyle labelStyle, float iX,float iY,float size,float fIntoWidth,int iAlignment,TextCoords textCoords){
		// This variant passes false for localisation, so the text is shown exactly as given.
		label_ = createLabel(s,labelStyle,size,fIntoWidth,iAlignment,textCoords);
		addActor(label_);
		setBasics(iX,iY);
	}
	
	@Override
	public float getWidth() {
		return label_.getWidth();
	}
	@Override
	public float getHeight() {
		return label_.getHeight();
	}
	
	public void setBasics(float iX,float iY){
		posX_ = iX;
		posY_ = iY;
		setPosition(720f-posX_, 1280f-posY_);
		setTouchable(Touchable.disabled);
	}
	
	
	public static Label createLabel(CharSequence s,Label.LabelStyle labelStyle,float size,boolean bLocalize,TextCoords textCoords){
		if(bLocalize) {
			// Any lookup failure is swallowed and leaves the original text in place.
			try{
				s=textCoords.getString(s);
			} catch(Exception e){
				//not find
			}
		}
		
		Label label = new Label(s, labelStyle);
		// For example, a size of 48 with a base font size of 24 doubles the glyphs.
		label.setFontScale(size/FontManager.getSize());
		return label; 
	}

	public static Label createLabel(CharSequence s,Label.LabelStyle labelStyle, 
			float size,float fIntoWidth,int iAlignment,TextCoords textCoords){
		Label label =createLabel(s,labelStyle,size,false,textCoords);
		label.setWidth(fIntoWidth);
		label.setAlignment(iAlignment);
		return label;
	}
	
	public void setText(String s){
		label_.setText(s);
	}
	
	public String getText(){
		return label_.getText().toString();
	}
	
	public void setCenterX(boolean b){
		// The flag is ignored. The label always shifts left by half its preferred width, so the
		// group's x becomes the text's horizontal centre.
		label_.setPosition(-label_.getPrefWidth()/2, label_.getY());
	}
	
	public Label getActor(){
		return label_;
	}
}
