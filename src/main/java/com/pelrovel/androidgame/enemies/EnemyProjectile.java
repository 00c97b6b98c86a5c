package com.pelrovel.androidgame.enemies;

import android.graphics.Rect;

import com.pelrovel.androidgame.GameScreen;
import com.pelrovel.androidgame.Robot;

/**
 * The boss's 6x6 shot. It moves by its speeds each update, is gone once it leaves the 800x480
 * area, and costs the robot its life on contact (a ducked robot is only hit on its sides).
 */
public class EnemyProjectile {

    private int x, y;
    private int speedX, speedY;
    private boolean visible = true;
    private Rect r = new Rect(0, 0, 0, 0);

    public EnemyProjectile(int startX, int startY) {
        x = startX;
        y = startY;
    }

    public void update(float deltaTime) {
        x += speedX;
        y += speedY;
        r.set(x, y, x + 6, y + 6);

        if (x < 0 || x > 800 || y < 0 || y > 480)
            visible = false;
        else
            checkCollision();
    }

    private void checkCollision() {
        boolean hit = Rect.intersects(r, Robot.recLeft) || Rect.intersects(r, Robot.recRight);
        if (!GameScreen.getRobot().isDucked())
            hit = hit || Rect.intersects(r, Robot.recTop) || Rect.intersects(r, Robot.recBottom);
        if (hit) {
            visible = false;
            GameScreen.livesLeft--;
        }
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setSpeedX(int speedX) {
        this.speedX = speedX;
    }

    public void setSpeedY(int speedY) {
        this.speedY = speedY;
    }

    public boolean isVisible() {
        return visible;
    }
}
