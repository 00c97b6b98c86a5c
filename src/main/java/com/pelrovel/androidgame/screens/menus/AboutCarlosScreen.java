/*
 * Plays a nine-frame about animation once over a fixed background, together with the music and
 * effects toggles and the back button. Each update copies the animation's current frame into
 * currentSprite, then advances the animation until it reaches the final frame, where it stays.
 * Paint draws the background, then the toggles, then currentSprite, with the controls drawn again
 * on top of it. Touch releases toggle music or effects and save the settings at once, open the
 * donate flow, or rebuild the animation and move through a loading screen to the main menu.
 */
package com.pelrovel.androidgame.screens.menus;

import com.pelrovel.androidgame.Animation;
import com.pelrovel.androidgame.Assets;
import com.pelrovel.androidgame.LoadingScreen;
import com.pelrovel.androidgame.Settings;
import com.pelrovel.framework.Game;
import com.pelrovel.framework.Graphics;
import com.pelrovel.framework.Image;
import com.pelrovel.framework.Input.TouchEvent;
import com.pelrovel.framework.Screen;

import java.util.List;

public class AboutCarlosScreen extends Screen {
	enum AboutState {
		Carlos
	}

	AboutState state = AboutState.Carlos;
	/**
	 * Holds Assets.xvoid until the first update copies a frame in.
	 */
	private Image currentSprite = Assets.xvoid;
	/**
	 * Nine frames of duration 20; initAnimate builds the same list again, so the two frame lists
	 * must be kept in step.
	 */
	private Animation canim = new Animation();

	public AboutCarlosScreen(Game game) {
		super(game);

		canim.addFrame(Assets.aboutCarlos1, 20);
		canim.addFrame(Assets.aboutCarlos2, 20);
		canim.addFrame(Assets.aboutCarlos3, 20);
		canim.addFrame(Assets.aboutCarlos4, 20);
		canim.addFrame(Assets.aboutCarlos5, 20);
		canim.addFrame(Assets.aboutCarlos6, 20);
		canim.addFrame(Assets.aboutCarlos7, 20);
		canim.addFrame(Assets.aboutCarlos8, 20);
		canim.addFrame(Assets.aboutCarlos9, 20);
	}

	@Override
	public void update(float deltaTime) {
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
		updateCarlos(touchEvents);
	}

	private void updateCarlos(List<TouchEvent> touchEvents) {
		// The frame is captured before the animation advances, so paint shows the frame that was
		// current at the start of this update.
		currentSprite = canim.getImage();

		// Reference comparison against the last frame: once it is reached, the animation is no
		// longer updated and the screen holds on it.
		if (canim.getImage() != Assets.aboutCarlos9) {
			// The step is a constant 5 per update and ignores deltaTime, so playback speed follows
			// the rate of update calls rather than real time.
			canim.update(5);
		}

		int len = touchEvents.size();

		for (int i = 0; i < len; i++) {
			TouchEvent event = touchEvents.get(i);

			if (event.type == TouchEvent.TOUCH_UP) {

				/****** SOUND ON/OFF ******/

				if (inBounds(event, 765, 0, 35, 35)) {
					// Turning music back on plays the click only when effects are enabled; turning
					// it off is silent.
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
						// The click plays unconditionally here, because effects are being switched
						// on.
						Assets.soundMenu.play(0.5f);
						Settings.effectsEnabled = true;
						Settings.save(game.getFileIO());
					}
				}

				/****** DONATE BUTTON ******/

				if (inBounds(event, 494, 302, 282, 84)) {
					if (Settings.effectsEnabled)
						Assets.soundMenu.play(0.5f);
					game.donate();
				}
				
				/****** BACK BUTTON ******/

				if (inBounds(event, 651, 424, 133, 35)) {
					// Clearing currentSprite removes the last frame before leaving.
					currentSprite = Assets.xvoid;
					canim = null;
					// Because canim was just set to null, initAnimate's anim == canim check
					// compares null with null and passes, so a fresh nine-frame animation is
					// built.
					canim = initAnimate(canim);
					if (Settings.effectsEnabled)
						Assets.soundMenu.play(0.5f);
					// The two setScreen calls run in sequence, and MainMenuScreen is the last
					// screen set.
					game.setScreen(new LoadingScreen(game, 6, 1));
					game.setScreen(new MainMenuScreen(game));
				}
			}
		}
	}

	/**
	 * Both edges are strict: with x 765 and width 35, only event.x from 766 through 798 hits, so
	 * column 765, where the two toggles meet, belongs to neither.
	 */
	private boolean inBounds(TouchEvent event, int x, int y, int width,
			int height) {
		if (event.x > x && event.x < x + width - 1 && event.y > y
				&& event.y < y + height - 1)
			return true;
		else
			return false;
	}

	/**
	 * Builds a new animation only when anim is the same reference as canim, which includes both
	 * being null; otherwise it returns anim unchanged.
	 */
	private Animation initAnimate(Animation anim) {
		if (anim == canim) {
			anim = new Animation();

			anim.addFrame(Assets.aboutCarlos1, 20);
			anim.addFrame(Assets.aboutCarlos2, 20);
			anim.addFrame(Assets.aboutCarlos3, 20);
			anim.addFrame(Assets.aboutCarlos4, 20);
			anim.addFrame(Assets.aboutCarlos5, 20);
			anim.addFrame(Assets.aboutCarlos6, 20);
			anim.addFrame(Assets.aboutCarlos7, 20);
			anim.addFrame(Assets.aboutCarlos8, 20);
			anim.addFrame(Assets.aboutCarlos9, 20);
		}

		return anim;
	}

	@Override
	public void paint(float deltaTime) {
		Graphics g = game.getGraphics();

		// The first Carlos frame serves as a static background under the animated sprite.
		g.drawImage(Assets.aboutCarlos1, 0, 0);

		/****** SOUND EFFECTS BUTTON ON/OFF ******/

		if (Settings.effectsEnabled) {
			// Source x 0 or 32 on the button sheet selects the icon for the enabled or disabled
			// state.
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
		drawCarlosUI();
	}

	private void drawCarlosUI() {
		Graphics g = game.getGraphics();
		// currentSprite is drawn full-screen over the background, so the toggles and back button
		// are drawn again afterward to stay visible.
		g.drawImage(currentSprite, 0, 0);
		if (Settings.effectsEnabled) {
			g.drawImage(Assets.button, 730, 3, 0, 260, 32, 32);
		} else {
			g.drawImage(Assets.button, 730, 3, 32, 260, 32, 32);
		}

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
