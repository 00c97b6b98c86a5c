/*
 * Chasing enemy that steps toward the robot, rebuilds collision rectangles around its center, and
 * takes a life from GameScreen.livesLeft on contact. Each update call runs follow to pick a
 * direction, moves by the speeds left from the previous call, recomputes speedX from the
 * background scroll, rebuilds the rectangles and tests them against the robot's static rectangles.
 * bg and robot are read from GameScreen once, at construction.
 */
package com.pelrovel.androidgame.enemies;

import android.graphics.Rect;

import com.pelrovel.androidgame.Background;
import com.pelrovel.androidgame.GameScreen;
import com.pelrovel.androidgame.Robot;

public class Enemy {

    /**
     * Captured at construction; a later change in GameScreen reaches this enemy only through
     * setBg.
     */
    private Background bg = GameScreen.getBg1();
    private Robot robot = GameScreen.getRobot();

    private int centerX;
    private int centerY;
    private int speedX;
    private int speedY;

    private int power;

    private boolean alive;
    private boolean hitted;

    /**
     * Chase step chosen by follow, one of -1, 0 or 1, added to the scroll-based horizontal speed.
     */
    private int movementSpeed;

    public Rect r = new Rect(0, 0, 0, 0);
    public Rect rLeft = new Rect(0,0,0,0);
    public Rect rRight = new Rect(0,0,0,0);
    public Rect rTop = new Rect(0,0,0,0);
    public Rect rBottom = new Rect(0,0,0,0);

    public Rect vicinity = new Rect(0,0,0,0);
    public Rect rVLeft = new Rect(0,0,0,0);
    public Rect rVRight = new Rect(0,0,0,0);
    public Rect rVTop = new Rect(0,0,0,0);
    public Rect rVBottom = new Rect(0,0,0,0);

    public int health = 3;

    public Enemy() {
        alive = true;
        hitted = false;
    }

    /**
     * The position moves before the speeds are recomputed, so a new scroll speed or chase
     * direction shows one call later.
     */
    public void update(float delta) {
        follow();
        //Movement
        centerX += speedX;
        centerY += speedY;
        //Movement
        speedX = bg.getSpeedX() * 5;
        // For example, a scroll speed of -1 and a chase step of 1 give speedX = -5 + 1 = -4, which
        // is applied on the next call.
        speedX = movementSpeed + speedX;

        //Collision Rectangles
        r.set(centerX-50,centerY-50,centerX + 10, centerY +5);
        // The body box r is 60 wide and 55 tall. rLeft is its left 20 columns, rRight the other
        // 40, rTop its top 20 rows and rBottom the other 35.
        rLeft.set(centerX-50,centerY-50,centerX-30, centerY +5);
        rRight.set(centerX-30,centerY-50,centerX + 10, centerY +5);
        rTop.set(centerX-50,centerY-50, centerX + 10,centerY-30);
        rBottom.set(centerX-50,centerY-30, centerX + 10, centerY +5);

        // vicinity is a 100×100 box that extends 20 units past r on each side. EnemiesCollision
        // uses it to decide which pairs to test.
        vicinity.set(centerX-70,centerY-70, centerX + 30, centerY +30);
        // The four rV strips sit inside vicinity's area, and each pair of opposite strips overlaps
        // by one unit in the middle.
        rVLeft.set(centerX-65,centerY-65, centerX-17, centerY +25);
        rVRight.set(centerX-18,centerY-65, centerX + 25, centerY +25);
        rVTop.set(centerX-65,centerY-65, centerX + 25,centerY-17);
        rVBottom.set(centerX-65,centerY-18, centerX + 25, centerY +25);

        //Collision
        if(Rect.intersects(r, Robot.vicinity)){
            // The per-side tests run only when the body box already touches the robot's vicinity.
            checkCollision();
        }
    }

    public void die(){

    }

    public void attack(){

    }

    /**
     * Each call that finds contact removes one life, so contact lasting several frames costs
     * several lives.
     */
    private void checkCollision() {
        // A ducked robot can be hit only through its left or right rectangle; contact with its top
        // or bottom does not count.
        if(robot.isDucked()) {
            if (Rect.intersects(r, Robot.recLeft) || Rect.intersects(r, Robot.recRight)) {
                GameScreen.livesLeft--;
            }
        }else{
            if (Rect.intersects(r, Robot.recTop) || Rect.intersects(r, Robot.recBottom) || Rect.intersects(r, Robot.recLeft) || Rect.intersects(r, Robot.recRight)) {
                GameScreen.livesLeft--;
            }
        }

    }

    /**
     * Acts only while centerX is within -95 to 850 inclusive. Outside that range horizontal
     * chasing stops and speedY keeps its last value.
     */
    private void follow(){
        if(centerX >= -95 && centerX <=850) {
            // Within 5 units horizontally the enemy stops chasing sideways, and speedY is left
            // unchanged because the vertical choice sits in the else branch.
            if (Math.abs(robot.getCenterX() - centerX) < 5) {
                movementSpeed = 0;
            } else {
                if (robot.getCenterX() >= centerX) {
                    movementSpeed = 1;
                } else {
                    movementSpeed = -1;
                }
                // Vertical band: with centerY 100, a robot y of 120 or more gives 1, below 100
                // gives -1, and 100 to 119 gives 0.
                if (robot.getCenterY() >= centerY + 20) {
                    speedY = 1;
                } else if (robot.getCenterY() < centerY) {
                    speedY = -1;
                }else {
                    speedY = 0;
                }
            }
        }else{
            movementSpeed = 0;
        }
    }

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public int getSpeedX() {
        return speedX;
    }

    public void setSpeedX(int speedX) {
        this.speedX = speedX;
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

    public void setCenterY(int centerY) {
        this.centerY = centerY;
    }


    public Background getBg() {
        return bg;
    }

    public int getHealth() {
        return health;
    }

    public void setHealth(int health) {
        this.health = health;
    }

    public void setBg(Background bg) {
        this.bg = bg;
    }

    public boolean isAlive() {
        return alive;
    }

    public void setAlive(boolean alive) {
        this.alive = alive;
    }

    public boolean isHitted() {
        return hitted;
    }

    public void setHitted(boolean hitted) {
        this.hitted = hitted;
    }
}
