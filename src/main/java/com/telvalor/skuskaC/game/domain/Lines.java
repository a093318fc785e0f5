/*
 * A scene2d actor that records one player's finger stroke (or a computer player's generated one),
 * breaks every living dot the stroke's segments cross and draws the stroke with a fading trail.
 * Input arrives through touchDragged, which appends points and calls tryCollisions for each new
 * segment; act runs the per-stroke timer, steers the computer stroke and ages finished strokes.
 * startDrawing must precede a stroke, and touchUp or the timer ends it: touchUp archives the
 * points into lines_gone_, shows the result message, clears the stroke and hands the turn over
 * through the GameHandler.
 */
package com.telvalor.skuskaC.game.domain;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.telvalor.skuskaC.game.CollisionSolver;
import com.telvalor.skuskaC.game.GameHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Lines extends Image {

	/**
	 * Ratio of the screen width to a 720-pixel reference width; it scales the computer player's
	 * sideways jitter.
	 */
	public static final float POMERS = Gdx.graphics.getWidth() / 720f;

	/**
	 * Stroke time budgets are stored negative: a negative milis_left_ means the countdown has not
	 * started yet, and touchDragged flips the sign to start it.
	 */
	public static float MILIS_PER_TURN_MEDIUM = -420;
	public static float MILIS_PER_TURN_BIG = -500;

	public static float MILIS_PER_ONLINE_LINE_SHOW = 630;

	public float MILIS_PER_TURN = -330;

	private enum State {CHOOSING, DRAWING}

	public List<Vector3> points_;

	/**
	 * Finished strokes that are still fading; each point's z holds its fade clock (see act and
	 * drawLines).
	 */
	public List<List<Vector3>> lines_gone_;
	public List<List<Vector3>> lines_gone_tmp_;

	public Dots dots_;
	public List<Vector3> last_line_;
	public boolean blue_;
	public Color color_;

	public State current_state_;

	public float milis_left_;

	public boolean messagesShown_;
	public int number_of_destroyed_;
	public boolean just_almost_lastly_;

	public GameHandler game_handler_;

	public boolean i_am_pc_;
	public Random random_generator_;
	public Vector3 i_am_heading_to;
	public float i_am_heading_to_variance_ = 1;

	public Camera camera_ = new OrthographicCamera(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());

	public ShapeRenderer shape_renderer_;
	public long last_dragging_ = 0;

	public List<Vector3> last_online_line_;
	public float percentageOfOnlineLineShown = 0;

	public Lines(boolean blue, Dots dots, GameHandler gameHandler, boolean i_am_pc){
		points_ = new ArrayList<Vector3>();
		lines_gone_ = new ArrayList<>();
		lines_gone_tmp_ = new ArrayList<>();
		blue_ = blue;
		dots_ = dots;
		shape_renderer_ = new ShapeRenderer();
		game_handler_ = gameHandler;
		i_am_pc_ = i_am_pc;
		random_generator_ = new Random();
		// Height divided by pixels per centimetre gives the screen height in centimetres, so
		// taller screens get a longer budget: over 16 cm gives -420 and over 20 cm gives -500.
		if (Gdx.graphics.getHeight() / Gdx.graphics.getPpcY() > 16) {
			MILIS_PER_TURN = MILIS_PER_TURN_MEDIUM;
		}
		if (Gdx.graphics.getHeight() / Gdx.graphics.getPpcY() > 20) {
			MILIS_PER_TURN = MILIS_PER_TURN_BIG;
		}
	}



	@Override
	public void act(float delta) {
		float millis = delta * 1000;
		actOnline(millis);
		// The countdown only runs while it is positive. When it reaches zero, timeLeft pins it at
		// 0, and touchDragged then ignores further movement.
		if (!choosing() && !i_am_pc_) {
			if (milis_left_ > 0) {
				milis_left_-= millis;
				if (milis_left_ <= 0) {
					timeLeft();
				}
			}
		} else if (!choosing() && i_am_pc_) {
			Vector3 dif = i_am_heading_to.cpy();
			dif.sub(points_.get(0));
			float x = dif.x;
			float y = dif.y;
			Vector3 newPoint = points_.get(points_.size() - 1).cpy();
			// x Koefficient ak som blizsie ku cielu ==> v je maly
			float x_k = 1 - ( Dots.myDst(newPoint, i_am_heading_to) / Dots.myDst(points_.get(0), i_am_heading_to) ) + 4f/60;
			float y_k = x_k;
			newPoint.x = points_.get(0).x + x*x_k;
			newPoint.y = points_.get(0).y + y*y_k;
			// nextInt() can be negative, so the jitter falls on either side, within
			// POMERS*7*variance; a variance of 0 gives none.
			if (i_am_heading_to_variance_ != 0) {
				newPoint.x += (random_generator_.nextInt() % (POMERS*7*i_am_heading_to_variance_));
			}
			points_.add(newPoint);
			Vector3 oldestPoint = points_.get(points_.size() - 2);
			// Once the point passes below the target's y, it is snapped onto the target, the last
			// segment is tested and the stroke ends as if the finger lifted.
			if (newPoint.y < i_am_heading_to.y) {
				newPoint.x = i_am_heading_to.x;
				newPoint.y = i_am_heading_to.y;
				tryCollisions(newPoint, oldestPoint);
				touchUp(0, 0);
			} else {
				tryCollisions(newPoint, oldestPoint);
			}
		}

		// Fade clock: z starts at -720 and counts up, giving 720 ms fully opaque. It is then set
		// to 1 and keeps counting, and at 1001 (1000 ms later) the whole line is dropped. Removal
		// is collected first and done afterwards because the list is being iterated.
		lines_gone_tmp_.clear();
		for (List<Vector3> lines : lines_gone_) {
			for (Vector3 point : lines) {
				if (point.z < 0) {
					point.z = point.z + millis;
					if (point.z >= 0) {
						point.z = 1;
					}
					continue;
				}
				if (point.z > 0) {
					point.z = point.z + millis;
					if (point.z >= 1001) {
						lines_gone_tmp_.add(lines);
						break;
					}
				}
			}
		}
		lines_gone_.removeAll(lines_gone_tmp_);

	}

	public final void actOnline(float millis) {
		if (last_online_line_ != null && last_online_line_.size() > 0) {
			game_handler_.getRightFingerOnlineHelper();
		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);

		// The sprite batch must be ended while the ShapeRenderer draws its own batch, and
		// restarted before returning to the stage.
		batch.end();

		Gdx.gl.glEnable(GL20.GL_BLEND);
		Gdx.gl20.glBlendFunc(GL20.GL_SRC_ALPHA,GL20.GL_ONE_MINUS_SRC_ALPHA);
		shape_renderer_.begin(ShapeRenderer.ShapeType.Filled);
		for (List<Vector3> line : lines_gone_) {
			drawLines(line);
		}
		drawLines(points_);
		shape_renderer_.end();

		batch.begin();
	}

	/**
	 * Each segment is drawn five times with widening strokes over one another. The width starts at
	 * 1, 2 or 4 by screen width and grows by 2 per pass (or 1 on screens 450 px wide or narrower).
	 * Example: a 1000 px screen gives 4, 6, 8, 10, 12. The alpha comes from the segment's starting
	 * point: 1 while z ≤ 0, then 1 − pow2Out((z−1)/1000), falling from 1 at z=1 to 0 at z=1001.
	 */
	public final void drawLines(List<Vector3> points) {
		for (int i = 1; i < points.size(); i++) {
			Vector3 v1 = points.get(i - 1).cpy();
			Vector3 v2 = points.get(i).cpy();
			float z = points.get(i - 1).z;
			v1.z = 0;
			v2.z = 0;
			float alpha = 0;
			if (z <= 0) {
				alpha = 1;
			} else {
				Interpolation interpolation = Interpolation.pow2Out;
				alpha = (1 - interpolation.apply((z - 1) / 1000));
			}
			int stroke_width = 1;
			if (Gdx.graphics.getWidth() > 550)
			{
				stroke_width = 2;
			}
			if (Gdx.graphics.getWidth() > 900)
			{
				stroke_width = 4;
			}
			// Points are stored in the centred camera space, so they are projected back to screen
			// pixels, which the ShapeRenderer draws in.
			camera_.project(v1);
			camera_.project(v2);
			for (int j = 0; j < 5; j++) {
				color_.a = (46 - stroke_width) / 255f*alpha;
				if (alpha == 1) {
					color_.a = alpha;
				}
				color_.a = 1*alpha;
				shape_renderer_.setColor(color_);
				shape_renderer_.rectLine(v1.x, v1.y, v2.x, v2.y, stroke_width);
				if (Gdx.graphics.getWidth() > 450)
				{
					stroke_width+=2;
				} else {
					stroke_width++;
				}
			}
		}
	}

	public final void timeLeft() {
		milis_left_ = 0;
		tryJustAlmost();
		tryMessages();
	}

	/**
	 * The order matters: the points must be archived before clear() empties points_, and the
	 * messages read number_of_destroyed_, which only startDrawing resets.
	 */
	public boolean touchUp(int x, int y) {
		if (choosing()) {
			return false;
		}
		copyLineToDisappearing();
		tryJustAlmost();
		tryMessages();
		clear();
		game_handler_.changeTurns();
		dots_.setDefaultAllLiving();
		return true;
	}

	public final void copyLineToDisappearing() {
		List<Vector3> disappearing_line = new ArrayList<>();
		disappearing_line.addAll(points_);
		// These are the same Vector3 objects as in points_; the list itself is new, so the later
		// clear() does not empty it.
		for (Vector3 point_to_be_gone : disappearing_line) {
			point_to_be_gone.z = -720f;
		}
		last_line_ = disappearing_line;
		if (!game_handler_.isInvisible()) {
			lines_gone_.add(disappearing_line);
		}
	}

	/**
	 * At most one message per stroke: 1 broken dot gives writeOhYea, 2 gives writePerfect, 3 or
	 * more gives writeAwesome, and 0 shows nothing but still sets the flag.
	 */
	public final void tryMessages() {
		if (messagesShown_) {
			return;
		}
		messagesShown_ = true;
		if (number_of_destroyed_ == 1) {
			game_handler_.writeOhYea(game_handler_.blueTurn());
			return;
		}
		if (number_of_destroyed_ == 2) {
			game_handler_.writePerfect(game_handler_.blueTurn());
			return;
		}
		if (number_of_destroyed_ >= 3) {
			game_handler_.writeAwesome(game_handler_.blueTurn());
			return;
		}
	}

	/**
	 * Warns only when a near miss happened and nothing was broken, and resets the flag so the
	 * warning is not shown twice.
	 */
	public final void tryJustAlmost() {
		if (just_almost_lastly_ && number_of_destroyed_ == 0) {
			just_almost_lastly_ = false;
			game_handler_.writeWakeUp(game_handler_.blueTurn());
		}
	}

	public boolean choosing() {
		return current_state_ == State.CHOOSING;
	}

	public boolean touchDragged(int xx, int yy) {
		Vector3 coords = new Vector3(xx, yy, 0);
		camera_.unproject(coords);
		// Rejected when it is not this line's colour's turn, no stroke is active, blue is the side
		// in a single game, or the online turn belongs to the other player.
		if (!((game_handler_.redTurn() && !blue_) || (game_handler_.blueTurn() && blue_))
				|| choosing() ||
				(blue_ && game_handler_.isSingle())
				|| !game_handler_.isMyTurnInOnlineMultiplayerOrNormalGame()) {
			return false;
		}
		last_dragging_ = System.currentTimeMillis();
		if (milis_left_ == 0) {
			return true;
		} else {
			// While the countdown is dormant, points within 3.3 dot radii of the start are
			// swallowed. The first point beyond that starts the timer and is recorded.
			if (milis_left_ < 0) {
				float dst2 = (float) Dots.myDst2(points_.get(0), coords);

				if (dst2 > Math.pow(dots_.getRadius() * 3.3, 2)) {
					milis_left_ *= -1;
				} else {
					return true;
				}
			}
			if (!game_handler_.getAllowedBackMove() && points_.size() > 0 && isBackMove(points_.get(points_.size() - 1).cpy(), coords.cpy())) {
				return false;
			}
			points_.add(coords.cpy());
			Vector3 oldestPoint = points_.get(points_.size() - 2);
			tryCollisions(oldestPoint, points_.get(points_.size() - 1));
		}
		return false;
	}

	// Vytvorenie check na spatny tah
	public final boolean isBackMove(Vector3 oldest, Vector3 latest) {
		latest.sub(oldest);
		return (latest.y < 0) == game_handler_.redTurn();
	}

	/**
	 * Dots the segment crosses within one radius are destroyed and counted only when destroy
	 * reports success. A dot that misses but lies within 1.33 radii is a near miss only if it is
	 * unselected and not of the current player's colour.
	 */
	public final void tryCollisions(Vector3 first, Vector3 second) {
		CollisionSolver.Parametricka line = new CollisionSolver.Parametricka(
				first.x, second.x - first.x,
				first.y, second.y - first.y
		);
		for (Vector3 dot_position : dots_.getLivingPoints()) {
			CollisionSolver.Pozicia circle_position =new CollisionSolver.Pozicia(dot_position.x, dot_position.y);
			if (CollisionSolver.ciPretina(line, circle_position, (float) dots_.getRadius().doubleValue())) {
				if (dots_.destroy(dot_position)) {
					number_of_destroyed_++;
				}
			} else {
				// Tu tu treba kontrolu ci je iny kolor
				if (CollisionSolver.ciPretina(line, circle_position, (float) (dots_.getRadius() * 1.33f))
						&& dots_.notSelected(dot_position)
						&& !(dots_.isBlue(dot_position) && game_handler_.blueTurn())
						&& !(!dots_.isBlue(dot_position) && game_handler_.redTurn())) {
					just_almost_lastly_ = true;
				}
			}
		}
	}

	@Override
	public void clear() {
		points_.clear();
		current_state_ = State.CHOOSING;
		// Re-arms the dormant negative budget for the next stroke.
		milis_left_ = MILIS_PER_TURN;
	}

	public void startNewGame() {
		clear();
		color_ = game_handler_.getColorOfRed();
		if (blue_) {
			color_ = game_handler_.getColorOfBlue();
		}
		lines_gone_.clear();
	}

	public void startDrawing(Vector3 coords) {
		clear();
		points_.add(coords.cpy());
		current_state_ = State.DRAWING;
		number_of_destroyed_ = 0;
		just_almost_lastly_ = false;
		messagesShown_ = false;
		if (i_am_pc_) {
			i_am_heading_to = createIAmHeadingTo();
			// nextInt() % 1200 lies between -1199 and 1199, so the variance lies between about
			// -0.7 and 1.7. Example: a remainder of 700 gives 1.2.
			i_am_heading_to_variance_ = ((random_generator_.nextInt() % 1200) + 500) / 1000f;
		}
	}

	public final Vector3 createIAmHeadingTo() {
		Vector3 coords = dots_.getRandomPositionOfColor(false);
		camera_.unproject(coords);
		// The offset on each axis stays under r/√hardness. Example: radius 40 and hardness 4 give
		// at most ±20, so a higher hardness aims closer to the dot.
		coords.x += random_generator_.nextInt() % (Math.sqrt((dots_.getRadius() * dots_.getRadius()) / game_handler_.getHardness()));
		coords.y += random_generator_.nextInt() % (Math.sqrt((dots_.getRadius() * dots_.getRadius()) / game_handler_.getHardness()));
		return coords;
	}

	public boolean drawing_in_last_time() {
		// True within 270 ms of the last drag that passed the turn checks in touchDragged.
		return Math.abs(System.currentTimeMillis() - last_dragging_) <= 270;
	}


	public void setAi(boolean i_am_pc) {
		i_am_pc_ = i_am_pc;
	}

	public void resize(int width, int height) {
		// The ratios use the old viewport before the camera is replaced. Example: a width going
		// from 720 to 1440 doubles every x. Only the current stroke is rescaled, not the fading
		// lines.
		float y_copy_k = height / camera_.viewportHeight;
		float x_copy_k = width / camera_.viewportWidth;
		camera_ = new OrthographicCamera(width, height);
		shape_renderer_.dispose();
		shape_renderer_ = new ShapeRenderer();
		for (Vector3 coordinate : points_) {
			coordinate.y = coordinate.y * y_copy_k;
			coordinate.x = coordinate.x * x_copy_k;
		}
	}

	public boolean crossedOtherHalf() {
		// Requires last_line_, which copyLineToDisappearing sets.
		List<Vector3> lastLine = last_line_;
		Vector3 highest = new Vector3();
		Vector3 lowest = new Vector3();
		boolean crossed = false;
		if (!lastLine.isEmpty()) {
			highest = lastLine.get(0).cpy();
			camera_.project(highest);
			crossed = false;
			for (int i = 0; i< lastLine.size(); i++) {
				lowest = lastLine.get(i).cpy();
				camera_.project(lowest);
				// The condition holds while the current point is on the same screen half as the
				// first point. crossed becomes true at the first point on the other half and then
				// stays true, because !crossed then fails.
				if (!crossed && highest.y < camera_.viewportHeight / 2 != lowest.y >= camera_.viewportHeight / 2) {
					crossed=false;
				} else {
					crossed= true;
				}
			}
			if (game_handler_.isOnlineMultiplayer() &&crossed) {
				// Online, the line is sent in projected screen coordinates rather than camera
				// space.
				List<Vector3> newLastLine = new ArrayList<>();
				for (Vector3 point : last_line_) {
					Vector3 newVector = point.cpy();
					camera_.project(newVector);
					newLastLine.add(newVector);
				}
				game_handler_.sendUpdatedLine(newLastLine);
			}
		}
		Gdx.app.log("test5", "" + highest + " " + lowest + " " +lines_gone_);
		return crossed;
	}
}
