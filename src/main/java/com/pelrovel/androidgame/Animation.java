/*
 * Builds a list of images with cumulative end times; update advances a looping clock, and getImage
 * returns the frame that clock falls in.
 */
package com.pelrovel.androidgame;

import com.pelrovel.framework.Image;

import java.util.ArrayList;

/**
 * Frames shown in turn, each for its duration; the time loops over the total.
 */
public class Animation {
    private final ArrayList<Image> frames = new ArrayList<Image>();
    /**
     * Running totals, so frame k ends at the sum of the durations of frames 0 to k.
     */
    private final ArrayList<Integer> endTimes = new ArrayList<Integer>();
    private int currentFrame = 0;
    private int animTime = 0;
    private int totalDuration = 0;

    public void addFrame(Image image, int duration) {
        totalDuration += duration;
        frames.add(image);
        endTimes.add(totalDuration);
    }

    public void update(int elapsedTime) {
        if (frames.size() > 1) {
            // With six 10-unit frames (total 60), a time of 58 plus 2 wraps to 0, so the loop
            // below stops at frame 0.
            animTime = (animTime + elapsedTime) % totalDuration;
            currentFrame = 0;
            while (animTime >= endTimes.get(currentFrame))
                currentFrame++;
        }
    }

    public Image getImage() {
        return frames.get(currentFrame);
    }
}
