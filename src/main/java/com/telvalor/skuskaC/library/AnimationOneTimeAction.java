/*
 * Runs its action only at the first non-zero interpolated progress and ignores later updates,
 * since nothing here resets has_been_. The tiny duration reaches full progress on the first tick.
 */
package com.telvalor.skuskaC.library;

import com.badlogic.gdx.scenes.scene2d.Action;

public class AnimationOneTimeAction extends Animation {

	public boolean has_been_;
	
	public AnimationOneTimeAction(Action action) {
		super(action, 0.00001f);

		has_been_ = false;
	}

	
	//akciu aplikujem iba raz, pri prvom nenulovom percente
	@Override
	public void applyAnimationAfterInterpolation(float time_percentage) {
		
		if (!has_been_ && time_percentage > 0f) {
			
			super.applyAnimationAfterInterpolation(time_percentage);

			has_been_ = true;
		}
	}
	
}
