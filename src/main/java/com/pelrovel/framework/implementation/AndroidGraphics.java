/*
 * Draws into the frame buffer through one Canvas and loads images from the app's assets. Every
 * draw lands in the bitmap given to the constructor. The Paint and the two Rects are reused across
 * calls instead of being made per draw, so calls must come from one thread at a time.
 */
package com.pelrovel.framework.implementation;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.pelrovel.framework.Graphics;
import com.pelrovel.framework.Image;

import java.io.IOException;
import java.io.InputStream;

public class AndroidGraphics implements Graphics {
    private final AssetManager assets;
    private final Canvas canvas;
    /**
     * Only drawRect uses this Paint, and it resets colour and style on each call.
     */
    private final Paint paint = new Paint();
    private final Rect srcRect = new Rect();
    private final Rect dstRect = new Rect();

    public AndroidGraphics(AssetManager assets, Bitmap frameBuffer) {
        this.assets = assets;
        this.canvas = new Canvas(frameBuffer);
    }

    @Override
    public Image newImage(String fileName, ImageFormat format) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Any other format, null included, decodes as ARGB_8888. The chosen config is a preference
        // that BitmapFactory may override.
        if (format == ImageFormat.RGB565)
            options.inPreferredConfig = Config.RGB_565;
        else if (format == ImageFormat.ARGB4444)
            options.inPreferredConfig = Config.ARGB_4444;
        else
            options.inPreferredConfig = Config.ARGB_8888;

        // try-with-resources closes the asset stream on success, on a null decode and on an
        // IOException alike.
        try (InputStream in = assets.open(fileName)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            // decodeStream returns null rather than throwing when the bytes are not an image, so
            // both kinds of failure end in the same unchecked exception.
            if (bitmap == null)
                throw new RuntimeException("Couldn't load bitmap from asset '" + fileName + "'");
            return new AndroidImage(bitmap);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load bitmap from asset '" + fileName + "'", e);
        }
    }

    @Override
    public void drawImage(Image image, int x, int y) {
        // The cast throws for any Image that is not an AndroidImage. A null Paint draws the bitmap
        // unscaled with its top-left corner at x, y.
        canvas.drawBitmap(((AndroidImage) image).bitmap, x, y, null);
    }

    @Override
    public void drawImage(Image image, int x, int y, int srcX, int srcY, int srcWidth, int srcHeight) {
        // The destination has the source's size, so the region is copied 1:1. For example, srcX
        // 64, srcY 0, 32x32 drawn at 100, 50 copies columns 64..96 into 100..132 and rows 0..32
        // into 50..82.
        srcRect.set(srcX, srcY, srcX + srcWidth, srcY + srcHeight);
        dstRect.set(x, y, x + srcWidth, y + srcHeight);
        canvas.drawBitmap(((AndroidImage) image).bitmap, srcRect, dstRect, null);
    }

    @Override
    public void drawRect(int x, int y, int width, int height, int color) {
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
        // Width and height become right and bottom edges, so x 10 with width 5 fills 10 up to 15.
        canvas.drawRect(x, y, x + width, y + height, paint);
    }

    @Override
    public void drawString(String text, int x, int y, Paint paint) {
        // Uses the caller's Paint, not the shared one, so text style stays with the caller.
        canvas.drawText(text, x, y, paint);
    }

    @Override
    public void drawARGB(int a, int r, int g, int b) {
        // Fills the whole buffer with one colour; with a below 255 it blends over what is already
        // there.
        canvas.drawARGB(a, r, g, b);
    }
}
