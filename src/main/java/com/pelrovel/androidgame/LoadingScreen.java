/*
 * Swaps groups of bitmaps and sounds held in the static Assets fields when the game moves between
 * screens. A caller builds a LoadingScreen with two integer codes. nullify uses actualScreen to
 * pick the group whose fields it sets to null, and update uses nextScreen to pick the group it
 * decodes through game's Graphics and Audio objects. For the first codes the two switches number
 * the same group differently: the menu images nullify clears under 2 are loaded under 1, the
 * stage-select images cleared under 3 are loaded under 2, and aboutAuthor01 cleared under 4 is
 * loaded under 3. Codes 5, 6 and 7 name the same group in both switches. Under code 5 both
 * switches read StagesMenuScreen.lastStagePlayed within the same update call, so that value must
 * be set before this screen runs.
 */
package com.pelrovel.androidgame;

import com.pelrovel.androidgame.screens.menus.MainMenuScreen;
import com.pelrovel.androidgame.screens.menus.StagesMenuScreen;
import com.pelrovel.framework.Game;
import com.pelrovel.framework.Graphics;
import com.pelrovel.framework.Graphics.ImageFormat;
import com.pelrovel.framework.Screen;

/**
 * Transition screen. Its first update clears the fields tied to actualScreen, loads the images and
 * sounds for the screen coded by nextScreen into the static Assets fields, then hands control on.
 * All the work happens inside that single update call, so the frame blocks until every file is
 * decoded.
 */
public class LoadingScreen extends Screen {

	/**
	 * Code of the group nullify releases. Zero, or any value outside 1 to 7, matches no case, so
	 * nothing is cleared and no collection is requested.
	 */
	int actualScreen = 0;

	/**
	 * Code of the group update loads. Cases exist for 1, 2, 3, 5, 6 and 7. Any other value,
	 * including the default 0 and 4, loads nothing but still reaches the screen switch at the end
	 * of update.
	 */
	int nextScreen = 0;

	/**
	 * Stores both codes without checking them. Nothing is freed or loaded until the first update
	 * call.
	 */
	public LoadingScreen(Game game,int aScreen,int nScreen) {

		// The inherited game reference is what update and paint use to reach graphics, audio and
		// the screen switch.
		super(game);

		this.actualScreen = aScreen;

		this.nextScreen = nScreen;

	}

