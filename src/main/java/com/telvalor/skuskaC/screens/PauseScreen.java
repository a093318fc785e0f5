/*
 * Shows a pause menu with a "paused" title, three menu images (resume, new game, home) and a
 * Prechod transition actor. The constructor builds the actors, addActors puts them on the stage,
 * and setListeners wires their click handling once. Resume, from a click or the BACK key, returns
 * to the game handler's screen. New game plays the transition and then restarts either the
 * campaign or a normal game. Home cancels an online game if one is running, then opens the last
 * campaign screen or the basic screen.
 */
package com.telvalor.skuskaC.screens;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.telvalor.skuskaC.GdxTapDrag;
import com.telvalor.skuskaC.domain.MyLabel;
import com.telvalor.skuskaC.domain.MyMenuImage;
import com.telvalor.skuskaC.domain.Prechod;
import com.telvalor.skuskaC.enums.ScreenE;

public class PauseScreen extends AbstractScreenWithoutLeftPanel {

	public MyMenuImage resume_, newGame_, home_;
	
	public Prechod prechod_;
	public MyLabel label_;
	
	public PauseScreen(GdxTapDrag game){
		super(game);
		thisScreen=ScreenE.PauseScreen;
		super.init();
		
		// Every menu image gets the shared selected_ value from the base screen.
		resume_ = new MyMenuImage("resume", getMenuAtlas(), 410, 534, 2.5f, 1.5f, selected_);
		newGame_ = new MyMenuImage("new", getMenuAtlas(), 438, 798, 1.3f, 1.5f, selected_);
		home_ = new MyMenuImage("home", getMenuAtlas(), 433, 1094, 1.3f, 1.5f, selected_);

		// The scales are set after construction, so resume is drawn largest (1.05) and home
		// smallest (0.82).
		home_.setScale(0.82f);
		newGame_.setScale(0.9f);
		resume_.setScale(1.05f);

		prechod_ = new Prechod(game_.getGameAtlas());
		label_=new MyLabel("paused",game_,new Color(0.4f, 0.50980395f, 0.7176471f, 1));
	}

	@Override
	public void show(){
		super.show();
		game_.getActionResolver().pauseScreen();
		// Resetting on every show means a transition started by an earlier new-game click does not
		// carry over.
		prechod_.defaultState();
	}
	
	@Override
	public void cin(float delta){
		super.cin(delta);
	}
	
	@Override
	public void addActors(){
		super.addActors();
		addActor(label_);
		addActor(home_);
		addActor(newGame_);
		addActor(resume_);

		// Added last so scene2d draws the transition above every other actor.
		addActor(prechod_);
	}

	@Override
	public void setListeners(){
		super.setListeners();
		// listeners are attached only once
		if(resume_.getListeners().size>0) return;
		
		// Each image first gets its own input listener and then a click listener for the action,
		// so the guard above sees two listeners once wiring is done.
		resume_.addListener(resume_.getInputListener());
		resume_.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				resumeGame();
			}
		});
		newGame_.addListener(newGame_.getInputListener());
		newGame_.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				game_.playNormalClick();
				// The restart runs inside the Action given to startMoving; act returning true ends
				// the action after a single run.
				prechod_.startMoving(new Action() {
					@Override
					public boolean act(float delta) {
						if(game_.getGameHandler().isCampaign()){
							game_.againCampaignGame();
						}else{
							game_.startNewGame();
						}
						return true;
					}
				});
			}
		});
		home_.addListener(home_.getInputListener());
		home_.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				game_.playNormalClick();
				// The online cancel is checked separately from the campaign test, so it runs
				// before either navigation branch.
				if(game_.getGameHandler().isOnlineMultiplayer()){
					game_.cancelOnlineGameSimply();
				}
				if(game_.getGameHandler().isCampaign()){
					game_.displayLastShownCampaignScreen();
				}else{
					game_.setScreen(game_.getBasicScreen());
				}
			}
		});
	}
	
	/**
	 * Shared by the resume click and the BACK key; unlike the other buttons it plays no click
	 * sound.
	 */
	public final void resumeGame(){
		game_.setScreen(game_.getGameHandler());
	}

	@Override
	public void keyDown(int keyCode) {
		if(keyCode==Keys.BACK){
			resumeGame();
		}
	}
	
}
