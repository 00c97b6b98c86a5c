/*
 * Moves a small square shot across an 800 by 480 play area and applies its hits to enemies held in
 * static GameScreen fields. Each update advances the position by the two speeds and rebuilds a 6
 * by 6 hitbox. A shot that leaves the area is hidden and loses its hitbox; otherwise
 * checkCollision tests it against the boss eye, two balls, seven named heliboys and every heliboy
 * in GameScreen.heliboyarray. A hit lowers the target's health, records the hit point in
 * GameScreen.hitX and hitY, and can add score and play sounds. Heliboys near the shot are then
 * nudged 3 pixels away from it.
 */
package com.pelrovel.androidgame;

import android.graphics.Rect;

import com.pelrovel.androidgame.enemies.Heliboy;

public class Projectile {

	/**
	 * x and y are the top-left corner of the hitbox. xx and yy are read and written only through
	 * their accessors.
	 */
	private int x, y, xx, yy;
	/**
	 * These are pixels per update call, independent of deltaTime.
	 */
	private int speedX, speedY;
	private boolean visible;
	/**
	 * The hitbox stays empty until the first update and becomes null once the shot leaves the
	 * area.
	 */
	private Rect r ;
	
	/**
	 * Both speeds start at 7, so by default the shot moves diagonally down and right, 7 pixels on
	 * each axis per update, until a caller changes them through the setters.
	 */
	public Projectile(int startX, int startY) {
		x = startX;
		y = startY;
		speedX = 7;
		speedY = 7;
		visible = true;
		r = new Rect(0,0,0,0);
		
	}
	
