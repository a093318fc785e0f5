/*
 * A full-screen 720x1280 transition overlay. Its single image is clipped to a width that grows
 * with animation time. act moves the time toward 0.8 s in THERE and toward 0 in BACK. Once the
 * time is full, the action given to startMoving is run every frame until back() clears it. While
 * the overlay draws, every atlas texture is switched to Nearest filtering and then reset.
 */
package com.telvalor.skuskaC.domain;

import com.badlogic.gdx.graphics.GLTexture;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.telvalor.skuskaC.services.ScreenManager;
import com.telvalor.skuskaC.utils.MyMath;

import java.util.Iterator;

@SuppressWarnings("static-access")
public class Prechod extends Group{

	private enum State{
		THERE,BACK
	}
	public float animation_time_; //~0.8f
	public TransitionImage transitionCore_;
	public TextureAtlas atlas_;
	public Action action_;
	public State current_state_;
	
	
	public Prechod(TextureAtlas atlas){
		animation_time_=0f;
		current_state_=State.BACK;

		// The skip width of 0 means the image is clipped only by the overall visible width.
		transitionCore_ = new TransitionImage(ScreenManager.createTextureRegion("transition_last",atlas),0);  
		transitionCore_.setHeight(1280f);
		transitionCore_.setWidth(720f);
		transitionCore_.setX(0);

		addActor(transitionCore_);
		
		setWidth(720f);
		setHeight(1280f);

		setTouchable(Touchable.disabled);
		
		atlas_ = atlas;
	}

	//na filtrovanje
	@SuppressWarnings("null")
	@Override
	public void draw (Batch batch, float parentAlpha){

		Texture.TextureFilter tf_min=null,tf_mag=null;
		Iterator<Texture> it = atlas_.getTextures().iterator();
		while(it.hasNext()){
			GLTexture t = it.next();
			// Only the pair read from the last texture survives the loop, and the restore pass
			// applies that pair to every texture.
			tf_min = t.getMinFilter();
			tf_mag = t.getMagFilter();
			t.setFilter(Texture.TextureFilter.Nearest, Texture.TextureFilter.Nearest);	
		}
		    	super.draw(batch, parentAlpha);
		    	
		    	Iterator<Texture> it2 = atlas_.getTextures().iterator();
		    	while(it2.hasNext()){
		    		it2.next().setFilter(tf_min, tf_mag);
		    	}
	
	}
	
	public final float getTotalWidth(){
		Iterator<Actor> it = this.getChildren().iterator();
		float width=0;
		while(it.hasNext()){
			Actor t =it.next();
			width+=t.getWidth();
		}

		// The sum of the children's widths is capped at the stage width. The single 720-wide child
		// gives 720.
		return Math.min(width,720f);
	}

	
	public final float getTotalVisibleWidth(){
		float part=1f;
		float total = getTotalWidth();
		// The first half of the 0.8 s shapes part through reverseInterpolation and scales it by
		// 0.5. The second half uses interpolation, scales it by 0.5 and adds 0.5. Each half
		// normalises its own time to 0..1 over 0.4 s.
		if(animation_time_>= getAnimationLength()*0.5f){
			double part_time = animation_time_-getAnimationLength()*0.5; //cas
			part_time /=getAnimationLength()*0.5f;
			part = MyMath.interpolation(part_time)*0.5f+0.5f;
		} else {
			float part_time = animation_time_;
			part_time /=getAnimationLength()*0.5f;
			part = MyMath.reverseInterpolation(part_time)*0.5f;
		}
		
		return part*total;
	}
	
	@Override
	public void act(float delta) {
		if(current_state_==State.BACK){
			animation_time_ = Math.max(animation_time_-delta, 0f); 
		} else {
			// The clamp makes the time land exactly on the length, so the equality test below can
			// hold. From then on, the action acts on every frame.
			animation_time_ = Math.min(animation_time_+delta, getAnimationLength());
			if(animation_time_==getAnimationLength() && action_!=null) action_.act(delta);
		}
	}
	
	public void defaultState(){
		animation_time_=0f;
		current_state_=State.BACK;
	}
	
	public void startMoving(Action a){
		action_	= a;
		current_state_=State.THERE;
	}
	
	public void back(){
		current_state_=State.BACK;
		// Clearing the action keeps it from running again if the overlay is sent THERE later
		// without a new one.
		action_ = null;
	}
	
	public final float getAnimationLength(){
		return 0.8f;
	}
	
	
	/**
	 * The overlay counts as hidden whenever the animation time is 0, whatever visibility flag was
	 * set.
	 */
	public boolean isVisible(){
		return animation_time_>0f;
	}
	
	private class TransitionImage extends Image{
		public float skipWidth_;

		public TransitionImage(TextureRegion tex,float iSkipWidth){
			super(tex);
			skipWidth_=iSkipWidth;
		}
		
		@Override
		public void draw(Batch batch, float parentAlpha) {
			batch.flush();  							
			if(getVisibleWidth()<=0) return;
			boolean scissorClip = clipBegin(getX(),getY(), getVisibleWidth(), getHeight());
			super.draw(batch, parentAlpha);
    
			batch.flush();
			if (scissorClip) clipEnd();	  	
    	}
		
    
		public final float getVisibleWidth(){
			// The width is capped at the image's own width, so the clip never exceeds it.
			return Math.min( getTotalVisibleWidth() -skipWidth_,getWidth());

		}
    
	}
}
