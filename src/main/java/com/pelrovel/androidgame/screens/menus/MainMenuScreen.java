/*
 * Runs the main menu as a small state machine. In Running, taps toggle music or effects, open more
 * games, or pick Play, Scores or About. Picking one of these only sets the state; paint then
 * slides a panel left from x 643 by calling drawUI every frame, so the field x is the slide
 * position shared by update and paint. When x reaches 2, Play and About switch to their screens
 * through a loading screen, and Scores draws the high-score table. A tap or hardware back closes
 * the panel, and hardware back in Running ends the process.
 */
package com.pelrovel.androidgame.screens.menus;

import android.graphics.Color;
import android.graphics.Paint;

import com.pelrovel.androidgame.Assets;
import com.pelrovel.androidgame.LoadingScreen;
import com.pelrovel.androidgame.Settings;
import com.pelrovel.framework.Game;
import com.pelrovel.framework.Graphics;
import com.pelrovel.framework.Image;
import com.pelrovel.framework.Input.TouchEvent;
import com.pelrovel.framework.Screen;

import java.util.List;

public class MainMenuScreen extends Screen {
	enum MenuState {
		Play, Scores, About, Running
	}

	MenuState state = MenuState.Running;

	/**
	 * Upper bound applied to Settings.currentLevel in the constructor.
	 */
	public static final int TOTAL_STAGES=4;
	public static boolean volume = true;
	/**
	 * Panel slide position: 643 is the starting point at the right and 2 means fully in. drawUI
	 * moves it, and every return to Running resets it to 643.
	 */
	private int x=643;
	/**
	 * Vertical position for every panel except the play panel, which drawUI draws at y 0.
	 */
	private int y=80;

	private Image currentSprite = Assets.xvoid;
	/**
	 * 30-point white centered text for the score rows; paint2 is the 44-point version used for the
	 * title.
	 */
	Paint paint=new Paint();
	Paint paint2;

	public MainMenuScreen(Game game) {
		super(game);

		paint.setTextSize(30);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setAntiAlias(true);
		paint.setColor(Color.WHITE);

		paint2=new Paint();
		paint2.setTextSize(44);
		paint2.setTextAlign(Paint.Align.CENTER);
		paint2.setAntiAlias(true);
		paint2.setColor(Color.WHITE);
		
		// A stored level above the stage count is clamped, for example 6 becomes 4, and then saved
		// so the clamped value persists.
		if(Settings.currentLevel>TOTAL_STAGES){
			Settings.currentLevel=TOTAL_STAGES;
		}
		
		Settings.save(game.getFileIO());
	}

	@Override
	public void update(float deltaTime) {
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();

		// These are independent ifs, not else-if. A handler that returns to Running lets
		// updateRunning process the same events in the same call, so a closing tap that lands on a
		// menu button selects that button again.
		if (state == MenuState.Play)
			updatePlay(touchEvents);
		if (state == MenuState.Scores)
			updateScores(touchEvents);
		if (state == MenuState.About)
			updateAbout(touchEvents);
		if (state == MenuState.Running)
			updateRunning(touchEvents, deltaTime);
	}

	public void updatePlay(List<TouchEvent> touchEvents) {
		currentSprite = Assets.playButton;
		// x reaches 2 only after drawUI has slid the panel fully in, which takes 64 paints after
		// selection.
		if (x == 2){
			game.setScreen(new LoadingScreen(game, 1, 2));
			game.setScreen(new StagesMenuScreen(game));
		}

		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {

			TouchEvent event = touchEvents.get(i);

			// Any release cancels the slide and returns to the menu.
			if (event.type == TouchEvent.TOUCH_UP) {
				currentSprite = Assets.xvoid;
				x = 643;
				state = MenuState.Running;

			}
		}
	}

	private void updateScores(List<TouchEvent> touchEvents) {
		currentSprite = Assets.scoresButton;
		
		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);
			