	/**
	 * Moves the shot, refreshes its hitbox, then either retires it or checks for collisions, in
	 * that order, so collisions are always tested against the new position.
	 */
	public void update(float deltaTime) {
		y += speedY;
		x += speedX;
		
		// For example, at x=100, y=50 the hitbox becomes left 100, top 50, right 106, bottom 56.
		r.set(x, y, x + 6, y+ 6);

		// Any coordinate past the 800 by 480 bounds hides the shot and drops its hitbox.
		if (x < 0 || x > 800 || y < 0 || y > 480) {
			visible = false;
			r = null;
		}
		// The bounds are strict here, so a shot lying exactly on x 0 or 800, or on y 0 or 480, is
		// neither retired nor checked for collisions during that update.
		if (x>0 && x<800 && y>0 && y<480) {
			
			checkCollision();
		}		
	}
	/**
	 * Compares the hitbox with each target's rectangle one after another. Setting visible to false
	 * does not stop the checks, so one shot can damage several targets in the same update, and
	 * hitX and hitY keep the position from the last hit.
	 */
	private void checkCollision() {
		
		
		// Collision with boss

			if (Rect.intersects(r, GameScreen.boss1.rEye)) {
				
				// The boss takes damage only when the shot meets its eye rectangle, not its whole
				// body.
				visible = false;
				GameScreen.boss1.setHitted(true);
				GameScreen.hitX = r.left;
				GameScreen.hitY = r.top;
				// Health drops by one per hit. For example, with health 1 the hit lowers it to 0,
				// and the check below then marks the boss dead.
				if (GameScreen.boss1.health > 0) {
					GameScreen.boss1.health--;
					if (Settings.effectsEnabled){
						Assets.soundHit.play(0.5f);
						}	
				}
			
				if (GameScreen.boss1.health == 0) {
					GameScreen.boss1.setAlive(false);
					// Killing the boss is worth 300 points, while every other target shown here
					// gives 5.
					GameScreen.score += 300;
					if (Settings.effectsEnabled){
						Assets.soundExplosion.play(1);
						}	
				}
			
		}
			
			// Collision with ballBoss1
			
			if (Rect.intersects(r, GameScreen.ball1.r)) {
				
				// Each ball follows the same pattern as the boss: it is marked hit, loses one
				// health, and dies at zero.
				visible = false;
				GameScreen.ball1.setHitted(true);
				GameScreen.hitX = r.left;
				GameScreen.hitY = r.top;
				
				if (GameScreen.ball1.health > 0) {
					GameScreen.ball1.health--;
					if (Settings.effectsEnabled){
						Assets.soundHit.play(0.5f);
						}	
				}
			
				if (GameScreen.ball1.health == 0) {
					GameScreen.ball1.setAlive(false);
					GameScreen.score += 5;
					if (Settings.effectsEnabled){
						Assets.soundExplosion.play(1);
						}	
				}
			
		}
			
			if (Rect.intersects(r, GameScreen.ball2.r)) {
				
				visible = false;
				GameScreen.ball2.setHitted(true);
				GameScreen.hitX = r.left;
				GameScreen.hitY = r.top;
				
				if (GameScreen.ball2.health > 0) {
					GameScreen.ball2.health--;
					if (Settings.effectsEnabled){
						Assets.soundHit.play(0.5f);
						}	
				}
			
				if (GameScreen.ball2.health == 0) {
					GameScreen.ball2.setAlive(false);
					GameScreen.score += 5;
					if (Settings.effectsEnabled){
						Assets.soundExplosion.play(1);
						}	
				}
			
		}
			// The seven named heliboys hb through hb7 are each checked separately with the same
			// hit and kill rules.
			if (Rect.intersects(r, GameScreen.hb.r)) {
				
				visible = false;
				GameScreen.hb.setHitted(true);
				GameScreen.hitX = r.left;
				GameScreen.hitY = r.top;
				if (GameScreen.hb.health > 0) {
					GameScreen.hb.health--;
					if (Settings.effectsEnabled){
						Assets.soundHit.play(0.5f);
						}	
				}
			
				if (GameScreen.hb.health == 0) {
					GameScreen.hb.setAlive(false);
					GameScreen.score += 5;
					if (Settings.effectsEnabled){
						Assets.soundExplosion.play(1);
						}	
				}
			
		}
			if (Rect.intersects(r, GameScreen.hb2.r)) {
				
				visible = false;
				GameScreen.hb2.setHitted(true);
				GameScreen.hitX = r.left;
				GameScreen.hitY = r.top;
				if (GameScreen.hb2.health > 0) {
					GameScreen.hb2.health--;
					if (Settings.effectsEnabled){
						Assets.soundHit.play(0.5f);
						}	
				}
			
				if (GameScreen.hb2.health == 0) {
					GameScreen.hb2.setAlive(false);
					GameScreen.score += 5;
					if (Settings.effectsEnabled){
						Assets.soundExplosion.play(1);
					}	
				}
			
		}
			if (Rect.intersects(r, GameScreen.hb3.r)) {
				
				visible = false;
				GameScreen.hb3.setHitted(true);
				GameScreen.hitX = r.left;
				GameScreen.hitY = r.top;
				if (GameScreen.hb3.health > 0) {
					GameScreen.hb3.health--;
					if (Settings.effectsEnabled){
						Assets.soundHit.play(0.5f);
						}	
				}
			
				if (GameScreen.hb3.health == 0) {
					GameScreen.hb3.setAlive(false);
					GameScreen.score += 5;
					if (Settings.effectsEnabled){
						Assets.soundExplosion.play(1);
						}	
				}
			
		}
			if (Rect.intersects(r, GameScreen.hb4.r)) {
				
				visible = false;
				GameScreen.hb4.setHitted(true);
				GameScreen.hitX = r.left;
				GameScreen.hitY = r.top;
				if (GameScreen.hb4.health > 0) {
					GameScreen.hb4.health--;
					if (Settings.effectsEnabled){
						Assets.soundHit.play(0.5f);
						}	
				}
			
				if (GameScreen.hb4.health == 0) {
					GameScreen.hb4.setAlive(false);
					GameScreen.score += 5;
					if (Settings.effectsEnabled){
						Assets.soundExplosion.play(1);
						}	
				}
			
		}
			if (Rect.intersects(r, GameScreen.hb5.r)) {
				
				visible = false;
				GameScreen.hb5.setHitted(true);
				GameScreen.hitX = r.left;
				GameScreen.hitY = r.top;
				if (GameScreen.hb5.health > 0) {
					GameScreen.hb5.health--;
					if (Settings.effectsEnabled){
						Assets.soundHit.play(0.5f);
						}	
				}
			
				if (GameScreen.hb5.health == 0) {
					GameScreen.hb5.setAlive(false);
					GameScreen.score += 5;
					if (Settings.effectsEnabled){
						Assets.soundExplosion.play(1);
						}	
				}
			
		}
			if (Rect.intersects(r, GameScreen.hb6.r)) {
				
				visible = false;
				GameScreen.hb6.setHitted(true);
				GameScreen.hitX = r.left;
				GameScreen.hitY = r.top;
				if (GameScreen.hb6.health > 0) {
					GameScreen.hb6.health--;
					if (Settings.effectsEnabled){
						Assets.soundHit.play(0.5f);
						}	
				}
			
				if (GameScreen.hb6.health == 0) {
					GameScreen.hb6.setAlive(false);
					GameScreen.score += 5;
					if (Settings.effectsEnabled){
						Assets.soundExplosion.play(1);
						}	
				}
			
		}
			if (Rect.intersects(r, GameScreen.hb7.r)) {
				
				visible = false;
				GameScreen.hb7.setHitted(true);
				GameScreen.hitX = r.left;
				GameScreen.hitY = r.top;
				if (GameScreen.hb7.health > 0) {
					GameScreen.hb7.health--;
					if (Settings.effectsEnabled){
						Assets.soundHit.play(0.5f);
						}	
				}
			
				if (GameScreen.hb7.health == 0) {
					GameScreen.hb7.setAlive(false);
					GameScreen.score += 5;
					if (Settings.effectsEnabled){
						Assets.soundExplosion.play(1);
						}	
				}
			
		}
			// Hit all the Helliboys
			
			for (int i = 0 ; i< GameScreen.heliboyarray.size() ; i++) {
			// The array is read by index, so this check sees only heliboys already in
			// GameScreen.heliboyarray at this point.
			Heliboy h = GameScreen.heliboyarray.get(i);
			
			
			if (Rect.intersects(r,h.r )) {
				
				visible = false;
				h.setHitted(true);
				GameScreen.hitX = r.left;
				GameScreen.hitY = r.top;
			
				if (h.health > 0) {
					h.health--;
					if (Settings.effectsEnabled){
						Assets.soundHit.play(0.5f);
						}	
				}
			
				if (h.health == 0) {
					h.setAlive(false);						
					GameScreen.score += 5;	
					if (Settings.effectsEnabled){
						Assets.soundExplosion.play(1);
						}						
				}
			}
	
		}
			
		

	
		// Separately from damage, a shot that enters a heliboy's vicinity rectangle pushes that
		// heliboy away from the shot. The side rectangles that the shot touches decide the
		// direction of the push.
		if (Rect.intersects(GameScreen.hb.vicinity, r)) {
			// The push applies only while the heliboy's center x is below 800, that is, inside the
			// right edge of the play area.
			if (GameScreen.hb.getCenterX() < 800) {

				checkHorizontalCollision(GameScreen.hb, GameScreen.hb.rVLeft, GameScreen.hb.rVRight, r);
				checkVerticalCollision(GameScreen.hb, GameScreen.hb.rVTop, GameScreen.hb.rVBottom, r);
			}
		}

		
			
			if (Rect.intersects(GameScreen.hb2.vicinity, r)) {
				if (GameScreen.hb2.getCenterX() < 800) {
				
				checkHorizontalCollision(GameScreen.hb2, GameScreen.hb2.rVLeft, GameScreen.hb2.rVRight, r);
				checkVerticalCollision(GameScreen.hb2, GameScreen.hb2.rVTop, GameScreen.hb2.rVBottom, r);
				}
			}
			
			if (Rect.intersects(GameScreen.hb3.vicinity, r)) {
				if (GameScreen.hb3.getCenterX() < 800) {
				
				checkHorizontalCollision(GameScreen.hb3, GameScreen.hb3.rVLeft, GameScreen.hb3.rVRight, r);
				checkVerticalCollision(GameScreen.hb3, GameScreen.hb3.rVTop, GameScreen.hb3.rVBottom, r);
				}
			}
			if (Rect.intersects(GameScreen.hb4.vicinity, r)) {
				if (GameScreen.hb4.getCenterX() < 800) {
				
				checkHorizontalCollision(GameScreen.hb4, GameScreen.hb4.rVLeft, GameScreen.hb4.rVRight, r);
				checkVerticalCollision(GameScreen.hb4, GameScreen.hb4.rVTop, GameScreen.hb4.rVBottom, r);
			}
			}
			if (Rect.intersects(GameScreen.hb5.vicinity, r)) {
				if (GameScreen.hb5.getCenterX() < 800) {
				
				checkHorizontalCollision(GameScreen.hb5, GameScreen.hb5.rVLeft, GameScreen.hb5.rVRight, r);
				checkVerticalCollision(GameScreen.hb5, GameScreen.hb5.rVTop, GameScreen.hb5.rVBottom, r);
				}
			}
			if (Rect.intersects(GameScreen.hb6.vicinity, r)) {
				if (GameScreen.hb6.getCenterX() < 800) {
				
				checkHorizontalCollision(GameScreen.hb6, GameScreen.hb6.rVLeft, GameScreen.hb6.rVRight, r);
				checkVerticalCollision(GameScreen.hb6, GameScreen.hb6.rVTop, GameScreen.hb6.rVBottom, r);
				}
			}
			if (Rect.intersects(GameScreen.hb7.vicinity, r)) {
				if (GameScreen.hb7.getCenterX() < 800) {
				
				checkHorizontalCollision(GameScreen.hb7, GameScreen.hb7.rVLeft, GameScreen.hb7.rVRight, r);
				checkVerticalCollision(GameScreen.hb7, GameScreen.hb7.rVTop, GameScreen.hb7.rVBottom, r);
				}
			}
		
			// The same push is applied to every heliboy in the array, under the same vicinity and
			// x-position conditions.
			for (int i = 0 ; i< GameScreen.heliboyarray.size() ; i++) {
			
				Heliboy h = GameScreen.heliboyarray.get(i);
				
				// Array collision with bullets
				
				if (Rect.intersects(h.vicinity, r)) {
					if (h.getCenterX() < 800) {
				
						checkHorizontalCollision(h, h.rVLeft, h.rVRight, r);
						checkVerticalCollision(h, h.rVTop, h.rVBottom, r);
					}
				}
	
			}
	}
	/**
	 * A shot touching the left side rectangle moves the heliboy 3 pixels right, for example from
	 * center x 400 to 403. A shot touching the right side moves it 3 pixels left. The else-if
	 * means the left side wins when both are touched.
	 */
	public void checkHorizontalCollision(Heliboy hb, Rect rVLeft, Rect rVRight, Rect r) {
		if (Rect.intersects(rVLeft, r)) {

			hb.setCenterX(hb.getCenterX() + 3);

		} else if (Rect.intersects(rVRight, r)) {

			hb.setCenterX(hb.getCenterX() - 3);
		}
	}
	
