/*
 * Drives one round of a two-colour dot game on top of GameScreen: a preparing phase where dots are
 * placed, then alternating red and blue moves, then an end screen with statistics. startNewGame
 * takes its settings from a campaign Level or from explicit arguments, rebuilds dots_ and both
 * Lines objects through init(), and switches to this screen. act() runs every frame to show help
 * fingers, add random dots and, in single play, make the blue side touch a dot by itself. Touch
 * events go by current_state_ to tutorial_, dots_, redLines_, blueLines_ or endActors_.
 * changeTurnsWithoutCrossedHalfCheck advances the state and calls checkEndOfGame, which records
 * results through the action resolver and starts endActors_.
 */
package com.telvalor.skuskaC.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.telvalor.skuskaC.GdxTapDrag;
import com.telvalor.skuskaC.domain.LeftSlider;
import com.telvalor.skuskaC.enums.Level;
import com.telvalor.skuskaC.enums.LevelManager;
import com.telvalor.skuskaC.game.domain.Dots;
import com.telvalor.skuskaC.game.domain.EndActors;
import com.telvalor.skuskaC.game.domain.Lines;
import com.telvalor.skuskaC.game.multiplayer.FingerHelperTouchWithMovementOnline;
import com.telvalor.skuskaC.game.multiplayer.MultiplayerConfig;
import com.telvalor.skuskaC.library.Animation;
import com.telvalor.skuskaC.screens.WaitingScreen;

import java.util.List;
import java.util.Random;

public class GameHandler extends GameScreen {
    public static final Color BLUE_COLOR = Color.valueOf("5b00e4");
    public static final Color RED_COLOR = Color.valueOf("d22222");
    /**
     * In milliseconds, because act() compares it with a counter that grows by delta * 1000; it is
     * static and not final, so changing it affects every instance.
     */
    public static float TIME_AFTER_PLAYER_MOVE_IN_SINGLE = 550;
	public int POCET;
	public Color colorRed_, colorBlue_;
	public int POCET_GULOCIEK_PC;
	public int POCET_TAHOV_PC;
	public boolean RANDOM;
	public int red_accuracy_, blue_accuracy_, moves_red_, moves_blue_;
	public double hardness_;
	/**
	 * Seconds since the last touch, zeroed by touchDown, touchDragged and touchUp and by the
	 * help-finger trigger in act().
	 */
	public float timeFromLastHumanTouch;
	public Level ilevel_;
	public int level_, campaign_;
	public boolean pause_ = false;
	/**
	 * How many blue moves remain before red plays again; refilled from POCET_TAHOV_PC each time
	 * blue's turn starts.
	 */
	public int number_of_moves_left_;
	/**
	 * Milliseconds spent while the single-player blue side is choosing; act() touches a blue dot
	 * once it reaches TIME_AFTER_PLAYER_MOVE_IN_SINGLE.
	 */
	public float time_left_since_last_human_move_;
    public State current_state_, last_state_before_zaclona_;
	public MultiplayerConfig multiplayerConfig_;

	public boolean INVISIBLE, youCanDoIt_;

	public GameHandler(final GdxTapDrag game_) {
		super(game_);
		GdxTapDrag.log("TU1", true);
		init();
	}

	@Override
	public void init() {
		super.init();
		GdxTapDrag.log("TU2", true);
        // init() builds new Dots and Lines objects each time, so startNewGame, which calls it,
        // never reuses dots or lines from the previous round.
        dots_ = new Dots(getAtlas(), this, LeftSlider.countPoints(game_.getActionResolver().getDotThickness(), 94f));
		redLines_ = new Lines(false, dots_, this, false);
		blueLines_ = new Lines(true, dots_, this, false);
		endActors_ = new EndActors(game_);
		// Assigns the same generator back, creating one only on the first call.
		random_generator_ = getRandom_generator_();
		clear();
        super.create();
	}

	public Random getRandom_generator_() {
		if (random_generator_ == null) random_generator_ = new Random();
		return random_generator_;
	}

