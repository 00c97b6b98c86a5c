package com.pelrovel.framework;

import android.graphics.Paint;

/**
 * Draws on the 800x480 frame buffer.
 */
public interface Graphics {
    enum ImageFormat {
        ARGB8888, ARGB4444, RGB565
    }

    Image newImage(String fileName, ImageFormat format);

    void drawImage(Image image, int x, int y);

    /**
     * Draws the srcWidth x srcHeight part of the image found at srcX, srcY.
     */
    void drawImage(Image image, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight);

    /**
     * Fills the rectangle with an ARGB colour.
     */
    void drawRect(int x, int y, int width, int height, int color);

    void drawString(String text, int x, int y, Paint paint);

    void drawARGB(int a, int r, int g, int b);
}
