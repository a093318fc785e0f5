/*
 * Abstract game screen that sets up the shared playfield for a red and a blue side on a 720×1280
 * stage. init creates the counters, explosions, tutorial and turn indicator, and addActors stacks
 * them with the board, the pause images and the touch helpers. Blue items are wrapped in
 * RotateAble, and the red touch helpers are turned 180° about the stage centre. cin draws both
 * explosions on a separate sprite batch after the superclass frame. Short messages go through
 * writeMessage, which keeps one live label per side in messagesA_ and lets subclasses block them
 * through basicConditionForMessages.
 */
package com.telvalor.skuskaC.game;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.telvalor.skuskaC.GdxTapDrag;
import com.telvalor.skuskaC.domain.MyImage;
import com.telvalor.skuskaC.domain.MyLabel;
import com.telvalor.skuskaC.enums.TextCoords;
import com.telvalor.skuskaC.fluid.Explosion;
import com.telvalor.skuskaC.game.domain.Counter;
import com.telvalor.skuskaC.game.domain.Dots;
import com.telvalor.skuskaC.game.domain.EndActors;
import com.telvalor.skuskaC.game.domain.Lines;
import com.telvalor.skuskaC.game.domain.YourTurn;
import com.telvalor.skuskaC.game.multiplayer.FingerHelperTouchWithMovementOnline;
import com.telvalor.skuskaC.library.HideAble;
import com.telvalor.skuskaC.library.RotateAble;

public abstract class GameScreen extends GameAbstractScreen {
    public Dots dots_;
    public boolean SINGLE;
    public Lines redLines_;
    public Lines blueLines_;
    public Counter pointsRed_;
    public Counter pointsBlue_;
    public EndActors endActors_;
    public SpriteBatch batch_;
    public FingerHelperTouch finger_helper_touch_blue_;
    public FingerHelperTouch finger_helper_touch_red_;
    
    public FingerHelperTouchWithMovement finger_helper_touch_with_movement_blue_;
    public FingerHelperTouchWithMovement finger_helper_touch_with_movement_red_;
    
    public FingerHelperTouchWithMovementOnline finger_helper_touch_with_movement_blue_online_;
    public FingerHelperTouchWithMovementOnline finger_helper_touch_with_movement_red_online_;
    
    public HideAble helpLines_;
    public Explosion explosion_red_;
    public Explosion explosion_blue_;
    /**
     * One live message label per side: index 0 is red and index 1 is blue. writeMessage blanks the
     * old label before it stores the new one.
     */
    public MyLabel[] messagesA_;
    /**
     * Last name actor written for each side. writeName takes it off the stage before it adds the
     * replacement.
     */
    public Actor redName_ = null;
    public Actor blueName_ = null;
    public MyLabel waitLabel;
    
    public Tutorial tutorial_;
    /**
     * Actor that is actually added to the stage for blue's points: a RotateAble wrapper around
     * pointsBlue_, not the counter itself.
     */
    public Actor bluePointsCounterActor_;
    
    public YourTurn yourTurn_;
    
    public Image pause_;
    public Image pause_touched_;
    
    public GameScreen(GdxTapDrag game) {
        super(game);
        batch_ = new SpriteBatch();
    }
    
    /**
     * Puts the three guide-line images into one group faded through HideAble, allocates the two
     * message slots, and places both pause images at the same spot near the top-right. addActors
     * and writeMessage need all of these.
     */
    public final void initHelpLines() {
        Group lines = new Group();
        MyImage line = new MyImage("line_main", getAtlas(), 691, 659);
        lines.addActor(line);
        line = new MyImage("line_side", getAtlas(), 691, 1193);
        lines.addActor(line);
        line = new MyImage("line_side", getAtlas(), 691, 99);
        lines.addActor(line);
        
        helpLines_ = new HideAble(lines, 0.9f);
        messagesA_ = new MyLabel[2];
        
        pause_ = new MyImage("pause", getAtlas(), 83, 74, 1.4f, 1.1f);
        // Both pause images take their position from pause_'s size, so the touched image lies
        // exactly over the normal one and toggling visibility swaps them in place.
        pause_.setX(720 - pause_.getWidth() * 2);
        pause_.setY(1280 - pause_.getHeight() * 1.4f);
        
        pause_touched_ = new MyImage("pause_touched", getAtlas(), 83, 74);
        pause_touched_.setX(720 - pause_.getWidth() * 2);
        pause_touched_.setY(1280 - pause_.getHeight() * 1.4f);
    }

