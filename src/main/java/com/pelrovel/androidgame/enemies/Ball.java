/*
 * Places an EnemyBall at the given center point when constructed.
 */
package com.pelrovel.androidgame.enemies;

public class Ball extends EnemyBall {

    public Ball(int x, int y) {
        setCenterX(x);
        setCenterY(y);
    }

}
