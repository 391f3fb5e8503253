/*
 * Wraps one MediaPlayer that the constructor prepares from a resource descriptor; isPrepared
 * records whether start can run without preparing again. stop and track completion clear the flag,
 * and play prepares once more before starting, so a stopped or finished track can restart.
 */
package com.quavolio.hex.color.puzzle.impl;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.quavolio.hex.color.puzzle.framework.Music;

import java.io.IOException;

/**
 * A track over MediaPlayer; a stopped track is prepared again before it plays.
 */
public class AndroidMusic implements Music, MediaPlayer.OnCompletionListener {

    private MediaPlayer mediaPlayer;
    private boolean isPrepared = false;

    public AndroidMusic(AssetFileDescriptor assetDescriptor) {
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(assetDescriptor.getFileDescriptor(), assetDescriptor.getStartOffset(),
                    assetDescriptor.getLength());
            // setDataSource has already returned, so closing the descriptor here does not affect
            // the player.
            assetDescriptor.close();
            mediaPlayer.prepare();
            isPrepared = true;
            mediaPlayer.setOnCompletionListener(this);
        } catch (IOException e) {
            throw new RuntimeException("Couldn't load music", e);
        }
    }

    @Override
    public void play() {
        if (mediaPlayer.isPlaying()) {
            return;
        }
        try {
            // The flag is checked and set under the same lock that stop and onCompletion take when
            // they clear it.
            synchronized (this) {
                if (!isPrepared) {
                    mediaPlayer.prepare();
                    isPrepared = true;
                }
                mediaPlayer.start();
            }
        } catch (IOException e) {
            throw new RuntimeException("Couldn't play music", e);
        }
    }

    @Override
    public void stop() {
        mediaPlayer.stop();
        synchronized (this) {
            isPrepared = false;
        }
    }

    @Override
    public void pause() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    public void setLooping(boolean looping) {
        mediaPlayer.setLooping(looping);
    }

    @Override
    public void setVolume(float volume) {
        mediaPlayer.setVolume(volume, volume);
    }

    @Override
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    @Override
    public boolean isStopped() {
        // A track counts as stopped whenever it would need preparing again, which includes after
        // it finished playing without looping.
        return !isPrepared;
    }

    @Override
    public boolean isLooping() {
        return mediaPlayer.isLooping();
    }

    @Override
    public void dispose() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        // After release the player can't be used again, so this Music must not be played
        // afterwards.
        mediaPlayer.release();
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        synchronized (this) {
            isPrepared = false;
        }
    }
}