	public final void clear() {
		// Works on copies, so later changes to colorBlue_ or colorRed_ leave the static constants
		// untouched.
		colorBlue_ = BLUE_COLOR.cpy();
		colorRed_ = RED_COLOR.cpy();
		dots_.clear();
		redLines_.startNewGame();
		blueLines_.startNewGame();
		timeFromLastHumanTouch = 0;
		pointsBlue_.setText("");
		pointsRed_.setText("");
        // Both the live state and the saved pre-pause state go back to PREPARING.
        last_state_before_zaclona_ = current_state_ = State.PREPARING;
		time_left_since_last_human_move_ = 0;
		pause_ = false;
		yourTurn_.setRedTurn();
	}

	public void setBlueColor(Color color) {
		this.colorBlue_ = color;
	}

	public Color getRandomColor() {
		float r = random_generator_.nextFloat();
		float g = random_generator_.nextFloat();
		float b = random_generator_.nextFloat();
		return new Color(r, g, b, 1);
	}

	@Override
	public void show() {
		super.show();
		game_.getActionResolver().gameScreen();
		// Colours are reset every time the screen is shown, so a colour set through setBlueColor
		// lasts only until the next show().
		colorBlue_ = BLUE_COLOR.cpy();
		colorRed_ = RED_COLOR.cpy();
		if (isCampaign()) dots_.setScale(ilevel_.getRadius());
	}

	public void back() {
        // Back from the end state leaves the game through finish(); in any other state it opens
        // the pause screen.
        if (end())
            finish();
        else
			showPause();
	}

	public final void showPause() {
        // Saves the state so it can be restored when the game resumes; pause_ marks the game as
        // paused until finish() clears it.
        last_state_before_zaclona_ = current_state_;
		pause_ = true;
		game_.setScreen(game_.getPauseScreen());
	}

    public boolean end() {
        return current_state_ == State.END;
    }

	public void startNewGame(boolean single, int pocet, boolean invisible,
			boolean random, boolean firstTry, int level, int campaign, MultiplayerConfig options) {
		// level_ has to be set before isCampaign() is called on the next lines, because
		// isCampaign() only checks whether level_ is non-zero.
		level_ = level;
		campaign_ = campaign;
		multiplayerConfig_ = options;
		if (isCampaign()) {
            actionResolver.sendAnalyticsFinishedOrStartedXthLevel(level_, true,
                    campaign, false, !firstTry);
        }
        actionResolver.sendAnalyticsFinishedOrStartedXthGameAtThisSession(game_.getPlayedGamesAtThisSession() + 1, true);
		// init() already runs clear(), so the extra clear() resets the new objects a second time.
		init();
		clear();
		// A positive level reads every setting from LevelManager; otherwise the arguments are
		// used, with hardness 0.67 and one blue move per turn.
		if (level > 0) {
			GdxTapDrag.log("TEST", 1f);
			ilevel_ = LevelManager.getLevel(level, campaign);
			POCET = ilevel_.getPocetHrac();
			POCET_GULOCIEK_PC = ilevel_.getPocetPC();
			POCET_TAHOV_PC = ilevel_.getPocetTahovPC();
			INVISIBLE = ilevel_.isInvisible();
			RANDOM = ilevel_.isRandom();
			dots_.setScale(ilevel_.getRadius());
			hardness_ = ilevel_.getHardness();
		} else {
			hardness_ = 0.67f;
			POCET_TAHOV_PC = 1;

			if (isOnlineMultiplayer()) {
                this.multiplayerConfig_.amIMainOne();
                throw null;
            }
            POCET = pocet;
            POCET_GULOCIEK_PC = pocet;
            RANDOM = random;
            INVISIBLE = invisible;
            game_.getActionResolver().newGame(RANDOM, INVISIBLE, single,
                    POCET, !firstTry, isOnlineMultiplayer());
        }

		// Blue gets its first batch of moves here; changeTurnsWithoutCrossedHalfCheck refills the
		// count each time blue's turn begins.
		number_of_moves_left_ = POCET_TAHOV_PC;
		SINGLE = single;
        // In single play the blue lines are driven by the AI and not by touches; touchUp skips
        // blueLines_ in that case.
        blueLines_.setAi(SINGLE);
		setPocet();
		game_.setScreen(this);

        current_state_ = State.PREPARING;
		red_accuracy_ = 0;
		blue_accuracy_ = 0;
		moves_red_ = 0;
		moves_blue_ = 0;
		youCanDoIt_ = false;
		if (!SINGLE) {
            writeName(game_.getActionResolver().getBlueName(), true);
            writeName(game_.getActionResolver().getRedName(), false);
        } else {
			// Single play always labels blue "AI"; red shows "Level n" in a campaign and the
			// player's name otherwise.
			writeName("AI", true);
			if (isCampaign())
				writeName("Level " + level_, false);
			else
                writeName(game_.getActionResolver().getRedName(), false);
        }
		helpLines_.show();
        current_state_ = State.PREPARING;
        // The first offline game starts in TUTORIAL instead of PREPARING, so touches go to
        // tutorial_ until it changes the state.
        if (game_.getActionResolver().isFirstGameForTutorial() && !isOnlineMultiplayer()) {
            tutorial_.startTutorial();
            current_state_ = State.TUTORIAL;
        }


		if (game_.getPlayedGamesSinceInterstitialShowed() >= 0
                && !game_.getActionResolver().isNoAds()) {
            game_.getActionResolver().requestInterstitial();
        }

        // The action returns true on every call and only sets the margin to 800 once percent
        // reaches 1, that is at the end of the animation.
        new Animation(new Action() {
            @Override
            public boolean act(float percent) {
                if (percent == 1) {
                    game_.getActionResolver().setMargin(800);
                }
                return true;
            }
        }, 7.f).startAnimation();

        finger_helper_touch_blue_.init();
        finger_helper_touch_red_.init();
        finger_helper_touch_with_movement_blue_.init();
        finger_helper_touch_with_movement_red_.init();

		createWaitMessage();
    }

