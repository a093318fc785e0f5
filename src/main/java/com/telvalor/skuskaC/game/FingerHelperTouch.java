/*
 * Loops the ruka_ image through fade-in, zoom, wait, fade-out and a jump to a random spot during
 * the preparing phase, while getPocetHierNotRandom is below 2 and RANDOM is off. init derives
 * validity, setValid builds or tears down the image and its animation, and act decides each frame
 * whether the group shows and only then advances the animation.
 */
package com.telvalor.skuskaC.game;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.telvalor.skuskaC.GdxTapDrag;
import com.telvalor.skuskaC.domain.MyImage;
import com.telvalor.skuskaC.game.domain.Dots;
import com.telvalor.skuskaC.library.ActionHelper;
import com.telvalor.skuskaC.library.Animation;
import com.telvalor.skuskaC.library.AnimationHelper;
import com.telvalor.skuskaC.library.AnimationSequence;

import java.util.Random;

public class FingerHelperTouch extends Group {

	public MyImage ruka_ = null;
	public boolean red_;
	public GdxTapDrag game_;
	public Random random_;
	public boolean valid_ = false;

	public FingerHelperTouch(GdxTapDrag game, boolean red) {
		super();
		game_ = game;
		red_ = red;
		valid_ = false;
		ruka_ = new MyImage("ruka_second", game_.getGameAtlas(), 558, 1280);
		setVisible(false);
	}

	public void init() {
		GdxTapDrag.log("TERA", game_.getActionResolver()
				.getPocetHierNotRandom());
		setValid((game_.getActionResolver().getPocetHierNotRandom() < 2)
				&& !game_.getGameHandler().RANDOM);
	}

	/**
	 * Clearing removes both the image and the animation; a new animation is built only on a
	 * false-to-true change, so repeated setValid(true) calls do not stack animations.
	 */
	public void setValid(boolean valid) {
		if (!valid) {
			clear();
		}
		if (!valid_ && valid) {
			addActor(ruka_);
			Animation animation = initAnimation();
			addActor(animation);
			animation.startAnimation();
		}
		this.valid_ = valid;
	}

	@Override
	public void act(float delta) {
		// Also hidden when this colour's living count equals the other player's points, or for red
		// in single mode; children are not acted while hidden, so the animation pauses instead of
		// running on.
		boolean visible = (game_.getGameHandler().preparing() && valid_);
		Dots dots = game_.getGameHandler().dots_;
		if (dots.getNumberOfLivingOfColor(red_) == dots
				.getNumberOfPointsForPlayer(!red_)
				|| (game_.getGameHandler().SINGLE && red_)) {
			visible = false;
		}
		setVisible(visible);
		if (visible) {
			super.act(delta);
		}
	}

	public final float getRandomX() {
		// nextInt(595) gives 0 to 594, so x falls in -15 to 579; y below falls in -50 to 399.
		return getRandom().nextInt(595) - 15;
	}

	public final float getRandomY() {
		return getRandom().nextInt(450) - 50;
	}

	public final Random getRandom() {
		if (random_ == null) {
			random_ = new Random();
		}
		return random_;
	}

	public final Animation initAnimation() {
		final MyImage hand_in_first_ = ruka_;
		hand_in_first_.setX(getRandomX());
		hand_in_first_.setY(getRandomY());

		final Animation zoom_animation = new Animation(
				ActionHelper.buildZoomingAction(hand_in_first_, 75f, 182f,
						0.78F), 0.5f, Interpolation.pow2Out);

		Animation zero_animation = new Animation(new Action() {
			@Override
			public boolean act(float delta) {
				// Applies the zoom action at its zero point so each loop starts from the zoom's
				// initial scale before the fade-in.
				zoom_animation.getAction().act(0);
				return false;
			}
		}, 0.00001f);

		Animation relocating_animation = new Animation(new Action() {
			@Override
			public boolean act(float delta) {
				// Only once the value passed reaches 0.98 does it move the image and replace the
				// zoom action, so the next loop zooms afresh at the new spot.
				if (delta >= 0.98) {
					ruka_.setX(getRandomX());
					ruka_.setY(getRandomY());
					zoom_animation
							.setAction(ActionHelper.buildZoomingAction(
									hand_in_first_, 75f, 182f, 0.78F));
				}
				return false;
			}
		}, 0.00001f);
		Animation sh = AnimationHelper.buildShowingAnimation(hand_in_first_,
				0.5f);
		Animation hid = AnimationHelper.buildHidingAnimation(hand_in_first_,
				0.5f, Interpolation.pow3Out);
		hid.setDoNothingIfZero(true);

		Animation wait = AnimationHelper.buildWaitingAnimation(0.8f);

		Animation ret = new AnimationSequence(zero_animation, sh, zoom_animation,
				wait, hid, relocating_animation);
		ret.setRecurrent(true);
		return ret;
	}

}
