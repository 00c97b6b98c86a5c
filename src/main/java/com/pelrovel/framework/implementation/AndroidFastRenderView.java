package com.pelrovel.framework.implementation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Runs the game loop on its own thread: update then paint on the current screen, then the frame
 * buffer shown scaled on the surface, when there is one. Frames are spaced 16 ms apart.
 */
public class AndroidFastRenderView extends SurfaceView implements Runnable {
    private final AndroidGame game;
    final Bitmap frameBuffer;
    private final SurfaceHolder holder;
    private final Rect dstRect = new Rect();
    private Thread renderThread;
    private volatile boolean running = false;

    public AndroidFastRenderView(AndroidGame game, Bitmap frameBuffer) {
        super(game);
        this.game = game;
        this.frameBuffer = frameBuffer;
        this.holder = getHolder();
    }

    public void resume() {
        running = true;
        renderThread = new Thread(this);
        renderThread.start();
    }

    @Override
    public void run() {
        long startTime = System.nanoTime();
        while (running) {
            // deltaTime is in hundredths of a second, capped after a long stall.
            float deltaTime = Math.min((System.nanoTime() - startTime) / 10000000.000f, 3.15f);
            startTime = System.nanoTime();

            frame(deltaTime);

            long wait = 16 - (System.nanoTime() - startTime) / 1000000;
            if (wait > 0) {
                try {
                    Thread.sleep(wait);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    void frame(float deltaTime) {
        game.getCurrentScreen().update(deltaTime);
        game.getCurrentScreen().paint(deltaTime);

        Surface surface = holder.getSurface();
        if (surface != null && surface.isValid()) {
            Canvas canvas = holder.lockCanvas();
            if (canvas != null) {
                canvas.getClipBounds(dstRect);
                canvas.drawBitmap(frameBuffer, null, dstRect, null);
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }

    public void pause() {
        running = false;
        while (renderThread != null) {
            try {
                renderThread.join();
                renderThread = null;
            } catch (InterruptedException e) {
                // retry
            }
        }
    }
}
