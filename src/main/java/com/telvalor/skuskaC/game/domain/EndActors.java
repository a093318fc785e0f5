/*
 * Builds and plays the end-of-match screen as a rotatable scene2d group: a winner or defeat
 * banner, fanfares, a crown, confetti, accuracy labels beside two targets, and a two-row menu for
 * going back or playing again. init must run before any touch handling, because touchDown and
 * touchUp read konflety_, menuTexts_ and the row bounds that init fills in. The animation sequence
 * init builds depends on the game mode and on winBlue, and the final group of targets, accuracies
 * and menu fades in last. touchUp ignores taps until that group's alpha is above zero. act and
 * draw do nothing unless the game handler reports the game has ended.
 */
package com.telvalor.skuskaC.game.domain;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.telvalor.skuskaC.GdxTapDrag;
import com.telvalor.skuskaC.domain.MyImage;
import com.telvalor.skuskaC.domain.MyLabel;
import com.telvalor.skuskaC.domain.MyLevelLabel;
import com.telvalor.skuskaC.enums.TextCoords;
import com.telvalor.skuskaC.game.Konfleta;
import com.telvalor.skuskaC.library.ActionHelper;
import com.telvalor.skuskaC.library.Animation;
import com.telvalor.skuskaC.library.AnimationHelper;
import com.telvalor.skuskaC.library.AnimationOneTimeAction;
import com.telvalor.skuskaC.library.AnimationParallel;
import com.telvalor.skuskaC.library.AnimationSequence;
import com.telvalor.skuskaC.library.ClipAble;
import com.telvalor.skuskaC.library.ClipAbleGroup;
import com.telvalor.skuskaC.library.RotateAble;

public class EndActors extends RotateAble{
	/**
	 * Guards again() so that repeated taps start only one hide-and-restart sequence; init resets
	 * it to false.
	 */
	public boolean again_;
	/**
	 * Scratch vector reused by touchDown and touchUp so that no vector is allocated per touch;
	 * each call overwrites it.
	 */
	public Vector2 temp_v2_ = new Vector2();
	public GdxTapDrag game_;
	/**
	 * Copy of init's winBlue; touchUp uses it to choose between replaying the campaign level and
	 * advancing to the next one.
	 */
	public boolean blue_;
	
	public Group menuTexts_;
	
	public float ANIMATION_SPEED_SHOWING_LINES = 0.4f;
	public Color WinnerColor = Color.valueOf("d22222");
	public Color TextColor = Color.valueOf("3f6c85");
	public float SPEED_OF_FANFARIS = 0.5f;
	public float SPEED_OF_WINNER_TEXT = 1f;
	public float SPEED_OF_CROWN = 0.5f;
	public float SPEED_OF_FINAL_GROUP = 0.5f;
	public float SPEED_OF_HIDING_ANIMATION_AT_THE_END = 0.5f;
	public Actor targetR_, targetB_;
	public Group winner_text_group_;
	public Group final_group_;
	public Animation winnerTextAnimation_;
	public Konfleta konflety_;
	/**
	 * Row offsets and heights inside menuTexts_, set by addTexts and used by touchUp for hit
	 * testing after adding menuTexts_'s y.
	 */
	public float BACK_POS_Y, BACK_HEIGHT, AGAIN_POS_Y, AGAIN_HEIGHT;
	
	public EndActors(GdxTapDrag game_) {
		this.game_ = game_;
		setRotation(0f);
	}
	

