/*
 * Runs one playable stage. The constructor places the robot, the tutorial bars, the balls, the
 * heliboys and the boss for the chosen stage, starts that stage's music, builds the sprite
 * animations and loads the tile map. The framework then calls update and paint each frame, and
 * both branch on GameState. The Running handler turns touches into robot commands, advances the
 * dust, the boss phases, the projectiles, the actors and the background, and then moves to
 * StageClear, Win or the death sequence. Most actors and flags are static fields that other
 * classes read through GameScreen, so they outlive a single screen. nullify resets them, and it
 * must run before a new GameScreen is built, because the constructor appends to heliboyarray and
 * never resets timer2.
 */
package com.pelrovel.androidgame;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.pelrovel.androidgame.enemies.ActionBar;
import com.pelrovel.androidgame.enemies.Ball;
import com.pelrovel.androidgame.enemies.BossDrone;
import com.pelrovel.androidgame.enemies.EnemiesCollision;
import com.pelrovel.androidgame.enemies.EnemyProjectile;
import com.pelrovel.androidgame.enemies.Heliboy;
import com.pelrovel.androidgame.screens.menus.MainMenuScreen;
import com.pelrovel.androidgame.screens.menus.StagesMenuScreen;
import com.pelrovel.framework.Game;
import com.pelrovel.framework.Graphics;
import com.pelrovel.framework.Image;
import com.pelrovel.framework.Input;
import com.pelrovel.framework.Screen;

import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Holds both instance state (animations, paints, tiles, dust position) and static state shared
 * with other classes. A screen is left only through goToMenu or updateRetry, and every caller of
 * these runs nullify first.
 */
public class GameScreen extends Screen {
    /**
     * update and paint test each of these values with separate ifs rather than else-if, so a state
     * set by one handler can be acted on later in the same call.
     */
    enum GameState {
        Running, Paused, Retry, GameOver, StageClear, Win
    }

    /**
     * Static so that other code can reach the player through GameScreen.robot or getRobot. It is
     * replaced by each constructor and set to null by nullify.
     */
    public static Robot robot;
    /**
     * Starts as Running in both the initializer and the constructor. Only pause, resume and the
     * handlers in this class change it.
     */
    GameState state = GameState.Running;

    /**
     * Two background copies, the second placed at x 2160. Both are drawn at their own positions
     * each frame, and their speed is set to 0 whenever a live enemy is on screen.
     */
    private static Background bg1, bg2;

    /**
     * Filled once by loadMap with one Tile per map character. Every tile is updated each running
     * frame and drawn when its type is not 0.
     */
    private ArrayList<Tile> tilearray = new ArrayList<Tile>();
    /**
     * Where the dust image is drawn. While no dust is playing, this point follows the robot
     * (center x minus 40, center y), so a jump starts the dust at the take-off spot.
     */
    private int dustx=0, dusty=0;
    private int explosionx=0, explosiony=0;
    /**
     * True from a jump tap until the dust animation reaches its polvo7 frame.
     */
    private boolean handlerDust=false;
    private boolean handlerExplosion=false;
    /**
     * Makes the boss charge sound play once per laser phase, even though boss1Lsanim may show the
     * bossLaserSound frame for several updates. It is cleared when the phase ends at bossLaser9.
     */
    private boolean soundLoadingLaserPlayed=false;

    /**
     * Last drag position, compared against the pad thresholds in the TOUCH_DRAGGED branch.
     */
    private int joystickX=0,joystickY=0;


    /**
     * Frame sequences built in the constructor. canim, manim, mlanim, uanim, ulanim, hanim and
     * hlanim are advanced by animate; muerte, panim and the boss and laser animations are advanced
     * in the places that use them.
     */
    private Animation canim, manim, mlanim, uanim, ulanim, hanim, hlanim, hitanim, exanim, muerte, panim;
    private Animation boss1Shanim, boss1Clanim, boss1Lsanim, boss1Opanim, laseranim;
    /**
     * currentSprite is the robot frame chosen on each running update. dust and the sprites after
     * it hold Assets.xvoid while there is nothing to show.
     */
    private Image currentSprite, dust, explosion;
    private Image bossSprite;
    private Image laserSprite;

    /**
     * paint, paint2 and paintbullets are recolored by the stage clear and win screens. paintscore
     * is right-aligned, so the score text ends at x 700.
     */
    Paint paint, paint2, paint3, paintscore, paintbullets;

    /**
     * Static so that other classes can read them. The same four bars and two balls exist in every
     * stage and are parked far away where a stage does not use them.
     */
    public static Ball ball1, ball2;
    public static ActionBar bar1, bar2, bar3, barEnd;

    /**
     * Seven fixed heliboys next to the wave list. All of them are updated and drawn every frame
     * whatever their position, and paint moves a dead one to x -100.
     */
    public static Heliboy hb, hb2, hb3, hb4, hb5, hb6, hb7;
    public static BossDrone boss1;
    /**
     * hitX and hitY place the hit marker that paint draws for any enemy reporting isHitted, so
     * hits in the same frame share one spot. livesLeft starts at 1 for each screen.
     */
    public static int hitX=0, hitY=0, livesLeft=0;
    /**
     * Static and only appended to by the constructor. Waves from an earlier screen stay in the
     * list unless nullify has cleared it.
     */
    public static ArrayList<Heliboy> heliboyarray = new ArrayList<Heliboy>();
    /**
     * Updated once per running frame, after every actor and both backgrounds have moved.
     */
    public static EnemiesCollision ec;

    /**
     * A score of 300 or more ends the stage, and touching barEnd adds exactly that amount.
     */
    public static int actualStage = 0;
    public static int score = 0;
    /**
     * Counts the death sequence up in steps of 0.1 per update. It is static and only nullify sets
     * it back to 0.
     */
    public static float timer2 = 0;
    /**
     * Counts the updates in which the boss shows its bossShoot5 frame; five of them end phase 1.
     */
    public static int timerBoss1Shoot = 0;
    public static int timerBoss1Laser = 0;

    /**
     * Tutorial progress, read in order by drawTutorialUI. Stage 0 sets the flags as bars are
     * touched and targets are destroyed, later stages set all six at construction, and nullify
     * clears them.
     */
    public static boolean unlockTutorialMoveLeft = false;
    public static boolean unlockTutorialMoveRight = false;
    public static boolean unlockTutorialJump = false;
    public static boolean unlockTutorialShoot = false;
    public static boolean unlockTutorialShootUp = false;
    public static boolean unlockTutorialShootDown = false;



