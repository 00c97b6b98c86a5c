package com.pelrovel.androidgame;

/**
 * One 2160 px wide background; two of them, 2160 apart, tile the scrolling world.
 */
public class Background {
    private int bgX, bgY, speedX;

    public Background(int x, int y) {
        bgX = x;
        bgY = y;
        speedX = 0;
    }

    /**
     * Once it has gone wholly off the left edge, it moves 2160 px past the other background.
     */
    public void update(float deltaTime) {
        bgX += speedX;
        if (bgX <= -2160)
            bgX += 4320;
    }

    public int getBgX() {
        return bgX;
    }

    public int getBgY() {
        return bgY;
    }

    public int getSpeedX() {
        return speedX;
    }

    public void setSpeedX(int speedX) {
        this.speedX = speedX;
    }
}
