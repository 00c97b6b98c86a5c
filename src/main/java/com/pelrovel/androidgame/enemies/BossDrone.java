/*
 * Places an EnemyBossDrone at the given center point when constructed.
 */
package com.pelrovel.androidgame.enemies;

public class BossDrone extends EnemyBossDrone {

    public BossDrone(int x, int y) {
        setCenterX(x);
        setCenterY(y);
    }

}
