/*
 * Base for the game's scene2d screens. It builds one stage in a stretched 720×1280 virtual space,
 * creates the shared menu actors (settings cog and roll-out panel, two sliders with tracking dots,
 * count label, back, no-ads and preview dots) and wires their input. The constructor only sets up
 * the stage and the preview dots, so a subclass must call init() before show() or resize() touch
 * the other actors. On every show() the stage is rebuilt through the addActors() hooks, listeners
 * are attached once, and sliders, label and sound are synced from the ActionResolver, which slider
 * drags write back to.
 */
package com.telvalor.skuskaC.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.telvalor.skuskaC.GdxTapDrag;
import com.telvalor.skuskaC.domain.LeftSlider;
import com.telvalor.skuskaC.domain.MultipleImage;
import com.telvalor.skuskaC.domain.MyImage;
import com.telvalor.skuskaC.domain.MyImageClickable;
import com.telvalor.skuskaC.domain.MyImageTouchable;
import com.telvalor.skuskaC.domain.MyLabel;
import com.telvalor.skuskaC.domain.TurningObject;
import com.telvalor.skuskaC.enums.ScreenE;
import com.telvalor.skuskaC.game.domain.Dots;
import com.telvalor.skuskaC.menu.Dot;
import com.telvalor.skuskaC.services.ActionResolver;
import com.telvalor.skuskaC.services.ScreenManager;
import com.telvalor.skuskaC.utils.MyTouchable;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstraktna trieda definujuca spolocnu povahu obrazoviek
 */
public abstract class AbstractScreen implements Screen, MyTouchable {
    public final GdxTapDrag game_;
    public ActionResolver actionResolver = null;
    /**
     * Set to this in the constructor; the info button hands it to InfoScreen through
     * setLastScreen.
     */
    public Screen actual_screen_;
    public TextureAtlas atlas;
    public final Stage stage;

    public MultipleImage gears_settings_;

    public MyImageClickable sound_;
    public MyImage info_;
    public Actor fb;

    public MyLabel label_;
    public Actor background_;
    public MyImage selected_;
    public TurningObject cog_;
    /**
     * Upper bound on the step passed to stage.act. It starts at 0.01 and render() raises it by 0.2
     * every frame, so only the first frames are clamped.
     */
    public float delta = 0.01f;
    public ScreenE thisScreen;

    public Actor cog_background_;
    public Actor back_area_;
    public MyImageClickable no_ads_;
    public Dots dots_;

    public LeftSlider left_slider_;
    public LeftSlider smallSlider_;
    public Actor slideBarUnfilled_;
    public Dot movingDot_;
    public Dot movingDotSmall_;

    public AbstractScreen(final GdxTapDrag game) {
        this.stage = new Stage();
        this.game_ = game;
        actionResolver = game.getActionResolver();
        Gdx.app.log(GdxTapDrag.LOG, "Resizing screen in constructor: " + getName() + " to: " + Gdx.graphics.getWidth() + " x " + Gdx.graphics.getHeight());
        // Every actor coordinate below is in this 720×1280 virtual space, stretched to the window
        // without keeping aspect ratio, so y = 1280 is always the top edge.
        stage.setViewport(new ScalingViewport(Scaling.stretch, 720f, 1280f, stage.getCamera()));
        stage.getBatch().enableBlending();
        actual_screen_ = this;
        Gdx.app.log(GdxTapDrag.LOG, "Finished1 resizing screen in constructor: " + getName() + " to: " + Gdx.graphics.getWidth() + " x " + Gdx.graphics.getHeight());
        dots_ = new Dots(this.game_.getGameAtlas(), this.game_.getGameHandler(), this.game_.getActionResolver().getDotThickness());
        Gdx.app.log(GdxTapDrag.LOG, "Finished2 resizing screen in constructor: " + getName() + " to: " + Gdx.graphics.getWidth() + " x " + Gdx.graphics.getHeight());

        dots_.setCirclesPerPlayer(1);
        // The single preview dot is placed in real screen pixels, not virtual units. On a 720×1280
        // device it lands at (720/320*80, 1280/500*50) = (180, 128).
        dots_.add_normal((int) (Gdx.graphics.getWidth() / 320f * 80), (int) (Gdx.graphics.getHeight() / 500f * 50));

        Gdx.app.log(GdxTapDrag.LOG, "Finished3 resizing screen in constructor: " + getName() + " to: " + Gdx.graphics.getWidth() + " x " + Gdx.graphics.getHeight());
    }