    /**
     * stage must be 0 to 4. Only those values have a case, and update and paint dereference robot,
     * every bar, every ball, every heliboy and boss1 without null checks.
     */
    public GameScreen(Game game, int stage) {
        super(game);
        state = GameState.Running;


        // One life only: falling below y 500 drops it to 0, and the death sequence starts on the
        // next update.
        livesLeft = 1;
        actualStage = stage;
        score = 0;

        // drawTutorialUI only runs in stage 0, but bar2 also tests unlockTutorialMoveLeft, so
        // every other stage sets all the flags here.
        if (actualStage > 0) {
            unlockTutorialMoveLeft = true;
            unlockTutorialMoveRight = true;
            unlockTutorialJump = true;
            unlockTutorialShoot = true;
            unlockTutorialShootUp = true;
            unlockTutorialShootDown = true;
        }

        bg1 = new Background(0, 0);
        bg2 = new Background(2160, 0);

        ec = new EnemiesCollision();

        // The previous screen's music is stopped and disposed before the switch below assigns this
        // stage's track. Each case creates a new Music that loops at volume 0.25.
        Assets.theme.stop();
        Assets.theme.dispose();

        switch (actualStage) {
            case 0:
                // Stage 0 is the tutorial: bars at x 100, 700 and 1200, barEnd at x 3500, and the
                // boss and all extra heliboys parked at x 10000.
                robot = new Robot(400);

                bar1 = new ActionBar(100, 0, 5, 420);
                bar2 = new ActionBar(700, 0, 5, 420);
                bar3 = new ActionBar(1200, 0, 5, 260);
                barEnd = new ActionBar(3500, 0, 5, 260);

                hb = new Heliboy(2000, 200);

                ball1 = new Ball(2600, 100);
                ball2 = new Ball(3000, 400);

                boss1 = new BossDrone(10000, 0);

                hb2 = new Heliboy(10000, 400);
                hb3 = new Heliboy(10000, 360);
                hb4 = new Heliboy(10000, 170);
                hb5 = new Heliboy(10000, 360);
                hb6 = new Heliboy(10000, 360);
                hb7 = new Heliboy(10000, 360);

                // Each wave places heliboys 10 apart in x and 10 higher per step. For i from 0 to
                // 9 this gives (10000, 360), (10010, 350) and so on up to (10090, 270). Both stage
                // 0 waves start at the same spot, so the first ten ships of the 15-ship wave
                // coincide with the first wave.
                for (int i = 0; i < 10; i++) { //HELIS WAVE 10000
                    Heliboy h = new Heliboy(10000 + (10*i), 360-(10*i));
                    heliboyarray.add(h);
                }

                for (int i = 0; i < 15; i++) { //HELIS WAVE 10000
                    Heliboy h = new Heliboy(10000 + (10*i), 360-(10*i));
                    heliboyarray.add(h);
                }

                Assets.theme = game.getAudio().createMusic("menuTheme.mp3");
                Assets.theme.setLooping(true);
                Assets.theme.setVolume(0.25f);
                break;
            case 1:
                robot = new Robot(400);

                // Stages 1 to 4 park the tutorial bars and their unused actors at x 20000, so the
                // shared update, collision and paint code still has objects to work on.
                bar1 = new ActionBar(20000, 0, 5, 420);
                bar2 = new ActionBar(20000, 0, 5, 420);
                bar3 = new ActionBar(20000, 0, 5, 420);

                //HELISDRONE
                boss1 = new BossDrone(20000, 0);
                // barEnd is the goal of the stage: touching it adds 300 to score, which ends the
                // stage.
                barEnd = new ActionBar(7300, 240, 5, 180);

                //HELIS
                hb = new Heliboy(700, 410);
                hb2 = new Heliboy(900, 410);
                hb3 = new Heliboy(1100, 200);
                hb4 = new Heliboy(1500, 430);
                hb5 = new Heliboy(2500, 170);
                hb6 = new Heliboy(3700, 250);
                hb7 = new Heliboy(4200, 250);

                //BALLS
                ball1 = new Ball(6250, 460);
                ball2 = new Ball(7075, 220);

                // With a start y of 250, the ten heliboys run from (6200, 250) to (6290, 160).
                for (int i = 0; i < 10; i++) { //HELIS WAVE 6200
                    Heliboy h = new Heliboy(6200 + (10*i), 250-(10*i));
                    heliboyarray.add(h);
                }

                for (int i = 0; i < 15; i++) { //HELIS WAVE 7000
                    Heliboy h = new Heliboy(7000 + (10*i), 360-(10*i));
                    heliboyarray.add(h);
                }

                Assets.theme = game.getAudio().createMusic("adios.mp3");
                Assets.theme.setLooping(true);
                Assets.theme.setVolume(0.25f);
                break;
            case 2:
                robot = new Robot(400);

                bar1 = new ActionBar(20000, 0, 5, 420);
                bar2 = new ActionBar(20000, 0, 5, 420);
                bar3 = new ActionBar(20000, 0, 5, 420);

                //LVL
                boss1 = new BossDrone(20000, 0);
                barEnd = new ActionBar(5880, 460, 200, 5);
                hb = new Heliboy(650, 200);
                hb2 = new Heliboy(650, 400);
                hb3 = new Heliboy(1000, 360);
                hb4 = new Heliboy(2000, 170);
                hb5 = new Heliboy(2000, 380);
                hb6 = new Heliboy(3000, 360);
                hb7 = new Heliboy(3500, 200);

                //BALLS
                ball1 = new Ball(4075, 200);
                ball2 = new Ball(5575, 200);

                for (int i = 0; i < 10; i++) { //HELIS WAVE 4000
                    Heliboy h = new Heliboy(4000 + (10*i), 360-(10*i));
                    heliboyarray.add(h);
                }

                for (int i = 0; i < 4; i++) { //HELIS WAVE 5000
                    Heliboy h = new Heliboy(5000 + (10*i), 360-(10*i));
                    heliboyarray.add(h);
                }

                for (int i = 0; i < 4; i++) { //HELIS WAVE 5500
                    Heliboy h = new Heliboy(5500 + (10*i), 360-(10*i));
                    heliboyarray.add(h);
                }

                for (int i = 0; i < 4; i++) { //HELIS WAVE 6000
                    Heliboy h = new Heliboy(6000 + (10*i), 360-(10*i));
                    heliboyarray.add(h);
                }

                Assets.theme = game.getAudio().createMusic("nuestra voz.mp3");
                Assets.theme.setLooping(true);
                Assets.theme.setVolume(0.25f);
                break;
            case 3:
                // Stage 3 passes 0 to the Robot constructor; the other stages pass 400.
                robot = new Robot(0);

                bar1 = new ActionBar(20000, 0, 5, 420);
                bar2 = new ActionBar(20000, 0, 5, 420);
                bar3 = new ActionBar(20000, 0, 5, 420);

                //LVL
                boss1 = new BossDrone(20000, 0);
                barEnd = new ActionBar(2200, 320, 5, 140);
                hb = new Heliboy(800, 360);
                hb2 = new Heliboy(1100, 300);
                hb3 = new Heliboy(1200, 360);
                hb4 = new Heliboy(1000, 270);
                hb5 = new Heliboy(1300, 360);
                hb6 = new Heliboy(1375, 260);
                hb7 = new Heliboy(1350, 220);

                //BALLS
                ball1 = new Ball(1600, 200);
                ball2 = new Ball(20000, 400);

                for (int i = 0; i < 8; i++) { //HELIS WAVE 1500
                    Heliboy h = new Heliboy(1500 + (10*i), 360-(10*i));
                    heliboyarray.add(h);
                }

                for (int i = 0; i < 3; i++) { //HELIS WAVE 1400
                    // This wave steps 50 in y instead of 10: (1400, 260), (1410, 210), (1420,
                    // 160).
                    Heliboy h = new Heliboy(1400 + (10*i), 260-(50*i));
                    heliboyarray.add(h);
                }

                for (int i = 0; i < 3; i++) { //HELIS WAVE 1450
                    Heliboy h = new Heliboy(1450 + (10*i), 220-(10*i));
                    heliboyarray.add(h);
                }

                for (int i = 0; i < 3; i++) { //HELIS WAVE 1475
                    Heliboy h = new Heliboy(1475 + (10*i), 360-(10*i));
                    heliboyarray.add(h);
                }

                Assets.theme = game.getAudio().createMusic("aquel lugar.mp3");
                Assets.theme.setLooping(true);
                Assets.theme.setVolume(0.25f);
                break;
            case 4:
                robot = new Robot(400);

                bar1 = new ActionBar(20000, 0, 5, 420);
                bar2 = new ActionBar(20000, 0, 5, 420);
                bar3 = new ActionBar(20000, 0, 5, 420);

                //BOSS
                boss1 = new BossDrone(5200, 200);
                // Stage 4 parks barEnd, the balls and all waves at x 20000. It is also the only
                // stage whose boss1 paint draws.
                barEnd = new ActionBar(20000, 460, 200, 5);

                //BALLS
                ball1 = new Ball(20000, 200);
                ball2 = new Ball(20000, 200);

                for (int i = 0; i < 10; i++) { //HELIS WAVE 20000
                    Heliboy h = new Heliboy(20000 + (10*i), 360-(10*i));
                    heliboyarray.add(h);
                }

                for (int i = 0; i < 4; i++) { //HELIS WAVE 20000
                    Heliboy h = new Heliboy(20000 + (10*i), 360-(10*i));
                    heliboyarray.add(h);
                }

                for (int i = 0; i < 4; i++) { //HELIS WAVE 20000
                    Heliboy h = new Heliboy(20000 + (10*i), 360-(10*i));
                    heliboyarray.add(h);
                }

                for (int i = 0; i < 4; i++) { //HELIS WAVE 20000
                    Heliboy h = new Heliboy(20000 + (10*i), 360-(10*i));
                    heliboyarray.add(h);
                }

                //HELIS
                hb = new Heliboy(700, 200);
                hb2 = new Heliboy(800, 400);
                hb3 = new Heliboy(1000, 360);
                hb4 = new Heliboy(1200, 300);
                hb5 = new Heliboy(1600, 380);
                hb6 = new Heliboy(2300, 160);
                hb7 = new Heliboy(3000, 200);

                Assets.theme = game.getAudio().createMusic("sin bandera.mp3");
                Assets.theme.setLooping(true);
                Assets.theme.setVolume(0.25f);
                break;
        }

        // Playback starts only when sound is enabled. The track is created either way, so the
        // sound toggle and resume can start it later.
        if (Settings.soundEnabled)
            Assets.theme.play();
        else
            Assets.theme.stop();

        if (Settings.effectsEnabled)
            Settings.effectsEnabled = true;
        else
            Settings.effectsEnabled = false;


        //CARGAR ANIMACIONES DEL SPRITESHEET
        canim = new Animation();
        canim.addFrame(Assets.character, 2500);
        canim.addFrame(Assets.character2, 25);
        canim.addFrame(Assets.character3, 25);
        canim.addFrame(Assets.character4, 25);
        canim.addFrame(Assets.character5, 25);
        canim.addFrame(Assets.character6, 25);

        // Listing characterMove1 again after characterMove2 makes the walk swing back instead of
        // jumping straight to the first frame.
        manim = new Animation();
        manim.addFrame(Assets.character, 50);
        manim.addFrame(Assets.characterMove1, 50);
        manim.addFrame(Assets.characterMove2, 50);
        manim.addFrame(Assets.characterMove1, 50);

        mlanim = new Animation();
        mlanim.addFrame(Assets.characterLeft, 50);
        mlanim.addFrame(Assets.characterMoveLeft1, 50);
        mlanim.addFrame(Assets.characterMoveLeft2, 50);
        mlanim.addFrame(Assets.characterMoveLeft1, 50);

        uanim = new Animation();
        uanim.addFrame(Assets.characterUp, 50);
        uanim.addFrame(Assets.characterUpMove1, 50);
        uanim.addFrame(Assets.characterUpMove2, 50);
        uanim.addFrame(Assets.characterUpMove1, 50);

        ulanim = new Animation();
        ulanim.addFrame(Assets.characterUpLeft, 50);
        ulanim.addFrame(Assets.characterUpMoveLeft1, 50);
        ulanim.addFrame(Assets.characterUpMoveLeft2, 50);
        ulanim.addFrame(Assets.characterUpMoveLeft1, 50);

        hanim = new Animation();
        // The frames run up to heliboy5 and back down, so the loop swings back and forth without a
        // jump.
        hanim.addFrame(Assets.heliboy, 100);
        hanim.addFrame(Assets.heliboy2, 100);
        hanim.addFrame(Assets.heliboy3, 100);
        hanim.addFrame(Assets.heliboy4, 100);
        hanim.addFrame(Assets.heliboy5, 100);
        hanim.addFrame(Assets.heliboy4, 100);
        hanim.addFrame(Assets.heliboy3, 100);
        hanim.addFrame(Assets.heliboy2, 100);

        hlanim = new Animation();
        hlanim.addFrame(Assets.heliboyLeft, 100);
        hlanim.addFrame(Assets.heliboyLeft2, 100);
        hlanim.addFrame(Assets.heliboyLeft3, 100);
        hlanim.addFrame(Assets.heliboyLeft4, 100);
        hlanim.addFrame(Assets.heliboyLeft5, 100);
        hlanim.addFrame(Assets.heliboyLeft4, 100);
        hlanim.addFrame(Assets.heliboyLeft3, 100);
        hlanim.addFrame(Assets.heliboyLeft2, 100);


        hitanim = new Animation();
        hitanim.addFrame(Assets.hit1, 10);
        hitanim.addFrame(Assets.hit2, 10);
        hitanim.addFrame(Assets.hit3, 20);
        hitanim.addFrame(Assets.xvoid, 10);


        exanim = new Animation();
        exanim.addFrame(Assets.explosion1, 30);
        exanim.addFrame(Assets.explosion2, 30);
        exanim.addFrame(Assets.explosion3, 30);
        exanim.addFrame(Assets.explosion4, 30);
        exanim.addFrame(Assets.explosion5, 30);
        exanim.addFrame(Assets.explosion6, 30);
        exanim.addFrame(Assets.explosion7, 30);
        exanim.addFrame(Assets.explosion8, 30);
        exanim.addFrame(Assets.explosion9, 30);
        exanim.addFrame(Assets.explosion10, 30);

        // The death sequence stops advancing at muerte11, so that frame stays on screen until the
        // retry.
        muerte = new Animation();
        muerte.addFrame(Assets.muerte1, 30);
        muerte.addFrame(Assets.muerte2, 30);
        muerte.addFrame(Assets.muerte3, 30);
        muerte.addFrame(Assets.muerte4, 30);
        muerte.addFrame(Assets.muerte5, 30);
        muerte.addFrame(Assets.muerte6, 100);
        muerte.addFrame(Assets.muerte7, 40);
        muerte.addFrame(Assets.muerte8, 50);
        muerte.addFrame(Assets.muerte9, 60);
        muerte.addFrame(Assets.muerte10, 70);
        muerte.addFrame(Assets.muerte11, 100);

        panim = new Animation();
        panim.addFrame(Assets.polvo1, 20);
        panim.addFrame(Assets.polvo2, 20);
        panim.addFrame(Assets.polvo3, 20);
        panim.addFrame(Assets.polvo4, 20);
        panim.addFrame(Assets.polvo5, 20);
        panim.addFrame(Assets.polvo6, 20);
        panim.addFrame(Assets.polvo7, 20);

        // updateRunning chains the boss animations: specific frames of one animation switch boss1
        // to the next phase. The frames compared there (bossShoot4, bossShoot5, bossClose3,
        // bossLaserSound, bossLaser9, Boss1) must stay in these lists, or the phase loop stalls.
        boss1Shanim = new Animation();
        boss1Shanim.addFrame(Assets.Boss1, 30);
        boss1Shanim.addFrame(Assets.bossShoot1, 30);
        boss1Shanim.addFrame(Assets.bossShoot2, 30);
        boss1Shanim.addFrame(Assets.bossShoot3, 30);
        boss1Shanim.addFrame(Assets.bossShoot4, 30);
        boss1Shanim.addFrame(Assets.bossShoot5, 30);

        boss1Clanim = new Animation();
        boss1Clanim.addFrame(Assets.Boss1, 30);
        boss1Clanim.addFrame(Assets.bossClose1, 30);
        boss1Clanim.addFrame(Assets.bossClose2, 30);
        boss1Clanim.addFrame(Assets.bossClose3, 30);

        // bossLaserSound is a frame whose appearance triggers the charge sound. It sits inside the
        // flicker between bossLaser5 and bossLaser6.
        boss1Lsanim = new Animation();
        boss1Lsanim.addFrame(Assets.bossClose3, 400);
        boss1Lsanim.addFrame(Assets.bossLaser1, 30);
        boss1Lsanim.addFrame(Assets.bossLaser2, 30);
        boss1Lsanim.addFrame(Assets.bossLaser3, 30);
        boss1Lsanim.addFrame(Assets.bossLaser4, 30);
        boss1Lsanim.addFrame(Assets.bossLaser5, 30);
        boss1Lsanim.addFrame(Assets.bossLaser6, 20);
        boss1Lsanim.addFrame(Assets.bossLaser5, 20);
        boss1Lsanim.addFrame(Assets.bossLaser6, 10);
        boss1Lsanim.addFrame(Assets.bossLaserSound, 10);
        boss1Lsanim.addFrame(Assets.bossLaser6, 10);
        boss1Lsanim.addFrame(Assets.bossLaser5, 10);
        boss1Lsanim.addFrame(Assets.bossLaser6, 10);
        boss1Lsanim.addFrame(Assets.bossLaser5, 10);
        boss1Lsanim.addFrame(Assets.bossLaser6, 10);
        boss1Lsanim.addFrame(Assets.bossLaser7, 10);
        boss1Lsanim.addFrame(Assets.bossLaser8, 10);
        boss1Lsanim.addFrame(Assets.bossLaser9, 30);

        boss1Opanim = new Animation();
        boss1Opanim.addFrame(Assets.bossClose3, 30);
        boss1Opanim.addFrame(Assets.bossClose2, 30);
        boss1Opanim.addFrame(Assets.bossClose1, 30);
        boss1Opanim.addFrame(Assets.Boss1, 30);

        // laserInit and laserStop bracket the frames during which the boss laser is switched on,
        // and laserfin ends phase 4. Moving these frames changes how long the laser is active.
        laseranim = new Animation();
        laseranim.addFrame(Assets.laser9, 10);
        laseranim.addFrame(Assets.laser8, 10);
        laseranim.addFrame(Assets.laser7, 10);
        laseranim.addFrame(Assets.laserInit, 10);
        laseranim.addFrame(Assets.laser2, 10);
        laseranim.addFrame(Assets.laser3, 10);
        laseranim.addFrame(Assets.laser4, 10);
        laseranim.addFrame(Assets.laser5, 10);
        laseranim.addFrame(Assets.laser4, 10);
        laseranim.addFrame(Assets.laser3, 10);
        laseranim.addFrame(Assets.laser4, 10);
        laseranim.addFrame(Assets.laser5, 10);
        laseranim.addFrame(Assets.laser4, 10);
        laseranim.addFrame(Assets.laser5, 10);
        laseranim.addFrame(Assets.laserStop, 10);
        laseranim.addFrame(Assets.laser7, 20);
        laseranim.addFrame(Assets.laser8, 30);
        laseranim.addFrame(Assets.laser9, 30);
        laseranim.addFrame(Assets.laserfin, 30);

        // Placeholders until the first running update picks real frames.
        currentSprite = Assets.xvoid;
        dust = Assets.xvoid;
        explosion = Assets.xvoid;

        // Must run after actualStage is set, because loadMap picks its map by that field.
        loadMap();

        paint = new Paint();
        paint.setTextSize(30);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);

