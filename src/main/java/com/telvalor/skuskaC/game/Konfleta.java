/*
 * Confetti actor that sprays particles from two points mirrored across the 720-wide stage and lets
 * them fall away. Each particle sits at the same index in six parallel lists: position with
 * rotation in z, colour, texture type, drift, initial velocity and age. addOne appends to all six
 * lists and act updates and prunes them together, so the lists must stay the same length. Nothing
 * spawns until startCreating. After stopCreating, existing particles keep falling until they pass
 * below the bottom.
 */
package com.telvalor.skuskaC.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Konfleta extends Actor {
    /**
     * Spawn height; act adds 0 to 9 to it for each particle.
     */
    public int Y_COORDINATE = 770;
    /**
     * Initial velocity of particles spawned at x_. The inverse negates x for the mirrored spawn
     * point and is built from this default because field initialisers run in order.
     */
    public Vector2 GENERAL_MOMENTUM = new Vector2(270, 135);
    public Vector2 INVERSE_GENERAL_MOMENTUM = new Vector2(-GENERAL_MOMENTUM.x, GENERAL_MOMENTUM.y);
    /**
     * z holds the rotation in degrees, advanced by momentum_.y each second.
     */
    public List<Vector3> coordinates_;
    public List<Color> colors_;
    public List<Integer> types_;
    /**
     * Per particle: x is the horizontal velocity reached after one second, and y is the spin rate
     * in degrees per second.
     */
    public List<Vector2> momentum_;
    /**
     * Per-particle starting velocity, blended out over the first second.
     */
    public List<Vector2> one_sec_momentum_;
    public List<Float> time_passed_;
    public GameHandler game_handler_;
    
    public TextureRegion[] konflety_;
    public float timeLeft_;
    /**
     * Seconds between spawn pairs; timeLeft_ adds up delta until it passes this.
     */
    public float newKonAfter_ = 0.16f;
    public boolean start_creating_;
    
    public Random randomGenerator_; 
    public float x_;
    public final boolean create_randomly_on_x_coordinate_;
    
    public Konfleta(float x, GameHandler game_handler) {
        this(x, game_handler, false);
    }
    
    public Konfleta(float x, GameHandler game_handler, boolean create_randomly_on_x_coordinate) {
        timeLeft_ = 0;
        start_creating_ = false;
        coordinates_ = new ArrayList<Vector3>();
        colors_ = new ArrayList<Color>();
        types_ = new ArrayList<Integer>();
        momentum_ = new ArrayList<Vector2>();
        one_sec_momentum_ = new ArrayList<Vector2>();
        time_passed_ = new ArrayList<Float>();
        game_handler_ = game_handler;
        konflety_ = new TextureRegion[2];
        konflety_[0] = game_handler_.getAtlas().findRegion("konfleta1");
        konflety_[1] = game_handler_.getAtlas().findRegion("konfleta2");
        randomGenerator_ = game_handler_.getRandom_generator_();
        x_ = x;
        create_randomly_on_x_coordinate_ = create_randomly_on_x_coordinate;
    }
    
    public void setGeneralMomentum(final Vector2 vec) {
        // Copies the vector and builds a fresh inverse. Particles already spawned keep the
        // previous vectors, because addOne stores the velocity it receives as is.
        GENERAL_MOMENTUM = vec.cpy();
        INVERSE_GENERAL_MOMENTUM = new Vector2(-GENERAL_MOMENTUM.x, GENERAL_MOMENTUM.y);
    }
    
    public void setYCoordinate(final int y_coordinate) {
        Y_COORDINATE = y_coordinate;
    }

    @Override
    public void act(float delta) {
        // Frames longer than 0.15 s are dropped whole: nothing moves, ages or spawns, so a stall
        // does not make particles jump.
        if (delta > 0.15) return;
        super.act(delta);
        timeLeft_ += delta;
        // timeLeft_ keeps growing while creation is stopped, so the first pair after startCreating
        // can appear on the very next frame.
        if (timeLeft_ > newKonAfter_ && start_creating_) {
            timeLeft_ = 0;
            // Each spawn makes a pair: one at x_, and one mirrored at 720 − x_ with the x velocity
            // negated.
            addOne(new Vector3(x_, Y_COORDINATE + randomGenerator_.nextInt(10), randomGenerator_.nextInt(360)), GENERAL_MOMENTUM);
            addOne(new Vector3(720 - x_, Y_COORDINATE + randomGenerator_.nextInt(10), randomGenerator_.nextInt(360)), INVERSE_GENERAL_MOMENTUM);
        }
        List<Integer> to_remove = new ArrayList<Integer>();
        for (int i = 0; i < coordinates_.size(); i++) {
            // Velocity blends linearly from one_sec_momentum to (momentum.x, −250) over the first
            // second, then stays there. Example: at age 0.5 with initial (270, 135) and momentum.x
            // 100, cx = 0.5·100 + 0.5·270 = 185 and cy = 0.5·(−250) + 0.5·135 = −57.5.
            float percentage = Math.min(time_passed_.get(i), 1.0f);
            float cx = percentage * momentum_.get(i).x + (1 - percentage) * one_sec_momentum_.get(i).x;
            float cy = percentage * -250 + (1 - percentage) * one_sec_momentum_.get(i).y;
            coordinates_.get(i).x += cx * delta;
            coordinates_.get(i).y += cy * delta;
            coordinates_.get(i).z += momentum_.get(i).y * delta;
            // A particle is marked once its y drops below −250, and marked particles are removed
            // after the loop so indices stay valid during iteration.
            if (coordinates_.get(i).y < -250){
                to_remove.add(i);
            }
            time_passed_.set(i, time_passed_.get(i) + delta);
        }
        // Marked indices are ascending, and each earlier removal shifts later ones down by one,
        // hence the minus i. The int result selects List.remove(int index) rather than
        // remove(Object), which matters for the Integer list types_.
        for (int i = 0; i < to_remove.size(); i++) {
            coordinates_.remove(to_remove.get(i) - i);
            colors_.remove(to_remove.get(i) - i);
            types_.remove(to_remove.get(i) - i);
            momentum_.remove(to_remove.get(i) - i);
            time_passed_.remove(to_remove.get(i) - i);
            one_sec_momentum_.remove(to_remove.get(i) - i);
        }
    }
    
    public void startCreating() {
        start_creating_ = true;
    }
    
    public void stopCreating() {
        start_creating_ = false;
    }
    
    public final Vector2 generateRandomOneSecMomentum() {
        Vector2 res = new Vector2(0, 0);
        // Each component falls in [−190, 190).
        res.x = game_handler_.getRandom_generator_().nextFloat() * 380 - 190;
        res.y = game_handler_.getRandom_generator_().nextFloat() * 380 - 190;
        return res;
    }
    
    public void addOne(final Vector2 coord) {
        addOne(coord, game_handler_.getRandomColor());
    }
    
    public void addOne(final Vector2 coord, final Color color) {
        addOne(new Vector3(coord.x, coord.y, game_handler_.random_generator_.nextInt(360)), 
                color, 
                generateRandomOneSecMomentum());
    }
    
    public void addOne(final Vector3 coord, final Vector2 inverse_momentum) {
        addOne(coord, getProperRandomColor(), inverse_momentum);
    }
    
    /**
     * Draws colours until one has a channel above 0.588235294 and at most one channel pair closer
     * than 0.098039216, which rules out dim and near-grey colours. Example: (0.9, 0.85, 0.3) has
     * only r−g close and passes, while (0.7, 0.7, 0.65) has all three pairs close and is redrawn.
     * Each rejection adds one recursive call.
     */
    public final Color getProperRandomColor() {
        Color color = game_handler_.getRandomColor();
        boolean ok = true;
        if (!(color.r > 0.588235294f || color.g > 0.588235294f || color.b > 0.588235294f)) {
            ok = false;
        }
        int cycles = 0;
        if (Math.abs(color.r - color.g) < 0.098039216f) {
            cycles++;
        }
        if (Math.abs(color.r - color.b) < 0.098039216f) {
            cycles++;
        }
        if (Math.abs(color.b - color.g) < 0.098039216f) {
            cycles++;
        }
        if (cycles > 1) {
            ok = false;
        }
        if (ok) {
            return color;
        } else {
            return getProperRandomColor();
        }
    }
    
    public void addOne(final Vector3 coord, final Color color, final Vector2 inverse_momentum) {
        // Position and colour are copied so the caller's objects stay untouched. Then x is shifted
        // left by half the region width, so the given x becomes the texture's centre.
        Vector3 coord_copied = coord.cpy();
        coordinates_.add(coord_copied);
        colors_.add(color.cpy());
        int type = randomGenerator_.nextInt(konflety_.length);
        types_.add(type);
        coord_copied.x -= konflety_[type].getRegionWidth() / 2.0f;
        // Random drift in [−195, 195) px/s and spin in [−295, 295) degrees per second.
        momentum_.add(new Vector2((randomGenerator_.nextFloat() - 0.5f) * 390, (randomGenerator_.nextFloat() - 0.5f) * 590));
        one_sec_momentum_.add(inverse_momentum);
        time_passed_.add(0.0f);
    }
    
    @Override
    public void draw(Batch batch, float parentAlpha) {
        for (int i = 0; i < coordinates_.size(); i++){
            // Each particle's alpha is overwritten with the actor's alpha times parentAlpha, so
            // fading the actor fades all the confetti. Each piece is drawn at 0.8 scale, rotated
            // by z about its region centre.
            colors_.get(i).a = getColor().a * parentAlpha;
            batch.setColor(colors_.get(i));
            TextureRegion konfleta = konflety_[types_.get(i)];
            batch.draw(konfleta, coordinates_.get(i).x, coordinates_.get(i).y,
                    konfleta.getRegionWidth() / 2, konfleta.getRegionHeight() / 2,
                    konfleta.getRegionWidth(), konfleta.getRegionHeight(), 0.8f, 0.8f, coordinates_.get(i).z);
        }
    }
    
    public boolean isStarted() {
        return start_creating_;
    }
}
