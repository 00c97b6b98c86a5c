package com.pelrovel.framework.implementation;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import com.pelrovel.androidgame.Assets;
import com.pelrovel.androidgame.GameScreen;
import com.pelrovel.androidgame.MainGame;
import com.pelrovel.framework.Screen;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts MainGame as Android does, then stops its loop thread and plays its frames and touches
 * by hand, so that a test knows what each frame saw. Touches are given in 800x480 game
 * coordinates and sent to the view at its own size.
 */
public class Player {
    public final ActivityController<MainGame> controller;
    public final MainGame game;
    private final AndroidFastRenderView view;

    public Player() {
        this(true);
    }

    /**
     * With byHand false, the game's own loop thread keeps running.
     */
    public Player(boolean byHand) {
        // What a new process would have: no stage left behind in the game's static fields.
        GameScreen.heliboyarray.clear();
        GameScreen.unlockTutorialMoveLeft = GameScreen.unlockTutorialMoveRight = GameScreen.unlockTutorialJump = false;
        GameScreen.unlockTutorialShoot = GameScreen.unlockTutorialShootUp = GameScreen.unlockTutorialShootDown = false;
        // Robolectric's MediaPlayer has to be told what the files hold.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1500, 0));

        controller = Robolectric.buildActivity(MainGame.class).setup();
        game = controller.get();
        view = ((AndroidGame) game).renderView;
        if (byHand) {
            view.pause();
            frames(1);
        }
    }

    /**
     * Stops the game's loop and saves what the screen shows.
     */
    public void saveScreen(File png) throws IOException {
        view.pause();
        try (OutputStream out = new FileOutputStream(png)) {
            view.frameBuffer.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    public int pixel(int x, int y) {
        return view.frameBuffer.getPixel(x, y);
    }

    public void frames(int count) {
        for (int i = 0; i < count; i++)
            view.frame(1.6f);
    }

    /**
     * From the main menu: Play, then the stage's button once the panel has slid in.
     */
    public GameScreen playStage(int stage) {
        tap(720, 127);
        frames(70);
        tap(25 + stage * 155 + 60, 240);
        return (GameScreen) screen();
    }

    public Screen screen() {
        return game.getCurrentScreen();
    }

    public boolean musicPlaying() {
        return ((AndroidMusic) Assets.theme).mediaPlayer.isPlaying();
    }

    public void down(int x, int y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
    }

    public void up(int x, int y) {
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /**
     * A finger down and up at one place, then one frame.
     */
    public void tap(int x, int y) {
        down(x, y);
        up(x, y);
        frames(1);
    }

    private void touch(int action, int x, int y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x * view.getWidth() / 800f, y * view.getHeight() / 480f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }
}