	@Override
	public void resize(int width, int height) {
		super.resize(width, height);
	    if (dots_ != null) dots_.resize(width, height);
	    if (redLines_ != null) redLines_.resize(width, height);
	    if (blueLines_ != null) blueLines_.resize(width, height);
			// The old batch is disposed before it is replaced so its resources are released. cin
			// draws the explosions through whichever batch is current.
			batch_.dispose();
			batch_ = new SpriteBatch();
	    if (explosion_blue_ != null) explosion_blue_.resize(width, height);
	    if (explosion_red_ != null) explosion_red_.resize(width, height);
	}

	@Override
	public void show() {
	    super.show();
	}
	
	@Override
	public void init() {
        // initHelpLines must run here because the pause images and message slots it creates are
        // used later by addActors and writeMessage.
        super.init();
        initHelpLines();
        pointsRed_ = new Counter(game_, game_.getPocet());
        pointsBlue_ = new Counter(game_, game_.getPocet());
        (bluePointsCounterActor_ = pointsBlue_).setRotation(0);
        // The line above only resets the counter's rotation. The field is then replaced by a
        // RotateAble wrapper, and addActors puts that wrapper on the stage for blue.
        bluePointsCounterActor_ = new RotateAble(pointsBlue_);
        explosion_red_ = new Explosion(true, game_);
        explosion_blue_ = new Explosion(false, game_);
        
        tutorial_ = new Tutorial(game_);
        
        yourTurn_ = new YourTurn(game_);
    }	
	
	@Override
    public void addActors() {
	    super.addActors();
        // Scene2d draws children in the order they are added, so the board and lines lie beneath
        // the counters, pause images, tutorial and the touch helpers added after them.
        addActor(dots_);
        addActor(blueLines_);
        addActor(redLines_);
        addActor(endActors_);
        addActor(helpLines_);
        addActor(bluePointsCounterActor_);
        addActor(pointsRed_);
        addActor(yourTurn_);
        
        addActor(pause_);
        addActor(pause_touched_);
        // Only the normal pause image shows at the start; the touched one waits hidden at the same
        // spot.
        pause_touched_.setVisible(false);
        
        addActor(tutorial_);
        finger_helper_touch_blue_ = new FingerHelperTouch(game_, false);
        addActor(finger_helper_touch_blue_);
        finger_helper_touch_with_movement_blue_ = new FingerHelperTouchWithMovement(game_, true);
        addActor(finger_helper_touch_with_movement_blue_);
        finger_helper_touch_with_movement_blue_online_ = new FingerHelperTouchWithMovementOnline(game_, true);
        addActor(finger_helper_touch_with_movement_blue_online_);
        finger_helper_touch_red_ = new FingerHelperTouch(game_, true);
        addActor(finger_helper_touch_red_);
        // The helper is sized to the whole stage so that a 180° turn about its centre (360, 640)
        // leaves it covering the same area, only flipped.
        finger_helper_touch_red_.setSize(720, 1280);
        finger_helper_touch_red_.setOrigin(360, 640);
        finger_helper_touch_red_.setRotation(180);
        finger_helper_touch_with_movement_red_ = new FingerHelperTouchWithMovement(game_, false);
        addActor(finger_helper_touch_with_movement_red_);
        finger_helper_touch_with_movement_red_online_ = new FingerHelperTouchWithMovementOnline(game_, false);
        addActor(finger_helper_touch_with_movement_red_online_);
        finger_helper_touch_with_movement_red_.setSize(720, 1280);
        finger_helper_touch_with_movement_red_.setOrigin(360, 640);
        finger_helper_touch_with_movement_red_.setRotation(180);
        
        finger_helper_touch_with_movement_red_online_.setSize(720, 1280);
        finger_helper_touch_with_movement_red_online_.setOrigin(360, 640);
        finger_helper_touch_with_movement_red_online_.setRotation(180);
    }
	
	 @Override
	 public void cin(float delta) {
	     // Each explosion is drawn with batch_ after super.cin returns, and is drawn before update
	     // advances it.
	     super.cin(delta);

	     explosion_red_.draw(batch_, game_);
	     explosion_red_.update();
	     explosion_blue_.draw(batch_, game_);
	     explosion_blue_.update();
	 }
	 
