/*
 * Screen variant without the left slider panel. It adds rankings and achievements buttons and a
 * corner overlay. After the base show(), it hides and disables both sliders, their tracking dots,
 * the track, the count label and the preview dots. A rankings or achievements click records which
 * button was pressed, resets that record to "none" when already signed in, then opens the matching
 * view through the ActionResolver.
 */
package com.telvalor.skuskaC.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.telvalor.skuskaC.GdxTapDrag;
import com.telvalor.skuskaC.domain.MyImage;
import com.telvalor.skuskaC.domain.MyImageTouchable;

/**
 * Abstraktna trieda definujuca spolocnu povahu obrazoviek
 */
public abstract class AbstractScreenWithoutLeftPanel extends AbstractScreen {
    public final MyImage override_lef_corner_;
    public Actor rankings_;
    public Actor achievements_;

    public AbstractScreenWithoutLeftPanel(final GdxTapDrag game) {
        super(game);
        override_lef_corner_ = new MyImage("override_for_pause", getMenuAtlas(), 720f, 455);
        rankings_ = new MyImageTouchable("rankings", game.getGeneralTextureAtlas(), 687f, 1235f, 1.2f, 1.2f);
        achievements_ = new MyImageTouchable("achievements", game.getGeneralTextureAtlas(), 687f, 193, 1.2f, 1.2f);
    }

    @Override
    public void addActors() {
        super.addActors();
        this.addActor(rankings_);
        this.addActor(achievements_);
        // The overlay is inserted right after background_, so it draws above the background but
        // under every other actor.
        stage.getRoot().addActorAfter(background_, override_lef_corner_);
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        MyImage.makeOriginalRatioByShortingWidth(rankings_, 160, 149);
        MyImage.makeOriginalRatioByShortingWidth(achievements_, 158, 148);
    }

    @Override
    public void show() {
        // Must come after super.show(), which makes the slider group visible and touchable again
        // on every show.
        super.show();
        left_slider_.setTouchable(Touchable.disabled);
        smallSlider_.setTouchable(Touchable.disabled);
        left_slider_.setVisible(false);
        smallSlider_.setVisible(false);
        slideBarUnfilled_.setVisible(false);
        movingDot_.setVisible(false);
        movingDotSmall_.setVisible(false);
        label_.setVisible(false);
        dots_.setVisible(false);
    }

    @Override
    public void setListeners() {
        super.setListeners();

        // Like the sound_ guard in the base class, this keeps repeated show() calls from stacking
        // extra click handlers on rankings_ and achievements_.
        if (rankings_.getListeners().size > 1)
            return;

        rankings_.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game_.setLastClickedGooglePlayButton("rankings");
                if (game_.getActionResolver().isSignIn()) {
                    game_.setLastClickedGooglePlayButton("none");
                }
                game_.getActionResolver().showRankings();
            }
        });

        achievements_.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game_.setLastClickedGooglePlayButton("achievements");
                if (game_.getActionResolver().isSignIn()) {
                    game_.setLastClickedGooglePlayButton("none");
                }
                game_.getActionResolver().showAchievements();
            }
        });
    }
}
