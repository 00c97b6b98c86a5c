/*
 * Holds the game's images, sounds, music and font as static fields so that any class can reach
 * them without passing a reference around. load builds and configures only the menu theme music
 * here, and it starts or stops it according to Settings.soundEnabled. Because every field is
 * static, each one is null until something assigns it, and anything that plays a sound or draws an
 * image relies on that assignment having already happened.
 */
package com.pelrovel.androidgame;

import android.graphics.Typeface;

import com.pelrovel.framework.Image;
import com.pelrovel.framework.Music;
import com.pelrovel.framework.Sound;

public class Assets {
	
	// Declare all the game's assets (Images and sound)
	
	// Backgrounds/ Buttons/ Menus
	
	public static Image background, splash, menu, end, fakeend, fakeend2, playButton, 
			scoresButton, songsButton, button, stagesButtons , gameButtonsTutorialFire, gameButtonsTutorialJump, 
			tileTutorial, padTutorialLeft , padTutorialRight, padTutorialUp, padTutorialDown;
				
	// Game Objects
	
	public static Image comingsoonButton, character, characterLeft, pad, gameButtons, tile, tilegrassTop, tilegrassBot, tilegrassLeft,
			tilegrassLefttop, tilegrassLeftbot, tilegrassRight, tilegrassrighttop, tilegrassrightbot, tilegrassN, 
			tilegrassC, tilegrassU, tilegrassD, tilegrassDouble, tilegrassDouble2, 
			heliboy, heliboy2, heliboy3, heliboy4, heliboy5, stagesMenu, characterMove1, characterMove2, 
			xvoid, characterMoveLeft1, characterMoveLeft2, characterUp, characterUpMove1, characterUpMove2, 
			characterUpLeft, characterUpMoveLeft1, characterUpMoveLeft2, character2, characterJumped, 
			characterJumpedLeft, character3, character4, heliboyLeft , heliboyLeft2, heliboyLeft3 ,
			heliboyLeft4 , heliboyLeft5 , image , tiledirt, character5,
			character6, characterDown, characterDownLeft, characterJumpedDown, characterJumpedDownLeft,
			bossClose1, bossClose2, bossClose3, bossDown, bossUp , 
			bossLaser1, bossLaser2, bossLaser3, bossLaser4 , bossLaser5 ,bossLaser6 , bossLaser7 
			, bossLaser8 , bossLaser9 , bossLaserSound , laserInit , laserStop , laser1, laser2 , laser3 , laser4 , laser5 , laser6
			, laser7 , laser8 , laser9 , laserfin , explosion , hit1 , hit2, hit3 , polvo1, polvo2, polvo3, polvo4, polvo5, polvo6, polvo7,
			muerte1, muerte2, muerte3, muerte4, muerte5, muerte6, muerte7, muerte8, muerte9, muerte10, muerte11,explosion1,explosion2,explosion3
			, explosion4, explosion5, explosion6, explosion7, explosion8, explosion9, explosion10,  
			Boss1, currentSprite, nextPreview1, nextPreview2, nextPreview3,
            nextPreview4,nextPreview5, nextPreview6;
	public static Image bossShoot1, bossShoot2, bossShoot3, bossShoot4, bossShoot5;
	
	public static Image aboutButton, backButton, aboutCarlos1, aboutCarlos2, aboutCarlos3, aboutCarlos4, aboutCarlos5, aboutCarlos6, aboutCarlos8, aboutCarlos9,
						aboutStick2, aboutStick3, aboutStick4, aboutStick5, aboutStick6, aboutStick7, aboutStick8, aboutStick9, aboutStick10, aboutStick12, aboutCarlos7;
	
	public static Image barOn, barOff, ballLeftBottom,
						ballLeftTop, ballRightBottom, ballRightTop, tileBarUp, tileBarBottom, tileBarUpOn, tileBarBottomOn;
	
	// Various Assets
	
	public static Music theme;
	public static Sound soundJump, soundHit, soundBar, soundLoadingLaser , soundLaser ,soundExplosion, soundMuerte,  soundShut , soundMenu , soundRound;
	public static Typeface type;

	/**
	 * Gets the audio system from the passed game object and asks it to create the theme from
	 * "menuTheme.mp3". It then sets the theme to loop at volume 0.2 and decides playback from the
	 * sound setting. Calling it again replaces the theme reference with a newly created Music
	 * object.
	 */
	public static void load(MainGame sampleGame) {
		
		// Load everything

		// Theme
		theme = sampleGame.getAudio().createMusic("menuTheme.mp3");
		// Looping keeps the theme running without any code having to restart it when the track
		// ends.
		theme.setLooping(true);
		// Volume uses a 0 to 1 float scale, so 0.2f plays the theme at a fifth of full level.
		theme.setVolume(0.2f);
		
		// Check if settings allows sound to play and play it if so
		
		if (Settings.soundEnabled) {
			theme.play();
		} else {
			// When sound is disabled the theme is stopped explicitly, so a theme object that was
			// playing does not keep sounding.
			theme.stop();
		}

	}

	}
