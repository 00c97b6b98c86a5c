/*
 * Checks settings, scores and the stage menu through the game as Android runs it. A restart is
 * modelled by taking the activity through pause, stop and destroy and then building a new Player,
 * which loads the saved data again. Stage buttons sit at 25 + stage*155 + 60, so stage 0 is at 85
 * and stage 1 at 240.
 */
package com.pelrovel.androidgame;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelrovel.androidgame.enemies.ActionBar;
import com.pelrovel.androidgame.screens.menus.MainMenuScreen;
import com.pelrovel.androidgame.screens.menus.StagesMenuScreen;
import com.pelrovel.framework.implementation.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Settings, scores and the stage menu, through the game as Android starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class StagesMenuTest {

    @Test
    public void togglesAreSavedAndStillSetAfterARestart() {
        Player player = new Player();
        // Two taps in the top-right corner turn music and effects off.
        player.tap(780, 15);
        player.tap(745, 15);
        assertFalse(Settings.soundEnabled);
        assertFalse(player.musicPlaying());

        // Taking the old activity down and starting a fresh one checks that the toggles were
        // written to storage.
        player.controller.pause().stop().destroy();
        Player again = new Player();
        assertFalse(Settings.soundEnabled);
        assertFalse(Settings.effectsEnabled);
        assertFalse(again.musicPlaying());
    }

    @Test
    public void aLockedStageDoesNothingAndAnOpenOneStarts() {
        Player player = new Player();
        player.tap(720, 127);
        player.frames(70);
        // Stage 1, at x 240, is locked at the default level, so the tap changes nothing.
        player.tap(25 + 155 + 60, 240);
        assertTrue(player.screen() instanceof StagesMenuScreen);

        player.tap(85, 240);
        assertTrue(player.screen() instanceof GameScreen);
        assertEquals(0, GameScreen.actualStage);
        // Starting a stage also records it as the last one played.
        assertEquals(0, StagesMenuScreen.lastStagePlayed);
    }

    @Test
    public void backReturnsToTheMainMenu() {
        Player player = new Player();
        player.tap(720, 127);
        player.frames(70);
        player.game.onBackPressed();
        assertTrue(player.screen() instanceof MainMenuScreen);

        player.tap(720, 127);
        player.frames(70);
        player.tap(717, 441);
        assertTrue(player.screen() instanceof MainMenuScreen);
    }

    @Test
    public void aClearedStageShowsItsScoreOnceAndOpensTheNext() {
        Player player = new Player();
        // Level 3 opens stage 3, and a finish bar placed 60 px ahead is reached within 30 frames
        // of walking right.
        Settings.currentLevel = 3;
        GameScreen stage = player.playStage(3);
        GameScreen.hb.health = 0;
        GameScreen.barEnd = new ActionBar(GameScreen.robot.getCenterX() + 60, 240, 5, 220);
        player.down(170, 380);
        player.frames(30);
        assertEquals(GameScreen.GameState.StageClear, stage.state);
        // Android back, or a trip to the background, leaves Stage Clear as it is.
        player.game.onBackPressed();
        // Calling pause and resume on the screen acts out a trip to the background.
        stage.pause();
        stage.resume();
        assertEquals(GameScreen.GameState.StageClear, stage.state);
        player.frames(30);

        // The 300 points are recorded once, even after 30 more frames, and clearing stage 3 raises
        // both levels to 4.
        assertArrayEquals(new int[] {300, 0, 0, 0, 0}, Settings.highscores);
        assertEquals(4, Settings.currentLevel);
        assertEquals(4, Settings.lastLevelPlayed);
        player.tap(400, 240);
        assertTrue(player.screen() instanceof StagesMenuScreen);

        player.controller.pause().stop().destroy();
        new Player();
        // After a restart, the score and the level come back from storage.
        assertArrayEquals(new int[] {300, 0, 0, 0, 0}, Settings.highscores);
        assertEquals(4, Settings.currentLevel);
    }

    @Test
    public void addScoreKeepsTheBestFiveInOrder() {
        Settings.highscores = new int[] {50, 40, 30, 20, 10};
        // 35 goes in between 40 and 30, shifting 30 and 20 down and dropping 10; 5 is below all
        // five scores and changes nothing.
        Settings.addScore(35);
        assertArrayEquals(new int[] {50, 40, 35, 30, 20}, Settings.highscores);
        Settings.addScore(60);
        assertArrayEquals(new int[] {60, 50, 40, 35, 30}, Settings.highscores);
        Settings.addScore(5);
        assertArrayEquals(new int[] {60, 50, 40, 35, 30}, Settings.highscores);
    }

    @Test
    public void loadWithNoFileGivesTheDefaults() {
        Player player = new Player();
        Settings.soundEnabled = false;
        Settings.currentLevel = 3;
        Settings.highscores = new int[] {9, 9, 9, 9, 9};
        // With the save file gone, load sets the defaults over whatever was set before.
        player.game.deleteFile(".savedata");
        Settings.load(player.game.getFileIO());
        assertTrue(Settings.soundEnabled);
        assertTrue(Settings.effectsEnabled);
        assertEquals(0, Settings.currentLevel);
        assertArrayEquals(new int[] {0, 0, 0, 0, 0}, Settings.highscores);
    }
}
