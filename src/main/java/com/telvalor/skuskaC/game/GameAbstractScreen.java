/*
 * Base for the game's screens: each owns a stage drawn through a stretched 720 by 1280 viewport
 * and a lazily loaded texture atlas. show registers the screen with the action resolver, applies
 * the sound setting and on first call runs create, which clears the stage and calls the addActors
 * and setListeners hooks. render clears the frame and passes a capped step to cin, which runs the
 * act hook, then acts and draws the stage. init must run before that first show, since addActors
 * adds background_, which only init assigns.
 */
package com.telvalor.skuskaC.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.telvalor.skuskaC.GdxTapDrag;
import com.telvalor.skuskaC.services.ActionResolver;
import com.telvalor.skuskaC.services.ScreenManager;
import com.telvalor.skuskaC.utils.MyTouchable;

import java.util.Random;

public abstract class GameAbstractScreen implements Screen, MyTouchable {

    public final Stage stage;
    public String atlasPath_ = "image-atlases/game/pages-info.atlas";
    public TextureAtlas atlas_;
    public final GdxTapDrag game_;
    public ActionResolver actionResolver = null;
    public float delta = 0.01f;
    public boolean created_ = false;
    public Screen actual_screen_;
    public Random random_generator_;

    public Actor background_;

    public GameAbstractScreen(GdxTapDrag game) {
        this.game_ = game;
        stage = new Stage();
        actionResolver = game_.getActionResolver();
        Gdx.app.log(GdxTapDrag.LOG, "Resizing screen2: " + getName() + " to: " + Gdx.graphics.getWidth()
                + " x " + Gdx.graphics.getHeight());

        // Stretch maps the fixed 720 by 1280 world onto any window, so actor coordinates stay in
        // that space whatever the device size or aspect ratio.
        stage.setViewport(new ScalingViewport(Scaling.stretch, 720, 1280, stage.getCamera()));

        stage.getBatch().enableBlending();
        actual_screen_ = this;
    }

    public void init() {
        background_ = new Image(ScreenManager.createTextureRegion("background", getAtlas()));
    }

    public String getName() {
        return this.getClass().getSimpleName();
    }

    public void updateStat() {
    }

    public TextureAtlas getAtlas() {
        if (atlas_ == null) {
            // Loaded on first request; dispose nulls the field, so a later call loads a fresh
            // atlas instead of returning a disposed one.
            atlas_ = new TextureAtlas(Gdx.files.internal(atlasPath_));
        }
        return atlas_;
    }

    public void create() {
        // show calls create only while this flag is false, so the stage is built once per screen
        // unless create is called directly.
        created_ = true;
        stage.clear();
        addActors();
        setListeners();
    }

    @Override
    public void show() {
        Gdx.app.log(GdxTapDrag.LOG, "Showing screen: " + getName());
        game_.getActionResolver().setActualScreen(this);
        soundTurn(game_.getActionResolver().isSoundEnabled());
        if (!created_) {
            create();
        }
    }

    public void addActors() {
        addActor(background_);
    }

    public final void soundTurn(boolean playSound) {
        game_.getActionResolver().setSound(playSound);
    }

    @Override
    public void resize(int width, int height) {
        Gdx.app.log(GdxTapDrag.LOG, "Resizing screen: " + getName() + " to: " + width + " x "
                + height);
        // Passing true recentres the camera on the world after each resize.
        stage.getViewport().update(width, height, true);

    }

    @Override
    public void render(float delta2) {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // frame step is capped by a limit that grows each frame
        float delta = Math.min(Gdx.graphics.getRawDeltaTime(), this.delta);
        cin(delta);
        // The cap starts at 0.01 and grows by 0.02 per frame, so a 0.5 s first frame runs as 0.01
        // and the second is capped at 0.03; after a few dozen frames normal frame times pass
        // unchanged.
        this.delta += 0.02f;
    }

    public void act(float delta) {

    }

    public void cin(float delta) {
        act(delta);
        stage.act(delta);
        stage.draw();
    }

    @Override
    public void hide() {
        // updateStat is a hook run each time the screen is hidden; it does nothing here.
        updateStat();
        Gdx.app.log(GdxTapDrag.LOG, "Hiding screen: " + getName());
    }

    @Override
    public void pause() {
        Gdx.app.log(GdxTapDrag.LOG, "Pausing screen: " + getName());
    }

    @Override
    public void resume() {
        Gdx.app.log(GdxTapDrag.LOG, "Resuming screen: " + getName());
    }

    @Override
    public void dispose() {
        Gdx.app.log(GdxTapDrag.LOG, "Disposing screen: " + getName());
        stage.clear();
        if (atlas_ != null) {
            atlas_.dispose();
            atlas_ = null;
        }
    }

    @Override
    public void keyDown(int keycode) {

    }

    public void setListeners() {

    }

    public Stage getStage() {
        return stage;
    }

    public void addActor(Actor actor) {
        stage.addActor(actor);
    }

    @Override
    public boolean touched(int x, int y) {
        // Touch hooks report the touch as not handled unless a subclass overrides them.
        return false;
    }

    @Override
    public boolean touchedUp(int x, int y) {
        return false;
    }
}
