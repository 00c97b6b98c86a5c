/*
 * A loaded sound effect, played at a given volume until disposed.
 */
package com.pelrovel.framework;

public interface Sound {

    void play(float volume);

    void dispose();
}