	/**
	 * Clears all children first so a repeated call starts from an empty group, and resets both
	 * colors because they are public and mutable. addTargets must run before addAccuracy, which
	 * shifts the targets. The confetti action is added before winnerTextAnimation_ is assigned,
	 * but it only reads that field when the group acts, after init returns.
	 */
	public void init(int redAccuracy, int blueAccuracy, boolean winBlue) {
		clear();
		blue_ = winBlue;
		TextColor = Color.valueOf("3f6c85");
		WinnerColor = Color.valueOf("d22222");	
		again_ = false;
		menuTexts_ = new Group();
		final_group_ = new Group();
		float l = 258f;
		konflety_ = new Konfleta(l, game_.getGameHandler());
		
		addTargets();
		addAccuracy(redAccuracy, blueAccuracy);
		addTexts(winBlue);
		
		super.addActor(final_group_);
		super.addAction(buildWhiteKonfletyAction());
		Animation end_animation;
		winnerTextAnimation_ = getWinnerTextAnimation(winBlue);
		// In single and online play winBlue shows "defeated", so that branch skips the fanfares,
		// confetti and crown; local play always gets the full celebration.
		if(game_.getGameHandler().isSingle() || game_.getGameHandler().isOnlineMultiplayer()){
			if(!winBlue){
				end_animation = new AnimationSequence(
								getFanfarisAnimation(),
								buildKonfletyStart(),
								winnerTextAnimation_,
								new AnimationParallel(getCrownAnimation(), getReviewAndInterstitialAdChecksAnimation(winBlue), getTargetAndTextsAnimation())
								);
			}else{
				end_animation = new AnimationSequence(
						winnerTextAnimation_,
						getReviewAndInterstitialAdChecksAnimation(winBlue),
						getTargetAndTextsAnimation()
						);
			}
		}else{
			end_animation = new AnimationSequence(
					getFanfarisAnimation(),
					buildKonfletyStart(),
					winnerTextAnimation_,
					new AnimationParallel(getCrownAnimation(), getReviewAndInterstitialAdChecksAnimation(winBlue), getTargetAndTextsAnimation())
					);
		}
		
		// The animation is added as a child so it receives this group's act calls; startAnimation
		// then sets it running.
		super.addActor(end_animation);
		super.addActor(konflety_);
		
		end_animation.startAnimation();
	}
	
	
	/**
	 * Returns a 0.01 s wait followed by a one-shot action that shows at most one prompt, tried in
	 * order: review, no-ads alert, the second no-ads alert, then an interstitial once at least two
	 * games have been played since the last one. For example, in single play with winBlue true,
	 * only the interstitial branch can fire.
	 */
	public final Animation getReviewAndInterstitialAdChecksAnimation(final boolean winBlue) {
		Action animationAction = new Action() {
			
			@Override
			public boolean act(float delta) {
				
				boolean checksReview = game_.getActionResolver().checksReview();
				boolean checksNoAdsAlert = game_.getActionResolver().checksNoAdsAlert() && game_.getTextCoords().noAdsAlertSupported();
				boolean checksNoAdsAlert40 = game_.getActionResolver().checksNoAdsAlert40() && game_.getTextCoords().noAdsAlertSupported();
				
				// True in local play; in single or online play it is true only when blue did not
				// win.
				boolean isInMiddleOfGame = game_.getGameHandler().isSingle() || game_.getGameHandler().isOnlineMultiplayer() ? !winBlue : true;
				if(checksReview && isInMiddleOfGame){
					game_.getActionResolver().showReviewAlert();
				}else if(checksNoAdsAlert && isInMiddleOfGame && !game_.getActionResolver().isNoAds() && game_.getActionResolver().isNetworkAvailable()){
					game_.getActionResolver().showNoAdsAlert();
				}else if(checksNoAdsAlert40 && isInMiddleOfGame && !game_.getActionResolver().isNoAds() && game_.getActionResolver().isNetworkAvailable()){
					game_.getActionResolver().showNoAdsAlert40();
				}else if(game_.getPlayedGamesSinceInterstitialShowed() >= 2 && !game_.getActionResolver().isNoAds()){
					game_.getActionResolver().showInterstitial();
					game_.interstitialShowed();
				}
				// Returning true ends the action after this single run.
				return true;
			}
		};
		
		Animation waitAnimation = AnimationHelper.buildWaitingAnimation(0.01f);
		AnimationOneTimeAction oneTimeAnimation = new AnimationOneTimeAction(animationAction);
		return new AnimationSequence(waitAnimation, oneTimeAnimation);
	}


