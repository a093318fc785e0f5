/*
 * Places content in a fixed 720 by 1280 group rotated 180 degrees about its centre, so children
 * are drawn upside down.
 */
package com.telvalor.skuskaC.library;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

public class RotateAble extends Group implements DisapearAble {

	public RotateAble(Actor actor) {
		super();
		
		this.addActor(actor);
		
		setRotations();
	}
	
	public RotateAble () {
		super();
		
		
		setRotations();

	}

	public final void setRotations() {
		setSize(720, 1280);
		//nastavim stred otacania do stredu
		setOrigin(720f/2f, 1280f/2f);
		setRotation(180);
	}
	
	
}
