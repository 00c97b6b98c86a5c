/*
 * Walks the menus from the start screen with taps at fixed points and hand-stepped frames. The
 * right-hand column at x 720 holds Play at 127, Scores at 205, About at 270 and More Games at 345,
 * and 717,441 is the back button. Results are read from the current screen's class, frame buffer
 * pixels, activities started through Robolectric's shadows, and whether the process was killed.
 */
package com.pelrovel.androidgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pelrovel.androidgame.screens.menus.AboutCarlosScreen;
import com.pelrovel.androidgame.screens.menus.AboutScreen;
import com.pelrovel.androidgame.screens.menus.AboutStickScreen;
import com.pelrovel.androidgame.screens.menus.MainMenuScreen;
import com.pelrovel.androidgame.screens.menus.StagesMenuScreen;
import com.pelrovel.framework.implementation.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

/**
 * The menus, as a player reaches them from the start.
 */
@RunWith(RobolectricTestRunner.class)
public class MainGameTest {

    @Test
    public void playSlidesItsPanelInThenOpensTheStageMenu() {
        Player player = new Player();
        player.tap(720, 127);
        // The panel is still sliding after 30 frames; by 70 the stage menu is showing.
        player.frames(30);
        assertTrue(player.screen() instanceof MainMenuScreen);
        player.frames(40);
        assertTrue(player.screen() instanceof StagesMenuScreen);
    }

    @Test
    public void scoresShowsTheTopFive() {
        Player player = new Player();
        // Set before the tap so the panel shows known scores.
        Settings.highscores = new int[] {900, 700, 500, 300, 100};
        // Read before the panel opens so the change can be compared.
        int before = player.pixel(440, 140);
        player.tap(720, 205);
        player.frames(70);
        // The white heading is drawn over the slid-in panel.
        boolean white = false;
        // Scans row 140 for an opaque white pixel, 0xFFFFFFFF.
        for (int x = 300; x < 580 && !white; x++)
            white = player.pixel(x, 140) == 0xFFFFFFFF;
        assertTrue(white);
        assertNotEquals(before, player.pixel(440, 140));
    }

    @Test
    public void moreGamesAndDonateOpenTheirPages() {
        Player player = new Player();
        player.tap(720, 345);
        // Robolectric records the intent instead of opening a page.
        Intent moreGames = shadowOf(player.game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, moreGames.getAction());
        assertEquals(player.game.getString(R.string.more_games_url), moreGames.getDataString());

        player.tap(720, 270);
        player.frames(70);
        // Inside About, 596,240 opens one page, whose button at 635,344 starts the donate page.
        player.tap(596, 240);
        assertTrue(player.screen() instanceof AboutCarlosScreen);
        player.tap(635, 344);
        Intent donate = shadowOf(player.game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, donate.getAction());
        assertEquals(player.game.getString(R.string.donate_url), donate.getDataString());
    }

    @Test
    public void backQuitsFromTheIdleMenuAndOnlyClosesAnOpenPanel() {
        Player player = new Player();
        player.tap(720, 205);
        // A Back while the panel is open does not kill the process; after 80 frames the panel has
        // closed again.
        player.game.onBackPressed();
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
        player.frames(80);
        assertTrue(player.screen() instanceof MainMenuScreen);

        player.game.onBackPressed();
        // With no panel open, Back kills the process.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void aboutPagesPlayOnceHoldTheirLastFrameAndGoBack() {
        Player player = new Player();
        player.tap(720, 270);
        player.frames(70);
        assertTrue(player.screen() instanceof AboutScreen);

        player.tap(322, 240);
        assertTrue(player.screen() instanceof AboutStickScreen);
        int first = player.pixel(100, 100);
        player.frames(100);
        int last = player.pixel(100, 100);
        player.frames(100);
        // The picture changes over the first 100 frames and then holds still, so the animation
        // plays once and stops on its last frame.
        assertNotEquals(first, last);
        assertEquals(last, player.pixel(100, 100));

        player.tap(717, 441);
        assertTrue(player.screen() instanceof MainMenuScreen);

        player.tap(720, 270);
        player.frames(70);
        player.tap(717, 441);
        assertTrue(player.screen() instanceof MainMenuScreen);
    }
}
