/*
 * Builds and runs an onboarding overlay on a 720 by 1280 area: three stacked instruction panels
 * and an okay button. startTutorial fills the panels, and each panel gets its own looping hint
 * animation registered on this group. It then slides all three panels in together and afterwards
 * brings up the button. The caller feeds screen coordinates to touchDown and touchUp, which swap
 * the button's pressed look. On the first release over the button, touchUp plays the intro
 * backwards, waits its length, switches the game handler to its preparing state and empties this
 * group. startTutorial must run before any touch call, because okay_ and complete_animation_ are
 * created there.
 */
package com.telvalor.skuskaC.game;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.telvalor.skuskaC.GdxTapDrag;
import com.telvalor.skuskaC.domain.MyImage;
import com.telvalor.skuskaC.library.ActionHelper;
import com.telvalor.skuskaC.library.Animation;
import com.telvalor.skuskaC.library.AnimationHelper;
import com.telvalor.skuskaC.library.AnimationParallel;
import com.telvalor.skuskaC.library.AnimationSequence;
import com.telvalor.skuskaC.library.ClipAble;
import com.telvalor.skuskaC.library.MyGroup;
import com.telvalor.skuskaC.services.ScreenManager;

public class Tutorial extends Group {
	
	public GdxTapDrag game_;
	
	public MyGroup first_group_ = new MyGroup();
	public Group second_group_ = new MyGroup();
	public Group third_group_ = new MyGroup();
	public Animation complete_animation_;
	
	public Image okay_;
	/**
	 * Set on the first accepted release over the button, so later releases cannot restart the exit
	 * sequence.
	 */
	public boolean okay_touched_ = false;
	public Drawable okay_drawable_;
	public Drawable okay_touched_drawable_;
	
	public Tutorial(GdxTapDrag game) {
		game_ = game;
	}
	
	public void startTutorial() {
		setSize(720, 1280);
		okay_touched_ = false;
		// A second start begins from empty panels.
		first_group_.clearChildren();
		second_group_.clearChildren();
		third_group_.clearChildren();
				
		// Panels are added third, second, first, so the first panel draws on top wherever they
		// overlap.
		initThirdGroup();
		addActor(third_group_);
		initSecondGroup();
		addActor(second_group_);
		initFirstGroup();
		addActor(first_group_);
		
		// Each move offset adds the next panel's height less one. With heights h1, h2 and h3 the
		// offsets are -h1, -h1-h2+1 and -h1-h2-h3+2.
		Animation first_up_animation = new Animation(ActionHelper.buildMoveAction(first_group_, 0,-first_group_.getHeight()), 0.85f, Interpolation.pow3Out);
		Animation second_up_animation = new Animation(ActionHelper.buildMoveAction(second_group_, 0, -first_group_.getHeight() - second_group_.getHeight() + 1), 0.85f, Interpolation.pow3Out);
		Animation third_up_animation = new Animation(ActionHelper.buildMoveAction(third_group_, 0, -first_group_.getHeight() - second_group_.getHeight() + 1 - third_group_.getHeight() + 1), 0.85f, Interpolation.pow3Out);
		
		okay_touched_drawable_ = new TextureRegionDrawable(ScreenManager.createTextureRegion("okay_touched", game_.getGeneralTextureAtlas()));
		okay_ = new MyImage("okay", game_.getGeneralTextureAtlas(),477,1089);
		// The unpressed drawable is kept so the touch handlers can restore it after showing
		// okay_touched_drawable_.
		okay_drawable_ = okay_.getDrawable();
		addActor(okay_);
		// The button starts with its top at y 0 and is then raised by its own height plus 191.
		okay_.setY(-okay_.getHeight());		
		Animation okay_up_animation = AnimationHelper.buildMovingAnimation(okay_, 0, okay_.getHeight() + 191 ,0.7f, Interpolation.swingOut);
		
		
		Animation parallel_animation = new AnimationParallel(first_up_animation, second_up_animation, third_up_animation);
		// The button moves only after all panel moves finish, and touchUp plays this same sequence
		// in reverse.
		complete_animation_ = new AnimationSequence(parallel_animation, okay_up_animation);
		complete_animation_.startAnimation();
		addActor(complete_animation_);
	}
	
