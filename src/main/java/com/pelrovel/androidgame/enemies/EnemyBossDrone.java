/*
 * Boss enemy whose attacks are switched by flags set from outside: laser stretches a hit beam
 * leftward, shoot fires one projectile per update call, and fase3 or fase4 stop it from moving.
 * Each update call rebuilds the body rectangles and checks robot contact first. It then chooses
 * between firing and moving, and the eye rectangle exists only on calls where the drone moves.
 * Projectiles go into a list exposed by getProjectiles; this class only adds to it.
 */
package com.pelrovel.androidgame.enemies;

import android.graphics.Rect;

import com.pelrovel.androidgame.Assets;
import com.pelrovel.androidgame.Background;
import com.pelrovel.androidgame.GameScreen;
import com.pelrovel.androidgame.Robot;
import com.pelrovel.androidgame.Settings;

import java.util.ArrayList;

public class EnemyBossDrone {

    private Background bg = GameScreen.getBg1();
    private Robot robot = GameScreen.getRobot();

    private int centerX;
    private int centerY;
    private int speedX;
    private int speedY;

    private int power;

    /**
     * Only shoot, laser, fase3 and fase4 affect update; fase1, fase2 and fase5 are only stored and
     * returned.
     */
    private boolean alive = true;
    private boolean shoot = false;
    private boolean laser = false;
    private boolean fase1 = true;
    private boolean fase2 = false;
    private boolean fase3 = false;
    private boolean fase4 = false;
    private boolean fase5 = false;
    private boolean hitted;

    /**
     * Never assigned here, so it stays 0 and horizontal motion comes from the background scroll
     * alone.
     */
    private int movementSpeed;

    public Rect rEye = new Rect(0, 0, 0, 0);
    public Rect rLaser = new Rect(0, 0, 0, 0);
    public Rect rTop = new Rect(0, 0, 0, 0);
    public Rect rLeft = new Rect(0, 0, 0, 0);

    public int health = 12;

    private ArrayList<EnemyProjectile> projectiles = new ArrayList<EnemyProjectile>();


    /**
     * Here the center coordinates act as the top-left corner: rTop is 200×100 and rLeft is 100×200
     * from that point.
     */
    public void update(float delta) {
        rTop.set(centerX, centerY , centerX + 200, centerY +100);
        rLeft.set(centerX, centerY , centerX + 100, centerY +200);
        // Runs before rLaser is updated, so the laser check uses the beam from the previous call.
        checkCollision();
        // Cleared every call and set again only in the moving branch, so the eye rectangle is
        // empty while the drone fires or is frozen.
        rEye.set(0,0, 0, 0);
        // The beam spans 800 wide and 80 tall, from 600 left of centerX to 200 right of it. At
        // centerX of 800 or more, rLaser keeps its old value.
        if(laser && centerX < 800) {
            rLaser.set(centerX - 600, centerY + 110, centerX + 200, centerY + 190);
        }else if(!laser && centerX < 800){
            rLaser.set(0, 0, 0, 0);
        }
        // One projectile per call while shoot is set and the laser is off, starting 100 below the
        // corner and moving 7 left per step. While shoot is set and centerX is 800 or more,
        // neither branch runs and the drone stays put.
        if(shoot && centerX < 800 && !laser) {
            if (Settings.effectsEnabled) Assets.soundShut.play(0.5F);
            EnemyProjectile p = new EnemyProjectile(centerX, centerY + 100);
            p.setSpeedY(0);
            p.setSpeedX(-7);
            projectiles.add(p);
        }else if(!laser && !shoot && !fase3 && !fase4){
            follow();
            //Movement
            centerX += speedX;
            centerY += speedY;
            //Movement
            speedX = bg.getSpeedX() * 5;
            speedX = movementSpeed + speedX;
            // The eye box sits 25 to 50 right of and 80 to 110 below the corner.
            rEye.set(centerX + 25, centerY+80 , centerX + 50, centerY +110);
        }
    }

    public void die(){

    }

    public void attack(){

    }

    /**
     * Each contacting call costs one life. The beam is tested only against the robot's upper right
     * rectangle.
     */
    private void checkCollision() {
        if(Rect.intersects(rTop, Robot.recTop) || Rect.intersects(rLeft, Robot.recBottom) || Rect.intersects(rLaser, Robot.recRightTop)){
            GameScreen.livesLeft--;
        }
    }

    private void follow(){
        // Any centerX below 850 is snapped to 600 before moving, so once on screen the drone is
        // held near x 600 and offset only by that call's speedX.
        if(centerX < 850){
            centerX = 600;
        }
        if(centerX >= -95 && centerX <=850) {
            // speedY is 1 or -1, tracking the robot against a point 150 below centerY. With
            // centerY 100, a robot y of 250 or more gives 1. Beyond 850, speedY keeps its value.
            if(robot.getCenterY() >= centerY + 150){
                speedY = 1;
            }else if(robot.getCenterY() < centerY + 150){
                speedY = -1;
            }
           else {
                speedY = 0;
            }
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

    public boolean isShoot() {
        return shoot;
    }

    public void setShoot(boolean shoot) {
        this.shoot = shoot;
    }

    public boolean isLaser() {
        return laser;
    }

    public void setLaser(boolean laser) {
        this.laser = laser;
    }

    public ArrayList<EnemyProjectile> getProjectiles() {
        return projectiles;
    }

    public void setProjectiles(ArrayList<EnemyProjectile> projectiles) {
        this.projectiles = projectiles;
    }

    public boolean isFase1() {
        return fase1;
    }

    public void setFase1(boolean fase1) {
        this.fase1 = fase1;
    }

    public boolean isFase2() {
        return fase2;
    }

    public void setFase2(boolean fase2) {
        this.fase2 = fase2;
    }

    public boolean isFase3() {
        return fase3;
    }

    public void setFase3(boolean fase3) {
        this.fase3 = fase3;
    }

    public boolean isFase4() {
        return fase4;
    }

    public void setFase4(boolean fase4) {
        this.fase4 = fase4;
    }

    public boolean isFase5() {
        return fase5;
    }

    public void setFase5(boolean fase5) {
        this.fase5 = fase5;
    }
}