    /**
     * Creates every shared actor except dots_. show(), resize() and the listeners dereference
     * these fields, so this must run first.
     */
    public void init() {
        background_ = new Image(ScreenManager.createTextureRegion("background", game_.getGeneralTextureAtlas()));
        background_.setTouchable(Touchable.disabled);

        List<Actor> list = new ArrayList<Actor>();
        fb = new MyImage("fb", game_.getGeneralTextureAtlas(), 0, 0, 1, 2);
        info_ = new MyImage("info", game_.getGeneralTextureAtlas(), 0, 0, 2.2f, 2);
        sound_ = new MyImageClickable("sound_on", "sound_off", game_.getGeneralTextureAtlas(), 0, 0, 1, 2);
        list.add(info_);
        list.add(sound_);
        list.add(fb);
        gears_settings_ = new MultipleImage(list, 141f, 162f);

        // On each act step the cog turns, then the panel is unrolled by the fraction of rotation
        // done (half of getMaxRotation() gives 0.5), and the draw order is fixed.
        cog_ = new TurningObject(ScreenManager.createTextureRegion("cog", game_.getGeneralTextureAtlas()), 151f, 164f, 3f,2f) {
            @Override
            public void act(float delta) {
                super.act(delta);
                gears_settings_.showPart(getRotation() / getMaxRotation());
                actualize();
            }

            // swaps the draw order of the cog and the settings panel depending on the roll-out state
            public void actualize() {
                // beforeSettings is true only when cog_ is met before gears_settings_ in the actor
                // list, meaning the cog draws underneath the panel. The scan stops at the panel.
                boolean beforeSettings = false;
                for (int i = 0; i < stage.getActors().size; i++) {
                    if (stage.getActors().get(i) == cog_)
                        beforeSettings = true;
                    if (stage.getActors().get(i) == gears_settings_)
                        break;
                }

                // A swap happens only when the order disagrees with the state. Fully rolled out
                // needs the cog first, under the panel; otherwise the cog must follow it and draw
                // on top. Both slots are overwritten in one pass, so neither actor is removed or
                // re-added.
                if (completelyRolledOut() && !beforeSettings || !completelyRolledOut() && beforeSettings)
                    for (int i = 0; i < stage.getActors().size; i++) {
                        if (stage.getActors().get(i) == cog_)
                            stage.getActors().set(i, gears_settings_);
                        else if (stage.getActors().get(i) == gears_settings_)
                            stage.getActors().set(i, cog_);
                    }
            }
        };

        slideBarUnfilled_ = new MyImage("side_bar_unfilled", game_.getGeneralTextureAtlas(), 687f, 1280f);
        slideBarUnfilled_.setTouchable(Touchable.disabled);

        left_slider_ = new LeftSlider("slide_bar",game_.getGeneralTextureAtlas(), 682f, 1280f, 1.2f, 1, 51, this.game_.getActionResolver().getPocet(), 95, 1080, 105, Interpolation.pow2In);
        smallSlider_ = new LeftSlider("small_slide_bar", game_.getGeneralTextureAtlas(), 603, 450, 1.2f, 1, 94, this.game_.getActionResolver().getDotThickness(), 30, 250, 0);

        label_ = new MyLabel("50", new Label.LabelStyle(game_.getFontManager().getFont(), new Color(123f / 255f, 193f / 255f, 253f / 255f, 1)), 672f, 127f, 100f, this.game_.getTextCoords());
        // Replaces the "50" placeholder with the stored count.
        label_.setText("" + this.game_.getActionResolver().getPocet());

        selected_ = new MyImage("selected", this.game_.getGeneralTextureAtlas(), 670f, 500f);
        selected_.setTouchable(Touchable.disabled);

        back_area_ = new MyImageTouchable("back", game_.getGeneralTextureAtlas(), 188, 1235f, 1.2f, 1.2f);
        cog_background_ = new MyImageTouchable("cog_background", game_.getGeneralTextureAtlas(), 188, 193, 1.2f, 1.2f);

        // Touch is disabled on both dots so touches go to the slider rather than to the dot drawn
        // over it.
        movingDot_ = new Dot(game_.getGeneralTextureAtlas(), left_slider_, 691);
        movingDot_.setTouchable(Touchable.disabled);
        movingDotSmall_ = new Dot(game_.getGeneralTextureAtlas(), smallSlider_, 606);
        movingDotSmall_.setTouchable(Touchable.disabled);
        movingDotSmall_.setScale(0.8f);
        no_ads_ = new MyImageClickable("noads","noads_touched", game_.getGeneralTextureAtlas(), 152, 315,1,1);
    }