        paint2 = new Paint();
        paint2.setTextSize(100);
        paint2.setTextAlign(Paint.Align.CENTER);
        paint2.setAntiAlias(true);
        paint2.setColor(Color.WHITE);

        paint3 = new Paint();
        paint3.setTextSize(30);
        paint3.setTextAlign(Paint.Align.CENTER);
        paint3.setAntiAlias(true);
        paint3.setColor(Color.BLACK);

        paintscore = new Paint();
        paintscore.setTextSize(30);
        paintscore.setTextAlign(Paint.Align.RIGHT);
        paintscore.setAntiAlias(true);
        paintscore.setColor(Color.WHITE);

        paintbullets = new Paint();
        paintbullets.setTextSize(30);
        paintbullets.setTextAlign(Paint.Align.LEFT);
        paintbullets.setAntiAlias(true);
        paintbullets.setColor(Color.WHITE);
    }

    /**
     * Lines starting with '!' are skipped. Each remaining character becomes a Tile at column i and
     * row j, with Character.getNumericValue of the character as its type, so '3' gives 3 and a
     * letter gives 10 or more. A kept row j = 2 of "0012" adds tiles (0,2,0), (1,2,0), (2,2,1) and
     * (3,2,2); a shorter row simply adds fewer tiles.
     */
    private void loadMap() {
        ArrayList<String> lines = new ArrayList<String>();
        int width = 0;
        int height = 24;


        // The scanner reads the map string held in MainGame. A stage outside 0 to 4 keeps map0.
        Scanner scanner = new Scanner(MainGame.map0);
        switch (actualStage) {
            case 0:
                scanner = new Scanner(MainGame.map0);
                break;
            case 1:
                scanner = new Scanner(MainGame.map1);
                break;
            case 2:
                scanner = new Scanner(MainGame.map2);
                break;
            case 3:
                scanner = new Scanner(MainGame.map3);
                break;
            case 4:
                scanner = new Scanner(MainGame.map4);
                break;
        }

        while (scanner.hasNextLine()) {
            String line = scanner.nextLine();
            if (line == null) {
                break;
            }

            if (!line.startsWith("!")) {
                lines.add(line);
                width = Math.max(width, line.length());
            }
        }

        height = lines.size();
        // Exactly 24 rows are read. Each map needs at least 24 kept lines, otherwise lines.get
        // throws IndexOutOfBoundsException, and kept lines beyond 24 are ignored. width is the
        // longest line, and the i < line.length() test keeps shorter rows within bounds.
        for (int j = 0; j < 24; j++) {
            String line = lines.get(j);
            for (int i = 0; i < width; i++) {
                if (i < line.length()) {
                    char ch = line.charAt(i);
                    Tile t = new Tile(i, j, Character.getNumericValue(ch));
                    tilearray.add(t);
                }
            }
        }
    }

    /**
     * Fetches the touch events once and passes the same list to every handler that runs. A Running
     * update that sets Retry, StageClear or Win is followed by that handler in the same call.
     * Pausing also reaches updatePaused with the same events, but the pausing tap was a TOUCH_DOWN
     * and updatePaused reacts only to TOUCH_UP, so play does not resume at once.
     */
    @Override
    public void update(float deltaTime) {
        List<Input.TouchEvent> touchEvents = game.getInput().getTouchEvents();

        if(state == GameState.Running)
            updateRunning(touchEvents, deltaTime);
        if(state == GameState.Paused)
            updatePaused(touchEvents);
        if(state == GameState.Retry)
            updateRetry();
        if(state == GameState.GameOver)
            updateGameOver(touchEvents);
        if(state == GameState.StageClear)
            updateStageClear(touchEvents);
        if(state == GameState.Win)
            updateWin(touchEvents);
    }


    /**
     * With lives left, handles input, life loss, stage completion, dust, barriers, scrolling and
     * the boss, then picks the robot sprite and updates projectiles, tiles, actors, backgrounds
     * and collisions in that order. With no lives left, it runs the death sequence instead.
     */
    private void updateRunning(List<Input.TouchEvent> touchEvents,
                               float deltaTime) {
        int len;
        if(livesLeft > 0) {
            len = touchEvents.size();
            for(int i = 0; i < len; i++) {
                Input.TouchEvent event = touchEvents.get(i);

                if (event.type == Input.TouchEvent.TOUCH_DOWN) {
                    // The top-bar buttons are 35 by 35: pause at the left corner, effects at x 730
                    // and sound at x 765. This chain is exclusive, so one tap triggers at most one
                    // of them, the jump area or the fire area.
                    if (inBounds(event, 0, 0, 35, 35)) {
                        if (Settings.effectsEnabled)
                            Assets.soundMenu.play(0.5f);
                        pause();
                    } else if (inBounds(event, 765, 0, 35, 35)) {
                        if (Settings.soundEnabled) {
                            Assets.theme.stop();
                            Settings.soundEnabled = false;
                            Settings.save(game.getFileIO());
                        } else {
                            if (Settings.effectsEnabled)
                                Assets.soundMenu.play(0.5f);
                            Assets.theme.play();
                            Settings.soundEnabled = true;
                            Settings.save(game.getFileIO());
                        }
                    } else if (inBounds(event, 730, 0, 35, 35)) {
                        // The click plays only when effects are being switched on, matching the
                        // rule that clicks need effectsEnabled.
                        if (Settings.effectsEnabled) {
                            Settings.effectsEnabled = false;
                            Settings.save(game.getFileIO());
                        } else {
                            Assets.soundMenu.play(0.5f);
                            Settings.effectsEnabled = true;
                            Settings.save(game.getFileIO());
                        }
                    } else if (inBounds(event, 525, 355, 150, 125)) {
                        if (Settings.effectsEnabled)
                            Assets.soundJump.play(0.5f);
                        robot.jump();
                        handlerDust = true;
                    }
                    else if (inBounds(event, 675, 355, 125, 125)) {
                        // Firing needs isReadyToFire, so taps that arrive before the robot is
                        // ready are dropped without a sound.
                        if (robot.isReadyToFire()) {
                            if (Settings.effectsEnabled)
                                Assets.soundShut.play(0.5f);
                            robot.shoot();
                        }
                    }

                    // Pad taps are tested apart from the buttons, with the up and down strips
                    // first. A tap at (30, 300) lies in both the up strip and the left column, and
                    // it becomes a look-up, not a move.
                    if (inBounds(event, 0, 290, 210, 68)) {
                        robot.setLookUp(true);
                    }
                    else if (inBounds(event, 0, 420, 210, 68)) {
                        robot.setDucked(true);
                    } else if (inBounds(event, 0, 290, 78, 190)) {
                        robot.moveLeft();
                        robot.setMovingLeft(true);
                        robot.setWasMovingRight(false);
                    } else if (inBounds(event, 132, 290, 78, 190)) {
                        robot.moveRight();
                        robot.setMovingRight(true);
                        robot.setWasMovingRight(true);
                    }
                }

                // Every drag threshold that matches applies. A drag at (50, 300) both looks up (y
                // below 358) and moves left (x below 78). A drag at (100, 380) falls in both
                // middle bands, so it clears looking and ducking and stops movement. A y from 412
                // to 420 neither sets nor clears ducking.
                if (event.type == Input.TouchEvent.TOUCH_DRAGGED) {
                    joystickX = event.x;
                    joystickY = event.y;

                    if (inBounds(event, 0, 200, 300, 280)) {
                        if (joystickY < 358) {
                            robot.setLookUp(true);
                        }
                        if (joystickY > 420) {
                            robot.setDucked(true);
                        }
                        if (joystickX < 78) {
                            robot.moveLeft();
                            robot.setMovingLeft(true);
                            robot.setWasMovingRight(false);
                        }
                        if (joystickX > 132) {
                            robot.moveRight();
                            robot.setMovingRight(true);
                            robot.setWasMovingRight(true);
                        }
                        if (joystickY > 358 && joystickY < 412) {
                            robot.setDucked(false);
                            robot.setLookUp(false);
                        }
                        if (joystickX > 78 && joystickX < 132) {
                            robot.stopRight();
                            robot.stopLeft();
                        }

                        // Dragging near the edge of the pad area (x below 20 or above 280, y below
                        // 220 or above 460) cancels all movement and look flags.
                        if (joystickX < 20 || joystickX > 280 || joystickY < 220 || joystickY > 460) {
                            robot.stopRight();
                            robot.stopLeft();

                            robot.setDucked(false);
                            robot.setLookUp(false);

                        }
                    }
                }

                // Releasing anywhere in the left area (x 1 to 478, y 121 to 478) clears ducking,
                // looking and both move directions. A release over the jump or fire buttons leaves
                // them as they are.
                if (event.type == Input.TouchEvent.TOUCH_UP) {
                    if (inBounds(event, 0, 120, 480, 360)) {
                        robot.setDucked(false);
                        robot.setLookUp(false);

                        robot.stopLeft();
                        robot.stopRight();
                    }
                }
            }
            if (livesLeft == 0)
                state = GameState.GameOver;

            //SI HA CAIDO EN EL ABISMO QUITARLE UNA VIDA
            if (robot.getCenterY() > 500) {
                // After this decrement, the next update takes the death branch, because livesLeft
                // is no longer above 0.
                livesLeft--;
            }

            //SI SCORE >= 300 -> STAGE CLEAR
            if (score >= 300) {
                // Clearing a stage records the next stage as lastLevelPlayed. It unlocks the next
                // stage only when the cleared one is the highest unlocked: with currentLevel 2,
                // clearing stage 2 sets it to 3 and saves, while replaying stage 1 saves nothing.
                // currentLevel is capped at TOTAL_STAGES.
                if (actualStage < MainMenuScreen.TOTAL_STAGES)
                    Settings.lastLevelPlayed = actualStage+1;

                if (actualStage == Settings.currentLevel) {
                    Settings.currentLevel = actualStage + 1;
                    
                    if (Settings.currentLevel > MainMenuScreen.TOTAL_STAGES)
                        Settings.currentLevel = MainMenuScreen.TOTAL_STAGES;


                    Settings.save(game.getFileIO());
                }

                // Only a stage number at or above TOTAL_STAGES counts as a win. Leaving Running
                // also means this block runs once, because update no longer calls updateRunning in
                // these states.
                if (actualStage < MainMenuScreen.TOTAL_STAGES)
                    state = GameState.StageClear;
                else
                    state = GameState.Win;
                Settings.addScore(score);
            }

            //Inicar el polvo
            if (!handlerDust) {
                // While no dust is playing, its anchor tracks the robot, and the dust animation is
                // rebuilt below so that the next jump starts from polvo1.
                dustx = robot.getCenterX()-40;
                dusty = robot.getCenterY();
            }
            if(handlerDust) {
                dust = panim.getImage();
                // The dust stops advancing once it shows polvo7, and handlerDust is then cleared
                // on the following frame.
                if(panim.getImage() != Assets.polvo7)
                    panim.update(10);
                else
                    handlerDust = false;
            } else {
                // initAnimate chooses frames by comparing its argument with the fields. panim is
                // set to null first, so the null argument matches panim. This relies on exanim
                // being non-null, because otherwise the explosion branch would match first.
                panim = null;
                panim = initAnimate(panim);

                dust = Assets.xvoid;
            }

            //Borrar las barreras cuando se alcanza
            if (Rect.intersects(bar1.r, Robot.recLeft) || Rect.intersects(bar1.r, Robot.recRight)) {
                // bar1 is the first tutorial step: touching it from either side unlocks moving
                // left. bar2 then acts as a wall that stops rightward movement until that step is
                // done, and touching it afterwards unlocks moving right.
                bar1.health = 0;
                unlockTutorialMoveLeft = true;
                robot.setStopScroll(true);
            }

            if ((Rect.intersects(bar2.r, Robot.recRight)) && (!unlockTutorialMoveLeft)) {
                robot.stopRight();
            } else if (Rect.intersects(bar2.r, Robot.recRight) && (unlockTutorialMoveLeft)) {
                bar2.health = 0;
                unlockTutorialMoveRight = true;
            }

            if (Rect.intersects(bar3.r, Robot.recRight)) {
                bar3.health = 0;
                unlockTutorialJump = true;
            }

            // score gains 300 on every update in which the robot's right rectangle intersects
            // barEnd. Setting its health to 0 hides it in paint.
            if (Rect.intersects(barEnd.r, Robot.recRight)) {
                barEnd.health = 0;
                score += 300;
            }

            // Each live enemy whose center is below x 800 passes false to setStopScroll and stops
            // both backgrounds, and a dead one passes true. The checks run in the order hb, ball1,
            // ball2, boss1, so the last match decides the value for the frame: a dead hb followed
            // by a live ball1 on screen ends with false.
            if (hb.getCenterX() < 800 && hb.health > 0) {
                robot.setStopScroll(false);
                bg1.setSpeedX(0);
                bg2.setSpeedX(0);
            } else if (hb.health == 0) {
                robot.setStopScroll(true);
            }

            if (ball1.getCenterX() < 800 && ball1.health > 0) {
                robot.setStopScroll(false);
                bg1.setSpeedX(0);
                bg2.setSpeedX(0);
            } else if (ball1.health == 0) {
                robot.setStopScroll(true);
            }

            if (ball2.getCenterX() < 800 && ball2.health > 0) {
                robot.setStopScroll(false);
                bg1.setSpeedX(0);
                bg2.setSpeedX(0);
            } else if (ball2.health == 0) {
                robot.setStopScroll(true);
            }

            // While alive and on screen, the boss runs a five-phase loop. Each phase animation
            // advances by 5 per update, and the phase ends when a given frame shows: shoot until
            // five bossShoot5 updates, close until bossClose3, charge until bossLaser9, fire the
            // laser until laserfin, open until Boss1, then shoot again.
            if (boss1.getCenterX() < 800 && boss1.health > 0) {
                robot.setStopScroll(false);
                bg1.setSpeedX(0);
                bg2.setSpeedX(0);

                if (boss1.isFase1()) {
                    bossSprite = boss1Shanim.getImage();

                    // bossShoot4 turns shooting on and bossShoot5 turns it off, so the boss fires
                    // only between those frames.
                    if (boss1Shanim.getImage() == Assets.bossShoot4) {
                        boss1.setShoot(true);
                    } else if (boss1Shanim.getImage() == Assets.bossShoot5) {
                        boss1.setShoot(false);

                        // This counts update calls that show bossShoot5, not whole shot cycles,
                        // and the count resets when phase 2 starts.
                        timerBoss1Shoot++;
                        if (timerBoss1Shoot >= 5) {
                            boss1.setFase1(false);
                            boss1.setFase2(true);

                            timerBoss1Shoot = 0;
                        }
                    }

                    boss1Shanim.update(5);
                }

                if (boss1.isFase2()) {
                    bossSprite = boss1Clanim.getImage();

                    if (boss1Clanim.getImage() == Assets.bossClose3) {
                        boss1.setFase2(false);
                        boss1.setFase3(true);
                    }

                    boss1Clanim.update(5);
                }

                if (boss1.isFase3()) {
                    bossSprite = boss1Lsanim.getImage();

                    if (boss1Lsanim.getImage() == Assets.bossLaserSound) {
                        if (!soundLoadingLaserPlayed) {
                            soundLoadingLaserPlayed = true;
                            if (Settings.effectsEnabled)
                                Assets.soundLoadingLaser.play(1);
                        }
                    }
                    else if (boss1Lsanim.getImage() == Assets.bossLaser9) {
                        // At bossLaser9 the charge sound is disposed and recreated from
                        // soundLaser.wav, so each laser phase gets a fresh Sound. The guard is
                        // cleared for the next charge.
                        soundLoadingLaserPlayed = false;
                        Assets.soundLoadingLaser.dispose();
                        Assets.soundLoadingLaser = game.getAudio().createSound("soundLaser.wav");

                        boss1.setFase3(false);
                        boss1.setFase4(true);
                    }

                    boss1Lsanim.update(5);
                }

                if (boss1.isFase4()) {
                    // Phase 4 changes only laserSprite; bossSprite keeps its last phase 3 frame
                    // while the laser plays.
                    laserSprite = laseranim.getImage();

                    if (laseranim.getImage() == Assets.laserInit) {
                        boss1.setLaser(true);
                    }
                    else if (laseranim.getImage() == Assets.laserStop) {
                        boss1.setLaser(false);
                    }
                    else if (laseranim.getImage() == Assets.laserfin) {
                        boss1.setFase4(false);
                        boss1.setFase5(true);
                    }

                    laseranim.update(5);
                }

                if (boss1.isFase5()) {
                    bossSprite = boss1Opanim.getImage();

                    if (boss1Opanim.getImage() == Assets.Boss1) {
                        boss1.setFase5(false);
                        boss1.setFase1(true);
                    }

                    boss1Opanim.update(5);
                }

                // Boss projectiles update only while the boss is alive and on screen. Invisible
                // ones are removed, and remove(i--) keeps the index on the element that slid into
                // the freed slot.
                ArrayList<EnemyProjectile> boss1Projectiles = boss1.getProjectiles();
                EnemyProjectile p2;
                for (int i = 0; i < boss1Projectiles.size(); i++) {
                    p2 = boss1Projectiles.get(i);
                    if (p2.isVisible() == true)
                        p2.update(deltaTime);
                    else
                        boss1Projectiles.remove(i--);
                }
            } else if (boss1.health == 0) {
                robot.setStopScroll(true);
            } else {
                // A boss that is alive but not yet on screen gets a blank sprite.
                bossSprite = Assets.xvoid;
            }

            // The robot moves before its sprite is chosen, so the sprite reflects this frame's
            // jump, look and move flags.
            robot.update(deltaTime);
            // The facing side comes from isWasMovingRight. Within each side, jumping while ducked
            // beats jumping, which beats a still look-up, a moving look-up and plain movement. A
            // still look-up uses a fixed frame; a moving look-up uses uanim or ulanim.
            if (robot.isJumped() ||  robot.isLookUp() || robot.isMovingLeft() || robot.isMovingRight()) {
                if (!robot.isWasMovingRight()) {
                    if (robot.isJumped() && robot.isDucked())
                        currentSprite = Assets.characterJumpedDownLeft;
                    else if (robot.isJumped())
                        currentSprite = Assets.characterJumpedLeft;
                    else if (robot.isLookUp() && !robot.isMovingLeft() && !robot.isMovingRight())
                        currentSprite = Assets.characterUpLeft;
                    else if (robot.isLookUp())
                        currentSprite = ulanim.getImage();
                    else if (robot.isMovingLeft())
                        currentSprite = mlanim.getImage();
                } else if (robot.isWasMovingRight()) {
                    if (robot.isJumped() && robot.isDucked())
                        currentSprite = Assets.characterJumpedDown;
                    else if (robot.isJumped())
                        currentSprite = Assets.characterJumped;
                    else if (robot.isLookUp() && !robot.isMovingLeft() && !robot.isMovingRight())
                        currentSprite = Assets.characterUp;
                    else if (robot.isLookUp())
                        currentSprite = uanim.getImage();
                    else if (robot.isMovingRight()) {
                        currentSprite = manim.getImage();
                    }
                }
            } else {
                // With no action flag set, the robot stands facing its last direction.
                if (!robot.isWasMovingRight())
                    currentSprite = Assets.characterLeft;
                else if (robot.isWasMovingRight())
                    currentSprite = Assets.character;
            }

            //SI ROBOT HA DISPARADO HACER UPDATE DE CADA PROYECTIL SINO BORRAR
            ArrayList<Projectile> projectiles = robot.getProjectiles();
            Projectile p;
            // Player projectiles are pruned the same way as the boss ones: invisible entries are
            // removed and the index is stepped back.
            for (int i = 0; i < projectiles.size(); i++) {
                p = projectiles.get(i);
                if (p.isVisible() == true)
                    p.update(deltaTime);
                else
                    projectiles.remove(i--);
            }
            // Every actor is updated each frame, including ones parked at x 20000 and dead ones
            // moved to x -100.
            updateTiles(deltaTime);
            ball1.update(deltaTime);
            ball2.update(deltaTime);

            bar1.update(deltaTime);
            bar2.update(deltaTime);
            bar3.update(deltaTime);
            barEnd.update(deltaTime);

            hb.update(deltaTime);
            hb2.update(deltaTime);
            hb3.update(deltaTime);
            hb4.update(deltaTime);
            hb5.update(deltaTime);
            hb6.update(deltaTime);
            hb7.update(deltaTime);

            Heliboy h;
            for (int i = 0; i < heliboyarray.size(); i++) {
                h = heliboyarray.get(i);

                h.update(deltaTime);
            }

            boss1.update(deltaTime);

            bg1.update(deltaTime);
            bg2.update(deltaTime);

            // ec.update runs after every actor and both backgrounds have moved.
            ec.update();

            // animate advances the shared walk and heliboy loops only while play runs, so they
            // freeze during the death sequence and while paused.
            animate();
        } else {
            // timer2 is still 0 only on the first death update, so the death sound plays once.
            // timer2 then grows by 0.1 per update while the muerte frames advance up to muerte11.
            if (timer2 < 0.1) {
                if (Settings.effectsEnabled)
                    Assets.soundMuerte.play(0.5f);
            }

            if (timer2 < 8.0f) {
                timer2 += 0.1;

                currentSprite = muerte.getImage();

                if(muerte.getImage() != Assets.muerte11)
                    muerte.update(10);
            } else {
                // Once timer2 reaches 8, after about 80 updates, the state becomes Retry, and
                // update rebuilds the stage within the same call.
                if (timer2 >= 3)
                    state = GameState.Retry;
            }
        }
    }

    /**
     * Accepts a touch only strictly inside the box, with the far edge pulled in by one. For x 0
     * and width 35 only x 1 to 33 pass, so x 0 and x 34 are rejected.
     */
    private boolean inBounds(Input.TouchEvent event, int x, int y, int width, int height) {
        if(event.x > x && event.x < x + width - 1 &&
                event.y > y && event.y < y + height - 1)
            return true;
        else
            return false;
    }

    /**
     * Returns a fresh copy of the explosion frames or the dust frames, chosen by comparing anim
     * with the exanim and panim fields by reference. Any other argument comes back unchanged. The
     * caller must assign the result, because no field is set here.
     */
    private Animation initAnimate(Animation anim){
        if (anim == exanim) {
            anim = new Animation();
            anim.addFrame(Assets.explosion1, 30);
            anim.addFrame(Assets.explosion2, 30);
            anim.addFrame(Assets.explosion3, 30);
            anim.addFrame(Assets.explosion4, 30);
            anim.addFrame(Assets.explosion5, 30);
            anim.addFrame(Assets.explosion6, 30);
            anim.addFrame(Assets.explosion7, 30);
            anim.addFrame(Assets.explosion8, 30);
            anim.addFrame(Assets.explosion9, 30);
            anim.addFrame(Assets.explosion10, 30);
        } else if (anim == panim) {
            anim = new Animation();
            anim.addFrame(Assets.polvo1, 20);
            anim.addFrame(Assets.polvo2, 20);
            anim.addFrame(Assets.polvo3, 20);
            anim.addFrame(Assets.polvo4, 20);
            anim.addFrame(Assets.polvo5, 20);
            anim.addFrame(Assets.polvo6, 20);
            anim.addFrame(Assets.polvo7, 20);
        }
        return anim;
    }

    /**
     * Reacts to finger lifts only. Lifting in the upper box (x 51 to 798, y 51 to 238) resumes
     * play. Lifting in the lower area (y 241 to 478) clears the stage with nullify and leaves
     * through goToMenu.
     */
    private void updatePaused(List<Input.TouchEvent> touchEvents) {
        int len = touchEvents.size();
        for(int i = 0; i < len; i++) {
            Input.TouchEvent event = touchEvents.get(i);
            if(event.type == Input.TouchEvent.TOUCH_UP) {
                if (inBounds(event, 50, 50, 750, 190)) {
                    if (!inBounds(event, 0, 0, 35, 35)) {
                        if (Settings.effectsEnabled)
                            Assets.soundMenu.play(0.5f);
                        resume();
                    }
                }

                if(inBounds(event, 0, 240, 800, 240) ) {
                    if (Settings.effectsEnabled)
                        Assets.soundMenu.play(0.5f);
                    nullify();
                    goToMenu();
                }
            }
        }
    }

    /**
     * actualStage is read into a local before nullify, and the new GameScreen then rebuilds every
     * actor and flag for the same stage.
     */
    private void updateRetry() {
        int stage = actualStage;
        nullify();
        game.setScreen(new GameScreen(game, stage));
    }

    /**
     * Any touch-down inside the 800 by 480 box leaves for the menu. The break stops the loop from
     * handling more events once nullify has run.
     */
    private void updateGameOver(List<Input.TouchEvent> touchEvents) {
        int len = touchEvents.size();
        for(int i = 0; i < len; i++) {
            Input.TouchEvent event = touchEvents.get(i);
            if(event.type == Input.TouchEvent.TOUCH_DOWN) {
                if(inBounds(event, 0, 0, 800, 480) ) {
                    nullify();
                    goToMenu();
                    break;
                }
            }
        }
    }

    /**
     * Same exit as updateGameOver; goToMenu sends this state to the stage list.
     */
    private void updateStageClear(List<Input.TouchEvent> touchEvents) {
        int len = touchEvents.size();
        for(int i = 0; i < len; i++) {
            Input.TouchEvent event = touchEvents.get(i);
            if(event.type == Input.TouchEvent.TOUCH_DOWN) {
                if(inBounds(event, 0, 0, 800, 480) ) {
                    nullify();
                    goToMenu();
                    break;
                }
            }
        }
    }

    /**
     * Same exit again, but because the state is Win, goToMenu routes to the main menu.
     */
    private void updateWin(List<Input.TouchEvent> touchEvents) {
        int len = touchEvents.size();
        for(int i = 0; i < len; i++) {
            Input.TouchEvent event = touchEvents.get(i);
            if(event.type == Input.TouchEvent.TOUCH_DOWN) {
                if(inBounds(event, 0, 0, 800, 480) ) {
                    nullify();
                    goToMenu();
                    break;
                }
            }
        }
    }

    /**
     * Updates every tile on each running frame, dead or not, in list order.
     */
    private void updateTiles(float deltaTime) {
        Tile t;

        for (int i = 0; i < tilearray.size(); i++) {
            t = tilearray.get(i);
            t.update(deltaTime);
        }
    }



    /**
     * Draws back to front: backgrounds, tiles, projectiles as 6 by 6 squares, the robot and the
     * dust, the boss, the bars, balls and heliboys, and last the UI for the current state. paint
     * also changes game state: it clears each isHitted flag after drawing the hit marker, moves
     * dead enemies to x -100 and sets the shoot tutorial flags, so those effects only happen when
     * paint runs.
     */
    @Override
    public void paint(float deltaTime) {
        Graphics g = game.getGraphics();

        g.drawImage(Assets.background, bg1.getBgX(), bg1.getBgY());
        g.drawImage(Assets.background, bg2.getBgX(), bg2.getBgY());

        paintTiles(g);

        ArrayList<Projectile> projectiles = robot.getProjectiles();
        for (int i = 0; i < projectiles.size(); i++) {
            Projectile p = projectiles.get(i);
            g.drawRect(p.getX(), p.getY(), 6, 6, Color.BLACK);
        }

        ArrayList<EnemyProjectile> boss1Projectiles = boss1.getProjectiles();
        for (int i = 0; i < boss1Projectiles.size(); i++) {
            EnemyProjectile p2 = boss1Projectiles.get(i);
            g.drawRect(p2.getX(), p2.getY(), 6, 6, Color.RED);
        }

        // The robot sprite is drawn with its top-left corner at the robot's center minus (61, 83).
        g.drawImage(currentSprite, robot.getCenterX() - 61, robot.getCenterY() - 83);
        g.drawImage(dust, dustx, dusty);

        // Only stage 4 draws the boss, and only while its health is not 0. The laser image starts
        // at x 0, 55 below the boss's y.
        if (actualStage == 4 && boss1.getHealth() != 0) {
            g.drawImage(bossSprite, boss1.getCenterX(), boss1.getCenterY());
            if (boss1.isFase4()) {
                g.drawImage(laserSprite, 0, boss1.getCenterY() + 55);
            }
            if (boss1.isHitted()) {
                g.drawImage(Assets.hit3, hitX - 10, hitY);
                boss1.setHitted(false);
            }
        }


        //Barrera 1
        if (bar1.getHealth() != 0) {
            // Each visible bar is drawn as two rectangles, the second inset by one pixel on every
            // side.
            g.drawRect(bar1.getCenterX(), bar1.getCenterY(), bar1.getWidth(), bar1.getHeight(), 0xAA0094FF);
            g.drawRect(bar1.getCenterX()+1, bar1.getCenterY()+1, bar1.getWidth()-2, bar1.getHeight()-2, 0xCC00FFFF);
        }

        //Barrera 2
        if (bar2.getHealth() != 0) {
            g.drawRect(bar2.getCenterX(), bar2.getCenterY(), bar2.getWidth(), bar2.getHeight(), 0xAA0094FF);
            g.drawRect(bar2.getCenterX()+1, bar2.getCenterY()+1, bar2.getWidth()-2, bar2.getHeight()-2, 0xCC00FFFF);
        }

        //Barrera 3
        if (bar3.getHealth() != 0) {
            g.drawRect(bar3.getCenterX(), bar3.getCenterY(), bar3.getWidth(), bar3.getHeight(), 0xAA0094FF);
            g.drawRect(bar3.getCenterX()+1, bar3.getCenterY()+1, bar3.getWidth()-2, bar3.getHeight()-2, 0xCC00FFFF);
        }

        //Barrera END
        if (barEnd.getHealth() != 0) {
            g.drawRect(barEnd.getCenterX(), barEnd.getCenterY(), barEnd.getWidth(), barEnd.getHeight(), 0xAA0094FF);
            g.drawRect(barEnd.getCenterX()+1, barEnd.getCenterY()+1, barEnd.getWidth()-2, barEnd.getHeight()-2, 0xCC00FFFF);
        }

        //Lluvia Ball 1
        if (ball1.isHitted()) {
            g.drawImage(Assets.hit3, hitX - 10, hitY);
            ball1.setHitted(false);
        }
        // A dead ball is moved to x -100 on every frame. Destroying ball1 completes the look-up
        // shooting step of the tutorial, and ball2 completes the next one.
        if (ball1.getHealth() == 0) {
            ball1.setCenterX(-100);
            unlockTutorialShootUp = true;
        } else {
            // The ball image follows the robot's side: left or right by center x, and top or
            // bottom by whether the robot's center y is at least the ball's (screen y grows
            // downward). A robot at (300, 400) with the ball at (600, 200) gives ballLeftTop,
            // drawn 48 up and left of the ball's center.
            if ((robot.getCenterX() <= ball1.getCenterX()) && (robot.getCenterY() >= ball1.getCenterY())) {
                g.drawImage(Assets.ballLeftTop, ball1.getCenterX() - 48, ball1.getCenterY() - 48);
            } else if ((robot.getCenterX() <= ball1.getCenterX()) && (robot.getCenterY() < ball1.getCenterY())) {
                g.drawImage(Assets.ballLeftBottom, ball1.getCenterX() - 48, ball1.getCenterY() - 48);
            } else if ((robot.getCenterX() > ball1.getCenterX()) && (robot.getCenterY() >= ball1.getCenterY())) {
                g.drawImage(Assets.ballRightTop, ball1.getCenterX() - 48, ball1.getCenterY() - 48);
            } else {
                g.drawImage(Assets.ballRightBottom, ball1.getCenterX() - 48, ball1.getCenterY() - 48);
            }
        }

        //Lluvia Ball 2
        if (ball2.isHitted()) {
            g.drawImage(Assets.hit3, hitX - 10, hitY);
            ball2.setHitted(false);
        }
        if (ball2.getHealth() == 0) {
            ball2.setCenterX(-100);
            unlockTutorialShootDown = true;
        } else {
            if ((robot.getCenterX() <= ball2.getCenterX()) && (robot.getCenterY() >= ball2.getCenterY())) {
                g.drawImage(Assets.ballLeftTop, ball2.getCenterX() - 48, ball2.getCenterY() - 48);
            } else if ((robot.getCenterX() <= ball2.getCenterX()) && (robot.getCenterY() < ball2.getCenterY())) {
                g.drawImage(Assets.ballLeftBottom, ball2.getCenterX() - 48, ball2.getCenterY() - 48);
            } else if ((robot.getCenterX() > ball2.getCenterX()) && (robot.getCenterY() >= ball2.getCenterY())) {
                g.drawImage(Assets.ballRightTop, ball2.getCenterX() - 48, ball2.getCenterY() - 48);
            } else {
                g.drawImage(Assets.ballRightBottom, ball2.getCenterX() - 48, ball2.getCenterY() - 48);
            }
        }

        //Heliboy 1
        if (hb.isHitted()) {
            g.drawImage(Assets.hit3, hitX - 10, hitY);
            hb.setHitted(false);
        }
        // Destroying hb completes the shooting step of the tutorial; the other fixed heliboys set
        // no flag.
        if (hb.getHealth() == 0) {
            hb.setCenterX(-100);
            unlockTutorialShoot = true;
        } else {
            // All heliboys share hanim and hlanim, so their rotors beat in step. hanim is used
            // when the robot is at or left of the heliboy.
            if (robot.getCenterX() <= hb.getCenterX()) {
                g.drawImage(hanim.getImage(), hb.getCenterX() - 48, hb.getCenterY() - 48);
            } else {
                g.drawImage(hlanim.getImage(), hb.getCenterX() - 48, hb.getCenterY() - 48);
            }
        }

        //Heliboy 2
        if (hb2.isHitted()) {
            g.drawImage(Assets.hit3, hitX - 10, hitY);
            hb2.setHitted(false);
        }
        if (hb2.getHealth() == 0) {
            hb2.setCenterX(-100);
        } else {
            if (robot.getCenterX() <= hb2.getCenterX()) {
                g.drawImage(hanim.getImage(), hb2.getCenterX() - 48, hb2.getCenterY() - 48);
            } else {
                g.drawImage(hlanim.getImage(), hb2.getCenterX() - 48, hb2.getCenterY() - 48);
            }
        }

        //Heliboy 3
        if (hb3.isHitted()) {
            g.drawImage(Assets.hit3, hitX - 10, hitY);
            hb3.setHitted(false);
        }
        if (hb3.getHealth() == 0) {
            hb3.setCenterX(-100);
        } else {


            if (robot.getCenterX() <= hb3.getCenterX()) {
                g.drawImage(hanim.getImage(), hb3.getCenterX() - 48, hb3.getCenterY() - 48);
            } else {
                g.drawImage(hlanim.getImage(), hb3.getCenterX() - 48, hb3.getCenterY() - 48);
            }
        }

        //Heliboy 4
        if (hb4.isHitted()) {
            g.drawImage(Assets.hit3, hitX - 10, hitY);
            hb4.setHitted(false);
        }
        if (hb4.getHealth() == 0) {
            hb4.setCenterX(-100);
        } else {
            if (robot.getCenterX() <= hb4.getCenterX()) {
                g.drawImage(hanim.getImage(), hb4.getCenterX() - 48, hb4.getCenterY() - 48);
            } else {
                g.drawImage(hlanim.getImage(), hb4.getCenterX() - 48, hb4.getCenterY() - 48);
            }
        }

        //Heliboy 5
        if (hb5.isHitted()) {
            g.drawImage(Assets.hit3, hitX - 10, hitY);
            hb5.setHitted(false);
        }
        if (hb5.getHealth() == 0) {
            hb5.setCenterX(-100);
        } else {
            if (robot.getCenterX() <= hb5.getCenterX()) {
                g.drawImage(hanim.getImage(), hb5.getCenterX() - 48, hb5.getCenterY() - 48);
            } else {
                g.drawImage(hlanim.getImage(), hb5.getCenterX() - 48, hb5.getCenterY() - 48);
            }
        }

        //Heliboy 6
        if (hb6.isHitted()) {
            g.drawImage(Assets.hit3, hitX - 10, hitY);
            hb6.setHitted(false);
        }
        if (hb6.getHealth() == 0) {
            hb6.setCenterX(-100);
        } else {
            if (robot.getCenterX() <= hb6.getCenterX()) {
                g.drawImage(hanim.getImage(), hb6.getCenterX() - 48, hb6.getCenterY() - 48);
            } else {
                g.drawImage(hlanim.getImage(), hb6.getCenterX() - 48, hb6.getCenterY() - 48);
            }
        }

        //Heliboy 7
        if (hb7.isHitted()) {
            g.drawImage(Assets.hit3, hitX - 10, hitY);
            hb7.setHitted(false);
        }
        if (hb7.getHealth() == 0) {
            hb7.setCenterX(-100);
        } else  {
            if (robot.getCenterX() <= hb7.getCenterX()) {
                g.drawImage(hanim.getImage(), hb7.getCenterX() - 48, hb7.getCenterY() - 48);
            } else {
                g.drawImage(hlanim.getImage(), hb7.getCenterX() - 48, hb7.getCenterY() - 48);
            }
        }



        Heliboy h;
        // Wave heliboys follow the same rules as the fixed ones, but they set no tutorial flag.
        for (int i = 0; i < heliboyarray.size(); i++) {
            h = heliboyarray.get(i);
            if (h.isHitted()) {
                g.drawImage(Assets.hit3, hitX - 10, hitY);
                h.setHitted(false);
            }
            if (h.getHealth() == 0)
                h.setCenterX(-100);
            else if (robot.getCenterX() <= h.getCenterX()) {
                g.drawImage(hanim.getImage(), h.getCenterX() - 48, h.getCenterY() - 48);
            } else
                g.drawImage(hlanim.getImage(), h.getCenterX() - 48, h.getCenterY() - 48);
        }



        // Running draws the HUD, plus the tutorial banner in stage 0. Each other state draws its
        // own overlay over the frozen scene.
        if (state == GameState.Running) {
            drawRunningUI();
            if (actualStage == 0)
                drawTutorialUI();
        }

        if(state == GameState.Paused)
            drawPausedUI();
        if(state == GameState.GameOver)
            drawGameOverUI();
        if(state == GameState.StageClear)
            drawStageClearUI();
        if(state == GameState.Win)
            drawWinUI();
    }

    /**
     * Advances the looping sprites once per running frame: the robot loops by 10 and both heliboy
     * loops by 50.
     */
    public void animate() {
        canim.update(10);
        manim.update(10);
        mlanim.update(10);
        uanim.update(10);
        ulanim.update(10);
        hanim.update(50);
        hlanim.update(50);
    }

    private void paintTiles(Graphics g) {
        Tile t;
        for (int i = 0; i < tilearray.size(); i++) {
            t = tilearray.get(i);
            // Type 0 tiles are skipped, so a '0' in the map leaves empty space.
            if (t.type != 0)
                g.drawImage(t.getTileImage(), t.getTileX(), t.getTileY());
        }
    }


    /**
     * Each image is cut from a sprite sheet by a source rectangle. The button sheet holds pause at
     * y 195, sound at y 227 and effects at y 260, with the on image at source x 0 and the off
     * image at x 32.
     */
    private void drawRunningUI() {
        Graphics g = game.getGraphics();
        g.drawImage(Assets.gameButtons, 582, 362, 0, 0, 218, 118);
        g.drawImage(Assets.pad, 23, 305, 0, 0, 160, 160); //PAD NORMAL

        g.drawImage(Assets.button, 0, 0, 0, 195, 32, 32);
        if(Settings.effectsEnabled)
            g.drawImage(Assets.button, 730, 3, 0, 260, 32, 32);
        else
            g.drawImage(Assets.button, 730, 3, 32, 260, 32, 32);
        if(Settings.soundEnabled)
            g.drawImage(Assets.button, 765, 3, 0, 227, 32, 32);
        else
            g.drawImage(Assets.button, 765, 3, 32, 227, 32, 32);
        g.drawString("score: " + Integer.toString(score), 700, 30, paintscore);
    }

    /**
     * Shows only the first unfinished step, in the order play unlocks them: move left, move right,
     * jump, shoot, shoot while looking up, shoot while jumping. Each step highlights the pad or
     * button image it needs.
     */
    private void drawTutorialUI() {
        Graphics g = game.getGraphics();

        g.drawRect(0, 80, 800, 50, 0x77FFFFFF); //Barra arriba

        if (!unlockTutorialMoveLeft) {
            g.drawImage(Assets.padTutorialLeft, 23, 305, 0, 0, 160, 160);
            g.drawString("Move left to cross the line", 400, 115, paint3);
        } else if (!unlockTutorialMoveRight) {
            g.drawImage(Assets.padTutorialRight, 23, 305, 0, 0, 160, 160);
            g.drawString("Move right to cross the line", 400, 115, paint3);
        } else if (!unlockTutorialJump) {
            g.drawImage(Assets.gameButtonsTutorialJump, 582, 362, 0, 0, 218, 118);
            g.drawString("Jump to reach the platform", 400, 115, paint3);
        } else if (!unlockTutorialShoot) {
            g.drawImage(Assets.gameButtonsTutorialFire, 582, 362, 0, 0, 218, 118);
            g.drawString("Fire to hit the target", 400, 115, paint3);
        } else if (!unlockTutorialShootUp) {
            g.drawImage(Assets.padTutorialUp, 23, 305, 0, 0, 160, 160);
            g.drawImage(Assets.gameButtonsTutorialFire, 582, 362, 0, 0, 218, 118);
            g.drawString("Fire while you look up to hit the target", 400, 115, paint3);
        } else if (!unlockTutorialShootDown) {
            g.drawImage(Assets.padTutorialDown, 23, 305, 0, 0, 160, 160);
            g.drawImage(Assets.gameButtonsTutorialJump, 582, 362, 0, 0, 218, 118);
            g.drawImage(Assets.gameButtonsTutorialFire, 582, 362, 0, 0, 218, 118);
            g.drawString("Fire while jumping to hit the target", 400, 115, paint3);
        } else {
            g.drawString("Finish the actual stage", 400, 115, paint3);
        }
    }

    /**
     * Darkens the scene and labels the two areas that updatePaused tests: Resume over the upper
     * box and Menu over the lower area.
     */
    private void drawPausedUI() {
        Graphics g = game.getGraphics();
        g.drawARGB(155, 0, 0, 0);
        g.drawString("Resume", 400, 165, paint2);
        g.drawString("Menu", 400, 360, paint2);

    }

    /**
     * Covers the whole 800 by 480 view with black before drawing the text.
     */
    private void drawGameOverUI() {
        Graphics g = game.getGraphics();
        g.drawRect(0, 0, 1281, 801, Color.BLACK);
        g.drawString("GAME OVER.", 400, 240, paint2);
        g.drawString("Tap to return.", 400, 290, paint);
    }

    /**
     * Switches the shared paints to black for the white screen. Afterwards paint2 is set back to
     * white, while paint and paintbullets stay black.
     */
    private void drawStageClearUI() {
        Graphics g = game.getGraphics();
        g.drawRect(0, 0, 1281, 801, Color.WHITE);
        paint.setColor(Color.BLACK);
        paint2.setColor(Color.BLACK);
        paintbullets.setColor(Color.BLACK);
        g.drawString("Stage Clear!", 400, 230, paint2);
        g.drawString("You has score: " + score + " points.", 400, 280, paint);
        g.drawString("Tap to return.", 400, 310, paint);
        paint.setColor(Color.BLACK);
        paint2.setColor(Color.WHITE);
    }

    /**
     * Same recoloring as the stage clear screen, under the win title.
     */
    private void drawWinUI() {
        Graphics g = game.getGraphics();
        g.drawRect(0, 0, 1281, 801, Color.WHITE);
        paint.setColor(Color.BLACK);
        paint2.setColor(Color.BLACK);
        paintbullets.setColor(Color.BLACK);
        g.drawString("YOU WIN!", 400, 240, paint2);
        g.drawString("You has score: " + score + " points.", 400, 270, paint);
        g.drawString("Tap to return.", 400, 300, paint);
        paint.setColor(Color.BLACK);
        paint2.setColor(Color.WHITE);
    }

    //FUNCION PARA LIMPIAR TODA MEMORIA RAM
    private void nullify() {
        //Set Paint to null
        paint = null;
        // nullify resets the static state shared across screens and drops this screen's
        // references. It runs right before leaving for a menu or rebuilding the stage. Afterwards
        // the robot, actors and animations are null, so this screen must not be updated or painted
        // again.
        paintscore = null;
        paintbullets = null;

        //SET score to 0
        score = 0;

        // timer2 and timerBoss1Shoot are static, so clearing them here lets the next screen start
        // its death count and boss cycle from zero.
        timer2 = 0;

        timerBoss1Shoot = 0;

        //Set Robot to null
        bg1 = null;
        bg2 = null;
        robot = null;

        unlockTutorialMoveLeft = false;
        unlockTutorialMoveRight = false;
        unlockTutorialJump = false;
        unlockTutorialShoot = false;
        unlockTutorialShootUp = false;
        unlockTutorialShootDown = false;

        ball1 = null;
        ball2 = null;

        bar1 = null;
        bar2 = null;
        bar3 = null;
        barEnd = null;

        hb = null;
        hb2 = null;
        hb3 = null;
        hb4 = null;
        hb5 = null;
        hb6 = null;
        hb7 = null;
        boss1 = null;

        // This is the only place wave heliboys are removed; without it, the next constructor would
        // add its waves after the old ones.
        heliboyarray.clear();

        currentSprite = null;
        bossSprite = null;

        //Set remaining images to null
        canim = null;
        hanim = null;
        manim = null;
        mlanim = null;
        uanim = null;
        ulanim = null;


        exanim = null;
        muerte = null;
        panim = null;

        boss1Shanim = null;
        boss1Clanim = null;
        boss1Lsanim = null;
        boss1Opanim = null;
        laseranim = null;

        //Call garbage collector
        System.gc();
    }

    @Override
    public void pause() {
        // Only running play pauses, with its music; Stage Clear and Win stay as they are. The
        // back button goes through this method too.
        if(state == GameState.Running) {
            Assets.theme.pause();
            state = GameState.Paused;
        }
    }

    @Override
    public void resume() {
        // The music comes back only if it is switched on.
        if(state == GameState.Paused) {
            if (Settings.soundEnabled)
                Assets.theme.play();
            state = GameState.Running;
        }
    }

    @Override
    public void dispose() {

    }

    @Override
    public void backButton() {
        // The click plays in any state, while pause() changes nothing unless play is running.
        if (Settings.effectsEnabled)
            Assets.soundMenu.play(0.5f);
        pause();
    }

    /**
     * Replaces the stage music with the menu track, at volume 0.5 instead of the 0.25 used in
     * play, and starts it only when sound is enabled. The state at call time picks the next
     * screen: Win goes to MainMenuScreen and every other state to StagesMenuScreen, each preceded
     * by a LoadingScreen with its own arguments.
     */
    private void goToMenu() {
        Assets.theme.stop();
        Assets.theme.dispose();

        Assets.theme = game.getAudio().createMusic("menuTheme.mp3");
        Assets.theme.setLooping(true);
        Assets.theme.setVolume(0.5f);
        if (Settings.soundEnabled)
            Assets.theme.play();
        else
            Assets.theme.stop();

        if (state == GameState.Win) {
            game.setScreen(new LoadingScreen(game, 5, 1));
            game.setScreen(new MainMenuScreen(game));
        }
        else {
            game.setScreen(new LoadingScreen(game, 5, 2)); //stageScreen
            game.setScreen(new StagesMenuScreen(game));
        }

    }

    /**
     * Static accessors for the shared backgrounds and robot; they return null after nullify.
     */
    public static Background getBg1() {
        return bg1;
    }

    public static Background getBg2() {
        return bg2;
    }

    public static  Robot getRobot() { return robot; }
}
