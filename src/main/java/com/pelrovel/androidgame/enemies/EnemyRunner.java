/*
 * Ground enemy that runs back and forth between x 70 and 750 at 8 units per call. It falls under a
 * speed that grows by one each call, and it takes a life from GameScreen.livesLeft on robot
 * contact. The collision rectangles are static, so every runner writes the same shared rectangles.
 * r, rRight, rLeft and rTop start null and must be assigned through their static setters before
 * the first update.
 */
package com.pelrovel.androidgame.enemies;

import android.graphics.Rect;

import com.pelrovel.androidgame.Background;
import com.pelrovel.androidgame.GameScreen;
import com.pelrovel.androidgame.Robot;

public class EnemyRunner {

    private Background bg = GameScreen.getBg1();

    private int centerX;
    private int centerY;
    private int speedX;
    private int speedY;

    private int power;

    private boolean alive;
    private boolean hitted;
    /**
     * true means running left (movementSpeed -8) and false means running right (+8).
     */
    private boolean spin = true;

    private int movementSpeed;

    /**
     * Shared by all instances: with several runners, these hold whichever runner updated last.
     */
    public static Rect r, rRight, rLeft, rTop;
    public static Rect rBottom = new Rect(0, 0, 0, 0);
    public static Rect vicinity = new Rect(0, 0, 0, 0);

    public int health = 1;

    public EnemyRunner() {
        alive = true;
        hitted = false;
    }

    /**
     * The position moves before the speeds change, so the new speedX applies on the next call.
     */
    public void update(float delta) {
        follow();
        //Movement
        centerX += speedX;
        centerY += speedY;
        //Movement
        speedX = bg.getSpeedX() * 5;
        speedX = movementSpeed + speedX;
        // Vertical speed grows by one per call with no bound here. From 0, three calls move the
        // runner 0+1+2 = 3 units down and leave speedY at 3.
        speedY += 1;

        //Collision Rectangles
        rRight.set(centerX-50,centerY-50,centerX + 10, centerY +5);
        // All four side rectangles and r are set to the same 60×55 body box.
        rLeft.set(centerX-50,centerY-50,centerX + 10, centerY +5);
        rTop.set(centerX-50,centerY-50,centerX + 10, centerY +5);
        rBottom.set(centerX-50,centerY-50,centerX + 10, centerY +5);
        r.set(centerX-50,centerY-50,centerX + 10, centerY +5);

        // vicinity is a 180×180 box, 60 units wider than the body on each side.
        vicinity.set(centerX-110,centerY-110,centerX + 70, centerY +70);

        //Collision
        if(Rect.intersects(r, Robot.vicinity)){
            checkCollision();
        }
    }

    public void die(){

    }

    public void attack(){

    }

    private void checkCollision() {

                // Contact on any of the robot's four sides costs one life per call.
                if (Rect.intersects(r, Robot.recTop) || Rect.intersects(r, Robot.recBottom) || Rect.intersects(r, Robot.recLeft) || Rect.intersects(r, Robot.recRight)) {
                    GameScreen.livesLeft--;
                }

    }

    /**
     * On the call that snaps back inside, movementSpeed is left as it was and only the direction
     * flag flips. For example, centerX 65 becomes 78 with spin false, and from the next call the
     * runner moves +8.
     */
    private void follow(){
        if(centerX < 70) {
            centerX = 78;
            spin = false;
        }else if(centerX> 750){
            centerX = 742;
            spin = true;
        }else if(spin){
            movementSpeed = -8;
        }else{
            movementSpeed = 8;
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

    public int getSpeedY() {
        return speedY;
    }

    public void setSpeedY(int speedY) {
        this.speedY = speedY;
    }

    public boolean isSpin() {
        return spin;
    }

    /**
     * Toggles the direction flag and takes no argument; it does not change movementSpeed until the
     * next follow.
     */
    public void setSpin() {
        if(spin){
            spin = false;
        }else{
            spin = true;
        }
    }

    public static Rect getR() {
        return r;
    }

    public static void setR(Rect r) {
        EnemyRunner.r = r;
    }

    public static Rect getrRight() {
        return rRight;
    }

    public static void setrRight(Rect rRight) {
        EnemyRunner.rRight = rRight;
    }

    public static Rect getrLeft() {
        return rLeft;
    }

    public static void setrLeft(Rect rLeft) {
        EnemyRunner.rLeft = rLeft;
    }

    public static Rect getrTop() {
        return rTop;
    }

    public static void setrTop(Rect rTop) {
        EnemyRunner.rTop = rTop;
    }

    public static Rect getrBottom() {
        return rBottom;
    }

    public static void setrBottom(Rect rBottom) {
        EnemyRunner.rBottom = rBottom;
    }

    public static Rect getVicinity() {
        return vicinity;
    }

    public static void setVicinity(Rect vicinity) {
        EnemyRunner.vicinity = vicinity;
    }
}
