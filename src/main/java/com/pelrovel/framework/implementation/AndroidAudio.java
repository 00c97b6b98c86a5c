/*
 * Each factory call opens the asset's file descriptor only while it builds the object, and closes
 * it afterwards. Any IOException becomes a RuntimeException naming the file.
 */
package com.pelrovel.framework.implementation;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;

import com.pelrovel.framework.Audio;
import com.pelrovel.framework.Music;
import com.pelrovel.framework.Sound;

import java.io.IOException;

/**
 * Music streams through a MediaPlayer each; sound effects share one SoundPool.
 */
public class AndroidAudio implements Audio {
    private final AssetManager assets;
    private final SoundPool soundPool;

    public AndroidAudio(Activity activity) {
        // Makes the hardware volume keys set the music stream while this activity is in front.
        activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        this.assets = activity.getAssets();
        // At most 20 effects play at once, across all sounds.
        this.soundPool = new SoundPool.Builder().setMaxStreams(20).build();
    }

    @Override
    public Music createMusic(String fileName) {
        try (AssetFileDescriptor descriptor = assets.openFd(fileName)) {
            return new AndroidMusic(descriptor);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load music '" + fileName + "'", e);
        }
    }

    @Override
    public Sound createSound(String fileName) {
        try (AssetFileDescriptor descriptor = assets.openFd(fileName)) {
            // The pool's load gives an id for the sample, at priority 1; the sound keeps the
            // shared pool together with that id.
            return new AndroidSound(soundPool, soundPool.load(descriptor, 1));
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load sound '" + fileName + "'", e);
        }
    }
}
