/*
 * Playback control for one streamed track, released by dispose.
 */
package com.pelrovel.framework;

public interface Music {

    void play();

    void stop();

    void pause();

    void setLooping(boolean looping);

    void setVolume(float volume);

    void dispose();
}
