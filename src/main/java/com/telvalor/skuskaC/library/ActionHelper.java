/*
 * Builds scene2d Actions whose act(value) receives a progress value from 0 to 1 instead of a frame
 * delta, so an Animation can apply any point of the effect. Each action maps that value directly
 * to position, alpha, scale or visibility. They always return true, so they never signal
 * completion themselves.
 */
package com.telvalor.skuskaC.library;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class ActionHelper {

	public static Action buildMoveAction(final Actor actor, final float x_movement, final float y_movement) {
		
		// The start position is captured when the action is built, not when it first runs. For
		// example, if it is built at x=100 with x_movement 50, value 0.4 sets x to 120 even if the
		// actor has moved since.
		final float originalX = actor.getX();
		final float originalY = actor.getY();
		
		Action action = new Action() {
			//value je 0-1
			@Override
			public boolean act(float value) {
				
				
				// A zero offset leaves that axis untouched, so other code can still move the actor
				// along it.
				if (y_movement != 0)
					target.setY(originalY + value*y_movement);
				
				if (x_movement != 0)
					target.setX(originalX + value*x_movement);
			
				
				return true;
			}
			
		};
		
		action.setTarget(actor);
		
		return action;
	}
	
	
	public static Action buildShowingAction(final Actor actor) {
				
		Action action = new Action() {
			//value je 0-1
			@Override
			public boolean act(float value) {
				// Writes alpha straight into the actor's Color: value 0 is fully transparent and
				// value 1 is fully opaque.
				Color temp = target.getColor();;
				
				temp.a = value;
				
				target.setColor(temp);
				
				return true;
			}
			
		};
		
		action.setTarget(actor);
		
		return action;
	}
	
	

	public static Action buildHidingAction(final Actor actor) {
		
		Action action = new Action() {
			//value je 0-1
			@Override
			public boolean act(float value) {

				if (target != null)
				{
					Color temp = target.getColor();
					
					temp.a = 1f - value;
					
					target.setColor(temp);
				}
				
				return true;
			}
			
		};
		
		action.setTarget(actor);
		
		return action;
	}
	
	
	public static Action buildZoomingAction(final Actor actor, final float positionToX, final float positionToY, final float zoom) {
		
		final float originalX = actor.getX();
		final float originalY = actor.getY();
		
		//zvacsuje z 1 na zoom tak, aby bod (positionToX, positionToY) zostal na mieste
		Action action = new Action() {
			//value je 0-1
		@Override
			public boolean act(float value) {
				
				if (target != null) {
					// Scale grows linearly from 1 to zoom, and offsetting by positionToX*(1-multi)
					// keeps that point fixed. For example, zoom 2 at value 0.5 gives scale 1.5 and
					// shifts x by -0.5*positionToX.
					float multi = 1f + value*(zoom-1f);
					
					target.setScale(multi);
							
					target.setX(originalX + (positionToX-positionToX*multi) );
					target.setY(originalY + (positionToY-positionToY*multi) );
				}	
								
				return true;
			}
			
		};

		action.setTarget(actor);

		return action;
	}

	

	//doing nothing - returns true
	public static Action buildDoingNothingAction() {
		
		Action action = new Action() {
			//value je 0-1
			@Override
			public boolean act(float percent) {
								
				return true;
			}
		};
		
		return action;
	}



	public static Action buildSetVisibilityAction(final Actor actor, final boolean visibility) {
		
		Action action = new Action() {
			//value je 0-1
			@Override
			public boolean act(float percent) {
								
				if (target != null && percent != 0)
					target.setVisible(visibility);
				
				return true;
			}
		};
		
		action.setTarget(actor);
		
		return action;
	}

	
	
	
}
