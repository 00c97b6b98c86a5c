package com.pelrovel.framework;

/**
 * A picture loaded by Graphics.newImage, ready to be drawn.
 */
public interface Image {
}
