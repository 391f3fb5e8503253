/*
 * Each Music gets its own MediaPlayer over a raw resource's file descriptor, while every Sound
 * shares the one SoundPool built here and is addressed by the id that load returns.
 */
package com.quavolio.hex.color.puzzle.impl;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.SoundPool;

import com.quavolio.hex.color.puzzle.framework.Audio;
import com.quavolio.hex.color.puzzle.framework.Music;
import com.quavolio.hex.color.puzzle.framework.Sound;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes music over MediaPlayer and sounds over one SoundPool from raw resources. musicList holds
 * every Music made, so screens can pause whatever plays.
 */
public class AndroidAudio implements Audio {

    public static List<Music> musicList = new ArrayList<>();
    private Activity activity;
    private SoundPool soundPool;

    public AndroidAudio(Activity activity) {
        this.activity = activity;
        // The constructor replaces the static list, so a new instance starts without the tracks of
        // an earlier one.
        musicList = new ArrayList<>();
        soundPool = new SoundPool.Builder().setMaxStreams(20)
                .setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).build())
                .build();
    }

    @Override
    public Music newMusic(int resId) {
        AssetFileDescriptor assetDescriptor = activity.getResources().openRawResourceFd(resId);
        Music music = new AndroidMusic(assetDescriptor);
        musicList.add(music);
        return music;
    }

    @Override
    public Sound newSound(int resId) {
        // SoundPool loads asynchronously, so a sound played right after this call may stay silent
        // until loading finishes.
        int soundId = soundPool.load(activity, resId, 1);
        return new AndroidSound(soundPool, soundId);
    }
}
