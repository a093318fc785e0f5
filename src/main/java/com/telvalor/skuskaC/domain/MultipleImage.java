/*
 * Lays actors in a horizontal row whose right edge sits a given distance from the right of a
 * 720x1280 stage. It can slide part of the row out to the right, clipping it so that only a
 * fraction stays visible. showPart only stores the fraction, and the movement and clipping happen
 * in draw on each frame.
 */
package com.telvalor.skuskaC.domain;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;

import java.util.List;

public class MultipleImage extends HorizontalGroup{

	public float visibleFraction_; //1 when visible,0 when hidden
	public float originalX_;
	
	public MultipleImage(List<Actor> imgs, float from_right, float from_top) {
		super();
		space(25f);

		for(Actor i:imgs){
			addActor(i);
		}

		//invisible
		Actor trans = new Actor();		
		trans.setWidth(27);
		addActor(trans);
		
		// pack must come before setPosition, because the position is computed from the packed
		// width.
		pack();
		setPosition(720f-from_right-getWidth(), 1280f-from_top
				);
		originalX_ = getX();
		showPart(.5f);
	}
	

	
	public final float getHiddenWidth(float newX){
		return (1-newX)*getWidth();
	}
	
	public final float getVisibleWidth(float newX) {
		return getWidth()-getHiddenWidth(newX);
	}


	/**
	 * 
	 * @param newX fraction of visible for example 1 is fully show,0 is not visible
	 */
	
	public void showPart(float newX){
		visibleFraction_=newX;
	}
	
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.flush();  
		// For example, a width of 400 and a fraction of 0.25 hide 300. The group shifts 300 right
		// from originalX_ and is clipped to 100.
		setX(originalX_+ getHiddenWidth(visibleFraction_));
		// This skips clipping and drawing entirely when nothing is visible.
		if(getVisibleWidth(visibleFraction_)<=0) return;
		boolean scissorClip = clipBegin(getX(),getY(), getVisibleWidth(visibleFraction_), getHeight());
		super.draw(batch, parentAlpha);
		batch.flush();
		if (scissorClip) clipEnd();
	}
}
