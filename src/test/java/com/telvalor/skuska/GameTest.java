/*
 * Drives the game end to end under Robolectric by tapping and dragging at screen coordinates and
 * waiting in simulated seconds, then checking the GameHandler's state, dots and end actors or
 * which screen is current. Settings such as random placement and setPocet are put on the resolver
 * before a game is started. Shared steps come from the Playing helpers. The private helpers here
 * read label texts, open the campaign screen, tap a level on its bars and win a campaign level.
 */
package com.telvalor.skuska;

import android.app.AlertDialog;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.telvalor.phone.Phone;
import com.telvalor.skuskaC.GdxTapDrag;
import com.telvalor.skuskaC.domain.MyLabel;
import com.telvalor.skuskaC.domain.campaign.LevelBar;
import com.telvalor.skuskaC.game.GameHandler;
import com.telvalor.skuskaC.screens.BasicScreen;
import com.telvalor.skuskaC.screens.CampaignOrSingleScreen;
import com.telvalor.skuskaC.screens.CampaignScreen;
import com.telvalor.skuskaC.screens.MenuScreen;
import com.telvalor.skuskaC.screens.PauseScreen;
import com.telvalor.skuskaC.screens.ScoreScreen;
import com.telvalor.skuskaC.services.ActionResolver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    /**
     * JUnit builds a new instance for each test method, so every test starts from its own Phone,
     * game and resolver.
     */
    private final Phone phone = new Phone();
    private final GdxTapDrag game = phone.activity.game_;
    private final ActionResolver resolver = game.getActionResolver();

    /**
     * Joins the text of every MyLabel under a Group, depth first in child order, each followed by
     * '|', so assertions can search one string. The cast requires the actor to be a Group.
     */
    private String texts(Actor group) {
        StringBuilder texts = new StringBuilder();
        for (Actor actor : ((com.badlogic.gdx.scenes.scene2d.Group) group).getChildren()) {
            if (actor instanceof MyLabel) {
                texts.append(((MyLabel) actor).label_.getText()).append('|');
            } else if (actor instanceof com.badlogic.gdx.scenes.scene2d.Group) {
                texts.append(texts(actor));
            }
        }
        return texts.toString();
    }

    @Test
    public void aFreeGameAgainstTheComputer() {
        // With random placement off, the taps below decide where the dots go.
        resolver.setRandom(false);
        resolver.setPocet(200);
        GameHandler handler = Playing.startFreeGame(phone, true);
        assertTrue(handler.tutorial());
        Playing.passTutorial(phone, handler);
        assertTrue(handler.preparing());
        // After these three taps and one second, the asserts expect two living dots on each side.
        phone.tap(360, 300);
        phone.tap(200, 900);
        phone.tap(520, 900);
        phone.waitSeconds(1);
        assertEquals(2, handler.dots_.getNumberOfLivingReds());
        assertEquals(2, handler.dots_.getNumberOfLivingBlues());
        // Each living dot must be blue exactly when its field y is positive, and every red dot
        // must show below screen row 640.
        for (Vector3 dot : handler.dots_.getLivingPoints()) {
            assertEquals(dot.y > 0, handler.dots_.isBlue(dot));
            assertTrue(Playing.onScreen(dot).y > 640 || handler.dots_.isBlue(dot));
        }
        assertTrue(handler.redTurn());

        // This seed makes the computer's first stroke wander by zero, and it still ends.
        handler.blueLines_.random_generator_ = new java.util.Random(1762);
        // The computer's dots fall at random: the stroke wipes out the one it aims at, and any
        // other on its way.
        Vector3 aimed = Playing.first(handler.dots_.getLivingPoints(), handler, true);
        // Red drags from its first dot through the aimed blue dot and 15 percent past it.
        Playing.strike(phone, handler, false);
        assertFalse(handler.dots_.isLiving(aimed));
        // If that stroke left no blue dot the game is over; otherwise the turn must have passed to
        // blue.
        assertTrue(handler.dots_.getNumberOfLivingBlues() == 0 ? handler.end() : handler.blueTurn());
        phone.waitSeconds(3);
        // Three seconds give the computer time to move, so it is red's turn again unless the game
        // has ended.
        assertTrue(handler.redTurn() || handler.end());
        // Red gets at most six sweeps through all of blue's dots to end the game, with three
        // seconds after each for the computer.
        for (int turn = 0; turn < 6 && !handler.end(); turn++) {
            Playing.sweep(phone, handler, false);
            phone.waitSeconds(3);
        }
        assertTrue(handler.end());
        phone.waitSeconds(3);
        // The end actors must show a percentage and, depending on blue_, Defeated or Winner.
        String end = texts(handler.endActors_);
        assertTrue(end, end.contains("%"));
        assertTrue(end, end.contains(handler.endActors_.blue_ ? "Defeated" : "Winner"));

        // Again returns to placement with no red dots living, and back from there opens the pause
        // screen.
        Playing.tapEndRow(phone, handler, true);
        phone.waitSeconds(1.5);
        assertTrue(handler.preparing());
        assertEquals(0, handler.dots_.getNumberOfLivingReds());
        phone.back();
        assertEquals("PauseScreen", phone.screen());
    }

    @Test
    public void twoPlayersRaiseTheWinnersScore() {
        // Red wins the one-dot game, and the back row leads to the score screen, where score2_
        // beside Player2 reaches 1 and score1_ stays 0.
        GameHandler handler = Playing.twoPlayerGameRedWins(phone);
        Playing.tapEndRow(phone, handler, false);
        ScoreScreen scores = (ScoreScreen) game.getScreen();
        assertEquals("Player2", scores.name2_.label_.getText().toString());
        assertEquals("1", scores.score2_.label_.getText().toString());
        assertEquals("0", scores.score1_.label_.getText().toString());
    }

    @Test
    public void invisibleDotsFadeAndBackMovesCanBeForbidden() {
        MenuScreen settings = Playing.openSettings(phone);
        // Invisible mode is confirmed with the dialog's positive button. moveBackDisabled_ is
        // tapped as a toggle after that.
        phone.tap(settings.invisible_);
        phone.dialogButton(AlertDialog.BUTTON_POSITIVE);
        phone.tap(settings.moveBackDisabled_);
        resolver.setPocet(200);
        resolver.setRandom(false);
        phone.tap(settings.play_);
        phone.waitSeconds(1.5);
        GameHandler handler = game.getGameHandler();
        Playing.passTutorial(phone, handler);
        // Dots at (200,900) and (520,900) in red's half and at (200,300) and (520,300) in blue's,
        // in surface pixels.
        Playing.placeDots(phone, 200, 900, 520, 900, 200, 300, 520, 300);
        Playing.waitForMoves(phone, handler);
        phone.waitSeconds(0.5);
        // Here the first blue dot's z is 403 and the first red's 0. The asserts after red's move
        // expect the two values swapped.
        Vector3 blue = Playing.first(handler.dots_.getLivingPoints(), handler, true);
        Vector3 red = Playing.first(handler.dots_.getLivingPoints(), handler, false);
        assertEquals(403, blue.z, 0);
        assertEquals(0, red.z, 0);

        Vector2 from = Playing.onScreen(red);
        // The drag rises to 560, drops back to 620, then rises to 420. The loop requires the
        // recorded line's y never to decrease from one point to the next.
        phone.drag(from.x, from.y, 650, 560, 650, 620, 650, 420);
        for (int i = 1; i < handler.redLines_.last_line_.size(); i++) {
            assertTrue(handler.redLines_.last_line_.get(i).y >= handler.redLines_.last_line_.get(i - 1).y);
        }
        assertTrue(handler.blueTurn());
        phone.waitSeconds(0.5);
        assertEquals(0, blue.z, 0);
        assertEquals(403, red.z, 0);
    }

    @Test
    public void pauseResumesRestartsAndLeaves() {
        GameHandler handler = Playing.startFreeGame(phone, false);
        // Back during a game opens the pause screen, and resume returns to the same handler, still
        // showing the tutorial.
        phone.back();
        PauseScreen pause = (PauseScreen) game.getScreen();
        phone.tap(pause.resume_);
        assertSame(handler, game.getScreen());
        assertTrue(handler.tutorial());
        Playing.passTutorial(phone, handler);
        // The in-game pause button reuses the same PauseScreen instance.
        phone.tap(((com.telvalor.skuskaC.game.GameScreen) handler).pause_);
        assertSame(pause, game.getScreen());
        // newGame_ restarts inside the same handler.
        phone.tap(pause.newGame_);
        phone.waitSeconds(2);
        assertSame(handler, game.getScreen());
        phone.back();
        // Home from the pause screen of a free game lands on BasicScreen.
        phone.tap(pause.home_);
        assertEquals("BasicScreen", phone.screen());
    }

    /**
     * Starts from the home screen: b1, then campaign_, opens the first CampaignScreen.
     */
    private CampaignScreen openCampaign() {
        phone.tap(((BasicScreen) game.getScreen()).b1);
        phone.tap(((CampaignOrSingleScreen) game.getScreen()).campaign_);
        return (CampaignScreen) game.getScreen();
    }

    /**
     * Levels are counted from 0 across all LevelBar children. Each bar's count is subtracted until
     * the level falls inside a bar, then the middle of that level's span between barriers_ level
     * and level+1 is tapped at local y 70. For bars of 5 and 10, level 7 becomes level 2 of the
     * second bar. A level past all bars taps nothing.
     */
    private void tapLevel(CampaignScreen campaign, int level) {
        for (Actor actor : campaign.levels_.getChildren()) {
            LevelBar bar = (LevelBar) actor;
            if (level < bar.getNumOfBars()) {
                Vector2 point = phone.screenPoint(bar, (bar.barriers_.get(level) + bar.barriers_.get(level + 1)) / 2f, 70);
                phone.tap(point.x, point.y);
                phone.waitSeconds(1.5);
                return;
            }
            level -= bar.getNumOfBars();
        }
    }

    /**
     * While placement lasts, up to 30 spots are tapped in a six-column grid from (110,760), 100 px
     * across and 90 down. For i 7 that is (210,850).
     */
    private void winCampaignLevel(GameHandler handler) {
        Playing.passTutorial(phone, handler);
        for (int i = 0; handler.preparing() && i < 30; i++) {
            phone.tap(110 + (i % 6) * 100, 760 + (i / 6) * 90);
        }
        Playing.waitForMoves(phone, handler);
        // For up to eight rounds red sweeps only on its own turn, with 2.5 s for the computer's
        // answer. The level must end with blue_ false, the red win.
        for (int turn = 0; turn < 8 && !handler.end(); turn++) {
            if (handler.redTurn()) {
                Playing.sweep(phone, handler, false);
            }
            phone.waitSeconds(2.5);
        }
        assertTrue(handler.end());
        assertFalse(handler.endActors_.blue_);
        phone.waitSeconds(3);
    }

    @Test
    public void campaignLevelsOpenOneByOne() {
        CampaignScreen campaign = openCampaign();
        // Level 1 is still locked, so tapping it leaves the campaign screen showing.
        tapLevel(campaign, 1);
        assertSame(campaign, game.getScreen());
        tapLevel(campaign, 0);
        GameHandler handler = game.getGameHandler();
        assertTrue(handler.isCampaign());
        // Level 0 of campaign 1 starts a campaign game with POCET 5 and POCET_GULOCIEK_PC 3.
        assertEquals(5, handler.POCET);
        assertEquals(3, handler.POCET_GULOCIEK_PC);
        winCampaignLevel(handler);
        // One win counts one passed level, and the end texts offer Level 2.
        assertEquals(1, game.retrieveNumberOfPassedLevelsForCampaign(1));
        assertTrue(texts(handler.endActors_), texts(handler.endActors_).contains("Level 2"));

        // Again moves on to level_ 2 with POCET 6, and a new game from the pause screen keeps
        // level 2.
        Playing.tapEndRow(phone, handler, true);
        assertEquals(2, handler.level_);
        assertEquals(6, handler.POCET);
        phone.back();
        phone.tap(((PauseScreen) game.getScreen()).newGame_);
        phone.waitSeconds(2);
        assertEquals(2, handler.level_);
        phone.back();
        // Home from the pause screen of a campaign game returns to the same CampaignScreen
        // instance.
        phone.tap(((PauseScreen) game.getScreen()).home_);
        assertSame(campaign, game.getScreen());

        // Winning level 0 a second time leaves the passed count at 1. Back from the end screen
        // returns to the campaign.
        tapLevel(campaign, 0);
        winCampaignLevel(handler);
        assertEquals(1, game.retrieveNumberOfPassedLevelsForCampaign(1));
        Playing.tapEndRow(phone, handler, false);
        assertSame(campaign, game.getScreen());
    }

    @Test
    public void arrowsSwitchCampaignsAndAFinishedOneShowsConfetti() {
        CampaignScreen first = openCampaign();
        // The first campaign hides its previous arrow. next_campaign_ opens a separate screen for
        // campaign 2 with konfleta_ not started, and previous_campaign_ returns to the first
        // instance.
        assertFalse(first.previous_campaign_.isVisible());
        phone.tap(first.next_campaign_);
        CampaignScreen second = (CampaignScreen) game.getScreen();
        assertNotSame(first, second);
        assertEquals(2, second.campaign_number_);
        assertFalse(second.konfleta_.isStarted());
        phone.tap(second.previous_campaign_);
        assertSame(first, game.getScreen());

        // Fifteen increments mark every level of campaign 1 as passed. Reopening the campaign then
        // starts its konfleta_.
        for (int i = 0; i < 15; i++) {
            resolver.incrementNumberOfPassedLevels("campaign", 1);
        }
        phone.back();
        phone.tap(((CampaignOrSingleScreen) game.getScreen()).campaign_);
        assertTrue(first.konfleta_.isStarted());
    }
}