	/**
	 * Frees first, loads second, switches screen last. Because nullify runs before loading, a
	 * field that the actualScreen branch clears and the nextScreen branch loads ends up loaded.
	 */
	@Override
	public void update(float deltaTime) {

		// Fetched once and reused for every newImage call. Sounds come from game.getAudio()
		// instead.
		Graphics g = game.getGraphics();

		// Clearing the outgoing group first, with the System.gc request inside nullify, gives the
		// collector a chance to reclaim that memory before the new bitmaps are decoded. This
		// lowers peak memory during the swap.
		nullify();

		// Each case writes only the fields of its own group. Fields belonging to other groups keep
		// whatever they already held.
		switch (nextScreen) {

		// Menu group. Opaque full-screen art is requested as RGB565, while images drawn over it
		// use ARGB4444 or ARGB8888, which carry an alpha channel.
		case 1:

			Assets.menu = g.newImage("menu.png", ImageFormat.RGB565);

			Assets.xvoid = g.newImage("1x1void.png", ImageFormat.ARGB4444);
			Assets.button = g.newImage("button.png", ImageFormat.ARGB4444);


			// One of the two images in this group requested at the full ARGB8888 layout. The other
			// is comingsoon.png.
			Assets.playButton = g.newImage("play_button_animation.png",
					ImageFormat.ARGB8888);

			Assets.scoresButton = g.newImage("scores_button_animation.png",
					ImageFormat.RGB565);

			Assets.aboutButton = g.newImage("about_button_animation.png",
					ImageFormat.RGB565);

			Assets.backButton = g.newImage("backButton.png",
					ImageFormat.ARGB4444);

			Assets.comingsoonButton = g.newImage("comingsoon.png",
					ImageFormat.ARGB8888);


			// The only sound in this group. It goes through the Audio object rather than Graphics.
			Assets.soundMenu = game.getAudio().createSound("soundMenu.wav");

			break;

		// Stage-select group. nullify clears the same fields under actualScreen 3.
		case 2:

			Assets.stagesMenu = g.newImage("menu2.png", ImageFormat.RGB565);

			Assets.songsButton = g.newImage("buttonsmenu2.png",
					ImageFormat.ARGB4444);

			Assets.stagesButtons = g.newImage("stagesbuttons.png",
					ImageFormat.ARGB8888);

			// Six preview frames, files 01 to 06, each in its own field and all opaque RGB565.
			Assets.nextPreview1 = g.newImage("next_preview_animation01.png",
					ImageFormat.RGB565);

			Assets.nextPreview2 = g.newImage("next_preview_animation02.png",
					ImageFormat.RGB565);

			Assets.nextPreview3 = g.newImage("next_preview_animation03.png",
					ImageFormat.RGB565);

			Assets.nextPreview4 = g.newImage("next_preview_animation04.png",
					ImageFormat.RGB565);

			Assets.nextPreview5 = g.newImage("next_preview_animation05.png",
					ImageFormat.RGB565);

			Assets.nextPreview6 = g.newImage("next_preview_animation06.png",
					ImageFormat.RGB565);

			break;

		// Loads only the first aboutAuthor image. Case 6 loads it plus eight more, and case 7
		// loads it together with the eighth.
		case 3:

			Assets.aboutCarlos1 = g.newImage("aboutAuthor01.png",
					ImageFormat.RGB565);

			break;

		// Gameplay group. Stage-specific images are chosen from StagesMenuScreen.lastStagePlayed
		// first, and then the shared character, enemy, tile and sound set is loaded for every
		// stage value.
		case 5:

			// Stage 0 gets the tutorial background and six overlay hint images. Any other stage
			// gets only the plain background, and the tutorial fields keep whatever they held.
			if (StagesMenuScreen.lastStagePlayed == 0) {

				Assets.background = g.newImage("backgroundTutorial.png",
						ImageFormat.RGB565);

				Assets.padTutorialUp = g.newImage("padTutorialUp.png",
						ImageFormat.ARGB4444);

				Assets.padTutorialDown = g.newImage("padTutorialDown.png",
						ImageFormat.ARGB4444);

				Assets.padTutorialLeft = g.newImage("padTutorialLeft.png",
						ImageFormat.ARGB4444);

				Assets.padTutorialRight = g.newImage("padTutorialRight.png",
						ImageFormat.ARGB4444);

				Assets.gameButtonsTutorialJump = g.newImage(
						"gameButtonsTutorialJump.png", ImageFormat.ARGB4444);

				Assets.gameButtonsTutorialFire = g.newImage(
						"gameButtonsTutorialFire.png", ImageFormat.ARGB4444);

			} else {

				Assets.background = g.newImage("background.png",
						ImageFormat.RGB565);

			}

			// This check is independent of the one above. Only stage 4 loads the boss frames, the
			// laser strips and the laser sound, so for stage 0 both blocks never run together.
			if (StagesMenuScreen.lastStagePlayed == 4) {

				Assets.Boss1 = g.newImage("boss1.png", ImageFormat.ARGB4444);
				Assets.bossClose1 = g.newImage("bossClose1.png",
						ImageFormat.ARGB4444);
				Assets.bossClose2 = g.newImage("bossClose2.png",
						ImageFormat.ARGB4444);
				Assets.bossClose3 = g.newImage("bossClose3.png",
						ImageFormat.ARGB4444);

				Assets.bossDown = g.newImage("bossDown.png",
						ImageFormat.ARGB4444);

				Assets.bossUp = g.newImage("bossUp.png", ImageFormat.ARGB4444);

				Assets.bossLaser1 = g.newImage("bossLaser1.png",
						ImageFormat.ARGB4444);

				Assets.bossLaser2 = g.newImage("bossLaser2.png",
						ImageFormat.ARGB4444);

				Assets.bossLaser3 = g.newImage("bossLaser3.png",
						ImageFormat.ARGB4444);

				Assets.bossLaser4 = g.newImage("bossLaser4.png",
						ImageFormat.ARGB4444);

				Assets.bossLaser5 = g.newImage("bossLaser5.png",
						ImageFormat.ARGB4444);

				Assets.bossLaser6 = g.newImage("bossLaser6.png",
						ImageFormat.ARGB4444);

				Assets.bossLaser7 = g.newImage("bossLaser7.png",
						ImageFormat.ARGB4444);

				Assets.bossLaser8 = g.newImage("bossLaser8.png",
						ImageFormat.ARGB4444);

				Assets.bossLaser9 = g.newImage("bossClose3.png",
						ImageFormat.ARGB4444);

				Assets.bossLaserSound = g.newImage("bossLaser4.png",
						ImageFormat.ARGB4444);

				Assets.bossShoot1 = g.newImage("bossShoot1.png",
						ImageFormat.ARGB4444);

				Assets.bossShoot2 = g.newImage("bossShoot2.png",
						ImageFormat.ARGB4444);

				Assets.bossShoot3 = g.newImage("bossShoot3.png",
						ImageFormat.ARGB4444);

				Assets.bossShoot4 = g.newImage("bossShoot4.png",
						ImageFormat.ARGB4444);

				Assets.bossShoot5 = g.newImage("bossShoot5.png",
						ImageFormat.ARGB4444);

				// Nine laser frames follow, each decoded from its own file into its own field.
				Assets.laser1 = g.newImage("laser1.png", ImageFormat.ARGB4444);
				Assets.laser2 = g.newImage("laser2.png", ImageFormat.ARGB4444);
				Assets.laser3 = g.newImage("laser3.png", ImageFormat.ARGB4444);
				Assets.laser4 = g.newImage("laser4.png", ImageFormat.ARGB4444);
				Assets.laser5 = g.newImage("laser5.png", ImageFormat.ARGB4444);
				Assets.laser6 = g.newImage("laser6.png", ImageFormat.ARGB4444);
				Assets.laser7 = g.newImage("laser7.png", ImageFormat.ARGB4444);
				Assets.laser8 = g.newImage("laser8.png", ImageFormat.ARGB4444);
				Assets.laser9 = g.newImage("laser9.png", ImageFormat.ARGB4444);
				Assets.laserfin = g.newImage("1x1void.png", ImageFormat.ARGB4444);

				Assets.laserInit = g.newImage("laser1.png", ImageFormat.ARGB4444);
				Assets.laserStop = g.newImage("laser6.png", ImageFormat.ARGB4444);

				// The one sound that is loaded only for stage 4. nullify clears it in its own
				// stage 4 block.
				Assets.soundLoadingLaser = game.getAudio().createSound(
						"soundLaser.wav");

			}

			// From here on, everything in this case loads for every stage value.
			Assets.character = g.newImage("character.png", ImageFormat.ARGB4444);

			Assets.character2 = g
					.newImage("character2.png", ImageFormat.ARGB4444);

			Assets.character3 = g
					.newImage("character3.png", ImageFormat.ARGB4444);

			Assets.character4 = g
					.newImage("character4.png", ImageFormat.ARGB4444);

			Assets.character5 = g
					.newImage("character5.png", ImageFormat.ARGB4444);

			Assets.character6 = g
					.newImage("character6.png", ImageFormat.ARGB4444);

			Assets.characterMove1 = g.newImage("charactermove1.png",
					ImageFormat.ARGB4444);
			Assets.characterMove2 = g.newImage("charactermove2.png",
					ImageFormat.ARGB4444);

			Assets.characterUp = g.newImage("characterUp1.png",
					ImageFormat.ARGB4444);

			Assets.characterUpMove1 = g.newImage("charactermoveUp1.png",
					ImageFormat.ARGB4444);

			Assets.characterUpMove2 = g.newImage("charactermoveUp2.png",
					ImageFormat.ARGB4444);

			Assets.characterDown = g
					.newImage("down3.png", ImageFormat.ARGB4444);

			Assets.characterJumped = g.newImage("jumped.png",
					ImageFormat.ARGB4444);

			Assets.characterJumpedDown = g.newImage("jumpedDown.png",
					ImageFormat.ARGB4444);

			// LEFT

			Assets.characterLeft = g.newImage("characterLeft.png",
					ImageFormat.ARGB4444);

			// Left-facing counterparts of the nine right-facing poses above, one field per pose.
			// character2 to character6 have no left version here.
			Assets.characterMoveLeft1 = g.newImage("charactermoveLeft1.png",
					ImageFormat.ARGB4444);

			Assets.characterMoveLeft2 = g.newImage("charactermoveLeft2.png",
					ImageFormat.ARGB4444);

			Assets.characterUpLeft = g.newImage("characterUpLeft1.png",
					ImageFormat.ARGB4444);

			Assets.characterUpMoveLeft1 = g.newImage(
					"charactermoveUpLeft1.png", ImageFormat.ARGB4444);

			Assets.characterUpMoveLeft2 = g.newImage(
					"charactermoveUpLeft2.png", ImageFormat.ARGB4444);

			Assets.characterDownLeft = g.newImage("downLeft.png",
					ImageFormat.ARGB4444);

			Assets.characterJumpedLeft = g.newImage("jumpedLeft.png",
					ImageFormat.ARGB4444);

			Assets.characterJumpedDownLeft = g.newImage("jumpedDownLeft.png",
					ImageFormat.ARGB4444);

			// These file names contain a space before the number, and the asset names must match
			// exactly.
			Assets.explosion1 = g.newImage("explosion 01.png",
					ImageFormat.ARGB4444);

			Assets.explosion2 = g.newImage("explosion 02.png",
					ImageFormat.ARGB4444);

			Assets.explosion3 = g.newImage("explosion 03.png",
					ImageFormat.ARGB4444);

			Assets.explosion4 = g.newImage("explosion 04.png",
					ImageFormat.ARGB4444);

			Assets.explosion5 = g.newImage("explosion 05.png",
					ImageFormat.ARGB4444);

			Assets.explosion6 = g.newImage("explosion 06.png",
					ImageFormat.ARGB4444);

			Assets.explosion7 = g.newImage("explosion 07.png",
					ImageFormat.ARGB4444);

			Assets.explosion8 = g.newImage("explosion 08.png",
					ImageFormat.ARGB4444);

			Assets.explosion9 = g.newImage("explosion 09.png",
					ImageFormat.ARGB4444);

			Assets.explosion10 = g.newImage("explosion 10.png",
					ImageFormat.ARGB4444);

			// Muerte

			Assets.muerte1 = g.newImage("muerte01.png", ImageFormat.ARGB4444);

			Assets.muerte2 = g.newImage("muerte02.png", ImageFormat.ARGB4444);

			Assets.muerte3 = g.newImage("muerte03.png", ImageFormat.ARGB4444);

			Assets.muerte4 = g.newImage("muerte04.png", ImageFormat.ARGB4444);

			Assets.muerte5 = g.newImage("muerte05.png", ImageFormat.ARGB4444);

			Assets.muerte6 = g.newImage("muerte06.png", ImageFormat.ARGB4444);

			Assets.muerte7 = g.newImage("muerte07.png", ImageFormat.ARGB4444);

			Assets.muerte8 = g.newImage("muerte08.png", ImageFormat.ARGB4444);

			Assets.muerte9 = g.newImage("muerte09.png", ImageFormat.ARGB4444);

			Assets.muerte10 = g.newImage("muerte10.png", ImageFormat.ARGB4444);

			Assets.muerte11 = g.newImage("muerte11.png", ImageFormat.ARGB4444);

			// Polvo

			Assets.polvo1 = g.newImage("polvo01.png", ImageFormat.ARGB4444);

			Assets.polvo2 = g.newImage("polvo02.png", ImageFormat.ARGB4444);

			Assets.polvo3 = g.newImage("polvo03.png", ImageFormat.ARGB4444);

			Assets.polvo4 = g.newImage("polvo04.png", ImageFormat.ARGB4444);

			Assets.polvo5 = g.newImage("polvo05.png", ImageFormat.ARGB4444);

			Assets.polvo6 = g.newImage("polvo06.png", ImageFormat.ARGB4444);

			Assets.polvo7 = g.newImage("polvo07.png", ImageFormat.ARGB4444);

			// Five right-facing and five left-facing frames, each in its own field.
			Assets.heliboy = g.newImage("heliboy.png", ImageFormat.ARGB4444);

			Assets.heliboy2 = g.newImage("heliboy2.png", ImageFormat.ARGB4444);

			Assets.heliboy3 = g.newImage("heliboy3.png", ImageFormat.ARGB4444);

			Assets.heliboy4 = g.newImage("heliboy4.png", ImageFormat.ARGB4444);

			Assets.heliboy5 = g.newImage("heliboy5.png", ImageFormat.ARGB4444);

			Assets.heliboyLeft = g.newImage("heliboyLeft.png",
					ImageFormat.ARGB4444);

			Assets.heliboyLeft2 = g.newImage("heliboyLeft2.png",
					ImageFormat.ARGB4444);

			Assets.heliboyLeft3 = g.newImage("heliboyLeft3.png",
					ImageFormat.ARGB4444);

			Assets.heliboyLeft4 = g.newImage("heliboyLeft4.png",
					ImageFormat.ARGB4444);

			Assets.heliboyLeft5 = g.newImage("heliboyLeft5.png",
					ImageFormat.ARGB4444);

			Assets.ballLeftBottom = g.newImage("ballLeftBottom.png",
					ImageFormat.ARGB4444);

			Assets.ballLeftTop = g.newImage("ballLeftTop.png",
					ImageFormat.ARGB4444);

			Assets.ballRightBottom = g.newImage("ballRightBottom.png",
					ImageFormat.ARGB4444);

			Assets.ballRightTop = g.newImage("ballRightTop.png",
					ImageFormat.ARGB4444);

			// The field name and the file name differ here: barOn reads barOn1.png.
			Assets.barOn = g.newImage("barOn1.png", ImageFormat.ARGB4444);

			Assets.barOff = g.newImage("barOff.png", ImageFormat.ARGB4444);

			Assets.hit1 = g.newImage("hit1.png", ImageFormat.ARGB4444);

			Assets.hit2 = g.newImage("hit2.png", ImageFormat.ARGB4444);

			Assets.hit3 = g.newImage("hit3.png", ImageFormat.ARGB4444);

			// Tiles are requested as opaque RGB565, like the backgrounds. The end markers and bar
			// tiles further down use ARGB4444, which keeps alpha.
			Assets.tile = g.newImage("tile.png", ImageFormat.RGB565);

			Assets.tileTutorial = g.newImage("tileTutorial.png",
					ImageFormat.RGB565);

			Assets.tiledirt = g.newImage("tiledirt.png", ImageFormat.RGB565);

			Assets.tilegrassTop = g.newImage("tilegrasstop.png",
					ImageFormat.RGB565);

			Assets.tilegrassBot = g.newImage("tilegrassbot.png",
					ImageFormat.RGB565);

			Assets.tilegrassLeft = g.newImage("tilegrassleft.png",
					ImageFormat.RGB565);

			Assets.tilegrassRight = g.newImage("tilegrassright.png",
					ImageFormat.RGB565);

			Assets.tilegrassrighttop = g.newImage("tilegrassrighttop.png",
					ImageFormat.RGB565);

			Assets.tilegrassLefttop = g.newImage("tilegrasslefttop.png",
					ImageFormat.RGB565);

			Assets.tilegrassrightbot = g.newImage("tilegrassrightbot.png",
					ImageFormat.RGB565);

			Assets.tilegrassLeftbot = g.newImage("tilegrassleftbot.png",
					ImageFormat.RGB565);

			Assets.tilegrassDouble = g.newImage("tilegrassdouble.png",
					ImageFormat.RGB565);

			Assets.tilegrassDouble2 = g.newImage("tilegrassdouble2.png",
					ImageFormat.RGB565);

			Assets.tilegrassC = g.newImage("tilegrassc.png", ImageFormat.RGB565);

			Assets.tilegrassD = g.newImage("tilegrassd.png", ImageFormat.RGB565);

			Assets.tilegrassU = g.newImage("tilegrassu.png", ImageFormat.RGB565);

			Assets.tilegrassN = g.newImage("tilegrassn.png", ImageFormat.RGB565);

			Assets.fakeend = g.newImage("fakeend.png", ImageFormat.ARGB4444);

			Assets.fakeend2 = g.newImage("fakeend2.png", ImageFormat.ARGB4444);

			Assets.end = g.newImage("end.png", ImageFormat.ARGB4444);

			Assets.tileBarBottom = g.newImage("tileBarBottom.png",
					ImageFormat.ARGB4444);

			Assets.tileBarBottomOn = g.newImage("tileBarBottomOn.png",
					ImageFormat.ARGB4444);

			Assets.tileBarUp = g
					.newImage("tileBarUp.png", ImageFormat.ARGB4444);

			Assets.tileBarUpOn = g.newImage("tileBarUpOn.png",
					ImageFormat.ARGB4444);

			// The pad and gameButtons images are loaded for every stage, in addition to the
			// tutorial overlays that only stage 0 gets.
			Assets.pad = g.newImage("pad.png", ImageFormat.ARGB4444);


			Assets.gameButtons = g.newImage("gameButtons.png",
					ImageFormat.ARGB4444);

			// Six gameplay sounds are created through the same createSound call, for both .wav and
			// .mp3 files.
			Assets.soundExplosion = game.getAudio().createSound(
					"soundExplosion.wav");

			Assets.soundHit = game.getAudio().createSound("soundHit.wav");

			Assets.soundJump = game.getAudio().createSound("soundJump.mp3");

			Assets.soundRound = game.getAudio().createSound("soundRound.wav");

			Assets.soundShut = game.getAudio().createSound("soundShut.wav");

			Assets.soundMuerte = game.getAudio().createSound("soundMuerte.mp3");

			Assets.soundBar = game.getAudio().createSound("soundJump.wav");

			break;

		// All nine aboutAuthor images. nullify clears exactly these nine under the same code.
		case 6:

			Assets.aboutCarlos1 = g.newImage("aboutAuthor01.png",
					ImageFormat.RGB565);

			Assets.aboutCarlos2 = g.newImage("aboutAuthor02.png",
					ImageFormat.RGB565);

			Assets.aboutCarlos3 = g.newImage("aboutAuthor03.png",
					ImageFormat.RGB565);

			Assets.aboutCarlos4 = g.newImage("aboutAuthor04.png",
					ImageFormat.RGB565);

			Assets.aboutCarlos5 = g.newImage("aboutAuthor05.png",
					ImageFormat.RGB565);

			Assets.aboutCarlos6 = g.newImage("aboutAuthor06.png",
					ImageFormat.RGB565);

			Assets.aboutCarlos7 = g.newImage("aboutAuthor07.png",
					ImageFormat.RGB565);

			Assets.aboutCarlos8 = g.newImage("aboutAuthor08.png",
					ImageFormat.RGB565);

			Assets.aboutCarlos9 = g.newImage("aboutAuthor09.png",
					ImageFormat.RGB565);

			break;
		// Twelve images in all: aboutAuthor01 and 08, plus the aboutStickGame files, whose numbers
		// skip 01 and 11. nullify clears the same twelve under code 7.
		case 7:

			Assets.aboutCarlos1 = g.newImage("aboutAuthor01.png",
					ImageFormat.RGB565);

			Assets.aboutCarlos8 = g.newImage("aboutAuthor08.png",
					ImageFormat.RGB565);

			Assets.aboutStick2 = g.newImage("aboutStickGame02.png",
					ImageFormat.RGB565);

			Assets.aboutStick3 = g.newImage("aboutStickGame03.png",
					ImageFormat.RGB565);

			Assets.aboutStick4 = g.newImage("aboutStickGame04.png",
					ImageFormat.RGB565);

			Assets.aboutStick5 = g.newImage("aboutStickGame05.png",
					ImageFormat.RGB565);

			Assets.aboutStick6 = g.newImage("aboutStickGame06.png",
					ImageFormat.RGB565);

			Assets.aboutStick7 = g.newImage("aboutStickGame07.png",
					ImageFormat.RGB565);

			Assets.aboutStick8 = g.newImage("aboutStickGame08.png",
					ImageFormat.RGB565);

			Assets.aboutStick9 = g.newImage("aboutStickGame09.png",
					ImageFormat.RGB565);

			Assets.aboutStick10 = g.newImage("aboutStickGame10.png",
					ImageFormat.RGB565);

			Assets.aboutStick12 = g.newImage("aboutStickGame12.png",
					ImageFormat.RGB565);

			break;

		}

		// Reached after every case and after an unmatched code, replacing this screen once its
		// loads have finished.
		game.setScreen(new MainMenuScreen(game));

	}

