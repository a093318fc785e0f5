/*
 * Shows one campaign's level bars, lets the player start any level up to the number already
 * passed, and links to the neighbouring campaigns. Each show rereads the passed count from game_,
 * spreads it over the bars, and rebuilds every click listener, so the screen reflects current
 * progress. The two Konfleta actors run only when 15 levels are passed. The bar group comes from
 * LevelManager, and every child is treated as a LevelBar.
 */
package com.telvalor.skuskaC.screens;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.telvalor.skuskaC.GdxTapDrag;
import com.telvalor.skuskaC.domain.MyImage;
import com.telvalor.skuskaC.domain.MyLabel;
import com.telvalor.skuskaC.domain.campaign.LevelBar;
import com.telvalor.skuskaC.enums.LevelManager;
import com.telvalor.skuskaC.enums.ScreenE;
import com.telvalor.skuskaC.enums.TextCoords;
import com.telvalor.skuskaC.game.Konfleta;

public class CampaignScreen extends AbstractScreenWithoutLeftPanel{
    
    public Actor previous_campaign_;
    public Actor next_campaign_;
    public MyLabel name_of_campaign_;
    
    public Konfleta konfleta_;
    public Konfleta konfleta2_;

    public int campaign_number_;

    public VerticalGroup levels_;
    
    public CampaignScreen(GdxTapDrag game, int campaign_number) {
        super(game);

        thisScreen = ScreenE.Campaign;
        super.init();
        
        campaign_number_ = campaign_number;
        // Bars are kept in a VerticalGroup whose child order sets both the display order and the
        // level offsets used in addListeners.
        levels_ = LevelManager.getLevelBars(campaign_number, game);
        
        // Both Konfleta actors start at y 1000 and differ only in their momentum vectors.
        konfleta_ = new Konfleta(20f, game.getGameHandler(), true);
        konfleta_.setYCoordinate(1000);
        konfleta_.setGeneralMomentum(new Vector2(570f, 165f));
        
        konfleta2_ = new Konfleta(20f, game.getGameHandler(), true);
        konfleta2_.setYCoordinate(1000);
        konfleta2_.setGeneralMomentum(new Vector2(300f, 145f));
        
        previous_campaign_ = new MyImage("previous_campaign", getMenuAtlas(), 472, 1181, 1f, 2f);
        // Uses the same atlas region as previous_campaign_; the only difference is the trailing
        // true argument.
        next_campaign_ = new MyImage("previous_campaign", getMenuAtlas(), 360, 1181, 1f, 2f, true);
        
        name_of_campaign_ = new MyLabel("campaign_name_" + campaign_number, game_, GdxTapDrag.getDefaultColor());
        TextCoords.makeMyLabelForCenter(name_of_campaign_);
    }
    
    @Override
    public void checkNoAdsVisibility() {
        // The no-ads element is always hidden on this screen, whatever the parent's check would
        // decide.
        no_ads_.setVisible(false);
    }
    
    @Override
    public void show() {
        super.show();
        game_.getActionResolver().campaignScreen();
        game_.getActionResolver().setLastShownCampaignScreenNumber(campaign_number_);
        
        int number_of_levels_passed = getNumberOfPassedLevels();
        
        actualizeNumberOfLevels(number_of_levels_passed);
        // Exactly 15 passed levels starts both Konfleta actors. Any other count stops them, so
        // they do not keep running from an earlier showing.
        if (number_of_levels_passed == 15) {
            konfleta_.startCreating();
            konfleta2_.startCreating();
        }
        else {
            konfleta_.stopCreating();
            konfleta2_.stopCreating();
        }
        
        // Campaign 1 hides the previous arrow and campaign 2 hides the next arrow. Nothing here
        // makes either arrow visible again.
        if (campaign_number_ == 1) {
            previous_campaign_.setVisible(false);
        } 
        else if (campaign_number_ == 2) {
            next_campaign_.setVisible(false);
        }
        
        // Listeners are rebuilt on every show, after the bars are updated.
        addListeners();
    }
    
    /**
     * Hands each bar the passed count still remaining, then subtracts that bar's size. Example:
     * bars of 5, 5 and 5 with 7 passed receive 7, 2 and -3. Children that are not LevelBar are
     * skipped and do not reduce the count.
     */
    public final void actualizeNumberOfLevels(int number_of_levels_passed) {
        for (Actor actual : levels_.getChildren()) 
            if (actual instanceof LevelBar) {
                LevelBar bar = (LevelBar) actual;
                bar.setActualShownBars(number_of_levels_passed);
                number_of_levels_passed -= bar.getNumOfBars();
            }
    }
 

    @Override
    public void addActors() {
        super.addActors();

        addActor(levels_);
        addActor(previous_campaign_);
        addActor(next_campaign_);
        addActor(name_of_campaign_);
        addActor(konfleta_);
        addActor(konfleta2_);
    }
    
    public final int getNumberOfPassedLevels() {
        return game_.retrieveNumberOfPassedLevelsForCampaign(campaign_number_);
    }
    
    /**
     * Gives each bar a listener that turns a tap into a level number: the number of bars before it
     * plus the bar index returned by getWhichbar(x). Unlike actualizeNumberOfLevels, this casts
     * every child, so the group must contain only LevelBar actors.
     */
    public final void addListeners() {
        int actual_number_of_levels_passed = 0;
        for (final Actor iterate : levels_.getChildren()) {
            final LevelBar levels_bar = (LevelBar) iterate;
            
            // Clears old handlers first, because this runs on every show and would otherwise stack
            // duplicate listeners.
            levels_bar.clearListeners();
            // A final copy of the running offset is needed for capture. Example: with bars of 5,
            // the third bar captures 10, so bar index 2 there means level 12.
            final int actual_number_of_levels_passed2 = actual_number_of_levels_passed;
            levels_bar.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    int actual_selected_level = actual_number_of_levels_passed2 + levels_bar.getWhichbar(x);
                    // ak chce zacat level ktory nie je este dostupny
                    if (actual_selected_level > getNumberOfPassedLevels()) return;
                    
                    game_.playNormalClick();
                    game_.startNewCampaignGame(campaign_number_, actual_selected_level);
                }
            });
            
            // Advances the offset only after this bar's listener has captured the previous value.
            actual_number_of_levels_passed += levels_bar.getNumOfBars();
        }
        
        // Actor.clear removes earlier listeners and actions before the new handler is added, again
        // so that repeated shows do not duplicate it.
        previous_campaign_.clear();
        previous_campaign_.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game_.playNormalClick();
                // Moves to the neighbouring campaign by number; the matching arrow is hidden on
                // campaigns 1 and 2 respectively.
                game_.setScreen(game_.getCampaignScreen(campaign_number_ - 1));
            }
        });
        
        next_campaign_.clear();
        next_campaign_.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game_.playNormalClick();
                game_.setScreen(game_.getCampaignScreen(campaign_number_ + 1));
            }
        });
    }
    
    @Override
    public void keyDown(int keycode) {
        // Only BACK is handled; other keys do nothing here.
        if (Input.Keys.BACK == keycode)
            game_.setScreen(game_.getCampaignOrSingleScreen());
    }
}
