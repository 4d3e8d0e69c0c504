/*
 * Android Service that plays one audio stream through a single MediaPlayer and lets bound clients
 * control it. Each start command reads the "listener_url" extra, joins it to a fixed media host
 * and prepares the player synchronously; binding returns MyBinder, whose methods toggle, seek,
 * query and release that shared player. On completion the player is reloaded from the same path
 * and restarted, so playback loops. The static mAnimator has to be assigned before MyBinder.play
 * runs.
 */
package com.norterix.moke.home.service;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.animation.LinearInterpolator;

import java.io.IOException;

public class ListenerService extends Service implements MediaPlayer.OnCompletionListener {
    /**
     * Set to null by closeMedia and onDestroy after release; the null checks elsewhere depend on
     * that.
     */
    public MediaPlayer mMediaPlayer = new MediaPlayer();
    public static ObjectAnimator mAnimator;
    /**
     * Relative path from the latest start intent; onCompletion reuses it through ready.
     */
    private String mStrUrl;
    public MyBinder mBinder = new MyBinder();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("==json==", " onStartCommand ");
        // The system can deliver a null intent when it restarts the service; the current source is
        // then kept.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        mStrUrl = intent.getStringExtra("listener_url");
        ready();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        Log.i("==json==", " onCreate ");
        super.onCreate();
    }

    private void ready() {
        // reset returns the player to idle, where setDataSource is allowed even if a source was
        // loaded before.
        mMediaPlayer.reset();
        mMediaPlayer.setOnCompletionListener(this);
        try {
            mMediaPlayer.setDataSource("http://media.example/" + mStrUrl);
            // prepare blocks the calling thread until the stream is ready; an IOException is only
            // printed, leaving the player unprepared.
            mMediaPlayer.prepare();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void play() {
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            } else {
                mMediaPlayer.start();
            }
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Log.i("==json==", " onBind ");
        return mBinder;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.reset();
        ready();
        mediaPlayer.start();
    }

    /**
     * Returned from onBind; its methods act directly on the outer mMediaPlayer, and play also on
     * mAnimator.
     */
    public class MyBinder extends Binder {

        public void play() {
            if (mMediaPlayer != null) {
                if (mMediaPlayer.isPlaying()) {
                    mMediaPlayer.pause();
                    mAnimator.pause();

                } else {
                    mMediaPlayer.start();
                    // One rotation lasts 120 seconds at constant speed, and a repeat count of INFINITE
                    // repeats it indefinitely.
                    mAnimator.setDuration(120000);
                    mAnimator.setInterpolator(new LinearInterpolator());
                    mAnimator.setRepeatCount(ValueAnimator.INFINITE);
                    mAnimator.start();
                }
            }
        }

        public int getProgress() {
            return mMediaPlayer.getDuration();
        }

        public void seekToPosition(int position) {
            mMediaPlayer.seekTo(position);
        }

        public int getPlayPosition() {
            return mMediaPlayer.getCurrentPosition();
        }

        /**
         * Releases and nulls the player, so onDestroy later finds nothing to release.
         */
        public void closeMedia() {
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
            if (mMediaPlayer != null) {
                mMediaPlayer.release();
                mMediaPlayer = null;
            }
        }

        public boolean getState() {
            return mMediaPlayer.isPlaying();
        }

        public void pause() {
            if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            }
        }

        public void resume() {
            if (mMediaPlayer != null) {
                mMediaPlayer.start();
            }
        }
    }

    @Override
    public void onDestroy() {
        Log.i("==json==", " onDestroy ");
        super.onDestroy();
        // Same teardown as closeMedia; the null checks skip it if closeMedia already ran.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.stop();
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