	public final void initThirdGroup() {
		Actor background = new MyImage("tutorial_first_background", game_.getGameAtlas(), 720, 1280);
		third_group_.addActor(background);
		third_group_.setPosition(0, 1280);
		
		Actor extra_line = new MyImage("extra_line", game_.getGameAtlas(), 720, 1280);
		// The background is lifted by the extra line's height minus one, so the line sits beneath
		// it with one shared pixel row.
		background.setY(extra_line.getHeight() - 1);
		third_group_.addActor(extra_line);
		
		Actor crashed_dot = new MyImage("crashed_dot", game_.getGameAtlas(), 720, 1280);
		// These positions are measured from the group's right and top edges, so they depend on the
		// group's size at this point.
		crashed_dot.setPosition(third_group_.getWidth() - 151, third_group_.getHeight() - 133);
		third_group_.addActor(crashed_dot);
		
		Actor white_line = new MyImage("white_line_2", game_.getGameAtlas(), 720, 1280);
		white_line.setPosition(third_group_.getWidth() - 481, third_group_.getHeight() - 133);
		third_group_.addActor(white_line);
		
		Actor ruka = new MyImage("ruka_third", game_.getGameAtlas(), 720, 1280);
		ruka.setPosition(third_group_.getWidth() - 130, third_group_.getHeight() - 242);
		ruka.setScale(0.78f);
		third_group_.addActor(ruka);
	}
	
	public final void initSecondGroup() {
		MyImage background = new MyImage("tutorial_first_background", game_.getGameAtlas(), 720, 1280);
		second_group_.addActor(background);
		second_group_.setPosition(0, 1280);
		
		final ClipAble white_line = new ClipAble("white_line", game_.getGameAtlas(), 530, 1280, 16);
		white_line.setY(second_group_.getHeight() - 122);
		// The line starts 13% revealed, and white_line_animation widens it to the full image.
		white_line.setClipPercentage(0.13f);
		second_group_.addActor(white_line);
		
		final Actor ruka = new MyImage("ruka_second", game_.getGameAtlas(), 558, 1280);
		ruka.setY(60);
		ruka.setScale(0.78f);
		second_group_.addActor(ruka);
		
		Animation ruka_animation = AnimationHelper.buildMovingAnimation(ruka, 275,0,0.75f,Interpolation.pow2Out);
		// The upward drift uses the sideways move's duration, so both moves end together.
		Animation ruka_up_animation = AnimationHelper.buildMovingAnimation(ruka, 0, 15, ruka_animation.getTime(), Interpolation.pow3Out);
		
		Animation white_line_animation = new Animation(new Action() {
			@Override
			public boolean act(float delta) {
				// As delta goes from 0 to 1, the clip goes from 0.13 to 0.13 + 0.87 = 1.0. Because
				// this uses the hand's time and interpolation, the reveal follows the hand.
				white_line.setClipPercentage(0.13f + delta*0.87f);
				return false;
			}
		}, ruka_animation.getTime(), ruka_animation.getInterpolation());
		
		Animation hiding = AnimationHelper.buildHidingAnimations(0.5f, Interpolation.pow2Out, white_line, ruka);
		
		Animation parallel_animation = new AnimationParallel(white_line_animation, ruka_animation, ruka_up_animation);
		Animation complete_animation = new AnimationSequence(parallel_animation, hiding);
		complete_animation.startAnimation();
		// The loop is registered on the Tutorial itself rather than on the panel, so clear() in
		// touchUp also removes it.
		complete_animation.setRecurrent(true);
		addActor(complete_animation);
	}
	
	
	public final void initFirstGroup() {
		MyImage background = new MyImage("tutorial_first_background", game_.getGameAtlas(), 720, 1280);
		first_group_.addActor(background);
		
		final Actor kruzok = new MyImage("kruzok_okolo_gulicky", game_.getGameAtlas(),530,126);
		kruzok.setY(first_group_.getHeight() - 126);
		// The circle stays hidden until the hand has finished zooming.
		kruzok.setVisible(false);
		
		Actor ruka = new MyImage("ruka_first", game_.getGameAtlas(),616, 260);
		ruka.setY(first_group_.getHeight() - 260);
		
		final Animation zoom_animation = new Animation(ActionHelper.buildZoomingAction(ruka, 123,170,0.78f),0.5f,Interpolation.pow2Out);
		Animation zoom_first_action = new Animation(
				new Action() {
					@Override
					public boolean act(float delta) {
						// Acting the zoom at zero progress returns the hand to its starting zoom
						// at the beginning of every pass of the loop.
						zoom_animation.getAction().act(0);
						return false;
					}
				}, 0.00001f
		);
		
		Animation visible_kruzok_action = AnimationHelper.buildSetVisibilityAnimation(kruzok, false);
		Animation parallel_action = new AnimationParallel(visible_kruzok_action, zoom_first_action);
		
		Animation visible_ruka_action = AnimationHelper.buildShowingAnimation(ruka, 0.5f);
		Animation hide_ruka_action = AnimationHelper.buildHidingAnimation(ruka, 0.5f, Interpolation.pow3Out);
		hide_ruka_action.setDoNothingIfZero(true);
		Animation make_kruzok_visible = AnimationHelper.buildSetVisibilityAnimation(kruzok, true);
		Animation waiting_for_nothing = AnimationHelper.buildWaitingAnimation(1f);
		
		// The circle fades with the hand's duration and interpolation, so both disappear together.
		Animation hiding_kruzok = AnimationHelper.buildHidingAnimation(kruzok, hide_ruka_action.getTime(), hide_ruka_action.getInterpolation());
		
		Animation parallel_end = new AnimationParallel(hiding_kruzok, hide_ruka_action);
		// One pass runs in this order: reset, show the hand, zoom it, show the circle, wait one
		// second, then fade both.
		Animation sequence_action = new AnimationSequence(parallel_action, visible_ruka_action, zoom_animation, make_kruzok_visible, waiting_for_nothing, parallel_end);
		addActor(sequence_action);
		
		sequence_action.setRecurrent(true);
		sequence_action.startAnimation();
		// The circle and hand are added after the background, so they draw above it.
		first_group_.addActors(kruzok, ruka);
		first_group_.setPosition(0, 1280);
	}
	
