/*
 * Builds the game's services around one RGB_565 bitmap and passes Activity lifecycle events on to
 * whichever Screen is current. onCreate makes the bitmap first, then the view that shows it, a
 * Graphics that draws into it, file, audio and touch input, and last asks the subclass for the
 * opening screen. Resume wakes the screen before the view, and pause stops the view before the
 * screen. setScreen retires the old screen and warms up the new one before making it current.
 */
package com.pelrovel.framework.implementation;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.pelrovel.framework.Audio;
import com.pelrovel.framework.FileIO;
import com.pelrovel.framework.Game;
import com.pelrovel.framework.Graphics;
import com.pelrovel.framework.Input;
import com.pelrovel.framework.Screen;

/**
 * The activity behind the game. It owns the 800x480 frame buffer that every screen draws on and
 * the view that shows it scaled to the display.
 */
public abstract class AndroidGame extends Activity implements Game {
    /**
     * Package-private so classes in this package, such as Player, can reach the view and its loop.
     */
    AndroidFastRenderView renderView;
    private Graphics graphics;
    private Audio audio;
    private Input input;
    private FileIO fileIO;
    private Screen screen;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Its size is fixed at 800x480, and AndroidInput scales touches into those same numbers,
        // so the two must change together.
        Bitmap frameBuffer = Bitmap.createBitmap(800, 480, Bitmap.Config.RGB_565);
        renderView = new AndroidFastRenderView(this, frameBuffer);
        graphics = new AndroidGraphics(getAssets(), frameBuffer);
        fileIO = new AndroidFileIO(this);
        audio = new AndroidAudio(this);
        // AndroidInput registers itself as the view's touch listener, so it can only be made once
        // renderView exists.
        input = new AndroidInput(renderView);
        // The first screen does its work in the loop's first update.
        screen = getInitScreen();
        setContentView(renderView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen is resumed before the view's loop starts again, so the first frame after a
        // return runs against a resumed screen.
        screen.resume();
        renderView.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        renderView.pause();
        screen.pause();
        // dispose runs only when the activity is really ending, not on a trip to the background,
        // so the screen's resources survive a pause.
        if (isFinishing())
            screen.dispose();
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back never finishes the activity on its own; the current screen
        // decides what it does.
        screen.backButton();
    }

    @Override
    public Input getInput() {
        return input;
    }

    @Override
    public FileIO getFileIO() {
        return fileIO;
    }

    @Override
    public Graphics getGraphics() {
        return graphics;
    }

    @Override
    public Audio getAudio() {
        return audio;
    }

    @Override
    public void setScreen(Screen screen) {
        // The current screen must be non-null, which onCreate guarantees. During the new screen's
        // resume and first update(0), getCurrentScreen still returns the old, already disposed
        // screen. Passing the current screen would dispose it and then resume it.
        this.screen.pause();
        this.screen.dispose();
        screen.resume();
        screen.update(0);
        this.screen = screen;
    }

    public Screen getCurrentScreen() {
        return screen;
    }

    /**
     * Called once, from onCreate, after every service exists.
     */
    public abstract Screen getInitScreen();
}
