/*
 * Wraps a decoded Bitmap so that AndroidGraphics, in the same package, can draw it.
 */
package com.pelrovel.framework.implementation;

import android.graphics.Bitmap;

import com.pelrovel.framework.Image;

public class AndroidImage implements Image {
    final Bitmap bitmap;

    public AndroidImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