	/**
	 * Converts screen coordinates to stage coordinates through the stage camera, then tests them
	 * against the button's bounds, edges included. The Tutorial must already be on a stage.
	 */
	public final boolean isOkayTouched(float screenX, float screenY) {
		Camera camera = getStage().getCamera();		
		final Vector3 vect = new Vector3(screenX, screenY, 0);
		camera.unproject(vect);
				
		float touch_x = vect.x;
		float touch_y = vect.y;		
		
		if(okay_.getX() <= touch_x && okay_.getX() + okay_.getWidth() >= touch_x &&
				okay_.getY() <= touch_y && okay_.getY() + okay_.getHeight() >= touch_y)
			return true;
		return false;
	}
	public boolean touchUp(int screenX, int screenY) {
		// Every release drops the pressed look, whether or not it lands on the button.
		okay_.setDrawable(okay_drawable_);
		
		// okay_touched_ lets only the first release over the button start the exit; any later
		// release returns false.
		if(isOkayTouched(screenX, screenY) && okay_touched_ == false) {
			okay_touched_ = true;
			complete_animation_.startReverseAnimation();
			
			// Waiting the full intro length lets the reversed intro finish before the tutorial
			// ends.
			Animation waiting_for_to_finish = AnimationHelper.buildWaitingAnimation(complete_animation_.getTime());
			Animation end_tutorial = new Animation(
					new Action() {
						@Override
						public boolean act(float delta) {
							// The state change and clear() run only on a call with positive delta.
							if(delta > 0) {
								game_.getGameHandler().setCurrentStateToPreparing();
								// clear() removes every child and action of this group, including
								// the looping panel animations.
								clear();
							}
							return false;
						}
					}, 0.00001f
			);		
			Animation sequence_animation = new AnimationSequence(waiting_for_to_finish, end_tutorial);
			sequence_animation.startAnimation();
			addActor(sequence_animation);
			return true;
		}
		return false;
	}
	
	public void touchDown(int screenX, int screenY) {
		// The pressed look is shown only while the touch is inside the button's bounds.
		if(isOkayTouched(screenX, screenY))
			okay_.setDrawable(okay_touched_drawable_);
		else
			okay_.setDrawable(okay_drawable_);
	}
	
	

	
}
