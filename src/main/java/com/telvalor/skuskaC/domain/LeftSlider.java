/*
 * Draws an image cut off at a height that follows the last touch, and turns that height into a
 * point count. A touch height is first placed on a fixed 0 to 1000 scale between minHeight_ and
 * maxHeight_ by countPointsOLD. countPoints then passes that through interpolation_ and scales it
 * to maximumNumberOfPoints_. The constructor runs the other way, turning a starting point value
 * into lastTouchY_ with countHeight. draw clips to the same height that getYMilestone clamps
 * between the minimum and maximum heights.
 */
package com.telvalor.skuskaC.domain;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;

public class LeftSlider extends MyImage{ //nie moze byt target
	public int maximumNumberOfPoints_;
	public float lastTouchY_;
	public Interpolation interpolation_; //interpolation function => y axis determine which point is asociated 

	public int minHeight_;
	public int maxHeight_;
	public int minimumNumberOfPoints_; //minimum, which is always shown 
	public LeftSlider(String sName, TextureAtlas atlas, float x, float y,
			float hitScaleX, float hitScaleY,int iMaxPoints,int fPoints,int iMinHeight,int iMaxHeight,int iMinimumNumberOfPoints,Interpolation i) {
		super(sName, atlas, x, y, hitScaleX, hitScaleY);
		maxHeight_ = iMaxHeight;
		minHeight_ = iMinHeight;
		maximumNumberOfPoints_ = iMaxPoints;
		minimumNumberOfPoints_ = iMinimumNumberOfPoints;
		interpolation_ = i;
		// needs the heights above to be set
		lastTouchY_ = countHeight(fPoints);
	}
	
	public LeftSlider(String sName, TextureAtlas atlas, float x, float y,
			float hitScaleX, float hitScaleY,int iMaxPoints,int fPoints,int iMinHeight,int iMaxHeight,int iMinimumNumberOfPoints) {
		this(sName, atlas, x, y, hitScaleX, hitScaleY,iMaxPoints,fPoints,iMinHeight,iMaxHeight,iMinimumNumberOfPoints,Interpolation.linear);
	}
	
	
	/**
	 * Maps a value on the 1 to 1000 scale linearly onto the active height. For example, minHeight_
	 * 100 and maxHeight_ 1099 give an area of 999, and 500 gives 100 + 999*499/999 = 599.
	 */
	public float countHeight(float fPoints){
		return minHeight_+((float)getActiveAreaHeight()*(fPoints-1)/(getSoftness()-1));
	}

	public float getYMilestone(){
		return Math.min(Math.max(lastTouchY_, getMinimumHeight()),getHeightForMaxPoints());
	}

	/**
	 * vrati kolko bodov oddialene od 0
	 */
	public int countPointsOLD(){
		// This clamp writes back into lastTouchY_, so a touch below the minimum is raised for
		// later calls as well.
		if(lastTouchY_<getMinimumHeight()) lastTouchY_=getMinimumHeight();
		// For example, minHeight_ 100, an area of 1000 and a touch at 600 give 1000*500/1000 =
		// 500, which is capped at 1000.
		return  (int) Math.min(getSoftness()*(lastTouchY_-minHeight_)/(getActiveAreaHeight()),getSoftness());
	}
	
	public float countPoints(){
		return countPoints(countPointsOLD(), getMaxNumberOfPoints(),interpolation_);
	}
	
	public static int countPoints(int pointsOLD,float maxNumberOfPoints){
		return countPoints(pointsOLD, maxNumberOfPoints, Interpolation.linear);
	}
	
	public static int countPoints(int pointsOLD,float maxNumberOfPoints,Interpolation i){
		// The scale value is normalised to 0..1, shaped by the interpolation and scaled to the
		// maximum. The result is rounded and never drops below 1. For example, 500 with linear and
		// a maximum of 10 gives 5.
		return Math.max(Math.round(i.apply((float)pointsOLD/getSoftness())*maxNumberOfPoints),1);
	}
	
	public void setLastTouchY(float y){
		lastTouchY_=y;
	}
	
	
	public static float getSoftness(){
		return 1000f;
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// The first flush draws pending sprites before the scissor starts, so they are not
		// clipped. The second flush pushes this image's own draw through while the clip is still
		// active.
		batch.flush();  
		float translateY = getYMilestone();
		boolean scissorClip = clipBegin(getX(),getY(), getWidth(), translateY);

		super.draw(batch, parentAlpha);
    
		batch.flush();
		if (scissorClip) {
			clipEnd();
		}

	}
	
	public final float getMinimumHeight(){
		// minimumNumberOfPoints_ is on the same 1000 scale. For example, 100 points over an area
		// of 1000 lift the floor 100 units above minHeight_.
		return minHeight_+(minimumNumberOfPoints_/getSoftness())*getActiveAreaHeight();
	}
	
	public final float getHeightForMaxPoints(){
		return maxHeight_;
	}
	
	public final float getActiveAreaHeight(){
		return getHeightForMaxPoints() - minHeight_;
	}
	
	public final float getMaxNumberOfPoints(){
		return maximumNumberOfPoints_;
	}
}