	public boolean isCampaign() {
		// Any non-zero level counts as a campaign game; free games always pass 0 through the
		// five-argument startNewGame.
		return level_ != 0;
	}

	public void startNewGame(boolean single, int pocet, boolean invisible,
			boolean random, boolean firstTry) {
		startNewGame(single, pocet, invisible, random, firstTry, 0, 0, null);
	}

	public boolean isOnlineMultiplayer() {
		return multiplayerConfig_ != null;
	}

	@Override
	public void keyDown(int keyCode) {
		// Back is ignored while either side has drawn a line recently, so a gesture in progress
		// does not open the pause screen.
		if (keyCode == Input.Keys.BACK && !wasDrawingInLastTime())
			back();
	}

	public boolean wasDrawingInLastTime() {
		return (redLines_.drawing_in_last_time() ||
                blueLines_.drawing_in_last_time());
	}

	@Override
	public void act(float delta) {
        super.act(delta);
		if (isOnlineMultiplayer()) {
            multiplayerConfig_.act(delta);
            throw null;
		}
        waitLabel.getActor().setVisible(false);

		timeFromLastHumanTouch += delta;
		// Players with fewer than two games in total get the beginner delay. Once it passes during
		// a move, the timer is zeroed and a movement helper is enabled: the blue one on red's turn
		// and the red one on blue's turn.
		if (timeFromLastHumanTouch >= (game_.getActionResolver()
				.getPocetHierCelkovo() < 2 ?
				FingerHelperTouchWithMovement.TIME_TO_ACTIVATE_HELP_BEGINNER
				: FingerHelperTouchWithMovement.TIME_TO_ACTIVATE_HELP_NORMAL)
                && (redTurn() || blueTurn())
                && isMyTurnInOnlineMultiplayerOrNormalGame()) {
			timeFromLastHumanTouch = 0;
			if (redTurn())
				finger_helper_touch_with_movement_blue_.setValid(true);
			else
				finger_helper_touch_with_movement_red_.setValid(true);
		}
		if (preparing()) {
			if (isOnlineMultiplayer()) {
                multiplayerConfig_.amIMainOne();
                throw null;
			}
			// Placement hints appear after 2.2 s without a touch in a campaign and after 7 s
			// otherwise.
			final float forHelpBlueFinger = isCampaign() ? 2.2f : 7f;
			if (forHelpBlueFinger <= timeFromLastHumanTouch) {
				finger_helper_touch_blue_.setValid(true);
                finger_helper_touch_red_.setValid(true);
            }

			// Dots are added by themselves every frame in RANDOM mode, or in single play once red
			// has placed all POCET dots, so blue's dots fill in without touches.
			if (RANDOM
					|| (SINGLE && dots_.getNumberOfLivingReds() == POCET))
                dots_.add_random_fading_in();

			checkEndOfPreparing();
		} else if (blueTurn() && SINGLE && blueLines_.choosing()) {
			time_left_since_last_human_move_ += delta * 1000;
			// This counter is not reset here, so while blueLines_ is still choosing, the dot
			// closest to the middle of the blue dots is touched again on every following frame
			// until the turn changes.
			if (time_left_since_last_human_move_ >= TIME_AFTER_PLAYER_MOVE_IN_SINGLE) {
				Vector3 pos = dots_.getPositionMostClosedToMiddleOfColor(true);
				dots_.touchDown(pos.x, pos.y);
			}
		} else if ((blueTurn() || redTurn())
                && !wasDrawingInLastTime() && !youCanDoIt_
                && isMyTurnInOnlineMultiplayerOrNormalGame()) {
			// The hint is written once per turn; youCanDoIt_ stays true until
			// changeTurnsWithoutCrossedHalfCheck clears it.
			writeYouCanDoIt(blueTurn());
			youCanDoIt_ = true;
		}
	}

