/*
 * Checks the Android services around the game through ActionResolverAndroid and the Phone's
 * recorded intents and dialogs. It covers review and share prompts by games played, ad removal,
 * interstitials, the invisible-mode unlock, sign-in with leaderboards and achievements, the banner
 * layout, and what a restart keeps. Several tests build a second Phone to show that state stored
 * by the first is read back on a new start. The total game count is raised directly, so one real
 * game reaches a prompt's threshold.
 */
package com.telvalor.skuska;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.games.Games;
import com.telvalor.phone.Phone;
import com.telvalor.skuska.services.ActionResolverAndroid;
import com.telvalor.skuska.services.Freemium;
import com.telvalor.skuska.services.Stats;
import com.telvalor.skuskaC.GdxTapDrag;
import com.telvalor.skuskaC.enums.Achievements;
import com.telvalor.skuskaC.enums.Leaderboards;
import com.telvalor.skuskaC.screens.BasicScreen;
import com.telvalor.skuskaC.screens.MenuScreen;
import com.telvalor.skuskaC.screens.ScoreScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    private final Phone phone = new Phone();
    private final GdxTapDrag game = phone.activity.game_;
    private final ActionResolverAndroid resolver = phone.activity.resolver_;

    /**
     * Raises the total game count up to count with the resolver's own increment, and leaves it
     * alone if it is already there.
     */
    private void playedGames(int count) {
        while (resolver.getPocetHierCelkovo() < count) {
            resolver.incrementPocetHierCelkovo();
        }
    }

    @Test
    public void afterGamesAskForAReviewThenForAShareThatRemovesTheAds() {
        // At 9 games, finishing one more brings the review dialog. Its positive button opens a
        // link holding the package id.
        playedGames(9);
        Playing.twoPlayerGameRedWins(phone);
        assertEquals("Do you like the game?", phone.dialogText().split(" / ")[0]);
        phone.dialogButton(AlertDialog.BUTTON_POSITIVE);
        assertTrue(phone.lastIntent().getDataString().contains("id=com.telvalor.skuska"));

        // At 19 games, the next finished one asks to remove the ads. Its positive button sends a
        // share intent whose text carries the package link.
        playedGames(19);
        Playing.twoPlayerGameRedWins(phone);
        assertEquals("Remove the ads", phone.dialogText().split(" / ")[0]);
        phone.dialogButton(AlertDialog.BUTTON_POSITIVE);
        Intent share = phone.lastIntent();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.telvalor.skuska"));

        // Cancelling the share brings an "Are you sure?" dialog. An OK answer to the intent issued
        // after its negative button turns ads off and hides the banner.
        phone.answer(share, Activity.RESULT_CANCELED, null);
        assertEquals("Are you sure?", phone.dialogText().split(" / ")[0]);
        phone.dialogButton(AlertDialog.BUTTON_NEGATIVE);
        phone.answer(phone.lastIntent(), Activity.RESULT_OK, null);
        assertTrue(resolver.isNoAds());
        assertEquals(View.GONE, phone.activity.adView_.getVisibility());

        // A new start keeps the banner gone and gives the game view no bottom margin.
        Phone again = new Phone();
        assertEquals(View.GONE, again.activity.adView_.getVisibility());
        assertEquals(0, again.activity.gameViewParams_.bottomMargin);
    }

    @Test
    public void withAdsOnEverySecondGameShowsAnInterstitial() {
        // After the first finished game an interstitial is loaded. After the second it is no
        // longer loaded, and no dialog is open.
        Playing.twoPlayerGameRedWins(phone);
        assertTrue(resolver.mInterstitialAd_.isLoaded());
        Playing.tapEndRow(phone, game.getGameHandler(), true);
        Playing.waitForMoves(phone, game.getGameHandler());
        Playing.strike(phone, game.getGameHandler(), false);
        phone.waitSeconds(4);
        assertFalse(resolver.mInterstitialAd_.isLoaded());
        assertNull(phone.dialog());
    }

    @Test
    public void theVideoUnlocksPremiumAndInvisibleModeForGood() {
        // The positive button of the invisible-mode dialog unlocks premium and invisible mode
        // together. The check shows when settings are entered again, and a new start keeps both.
        MenuScreen settings = Playing.openSettings(phone);
        phone.tap(settings.invisible_);
        phone.dialogButton(AlertDialog.BUTTON_POSITIVE);
        assertTrue(resolver.isPremium());
        assertTrue(resolver.isInvisible());
        phone.back();
        phone.tap(((ScoreScreen) game.getScreen()).play_);
        assertTrue(settings.invisibleCheck_.isVisible());

        Phone again = new Phone();
        assertTrue(again.activity.resolver_.isPremium());
        assertTrue(again.activity.resolver_.isInvisible());
    }

    @Test
    public void signInOpensWhatWasTappedSendsProgressAndComesBackSilently() {
        // The rankings button first asks for sign-in. A cancelled answer shows a failure dialog
        // and leaves the player signed out.
        BasicScreen home = (BasicScreen) game.getScreen();
        phone.tap(home.rankings_);
        Intent signIn = phone.lastIntent();
        assertEquals(GoogleSignIn.SIGN_IN_ACTION, signIn.getAction());

        phone.answer(signIn, Activity.RESULT_CANCELED, null);
        assertTrue(phone.dialogText().contains("Failed to sign in"));
        phone.back();
        assertFalse(resolver.isSignIn());

        // An OK answer with an account name signs in, opens the leaderboards that were tapped, and
        // records a LEVELS score of 0 for that account.
        phone.tap(home.rankings_);
        phone.answer(phone.lastIntent(), Activity.RESULT_OK,
                new Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT_NAME, "player@example.com"));
        assertTrue(resolver.isSignIn());
        assertEquals(Games.SHOW_LEADERBOARDS, phone.lastIntent().getAction());
        assertEquals(0L, (long) Games.LEADERBOARDS.get("player@example.com").get(Leaderboards.LEVELS));

        phone.tap(home.achievements_);
        assertEquals(Games.SHOW_ACHIEVEMENTS, phone.lastIntent().getAction());

        // A new start is already signed in, and opening the info screen from the rolled-out panel
        // unlocks CHECK_INFO_SCREEN for the account.
        Phone again = new Phone();
        assertTrue(again.activity.resolver_.isSignIn());
        MenuScreen settings = Playing.openSettings(again);
        Playing.rollOutPanel(again, settings);
        again.tap(settings.info_);
        assertEquals(Games.UNLOCKED, (long) Games.ACHIEVEMENTS.get("player@example.com").get(Achievements.CHECK_INFO_SCREEN));
    }

    @Test
    public void achievementStepsFollowTheGamesPlayed() {
        // After signing in through the achievements button, two won two-player games leave 2 steps
        // on FINISH_TEN_MULTIPLAYER_GAMES.
        phone.tap(((BasicScreen) game.getScreen()).achievements_);
        phone.answer(phone.lastIntent(), Activity.RESULT_OK,
                new Intent().putExtra(GoogleSignIn.EXTRA_ACCOUNT_NAME, "two@example.com"));
        Playing.twoPlayerGameRedWins(phone);
        Playing.twoPlayerGameRedWins(phone);
        assertEquals(2L, (long) Games.ACHIEVEMENTS.get("two@example.com").get(Achievements.FINISH_TEN_MULTIPLAYER_GAMES));
    }

    @Test
    public void theBannerSitsBelowTheGameView() {
        // The banner is visible and 100 px high, and it ends at the layout's bottom. The game view
        // ends at or above the banner's top.
        View adView = phone.activity.adView_;
        View gameView = phone.view();
        assertEquals(View.VISIBLE, adView.getVisibility());
        assertEquals(phone.activity.layout_.getHeight(), adView.getBottom());
        assertEquals(100, adView.getHeight());
        assertTrue(gameView.getBottom() <= adView.getTop());
    }

    @Test
    public void whatIsKeptIsThereAfterARestart() {
        // Leaves a finished two-player game, picks single mode, toggles random placement, and
        // turns sound off on the rolled-out panel. A new start then reads these back.
        Playing.twoPlayerGameRedWins(phone);
        Playing.tapEndRow(phone, game.getGameHandler(), false);
        phone.back();
        phone.tap(((BasicScreen) game.getScreen()).b1);
        MenuScreen settings = (MenuScreen) game.getMenuScreen();
        game.setScreen(settings);
        phone.frames(2);
        phone.tap(settings.random_);
        Playing.rollOutPanel(phone, settings);
        phone.tap(settings.sound_);
        // random is read after the toggle, so the comparison holds whatever the starting value
        // was.
        boolean random = resolver.isRandom();

        Phone again = new Phone();
        ActionResolverAndroid kept = again.activity.resolver_;
        assertTrue(kept.isSingle());
        assertEquals(random, kept.isRandom());
        assertFalse(kept.isSoundEnabled());
        assertEquals(1, kept.getPocetHierCelkovo());
        assertEquals("Player1", kept.getRedName());
        // With single switched off, the kept two-player scores read red 1 and blue 0 from the game
        // red won.
        kept.setSingle(false);
        assertEquals("1", kept.getRedScore());
        assertEquals("0", kept.getBlueScore());
    }

    @Test
    public void anUpgradeMakesTheScoresAndTheFreemiumRowsAnew() {
        // Upgrading both databases from version 1 to 2 rebuilds their rows. Afterwards the
        // two-player names read Player2 for red and Player1 for blue.
        Stats stats = new Stats(phone.activity);
        stats.onUpgrade(stats.getWritableDatabase(), 1, 2);
        Freemium freemium = new Freemium(phone.activity);
        freemium.onUpgrade(freemium.getWritableDatabase(), 1, 2);

        ActionResolverAndroid kept = new Phone().activity.resolver_;
        kept.setSingle(false);
        assertEquals("Player2", kept.getRedName());
        assertEquals("Player1", kept.getBlueName());
    }
}