			if (event.type == TouchEvent.TOUCH_UP) {
				// A tap inside this box returns to Running with a sound; any tap resets the slide.
				if (inBounds(event, 662, 50, 128, 64)) {
					if (Settings.effectsEnabled)
						Assets.soundMenu.play(0.5f);
					x = 643;
					state = MenuState.Running;
				} else {
					currentSprite = Assets.xvoid;
					x = 643;
					state = MenuState.Running;
				}
			}
		}
	}

	private void updateAbout(List<TouchEvent> touchEvents) {
		currentSprite = Assets.aboutButton;
		if (x == 2) {
			game.setScreen(new LoadingScreen(game, 1, 3));
			game.setScreen(new AboutScreen(game));
		}

		int len = touchEvents.size();
		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);
			
			if (event.type == TouchEvent.TOUCH_UP){
				// A release inside x 663 to 788 and y 219 to 280 opens more games and keeps the
				// About panel open; any other release closes it.
				if (inBounds(event, 662, 218, 128, 64)) {
					if (Settings.effectsEnabled)
						Assets.soundMenu.play(0.5f);
					game.moreGames();
				} else {
					currentSprite = Assets.xvoid;
					x = 643;
					state = MenuState.Running;
				}
			}
		}
	}

	public void updateRunning(List<TouchEvent> touchEvents, float deltaTime) {
		int len = touchEvents.size();

		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);

			if (event.type == TouchEvent.TOUCH_UP) {

				/****** SOUND ON/OFF ******/

				if (inBounds(event, 765, 0, 35, 35)) {
					if (Settings.soundEnabled) {
						Assets.theme.stop();
						Settings.soundEnabled = false;
						Settings.save(game.getFileIO());
					} else {

						if (Settings.effectsEnabled) {
							Assets.soundMenu.play(0.5f);
						}

						Assets.theme.play();
						Settings.soundEnabled = true;
						Settings.save(game.getFileIO());
					}
				}

				// Turning effects on always plays the click, since effects are now enabled.
				if (inBounds(event, 730, 0, 35, 35)) {
					if (Settings.effectsEnabled) {
						Settings.effectsEnabled = false;
						Settings.save(game.getFileIO());
					} else {
						Assets.soundMenu.play(0.5f);
						Settings.effectsEnabled = true;
						Settings.save(game.getFileIO());
					}
				}

				/****** PLAY BUTTON ******/

				if (inBounds(event, 645, 85, 150, 84)) {
					if (Settings.effectsEnabled) {
						Assets.soundMenu.play(0.5f);
					}
					// Only sets the state; the slide begins on the next paint.
					state = MenuState.Play;
				}

				/****** SCORES BUTTON ******/

				if (inBounds(event, 645, 175, 150, 60)) {
                    if (Settings.effectsEnabled)
                        Assets.soundMenu.play(0.5f);
                    state = MenuState.Scores;
				}

				/****** ABOUT BUTTON ******/

				if (inBounds(event, 645, 240, 150, 60)) {
                    if (Settings.effectsEnabled)
						Assets.soundMenu.play(0.5f);
                    state = MenuState.About;
				}
				
				/****** MORE GAMES BUTTON ******/

				if (inBounds(event, 645, 315, 150, 60)) {
                    if (Settings.effectsEnabled)
						Assets.soundMenu.play(0.5f);
                    game.moreGames();
				}
			}
		}
	}

	private boolean inBounds(TouchEvent event, int x, int y, int width,
			int height) {
		// Here x is the parameter, not the slide-position field.
		if (event.x > x && event.x < x + width - 1 && event.y > y
				&& event.y < y + height - 1)
			return true;
		else
			return false;
	}

	@Override
	public void paint(float deltaTime) {
		Graphics g = game.getGraphics();

		g.drawImage(Assets.menu, 0, 0);

		/****** SOUND EFFECTS BUTTON ON/OFF ******/

		if (Settings.effectsEnabled) {
			g.drawImage(Assets.button, 730, 3, 0, 260, 32, 32);
		} else {
			g.drawImage(Assets.button, 730, 3, 32, 260, 32, 32);
		}

		/****** BACKGROUND MUSIC BUTTON ON/OFF ******/

		if (Settings.soundEnabled) {
			g.drawImage(Assets.button, 765, 3, 0, 227, 32, 32);
		} else {
			g.drawImage(Assets.button, 765, 3, 32, 227, 32, 32);
		}

		// The panel is drawn only outside Running, and the score table waits until the panel is
		// fully in.
		if (state != MenuState.Running) {
			drawUI();
			if (state == MenuState.Scores && x == 2){
				drawScoresUI();
			}
		}
	}

	private void drawUI() {
		Graphics g = game.getGraphics();

		// Trace from 643: the first call gives 642 and then 632. Later calls subtract 10 (622,
		// 612, and so on down to 12) until 12 becomes 2. At 2 neither condition holds, so x stays
		// there.
		if (x > 640)
			x--;
		if (x == 640 || x > 10)
			x = x - 10;

		// The back button appears only once the panel is fully in.
		if (x == 2) {
			g.drawImage(Assets.backButton, 651, 424);
		}

		if (currentSprite != Assets.playButton) {
			g.drawImage(currentSprite, x, y);
		} else {
			g.drawImage(currentSprite, x, 0);
		}
	}

	private void drawScoresUI() {
		Graphics g = game.getGraphics();

		g.drawString("TOP 5 HIGH SCORES", 440, 150, paint2);
		// Reads the first five entries of Settings.highscores, one row every 40 pixels from y 200
		// to 360, in the form "1º: 150 points.".
		for (int i = 0; i < 5; i++) {
			int score = Settings.highscores[i];
			g.drawString((i + 1) + "\u00ba: " + score + " points.", 440, i * 40
					+ 200, paint);
		}

		g.drawImage(Assets.backButton, 651, 424);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}

	@Override
	public void backButton() {
		// The click plays before either branch, including the process exit.
		if (Settings.effectsEnabled)
			Assets.soundMenu.play(0.5f);

		// From Running, hardware back ends the app's process; from a panel state it only closes
		// the panel and resets the slide.
		if (state == MenuState.Running) {
			android.os.Process.killProcess(android.os.Process.myPid());
		} else {
			state = MenuState.Running;
			currentSprite = Assets.xvoid;
			x = 643;
		}
	}
}
