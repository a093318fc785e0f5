package com.telvalor.skuskaC.library;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Actor that advances percentage_ by delta/time_ each act. currentState_ decides whether that
 * value runs forward, runs backward or is clamped.
 */
public class Animation extends Actor {


	private enum State {
		FinishReverseAnimation, 
		FinishAnimation,
		Animation, 
		ReverseAnimation;
	}

	public State currentState_ = State.FinishReverseAnimation;
	public float percentage_ = 0L;
	//jediny rozdiel medzi ReverseAnimation a FinishReverseAnimation je ze po dokonceni animacie s obratom
	//zostane percentage na 100%, ale stav bude FinishReverseAnimation.
	public float last_applied_percentage_ = 0L;

	public Interpolation interpolation_;
	public Action action_;
	public float time_;
	public boolean recurrent_ = false;
	
	// ak je percentage rovne 0% tak vobec nema pustat funkciu "applyAnimationBeforeInterpolation"
	//je vhodne to dat v triedach ako AnimationSequence alebo AnimationParallel kvoli nejakym zaznamom
	public boolean do_nothing_if_zero_ = false; 
	
	
	public Animation(Action actions_, float time, Interpolation interpolation) {
		time_ = time;
		interpolation_ = interpolation;
		action_ = actions_; 
	}
	
	public Animation(float time) {
		this(null, time);
	}
	
	public Animation(Action actions_, float time) {
		this(actions_, time, Interpolation.linear); //default linear interpolation
	}


	//vypocitam percento animacie a zavolam to a interpolaciou
	@Override
	public void act(float delta) {
		
		//zvysim animaciu
		if (currentState_ == State.Animation || currentState_ == State.ReverseAnimation) {
			//percentage can be also 110% IF ends with step by step processing of the animation, EG FPS is very low											
			percentage_+= (delta/time_);
			
			//animacia nam bude zapisovat percenta potrombovane ak dojdeme do konca, tak je vhodne to nejak ukoncit
			if (percentage_ >= 1f) {
				// Applies a full 100% frame before wrapping, so the end state of each loop is
				// never skipped.
				if (this.recurrent_) {
				
					//pripravim si percentage predtym, nez prepisem percentage tak si to ulozim, lebo inac stratim nieco na displace	
					float old_percentage = percentage_;
					percentage_ = 1f;
											
					this.applyAnimationBeforeInterpolation( getCurrentPercentage() );

					// Keeps the overshoot. Example: 1.3 applies 1.0 and then continues from 0.3.
					percentage_ = old_percentage % 1f;
					
				} else {
					// Non-recurrent: the state becomes Finish*, and getCurrentPercentage then
					// clamps to 1 or 0.
					finishCurrentTypeOfAnimation();
				}
			}
		}
				
		// Runs every frame, also in finished states, so the action is reapplied at 1 or 0.
		this.applyAnimationBeforeInterpolation(this.getCurrentPercentage());
	}
	

	/**
	 * Maps the state to progress: Animation gives percentage_, ReverseAnimation gives 1 -
	 * percentage_, FinishAnimation gives 1, anything else gives 0.
	 */
	public final float getCurrentPercentage() {
		
		
		float temp_percentage = 1f;
		
		if (currentState_ == State.Animation) {
			temp_percentage = this.percentage_;
		}
		else if (currentState_ == State.ReverseAnimation){
			temp_percentage = 1f - (this.percentage_);
		} else if (currentState_ == State.FinishAnimation) {
			//ak animacia skoncila tam, tak sa ukoncila vpred. ale co ak bola percentage 110%?
			//to sa skrati na vysledok 100%. 
			temp_percentage = 1f;
		} else {
			temp_percentage = 0f;
		}
		
		return temp_percentage;
	}



	public float getLastAppliedPercentage() {
		return this.last_applied_percentage_;
	}
	
	
	public void applyAnimationBeforeInterpolation(float percentage) {
		// Lets sequences skip children they have not reached yet, instead of forcing them to their
		// start.
		if (percentage == 0f && do_nothing_if_zero_)
			return;
		
		// Subclasses that override applyAnimationAfterInterpolation receive the interpolated
		// value.
		percentage = interpolation_.apply(percentage);
		this.applyAnimationAfterInterpolation(percentage);
	}
	
		
	public void applyAnimationAfterInterpolation(float percentage) {
		
		last_applied_percentage_ = percentage;
	
		if (action_ != null) {
			action_.act(percentage);
		}
	}
	
	
	
	
	
	/**
	 * In finished states this does nothing.
	 */
	public final void finishCurrentTypeOfAnimation() {
				
		if (currentState_ == State.Animation)
			this.finishAnimation();
		else if (currentState_ == State.ReverseAnimation) {
			this.finishReverseAnimation();
		}
		

	}
	

	
	/**
	 * Switching direction mid-way mirrors percentage_ so the shown progress stays continuous.
	 * Example: reverse at 0.7 shows 0.3, and forward then starts from 0.3.
	 */
	public void startAnimation() {
		//pre istotu nastavim percentage tak ako by to malo byt, ak zistim ze su pri dokoncom alebo cely spravene.
		if (this.currentState_ == State.ReverseAnimation) {
			//if percentage was 0.7f go to 0.3
			percentage_ = 1f - percentage_;
		}
		else
			this.setDefaultState();
		

		currentState_ = State.Animation;
	}
	
	public void startReverseAnimation() {
		if (this.currentState_ == State.Animation) {
			//if percentage was 0.7f go to 0.3
			percentage_ = 1f - percentage_;
		}
		else
			this.setDefaultState();
				
		currentState_ = State.ReverseAnimation;
	}
	
	/**
	 * This changes only the state; percentage_ keeps its value.
	 */
	public void finishReverseAnimation() {
		currentState_ = State.FinishReverseAnimation;
	}

	
	public void setDefaultState() {
		currentState_ =  State.FinishReverseAnimation;
		percentage_ = 0L; 
	}

	
	public void finishAnimation() {
		currentState_ = State.FinishAnimation;
	}


	
	
	
	
	/**
	 * Sum of the durations; an empty list gives 0.
	 */
	public static float getTotalTimeOfAnimations(Animation... animation) {
		
		float total_time = 0;
		
		for (Animation animation2 : animation) {
			total_time+= animation2.time_;
		}
		
		return total_time;
	}
	
	
	/**
	 * Longest duration; an empty list gives 0.
	 */
	public static float getMaximumTimeOfAnimations(Animation... animation) {
		
		float total_time = 0;
		
		for (Animation animation2 : animation) {
			total_time = Math.max(total_time, animation2.time_);
		}
				
		return total_time;
	}

	public float getTime() {
		
		return this.time_;
	}


	public void setRecurrent(boolean recurrent) {
		this.recurrent_ = recurrent;
		
	}
	

	
	public void setDoNothingIfZero(boolean do_nothing_if_zero) {
		do_nothing_if_zero_ = do_nothing_if_zero;
	}


	public void setAction(Action action) {
		action_ = action;
	}
	
	public Action getAction() {
		return action_;
	}


	public Interpolation getInterpolation() {
		return interpolation_;
	}

	
	

}
