/*
 * Wraps one actor in a group of its size and fades the group's alpha each frame. hide() starts a
 * countdown of showing time plus hiding time, and alpha stays 1 until only hidingTime_ remains,
 * then falls to 0. reverse_ inverts the fade, and show() holds alpha at 1.
 */
package com.telvalor.skuskaC.library;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

public class HideAble extends Group implements DisapearAble {

	public float hidingTime_;
	public float secondsShowing_;
	public float timeLeft_;
	//ktore patrii otocit
	public boolean reverse_;
	
	public HideAble(Actor actor, float hidingTime) {
		super();
		
		reverse_ = false;
		
		this.addActor(actor);
		
		
		this.setSize(actor.getWidth(), actor.getHeight());
		
		secondsShowing_ = 0f;
		hidingTime_ = hidingTime;
	}
	
	public HideAble(Actor actor, float secondsShowing, float hidingTime) {
		this(actor,hidingTime);

		secondsShowing_ = secondsShowing;

	}
	
	
	
	
	
	@Override
	public void act(float delta) {
		super.act(delta);
				
		// timeLeft_ starts at 0, not -1, so before any show() or hide() call the first act sets
		// alpha to 0, or to 1 when reverse_ is set.
		if (timeLeft_ != -1f) {
			timeLeft_ = Math.max(timeLeft_-delta,0);		
			
				this.getColor().a = Math.min(timeLeft_/hidingTime_, 1f);
				
				if (reverse_)
					this.getColor().a = 1f - this.getColor().a;
					
		} else {
			this.getColor().a = 1f;
		}
		
		
		
	}
	
	
	public float getTotalTime() {
		return hidingTime_ + secondsShowing_;
	};
	
	
	public void hide() {
		if (reverse_)
			this.getColor().a = 0.01f;
		
		timeLeft_ = getTotalTime();
	};
	
	
	public void show() {
		timeLeft_ = -1f;
	};
	
	
	public boolean isVisible() {
		return (this.getColor().a > 0) && super.isVisible();
	}

	
	
	
}
