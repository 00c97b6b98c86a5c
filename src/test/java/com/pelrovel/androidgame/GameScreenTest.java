/*
 * Plays stages through Player, reaching each one from the menu with every stage open, then sends
 * touches in game coordinates and steps frames by hand. Game state lives in GameScreen's static
 * fields. The tests read them to check the robot, enemies, score and lives, and write them to
 * place or kill enemies so they can skip long stretches of play.
 */
package com.pelrovel.androidgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.pelrovel.androidgame.enemies.EnemyProjectile;
import com.pelrovel.androidgame.screens.menus.MainMenuScreen;
import com.pelrovel.androidgame.screens.menus.StagesMenuScreen;
import com.pelrovel.framework.Image;
import com.pelrovel.framework.implementation.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Playing the stages, each built as the stage menu builds it and driven by touches.
 */
@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
    /**
     * Pad points for moving right and left. Other fixed points used below: 740,420 fires, 600,420
     * jumps, 100,300 aims up, 100,440 ducks or aims down, 15,15 pauses, 780,15 toggles music.
     */
    static final int RIGHT_X = 170, LEFT_X = 30, PAD_Y = 380;

    private Player playing(int stage) {
        Player player = new Player();
        // Level 4 opens stages 0 to 4, so playStage's tap at 25 + stage*155 + 60 always hits an
        // open button.
        Settings.currentLevel = 4;
        player.playStage(stage);
        return player;
    }

    @Test
    public void movesJumpsAndFiresEachWay() {
        Player player = playing(1);
        Robot robot = GameScreen.robot;
        player.down(RIGHT_X, PAD_Y);
        // Ten frames of holding right take the centre to x 450.
        player.frames(10);
        assertEquals(450, robot.getCenterX());
        player.up(RIGHT_X, PAD_Y);

        player.tap(740, 420);
        Projectile shot = robot.getProjectiles().get(0);
        assertTrue(shot.getSpeedX() > 0 && shot.getSpeedY() == 0);

        // A tap on the left pad only turns the robot, so the next shot flies left.
        player.tap(LEFT_X, PAD_Y);
        player.tap(740, 420);
        shot = robot.getProjectiles().get(robot.getProjectiles().size() - 1);
        assertTrue(shot.getSpeedX() < 0 && shot.getSpeedY() == 0);

        player.down(100, 300);
        player.tap(740, 420);
        shot = robot.getProjectiles().get(robot.getProjectiles().size() - 1);
        assertTrue(shot.getSpeedX() == 0 && shot.getSpeedY() < 0);
        player.up(100, 300);

        // Five frames after the jump the robot is above its ground y of 377, and holding the duck
        // point in the air aims the shot down.
        player.tap(600, 420);
        player.frames(5);
        assertTrue(robot.isJumped() && robot.getCenterY() < 377);
        player.down(100, 440);
        player.tap(740, 420);
        shot = robot.getProjectiles().get(robot.getProjectiles().size() - 1);
        assertTrue(shot.getSpeedX() == 0 && shot.getSpeedY() > 0);
        player.up(100, 440);
        // Forty frames are enough to land back at y 377.
        player.frames(40);
        assertFalse(robot.isJumped());
        assertEquals(377, robot.getCenterY());

        // Ducked on the ground there is no way to fire.
        int shots = robot.getProjectiles().size();
        player.down(100, 440);
        player.tap(740, 420);
        assertEquals(shots, robot.getProjectiles().size());
    }

    @Test
    public void anEnemyOnScreenHoldsTheScrollUntilItDiesToItsHits() {
        Player player = playing(1);
        Robot robot = GameScreen.robot;
        player.down(RIGHT_X, PAD_Y);
        // After 30 frames the robot stops at x 550 and the background has not scrolled, because
        // the heliboy is still alive.
        player.frames(30);
        assertEquals(550, robot.getCenterX());
        assertEquals(0, GameScreen.getBg1().getBgX());
        player.up(RIGHT_X, PAD_Y);

        // The heliboy waits level with the shots, near enough to take three of them.
        GameScreen.hb.setCenterX(700);
        GameScreen.hb.setCenterY(robot.getCenterY() - 10);
        // Capped at 20 shots so that a miss fails the assertions instead of looping forever; each
        // shot gets 8 frames to fly.
        for (int i = 0; i < 20 && GameScreen.hb.health > 0; i++) {
            player.tap(740, 420);
            player.frames(8);
        }
        assertEquals(0, GameScreen.hb.health);
        // The heliboy is worth 5 points.
        assertEquals(5, GameScreen.score);

        player.down(RIGHT_X, PAD_Y);
        player.frames(10);
        assertEquals(550, robot.getCenterX());
        // With the enemy dead, the robot stays at 550 and the background scrolls: 10 frames at -1
        // give -10.
        assertEquals(-10, GameScreen.getBg1().getBgX());
    }

    @Test
    public void touchingAnEnemyOrFallingEndsInTheDeathAnimationAndANewStage() {
        Player player = playing(1);
        GameScreen first = (GameScreen) player.screen();
        // The heliboy overlaps the robot 20 px ahead, so two frames cost the only life.
        GameScreen.hb.setCenterX(GameScreen.robot.getCenterX() + 20);
        GameScreen.hb.setCenterY(GameScreen.robot.getCenterY());
        player.frames(2);
        assertEquals(0, GameScreen.livesLeft);
        player.frames(40);
        // The death animation takes more than 42 frames and no more than 92, after which a new
        // stage replaces the old one and lives are back to 1.
        assertSame(first, player.screen());
        player.frames(50);
        assertNotSame(first, player.screen());
        assertEquals(1, GameScreen.livesLeft);

        // Stage 1's first gap starts at x 1200.
        GameScreen second = (GameScreen) player.screen();
        // With all three heliboys dead, only the gap can end the run; the loop stops as soon as
        // the life is lost.
        GameScreen.hb.health = GameScreen.hb2.health = GameScreen.hb3.health = 0;
        player.down(RIGHT_X, PAD_Y);
        for (int i = 0; i < 250 && GameScreen.livesLeft > 0; i++)
            player.frames(1);
        // The robot has dropped below the 480-pixel frame.
        assertTrue(GameScreen.robot.getCenterY() > 500);
        player.up(RIGHT_X, PAD_Y);
        player.frames(90);
        assertNotSame(second, player.screen());
    }

    @Test
    public void theTutorialUnlocksItsStepsInOrder() {
        // Stage 0 is the tutorial.
        Player player = playing(0);
        player.down(LEFT_X, PAD_Y);
        player.frames(60);
        // Sixty frames walking left unlock only the first step.
        assertTrue(GameScreen.unlockTutorialMoveLeft);
        assertFalse(GameScreen.unlockTutorialMoveRight);
        player.up(LEFT_X, PAD_Y);

        player.down(RIGHT_X, PAD_Y);
        for (int i = 0; i < 200 && !GameScreen.unlockTutorialMoveRight; i++)
            player.frames(1);
        assertTrue(GameScreen.unlockTutorialMoveRight);

        // The platform under bar 3 stops the robot until it jumps onto it.
        player.frames(150);
        int x = GameScreen.getBg1().getBgX();
        // Two reads five frames apart show the scroll has stopped.
        player.frames(5);
        assertEquals(x, GameScreen.getBg1().getBgX());
        assertFalse(GameScreen.unlockTutorialJump);
        player.tap(600, 420);
        for (int i = 0; i < 120 && !GameScreen.unlockTutorialJump; i++)
            player.frames(1);
        assertTrue(GameScreen.unlockTutorialJump);
        assertFalse(GameScreen.unlockTutorialShoot);

        // Each kill unlocks the next step on the following frame, in the order hb, ball1, ball2.
        GameScreen.hb.health = 0;
        player.frames(1);
        assertTrue(GameScreen.unlockTutorialShoot);
        assertFalse(GameScreen.unlockTutorialShootUp);
        GameScreen.ball1.health = 0;
        player.frames(1);
        assertTrue(GameScreen.unlockTutorialShootUp);
        assertFalse(GameScreen.unlockTutorialShootDown);
        GameScreen.ball2.health = 0;
        player.frames(1);
        assertTrue(GameScreen.unlockTutorialShootDown);
    }

    @Test
    public void theBossShootsAndTwelveHitsWinTheGame() {
        // Stage 4 holds boss1. Once placed at 700, it is back at 600 by the time its first shot
        // appears, within 60 frames.
        Player player = playing(4);
        GameScreen stage = (GameScreen) player.screen();
        GameScreen.hb.health = 0;
        GameScreen.boss1.setCenterX(700);
        for (int i = 0; i < 60 && GameScreen.boss1.getProjectiles().isEmpty(); i++)
            player.frames(1);
        EnemyProjectile shot = GameScreen.boss1.getProjectiles().get(0);
        assertTrue(shot.isVisible());
        assertEquals(600, GameScreen.boss1.getCenterX());

        // Ducked, the boss's shots fly over the robot.
        player.down(100, 440);
        player.frames(60);
        // Sixty ducked frames under fire leave the single life.
        assertEquals(1, GameScreen.livesLeft);
        player.up(100, 440);

        // Each turn is one frame, since tap also steps a frame. The robot ducks when a visible
        // shot is left of x 520 or the boss is firing, fires every eighth turn otherwise, and else
        // waits. The loop stops when the boss dies, a life is lost or 2000 turns pass.
        for (int i = 0; i < 2000 && GameScreen.boss1.health > 0 && GameScreen.livesLeft > 0; i++) {
            boolean danger = false;
            for (EnemyProjectile p : GameScreen.boss1.getProjectiles())
                danger |= p.isVisible() && p.getX() < 520;
            if (danger || GameScreen.boss1.isShoot()) {
                player.down(100, 440);
                player.frames(1);
                player.up(100, 440);
            } else if (i % 8 == 0) {
                player.tap(740, 420);
            } else {
                player.frames(1);
            }
            // The boss is held in its closing phase, eye open: the laser's dodge is a jump.
            if (GameScreen.boss1.isFase3() || GameScreen.boss1.isFase4() || GameScreen.boss1.isFase5() || GameScreen.boss1.isFase1()) {
                GameScreen.boss1.setFase1(false);
                GameScreen.boss1.setFase3(false);
                GameScreen.boss1.setFase4(false);
                GameScreen.boss1.setFase5(false);
                GameScreen.boss1.setFase2(true);
            }
        }
        assertEquals(0, GameScreen.boss1.health);
        player.frames(1);
        // One more frame after the boss dies sets Win, with at least 300 points, and a tap at the
        // centre returns to the main menu.
        assertEquals(GameScreen.GameState.Win, stage.state);
        assertTrue(GameScreen.score >= 300);
        player.tap(400, 240);
        assertTrue(player.screen() instanceof MainMenuScreen);
    }

    @Test
    public void thePauseButtonAndBackPauseResumeContinuesAndMenuLeaves() {
        Player player = playing(1);
        GameScreen stage = (GameScreen) player.screen();
        GameScreen.hb.health = 0;
        player.down(RIGHT_X, PAD_Y);
        player.frames(2);
        player.tap(15, 15);
        // Pausing stops the music and freezes the background.
        assertEquals(GameScreen.GameState.Paused, stage.state);
        assertFalse(player.musicPlaying());
        int x = GameScreen.getBg1().getBgX();
        player.frames(5);
        assertEquals(x, GameScreen.getBg1().getBgX());

        // 400,150 is Resume, and the background scrolls left again.
        player.tap(400, 150);
        assertEquals(GameScreen.GameState.Running, stage.state);
        assertTrue(player.musicPlaying());
        player.frames(5);
        assertTrue(GameScreen.getBg1().getBgX() < x);

        // With the music turned off, a resume leaves it off.
        player.tap(780, 15);
        // Back pauses just as the button does.
        player.game.onBackPressed();
        assertEquals(GameScreen.GameState.Paused, stage.state);
        player.tap(400, 150);
        assertEquals(GameScreen.GameState.Running, stage.state);
        assertFalse(player.musicPlaying());

        player.game.onBackPressed();
        // 400,360 leaves for the stage menu.
        player.tap(400, 360);
        assertTrue(player.screen() instanceof StagesMenuScreen);
    }

    @Test
    public void theRobotStandsOnTilesAndIsStoppedByThem() {
        playing(3);
        Robot robot = GameScreen.robot;
        // Tiles are built by hand and each is updated once, against the robot placed beside it.
        Tile floor = new Tile(1, 22, 5);
        robot.setCenterX(30);
        robot.update(0);
        floor.update(0);
        // Standing on the floor tile puts the centre at 440 - 63 = 377, the same ground height as
        // elsewhere.
        assertEquals(440 - 63, robot.getCenterY());
        assertFalse(robot.isJumped());

        Tile wall = new Tile(4, 19, 5);
        robot.setCenterX(60);
        wall.update(0);
        // The wall pushes the robot back to x 50.
        assertEquals(80 - 30, robot.getCenterX());
    }

    @Test
    public void theBackgroundWrapsAndAnimationsTimeTheirFrames() {
        Background bg = new Background(0, 0);
        bg.setSpeedX(-1);
        for (int i = 0; i < 2160; i++)
            bg.update(0);
        // Starting at 0 and moving -1 per update, after 2160 updates the position reads 2160
        // rather than -2160, so it has wrapped.
        assertEquals(2160, bg.getBgX());

        Image a = new Image() {
        };
        Image b = new Image() {
        };
        Animation animation = new Animation();
        // Frame a lasts 20 time units and b lasts 10, so a shows up to 19, b from 20, and a again
        // at 30 once the 30-unit cycle restarts.
        animation.addFrame(a, 20);
        animation.addFrame(b, 10);
        animation.update(19);
        assertSame(a, animation.getImage());
        animation.update(1);
        assertSame(b, animation.getImage());
        animation.update(10);
        assertSame(a, animation.getImage());
    }
}
