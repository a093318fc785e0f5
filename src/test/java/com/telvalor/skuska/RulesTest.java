/*
 * Checks game rules beneath the screen flow: CollisionSolver's line-to-dot crossing test, the
 * level tables LevelManager loads, Dots' placement rules and scale, and how turns pass and a
 * two-player game ends. The geometry and level tests call those classes directly. The last two
 * start a free two-player game through Playing with random placement off.
 */
package com.telvalor.skuska;

import com.telvalor.phone.Phone;
import com.telvalor.skuskaC.GdxTapDrag;
import com.telvalor.skuskaC.enums.Level;
import com.telvalor.skuskaC.enums.LevelManager;
import com.telvalor.skuskaC.game.CollisionSolver;
import com.telvalor.skuskaC.game.GameHandler;
import com.telvalor.skuskaC.game.domain.Dots;
import com.telvalor.skuskaC.domain.campaign.LevelBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /**
     * Builds the segment from its start x and x change and its start y and y change. It then asks
     * ciPretina whether the segment crosses the circle at (cx,cy) with the given radius.
     */
    private static boolean crosses(float x1, float y1, float x2, float y2, float cx, float cy, float radius) {
        return CollisionSolver.ciPretina(new CollisionSolver.Parametricka(x1, x2 - x1, y1, y2 - y1),
                new CollisionSolver.Pozicia(cx, cy), radius);
    }

    @Test
    public void aLineDestroysTheDotsWhoseEdgeItCrosses() {
        // Crossing the edge is what counts. A segment through the centre, or 0.9 from it, crosses
        // radius 1, and so does one ending at the centre. Misses: a segment 2 away, one stopping
        // at 3 before the circle's span from 4 to 6, one lying wholly inside from 4.8 to 5.2, and
        // a zero-length one.
        assertTrue(crosses(0, 0, 10, 0, 5, 0, 1));
        assertTrue(crosses(0, 0, 10, 0, 5, 0.9f, 1));
        assertTrue(crosses(0, 0, 5, 0, 5, 0, 1));
        assertFalse(crosses(0, 0, 10, 0, 5, 2, 1));
        assertFalse(crosses(0, 0, 3, 0, 5, 0, 1));
        assertFalse(crosses(4.8f, 0, 5.2f, 0, 5, 0, 1));
        assertFalse(crosses(5, 0, 5, 0, 5, 0, 1));
    }

    @Test
    public void campaignsHoldFifteenLevelsTheSecondHarder() {
        GdxTapDrag game = new Phone().activity.game_;
        for (int campaign = 1; campaign <= 2; campaign++) {
            // Each campaign must hold 15 levels, and its LevelBars together must count 15 bars.
            assertEquals(15, LevelManager.levels_at_campaigns_.get(campaign - 1).size());
            int bars = 0;
            for (com.badlogic.gdx.scenes.scene2d.Actor bar : LevelManager.getLevelBars(campaign, game).getChildren()) {
                bars += ((LevelBar) bar).getNumOfBars();
            }
            assertEquals(15, bars);
        }
        Level first = LevelManager.getLevel(1, 1);
        // Level 1 of campaign 1 reads getPocetHrac 5, getPocetPC 3, getPocetTahovPC 1, not
        // invisible, and hardness 0.1.
        assertEquals(5, first.getPocetHrac());
        assertEquals(3, first.getPocetPC());
        assertEquals(1, first.getPocetTahovPC());
        assertFalse(first.isInvisible());
        assertEquals(0.1, first.getHardness(), 1e-9);
        // Each of the 15 levels of campaign 2 must be harder than the same level of campaign 1.
        for (int level = 1; level <= 15; level++) {
            assertTrue(LevelManager.getLevel(level, 2).getHardness() > LevelManager.getLevel(level, 1).getHardness());
        }

        // The same files load on a platform whose lines end in \r\n.
        String separator = System.getProperty("line.separator");
        // The old separator is restored in finally, so a failing load cannot leave other tests
        // with \r\n. Campaign 2 must still hold 15 levels after the reload.
        System.setProperty("line.separator", "\r\n");
        try {
            LevelManager.load();
        } finally {
            System.setProperty("line.separator", separator);
        }
        assertEquals(15, LevelManager.levels_at_campaigns_.get(1).size());
    }

    @Test
    public void dotsStayInTheirHalfApartAndWithinTheirNumber() {
        Phone phone = new Phone();
        phone.activity.game_.getActionResolver().setRandom(false);
        phone.activity.game_.getActionResolver().setPocet(200);
        GameHandler handler = Playing.startFreeGame(phone, false);
        Playing.passTutorial(phone, handler);
        Dots dots = handler.dots_;
        // isItInside takes surface pixels. The middle row 640, a point 5 px from the left edge,
        // and one at y 1270 are outside, while (360,900) is inside. y 300 lies in blue's half and
        // y 900 in red's.
        assertFalse(dots.isItInside(360, 640));
        assertFalse(dots.isItInside(5, 900));
        assertFalse(dots.isItInside(360, 1270));
        assertTrue(dots.isItInside(360, 900));
        assertTrue(dots.isBlue(360, 300));
        assertFalse(dots.isBlue(360, 900));

        // add_fading_in refuses a dot 5 px off an existing one on both axes, and also the one at
        // (200,1000), so two red dots remain.
        assertTrue(dots.add_fading_in(300, 900));
        assertFalse(dots.add_fading_in(305, 905));
        assertTrue(dots.add_fading_in(450, 900));
        assertFalse(dots.add_fading_in(200, 1000));
        assertEquals(2, dots.getNumberOfLivingReds());

        // setScale sets the static Dots.SCALE: 0 gives 2, 60 gives 0.9 and 100 gives 0.5.
        dots.setScale(0);
        assertEquals(2, Dots.SCALE, 1e-6);
        dots.setScale(60);
        assertEquals(0.9, Dots.SCALE, 1e-6);
        dots.setScale(100);
        assertEquals(0.5, Dots.SCALE, 1e-6);
    }

    @Test
    public void theTurnPassesOnlyAcrossTheMiddleAndTheGameEndsWithoutDots() {
        Phone phone = new Phone();
        GdxTapDrag game = phone.activity.game_;
        game.getActionResolver().setPocet(200);
        game.getActionResolver().setRandom(false);
        GameHandler handler = Playing.startFreeGame(phone, false);
        Playing.passTutorial(phone, handler);
        // Dots at (200,900) and (520,900) in red's half and at (200,300) and (520,300) in blue's.
        Playing.placeDots(phone, 200, 900, 520, 900, 200, 300, 520, 300);
        Playing.waitForMoves(phone, handler);
        assertTrue(handler.redTurn());

        // This drag stays below the middle row 640, so red keeps the turn.
        phone.drag(200, 900, 350, 700);
        assertTrue(handler.redTurn());

        // Crossing up to y 200 hands the turn to blue. At y 300 the line is near x 414, away from
        // blue's dots at x 200 and 520, so number_of_destroyed_ stays 0.
        phone.drag(200, 900, 450, 200);
        assertTrue(handler.blueTurn());
        assertEquals(0, handler.redLines_.number_of_destroyed_);

        // Blue's sweep through both red dots ends the game as a blue win. It records a blue score
        // of 1, one game in total and one multiplayer game, with no dialog shown.
        Playing.sweep(phone, handler, true);
        assertTrue(handler.end());
        assertTrue(handler.endActors_.blue_);
        assertEquals("1", game.getActionResolver().getBlueScore());
        assertEquals(1, game.getActionResolver().getPocetHierCelkovo());
        assertEquals(1, game.getActionResolver().getNumberOfPlayedMultiplayerGames());
        assertNull(phone.dialog());
    }
}
