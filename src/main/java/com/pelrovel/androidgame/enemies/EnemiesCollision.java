/*
 * Pushes overlapping Heliboy enemies apart by one unit per axis per test so they do not sit on top
 * of each other. update first tests the seven fixed GameScreen enemies as a chain of neighbouring
 * pairs, then every ordered pair in heliboyarray. In each pair only the first enemy moves, and
 * only while its centerX is below 800. The two check methods compare the mover's side rectangles
 * with the other enemy's opposite sides and shift the mover away by one unit.
 */
package com.pelrovel.androidgame.enemies;

import android.graphics.Rect;

import static com.pelrovel.androidgame.GameScreen.hb;
import static com.pelrovel.androidgame.GameScreen.hb2;
import static com.pelrovel.androidgame.GameScreen.hb3;
import static com.pelrovel.androidgame.GameScreen.hb4;
import static com.pelrovel.androidgame.GameScreen.hb5;
import static com.pelrovel.androidgame.GameScreen.hb6;
import static com.pelrovel.androidgame.GameScreen.hb7;
import static com.pelrovel.androidgame.GameScreen.heliboyarray;

public class EnemiesCollision {

    /**
     * The vicinity test is the broad check. The side-rectangle checks then decide the direction.
     * In the fixed chain a pair separates by at most one unit per axis per call.
     */
    public void update() {
        //Collision between neighbouring enemies
        if(Rect.intersects(hb.vicinity, hb2.vicinity) && hb.getCenterX() <800) {
            // Horizontal Collision Check - left
            checkHorizontalCollision(hb, hb.rLeft, hb2.rRight, hb.rRight, hb2.rLeft);
            // Vertical Collision Check - top
            checkVerticalCollision(hb, hb.rTop, hb2.rBottom, hb.rBottom, hb2.rTop);
        }
        // Each link moves only its first enemy: hb2 is pushed off hb3 here, and hb3 moves only in
        // the next link against hb4. hb7 is never moved by this chain.
        if(Rect.intersects(hb2.vicinity, hb3.vicinity) && hb2.getCenterX() <800) {
            // Horizontal Collision Check - left
            checkHorizontalCollision(hb2, hb2.rLeft, hb3.rRight, hb2.rRight, hb3.rLeft);
            // Vertical Collision Check - top
            checkVerticalCollision(hb2, hb2.rTop, hb3.rBottom, hb2.rBottom, hb3.rTop);
        }
        if(Rect.intersects(hb3.vicinity, hb4.vicinity) && hb3.getCenterX() <800) {
            // Horizontal Collision Check - left
            checkHorizontalCollision(hb3, hb3.rLeft, hb4.rRight, hb3.rRight, hb4.rLeft);
            // Vertical Collision Check - top
            checkVerticalCollision(hb3, hb3.rTop, hb4.rBottom, hb3.rBottom, hb4.rTop);
        }
        if(Rect.intersects(hb4.vicinity, hb5.vicinity) && hb4.getCenterX() <800) {
            // Horizontal Collision Check - left
            checkHorizontalCollision(hb4, hb4.rLeft, hb5.rRight, hb4.rRight, hb5.rLeft);
            // Vertical Collision Check - top
            checkVerticalCollision(hb4, hb4.rTop, hb5.rBottom, hb4.rBottom, hb5.rTop);
        }
        if(Rect.intersects(hb5.vicinity, hb6.vicinity) && hb5.getCenterX() <800) {
            // Horizontal Collision Check - left
            checkHorizontalCollision(hb5, hb5.rLeft, hb6.rRight, hb5.rRight, hb6.rLeft);
            // Vertical Collision Check - top
            checkVerticalCollision(hb5, hb5.rTop, hb6.rBottom, hb5.rBottom, hb6.rTop);
        }
        // In the last link hb6 can move but hb7 cannot, because nothing after it tests hb7 as the
        // mover.
        if(Rect.intersects(hb6.vicinity, hb7.vicinity) && hb6.getCenterX() <800) {
            // Horizontal Collision Check - left
            checkHorizontalCollision(hb6, hb6.rLeft, hb7.rRight, hb6.rRight, hb7.rLeft);
            // Vertical Collision Check - top
            checkVerticalCollision(hb6, hb6.rTop, hb7.rBottom, hb6.rBottom, hb7.rTop);
        }
        //Collision between enemies in the list
        for (int i = 0; i < heliboyarray.size(); i++) {
            Heliboy heliboy = heliboyarray.get(i);
            // The inner loop walks the whole list instead of starting at i+1, so each enemy of an
            // overlapping pair gets its own nudge. A heliboy touching several others can move
            // several units in one call.
            for (int j = 0; j < heliboyarray.size(); j++) {
                Heliboy other = heliboyarray.get(j);
                // The j != i test stops an enemy from being tested against itself. The 800 limit
                // applies to the mover only.
                if (Rect.intersects(heliboy.vicinity, other.vicinity) && heliboy.getCenterX() < 800 && j!=i) {
                    // Horizontal Collision Check - left
                    checkHorizontalCollision(heliboy, heliboy.rLeft, other.rRight, heliboy.rRight, other.rLeft);
                    // Vertical Collision Check - top
                    checkVerticalCollision(heliboy, heliboy.rTop, other.rBottom, heliboy.rBottom, other.rTop);
                }
            }
        }
    }

    /**
     * The left-side test takes precedence and the right-side test runs only if it fails, so the
     * mover shifts at most one unit. For example, a mover at centerX 300 whose rLeft meets the
     * other's rRight ends at 301.
     */
    public void checkHorizontalCollision(Heliboy hb, Rect hb1rLeft, Rect hb2rRight, Rect hb1rRight , Rect hb2rLeft) {
        if (Rect.intersects(hb1rLeft, hb2rRight)) {
            hb.setCenterX(hb.getCenterX() + 1);
        } else if (Rect.intersects(hb1rRight, hb2rLeft)) {
            hb.setCenterX(hb.getCenterX() - 1);
        }
    }

    /**
     * A top contact with the other's bottom moves the mover one unit toward larger y. Otherwise a
     * bottom contact moves it one unit toward smaller y, so there is at most one step per call.
     */
    public void checkVerticalCollision(Heliboy hb, Rect hb1rTop, Rect hb2rBottom, Rect hb1rBottom , Rect hb2rTop) {
        if (Rect.intersects(hb1rTop, hb2rBottom)) {
            hb.setCenterY(hb.getCenterY() + 1);
        } else if (Rect.intersects(hb1rBottom, hb2rTop)) {
            hb.setCenterY(hb.getCenterY() - 1);
        }
    }

}
