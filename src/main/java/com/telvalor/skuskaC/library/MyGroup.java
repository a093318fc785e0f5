/*
 * A Group whose size follows its children. Every addActor call, including each one made from
 * addActors, recomputes width and height as the furthest right and top child edges.
 */
package com.telvalor.skuskaC.library;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

public class MyGroup extends Group {

	
	
	
	public MyGroup() {
		super();
	}

	
	public void addActors(Actor... actor) {
		for (Actor actor2 : actor) {
			addActor(actor2);
		}
	}
	
	
	@Override
	public void addActor(Actor actor) {
		super.addActor(actor);
		
		updateSize();
		
	}

	public final void updateSize() {
		//nastavim velkost ako najvzdelejsi aktor v pridanych
		
		float max_x = 0;
		float max_y = 0;
		
		// Size is only recomputed when a child is added, so later moves of children aren't
		// reflected until the next updateSize call.
		for (Actor actor : getChildren()) {
			
			max_x = Math.max(max_x, actor.getWidth()+actor.getX());
			max_y = Math.max(max_y, actor.getHeight()+actor.getY());
		}
		
		setSize(max_x, max_y);
	}



	
	
	
}
