/*
 * Builds the first menu screen with two image buttons. The first button marks the session as
 * single and opens the campaign-or-single chooser. The second marks it as not single and opens the
 * score screen. The constructor must set thisScreen before calling init, and show reports this
 * screen to the action resolver.
 */
package com.telvalor.skuskaC.screens;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.telvalor.skuskaC.GdxTapDrag;
import com.telvalor.skuskaC.domain.MyMenuImage;
import com.telvalor.skuskaC.enums.ScreenE;

public class BasicScreen extends AbstractScreenWithoutLeftPanel{
    public MyMenuImage b2;
    public MyMenuImage b1;
    
    public BasicScreen(GdxTapDrag game) {
        super(game);

        thisScreen = ScreenE.BasicScreen;
        super.init();
        
        b1 = new MyMenuImage("single", getMenuAtlas(), 513, 619, 1.3f, 1.5f, selected_);
        
        // The second button sits one button height plus 70 below the first. Example: a height of
        // 100 gives an offset of 170, so b2 is placed at y 789.
        int y = 0 + ((int) (b1.getHeight() + 80 - 10 ));
        b2 = new MyMenuImage("multi", getMenuAtlas(), 505, 619 + y, 1.3f, 1.5f, selected_);
    }
    
    @Override
    public void show() {
        super.show();
        game_.getActionResolver().basicScreen();
    }
    
    @Override
    public void cin(float delta) {
        super.cin(delta);
    }
    
    @Override
    public void addActors() {
        super.addActors();

        addActor(b1);
        addActor(b2);
    }
    
    @Override
    public void setListeners() {
        super.setListeners();
        
        // ci este nieco pridane
        if (b1.getListeners().size > 0) return;
        
        // Runs only on the first call, because the check above returns once b1 holds any listener;
        // without it each call would stack another click handler. b1's own input listener is
        // attached before its click handler.
        b1.addListener(b1.getInputListener()); 
        b1.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game_.playNormalClick();
                // The single flag is stored before the screen switch, so the chooser opened next
                // already sees the mode.
                game_.getActionResolver().setSingle(true);
                game_.setScreen(game_.getCampaignOrSingleScreen());
            }
        });
        
        b2.addListener(b2.getInputListener()); 
        b2.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game_.playNormalClick();
                // Multi skips the campaign chooser entirely and goes straight to the score screen
                // with the single flag cleared.
                game_.getActionResolver().setSingle(false);
                game_.setScreen(game_.getScoreScreen());
            }
        });
    }
    
    @Override
    public void render(float delta) {
        super.render(delta);
    }
}
