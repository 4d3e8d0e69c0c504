/*
 * Plays one voice comment at a time through one static MediaPlayer. playSound loads a file and
 * starts it once prepared, and pause and start toggle playback. release frees the player, so the
 * next playSound makes a new one.
 */
package com.norterix.moke.mine.manager;

import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * 播放语音点评：一个共用的 MediaPlayer
 */
public class MediaManager {
    private static MediaPlayer mMediaPlayer;
    private static boolean isPause;

    public static void playSound(String filePath, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    mMediaPlayer.reset();
                    return false;
                }
            });
        } else {
            // reset returns a reused player to the idle state that setDataSource needs; the error
            // listener resets it too.
            mMediaPlayer.reset();
        }
        try {
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mMediaPlayer.setOnCompletionListener(onCompletionListener);
            mMediaPlayer.setDataSource(filePath);
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Playback begins here, once the asynchronous preparation has completed.
                    mp.start();
                }
            });
            mMediaPlayer.prepareAsync();
            isPause = false;
        } catch (Exception e) {
            e.printStackTrace();
            if (onCompletionListener != null) {
                // A file that cannot be set or prepared is reported as finished, so the caller's
                // completion handling still runs.
                onCompletionListener.onCompletion(mMediaPlayer);
            }
        }
    }

    public static void pause() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            isPause = true;
        }
    }

    public static void start() {
        // Resumes only a player that pause stopped, not one that finished or never started.
        if (mMediaPlayer != null && isPause) {
            mMediaPlayer.start();
            isPause = false;
        }
    }

    public static void release() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
