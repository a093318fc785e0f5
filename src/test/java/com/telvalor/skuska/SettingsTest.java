/*
 * Drives the settings menu on a Robolectric phone and checks that each control changes the
 * matching ActionResolver setting or opens the expected screen, dialog or Intent. Each test
 * reaches the menu through Playing.openSettings. The sound, Facebook, info and no-ads controls are
 * tapped only after Playing.rollOutPanel. Phone.tap presses the middle of an actor and renders a
 * few frames, so each setting can be checked right after its tap.
 */
package com.telvalor.skuska;

import android.app.AlertDialog;
import android.content.Intent;

import com.badlogic.gdx.math.Vector2;
import com.telvalor.phone.Phone;
import com.telvalor.skuskaC.GdxTapDrag;
import com.telvalor.skuskaC.screens.InfoScreen;
import com.telvalor.skuskaC.screens.MenuScreen;
import com.telvalor.skuskaC.services.ActionResolver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own newly launched
     * activity.
     */
    private final Phone phone = new Phone();
    private final GdxTapDrag game = phone.activity.game_;
    private final ActionResolver resolver = game.getActionResolver();

    @Test
    public void settingsToggleAndPlayStartsAFreeGame() {
        MenuScreen settings = Playing.openSettings(phone);
        // The starting value is read first so the check holds whichever way the setting begins.
        boolean random = resolver.isRandom();
        phone.tap(settings.random_);
        assertEquals(!random, resolver.isRandom());
        assertEquals(!random, settings.randomCheck_.isVisible());

        phone.tap(settings.invisible_);
        // The dialog text is title then message joined by " / ", so element 0 is the title; the
        // tap only opens the dialog and the mode stays off.
        assertEquals("Unlock invisible mode", phone.dialogText().split(" / ")[0]);
        assertFalse(resolver.isInvisible());
        // Closing the dialog matters, because Phone.back would otherwise send the later back key
        // to it.
        phone.dialogButton(AlertDialog.BUTTON_NEGATIVE);

        phone.tap(settings.moveBackDisabled_);
        assertFalse(resolver.getAllowanceBack());
        phone.tap(settings.moveBackAllowed_);
        assertTrue(resolver.getAllowanceBack());

        phone.tap(settings.play_);
        // Two seconds is 120 rendered frames (2 × 60) before the screen is checked.
        phone.waitSeconds(2);
        assertEquals("GameHandler", phone.screen());
        assertFalse(game.getGameHandler().isCampaign());

        // Back during the game shows the pause screen, whose home button leads to the menu.
        phone.back();
        phone.tap(((com.telvalor.skuskaC.screens.PauseScreen) game.getScreen()).home_);
        phone.waitSeconds(1);
        Playing.openSettings(phone);
        phone.back();
        // After a played game, back from settings lands on the score screen.
        assertEquals("ScoreScreen", phone.screen());
    }

    @Test
    public void panelKeepsSoundRollsOutAndOpensInfoAndFacebook() {
        MenuScreen settings = Playing.openSettings(phone);
        Playing.rollOutPanel(phone, settings);

        boolean sound = resolver.isSoundEnabled();
        phone.tap(settings.sound_);
        assertEquals(!sound, resolver.isSoundEnabled());

        phone.tap(settings.fb);
        Intent page = phone.lastIntent();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString().contains("facebook.com"));

        phone.tap(settings.info_);
        assertTrue(game.getScreen() instanceof InfoScreen);
        phone.back();
        assertEquals(settings, game.getScreen());

        // The first cog tap rolls the panel in and the second rolls it out again; a second of
        // frames lets each roll finish.
        phone.tap(settings.cog_);
        phone.waitSeconds(1);
        assertFalse(settings.cog_.completelyRolledOut());
        phone.tap(settings.cog_);
        phone.waitSeconds(1);
        assertTrue(settings.cog_.completelyRolledOut());

        phone.tap(settings.no_ads_);
        assertEquals("Remove the ads", phone.dialogText().split(" / ")[0]);
    }

    @Test
    public void slidersSetTheNumberAndSizeOfDots() {
        MenuScreen settings = Playing.openSettings(phone);
        int count = resolver.getPocet();
        // The drag runs down the slider's middle from local y 100 to 900, mapped to screen pixels
        // by screenPoint.
        Vector2 from = phone.screenPoint(settings.left_slider_, settings.left_slider_.getWidth() / 2, 100);
        Vector2 to = phone.screenPoint(settings.left_slider_, settings.left_slider_.getWidth() / 2, 900);
        phone.drag(from.x, from.y, to.x, to.y);
        assertNotEquals(count, resolver.getPocet());
        // The label shows the slider's point count rounded to a whole number.
        assertEquals("" + Math.round(settings.left_slider_.countPoints()), settings.label_.label_.getText().toString());

        int size = resolver.getDotThickness();
        from = phone.screenPoint(settings.smallSlider_, settings.smallSlider_.getWidth() / 2, 40);
        to = phone.screenPoint(settings.smallSlider_, settings.smallSlider_.getWidth() / 2, 240);
        phone.drag(from.x, from.y, to.x, to.y);
        assertNotEquals(size, resolver.getDotThickness());
    }

    @Test
    public void infoScreenOpensThePrivacyPolicy() {
        MenuScreen settings = Playing.openSettings(phone);
        Playing.rollOutPanel(phone, settings);
        phone.tap(settings.info_);
        InfoScreen info = (InfoScreen) game.getScreen();
        // peek takes the last actor in the info stage's root, used here as the privacy link.
        com.badlogic.gdx.scenes.scene2d.Actor privacy = info.getStage().getActors().peek();
        phone.tap(privacy);
        Intent page = phone.lastIntent();
        assertTrue(page.getDataString().contains("privacy"));
        assertNull(phone.dialog());
    }
}
