/*
 * Wraps a single hand image from the game atlas in a scene2d group that starts hidden and in the
 * TOUCHING state. It only stores the game and the red flag. Callers show it by calling
 * setVisible(true), which passes straight through to Group.
 */
package com.telvalor.skuskaC.game.multiplayer;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.telvalor.skuskaC.GdxTapDrag;
import com.telvalor.skuskaC.domain.MyImage;

public class FingerHelperTouchWithMovementOnline extends Group {

	private enum State
	{
		TOUCHING,
		MOVING
	}
	
	//pomocna ruka v pripade, ak by hraci nevedeli ako hrat
	public GdxTapDrag game_;
	public MyImage ruka_;
	public State current_state;
	public boolean red_;
	
	public FingerHelperTouchWithMovementOnline(GdxTapDrag game, boolean red)
	{
		ruka_ = null;
		current_state = State.TOUCHING;
		game_ = game;
		red_ = red;

		ruka_ = new MyImage("ruka_tutorial_second", game_.getGameAtlas(), 558f, 1280f);
		addActor(ruka_);
		
		setVisible(false);
	}

	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
	}



	
}