	public boolean isMyTurnInOnlineMultiplayerOrNormalGame() {
		if (isOnlineMultiplayer()) {
			multiplayerConfig_.isMyTurn();
			throw null;
		}
		// Offline games always return true here, so local players can always act on their turn.
		return true;
	}

	public boolean preparing() {
        return current_state_ == State.PREPARING;
    }

    public boolean redTurn() {
        return current_state_ == State.RED_MOVE;
    }

    public boolean blueTurn() {
        return current_state_ == State.BLUE_MOVE;
    }
    public boolean tutorial() {
        return current_state_ == State.TUTORIAL;
    }
	private enum State {
        BLUE_MOVE, RED_MOVE, PREPARING, END, TUTORIAL,
        WAITING_TO_FOR_OPPONENT_MP, ONLINE_INITIALIZATION

	}

	public boolean touchUp(int x, int y, int pointer, int button) {
		writeStates();
		timeFromLastHumanTouch = 0;
		Gdx.app.log(GdxTapDrag.LOG, "TouchedUP: " + x + ", " + y);
        // Pause opens only if the touch began on the pause button (touchDown made pause_touched_
        // visible) and also ends on it; the marker is hidden afterwards in every case.
        if (!end() && !tutorial() && isPauseTouching(x, y)
                && pause_touched_.isVisible()) {
            pause_touched_.setVisible(false);
            showPause();
        }
        pause_touched_.setVisible(false);
        if (tutorial()) {
			return tutorial_.touchUp(x, y);
		} else if (preparing()) {
			// In RANDOM mode touches place no dots, because act() adds them; the touch still
			// counts as handled.
			if (!RANDOM)
				create_point(x, y);
			return true;
		} else if (redTurn() && isMyTurnInOnlineMultiplayerOrNormalGame())
            return redLines_.touchUp(x, y);
        else if (blueTurn() && isMyTurnInOnlineMultiplayerOrNormalGame()
				&& !SINGLE)
            return blueLines_.touchUp(x, y);
        else if (end())
            return endActors_.touchUp(x, y);
		return false;
	}

	public final void writeStates() {
		GdxTapDrag.log("STATES", blueTurn(), redTurn(),
				isBlueChoosing(), isRedChoosing(), tutorial());
	}

