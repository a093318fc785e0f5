/*
 * Settings screen shown before a game, with toggles for random positions, invisible mode and
 * whether moving back is allowed, plus a play button. Every toggle writes to the action resolver
 * and then redraws from it, so the resolver holds the actual settings and the images only mirror
 * them. show and resume re-sync the check marks. Play runs the prechod_ transition and starts a
 * new game from its callback, and BACK first undoes that transition if it is visible.
 */
package com.telvalor.skuskaC.screens;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.telvalor.skuskaC.GdxTapDrag;
import com.telvalor.skuskaC.domain.MyImage;
import com.telvalor.skuskaC.domain.MyImageTouchable;
import com.telvalor.skuskaC.domain.MyLabel;
import com.telvalor.skuskaC.domain.Prechod;
import com.telvalor.skuskaC.enums.ScreenE;
import com.telvalor.skuskaC.enums.TextCoords;

public class MenuScreen extends AbstractScreen{
    
    public MyImageTouchable play_;
    public MyLabel random_;
    public MyLabel invisible_;
    public MyImage randomCheck_;
    public MyImage invisibleCheck_;
    public MyImage allowanceCheck_;
    public MyImage selectedOptionCircle_;
    public MyImage unselectedOptionCircle_;
    public MyImage moveBackAllowed_;
    public MyImage moveBackDisabled_;
    
    public Prechod prechod_;
    
    public MenuScreen(GdxTapDrag game) {
        super(game);

        thisScreen = ScreenE.MenuScreen;
        super.init();
        
        play_ = new MyImageTouchable("okay", getMenuAtlas(), 480, 1182, 1.1f, 1.1f);
        random_ = new MyLabel("random_positions"
                , game_, GdxTapDrag.getDefaultColor());
        TextCoords.makeMyLabelForCenter(random_);
        random_.setTouchable(Touchable.enabled);
        
        invisible_ = new MyLabel("invisible_mode"
                , game_, GdxTapDrag.getDefaultColor());
        TextCoords.makeMyLabelForCenter(invisible_);
        invisible_.setTouchable(Touchable.enabled);
        
        // Both check-mark positions come from TextCoords so they line up with their labels; the
        // allowance check uses fixed numbers and is moved later by actualizeAllowanceBack.
        Vector2 coords = TextCoords.getCoords("checked_random_positions");
        randomCheck_ = new MyImage("checked", getMenuAtlas(), coords.x, coords.y);
        coords = TextCoords.getCoords("checked_invisible_mode");
        invisibleCheck_ = new MyImage("checked", getMenuAtlas(), coords.x, coords.y);
        allowanceCheck_ = new MyImage("checked", getMenuAtlas(), 258, 337);
        
        selectedOptionCircle_ = new MyImage("allowance_touched", getMenuAtlas(), 341, 433);
        unselectedOptionCircle_ = new MyImage("allowance_not_touched", getMenuAtlas(), 341, 433);
        
        moveBackAllowed_ = new MyImage("arrow_back", getMenuAtlas(), 284, 402);
        moveBackDisabled_ = new MyImage("arrow", getMenuAtlas(), 458, 411);
        // Called in the constructor so the circles and check already match the stored setting
        // before the first show.
        actualizeAllowanceBack();
        
        // prechod_ is added last in addActors, so it draws above every other actor on this screen.
        prechod_ = new Prechod(game_.getGameAtlas()); 
    }
    
    @Override
    public void show() {
        super.show();
        game_.getActionResolver().settingsScreen();
        
        checkVisiblities();
        // Resets the transition on each show, so a state left from the previous play does not
        // persist.
        prechod_.defaultState();
    }
    
    @Override
    public void resume() {
        super.resume();
        // The check marks are re-synced when the app resumes, not only when the screen is shown.
        checkVisiblities();
    }
    
