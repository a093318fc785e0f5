/*
 * Walks the menu screens under Robolectric: the home screen's two buttons, the campaign-or-single
 * choice, and the score screen's player dialogs. Each test taps actors on a fresh Phone, then
 * checks the current screen by name or instance, the resolver's single flag, or label texts.
 * Dialogs are driven through Robolectric shadows: the EditText is filled or a ListView item
 * clicked, and a few frames let the result reach the labels.
 */
package com.telvalor.skuska;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;

import com.telvalor.phone.Phone;
import com.telvalor.skuskaC.GdxTapDrag;
import com.telvalor.skuskaC.screens.BasicScreen;
import com.telvalor.skuskaC.screens.CampaignOrSingleScreen;
import com.telvalor.skuskaC.screens.ScoreScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private final Phone phone = new Phone();
    private final GdxTapDrag game = phone.activity.game_;

    @Test
    public void homeChoosesTheModeAndBackLeaves() {
        // b1 sets single mode, and b2 opens the score screen with single off. Back from there and
        // back again from home finish the activity.
        BasicScreen home = (BasicScreen) game.getScreen();
        phone.tap(home.b1);
        assertEquals("CampaignOrSingleScreen", phone.screen());
        assertTrue(game.getActionResolver().isSingle());
        phone.back();
        phone.tap(home.b2);
        assertEquals("ScoreScreen", phone.screen());
        assertFalse(game.getActionResolver().isSingle());
        phone.back();
        phone.back();
        assertTrue(phone.activity.isFinishing());
    }

    @Test
    public void campaignOrSingleOpensTheCampaignOrTheScores() {
        // campaign_ shows the screen that game.getCampaignScreen(1) returns, and single_game_
        // shows the score screen. Two backs lead home.
        phone.tap(((BasicScreen) game.getScreen()).b1);
        CampaignOrSingleScreen choice = (CampaignOrSingleScreen) game.getScreen();
        phone.tap(choice.campaign_);
        assertEquals(game.getCampaignScreen(1), game.getScreen());
        phone.back();
        phone.tap(choice.single_game_);
        assertEquals("ScoreScreen", phone.screen());
        phone.back();
        phone.back();
        assertEquals("BasicScreen", phone.screen());
    }

    @Test
    public void scoreScreenShowsAddsAndChangesPlayers() {
        phone.tap(((BasicScreen) game.getScreen()).b2);
        ScoreScreen scores = (ScoreScreen) game.getScreen();
        // The slots start as Player1 and Player2, and the first score is 0.
        assertEquals("Player1", scores.name1_.label_.getText().toString());
        assertEquals("Player2", scores.name2_.label_.getText().toString());
        assertEquals("0", scores.score1_.label_.getText().toString());

        // An empty name is submitted first, then a 26-character one. The list later expects the
        // long name cut to its first 20 characters.
        phone.tap(scores.plus_);
        ((EditText) shadowOf(phone.dialog()).getView()).setText("");
        phone.dialogButton(AlertDialog.BUTTON_POSITIVE);
        phone.tap(scores.plus_);
        ((EditText) shadowOf(phone.dialog()).getView()).setText("Anna with a very long name");
        phone.dialogButton(AlertDialog.BUTTON_POSITIVE);

        // The list leaves out the first name; the new one is last.
        phone.tap(scores.change2_);
        ListView names = (ListView) shadowOf(phone.dialog()).getView();
        // The list holds three entries with the new name at index 2. Clicking it and running three
        // frames puts that name in the second slot.
        assertEquals(3, names.getCount());
        assertEquals("Anna with a very lon", names.getItemAtPosition(2));
        shadowOf(names).performItemClick(2);
        phone.frames(3);
        assertEquals("Anna with a very lon", scores.name2_.label_.getText().toString());

        // Choosing the other slot's player swaps the two.
        phone.tap(scores.change1_);
        // Picking that same name for slot 1 moves it there and puts Player1 into slot 2.
        shadowOf((ListView) shadowOf(phone.dialog()).getView()).performItemClick(2);
        phone.frames(3);
        assertEquals("Anna with a very lon", scores.name1_.label_.getText().toString());
        assertEquals("Player1", scores.name2_.label_.getText().toString());

        // play_ opens the settings screen. Two backs return home with no dialog left open.
        phone.tap(scores.play_);
        assertEquals("MenuScreen", phone.screen());
        phone.back();
        phone.back();
        assertEquals("BasicScreen", phone.screen());
        assertNull(phone.dialog());
    }
}
