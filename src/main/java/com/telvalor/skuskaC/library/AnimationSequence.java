package com.telvalor.skuskaC.library;

import java.util.Arrays;
import java.util.Vector;

/**
 * Plays children one after another; its duration is the sum of their times.
 */
public class AnimationSequence extends Animation {

	public Vector<Animation> sequence_;
	
	public AnimationSequence(Animation... animations) {
		super(Animation.getTotalTimeOfAnimations(animations));
		
		sequence_ = new Vector<Animation> (  Arrays.asList(animations) );
	}

	
	@Override
	public void applyAnimationAfterInterpolation(float time_percentage) {
		
		//ak je cas 20 sekund a precentage je 50% tak uplynulo uz 10 sekund
		float time_passed = time_percentage*time_;
		
		// Example: children of 1s and 2s at 50% of 3s (1.5s) get 1 and 0.25. Children not reached
		// yet get 0.
		for (Animation animation : sequence_) {
			
			//na tuto animaciu este nedoslo
			if ( time_passed <= 0 )
			{
				animation.applyAnimationBeforeInterpolation(0f);
			}
			else if (time_passed > animation.time_) {
				// animacia uz dobehla
				animation.applyAnimationBeforeInterpolation(1f);
			}
			else {
				animation.applyAnimationBeforeInterpolation(time_passed/animation.time_);
			}
			
			//odpocitam cas tejto animacie, zvysok pripada dalsim
			time_passed -= animation.time_;

		}
		
	}
	
	
	
	
	
}
