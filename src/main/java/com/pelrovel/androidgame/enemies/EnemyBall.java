/*
 * Flying enemy that keeps itself inside a screen box and swoops at the robot depending on which
 * way the robot last moved. Each update call runs follow, moves by the previous call's speeds,
 * sets speedX to the background scroll times five plus movementSpeed, rebuilds its single body
 * rectangle and tests it against the robot. Every call that finds contact takes one life from
 * GameScreen.livesLeft.
 */
package com.pelrovel.androidgame.enemies;

import android.graphics.Rect;

import com.pelrovel.androidgame.Background;
import com.pelrovel.androidgame.GameScreen;
import com.pelrovel.androidgame.Robot;

public class EnemyBall {

    private Background bg = GameScreen.getBg1();
    private Robot robot = GameScreen.getRobot();

    private int centerX;
    private int centerY;
    private int speedX;
    private int speedY;

    private int power;

    private boolean alive;
    private boolean hitted;

    private int movementSpeed;

    public Rect r = new Rect(0, 0, 0, 0);

    public int health = 3;

    public EnemyBall() {
        alive = true;
        hitted = false;
    }

    /**
     * The position moves before speedX is recomputed, so a change made by follow takes effect on
     * the next call.
     */
    public void update(float delta) {
        follow();
        //Movement
        centerX += speedX;
        centerY += speedY;
        //Movement
        speedX = bg.getSpeedX() * 5;
        // For example, a scroll speed of 0 and a movementSpeed of 4 give speedX 4.
        speedX = movementSpeed + speedX;

        //Collision Rectangles
        r.set(centerX-50,centerY-50,centerX + 10, centerY +5);

        //Collision
        if(Rect.intersects(r, Robot.vicinity)){
            // The four robot side rectangles are checked only after the body box touches the
            // robot's vicinity.
            checkCollision();
        }
    }

    public void die(){

    }

    public void attack(){

    }

    /**
     * Unlike Enemy, there is no ducking case: contact on any of the four robot sides costs a life
     * each call.
     */
    private void checkCollision() {
        if(Rect.intersects(r, Robot.recTop) || Rect.intersects(r, Robot.recBottom) || Rect.intersects(r, Robot.recLeft) || Rect.intersects(r, Robot.recRight)) {
                GameScreen.livesLeft--;
            }
    }

    /**
     * Inside -95 to 850, at most one clamp fires per call. The clamp order is x first, then y, and
     * a call that clamps changes no speed.
     */
    private void follow(){
        if(centerX >= -95 && centerX <=850) {
            // Snaps the ball back 5 units inside the box of x 50 to 750 and y 50 to 450.
            if(centerX <50){
                centerX = 55;
            }else if(centerX >750){
                centerX = 745;
            }
            else if(centerY <50){
                centerY = 55;
            }else if(centerY >450){
                centerY = 445;
            }
            else if (Math.abs(robot.getCenterX() - centerX) < 5) {
                movementSpeed = 0;
            }
            else if (robot.isWasMovingRight() && centerX < robot.getCenterX() - 20) {
                if(centerY < robot.getCenterY()){
                    speedY = 3;
                }else{
                    speedY = -3;
                }
                movementSpeed = 4;
            }else if (!robot.isWasMovingRight() && centerX > robot.getCenterX() + 20) {
                if(centerY < robot.getCenterY()){
                    speedY = 3;
                }else{
                    speedY = -3;
                }
                movementSpeed = -4;
            }
            else {
                // Hover: keeps about 200 units from the robot on each axis. With the robot at x
                // 400, a ball at 150 gets 2, at 300 gets -2, at 500 gets 2 and at 700 gets -2.
                if (robot.getCenterX() - 200 > centerX) {
                    movementSpeed = 2;
                } else if (centerX > robot.getCenterX() - 200 && centerX < robot.getCenterX()) {
                    movementSpeed = -2;
                } else if (centerX > robot.getCenterX() && centerX < robot.getCenterX() + 200) {
                    movementSpeed = 2;
                } else if (robot.getCenterX() + 200 < centerX) {
                    movementSpeed = -2;
                }
                // The same band applies to y. At an exact boundary (robot ±200, or equal y) no
                // branch matches and speedY stays as it was.
                if (robot.getCenterY() - 200 > centerY) {
                    speedY = 2;
                } else if (centerY > robot.getCenterY() - 200 && centerY < robot.getCenterY()) {
                    speedY = -2;
                } else if (centerY > robot.getCenterY() && centerY < robot.getCenterY() + 200) {
                    speedY = 2;
                } else if (robot.getCenterY() + 200 < centerY) {
                    speedY = -2;
                }
            }
        }else{
            // Outside the active range only the horizontal chase stops; speedY and any earlier
            // clamp remain in effect.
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
