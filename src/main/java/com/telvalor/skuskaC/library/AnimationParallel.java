/*
 * Drives several animations on one clock whose length is the longest child's. Each child gets the
 * elapsed time divided by its own length. For example, at 3 of 4 seconds a 2-second child is held
 * at 1 and a 6-second child gets 0.5.
 */
package com.telvalor.skuskaC.library;

import java.util.Arrays;
import java.util.Vector;

public class AnimationParallel extends Animation {

	public Vector<Animation> parallel_sequence_;
	
	public AnimationParallel(Animation... animations) {
		super(Animation.getMaximumTimeOfAnimations(animations));
		
		parallel_sequence_ = new Vector<Animation> (  Arrays.asList(animations) );
	}

	
	@Override
	public void applyAnimationAfterInterpolation(float time_percentage) {
		
		float time_passed = time_percentage*time_;
		
				
		for (Animation animation : parallel_sequence_) {
			
			if (time_passed > animation.time_) {
				// animacia uz v rovnom case bezi, tak uz by to dobehlo
				animation.applyAnimationBeforeInterpolation(1f);
			}
			else
			{
				animation.applyAnimationBeforeInterpolation(time_passed/animation.time_);
			}

			
		}
		
	}
	
	
}
