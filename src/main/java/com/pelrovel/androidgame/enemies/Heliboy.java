/*
 * Places an Enemy at the given center point when constructed.
 */
package com.pelrovel.androidgame.enemies;

public class Heliboy extends Enemy{

    public Heliboy(int x, int y) {
        setCenterX(x);
        setCenterY(y);
    }

}