	/**
	 * Drops the Assets references of the outgoing group so those objects can be collected once
	 * nothing else refers to them. It reads only actualScreen and, for code 5,
	 * StagesMenuScreen.lastStagePlayed. An unmatched code does nothing, not even the gc request.
	 */
	public void nullify() {

		switch (actualScreen) {

		// Only the splash image is released under this code.
		case 1:

			Assets.splash = null;

			// Each case ends with its own System.gc call. In Java this is a request that the
			// runtime may act on or defer, not a guaranteed collection.
			System.gc();

			break;

		// Clears the menu background and three animated buttons. The xvoid, button, backButton,
		// comingsoonButton and soundMenu fields that update loads alongside them keep their
		// values.
		case 2:

			Assets.menu = null;

			Assets.playButton = null;

			Assets.scoresButton = null;

			Assets.aboutButton = null;

			System.gc();

			break;

		// Stage-select fields, matching what update loads under nextScreen 2.
		case 3:

			Assets.stagesMenu = null;

			Assets.songsButton = null;

			Assets.stagesButtons = null;

			Assets.nextPreview1 = null;

			Assets.nextPreview2 = null;

			Assets.nextPreview3 = null;

			Assets.nextPreview4 = null;

			Assets.nextPreview5 = null;

			Assets.nextPreview6 = null;

			System.gc();

			break;

		// Clears only aboutAuthor01, the single image update loads under nextScreen 3.
		case 4:

			Assets.aboutCarlos1 = null;

			System.gc();

			break;

		// lastStagePlayed is read here at the same moment as in update's case 5. The tutorial and
		// boss fields are cleared only when its current value is 0 or 4.
		case 5:

			if (StagesMenuScreen.lastStagePlayed == 0) {

				Assets.padTutorialUp = null;

				Assets.padTutorialDown = null;

				Assets.padTutorialLeft = null;

				Assets.padTutorialRight = null;

				Assets.gameButtonsTutorialJump = null;

				Assets.gameButtonsTutorialFire = null;

			}

			if (StagesMenuScreen.lastStagePlayed == 4) {

				Assets.Boss1 = null;
				Assets.bossClose1 = null;
				Assets.bossClose2 = null;
				Assets.bossClose3 = null;

				Assets.bossDown = null;

				Assets.bossUp = null;

				Assets.bossLaser1 = null;

				Assets.bossLaser2 = null;

				Assets.bossLaser3 = null;

				Assets.bossLaser4 = null;

				Assets.bossLaser5 = null;

				Assets.bossLaser6 = null;

				Assets.bossLaser7 = null;

				Assets.bossLaser8 = null;

				Assets.bossLaser9 = null;

				Assets.bossLaserSound = null;

				Assets.bossShoot1 = null;

				Assets.bossShoot2 = null;

				Assets.bossShoot3 = null;

				Assets.bossShoot4 = null;

				Assets.bossShoot5 = null;

				// Nine laser frames and the two markers that share their files, mirroring the
				// stage 4 loads.
				Assets.laser1 = null;
				Assets.laser2 = null;
				Assets.laser3 = null;
				Assets.laser4 = null;
				Assets.laser5 = null;
				Assets.laser6 = null;
				Assets.laser7 = null;
				Assets.laser8 = null;
				Assets.laser9 = null;
				Assets.laserfin = null;

				Assets.laserInit = null;
				Assets.laserStop = null;

				Assets.soundLoadingLaser = null;

			}

			// The shared gameplay fields are cleared for every stage value, matching the
			// unconditional loads in update's case 5.
			Assets.background = null;

			Assets.character = null;

			Assets.character2 = null;

			Assets.character3 = null;

			Assets.character4 = null;

			Assets.character5 = null;

			Assets.character6 = null;

			Assets.characterMove1 = null;
			Assets.characterMove2 = null;

			Assets.characterUp = null;

			Assets.characterUpMove1 = null;

			Assets.characterUpMove2 = null;

			Assets.characterDown = null;

			Assets.characterJumped = null;

			Assets.characterJumpedDown = null;

			// LEFT

			Assets.characterLeft = null;

			Assets.characterMoveLeft1 = null;

			Assets.characterMoveLeft2 = null;

			Assets.characterUpLeft = null;

			Assets.characterUpMoveLeft1 = null;

			Assets.characterUpMoveLeft2 = null;

			Assets.characterDownLeft = null;

			Assets.characterJumpedLeft = null;

			Assets.characterJumpedDownLeft = null;

			Assets.explosion1 = null;

			Assets.explosion2 = null;

			Assets.explosion3 = null;

			Assets.explosion4 = null;

			Assets.explosion5 = null;

			Assets.explosion6 = null;

			Assets.explosion7 = null;

			Assets.explosion8 = null;

			Assets.explosion9 = null;

			Assets.explosion10 = null;

			// Muerte

			Assets.muerte1 = null;

			Assets.muerte2 = null;

			Assets.muerte3 = null;

			Assets.muerte4 = null;

			Assets.muerte5 = null;

			Assets.muerte6 = null;

			Assets.muerte7 = null;

			Assets.muerte8 = null;

			Assets.muerte9 = null;

			Assets.muerte10 = null;

			Assets.muerte11 = null;

			// Polvo

			Assets.polvo1 = null;

			Assets.polvo2 = null;

			Assets.polvo3 = null;

			Assets.polvo4 = null;

			Assets.polvo5 = null;

			Assets.polvo6 = null;

			Assets.polvo7 = null;

			Assets.heliboy = null;

			Assets.heliboy2 = null;

			Assets.heliboy3 = null;

			Assets.heliboy4 = null;

			Assets.heliboy5 = null;

			Assets.heliboyLeft = null;

			Assets.heliboyLeft2 = null;

			Assets.heliboyLeft3 = null;

			Assets.heliboyLeft4 = null;

			Assets.heliboyLeft5 = null;

			Assets.ballLeftBottom = null;

			Assets.ballLeftTop = null;

			Assets.ballRightBottom = null;

			Assets.ballRightTop = null;

			Assets.barOn = null;

			Assets.barOff = null;

			Assets.hit1 = null;

			Assets.hit2 = null;

			Assets.hit3 = null;

			// Tile and bar fields, cleared in the same groups they were loaded in, though in a
			// different order.
			Assets.tile = null;

			Assets.tileTutorial = null;

			Assets.tiledirt = null;

			Assets.tilegrassTop = null;

			Assets.tilegrassBot = null;

			Assets.tilegrassLeft = null;

			Assets.tilegrassRight = null;

			Assets.tilegrassDouble = null;

			Assets.tilegrassDouble2 = null;

			Assets.tilegrassC = null;

			Assets.tilegrassD = null;

			Assets.tilegrassU = null;

			Assets.tilegrassN = null;

			Assets.fakeend = null;

			Assets.fakeend2 = null;

			Assets.end = null;

			Assets.tileBarBottom = null;

			Assets.tileBarBottomOn = null;

			Assets.tileBarUp = null;

			Assets.tileBarUpOn = null;

			Assets.tilegrassrighttop = null;

			Assets.tilegrassLefttop = null;

			Assets.tilegrassrightbot = null;

			Assets.tilegrassLeftbot = null;

			Assets.background = null;

			Assets.pad = null;

			Assets.gameButtons = null;

			// Gameplay sounds, released along with the images just before the single gc request
			// for this case.
			Assets.soundExplosion = null;

			Assets.soundHit = null;

			Assets.soundJump = null;

			Assets.soundRound = null;

			Assets.soundShut = null;

			Assets.soundMuerte = null;
			
			Assets.soundBar = null;

			System.gc();

			break;

		// The nine aboutAuthor fields that update loads under the same code.
		case 6:

			Assets.aboutCarlos1 = null;

			Assets.aboutCarlos2 = null;

			Assets.aboutCarlos3 = null;

			Assets.aboutCarlos4 = null;

			Assets.aboutCarlos5 = null;

			Assets.aboutCarlos6 = null;

			Assets.aboutCarlos7 = null;

			Assets.aboutCarlos8 = null;

			Assets.aboutCarlos9 = null;

			System.gc();

			break;

		// The twelve about images that update loads under code 7.
		case 7:

			Assets.aboutCarlos1 = null;

			Assets.aboutCarlos8 = null;

			Assets.aboutStick2 = null;

			Assets.aboutStick3 = null;

			Assets.aboutStick4 = null;

			Assets.aboutStick5 = null;

			Assets.aboutStick6 = null;

			Assets.aboutStick7 = null;

			Assets.aboutStick8 = null;

			Assets.aboutStick9 = null;

			Assets.aboutStick10 = null;

			Assets.aboutStick12 = null;

			System.gc();
			
			break;
			
		}
	}

	/**
	 * Draws whatever Assets.splash holds at position 0,0. This screen loads nothing into that
	 * field itself.
	 */
	@Override
	public void paint(float deltaTime) {

		Graphics g = game.getGraphics();

		g.drawImage(Assets.splash, 0, 0);
	
	}

	/**
	 * Left empty: this screen holds no state between frames, so there is nothing to save.
	 */
	@Override
	public void pause() {

	}

	/**
	 * Left empty: there is nothing to restore, because all loading happens in the next update
	 * call.
	 */
	@Override
	public void resume() {

	}

	/**
	 * Nothing is released here. The loaded assets live in static Assets fields and outlive this
	 * screen.
	 */
	@Override
	public void dispose() {

	}

	/**
	 * Empty, so the back key has no effect while this screen is current.
	 */
	@Override
	public void backButton() {

	}

}
