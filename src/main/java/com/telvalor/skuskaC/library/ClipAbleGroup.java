/*
 * Applies the same partial clipping as ClipAble to a whole group of children, whose size MyGroup
 * derives from their extents. The clip action lets an Animation vary the visible fraction from 0
 * to 1.
 */
package com.telvalor.skuskaC.library;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ClipAbleGroup extends MyGroup
{
	public int direction_;
	public float clip_percentage_;

	public ClipAbleGroup(int direction, Actor... actor) {

		direction_ = direction;
		clip_percentage_ = 1f;
		
		for (Actor actor2 : actor) {
			addActor(actor2);
		}
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		// The first flush keeps earlier batched draws outside the scissor, and the second runs
		// before clipEnd so the children are rendered while the clip applies.
		batch.flush();
		
		//ak sa to nepodari nie je mozne kliplovat je sa opata s predcasnym koncom renderu.
		if (!ClipHelper.makeClip(this, clip_percentage_, direction_))
			return;
				
		super.draw(batch, parentAlpha);
		
		batch.flush();
		
		clipEnd();
	}
	
	
	public Action buildClipAnimationAction() {
		
		final ClipAbleGroup clipable = this;
		
		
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
