/*
 * Credits screen whose labels are all built in addActors, mixing keyed texts placed by TextCoords
 * with literal texts at fixed positions. One label opens the privacy policy page in the browser
 * through Gdx.net. Pressing BACK returns to last_screen_ and disposes this screen, so
 * setLastScreen must be called before that can happen. show resets the cog, registers the screen
 * with the action resolver, and unlocks an achievement when the player is signed in.
 */
package com.telvalor.skuskaC.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.telvalor.skuskaC.GdxTapDrag;
import com.telvalor.skuskaC.domain.MyLabel;
import com.telvalor.skuskaC.enums.Achievements;
import com.telvalor.skuskaC.enums.ScreenE;
import com.telvalor.skuskaC.enums.TextCoords;

/**
 * informataion screen. 
 */
public class InfoScreen extends AbstractScreenWithoutLeftPanel{
    /**
     * The screen to return to; back hands it to setScreen as it is.
     */
    public Screen last_screen_;

    public InfoScreen(GdxTapDrag game) {
        super(game);
        
        thisScreen = ScreenE.InfoScreen;
        super.init();
    }
    
    @Override
    public void addActors() {
        super.addActors();
         
        Color default_color = GdxTapDrag.getDefaultColor();
        // Accent colour for the name labels, with 0–255 channel values divided by 255 into
        // libGDX's 0–1 range.
        Color lletter_color = new Color(1f, 184f / 255f, 81f / 255f, 1f);
        // Literal labels take an explicit style plus fixed numbers: 720, a y value, a font size,
        // 720 and centre alignment. Only the y value and size vary between them.
        addActor(new MyLabel("Tap & Drag", new Label.LabelStyle(game_.getFontManager().getFont(), default_color),
                720, 350, 60.0f, 720, Align.center, game_.getTextCoords()));
        
        MyLabel created_by = new MyLabel("created_by", game_, default_color);
        TextCoords.makeMyLabelForCenter(created_by);
        addActor(created_by);
        MyLabel head_of_development = new MyLabel("head_of_development", game_, default_color);
        TextCoords.makeMyLabelForCenter(head_of_development);
        addActor(head_of_development);
        // Name lines use the accent colour at size 45, while their role headings use the default
        // colour.
        addActor(new MyLabel("Peter Novak", new Label.LabelStyle(game_.getFontManager().getFont(), lletter_color),
                720, 610, 45.0f, 720, Align.center, game_.getTextCoords()));
        MyLabel lead_designer = new MyLabel("lead_designer", game_, default_color);
        TextCoords.makeMyLabelForCenter(lead_designer);
        addActor(lead_designer);
        addActor(new MyLabel("Martin Kral", new Label.LabelStyle(game_.getFontManager().getFont(), lletter_color),
                720, 850, 45.0f, 720, Align.center, game_.getTextCoords()));
        MyLabel we_are_happy = new MyLabel("we_are_happy", game_, default_color);
        TextCoords.makeMyLabelForCenter(we_are_happy);
        addActor(we_are_happy);
        
        
         // verzia
         addActor(new MyLabel("7.2", new Label.LabelStyle(game_.getFontManager().getFont(), default_color),
                720, 1200, 46.0f, 720, Align.center, game_.getTextCoords()));
        
         // rok vytvorenia
         addActor(new MyLabel("2019 Peter Novak", new Label.LabelStyle(game_.getFontManager().getFont(), default_color),
                720, 1240, 27.0f, 720, Align.center, game_.getTextCoords()));

         
         // This is the only label with a click handler; it sits at y 1280 with the smallest font
         // size.
         MyLabel open_privacy_policy_in_browser_ = new MyLabel("Privacy Policy", new Label.LabelStyle(game_.getFontManager().getFont(), default_color),
                720, 1280, 27.0f, 720, Align.center, game_.getTextCoords());
         open_privacy_policy_in_browser_.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Gdx.net.openURI("https://privacy-policy.example/privacy.html");
            }
        });
         // Made touchable so the click listener above receives taps.
         open_privacy_policy_in_browser_.setTouchable(Touchable.enabled);
        addActor(open_privacy_policy_in_browser_);
    }
    
    
    public void setLastScreen(Screen last_screen) {
        last_screen_ = last_screen;
    }

    
    @Override
    public void keyDown(int keycode) {
        if (Input.Keys.BACK == keycode)
            back();
    }
    
    /**
     * vrati don naspat na last screen
     */
    public final void back() {
        // The cog is rolled out before leaving; show puts it back to default on the next showing.
        cog_.setRolledOut();
        
        // Switches screens first and disposes this one afterwards, so disposal happens only once
        // the previous screen has taken over.
        game_.setScreen(last_screen_);
        dispose();
    }
    
    @Override
    public void show() {
        // The cog is reset before the parent's show runs.
        cog_.setDefault();
        super.show();
        Gdx.app.log(GdxTapDrag.LOG, "Showing screen: " + getName());
        
        // Registers this screen as the current one before the info-screen notification is sent.
        game_.getActionResolver().setActualScreen(this);
        game_.getActionResolver().infoScreen();
        // The achievement is unlocked only for a signed-in player; otherwise, opening the screen
        // has no achievement effect.
        if (game_.getActionResolver().isSignIn()) {
            game_.getActionResolver().unlock(Achievements.CHECK_INFO_SCREEN);
        }
    }
    
}
