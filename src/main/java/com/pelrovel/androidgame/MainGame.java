/*
 * Boots the game: the first screen loads settings, the five map texts and the shared assets during
 * its update, then switches to the main menu. The donate and more-games actions each open a page,
 * named by a string resource, in whatever activity views it.
 */
package com.pelrovel.androidgame;

import android.content.Intent;
import android.net.Uri;

import com.pelrovel.androidgame.screens.menus.MainMenuScreen;
import com.pelrovel.framework.Graphics.ImageFormat;
import com.pelrovel.framework.Screen;
import com.pelrovel.framework.implementation.AndroidGame;

import java.io.IOException;
import java.util.Scanner;

/**
 * The activity Android starts. Its first screen loads what the menus need, then hands over to the
 * main menu.
 */
public class MainGame extends AndroidGame {

    /**
     * The five stage maps, one character a tile, as read from map0.txt to map4.txt in assets.
     */
    public static String map0, map1, map2, map3, map4;

    @Override
    public Screen getInitScreen() {
        return new Screen(this) {
            @Override
            public void update(float deltaTime) {
                // All loading happens inside this update, and the switches at its end replace this
                // screen.
                Settings.load(game.getFileIO());

                map0 = readMap("map0.txt");
                map1 = readMap("map1.txt");
                map2 = readMap("map2.txt");
                map3 = readMap("map3.txt");
                map4 = readMap("map4.txt");

                // RGB565 stores 16 bits a pixel with no alpha channel.
                Assets.splash = game.getGraphics().newImage("splash.png", ImageFormat.RGB565);
                Assets.load(MainGame.this);

                // LoadingScreen is current only for the update(0) that setScreen runs; the next
                // call replaces it with the main menu at once.
                game.setScreen(new LoadingScreen(game, 1, 1));
                game.setScreen(new MainMenuScreen(game));
            }

            @Override
            public void paint(float deltaTime) {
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
        };
    }

    private String readMap(String fileName) {
        try (Scanner scanner = new Scanner(getFileIO().readAsset(fileName), "UTF-8")) {
            // The \A pattern matches only at the start of input, so next() returns the whole asset
            // as one string.
            return scanner.useDelimiter("\\A").next();
        } catch (IOException e) {
            // A missing map cannot be played around, so the IOException goes on unchecked and
            // names the file.
            throw new RuntimeException("Couldn't load map '" + fileName + "'", e);
        }
    }

    @Override
    public void donate() {
        openPage(R.string.donate_url);
    }

    @Override
    public void moreGames() {
        openPage(R.string.more_games_url);
    }

    /**
     * address is a string resource id; its text is parsed as a URI for an ACTION_VIEW intent.
     */
    private void openPage(int address) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(address))));
    }
}