	public final Animation getTargetAndTextsAnimation() {
		// Reveals final_group_, which holds the targets, accuracies and menu, over
		// SPEED_OF_FINAL_GROUP seconds with a pow3In curve.
		return new Animation(ActionHelper.buildShowingAction(final_group_), SPEED_OF_FINAL_GROUP, Interpolation.pow3In);
	}


	/**
	 * Each frame maps the banner's reveal progress onto the 720-wide screen and emits three white
	 * confetti pieces there, at random heights between 181 and 306. For example, 50% progress
	 * gives x 360. At zero progress it waits without emitting, and at full progress it returns
	 * true and stops.
	 */
	public final Action buildWhiteKonfletyAction() {
		Action a = new Action() {
			@Override
			public boolean act(float d) {
				float d2_x = winnerTextAnimation_.getLastAppliedPercentage() * 720f;
				if(d2_x == 720f){
					return true;
				}else if(d2_x == 0){
					return false;
				}
				for(int i = 0; i < 3; i++){
					float y = 181f + game_.getGameHandler().getRandom_generator_().nextFloat() * 125f;
					Vector2 pos = new Vector2(d2_x, y);
					konflety_.addOne(pos, Color.WHITE);
				}
				return false;
			}
		};
		return a;
	}


	/**
	 * Lays out the menu: the again or level label is raised by back's height, so it sits above the
	 * back row, and an icon is placed beside each row.
	 */
	public final void addTexts(boolean winBlue) {
		MyLabel back = new MyLabel("back", game_, TextColor);
		MyLabel again;
		if(game_.getGameHandler().isCampaign() && !winBlue){
			// After a campaign win the label carries the next level's number, selected level plus
			// one.
			again = new MyLevelLabel("level", game_, TextColor, game_.getSelectedLastLevels() + 1);
		}else{
			again = new MyLabel("again", game_, TextColor);
		}
		
		again.setY(again.getY() + back.getHeight());
		menuTexts_.setPosition(0, 870f);
		menuTexts_.setWidth(720f);
		menuTexts_.setHeight(again.getActor().getHeight() + back.getActor().getHeight());
		// BACK_POS_Y takes the raised row's offset, where the again label now sits, and
		// AGAIN_POS_Y the lower row at 0. touchUp swaps these pairs when the menu is unrotated.
		BACK_POS_Y = again.getY();
		BACK_HEIGHT = back.getActor().getHeight();
		AGAIN_POS_Y = 0f;
		AGAIN_HEIGHT = again.getActor().getHeight();
		
		Actor backIcon = new MyImage("back", game_.getGameHandler().getAtlas(), 625f, 1280f);
		backIcon.setY((again.getActor().getHeight() - backIcon.getHeight()) / 2f);
		
		menuTexts_.addActor(back);
		menuTexts_.addActor(backIcon);
		if(game_.getGameHandler().isCampaign() && !winBlue){
			// after the last level there is no next level to offer
			if(game_.getSelectedLastLevels() + 1 != 16){
				Actor playIcon = new MyImage("play", game_.getGameHandler().getAtlas(), 615f, 980f);
				playIcon.setY(back.getHeight());
				menuTexts_.addActor(playIcon);
				menuTexts_.addActor(again);
			}
		}else{
			// Spins in two half turns per cycle: it idles WAIT, turns 180° over ANIMATION_SPEED,
			// idles again, then turns another 180°. The period is (1.5+0.8)*2 = 4.6 s. At t=2.0
			// the rotation time is min(0.5, 0.8) = 0.5, giving 0.5*360/1.6 = 112.5°. At
			// wrap-around the rotation is 360°, which looks the same as 0°.
			Actor againIcon = new MyImage("again_icon", game_.getGameHandler().getAtlas(), 625f, 980f){
				public float time_;
				public float WAIT = 1.5f;
				public float ANIMATION_SPEED = 0.8f;
				
				@Override
				public void act(float delta) {
					super.act(delta);
					time_ += delta;
					time_ = time_ % ((WAIT+ANIMATION_SPEED)*2f);
					float rotationTime = 0;
					if(time_ - WAIT > 0){
						rotationTime += Math.min(time_ - WAIT, ANIMATION_SPEED);
					}
					if(time_ - WAIT*2f - ANIMATION_SPEED > 0){
						rotationTime += Math.min(time_ - WAIT*2f - ANIMATION_SPEED, ANIMATION_SPEED);
					}
					setRotation(rotationTime * 360 / (ANIMATION_SPEED * 2));						
				}
			};
			againIcon.setOrigin(againIcon.getWidth() / 2f, againIcon.getHeight() / 2f);
			againIcon.setY(back.getHeight());
			menuTexts_.addActor(againIcon);
			menuTexts_.addActor(again);
		}
		// In local play the menu is turned 180° about its centre, so it is upright for the
		// opposite player; after a single or online defeat it is moved down to y 330 instead.
		if(!game_.getGameHandler().isSingle() && !game_.getGameHandler().isOnlineMultiplayer()){
			menuTexts_.setOrigin(menuTexts_.getWidth()/2f,menuTexts_.getHeight()/2f);
			menuTexts_.setRotation(180f);
		}else if(winBlue){
			menuTexts_.setY(330f);
		}
		final_group_.addActor(menuTexts_);
	}