	public final boolean create_point(int x, int y) {
		if (dots_.isItInside(x, y)
                && (!SINGLE || !dots_.isBlue(x, y))) {
			boolean fading_in = dots_.add_fading_in(x, y);
			if (fading_in) {
				writePointsLeft(POCET - dots_.getNumberOfLivingOfColor(false)
						, false, false);
				writePointsLeft(POCET_GULOCIEK_PC
						- dots_.getNumberOfLivingOfColor(true), true, false);
			}
			checkEndOfPreparing();
			return fading_in;
		}
		return false;
	}

	public final void checkEndOfPreparing() {
		// Placement ends only when dots_ reports the maximum number of dots, and red always makes
		// the first move offline.
		if (dots_.isMaximumNumberOfPoints()) {
            if (!isOnlineMultiplayer()) {
                writeYouCanDoSurely(false);
                current_state_ = State.RED_MOVE;
            } else {
                if (isOnlineMultiplayer()) {
                    multiplayerConfig_.amIMainOne();
                    throw null;
                }
				writeOpponentsTurn();
                tutorial_.setVisible(false);
                current_state_ = State.BLUE_MOVE;
            }
			if (helpLines_.isVisible())
				helpLines_.hide();
			// In INVISIBLE games every dot starts fading out as soon as placement ends.
			if (INVISIBLE)
				dots_.setAllFadingOut(true);
			actualizeLefts();
		}
	}

	public boolean touchDown(int x, int y, int pointer, int button) {
		if (tutorial())
            tutorial_.touchDown(x, y);
		if (end())
            endActors_.touchDown(x, y);

        if (!end() && !tutorial() && isPauseTouching(x, y)) {
            pause_touched_.setVisible(true);
        }
		timeFromLastHumanTouch = 0;
        Gdx.app.log(GdxTapDrag.LOG, "TouchedDOWN: " + x + ", " + y);
		// In single play only red's turn reaches dots_.touchDown; any other state returns true
		// without passing on the touch.
		return !SINGLE || redTurn() ?
                dots_.touchDown(x, y) : true;
	}

	public boolean touchDragged(int x, int y, int pointer) {
		if (tutorial())
            tutorial_.touchDown(x, y);
		if (end())
            endActors_.touchDown(x, y);
		timeFromLastHumanTouch = 0;
		// During a move, touches from a second or later pointer are dropped. Otherwise blue is
		// asked first, and red is only asked if blue returns false.
		return ((redTurn() || blueTurn()) && pointer > 0) ?
                false
                : (blueLines_.touchDragged(x, y)
                ||
                redLines_.touchDragged(x, y));
	}

	public void changeTurns() {
		// A move that has not crossed into the other half leaves the turn unchanged; the empty
		// branch does nothing on purpose.
		if ((redTurn() && !redLines_.crossedOtherHalf())
				|| (blueTurn() && !blueLines_.crossedOtherHalf())) {
		} else
			changeTurnsWithoutCrossedHalfCheck();
	}

	public void changeTurnsWithoutCrossedHalfCheck() {
		// The moving side's move count goes up before the end check, so that side has at least one
		// move when percentages are computed.
		if (redTurn())
			moves_red_++;
		if (blueTurn())
			moves_blue_++;
		youCanDoIt_ = false;
		if (checkEndOfGame())
			return;
		if (isOnlineMultiplayer()) {
			multiplayerConfig_.changeTurns();
            throw null;
        }
		time_left_since_last_human_move_ = 0;
		// After red moves, blue gets POCET_TAHOV_PC moves. Each blue move lowers the count, and
		// red plays only when it reaches 0. With a count of 2, the first blue move returns early
		// still on BLUE_MOVE, and the second hands over to red.
		if (redTurn()) {
            finger_helper_touch_with_movement_blue_.setValid(false);
            current_state_ = State.BLUE_MOVE;
			number_of_moves_left_ = POCET_TAHOV_PC;
		} else if (blueTurn()) {
            finger_helper_touch_with_movement_red_.setValid(false);
            number_of_moves_left_--;
			if (number_of_moves_left_ == 0)
				current_state_ = State.RED_MOVE;
			else
				return;
		}
		// Outside a campaign both calls run, passing whether it is now blue's turn and its
		// opposite. In a campaign only one runs: fading in with true on blue's turn, fading out
		// with true on red's turn.
		if (INVISIBLE) {
			if (!isCampaign() || blueTurn())
				dots_.setAllFadingIn(blueTurn());
			if (!isCampaign() || !blueTurn())
				dots_.setAllFadingOut(!blueTurn());

		}
	}