    public String getName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void show() {
        game_.getGameHandler().setBlueColor(new Color(123f / 255f, 193f / 255f, 253f / 255f, 1));
        Gdx.app.log(GdxTapDrag.LOG, "Showing screen: " + getName());
        game_.getActionResolver().setActualScreen(this);
        back_area_.setVisible(true);
        soundTurn(game_.getActionResolver().isSoundEnabled());

        // The stage is cleared and rebuilt on every show, so actors added elsewhere are dropped.
        // setListeners() relies on its own guard so it does not attach handlers twice.
        stage.clear();
        addActors();
        addActorsAfterZiara();
        soundTurn(game_.getActionResolver().isSoundEnabled());
        setListeners();

        selected_.setVisible(false);

        // Runs after the actors are added, so the sliders, the label and the preview-dot scale
        // reflect the values stored in the ActionResolver.
        leftSliderActualize();
        smallSliderActualize();
        left_slider_.setVisible(true);
        smallSlider_.setVisible(true);
        slideBarUnfilled_.setVisible(true);
        movingDot_.setVisible(true);
        label_.setVisible(true);
        dots_.setVisible(true);
        movingDotSmall_.setVisible(true);
        // The preview dots are scaled by the thickness slider's value, truncated to int.
        dots_.setScale((int) smallSlider_.countPoints());

        checkNoAdsVisibility();
    }

    /**
     * Moves the slider to the height for the stored count and shows that value rounded. It is also
     * called on touch up, so the bar settles on the stored value's position.
     */
    public final void leftSliderActualize() {
        left_slider_.setLastTouchY(left_slider_.countHeight(this.game_.getActionResolver().getPocet()));
        label_.setText("" + Math.round(left_slider_.countPoints()));
        left_slider_.setTouchable(Touchable.enabled);
    }

    /**
     * Same re-sync for the thickness slider from the stored dot thickness. It has no label to
     * update.
     */
    public final void smallSliderActualize() {
        smallSlider_.setLastTouchY(smallSlider_.countHeight(this.game_.getActionResolver().getDotThickness()));
        smallSlider_.setTouchable(Touchable.enabled);
    }

    /**
     * Hook for subclasses. It runs right after addActors() on each show, so anything added here
     * draws above the shared actors.
     */
    public void addActorsAfterZiara() {
    }