	/**
	 * The banner is a clipped group revealed over SPEED_OF_WINNER_TEXT seconds and added directly
	 * to this group, so it shows before final_group_. It also stores winner_text_group_, which
	 * getCrownAnimation reads, so it must be called first.
	 */
	public final Animation getWinnerTextAnimation(boolean winBlue) {
		MyImage image = new MyImage("backround_for_winner", game_.getGameHandler().getAtlas(), 720f, 1280f);
		MyLabel text;
		if(game_.getGameHandler().isSingle() || game_.getGameHandler().isOnlineMultiplayer()){
			if(winBlue){
				text = new MyLabel("defeated",game_, WinnerColor);
			}else{
				text = new MyLabel("winner",game_, WinnerColor);
			}
		}else{
			text = new MyLabel("winner",game_, WinnerColor);
		}
		TextCoords.makeMyLabelForCenter(text);
		float WINNER_BG_Y = 181f;
		ClipAbleGroup winnerBg = new ClipAbleGroup(16, image, text);
		winnerBg.setPosition(0, WINNER_BG_Y);
		Animation winnerTextAnimation = new Animation(winnerBg.buildClipAnimationAction(), SPEED_OF_WINNER_TEXT, Interpolation.pow2Out);
		super.addActor(winnerBg);
		winner_text_group_ =winnerBg;
		return winnerTextAnimation;
	}
	
	/**
	 * The left fanfare starts one width off the left edge and slides right by its width, while the
	 * mirrored right one slides left by its own width. Both run in parallel.
	 */
	public AnimationParallel getFanfarisAnimation() {
		Actor fanfara_left = new MyImage("fanfara", game_.getGameHandler().getAtlas(), 720f, 880f);
		fanfara_left.setX(-fanfara_left.getWidth());
		addActor(fanfara_left);
		Animation animation_left = new Animation(
				ActionHelper.buildMoveAction(fanfara_left, fanfara_left.getWidth(), 0f),
				SPEED_OF_FANFARIS,
				Interpolation.pow2Out);
		
		Actor fanfara_right = new MyImage("fanfara", game_.getGameHandler().getAtlas(), 0f, 880f, true);
		addActor(fanfara_right);
		Animation animation_right = new Animation(
				ActionHelper.buildMoveAction(fanfara_right, -fanfara_right.getWidth(), 0f),
				SPEED_OF_FANFARIS,
				Interpolation.pow2Out);
		
		return new AnimationParallel(animation_left, animation_right);
	}
	
