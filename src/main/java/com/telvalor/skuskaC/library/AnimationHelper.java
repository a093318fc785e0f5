/*
 * Wraps ActionHelper actions in Animation objects with a duration, giving timed move, fade, wait
 * and visibility effects. A multi-actor hide is combined into one AnimationParallel, whose length
 * is that of its longest child, which here equals hidingTime.
 */
package com.telvalor.skuskaC.library;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.Vector;

public class AnimationHelper {

	public static Animation buildWaitingAnimation(float time) {
		return new Animation(ActionHelper.buildDoingNothingAction(),time);
	}

	public static Animation buildHidingAnimation(Actor actor, float hidingTime, Interpolation interpolation) {
		return new Animation(ActionHelper.buildHidingAction(actor), hidingTime, interpolation);
	}

	public static Animation buildHidingAnimations(float hidingTime, Interpolation interpolation, Actor... actor) {
		
		Vector<Animation> animations = new Vector<Animation>();
		
		for (Actor actor2 : actor) {
			animations.add(new Animation(ActionHelper.buildHidingAction(actor2),hidingTime, interpolation));
		}
		
		return new AnimationParallel(animations.toArray(new Animation[0]) );
	}
	

	public static Animation buildHidingAnimation(Actor actor, float hidingTime) {

		return new Animation(ActionHelper.buildHidingAction(actor), hidingTime);
	}

	public static Animation buildShowingAnimation(Actor actor, float showingTime) {

		return new Animation(ActionHelper.buildShowingAction(actor), showingTime);
	}

	public static Animation buildSetVisibilityAnimation(Actor actor, boolean visibility) {

		// The tiny duration pushes progress past 1 on the first act with a positive delta, and the
		// action only switches visibility at non-zero progress. As a result, the flag flips on the
		// first update after start.
		return new Animation(ActionHelper.buildSetVisibilityAction(actor,visibility), 0.00001f);
	}

	
	public static Animation buildMovingAnimation(Actor actor, float x_movement, float y_movement, float moving_time, Interpolation interpolation) {

		return new Animation(ActionHelper.buildMoveAction(actor, x_movement, y_movement), moving_time, interpolation);
	}

	

	
	
	
}
