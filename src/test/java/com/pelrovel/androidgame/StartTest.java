package com.pelrovel.androidgame;

import static org.junit.Assert.assertTrue;

import com.pelrovel.androidgame.screens.menus.MainMenuScreen;
import com.pelrovel.framework.implementation.Player;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The game as Android starts it, its own loop running; what the screen shows is saved to
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startShowsTheMainMenuWithItsTheme() throws Exception {
        Player player = new Player(false);
        for (int i = 0; i < 100 && !(player.screen() instanceof MainMenuScreen); i++)
            Thread.sleep(50);
        Thread.sleep(500);
        player.saveScreen(new File("target/screen.png"));

        assertTrue(player.screen() instanceof MainMenuScreen);
        assertTrue(player.musicPlaying());
    }
}