	 /**
	  * Shows txt as a centred, rotated label inside a HideAble wrapper that removes itself from
	  * the stage once its alpha reaches 0. On each act the label's y is set to 1280 − movement −
	  * 25 − right × (1 − alpha). With right 0, as writeMessage passes, a movement of 816 gives a
	  * fixed y of 439. The label's x stays where makeMyLabelForCenter put it.
	  */
	 public MyLabel writeHidingText(final String txt, final boolean blue, final float right, final Color color_,
	            final float y, final float movement, final float length, final float rotation, final float in_time, final float wait_time) {
	        final MyLabel label = new MyLabel(txt, game_, color_);
	        TextCoords.makeMyLabelForCenter(label);
	        label.setRotation(rotation);
	        Group toAdd = label;
	        // Blue text is wrapped in RotateAble, as the blue counter and the blue name are.
	        if (blue) {
	            toAdd = new RotateAble(label);
	        }
	        HideAble test_hide_able = new HideAble(toAdd, in_time, wait_time) {
	            @Override
	            public void act(float delta) {
	                super.act(delta);
	                label.setPosition(label.getX(), 1280 - movement - 25 - right * (1 - this.getColor().a));
	                // The cast requires the concrete screen to be a GameHandler. Once end() is
	                // true, alpha is forced to 0, so the check below removes the message on the
	                // same act.
	                if (((GameHandler) GameScreen.this).end()) {
	                    this.getColor().a = 0;
	                }
	                if (this.getColor().a == 0) {
	                    // Removal is by identity from the root's children, so the wrapper stops
	                    // acting and drawing. The returned label object can still be referenced by
	                    // callers.
	                    GameScreen.this.stage.getActors().removeValue(this, true);
	                }
	            }
	        };
	        this.stage.addActor(test_hide_able);
	        test_hide_able.hide();
	        return label;     
	 }
	 
	 public void createWaitMessage() {
	     // Uses the same colour as writeMessage, but the label goes straight onto the stage
	     // without a HideAble wrapper, so nothing here fades it or removes it.
	     waitLabel = new MyLabel("wait", game_, new Color(254f / 255f, 191f / 255f, 71f / 255f, 1));
         TextCoords.makeMyLabelForCenter(waitLabel);
         stage.addActor(waitLabel);
	 }
	
	/**
	 * Sends the remaining count to that side's counter; with_hide_anim is passed unchanged to
	 * setNumberInGame.
	 */
	public void writePointsLeft(int left, boolean blue, boolean with_hide_anim) {
		if (blue) {
			pointsBlue_.setNumberInGame(left, with_hide_anim);
		} else {
			pointsRed_.setNumberInGame(left, with_hide_anim);
		}
	}
	
	/* 
	 * Basic condition if we can write some further message or not.
	 */
	public abstract boolean basicConditionForMessages(boolean blue);

	/**
	 * The slot index is 1 for blue and 0 for red. The previous label is blanked first, so a side
	 * never shows two messages. Arguments pass by position: x fills writeHidingText's y parameter
	 * and y becomes movement. So writeAwesome's 878 puts the label at 1280 − 878 − 25 = 377.
	 */
	public final MyLabel writeMessage(String msg, boolean blue, float x, float y, float rotation_angle) {
	    if (this.messagesA_[blue ? 1 : 0] != null) this.messagesA_[blue ? 1 : 0].setText("");
	    this.messagesA_[blue ? 1 : 0] = writeHidingText(msg, blue, 0, new Color(254f / 255f, 191f / 255f, 71f / 255f, 1), x, y, 150f, rotation_angle, 0.6f, 0.5f);
	    return this.messagesA_[blue ? 1 : 0];
	}
	
	public void writePerfect(boolean blue) {
		// nextInt(2) == 1 gives a one-in-two chance, checked before the subclass condition.
		if (random_generator_.nextInt(2) == 1) {
		    if (basicConditionForMessages(blue)) {
		        writeMessage("perfect", blue, 670, 816, 0);
		    } 
		}
	}

	public void writeAwesome(boolean blue) {
	    if (basicConditionForMessages(blue)) {
	        writeMessage("awesome", blue, 720, 878, 5);
	    }
	}
	