	/**
	 * Fits the crown into the space above the banner's top. Starting one crown height lower, it
	 * rises by its height while a clip reveal runs for the same duration. It is centred at x = 360
	 * - width/2.
	 */
	public final Animation getCrownAnimation() {
		float fanfara_top = winner_text_group_.getHeight() + winner_text_group_.getY();
		float space_for_crown = 1280f - fanfara_top;
		ClipAble crown = new ClipAble("crown", game_.getGameHandler().getAtlas(), 0, space_for_crown, 4);
		crown.setY(crown.getY() - crown.getHeight());
		crown.setX(360f - (crown.getWidth() / 2f));
		addActor(crown);
		Animation animation_crown_move = new Animation(
				ActionHelper.buildMoveAction(crown, 0f, crown.getHeight()),
				SPEED_OF_CROWN,
				Interpolation.pow2Out);
		Animation animation_crown_clip = new Animation(
				crown.buildClipAnimationAction(),
				animation_crown_move.getTime(),
				Interpolation.pow2Out);
		return new AnimationParallel(animation_crown_move, animation_crown_clip);
	}
	
	/**
	 * One-shot step that starts confetti generation; touchDown adds confetti only after this has
	 * run.
	 */
	public final Animation buildKonfletyStart() {
		Action starter = new Action() {
			@Override
			public boolean act(float delta) {
				konflety_.startCreating();
				return true;
			}
		};
		return new AnimationOneTimeAction(starter);
	}
	
	/**
	 * The red target moves left and the blue target right by their labels' preferred widths,
	 * making room for the labels. Only the blue label is wrapped in a RotateAble before being
	 * added.
	 */
	public final void addAccuracy(int redAccuracy, int blueAccuracy) {
		MyLabel red = new MyLabel(redAccuracy + "%  ", new Label.LabelStyle(game_.getGameHandler().getFont(), TextColor), 250f, 1245f, 65f, 250f, Align.right, game_.getTextCoords());
		final_group_.addActor(red);
		targetR_.setX(targetR_.getX() - red.getActor().getPrefWidth());
		MyLabel blue = new MyLabel(blueAccuracy + "%  ", new Label.LabelStyle(game_.getGameHandler().getFont(), TextColor), 250f, 1245f, 65f, 250f, Align.right, game_.getTextCoords());
		targetB_.setX(targetB_.getX() + blue.getActor().getPrefWidth());
		RotateAble temp = new RotateAble(blue);
		final_group_.addActor(temp);
	}
	
	/**
	 * targetR_ is replaced by its RotateAble wrapper, so later shifts in addAccuracy move the
	 * wrapper.
	 */
	public final void addTargets() {
		targetB_ = new MyImage("target", game_.getGameHandler().getAtlas(), 710f, 146f);
		targetR_ = new MyImage("target", game_.getGameHandler().getAtlas(), 710f, 146f);
		targetR_ = new RotateAble(targetR_);
		final_group_.addActor(targetB_);
		final_group_.addActor(targetR_);
	}
	
