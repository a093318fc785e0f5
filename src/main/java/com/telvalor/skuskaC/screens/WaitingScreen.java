/*
 * Shows a three-dot waiting animation while an online step is pending. On each show it resets the
 * dots and registers itself with the action resolver. whereFrom_ records which flow opened it.
 * back returns to the basic screen and also cancels the online game if the screen was reached from
 * a game.
 */
package com.telvalor.skuskaC.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.telvalor.skuskaC.GdxTapDrag;
import com.telvalor.skuskaC.domain.waitingscreen.ThreeDots;
import com.telvalor.skuskaC.enums.ScreenE;

public class WaitingScreen extends AbstractScreenWithoutLeftPanel {

	public WhereFrom whereFrom_;
	
	public ThreeDots threeDots_;
	
	public enum WhereFrom{
		GAME, BASIC_SCREEN;
	}
	
	public WaitingScreen(GdxTapDrag game) {
		super(game);
		thisScreen=ScreenE.WaitingScreen;
		
		threeDots_ = new ThreeDots(game);
		threeDots_.reset();
		
		super.init();
	}
	
	@Override
	public void addActors(){
		super.addActors();
		
		addActor(threeDots_);
		
		// The rankings and achievements actors are removed from the stage root, so they are not
		// shown here.
		stage.getRoot().removeActor(rankings_);
		stage.getRoot().removeActor(achievements_);
	}
	
	@Override
	public void show(){
		super.show();

		threeDots_.reset();
		
		Gdx.app.log(GdxTapDrag.LOG, "Showing screen: "+getName());
		game_.getActionResolver().setActualScreen(this);
		game_.getActionResolver().waitingScreen();
	}

	@Override
	public void keyDown(int keyCode) {
		if(keyCode==Keys.BACK){
			back();
		}
	}
	
	public final void back(){
		game_.setScreen(game_.getBasicScreen());
		// setWhereFrom must be called before back runs, because equals is called on whereFrom_.
		if(whereFrom_.equals(WhereFrom.GAME)){
			game_.cancelOnlineGameSimply();
		}
	}
	
	public void setWhereFrom(WhereFrom whereFrom){
		whereFrom_=whereFrom;
	}
	
	public boolean isFromBasicScreen(){
		return whereFrom_==WhereFrom.BASIC_SCREEN;
	}
	
	@Override
	public void checkNoAdsVisibility(){
		// The no-ads control is always hidden on this screen, whatever the base check would
		// decide.
		no_ads_.setVisible(false);
	}
	
}
