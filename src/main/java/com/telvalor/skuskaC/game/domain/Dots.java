/*
 * A scene2d Image actor that holds both players' dots and animates, draws, places, picks and
 * destroys them. Each dot is a Vector3 whose x and y are world coordinates of camera_, which is
 * centred on the origin, and whose z is a state code rather than depth: 0 normal, 1 chosen, 2 to
 * 202 fading in, 203 to 403 fading out, and negative for dying. The side is decided only by the
 * sign of world y. act advances the z codes every frame and removes finished dying dots, and draw
 * tints each dot with an alpha taken from its z. Screen touches are unprojected through camera_
 * before any test. setScale must run before placing or drawing, because it sets the static RADIUS
 * and POMERS those steps read.
 */
package com.telvalor.skuskaC.game.domain;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.telvalor.skuskaC.GdxTapDrag;
import com.telvalor.skuskaC.game.GameHandler;
import com.telvalor.skuskaC.utils.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Dots extends Image {


    /**
     * The length of these tables sets NUMBER_OF_ANIMATION_IMAGES, which act uses for how long a
     * dying dot lasts. Drawing reads only y_offsets_[0].
     */
    public final static int x_offsets_[] = {20, 20, 20, 20};
    public final static int y_offsets_[] = {45, 70, 90, 125};
    /**
     * Both are derived in setScale. RADIUS depends on the dot scale, while RADIUS_FOR_TOUCH
     * depends only on the screen width.
     */
    static public float RADIUS, RADIUS_FOR_TOUCH;
    public static final int NUMBER_OF_ANIMATION_IMAGES = x_offsets_.length;
    /**
     * Per-side caps on living dots. add refuses a new dot once the living count of that side
     * equals its cap.
     */
    public int circles_for_blue_player_, circles_for_red_player_;
    public TextureAtlas atlas_;
    public List<Vector3> points_;
    public Sound disappear_sound_;
    public Random random_generator_;
    public static float SCALE;

    public static float POMERS;
    public GameHandler game_handler_;
    public float TURNS_PER_DELETE = 1f;
    /**
     * With the camera centred at the origin, the screen middle maps to world (0,0). This is what
     * lets isBlue split the field by the sign of y. resize replaces the camera.
     */
    public Camera camera_ = new OrthographicCamera(Gdx.graphics.getWidth(),
            Gdx.graphics.getHeight());

    /**
     * setScale runs first so the statics are ready. clear() is only called after points_ exists,
     * because this class's clear empties that list.
     */
    public Dots(TextureAtlas atlas,GameHandler _game_handler,int scale) {
        this.setScale(scale);
        points_ = new ArrayList<Vector3>();
        random_generator_ = new Random();
        clear();
        atlas_ = atlas;
        game_handler_ = _game_handler;
        disappear_sound_ = Gdx.audio.newSound(Gdx.files.internal("sounds/destroy2.mp3"));
    }

    /**
     * Works on copies so the caller's z state codes are untouched. z is zeroed so only the planar
     * distance counts.
     */
    public static double myDst2(Vector3 v1, Vector3 v2) {
        v1 = v1.cpy();
        v2 = v2.cpy();
        v1.z = 0;
        v2.z = 0;
        return v1.dst2(v2);
    }

    public static float myDst(Vector3 v1, Vector3 v2) {
        return (float) Math.sqrt(myDst2(v1, v2));
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Converts seconds to milliseconds, so z codes move in ms. A fade from 2 reaches 202 in
        // about 200 ms. A dot set to -1 is removed once it passes 4 * -154 = -616, about 615 ms
        // later.
        delta *= 1000;
        // Backwards, since removing a dot shifts the dots after it.
        for (int i = points_.size() - 1; i >= 0; i--) {
            if (points_.get(i).z < 0) {
                points_.get(i).z -= delta;
                if (points_.get(i).z < (NUMBER_OF_ANIMATION_IMAGES) * (-154)) {
                    remove(i);
                }
            } else {
                // Fading-in dots snap to 0 (normal) at 202. Dots at 0 or 1 are never advanced.
                // Fading-out dots stop at 403, where their alpha is 0.
                if ((points_.get(i).z >= 2) && (points_.get(i).z <= 202)) {
                    points_.get(i).z += delta;
                    if (points_.get(i).z >= 202) {
                        points_.get(i).z = 0;
                    }
                } else {
                    if (points_.get(i).z >= 203) {
                        points_.get(i).z += delta;
                        if (points_.get(i).z >= 403) {
                            points_.get(i).z = 403;
                        }
                    }
                }
            }
        }

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        // The batch projection is swapped for camera_'s and then restored, so dots draw in camera_
        // world space without changing how later actors draw.
        Matrix4 orig_matrix = batch.getProjectionMatrix().cpy();
        batch.setProjectionMatrix(camera_.combined.cpy());
        for (int i = 0; i < points_.size(); i++) {
            this.draw(batch, points_.get(i));
        }
        batch.setProjectionMatrix(orig_matrix);
    }

    public final void draw(Batch batch, Vector3 v) {
        final String DOT_CODE_NAME = "dot";

        // Alpha comes from z. At z = 102, alpha is (102 - 2) / 200 = 0.5 while fading in. At z =
        // 303, alpha is 1 - 100/200 = 0.5 while fading out.
        Color color = isBlue(v) ? game_handler_.getColorOfBlue() : game_handler_.getColorOfRed();
        if (v.z == 0) {
            this.draw(batch, DOT_CODE_NAME, v, 53, y_offsets_[0], color);
        } else {
            if (v.z == 1) {
                this.draw(batch, DOT_CODE_NAME, v, 53, y_offsets_[0], color);
            } else {
                // dying dots (negative z) are not drawn
                if (!(v.z < 0)) {
                    if (v.z < 203) {
                        color.a = ((v.z - 2) / 200);
                        this.draw(batch, DOT_CODE_NAME, v, 53, y_offsets_[0], color);
                    } else {
                        color.a = 1 - ((v.z - 203) / 200);
                        this.draw(batch, DOT_CODE_NAME, v, 53, y_offsets_[0], color);
                    }
                }
            }
        }
    }

    public final void draw(Batch batch, String name, Vector3 pos_, int x_offset, int y_offset, Color color) {
        this.draw(batch, name, pos_, x_offset, y_offset, color, 0);
    }

    public final void draw(Batch batch, String name, Vector3 pos_, float x_offset, float y_offset, Color color, float rotation_angle) {
        TextureAtlas.AtlasRegion reg = atlas_.findRegion(name);
        // Same formula as POMERS. With a 720-pixel-wide screen and SCALE 1 it is 1, so the region
        // keeps its pixel size before the dot factor.
        float my_width = 720 / (float) (Gdx.graphics.getWidth()) * Dots.SCALE;
        float width = reg.getRegionWidth() / my_width, height = reg.getRegionHeight() / my_width;
        x_offset /= POMERS;
        y_offset /= POMERS;
        batch.setColor(color);
        // The "dot" region and its offsets are shrunk by 15/38. An x offset of 53 becomes about
        // 20.9 screen units at POMERS 1. The rotation origin is the region centre.
        if (name.equals("dot")) {
            x_offset *= 15f / 38;
            y_offset *= 15f / 38;
            width *= 15f / 38;
            height *= 15f / 38;
        }
        batch.draw(reg, pos_.x - x_offset, pos_.y - y_offset,
                width / 2, height / 2, width, height, 1, 1, rotation_angle);
    }

    /**
     * True for dots above the horizontal middle of the field in world space.
     */
    public boolean isBlue(Vector3 pos) {
        return pos.y > 0;
    }

    /**
     * An index past the end of points_ counts as not blue.
     */
    public boolean isBlueIth(int i) {
        return i < points_.size() ? isBlue(points_.get(i)) : false;
    }

    /**
     * Absolute values make all four quadrants share one test. x must stay a radius inside a
     * fraction of the half width. |y| must clear a thin band around the middle line by a radius
     * and stay a radius below a fraction of the half height.
     */
    public boolean isItInside(int x, int y) {
        Vector3 orig = new Vector3(x, y, 0);
        camera_.unproject(orig);
        orig.x = Math.abs(orig.x);
        orig.y = Math.abs(orig.y);
        if ((orig.x > ((0.8989547f) * Gdx.graphics.getWidth() / 2 - Dots.RADIUS))) {
            return false;
        } else if (orig.y <= 0.019607844f * (camera_.viewportHeight) / 2 + Dots.RADIUS ||
                orig.y >= (0.8392157f) * (camera_.viewportHeight) / 2 - Dots.RADIUS) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns null when the touched side is full, or when the spot lies within 2*RADIUS of any
     * stored dot, dying ones included. Otherwise it stores the unprojected vector and returns that
     * same object, so callers can set its z.
     */
    public final Vector3 add(int x, int y) {
        Vector3 orig = new Vector3(x, y, 0);
        camera_.unproject(orig);
        if ((isBlue(orig) && (getNumberOfLivingBlues() == circles_for_blue_player_)) || (!isBlue(orig) && (getNumberOfLivingReds() == circles_for_red_player_))) {
            return null;
        }
        for (int i = 0; i < points_.size(); i++) {
            if ((orig.x - points_.get(i).x) * (orig.x - points_.get(i).x) +
                    (orig.y - points_.get(i).y) * (orig.y - points_.get(i).y) < (2 * Dots.RADIUS) * (2 * Dots.RADIUS)) {
                return null;
            }
        }
        points_.add(orig);
        // Logs a projected copy so the stored world coordinates stay unchanged.
        Gdx.app.log("CIRCLES", "Added new at position: " + camera_.project(orig.cpy()));
        return orig;
    }

    public final boolean add_with_z(int x, int y, int z) {
        Vector3 pos = add(x, y);

        if (pos == null) {
            return false;
        } else {
            pos.z = z;
            return true;
        }
    }

    public boolean add_normal(int x, int y) {
        return add_with_z(x, y, 0);
    }

    /**
     * In single-player mode, a successful add also spawns a random fading-in blue dot while blue
     * is below its cap.
     */
    public boolean add_fading_in(int x, int y) {
        boolean return_val = add_with_z(x, y, 2);
        if (return_val && (game_handler_.isSingle()) && (getNumberOfLivingBlues() < circles_for_blue_player_))
            this.addRandomFadingInOfColor(true);
        return return_val;
    }

    /**
     * Rejection sampling: the remainder of nextInt() can be negative. Such candidates fall outside
     * the field after unprojection, so isItInside rejects them and a new pair is drawn, as for any
     * other point outside.
     */
    public final Pair<Integer, Integer> createRandomPoint() {
        Pair<Integer, Integer> return_val = new Pair<Integer, Integer>(0, 0);
        do {
            return_val.setFirst(random_generator_.nextInt() % Gdx.graphics.getWidth());
            return_val.setSecond(random_generator_.nextInt() % Math.round(camera_.viewportHeight));
        }
        while (!isItInside(return_val.getFirst(), return_val.getSecond()));

        return return_val;
    }

    /**
     * The early cap check returns false for a full side. Otherwise the loop retries until a random
     * point lies on the requested side and add_with_z accepts it as a fading-in dot.
     */
    public final boolean addRandomFadingInOfColor(boolean blue) {
        if (getNumberOfLivingOfColor(blue) == circlesForPlayer(blue))
            return false;
        Pair<Integer, Integer> p;
        Vector3 point;
        do {
            p = createRandomPoint();
            point = new Vector3(p.getFirst(), p.getSecond(), 0);
            camera_.unproject(point);
        }
        while ((isBlue(point) != blue) ||
                (!this.add_with_z(p.getFirst(), p.getSecond(), 2)));
        afterCreatingPoint(p);
        return true;
    }

    public final void afterCreatingPoint(Pair<Integer, Integer> p) {
        if ((game_handler_.isOnlineMultiplayer())) {
            game_handler_.getMultiplayerConfig().amIMainOne();
        }
    }

    public final int circlesForPlayer(boolean blue) {
        return blue ? circles_for_blue_player_ : circles_for_red_player_;
    }

    public void add_random_fading_in() {
        addRandomFadingInOfColor(false);
        addRandomFadingInOfColor(true);
    }

    public int getNumberOfLivingBlues() {
        int blue = 0;
        for (Vector3 p : points_)
            if (isBlue(p) && isLiving(p)) {
                blue++;
            }
        return blue;
    }

    public int getNumberOfLivingReds() {
        int red = 0;
        for (Vector3 p : points_)
            if (!isBlue(p) && isLiving(p)) {
                red++;
            }
        return red;
    }

    public int getNumberOfLivingOfColor(boolean blueOrRed) {
        return blueOrRed ? getNumberOfLivingBlues() : getNumberOfLivingReds();
    }

    public final void remove(int i) {
        points_.remove(i);
    }

    @Override
    public void clear() {
        points_.clear();
    }

    public void setCirclesForBlue(int number) {
        Gdx.app.log("CIRCLES", "Set circles for blue player: " + number);
        circles_for_blue_player_ = number;
    }

    public void setCirclesForRed(int number) {
        Gdx.app.log("CIRCLES", "Set circles for red player: " + number);
        circles_for_red_player_ = number;
    }

    public void setCirclesPerPlayer(int number) {
        setCirclesForBlue(number);
        setCirclesForRed(number);
    }

    /**
     * True when the living dots of both sides together equal the sum of both caps.
     */
    public boolean isMaximumNumberOfPoints() {
        return getNumberOfLivingBlues() + getNumberOfLivingReds()
                == circles_for_red_player_ + circles_for_blue_player_;
    }

    /**
     * The list is index-aligned with points_. Dying dots get Double.MAX_VALUE, so touchDown's
     * strict comparison never selects them.
     */
    public List<Double> getSquareDistancesBetweenLivingPointsAndPoint(Vector3 point) {
        List<Double> distances = new ArrayList<Double>();
        for (Vector3 p : points_) {
            if (isLiving(p)) {
                distances.add(myDst2(p, point));
            } else {
                distances.add(Double.MAX_VALUE);
            }
        }
        return distances;
    }

    public Double getRadius() {
        return (double) (RADIUS);
    }

    public Vector3 getPointCopy(int i) {
        return points_.get(i).cpy();
    }

    /**
     * In online play on this player's turn, the dot's screen position is sent with z zeroed and
     * the dot is not marked locally. In every other case it is marked chosen with z = 1.
     */
    public final void setChosen(int i) {
        if ((game_handler_.isOnlineMultiplayer())
                && (game_handler_.isMyTurnInOnlineMultiplayerOrNormalGame())) {
            Vector3 new_pos = getPointCopy(i);
            new_pos.z = 0;
            game_handler_.getMultiplayerConfig().sendChosen(camera_.project(new_pos));
        } else {
            points_.get(i).z = 1;
        }
    }

    /**
     * Returns the chosen dot to the normal state. Fading dots are left alone.
     */
    public void setDefaultAllLiving() {
        for (Vector3 p : points_)
            if (p.z == 1) {
                p.z = 0;
            }
    }

    /**
     * Picks the nearest living dot belonging to the side whose turn it is. If none qualifies, the
     * minimum stays MAX_VALUE and the distance check fails. On a 720-wide screen RADIUS_FOR_TOUCH
     * is 17, so a touch must land within 3.3 * 17 = 56.1 world units. The current lines must also
     * exist and be choosing.
     */
    public boolean touchDown(float x_, float y_) {
        Vector3 pos = camera_.unproject(new Vector3(x_, y_, 0));
        double min_square_distance = Double.MAX_VALUE;
        int i_min = 0;
        List<Double> distances = getSquareDistancesBetweenLivingPointsAndPoint(pos);
        for (int i = 0; i < distances.size(); i++) {
            if (((isBlueIth(i) && game_handler_.blueTurn()) || (!isBlueIth(i) && game_handler_.redTurn())) && (distances.get(i) < min_square_distance)) {
                min_square_distance = distances.get(i);
                i_min = i;
            }
        }
        if (min_square_distance <= Math.pow(3.3 * RADIUS_FOR_TOUCH, 2) &&
                game_handler_.getCurrentLines() != null && game_handler_.getCurrentLines().choosing()) {
            game_handler_.getCurrentLines().startDrawing(getPointCopy(i_min));
            setChosen(i_min);
            return true;
        }
        return false;
    }

    /**
     * Fading dots count as living; only negative z is dying.
     */
    public final boolean isLiving(Vector3 point) {
        return point.z >= 0;
    }

    public List<Vector3> getLivingPoints() {
        List<Vector3> all_points = new ArrayList<Vector3>();
        for (Vector3 p : points_)
            if (isLiving(p)) {
                all_points.add(p);
            }
        return all_points;
    }

    /**
     * Screen-space copies with z set to 0. The stored points are not changed.
     */
    public List<Vector3> getLivingPointsProjected() {
        List<Vector3> proj = new ArrayList<Vector3>();
        for (Vector3 p : getLivingPoints()) {
            Vector3 pp = new Vector3(p.x, p.y, 0);
            camera_.project(pp);
            proj.add(pp);
        }
        return proj;
    }

    /**
     * The chosen dot (z == 1) cannot be destroyed. Any other dot gets z = -1, which starts act's
     * dying countdown. Accuracy rises when the dot's side is not the side whose turn it is. Local
     * games show an explosion at the projected screen position, picked by the dot's side.
     */
    public boolean destroy(Vector3 point) {
        if (point.z != 1) {                                                       //not destroying the chosen dot
            point.z = -1;
            disappear_sound_.play(GdxTapDrag.VOLUME);
            if (isBlue(point) != game_handler_.blueTurn()) {
                game_handler_.increaseAccuracy();
            }
            game_handler_.actualizeLefts();
            Vector3 to_draw = new Vector3(point.x, point.y, 0);
            if (isBlue(point) && !game_handler_.isOnlineMultiplayer()) {
                camera_.project(to_draw);
                game_handler_.getExplosionBlue().explosion(to_draw.x, to_draw.y);
            } else if (game_handler_.isOnlineMultiplayer()) {
                game_handler_.getMultiplayerConfig().amIMainOne();
            } else {
                camera_.project(to_draw);
                game_handler_.getExplosionRed().explosion(to_draw.x, to_draw.y);
            }
            if (isBlue(point) && (getNumberOfLivingBlues() == 1)) {
                //vyhral som
            } else if (!isBlue(point) && (getNumberOfLivingReds() == 1)) {
                //vyhral som
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Math.abs of the remainder keeps the index in 0..n-1 for n living dots of the side. The
     * result is in screen coordinates with y flipped to a top-left origin, or null if the side has
     * no living dots.
     */
    public Vector3 getRandomPositionOfColor(boolean blue) {
        int numberOfPossible = blue ? getNumberOfLivingBlues() : getNumberOfLivingReds();
        int which = 0, current = 0;
        if (numberOfPossible > 0) {
            which = Math.abs(random_generator_.nextInt() % numberOfPossible);
            for (Vector3 point : getLivingPoints()) {
                if ((isBlue(point) == blue)) {
                    if (current++ == which) {
                        Vector3 return_val = camera_.project(point.cpy());
                        return_val.y = camera_.viewportHeight - return_val.y;
                        return return_val;
                    }
                }
            }

        }
        return null;
    }

    /**
     * Chooses the living dot of the side nearest the middle line, meaning smallest |y|. With no
     * such dot, most_closed stays null and the cpy call throws a NullPointerException. The result
     * uses the same flipped screen y as getRandomPositionOfColor.
     */
    public Vector3 getPositionMostClosedToMiddleOfColor(boolean blue) {
        Vector3 most_closed = null;
        for (Vector3 p : getLivingPoints()) {
            if ((isBlue(p) == blue)) {
                if (most_closed == null || Math.abs(p.y) < Math.abs(most_closed.y)) {
                    most_closed = p;
                }
            }
        }
        Vector3 my_return = camera_.project(most_closed.cpy());
        my_return.y = camera_.viewportHeight - my_return.y;
        return my_return;
    }

    public boolean notSelected(Vector3 v) {
        return v.z != 1;
    }

    /**
     * Restarts every living dot of the side at the start of the fade-in band, including a chosen
     * dot.
     */
    public void setAllFadingIn(boolean blue) {
        for (Vector3 v : getLivingPoints())
            if (isBlue(v) == blue) {
                v.z = 2;
            }
    }

    /**
     * Moves every living dot of the side to the start of the fade-out band, which act then runs up
     * to 403.
     */
    public void setAllFadingOut(boolean blue) {
        for (Vector3 v : getLivingPoints())
            if (isBlue(v) == blue) {
                v.z = 203;
            }
    }

    /**
     * Classifies a screen position by unprojecting it first.
     */
    public boolean isBlue(int x, int y) {
        Vector3 v = new Vector3(x, y, 0);
        camera_.unproject(v);
        return isBlue(v);
    }

    /**
     * The percentage is inverted. An input of 50 gives SCALE 1, 0 gives 2, and 80 gives 0.5 + 0.2
     * = 0.7. On a 720-wide screen with an input of 50, POMERS is 1 and RADIUS is 15.
     */
    public void setScale(int procent) {
        procent = 100 - procent;
        if (procent >= 50) {
            Dots.SCALE = procent / (50f);
        } else {
            Dots.SCALE = 0.5f + procent / (100f);
        }
        POMERS = 720 / (float) (Gdx.graphics.getWidth()) * Dots.SCALE;
        Dots.RADIUS = 15.0f / POMERS;
        Dots.RADIUS_FOR_TOUCH = 17.0f / (720 / (float) (Gdx.graphics.getWidth()));
    }

    /**
     * The ratios use the old viewport, so they must be computed before the camera is replaced.
     * Scaling every point keeps the dots at the same relative place on the new screen.
     */
    public void resize(int width, int height) {
        float scale_h = height / camera_.viewportHeight,
                scale_w = width / camera_.viewportWidth;
        camera_ = new OrthographicCamera(width, height);
        for (Vector3 v : points_) {
            v.y *= scale_h;
            v.x *= scale_w;
        }
    }

    /**
     * true yields the red cap and false the blue cap, the reverse of circlesForPlayer.
     */
    public int getNumberOfPointsForPlayer(boolean blueOrRedCircles) {
        return blueOrRedCircles ? circles_for_red_player_ : circles_for_blue_player_;
    }
}