    public final void checkVisiblities() {
        randomCheck_.setVisible(game_.getActionResolver().isRandom());
        // The invisible check shows only when the flag is set and the player is premium; a stored
        // flag without premium stays hidden.
        invisibleCheck_.setVisible(game_.getActionResolver().isInvisible() && game_.getActionResolver().isPremium());
    }
 
    @Override
    public void addActors() {
        super.addActors();

        addActor(play_);
        
        addActor(random_);
        random_.toBack();
        stage.getRoot().swapActor(random_, background_);
        addActor(invisible_);
        invisible_.toBack();
        stage.getRoot().swapActor(invisible_, background_);
        
        addActor(randomCheck_);
        addActor(invisibleCheck_);
        
        addActor(selectedOptionCircle_);
        addActor(unselectedOptionCircle_);
        
        addActor(moveBackAllowed_);
        addActor(moveBackDisabled_);
        addActor(allowanceCheck_);
        
        addActor(prechod_);
    }
    
    @Override
    public void render(float delta) {
        super.render(delta);
    }
    
    @Override
    public void setListeners() {
        super.setListeners();
        
        // ci este nieco pridane
        if (random_.getListeners().size > 0) return;
        
        // Reached only on the first call; the check above returns once random_ holds a listener,
        // so no handler is added twice.
        random_.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game_.playNormalClick();
                // zmeni aktualny stav
                game_.getActionResolver().setRandom(!game_.getActionResolver().isRandom());
                checkVisiblities();
            }
        });
        
        // The arrows set the flag to a fixed value, so pressing the arrow that is already active
        // changes nothing.
        moveBackAllowed_.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game_.playNormalClick();
                game_.getActionResolver().setAllowanceBack(true);
                actualizeAllowanceBack();
            }
        });
        
        moveBackDisabled_.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game_.playNormalClick();
                game_.getActionResolver().setAllowanceBack(false);
                actualizeAllowanceBack();
            }
        });
        
        // Only the unselected circle has a listener; tapping it flips the flag, and
        // actualizeAllowanceBack then swaps the circles so the tapped spot becomes the selected
        // one.
        unselectedOptionCircle_.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game_.playNormalClick();
                game_.getActionResolver().setAllowanceBack(!game_.getActionResolver().getAllowanceBack());
                actualizeAllowanceBack();
            }
        });
        
        invisible_.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game_.playNormalClick();
                // je toto feature ktore nie je zadarmo
                if (!game_.getActionResolver().isPremium())
                    game_.getActionResolver().showTrustAlert();
                else
                    game_.getActionResolver().setInvisible(!game_.getActionResolver().isInvisible());
                // Redraws even when only the premium alert was shown and nothing changed.
                checkVisiblities();
            }
        });
        
        play_.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game_.playNormalClick();
                // The game starts from the callback rather than directly, so it waits on prechod_;
                // act returns true, which marks the action as done.
                prechod_.startMoving(new Action() {    
                    @Override
                    public boolean act(float delta) {
                        game_.startNewGame();
                        return true;
                    }
                });
            }
        });
    }
        
    @Override
    public void keyDown(int keycode) {
        // back button 
        if (Input.Keys.BACK == keycode) {
            // A visible transition is undone first, and only a second BACK leaves for the score
            // screen.
            if (prechod_.isVisible())
                prechod_.back();
            else
                game_.setScreen(game_.getScoreScreen());
        }
    }
    
    /**
     * Both circles share y 847 and only trade x positions. When moving back is allowed, the
     * selected circle is at 379, the unselected one at 196, and the check at 462. When it is not
     * allowed, the circles swap x positions and the check moves to 280.
     */
    public final void actualizeAllowanceBack() {
        if (game_.getActionResolver().getAllowanceBack()) {
            selectedOptionCircle_.setPosition(379, 847);
            unselectedOptionCircle_.setPosition(196, 847);
            allowanceCheck_.setPosition(462, 943);
        }
        else {
            selectedOptionCircle_.setPosition(196, 847);
            unselectedOptionCircle_.setPosition(379, 847);
            allowanceCheck_.setPosition(280, 943);
        }
    }
}