    /**
     * Add order is draw order: background first, moving dots last and on top. gears_settings_ goes
     * in before cog_, and the cog's actualize() swaps the two as the panel rolls in or out.
     */
    public void addActors() {
        addActor(background_);
        addActor(back_area_);
        addActor(cog_background_);
        addActor(gears_settings_);
        addActor(cog_);
        if (game_.getTextCoords().noAdsAlertSupported())
            addActor(no_ads_);
        addActor(selected_);
        addActor(slideBarUnfilled_);
        addActor(left_slider_);
        addActor(smallSlider_);
        addActor(dots_);
        addActor(label_);
        addActor(movingDot_);
        addActor(movingDotSmall_);
    }

    public void setListeners() {
        // show() calls this every time, so once sound_ has any listener the whole set counts as
        // already attached.
        if (sound_.getListeners().size > 0)
            return;

        sound_.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Flips the persisted sound flag, then plays the click, which is silent if sound
                // was just turned off.
                soundTurn(!game_.getActionResolver().isSoundEnabled());
                game_.playNormalClick();
            }
        });

        cog_.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                cog_.changePosition();
            }
        });

        fb.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                game_.getActionResolver().startFacebookByButton();
            }
        });

        no_ads_.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The alert opens only while no-ads is not yet active, but the click sound plays
                // either way.
                if (!game_.getActionResolver().isNoAds())
                    game_.getActionResolver().showNoAdsAlertClicked();
                game_.playNormalClick();
            }
        });

        no_ads_.addListener(new InputListener() {
            // Gives the pressed look while a finger is down. Returning true makes scene2d route
            // the later drag and up events to this listener.
            private boolean touch(float y) {
                no_ads_.setDefault(false);
                return true;
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Only the first pointer counts; extra fingers are ignored.
                if (pointer > 0)
                    return false;

                return touch(y);
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                if (pointer > 0)
                    return;

                touch(y);
            }


            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Restores the normal look on release, wherever the finger ends up.
                no_ads_.setDefault(true);
            }
        });

        left_slider_.addListener(new InputListener() {
            // Moves the bar to y. Only when the truncated value differs from the stored count does
            // it store countPointsOLD() and update the label, so drags within one step write
            // nothing.
            private boolean touch(float y) {
                left_slider_.setLastTouchY(y);

                if ((int) left_slider_.countPoints() != game_.getActionResolver().getPocet()) {
                    game_.getActionResolver().setPocet(left_slider_.countPointsOLD());
                    label_.setText("" + (int) left_slider_.countPoints());
                }
                return true;
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (pointer > 0)
                    return false;

                return touch(y);
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                if (pointer > 0)
                    return;

                touch(y);
            }


            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // On release, the position is re-derived from the stored count.
                leftSliderActualize();
            }
        });

        smallSlider_.addListener(new InputListener() {
            // Same pattern for dot thickness. A change is stored and immediately rescales the
            // preview dots.
            private boolean touch(float y) {
                smallSlider_.setLastTouchY(y);

                if ((int) smallSlider_.countPoints() != game_.getActionResolver().getDotThickness()) {
                    game_.getActionResolver().setDotThickness(smallSlider_.countPointsOLD());
                    dots_.setScale((int) smallSlider_.countPoints());
                }
                return true;
            }

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (pointer > 0)
                    return false;

                return touch(y);
            }

            @Override
            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                if (pointer > 0)
                    return;

                touch(y);
            }


            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Snaps the thickness bar back to the stored thickness on release.
                smallSliderActualize();
            }
        });
        // Lets the anonymous listeners below test and call the screen itself, so a subclass
        // override of keyDown applies.
        final AbstractScreen abstractScreen = this;
        info_.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // A new InfoScreen is opened only when this screen is not already an InfoScreen.
                if (!(abstractScreen instanceof InfoScreen)) {
                    InfoScreen infoScreen = new InfoScreen(game_);
                    infoScreen.setLastScreen(actual_screen_);
                    game_.setScreen(infoScreen);
                }
            }
        });

        back_area_.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The back area acts like the hardware back key, so a keyDown override changes
                // both.
                abstractScreen.keyDown(Input.Keys.BACK);
            }
        });
    }

    /**
     * Sets the global volume to 1 or 0, switches the sound icon and persists the choice through
     * the ActionResolver.
     */
    public final void soundTurn(boolean turnSound) {
        if (turnSound)
            GdxTapDrag.VOLUME = 1;
        else
            GdxTapDrag.VOLUME = 0;

        sound_.setDefault(turnSound);
        game_.getActionResolver().setSound(turnSound);
    }

    @Override
    public void resize(int width, int height) {
        Gdx.app.log(GdxTapDrag.LOG, "Resizing screen: " + getName() + " to: " + width + " x " + height);

        // true re-centres the camera on the 720×1280 view. The game handler is resized only when
        // one exists.
        stage.getViewport().update(width, height, true);
        if (game_.getGameHandler() != null)
            game_.getGameHandler().resize(width, height);
        MyImage.makeOriginalRatioByShortingWidth(back_area_, 155, 148);
        MyImage.makeOriginalRatioByShortingWidth(cog_background_, 158, 148);
    }

    @Override
    public void render(float deltaTime) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // The frame step is min(real delta, delta). Since delta runs 0.01, 0.21, 0.41…, the first
        // frame acts by at most 0.01 s, and a few frames later any normal frame time passes
        // unclamped.
        cin(Math.min(deltaTime, delta));
        delta += 0.2f;
    }

    /**
     * Advances the stage and then draws it with the clamped step from render().
     */
    public void cin(float deltaTime) {
        stage.act(deltaTime);
        stage.draw();
    }

    @Override
    public void hide() {
        // updateStat() is a hook that subclasses can override; it runs each time the screen is
        // hidden.
        updateStat();
        Gdx.app.log(GdxTapDrag.LOG, "Hiding screen: " + getName());
    }

    public void updateStat() {
    }

    @Override
    public void pause() {
        Gdx.app.log(GdxTapDrag.LOG, "Pausing screen: " + getName());
    }

    @Override
    public void resume() {
        Gdx.app.log(GdxTapDrag.LOG, "Resuming screen: " + getName());
        checkNoAdsVisibility();
    }

    @Override
    public void dispose() {
        Gdx.app.log(GdxTapDrag.LOG, "Disposing screen: " + getName());
        stage.clear();
        stage.dispose();
        // Only a subclass-assigned atlas is disposed here. Nulling it keeps a second dispose()
        // from freeing it again.
        if (atlas != null) {
            atlas.dispose();
            atlas = null;
        }
    }

    @Override
    public boolean touchedUp(int x, int y) {
        Gdx.app.log(GdxTapDrag.LOG, "TouchedUP: " + x + ", " + y);
        // Returning false leaves the touch unhandled by this screen.
        return false;
    }

    @Override
    public boolean touched(int x, int y) {
        return false;
    }

    @Override
    public void keyDown(int keycode) {
        // By default, back disposes the whole game and exits the app.
        if (keycode == Input.Keys.BACK) {
            game_.dispose();
            Gdx.app.exit();
        }
    }

    public Stage getStage() {
        return stage;
    }

    public void addActor(Actor previousActor) {
        stage.addActor(previousActor);
    }

    public TextureAtlas getMenuAtlas() {
        return game_.getGeneralTextureAtlas();
    }

    public void checkNoAdsVisibility() {
        // When no-ads is active, the button is hidden and made untouchable so it can't be clicked
        // while invisible. show(), resume() and update() all re-run this check.
        if (this.game_.getActionResolver().isNoAds()) {
            no_ads_.setVisible(false);
            no_ads_.setTouchable(Touchable.disabled);
        } else {
            no_ads_.setVisible(true);
            no_ads_.setTouchable(Touchable.enabled);
        }
    }

    /**
     * Refresh entry point that only re-evaluates no-ads visibility.
     */
    public void update() {
        checkNoAdsVisibility();
    }
}
