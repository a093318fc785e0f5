/*
 * Slides a turn-indicator arrow in from the bottom for red and from the top for blue, with both
 * arrows in a 720×1280 group. act moves current_time_ toward 1 on red's turn and toward 0 on
 * blue's at one unit per second. draw eases that value and places both arrows from it. The blue
 * arrow is hidden in single-player games.
 */
package com.telvalor.skuskaC.game.domain;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.telvalor.skuskaC.GdxTapDrag;
import com.telvalor.skuskaC.domain.MyImage;

public class YourTurn extends Group {

	public float current_time_ = 0;
	public MyImage redArrow_;
	public MyImage blueArrow_;
	public GdxTapDrag game_;

	public YourTurn(GdxTapDrag game) {

		game_ = game;

		this.clear();
		this.setSize(720, 1280);

		redArrow_ = new MyImage("your_turn",game.getGameAtlas(), 410,0);

		redArrow_.setWidth(100);

		blueArrow_ = new MyImage("your_turn",game_.getGameAtlas(), 410,0);
		// The arrow is rotated 180° about its centre so it points from the top edge.
		blueArrow_.setRotation(180);
		blueArrow_.setWidth(100);
		blueArrow_.setOrigin(blueArrow_.getWidth()/2, blueArrow_.getHeight()/2);

		this.addActor(blueArrow_);
		this.addActor(redArrow_);
	}

	@Override
	public void act(float delta) {

		if(game_.getGameHandler().blueTurn()){
			current_time_ = Math.max(0, current_time_-delta);

		} else if (game_.getGameHandler().redTurn()){
			current_time_ = Math.min(1, current_time_ + delta);
		}

		blueArrow_.setVisible(!game_.getGameHandler().isSingle());
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if ((game_.getGameHandler().blueTurn() || game_.getGameHandler().redTurn())&& redArrow_ != null && blueArrow_ != null ){
			float value = current_time_/1f;

			if (game_.getGameHandler().redTurn()){
				// The red arrow eases in with pow2Out while sliding in, and pow2In shapes the
				// slide back on blue's turn.
				value = Interpolation.pow2Out.apply(value);
			}

			else
				value = Interpolation.pow2In.apply(value);

			// At value 1, the red arrow sits at y 0 and the blue arrow at 1280, off the top. At
			// value 0, the red arrow sits one height below the screen and the blue arrow at 1280
			// minus its height, fully visible.
			redArrow_.setY((value-1)*redArrow_.getHeight());
			blueArrow_.setY(1280-(1-value)*blueArrow_.getHeight());

			super.draw(batch,parentAlpha);
		}
	}

	/**
	 * Jumps straight to the red position with no slide.
	 */
	public void setRedTurn(){
		current_time_ = 1;
	}

}
