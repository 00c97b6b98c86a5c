/*
 * Plays a twelve-frame about animation once and holds on its last frame, drawn over a static
 * background with the music and effects toggles and the back button. Each update stores the
 * current frame in currentSprite before advancing the animation. Paint draws the background and
 * the toggles, then currentSprite, with the controls repeated on top of it. Touch releases toggle
 * music or effects and save the settings, open the donate flow, or rebuild the animation and go
 * through a loading screen to the main menu.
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

public class AboutStickScreen extends Screen {

	enum AboutState {
		Stick
	}

	AboutState state = AboutState.Stick;
	/**
	 * Has no initial image; it is filled from the animation on each update.
	 */
	private Image currentSprite;
	/**
	 * Twelve frames of duration 20, opening with aboutCarlos1 and using aboutCarlos8 as the
	 * eleventh frame; initAnimate must add the same list.
	 */
	private Animation sanim = new Animation();

	public AboutStickScreen(Game game) {
		super(game);

		sanim.addFrame(Assets.aboutCarlos1, 20);
		sanim.addFrame(Assets.aboutStick2, 20);
		sanim.addFrame(Assets.aboutStick3, 20);
		sanim.addFrame(Assets.aboutStick4, 20);
		sanim.addFrame(Assets.aboutStick5, 20);
		sanim.addFrame(Assets.aboutStick6, 20);
		sanim.addFrame(Assets.aboutStick7, 20);
		sanim.addFrame(Assets.aboutStick8, 20);
		sanim.addFrame(Assets.aboutStick9, 20);
		sanim.addFrame(Assets.aboutStick10, 20);
		sanim.addFrame(Assets.aboutCarlos8, 20);
		sanim.addFrame(Assets.aboutStick12, 20);

	}

	@Override
	public void update(float deltaTime) {
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
		updateStick(touchEvents);
	}

	public void updateStick(List<TouchEvent> touchEvents) {
		// Captured before the advance below, so paint shows the frame from before this update's
		// step.
		currentSprite = sanim.getImage();

		// Advancing stops once the current frame is the same object as aboutStick12, so the
		// animation plays once and then freezes.
		if (sanim.getImage() != Assets.aboutStick12) {
			// The step is a constant 5 per update and ignores deltaTime, so playback speed depends
			// on how often update is called.
			sanim.update(5);
		}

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

						// Switching music on plays the click only if effects are enabled.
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
						// The click plays here regardless, since effects are being switched on.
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
					currentSprite = Assets.xvoid;
					// Clearing the field first is what lets initAnimate see anim == sanim and
					// build a new animation.
					sanim = null;
					sanim = initAnimate(sanim);
					if (Settings.effectsEnabled)
						Assets.soundMenu.play(0.5f);
					// MainMenuScreen is set last, after the loading screen.
					game.setScreen(new LoadingScreen(game, 7, 1));
					game.setScreen(new MainMenuScreen(game));
				}
			}
		}
	}

	private boolean inBounds(TouchEvent event, int x, int y, int width,
			int height) {
		if (event.x > x && event.x < x + width - 1 && event.y > y
				&& event.y < y + height - 1)
			return true;
		else
			return false;
	}

	/**
	 * Returns a fresh twelve-frame animation when anim is the same reference as sanim, with both
	 * being null counted as a match; otherwise it returns anim as given.
	 */
	private Animation initAnimate(Animation anim) {
		if (anim == sanim) {
			anim = new Animation();

			anim.addFrame(Assets.aboutCarlos1, 20);
			anim.addFrame(Assets.aboutStick2, 20);
			anim.addFrame(Assets.aboutStick3, 20);
			anim.addFrame(Assets.aboutStick4, 20);
			anim.addFrame(Assets.aboutStick5, 20);
			anim.addFrame(Assets.aboutStick6, 20);
			anim.addFrame(Assets.aboutStick7, 20);
			anim.addFrame(Assets.aboutStick8, 20);
			anim.addFrame(Assets.aboutStick9, 20);
			anim.addFrame(Assets.aboutStick10, 20);
			anim.addFrame(Assets.aboutCarlos8, 20);
			anim.addFrame(Assets.aboutStick12, 20);
		}

		return anim;
	}

	@Override
	public void paint(float deltaTime) {
		Graphics g = game.getGraphics();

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
		// currentSprite is painted after the controls, so drawStickUI draws the controls a second
		// time to keep them above it.
		drawStickUI();
	}

	private void drawStickUI() {
		Graphics g = game.getGraphics();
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
