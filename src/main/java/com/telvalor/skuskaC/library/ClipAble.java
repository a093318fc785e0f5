/*
 * Draws an atlas image cut down to clip_percentage_ of its size on the side chosen by an Align
 * direction. buildClipAnimationAction feeds an Animation's 0-1 progress into that fraction, so the
 * reveal can be animated.
 */
package com.telvalor.skuskaC.library;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.telvalor.skuskaC.domain.MyImage;

public class ClipAble extends MyImage
{
	public float clip_percentage_; 
	public int direction_;
	
	public ClipAble(String region1, TextureAtlas atlas, float width, float height, int direction) {
		
		super(region1, atlas, width, height);
		clip_percentage_ = 1f;
		
		direction_ = direction;
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		// Flushing before and after the clip puts only this image's sprites under the scissor, not
		// earlier or later batched draws. When makeClip returns false, nothing is drawn.
		batch.flush();
		
		//ak sa to nepodari nie je mozne kliplovat je sa opata s predcasnym koncom renderu.
		if (!ClipHelper.makeClip(this, clip_percentage_, direction_))
			return;
				
		super.draw(batch, parentAlpha);
		
		batch.flush();
		
		clipEnd();
	}
	
	
	public Action buildClipAnimationAction() {
		
		final ClipAble clipable = this;
		
		
		Action action = new Action() {
			//value je 0-1
			@Override
			public boolean act(float percent) {
				
				clipable.setClipPercentage(percent);
				
				return true;
			}
		};
		
		return action;
	}

	public void setClipPercentage(float clip_percentage) {
		clip_percentage_ = clip_percentage;
	}
	


}