	public Lines getCurrentLines() {
		// Returns null in any state other than a red or blue move.
		return redTurn() ? redLines_ : blueTurn() ? blueLines_ : null;
	}

	public boolean isSingle() {
		return SINGLE;
	}

	public Color getColorOfRed() {
        if (isOnlineMultiplayer()) {
            multiplayerConfig_.amIMainOne();
            throw null;
        }
        // Returns a copy, so callers can change it without affecting this game's colour.
        return colorRed_.cpy();
	}

	public Color getColorOfBlue() {
        if (isOnlineMultiplayer()) {
            multiplayerConfig_.amIMainOne();
            throw null;
        }
        return colorBlue_.cpy();
	}

	public final boolean checkEndOfGame() {
		// No living blue dots calls endOfGame(false), no living red dots calls endOfGame(true); if
		// both are zero only the first applies. The return value reads the counts again after
		// endOfGame has run.
		if (dots_.getNumberOfLivingBlues() == 0)
			endOfGame(false);
		else if (dots_.getNumberOfLivingReds() == 0)
			endOfGame(true);
		return dots_.getNumberOfLivingBlues() == 0
				|| dots_.getNumberOfLivingReds() == 0;
	}

	public void endOfGame(boolean red_won) {
		// clear() sets the state to PREPARING, so END has to be set after it.
		clear();
        current_state_ = State.END;
		game_.getActionResolver().incrementPocetHierCelkovo();

		if (!RANDOM && !isCampaign())
			game_.getActionResolver().incrementPocetHierNotRandom();
		if (!SINGLE && !isCampaign())
			game_.getActionResolver().incrementNumberOfPlayedMultiplayerGames();
		game_.incrementPlayedGamesAtThisSession();
		game_.getActionResolver().
                sendAnalyticsFinishedOrStartedXthGameAtThisSession
                        (game_.getPlayedGamesAtThisSession(), false);
		if (!isCampaign())
			game_.getActionResolver().finishedNormalGame();
		if (!isCampaign())
			game_.getActionResolver().increaseScore(red_won);
		else
			actionResolver.sendAnalyticsFinishedOrStartedXthLevel(level_,
												false, campaign_, !red_won, false);
		game_.incrementPlayedGamesSinceInterstitialShowed();
		// In a campaign the player's win is !red_won, and the passed count only grows when the
		// next unpassed level is won: with 3 passed, winning level 4 makes it 4, while replaying
		// level 2 changes nothing.
		if (isCampaign() && !red_won
				&& level_ == game_.getActionResolver().getNumberOfPassedLevels(
                "campaign", campaign_) + 1)
			game_.getActionResolver().incrementNumberOfPassedLevels(
                    "campaign", campaign_);
		// Accuracy is a share of moves in percent. With 3 accurate of 4 moves, red gets 75. A side
		// with no moves and no accuracy gives 0f/0 = NaN, which Math.round turns into 0.
		final float red_percentage = ((float)red_accuracy_ / moves_red_) * 100;
		final float blue_percentage = ((float)blue_accuracy_ / moves_blue_) * 100;

		// In a local two-player game won by red, the end screen is turned 180 degrees and the two
		// percentages are swapped.
		if (!isSingle() && !isOnlineMultiplayer() && red_won) {
			endActors_.setRotation(180);
            endActors_.start(red_won, Math.round(blue_percentage),
                    Math.round(red_percentage));
		} else {
			endActors_.setRotation(0);
            endActors_.start(red_won, Math.round(red_percentage),
                    Math.round(blue_percentage));
		}
		game_.checkAchievements();
		// super.pause_ is GameScreen's pause widget, which the boolean pause_ field in this class
		// hides by name.
		super.pause_.setVisible(false);
	}


