/*
 * Plays one asset through a single MediaPlayer and tracks whether it is prepared, because
 * MediaPlayer will not start again after stop until it is prepared anew. The constructor prepares
 * synchronously, so the first play starts at once. After dispose releases the player, MediaPlayer
 * rejects any further call.
 */
package com.pelrovel.framework.implementation;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.pelrovel.framework.Music;

import java.io.IOException;

/**
 * A MediaPlayer kept prepared: stop leaves it unprepared, so the next play prepares it again.
 */
public class AndroidMusic implements Music {
    /**
     * Package-private so Player can ask whether it is playing.
     */
    final MediaPlayer mediaPlayer = new MediaPlayer();
    private boolean prepared;

    public AndroidMusic(AssetFileDescriptor descriptor) throws IOException {
        // The offset and length pick this asset's bytes out of a descriptor that may cover a
        // larger file.
        mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
                descriptor.getLength());
        mediaPlayer.prepare();
        prepared = true;
    }

    @Override
    public void play() {
        // Skipping when already playing keeps start from running twice. After pause isPlaying is
        // false, so play resumes from the paused position.
        if (mediaPlayer.isPlaying())
            return;
        try {
            // Only a stop clears prepared, so this prepare runs only after one.
            if (!prepared) {
                mediaPlayer.prepare();
                prepared = true;
            }
            mediaPlayer.start();
        } catch (IOException e) {
            throw new RuntimeException("Couldn't prepare the music again", e);
        }
    }

    @Override
    public void stop() {
        mediaPlayer.stop();
        // A stopped MediaPlayer needs prepare before it can start again.
        prepared = false;
    }

    @Override
    public void pause() {
        // Guarded so that pausing a track that is stopped or already paused does nothing.
        if (mediaPlayer.isPlaying())
            mediaPlayer.pause();
    }

    @Override
    public void setLooping(boolean looping) {
        mediaPlayer.setLooping(looping);
    }

    @Override
    public void setVolume(float volume) {
        // One value for both channels, in MediaPlayer's 0 to 1 scale.
        mediaPlayer.setVolume(volume, volume);
    }

    @Override
    public void dispose() {
        mediaPlayer.release();
    }
}
