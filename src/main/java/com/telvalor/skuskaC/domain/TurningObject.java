/*
 * Rotates an image about its centre between 0 and -90 degrees over 0.48 s. The time and the
 * direction are static, so every instance shows the same angle, and only the first constructor run
 * initialises them. Each instance's act adds its delta to the shared time, clamped at 0.48. draw
 * turns the time into an angle on every frame.
 */
package com.telvalor.skuskaC.domain;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class TurningObject extends MyImage{
	public static float time_left_; //odmotava
	public static State current_state_ = null;
	
	private enum State{
		UP,BACK
	}
	
	public TurningObject(TextureRegion region, float fX, float fY,float hitScaleX, float hitScaleY) {
		super(region, fX, fY,hitScaleX,hitScaleY,false);
		// The origin uses the region's pixel size with integer halves, so the rotation pivots on
		// the region centre.
		setOrigin(region.getRegionWidth()/2,region.getRegionHeight()/2); 
		if(current_state_==null) setDefault();
	}

	public void setDefault(){
		current_state_= State.BACK;
		// BACK with a full time gives a rotation of 0, so the object rests unturned at once.
		time_left_= getRotationSpeed();
	}
	
	public void setRolledOut(){
		current_state_= State.UP;
		time_left_= getRotationSpeed();
	}
	
	public boolean completelyRolledOut(){
		return time_left_ == getRotationSpeed() && current_state_==State.UP;
	}
	
	@Override
	public void act(float delta) {
		time_left_+=delta;
		time_left_ = Math.min(time_left_,getRotationSpeed());
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		setRotation(calculateRotation());
		super.draw(batch, parentAlpha);
	}
	
	
	public final float calculateRotation(){
		float relative_amount = time_left_/getRotationSpeed();
		// For example, a time of 0.24 gives 0.5 and -45 degrees in either state. A time of 0.12
		// gives -22.5 going UP and -67.5 going BACK.
		if(current_state_==State.BACK) relative_amount=1-relative_amount;
		return getMaxRotation()*relative_amount; //up
	}
	
	
	public void changePosition(){
		// Mirroring the time keeps the current angle when the direction flips. For example, UP at
		// 0.12 is -22.5, and BACK at 0.36 gives 1 - 0.75 = 0.25, which is also -22.5.
		time_left_ = getRotationSpeed() - time_left_;
		if (current_state_==State.BACK) current_state_=State.UP; else current_state_=State.BACK;
	}
	
	public static float getRotationSpeed(){
		return 0.48f;
	}

	public float getMaxRotation(){
		return -90f;
	}

	
	
}
