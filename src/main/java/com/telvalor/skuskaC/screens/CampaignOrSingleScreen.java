/*
 * Offers two centred text labels: campaign reopens the campaign screen last shown, and single game
 * opens the score screen. Click handlers are attached once, guarded by whether campaign_ already
 * has a listener. Any key press returns to the basic screen. In addActors each label is slotted
 * directly above the background, so the background stays at the bottom of the stage.
 */
package com.telvalor.skuskaC.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.telvalor.skuskaC.GdxTapDrag;
import com.telvalor.skuskaC.domain.MyLabel;
import com.telvalor.skuskaC.enums.ScreenE;
import com.telvalor.skuskaC.enums.TextCoords;

public class CampaignOrSingleScreen extends AbstractScreenWithoutLeftPanel{

    public MyLabel single_game_;
    public MyLabel campaign_;

    public CampaignOrSingleScreen(GdxTapDrag game) {
        super(game);

        thisScreen = ScreenE.CampaignOrSingleGameScreen;
        super.init();
        
        campaign_ = new MyLabel("campaign", game_, GdxTapDrag.getDefaultColor());
        TextCoords.makeMyLabelForCenter(campaign_);
        // Made touchable so the click listener added in setListeners receives taps.
        campaign_.setTouchable(Touchable.enabled);
        
        single_game_ = new MyLabel("single_game", game_, GdxTapDrag.getDefaultColor());
        TextCoords.makeMyLabelForCenter(single_game_);
        single_game_.setTouchable(Touchable.enabled);
    }
    
    @Override
    public void setListeners() {
        super.setListeners();
        
        // ci este nieco pridane
        if (campaign_.getListeners().size > 0) return;
        
        // Reached only on the first call; once campaign_ holds a listener, the check above
        // returns, so neither label gets a second handler.
        campaign_.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game_.playNormalClick();
                game_.displayLastShownCampaignScreen();
            }
        });
        
        single_game_.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game_.playNormalClick();
                game_.setScreen(game_.getScoreScreen());
            }
        });
    }
    
    @Override
    public void show() {
        super.show();
        game_.getActionResolver().campaignOrSingleScreen();
    }

    
    @Override
    public void keyDown(int keycode) {
        // Every key, not only BACK, leads to the basic screen, because the keycode is never
        // checked.
        game_.setScreen(game_.getBasicScreen());
    }
    
    @Override
    public void addActors() {
        super.addActors();

        addActor(campaign_);
        // toBack moves the label to index 0, and the swap then trades it with the background.
        // Example: with children [bg, A, L], toBack gives [L, bg, A] and the swap gives [bg, L,
        // A].
        campaign_.toBack();
        stage.getRoot().swapActor(campaign_, background_);
        
        addActor(single_game_);
        single_game_.toBack();
        stage.getRoot().swapActor(single_game_, background_);
    }
}
