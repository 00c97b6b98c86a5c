package com.pelrovel.androidgame.enemies;

import android.graphics.Rect;

import com.pelrovel.androidgame.Background;
import com.pelrovel.androidgame.GameScreen;

/**
 * A bar the robot crosses (the tutorial's lines and each stage's end). x, y is its top-left
 * corner; it scrolls with the world like an enemy, and once touched (health 0) it has no box.
 */
public class ActionBar {

    private Background bg = GameScreen.getBg1();

    private int centerX;
    private int centerY;
    private int width;
    private int height;

    public Rect r = new Rect(0, 0, 0, 0);
    public int health = 1;

    public ActionBar(int x, int y, int width, int height) {
        this.centerX = x;
        this.centerY = y;
        this.width = width;
        this.height = height;
        r.set(x, y, x + width, y + height);
    }

    public void update(float delta) {
        centerX += bg.getSpeedX() * 5;
        if (health > 0)
            r.set(centerX, centerY, centerX + width, centerY + height);
        else
            r.setEmpty();
    }

    public int getCenterX() {
        return centerX;
    }

    public int getCenterY() {
        return centerY;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getHealth() {
        return health;
    }
}