	/**
	 * Entry point that only reorders arguments into init.
	 */
	public void start(boolean blue, int redAccuracy, int blueAccuracy) {
		init(redAccuracy, blueAccuracy, blue);
	}
	
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Drawing and acting are both gated on the handler's end state, so the screen stays inert
		// during play.
		if(game_.getGameHandler().end()){
			super.draw(batch, parentAlpha);			
		}
	}
	
	@Override
	public void act(float delta) {
		if(game_.getGameHandler().end()){
			super.act(delta);			
		}
	}


	/**
	 * Converts the screen touch into this group's parent-local coordinates. It then adds one
	 * confetti piece at the touch point if confetti has started and y is below 711.11115.
	 */
	public void touchDown(int x, int y){
		temp_v2_.x = x;
		temp_v2_.y =y;
		getStage().getViewport().unproject(temp_v2_);
		parentToLocalCoordinates(temp_v2_);
		if(konflety_.isStarted() && temp_v2_.y < 711.11115f){
			for(int i = 0; i < 1; i++){
				konflety_.addOne(temp_v2_);				
			}
		}
	}


	/**
	 * Converts the touch like touchDown and hit-tests the two menu rows, ignoring taps until
	 * final_group_ has started to appear. The again row is disabled after a campaign win when the
	 * next level would be 16. It always returns true.
	 */
	public boolean touchUp(int x, int y) {
		temp_v2_.x = x;
		temp_v2_.y =y;
		getStage().getViewport().unproject(temp_v2_);
		parentToLocalCoordinates(temp_v2_);
		float back_row_y = BACK_POS_Y + menuTexts_.getY();
		float again_row_y = AGAIN_POS_Y + menuTexts_.getY();
		float again_row_height = AGAIN_HEIGHT;
		float back_row_height = BACK_HEIGHT;
		// when the menu is not rotated the two rows swap places
		if(menuTexts_.getRotation() == 0){
			back_row_y = AGAIN_POS_Y + menuTexts_.getY();
			again_row_y = BACK_POS_Y + menuTexts_.getY();
			again_row_height = BACK_HEIGHT;
			back_row_height = AGAIN_HEIGHT;
		}
		
		if(temp_v2_.y >= again_row_y && temp_v2_.y <= again_row_y + again_row_height && final_group_.getColor().a > 0 && 
				!(game_.getGameHandler().isCampaign() && game_.getSelectedLastLevels() + 1 == 16 && !blue_)){
			// In campaign play a blue win replays the same level, and any other result advances to
			// the next one.
			if(game_.getGameHandler().isCampaign()){
				if(blue_){
					againCampaignLevel();					
				}else{
					nextLevel();
				}
			}else{
				again();
			}
		}else if(temp_v2_.y >= back_row_y && temp_v2_.y <= back_row_y + back_row_height  && final_group_.getColor().a > 0){
			back();
		}
		return true;
	}

	public final void nextLevel() {
		game_.nextCampaignGame();
	}

	public final void againCampaignLevel() {
		game_.againCampaignGame();
	}

	/**
	 * Leaves the end screen by asking the game handler to finish.
	 */
	public final void back() {
		game_.getGameHandler().finish();
	}

	/**
	 * Online play sends the again request first. In every mode the whole group then hides over
	 * SPEED_OF_HIDING_ANIMATION_AT_THE_END seconds before the handler restarts the game. again_
	 * stays true until the next init.
	 */
	public final void again() {
		if(!again_){
			again_ = true;
			Animation hide_animation = new Animation(ActionHelper.buildHidingAction(this), SPEED_OF_HIDING_ANIMATION_AT_THE_END);
			Action auxAction = new Action() {
				@Override
				public boolean act(float delta) {
					game_.getGameHandler().again();
					return true;
				}
			};
			Animation final_animation;
			if(game_.getGameHandler().isOnlineMultiplayer()){
				Action sendRequest = new Action() {
					@Override
					public boolean act(float delta) {
						game_.getGameHandler().getMultiplayerConfig().sendAgainRequest();
						return true;
					}
				};
				final_animation = new AnimationSequence(new AnimationOneTimeAction(sendRequest), hide_animation,
						new AnimationOneTimeAction(auxAction));
				addActor(final_animation);		
			}else{
				final_animation = new AnimationSequence(hide_animation,
						new AnimationOneTimeAction(auxAction));
				addActor(final_animation);		
			}
			final_animation.startAnimation();
		}

	}
}