	public boolean isInvisible() {
		return INVISIBLE;
	}

	public void finish() {
		// Each mode returns to a different screen: the campaign screen for the current campaign,
		// the basic screen after an online game is cancelled, or the score screen.
		pause_ = false;
		if (isCampaign())
			game_.setScreen(game_.getCampaignScreen(campaign_));
		else if (isOnlineMultiplayer()) {
			game_.cancelOnlineGameSimply();
            game_.setScreen(game_.getBasicScreen());
        } else
			game_.setScreen(game_.getScoreScreen());
	}

	public void again() {
		if (isOnlineMultiplayer()) {
            game_.setScreen(game_.getWaitingScreen());
            game_.getWaitingScreen().setWhereFrom(WaitingScreen.WhereFrom.GAME);
            actionResolver.setBottomMarginToAdHeight();
        }
		else
			startNewGame(SINGLE, POCET, INVISIBLE, RANDOM, false, level_, campaign_,
					multiplayerConfig_);
	}

	public void increaseAccuracy() {
		if (redTurn())
			red_accuracy_++;
		else if (blueTurn())
			blue_accuracy_++;
	}

    public BitmapFont getFont() {
        return game_.getFontManager().getFont();
    }

    public boolean getAllowedBackMove() {
        // Campaign games always allow moving back, whatever the resolver's setting.
        return game_.getActionResolver().getAllowanceBack() || isCampaign();
    }

    public void actualizeLefts() {
        // Shows the living dot counts with the third argument true, while create_point shows
        // remaining placements with false.
        writePointsLeft(dots_.getNumberOfLivingBlues(), true, true);
        writePointsLeft(dots_.getNumberOfLivingReds(), false, true);
    }

    public void setCurrentStateToPreparing() {
        current_state_ = State.PREPARING;
    }

    public boolean isRedChoosing() {
        return redLines_.choosing();
    }

    public boolean isBlueChoosing() {
        return blueLines_.choosing();
    }

    public double getHardness() {
        return hardness_;
    }

    public MultiplayerConfig getMultiplayerConfig() {
        return multiplayerConfig_;
    }

    public void setPocet() {
        GdxTapDrag.log("POCETSET", POCET);
        // Blue's counters and circles use POCET_GULOCIEK_PC and red's use POCET, so in a campaign
        // level the two sides can start with different numbers.
        pointsBlue_.setPocet(POCET_GULOCIEK_PC);
        pointsRed_.setPocet(POCET);
        pointsBlue_.setText("" + POCET_GULOCIEK_PC);
        pointsRed_.setText("" + POCET);
        dots_.setCirclesForRed(POCET);
        dots_.setCirclesForBlue(POCET_GULOCIEK_PC);

    }

    public void cancelOnlineMultiplayer() {
        multiplayerConfig_ = null;
    }

    @Override
    public void resize(int width, int height) {
        super.resize(width, height);
        if (isOnlineMultiplayer() && game_.getScreen() != game_.getWaitingScreen()) {
            multiplayerConfig_.resize(width, height);
            throw null;
        }
    }

    @Override
    public boolean basicConditionForMessages(boolean human) {
        // Offline single play suppresses messages meant for the human side; every other case,
        // including online play or a message for the other side, allows them.
        return !SINGLE || !human || isOnlineMultiplayer();
    }

    public void sendUpdatedLine(List<Vector3> line) {
        multiplayerConfig_.sendUpdatedLine(line, dots_.getLivingPointsProjected());
        throw null;
    }

    public FingerHelperTouchWithMovementOnline getRightFingerOnlineHelper() {
        getMultiplayerConfig().amIMainOne();
        throw null;
    }
}
