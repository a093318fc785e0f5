package com.telvalor.skuska;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.telvalor.phone.Phone;
import com.telvalor.skuskaC.GdxTapDrag;
import com.telvalor.skuskaC.game.GameHandler;
import com.telvalor.skuskaC.game.domain.EndActors;
import com.telvalor.skuskaC.screens.BasicScreen;
import com.telvalor.skuskaC.screens.CampaignOrSingleScreen;
import com.telvalor.skuskaC.screens.MenuScreen;
import com.telvalor.skuskaC.screens.ScoreScreen;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** Steps of play that the tests share, taken with taps and drags as a player takes them. */
final class Playing {
    private Playing() {
    }

    /** From the home screen through the score and settings screens to a free game. */
    static GameHandler startFreeGame(Phone phone, boolean single) {
        GdxTapDrag game = phone.activity.game_;
        BasicScreen home = (BasicScreen) game.getBasicScreen();
        if (game.getScreen() != home) {
            game.setScreen(home);
        }
        phone.tap(single ? home.b1 : home.b2);
        if (single) {
            phone.tap(((CampaignOrSingleScreen) game.getScreen()).single_game_);
        }
        phone.tap(((ScoreScreen) game.getScreen()).play_);
        phone.tap(((MenuScreen) game.getScreen()).play_);
        phone.waitSeconds(1.5);
        assertEquals("GameHandler", phone.screen());
        return game.getGameHandler();
    }

    /** From the home screen through the two-players score screen to the settings. */
    static MenuScreen openSettings(Phone phone) {
        GdxTapDrag game = phone.activity.game_;
        phone.tap(((BasicScreen) game.getScreen()).b2);
        phone.tap(((ScoreScreen) game.getScreen()).play_);
        return (MenuScreen) game.getScreen();
    }

    /** Rolls the menu panel out with the cog, unless it is out already. */
    static void rollOutPanel(Phone phone, com.telvalor.skuskaC.screens.AbstractScreen screen) {
        if (!screen.cog_.completelyRolledOut()) {
            phone.tap(screen.cog_);
            phone.waitSeconds(1);
        }
    }

    /** Where a dot (in the field's coordinates) is on the screen. */
    static Vector2 onScreen(Vector3 dot) {
        return new Vector2(Phone.WIDTH / 2f + dot.x, Phone.HEIGHT / 2f - dot.y);
    }

    /** Waits until the dots are placed and the first move is due. */
    static void waitForMoves(Phone phone, GameHandler handler) {
        for (int i = 0; i < 600 && !handler.redTurn() && !handler.blueTurn(); i++) {
            phone.frame();
        }
    }

    /** With random placement off, the players tap their dots at x1,y1 x2,y2 ... (surface pixels). */
    static void placeDots(Phone phone, float... xy) {
        for (int i = 0; i < xy.length; i += 2) {
            phone.tap(xy[i], xy[i + 1]);
        }
    }

    /** The side whose turn it is drags a line from its dot through the other side's dot. */
    static void strike(Phone phone, GameHandler handler, boolean blue) {
        Vector3 from = first(handler.dots_.getLivingPoints(), handler, blue);
        Vector3 to = first(handler.dots_.getLivingPoints(), handler, !blue);
        Vector2 a = onScreen(from);
        Vector2 b = onScreen(to);
        phone.drag(a.x, a.y, b.x + (b.x - a.x) * 0.15f, b.y + (b.y - a.y) * 0.15f);
    }

    /** The side whose turn it is drags one line from its dot nearest the middle through all the other side's dots. */
    static void sweep(Phone phone, GameHandler handler, boolean blue) {
        Vector3 from = null;
        List<Vector3> targets = new java.util.ArrayList<Vector3>();
        for (Vector3 dot : handler.dots_.getLivingPoints()) {
            if (handler.dots_.isBlue(dot) != blue) {
                targets.add(dot);
            } else if (from == null || Math.abs(dot.y) < Math.abs(from.y)) {
                from = dot;
            }
        }
        final float startX = from.x;
        targets.sort((a, b) -> Float.compare(Math.abs(a.x - startX), Math.abs(b.x - startX)));
        float[] path = new float[2 * targets.size() + 2];
        Vector2 point = onScreen(from);
        path[0] = point.x;
        path[1] = point.y;
        for (int i = 0; i < targets.size(); i++) {
            point = onScreen(targets.get(i));
            path[2 * i + 2] = point.x;
            path[2 * i + 3] = point.y;
        }
        phone.drag(path);
    }

    static Vector3 first(List<Vector3> dots, GameHandler handler, boolean blue) {
        for (Vector3 dot : dots) {
            if (handler.dots_.isBlue(dot) == blue) {
                return dot;
            }
        }
        throw new AssertionError("No " + (blue ? "blue" : "red") + " dot left");
    }

    /** Taps a row of the end screen: again (or the next level) or back. */
    static void tapEndRow(Phone phone, GameHandler handler, boolean again) {
        EndActors end = handler.endActors_;
        boolean rotated = end.menuTexts_.getRotation() != 0;
        float againY = rotated ? end.AGAIN_POS_Y + end.AGAIN_HEIGHT / 2 : end.BACK_POS_Y + end.BACK_HEIGHT / 2;
        float backY = rotated ? end.BACK_POS_Y + end.BACK_HEIGHT / 2 : end.AGAIN_POS_Y + end.AGAIN_HEIGHT / 2;
        float y = (again ? againY : backY) + end.menuTexts_.getY();
        Vector2 point = phone.screenPoint(end, 360, y);
        phone.tap(point.x, point.y);
        phone.waitSeconds(1.5);
    }

    /** The very first game shows the tutorial: its okay button hands the game back. */
    static void passTutorial(Phone phone, GameHandler handler) {
        if (handler.tutorial()) {
            phone.waitSeconds(3);
            phone.tap(handler.tutorial_.okay_);
            phone.waitSeconds(3);
        }
    }

    /** Plays a two-player game with one dot each that red wins, from the home screen. */
    static GameHandler twoPlayerGameRedWins(Phone phone) {
        phone.activity.game_.getActionResolver().setPocet(0);
        GameHandler handler = startFreeGame(phone, false);
        passTutorial(phone, handler);
        waitForMoves(phone, handler);
        strike(phone, handler, false);
        phone.waitSeconds(4);
        assertEquals(true, handler.end());
        return handler;
    }
}
