/*
 * Shows the ruka_ image tapping a random dot of the other colour and then sliding toward a random
 * dot of this side's colour, on this side's turn while getPocetHierCelkovo is below 2. act
 * evaluates the turn conditions each frame and passes them to setVisible, which builds a fresh
 * animation only when the group goes from hidden to shown. The sequence ends with a step given
 * this group and false; if that hides the group, the next act rebuilds it with new dots.
 */
package com.telvalor.skuskaC.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.telvalor.skuskaC.GdxTapDrag;
import com.telvalor.skuskaC.domain.MyImage;
import com.telvalor.skuskaC.game.domain.Dots;
import com.telvalor.skuskaC.library.ActionHelper;
import com.telvalor.skuskaC.library.Animation;
import com.telvalor.skuskaC.library.AnimationHelper;
import com.telvalor.skuskaC.library.AnimationParallel;
import com.telvalor.skuskaC.library.AnimationSequence;

public class FingerHelperTouchWithMovement extends Group {

	public MyImage ruka_ = null;
	public GdxTapDrag game_;
	public boolean red_;
	public boolean valid_ = false;
	public static float TIME_TO_ACTIVATE_HELP_BEGINNER = 3.0f;
	public static float TIME_TO_ACTIVATE_HELP_NORMAL = 20.0f;

	public FingerHelperTouchWithMovement(GdxTapDrag game, boolean red) {
		super();
		game_ = game;
		red_ = red;
		valid_ = false;
		ruka_ = new MyImage("ruka_tutorial_second", game_.getGameAtlas(), 558,
				1280);
		setVisible(false);
	}

	public void init() {
		setValid(game_.getActionResolver().getPocetHierCelkovo() < 2);
	}

	public void setValid(boolean valid) {
		this.valid_ = valid;
	}

	@Override
	public void setVisible(boolean visible) {
		// Rebuilding only on a hidden-to-shown change matters because act calls this every frame;
		// otherwise the animation would restart each frame.
		if (!isVisible() && visible && valid_) {
			clear();
			addActor(ruka_);
			Dots dots = game_.getGameHandler().dots_;
			Vector3 from = normalize(dots.getRandomPositionOfColor(!red_));
			Vector3 to = normalize(dots.getRandomPositionOfColor(red_));

			Animation anim = initAnimation(from);
			// to becomes the displacement from the tap point to the target; from has already
			// placed the image.
			to.sub(from);
			Animation animMovin = initMovinAnimation(to);
			Animation animationSequence = new AnimationSequence(anim, animMovin);
			addActor(animationSequence);
			animationSequence.startAnimation();
		}
		super.setVisible(visible && valid_);
	}

	public static Action buildMoveAction(final Actor actorM, final float x_movement,
                                         final float y_movement)
    {
		// Captures the actor's position when built and again whenever the last progress value was
		// 0 or 1, so a rerun moves from wherever the actor is then. Each axis is offset by
		// progress times its movement, and an axis with zero movement is left untouched.
		Action move = new Action() {
			float originalX = actorM.getX();
			float originalY = actorM.getY();
			float last_percentage_ = 0f;

			@Override
			public boolean act(float percentage_) {
				if (last_percentage_ == 0f || last_percentage_ == 1f) {
					originalX = actorM.getX();
					originalY = actorM.getY();
				}
				last_percentage_ = percentage_;
				if (y_movement != 0) {
					target.setY(originalY + (percentage_ * y_movement));
				}
				if (x_movement != 0) {
					target.setX(originalX + (percentage_ * x_movement));
				}
				return true;
			}
		};
		move.setTarget(actorM);
		return move;
	}

	public final Animation initMovinAnimation(Vector3 into) {
		// Scaling changes the caller's vector, making the slide overshoot the target dot by 10
		// percent.
		into.scl(1.1F);
		Animation movein = new Animation(buildMoveAction(ruka_, into.x,
				into.y), 0.53f, Interpolation.pow2Out);
		Animation hid = AnimationHelper.buildHidingAnimation(ruka_, 0.2f);
		Animation wait = AnimationHelper.buildWaitingAnimation(0.4f);
		Animation waita = AnimationHelper.buildSetVisibilityAnimation(
				FingerHelperTouchWithMovement.this, false);
		Animation longWait = AnimationHelper.buildWaitingAnimation(0.5F);

		// Runs alongside the 0.53 s move: hiding starts at 0.4 s, so the fade overlaps the end of
		// the move.
		Animation hid_and_hide = new AnimationSequence(wait, hid, longWait,
				waita);
		AnimationParallel movein_and_hide = new AnimationParallel(movein,
				hid_and_hide);
		return movein_and_hide;
	}

	public final Vector3 normalize(Vector3 vector) {
		// Works on a copy so the dots' vectors stay unchanged. Red flips y and the other side
		// flips x against the screen size, then both scale to the 720 by 1280 stage; on a 1080 by
		// 1920 screen, red (540, 480) becomes (360, 960).
		Vector3 ret = vector.cpy();
		ret.y = red_ ? Gdx.graphics.getHeight() - ret.y : ret.y;
		ret.x = !red_ ? Gdx.graphics.getWidth() - ret.x : ret.x;
		ret.x *= 720 / (float) Gdx.graphics.getWidth();
		ret.y *= 1280 / (float) Gdx.graphics.getHeight();
		return ret;
	}

	@Override
	public void act(float delta) {
		// Shown only on this side's turn, when isMyTurnInOnlineMultiplayerOrNormalGame holds,
		// while this side's choosing flag is off, and never for blue in single mode.
		boolean visible = ((red_) ? game_.getGameHandler().redTurn()
				: game_.getGameHandler().blueTurn()) && valid_
				&& game_.getGameHandler().isMyTurnInOnlineMultiplayerOrNormalGame();
		visible = visible && ((red_) ? !game_.getGameHandler().isRedChoosing(): !game_.getGameHandler().isBlueChoosing())
                && (!game_.getGameHandler().SINGLE  || red_);
		setVisible(visible);
		if (visible) {
			super.act(delta);
		}
	}

	public final void rukaSetPosition(Vector3 position) {
		// Offsets so the image point (20, 107 or 111) lands on the position; initAnimation passes
		// the same pair to the zoom action.
		ruka_.setX(position.x - 20);
		ruka_.setY(position.y - (red_ ? 107 : 111));
	}

	public final Animation initAnimation(Vector3 from) {
		final MyImage hand_in_first_ = ruka_;
		rukaSetPosition(from);

		final Animation zoom_animation = new Animation(
				ActionHelper.buildZoomingAction(hand_in_first_, 20f,
						red_ ? 107f : 111f, 0.78F), 0.5f, Interpolation.pow2Out);

		Animation zero_animation = new Animation(new Action() {
			@Override
			public boolean act(float delta) {
				// Applies the zoom at its zero point so each run starts from the zoom's initial
				// scale.
				zoom_animation.getAction().act(0);
				return false;
			}
		}, 0.00001f);

		Animation sh = AnimationHelper.buildShowingAnimation(hand_in_first_,
				0.5f);
		Animation hid = AnimationHelper.buildHidingAnimation(hand_in_first_,
				0.5f, Interpolation.pow3Out);
		hid.setDoNothingIfZero(true);

		Animation wait = AnimationHelper.buildWaitingAnimation(0.2f);

		Animation ret = new AnimationSequence(zero_animation, sh, zoom_animation,
				wait);
		return ret;
	}
}
