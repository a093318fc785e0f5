/*
 * Shows two players' names and scores, with buttons to change either player, a plus button and an
 * okay button back to the menu. aktualizujText copies names and scores from the action resolver
 * into the labels. It runs at the end of the constructor. In single mode the first change-player
 * image is left off the stage and its click handler ignores taps. BACK goes to the
 * campaign-or-single screen in single mode and to the basic screen otherwise.
 */
package com.telvalor.skuskaC.screens;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.telvalor.skuskaC.GdxTapDrag;
import com.telvalor.skuskaC.domain.MyImageTouchable;
import com.telvalor.skuskaC.domain.MyLabel;
import com.telvalor.skuskaC.enums.ScreenE;

public class ScoreScreen extends AbstractScreen {

	public MyImageTouchable change1_, change2_, plus_, play_;
	
	public MyLabel name1_, score1_, dot_, score2_, name2_;

	public MyLabel nameText_;
	
	public Actor change1_empty_, change2_empty_;
	
	public ScoreScreen(GdxTapDrag game) {
		super(game);
		thisScreen=ScreenE.ScoreScreen;
		super.init();
		
		// Each change-player image is paired with an invisible Actor that shares its click
		// listener and covers a wider area.
		change1_ = new MyImageTouchable("change_player", getMenuAtlas(), 181, 617, 2.5f, 2.5f);

		change1_empty_ = new Actor();
		change1_empty_.setPosition(113, 705);
		change1_empty_.setSize(418, 90);
		
		change2_ = new MyImageTouchable("change_player", getMenuAtlas(), 181, 945, 2.5f, 2.5f);
		change2_empty_ = new Actor();
		// The second hit area copies the first one's x, width (418) and height (90); only y
		// differs (355 against 705).
		change2_empty_.setPosition(change1_empty_.getX(), 355);
		change2_empty_.setSize(change1_empty_.getWidth(), change1_empty_.getHeight());
		
		plus_ = new MyImageTouchable("plus", getMenuAtlas(), 364, 452, 1.5f, 1.5f);
		
		play_ = new MyImageTouchable("okay", getMenuAtlas(), 480, 1182, 1.1f, 1.1f);
		
		// The initial texts are overwritten by aktualizujText at the end of the constructor.
		name1_ = new MyLabel("Player 1", new LabelStyle(game_.getFontManager().getFont(), GdxTapDrag.getDefaultColor()),607,610, 77, 418, 1, game_.getTextCoords());
		score1_ = new MyLabel("Player 1", new LabelStyle(game_.getFontManager().getFont(), GdxTapDrag.getDefaultColor()),607,720, 77, 418, 1, game_.getTextCoords());
		// dot_ uses its own packed RGBA color instead of the default color the other labels use.
		dot_ = new MyLabel(". .", new LabelStyle(game_.getFontManager().getFont(), new Color(0x0a326bff)),607,764, 77, 418, 1, game_.getTextCoords());
		score2_=new MyLabel("Player 2", new LabelStyle(game_.getFontManager().getFont(), GdxTapDrag.getDefaultColor()),607,854, 77, 418, 1, game_.getTextCoords());
		name2_=new MyLabel("Player 2", new LabelStyle(game_.getFontManager().getFont(), GdxTapDrag.getDefaultColor()),607,960, 77, 418, 1, game_.getTextCoords());

		nameText_=new MyLabel("name", game_,new Color(0.4f, 0.50980395f, 0.7176471f, 1));
		// A negative scene2d rotation tilts the label clockwise, here by 14 degrees.
		nameText_.setRotation(-14);
		aktualizujText();
	}
	
	@Override
	public void show(){
		super.show();
		game_.getActionResolver().scoreScreen();
		game_.aktualizujTexty();
	}
	
	public void aktualizujText(){
		name1_.setText(game_.getActionResolver().getBlueName());
		name2_.setText(game_.getActionResolver().getRedName());
		score1_.setText(game_.getActionResolver().getBlueScore());
		score2_.setText(game_.getActionResolver().getRedScore());

	}

	@Override
	public void addActors(){
		super.addActors();
		// Only the image is skipped in single mode; change1_empty_ is still added below, which is
		// why the change1 listener checks isSingle again.
		if(!game_.getActionResolver().isSingle()) addActor(change1_);
		addActor(change2_);
		addActor(name1_);
		addActor(name2_);
		addActor(dot_);
		addActor(score2_);
		addActor(score1_);

		addActor(nameText_);

		addActor(plus_);
		addActor(play_);
		
		// The invisible hit areas are added last, so scene2d hit-tests them before the labels and
		// images under them.
		addActor(change1_empty_);
		addActor(change2_empty_);		
	}
	
	@Override
	public void setListeners(){
		super.setListeners();
		// listeners are attached only once
		if(plus_.getListeners().size>1) return;
		
		plus_.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				game_.playNormalClick();
				game_.getActionResolver().pridaj();
			}
		});
		
		// One listener instance serves both the image and its hit area; index 0 selects the first
		// (blue) player and index 1 the second (red).
		ClickListener change1Listener = new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(!game_.getActionResolver().isSingle()){
					game_.playNormalClick();
					game_.getActionResolver().vyberMeno(0);
				}
			}
		};
		
		change1_.addListener(change1Listener);
		change1_empty_.addListener(change1Listener);
		
		ClickListener change2Listener = new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				game_.playNormalClick();
				game_.getActionResolver().vyberMeno(1);
			}
		};
		
		change2_.addListener(change2Listener);		
		change2_empty_.addListener(change2Listener);
		
		play_.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				game_.playNormalClick();
				game_.setScreen(game_.getMenuScreen());
			}
		});
	}

	
	@Override
	public void keyDown(int keyCode) {
		if (keyCode == Keys.BACK) {
			// Where BACK leads depends on the same isSingle flag that hides the first change
			// button.
			if(game_.getActionResolver().isSingle()){
				game_.setScreen(game_.getCampaignOrSingleScreen());
			}else{
				game_.setScreen(game_.getBasicScreen());
			}
		}
	}

}
