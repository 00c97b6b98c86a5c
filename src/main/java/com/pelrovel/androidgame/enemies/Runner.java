/*
 * Builds a default runner enemy, then places its center at the given point.
 */
package com.pelrovel.androidgame.enemies;

public class Runner extends EnemyRunner {
	
	public Runner(int centerX, int centerY) {
		super();
		setCenterX(centerX);
		setCenterY(centerY);
	}

}
