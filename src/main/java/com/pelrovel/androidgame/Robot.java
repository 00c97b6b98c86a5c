package com.pelrovel.androidgame;

import android.graphics.Rect;

import java.util.ArrayList;

/**
 * The player. centerX and centerY are the middle of its 60x126 body, whose feet stand at
 * centerY + 63. The static boxes follow it for the enemies and GameScreen to test.
 */
public class Robot {
    static final int MOVESPEED = 5;
    static final int JUMPSPEED = -16;
    /**
     * From here on, walking right scrolls the world instead of the robot.
     */
    static final int MIDDLE = 400;

    public static Rect recTop = new Rect(0, 0, 0, 0);
    public static Rect recBottom = new Rect(0, 0, 0, 0);
    public static Rect recLeft = new Rect(0, 0, 0, 0);
    public static Rect recRight = new Rect(0, 0, 0, 0);
    public static Rect recRightTop = new Rect(0, 0, 0, 0);
    public static Rect vicinity = new Rect(0, 0, 0, 0);

    private int centerX;
    private int centerY = 377;
    private int speedX = 0;
    private int speedY = 0;

    private boolean jumped = false;
    private boolean movingLeft = false;
    private boolean movingRight = false;
    private boolean wasMovingRight = true;
    private boolean ducked = false;
    private boolean lookUp = false;
    private boolean stopScroll = false;

    private Background bg1 = GameScreen.getBg1();
    private Background bg2 = GameScreen.getBg2();

    private ArrayList<Projectile> projectiles = new ArrayList<Projectile>();

    public Robot(int centerX) {
        this.centerX = centerX;
    }

    /**
     * Walking right past the middle scrolls the world (background speed -1, so tiles and enemies
     * move 5) while stopScroll is true; otherwise the robot itself moves, inside the screen.
     * Gravity adds 1 to speedY every frame; the tiles stop the fall.
     */
    public void update(float deltaTime) {
        if (speedX > 0 && centerX >= MIDDLE && stopScroll) {
            bg1.setSpeedX(-1);
            bg2.setSpeedX(-1);
        } else {
            bg1.setSpeedX(0);
            bg2.setSpeedX(0);
            centerX = Math.max(30, Math.min(770, centerX + speedX));
        }

        speedY += 1;
        centerY += speedY;
        if (speedY > 3)
            jumped = true;

        recTop.set(centerX - 30, centerY - 63, centerX + 30, centerY);
        recBottom.set(centerX - 30, centerY, centerX + 30, centerY + 63);
        recLeft.set(centerX - 40, centerY - 20, centerX, centerY + 55);
        recRight.set(centerX, centerY - 20, centerX + 40, centerY + 55);
        recRightTop.set(centerX, centerY - 63, centerX + 30, centerY - 20);
        vicinity.set(centerX - 100, centerY - 120, centerX + 100, centerY + 120);
    }

    public void moveRight() {
        speedX = MOVESPEED;
    }

    public void moveLeft() {
        speedX = -MOVESPEED;
    }

    public void stopRight() {
        movingRight = false;
        stop();
    }

    public void stopLeft() {
        movingLeft = false;
        stop();
    }

    private void stop() {
        if (movingRight)
            moveRight();
        else if (movingLeft)
            moveLeft();
        else
            speedX = 0;
    }

    public void jump() {
        if (!jumped) {
            speedY = JUMPSPEED;
            jumped = true;
        }
    }

    /**
     * Puts the feet on a tile top and ends the jump or fall.
     */
    void land(int tileY) {
        centerY = tileY - 63;
        speedY = 0;
        jumped = false;
    }

    /**
     * Puts the head under a tile bottom and starts the fall.
     */
    void hitHead(int tileBottom) {
        centerY = tileBottom + 63;
        speedY = 0;
    }

    /**
     * Up while looking up, down while jumping and ducked (falling faster than the robot), else
     * the way it faces, from shoulder height.
     */
    public void shoot() {
        Projectile p;
        if (lookUp) {
            p = new Projectile(centerX, centerY - 63);
            p.setSpeedX(0);
            p.setSpeedY(-7);
        } else if (jumped && ducked) {
            p = new Projectile(centerX, centerY + 63);
            p.setSpeedX(0);
            p.setSpeedY(10);
        } else if (wasMovingRight) {
            p = new Projectile(centerX + 30, centerY - 45);
            p.setSpeedY(0);
        } else {
            p = new Projectile(centerX - 30, centerY - 45);
            p.setSpeedX(-7);
            p.setSpeedY(0);
        }
        projectiles.add(p);
    }

    /**
     * A robot ducked on the ground has no way to fire.
     */
    public boolean isReadyToFire() {
        return !ducked || jumped;
    }

    public int getCenterX() {
        return centerX;
    }

    public void setCenterX(int centerX) {
        this.centerX = centerX;
    }

    public int getCenterY() {
        return centerY;
    }

    public int getSpeedY() {
        return speedY;
    }

    public boolean isJumped() {
        return jumped;
    }

    public boolean isMovingLeft() {
        return movingLeft;
    }

    public void setMovingLeft(boolean movingLeft) {
        this.movingLeft = movingLeft;
    }

    public boolean isMovingRight() {
        return movingRight;
    }

    public void setMovingRight(boolean movingRight) {
        this.movingRight = movingRight;
    }

    public boolean isWasMovingRight() {
        return wasMovingRight;
    }

    public void setWasMovingRight(boolean wasMovingRight) {
        this.wasMovingRight = wasMovingRight;
    }

    public boolean isDucked() {
        return ducked;
    }

    public void setDucked(boolean ducked) {
        this.ducked = ducked;
    }

    public boolean isLookUp() {
        return lookUp;
    }

    public void setLookUp(boolean lookUp) {
        this.lookUp = lookUp;
    }

    public void setStopScroll(boolean stopScroll) {
        this.stopScroll = stopScroll;
    }

    public ArrayList<Projectile> getProjectiles() {
        return projectiles;
    }
}