	/**
	 * A shot touching the top rectangle moves the heliboy 3 pixels down, since y grows downward. A
	 * shot touching the bottom moves it 3 pixels up, and the top side wins when both are touched.
	 */
	public void checkVerticalCollision(Heliboy hb, Rect rVTop, Rect rVBottom, Rect r) {
		if (Rect.intersects(rVTop, r)) {

			hb.setCenterY(hb.getCenterY() + 3);

		} else if (Rect.intersects(rVBottom, r)) {

			hb.setCenterY(hb.getCenterY() - 3);
		}
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}


	public int getSpeedX() {
		return speedX;
	}

	public void setSpeedX(int speedX) {
		this.speedX = speedX;
	}


	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public int getSpeedY() {
		return speedY;
	}

	public void setSpeedY(int speedY) {
		this.speedY = speedY;
	}

	/**
	 * Returns the live hitbox object rather than a copy. It returns null once the shot has left
	 * the play area.
	 */
	public Rect getR() {
		return r;
	}

	/**
	 * Edits the existing hitbox in place, but the next update overwrites it from x and y.
	 */
	public void setR(int x , int y, int xx, int yy) {
		this.r.set(x, y, xx , yy);
	}
	public int getXx() {
		return xx;
	}
	public void setXx(int xx) {
		this.xx = xx;
	}
	public int getYy() {
		return yy;
	}
	public void setYy(int yy) {
		this.yy = yy;
	}
	
}
