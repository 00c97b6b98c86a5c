package com.pelrovel.framework;

/**
 * What every screen reaches through its game: the devices, the screen switch and the two web
 * pages.
 */
public interface Game {

    Audio getAudio();

    Input getInput();

    FileIO getFileIO();

    Graphics getGraphics();

    /**
     * Pauses and disposes the current screen, then resumes the new one and runs its update(0)
     * before it becomes current.
     */
    void setScreen(Screen screen);

    void donate();

    void moreGames();
}