	public void writeYouCanDoIt(boolean blue) {
		// One call in five passes the roll. It also skips when the side's current label already
		// shows the bundle text for you_can_do_it, so the same message does not restart.
		if (random_generator_.nextInt(5) == 1) {
		    if (basicConditionForMessages(blue)) {
	            if (this.messagesA_[blue ? 1 : 0] == null || !this.messagesA_[blue ? 1 : 0].getActor().getText().toString().equals(game_.getBundle().get("you_can_do_it"))) {
	                writeMessage("you_can_do_it", blue, 560, 948, 0).getActor().setAlignment(Align.center);
	            }
		    }
		}
	}
	
	public void writeYouCanDoSurely(boolean blue) {
	    if (basicConditionForMessages(blue)) {
    		// Same text check as writeYouCanDoIt, but without the random roll.
    		if (this.messagesA_[blue ? 1 : 0] == null || !this.messagesA_[blue ? 1 : 0].getActor().getText().toString().equals(game_.getBundle().get("you_can_do_it"))) {
    		    writeMessage("you_can_do_it", blue, 560, 948, 0).getActor().setAlignment(Align.center);
    		}
	    }
	}
	
	public void writeOpponentsTurn() {
        // Uses only the red slot (index 0) and does not ask basicConditionForMessages. The text
        // check keeps it from restarting while the same message is still shown.
        if (this.messagesA_[0] == null || !this.messagesA_[0].getActor().getText().toString().equals(game_.getBundle().get("opponents_turn"))) {
            writeMessage("opponents_turn", false, 560, 948, 0).getActor().setAlignment(Align.center);
        }
    }
	
	public void writeWakeUp(boolean blue) {
	    if (basicConditionForMessages(blue)) {
	        writeMessage("wake_up", blue, 593, 944, -5).getActor().setAlignment(Align.center);
	    }
	}

	public void writeOhYea(boolean blue) {
		// One chance in five. Unlike most other writers here, it does not consult
		// basicConditionForMessages.
		if (random_generator_.nextInt(5) == 1) {
			writeMessage("oh_yea", blue, 623, 805, 0);
		}
	}
	
	/**
	 * Writes the name of a player.
	 */
	public void writeName(final String s, final boolean blue) {
	    // Stores the returned actor so the next call for the same side can remove it first.
	    if (blue) {
	        blueName_ = writeName(s, blue, blueName_);
	    } else {
	        redName_ = writeName(s, blue, redName_);
	    }
	}
	
	/**
	 * Replaces actor with a new name label and returns the actor placed on stage. Font size
	 * shrinks with length: 120 up to 8 characters, 80 for 9 to 15, and 45 above 15. A 12-character
	 * name therefore gets 80.
	 */
	public Actor writeName(final String s, final boolean blue, final Actor actor) {
	    this.stage.getActors().removeValue(actor, true);
        int labels_font_size = 120;
        if (s.length() > 8) {
            labels_font_size = 80;
        }
        if (s.length() > 15) {
            labels_font_size = 45;
        }
        Label.LabelStyle label_style = new Label.LabelStyle(game_.getFontManager().getFont(), new Color(69f / 255f, 178f / 255f, 188f / 255f, 1));
        
        MyLabel label = new MyLabel("" + s, label_style, 360, 1175, labels_font_size, game_.getTextCoords());
        label.setCenterX(blue);
        Group toAdd;
        if (blue) {
	        toAdd = new RotateAble(label);
	    } else {
	        toAdd = label;
	    }
	    // addActorAfter inserts the label just after background_ in the root's child order, so
	    // names draw above the background but beneath actors that come later.
	    this.stage.getRoot().addActorAfter(background_, toAdd);
	    return toAdd;
     }
	
	public Explosion getExplosionRed() {
		return explosion_red_;
	}
	
	public Explosion getExplosionBlue() {
		return explosion_blue_;
	}

    public boolean isPauseTouching(float x, float y) {
        // Unprojects screen coordinates through the stage camera, then subtracts pause_'s position
        // to get the local point that hit expects. With touchable true, hit returns null when the
        // point is outside the image or the image is not touchable.
        Camera cam = getStage().getCamera();
        Vector3 point = new Vector3(x, y, 0);
        cam.unproject(point);
        return pause_.hit(point.x - pause_.getX(), point.y - pause_.getY(), true) != null;
    }
}
