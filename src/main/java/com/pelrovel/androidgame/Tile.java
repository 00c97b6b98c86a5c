package com.pelrovel.androidgame;

import com.pelrovel.framework.Image;

/**
 * One 20x20 cell of a stage map, at column i and row j. The map character gives the type: '0' is
 * empty, '1'-'9' are the grass edges laid out as on a numeric keypad around the dirt ('5'), and
 * 'a'-'q' the other stage tiles.
 */
public class Tile {
    private int tileX, tileY;
    public int type;
    private Image tileImage;

    private Robot robot = GameScreen.getRobot();
    private Background bg = GameScreen.getBg1();

    public Tile(int i, int j, int type) {
        tileX = i * 20;
        tileY = j * 20;
        this.type = type;
        tileImage = imageOf(type);
    }

    private static Image imageOf(int type) {
        switch (type) {
            case 1: return Assets.tilegrassLeftbot;
            case 2: return Assets.tilegrassBot;
            case 3: return Assets.tilegrassrightbot;
            case 4: return Assets.tilegrassLeft;
            case 5: return Assets.tiledirt;
            case 6: return Assets.tilegrassRight;
            case 7: return Assets.tilegrassLefttop;
            case 8: return Assets.tilegrassTop;
            case 9: return Assets.tilegrassrighttop;
            case 10: return Assets.tilegrassN;
            case 11: return Assets.tilegrassC;
            case 12: return Assets.tilegrassU;
            case 13: return Assets.tilegrassD;
            case 14: return Assets.tilegrassDouble;
            case 15: return Assets.tilegrassDouble2;
            case 16: return Assets.tile;
            case 17: return Assets.tileTutorial;
            case 18: return Assets.tileBarUp;
            case 19: return Assets.tileBarBottom;
            case 20: return Assets.tileBarUpOn;
            case 21: return Assets.tileBarBottomOn;
            case 22: return Assets.barOn;
            case 23: return Assets.barOff;
            case 24: return Assets.end;
            case 25: return Assets.fakeend;
            case 26: return Assets.fakeend2;
            default: return null;
        }
    }

    /**
     * Scrolls with the world as the enemies do. On screen, a tile that the robot's feet reach
     * while falling holds it up, one its head reaches while rising stops the jump, and one in
     * the way of its body pushes it back out sideways.
     */
    public void update(float deltaTime) {
        tileX += bg.getSpeedX() * 5;

        if (type != 0 && tileX > -20 && tileX < 800
                && robot.getCenterX() + 30 > tileX && robot.getCenterX() - 30 < tileX + 20) {
            int speedY = robot.getSpeedY();
            int top = robot.getCenterY() - 63;
            int feet = robot.getCenterY() + 63;

            if (speedY >= 0 && feet >= tileY && feet - speedY <= tileY) {
                robot.land(tileY);
            } else if (speedY < 0 && top < tileY + 20 && top - speedY >= tileY + 20) {
                robot.hitHead(tileY + 20);
            } else if (feet - 8 > tileY && top < tileY + 20) {
                robot.setCenterX(tileX + 10 > robot.getCenterX() ? tileX - 30 : tileX + 50);
            }
        }
    }

    public int getTileX() {
        return tileX;
    }

    public int getTileY() {
        return tileY;
    }

    public Image getTileImage() {
        return tileImage;
    }
}
