/*
 * Loads music and sound effects from asset files by name.
 */
package com.pelrovel.framework;

public interface Audio {

    Music createMusic(String fileName);

    Sound createSound(String fileName);
}
