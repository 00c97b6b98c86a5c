/*
 * Each update steps the preview and handles touch releases. Two corner toggles flip and save the
 * music and effects settings. An open stage button records that stage and starts its GameScreen,
 * and the back button returns to the main menu. paint draws the same regions from the current
 * settings, with stageX giving both the button and preview columns. Each screen change passes
 * through a LoadingScreen first.
 */
package com.pelrovel.androidgame.screens.menus;

import com.pelrovel.androidgame.Animation;
import com.pelrovel.androidgame.Assets;
import com.pelrovel.androidgame.GameScreen;
import com.pelrovel.androidgame.LoadingScreen;
import com.pelrovel.androidgame.Settings;
import com.pelrovel.framework.Game;
import com.pelrovel.framework.Graphics;
import com.pelrovel.framework.Input.TouchEvent;
import com.pelrovel.framework.Screen;

import java.util.List;

/**
 * Stage picker: one button per stage, 0 to TOTAL_STAGES, those past Settings.currentLevel
 * locked; the next-stage preview plays under the stage Settings.lastLevelPlayed names.
 */
public class StagesMenuScreen extends Screen {

    /**
     * The stage being started; LoadingScreen reads it to pick that stage's assets.
     */
    public static int lastStagePlayed = 0;

    /**
     * Six frames of 10 units stepped by a fixed 2 per update, not by deltaTime: each frame shows
     * for five updates and the loop lasts 30.
     */
    private Animation preview = new Animation();

    public StagesMenuScreen(Game game) {
        super(game);

        preview.addFrame(Assets.nextPreview1, 10);
        preview.addFrame(Assets.nextPreview2, 10);
        preview.addFrame(Assets.nextPreview3, 10);
        preview.addFrame(Assets.nextPreview4, 10);
        preview.addFrame(Assets.nextPreview5, 10);
        preview.addFrame(Assets.nextPreview6, 10);
    }

    @Override
    public void update(float deltaTime) {
        List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
        preview.update(2);

        int len = touchEvents.size();
        for (int i = 0; i < len; i++) {
            TouchEvent event = touchEvents.get(i);

            if (event.type == TouchEvent.TOUCH_UP) {

                /****** SOUND ON/OFF ******/

                if (inBounds(event, 765, 0, 35, 35)) {
                    // Turning music off stops the theme. Turning it on plays the click only if
                    // effects are on, then restarts the theme. Either way the new value is saved
                    // at once.
                    if (Settings.soundEnabled) {
                        Assets.theme.stop();
                        Settings.soundEnabled = false;
                        Settings.save(game.getFileIO());
                    } else {

                        if (Settings.effectsEnabled) {
                            Assets.soundMenu.play(0.5f);
                        }

                        Assets.theme.play();
                        Settings.soundEnabled = true;
                        Settings.save(game.getFileIO());
                    }
                }

                /****** SOUND EFFECTS ON/OFF ******/

                if (inBounds(event, 730, 0, 35, 35)) {
                    // The click plays only when effects are being turned on, so turning them off
                    // is silent.
                    if (Settings.effectsEnabled) {
                        Settings.effectsEnabled = false;
                        Settings.save(game.getFileIO());
                    } else {
                        Assets.soundMenu.play(0.5f);
                        Settings.effectsEnabled = true;
                        Settings.save(game.getFileIO());
                    }
                }

                /****** STAGE BUTTONS ******/

                for (int stage = 0; stage <= MainMenuScreen.TOTAL_STAGES; stage++) {
                    // Buttons are 120 px squares at y 180, 155 px apart. Stage 2 sits at x 335, so
                    // touches from 336 to 453 hit it. A stage past currentLevel ignores the touch.
                    if (inBounds(event, stageX(stage), 180, 120, 120) && stage <= Settings.currentLevel) {
                        if (Settings.effectsEnabled)
                            Assets.soundMenu.play(0.5f);
                        lastStagePlayed = stage;
                        // The LoadingScreen gets only setScreen's update(0) before GameScreen
                        // replaces it. The return skips the rest of the batch, since this screen
                        // has been disposed.
                        game.setScreen(new LoadingScreen(game, 3, 5));
                        game.setScreen(new GameScreen(game, stage));
                        return;
                    }
                }

                /****** BACK BUTTON ******/

                if (inBounds(event, 651, 424, 133, 35)) {
                    backButton();
                    return;
                }
            }
        }
    }

    private static int stageX(int stage) {
        // Stage 0 is at x 25 and each later stage is 155 px further right, so stage 4 is at 645.
        return 25 + stage * 155;
    }

    private boolean inBounds(TouchEvent event, int x, int y, int width,
            int height) {
        // Both edges are excluded: for x 25 and width 120, only event.x from 26 to 143 counts.
        return event.x > x && event.x < x + width - 1 && event.y > y
                && event.y < y + height - 1;
    }

    @Override
    public void paint(float deltaTime) {
        Graphics g = game.getGraphics();

        g.drawImage(Assets.stagesMenu, 0, 0);

        // Open stages take their cell from the top row of the sheet, locked ones from the bottom.
        for (int stage = 0; stage <= MainMenuScreen.TOTAL_STAGES; stage++) {
            // The sheet has 120 px cells: column stage × 120, row 0 when open, 120 when locked.
            int row = stage <= Settings.currentLevel ? 0 : 120;
            g.drawImage(Assets.stagesButtons, stageX(stage), 180, stage * 120, row, 120, 120);
        }
        // Drawn at y 305, just below the 180 + 120 button row, under the button of
        // lastLevelPlayed.
        g.drawImage(preview.getImage(), stageX(Settings.lastLevelPlayed), 305);

        /****** SOUND EFFECTS BUTTON ON/OFF ******/

        if (Settings.effectsEnabled) {
            // Cell 0,260 of the button sheet when on, 32,260 when off; music uses row 227.
            g.drawImage(Assets.button, 730, 3, 0, 260, 32, 32);
        } else {
            g.drawImage(Assets.button, 730, 3, 32, 260, 32, 32);
        }

        /****** BACKGROUND MUSIC BUTTON ON/OFF ******/

        if (Settings.soundEnabled) {
            g.drawImage(Assets.button, 765, 3, 0, 227, 32, 32);
        } else {
            g.drawImage(Assets.button, 765, 3, 32, 227, 32, 32);
        }

        g.drawImage(Assets.songsButton, 651, 424);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {
    }

    @Override
    public void backButton() {
        if (Settings.effectsEnabled)
            Assets.soundMenu.play(0.5f);
        // The same pass through LoadingScreen as for a stage, then the main menu.
        game.setScreen(new LoadingScreen(game, 3, 1));
        game.setScreen(new MainMenuScreen(game));
    }
}
