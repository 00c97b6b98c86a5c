/*
 * Shows a chooser between two about pages over a static background, with the shared music and
 * effects toggles. Each update scans the touch events for releases. The two large regions and the
 * back button each play the click when effects are on, then move through a loading screen to their
 * target screen. The toggles flip their setting and save it at once. Nothing animates here, so
 * paint redraws the same background and button states every frame.
 */
package com.pelrovel.androidgame.screens.menus;

import com.pelrovel.androidgame.Assets;
import com.pelrovel.androidgame.LoadingScreen;
import com.pelrovel.androidgame.Settings;
import com.pelrovel.framework.Game;
import com.pelrovel.framework.Graphics;
import com.pelrovel.framework.Input.TouchEvent;
import com.pelrovel.framework.Screen;

import java.util.List;

public class AboutScreen extends Screen {
	
	enum AboutState {
		Running
	}

	AboutState state = AboutState.Running;

	public AboutScreen(Game game) {
		super(game);
	}

	@Override
	public void update(float deltaTime) {
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
		updateRunning(touchEvents, deltaTime);
	}


	public void updateRunning(List<TouchEvent> touchEvents, float deltaTime) {

		int len = touchEvents.size();

		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);

			// Only release events are acted on, and the position of the release alone decides
			// which region was hit.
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

				/****** SOUND EFFECTS ON/OFF ******/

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

				/****** POSITION 1 BUTTON ******/

				if (inBounds(event, 206, 108, 232, 265)) {
					if (Settings.effectsEnabled) {
						Assets.soundMenu.play(0.5f);
					}
					// The loading screen is set first and is followed at once by the target
					// screen, which is the last one set.
					game.setScreen(new LoadingScreen(game, 3, 7));
					game.setScreen(new AboutStickScreen(game));
				}

				/****** POSITION 2 BUTTON ******/

				if (inBounds(event, 480, 108, 232, 265)) {
					if (Settings.effectsEnabled) {
						Assets.soundMenu.play(0.5f);
					}
					game.setScreen(new LoadingScreen(game, 3, 6));
					game.setScreen(new AboutCarlosScreen(game));
				}
				
				/****** BACK BUTTON ******/

				if (inBounds(event, 651, 424, 133, 35)) {
					if (Settings.effectsEnabled) {
						Assets.soundMenu.play(0.5f);
					}
					game.setScreen(new LoadingScreen(game, 3, 1));
					game.setScreen(new MainMenuScreen(game));
				}
			}
		}
	}

	private boolean inBounds(TouchEvent event, int x, int y, int width,
			int height) {
		// Same strict-edge hit test as the other menu screens: event.x must be greater than x and
		// less than x + width - 1, and y likewise.
		if (event.x > x && event.x < x + width - 1 && event.y > y
				&& event.y < y + height - 1)
			return true;
		else
			return false;
	}

	@Override
	public void paint(float deltaTime) {
		Graphics g = game.getGraphics();

		// The first Carlos frame is reused as this screen's background.
		g.drawImage(Assets.aboutCarlos1, 0, 0);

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
	}
}
