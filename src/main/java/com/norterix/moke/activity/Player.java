/*
 * Streams audio from a URL through one MediaPlayer and mirrors its state on a SeekBar. The
 * constructor starts a once-a-second tick on the main looper that sets the bar's progress from
 * position over duration, skipped while the user presses the bar. Buffering updates set the bar's
 * secondary progress. playUrl prepares the player asynchronously and onPrepared starts playback.
 * stop ends the tick and releases the player, after which the other methods return without doing
 * anything.
 */
package com.norterix.moke.activity;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.widget.SeekBar;

import java.io.IOException;

/**
 * 网络音频播放，播放进度同步到进度条
 */
public class Player implements MediaPlayer.OnPreparedListener, MediaPlayer.OnBufferingUpdateListener {
    public MediaPlayer mediaPlayer;
    private final SeekBar skbProgress;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying() && !skbProgress.isPressed()) {
                int duration = mediaPlayer.getDuration();
                if (duration > 0) {
                    // Scaled to the bar's maximum: with max 100, position 45000 ms and duration
                    // 180000 ms this gives 100 * 45000 / 180000 = 25. Multiplying first keeps
                    // integer division from rounding the fraction down to 0.
                    skbProgress.setProgress(skbProgress.getMax() * mediaPlayer.getCurrentPosition() / duration);
                }
            }
            // The tick reposts itself whatever the player's state, so it runs until stop removes
            // it.
            handler.postDelayed(this, 1000);
        }
    };

    public Player(SeekBar skbProgress) {
        this.skbProgress = skbProgress;
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnBufferingUpdateListener(this);
        handler.post(tick);
    }

    public void playUrl(String url) {
        if (mediaPlayer == null) {
            return;
        }
        try {
            // reset returns the player to its idle state so a new source can be set on a player
            // that has already played.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepareAsync();
        } catch (IOException | IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void pause() {
        if (mediaPlayer == null) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        } else {
            // Toggles playback: a paused or stopped-in-between player is started again.
            mediaPlayer.start();
        }
    }

    public void stop() {
        handler.removeCallbacks(tick);
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Playback starts as soon as the asynchronous prepare finishes.
        mp.start();
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // percent runs from 0 to 100 and is scaled to the bar: with max 1000 and 40% buffered, the
        // secondary progress is 400.
        skbProgress.setSecondaryProgress(skbProgress.getMax() * percent / 100);
    }
}
