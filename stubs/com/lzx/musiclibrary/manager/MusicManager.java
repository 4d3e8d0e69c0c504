// Stand-in for MusicLibrary (library not served by any registry): one player on android.media.MediaPlayer with a play list,
// play modes (1 single loop, 2 random, 3 list loop) and listeners told on the main thread.
package com.lzx.musiclibrary.manager;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.lzx.musiclibrary.aidl.listener.OnPlayerEventListener;
import com.lzx.musiclibrary.aidl.model.SongInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Playback here runs in the caller's process, with no service to bind or set up first, unlike
 * MusicLibrary, which plays in its own service reached through AIDL.
 */
public class MusicManager {
    private static final int PLAY_IN_SINGLE_LOOP = 1;
    private static final int PLAY_IN_RANDOM = 2;
    private static final int PLAY_IN_LIST_LOOP = 3;
    private static final int IDLE = 0, LOADING = 1, PLAYING = 2, PAUSED = 3;
    private static final MusicManager INSTANCE = new MusicManager();

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<OnPlayerEventListener> mListeners = new CopyOnWriteArrayList<>();
    private final Random mRandom = new Random();
    private List<SongInfo> mPlayList = new ArrayList<>();
    private int mIndex;
    private int mPlayMode = PLAY_IN_LIST_LOOP;
    private int mState = IDLE;
    private int mBufferedPercent;
    private boolean mPauseWhenPrepared;
    private MediaPlayer mPlayer;

    public static MusicManager get() {
        return INSTANCE;
    }

    public static boolean isPlaying() {
        return INSTANCE.mState == PLAYING;
    }

    public static boolean isPaused() {
        return INSTANCE.mState == PAUSED;
    }

    /** True when this song is the current one and it is playing. */
    public static boolean isCurrMusicIsPlayingMusic(SongInfo info) {
        SongInfo current = INSTANCE.getCurrPlayingMusic();
        return info != null && current != null && isPlaying()
                && (info == current || info.getSongId() != null && info.getSongId().equals(current.getSongId()));
    }

    public SongInfo getCurrPlayingMusic() {
        return mIndex >= 0 && mIndex < mPlayList.size() ? mPlayList.get(mIndex) : null;
    }

    public List<SongInfo> getPlayList() {
        return mPlayList;
    }

    public void setPlayList(List<SongInfo> list) {
        mPlayList = list == null ? new ArrayList<SongInfo>() : new ArrayList<>(list);
        if (mIndex >= mPlayList.size()) mIndex = 0;
    }

    public void playMusic(List<SongInfo> list, int index) {
        setPlayList(list);
        playAt(index);
    }

    public void playMusicByInfo(SongInfo info) {
        for (int i = 0; i < mPlayList.size(); i++) {
            if (mPlayList.get(i) == info || info.getSongId() != null && info.getSongId().equals(mPlayList.get(i).getSongId())) {
                playAt(i);
                return;
            }
        }
        mPlayList.add(info);
        playAt(mPlayList.size() - 1);
    }

    public void pauseMusic() {
        if (mState == LOADING) mPauseWhenPrepared = true;
        if (mState != PLAYING) return;
        mPlayer.pause();
        mState = PAUSED;
        for (OnPlayerEventListener l : mListeners) l.onPlayerPause();
    }

    public void resumeMusic() {
        mPauseWhenPrepared = false;
        if (mState == PAUSED) {
            mPlayer.start();
            mState = PLAYING;
            for (OnPlayerEventListener l : mListeners) l.onPlayerStart();
        } else if (mState == IDLE && getCurrPlayingMusic() != null) {
            playAt(mIndex);
        }
    }

    public boolean hasNext() {
        return loops() ? mPlayList.size() > 1 : mIndex < mPlayList.size() - 1;
    }

    public boolean hasPre() {
        return loops() ? mPlayList.size() > 1 : mIndex > 0;
    }

    private boolean loops() {
        return mPlayMode == PLAY_IN_LIST_LOOP || mPlayMode == PLAY_IN_RANDOM;
    }

    public void playNext() {
        if (mPlayList.isEmpty()) return;
        playAt(mPlayMode == PLAY_IN_RANDOM ? randomIndex() : (mIndex + 1) % mPlayList.size());
    }

    public void playPre() {
        if (mPlayList.isEmpty()) return;
        playAt(mPlayMode == PLAY_IN_RANDOM ? randomIndex() : (mIndex - 1 + mPlayList.size()) % mPlayList.size());
    }

    private int randomIndex() {
        if (mPlayList.size() < 2) return mIndex;
        int next = mRandom.nextInt(mPlayList.size() - 1);
        return next >= mIndex ? next + 1 : next;
    }

    public int getPlayMode() {
        return mPlayMode;
    }

    public void setPlayMode(int mode) {
        mPlayMode = mode;
    }

    public void seekTo(int position) {
        if (mState == PLAYING || mState == PAUSED) mPlayer.seekTo(position);
    }

    /** Position in milliseconds. */
    public long getProgress() {
        return mState == PLAYING || mState == PAUSED ? mPlayer.getCurrentPosition() : 0;
    }

    public long getBufferedPosition() {
        return mState == PLAYING || mState == PAUSED ? (long) mPlayer.getDuration() * mBufferedPercent / 100 : 0;
    }

    public void addPlayerEventListener(OnPlayerEventListener listener) {
        if (listener != null && !mListeners.contains(listener)) mListeners.add(listener);
    }

    public void removePlayerEventListener(OnPlayerEventListener listener) {
        mListeners.remove(listener);
    }

    private void playAt(int index) {
        if (index < 0 || index >= mPlayList.size()) return;
        mIndex = index;
        releasePlayer();
        final SongInfo song = mPlayList.get(index);
        mState = LOADING;
        mBufferedPercent = 0;
        mPauseWhenPrepared = false;
        for (OnPlayerEventListener l : mListeners) l.onMusicSwitch(song);
        for (OnPlayerEventListener l : mListeners) l.onAsyncLoading(false);
        final MediaPlayer player = new MediaPlayer();
        mPlayer = player;
        player.setOnPreparedListener(mp -> {
            if (mp != mPlayer) return;
            for (OnPlayerEventListener l : mListeners) l.onAsyncLoading(true);
            if (mPauseWhenPrepared) {
                mState = PAUSED;
                for (OnPlayerEventListener l : mListeners) l.onPlayerPause();
                return;
            }
            mp.start();
            mState = PLAYING;
            for (OnPlayerEventListener l : mListeners) l.onPlayerStart();
        });
        player.setOnBufferingUpdateListener((mp, percent) -> mBufferedPercent = percent);
        player.setOnCompletionListener(mp -> {
            if (mp == mPlayer) onCompletion(song);
        });
        player.setOnErrorListener((mp, what, extra) -> {
            if (mp == mPlayer) fail("MediaPlayer error " + what + ", " + extra);
            return true;
        });
        try {
            player.setDataSource(song.getSongUrl());
            player.prepareAsync();
        } catch (Exception e) {
            mHandler.post(() -> {
                if (player == mPlayer) fail(String.valueOf(e.getMessage()));
            });
        }
    }

    private void onCompletion(SongInfo song) {
        mBufferedPercent = 100;
        for (OnPlayerEventListener l : mListeners) l.onPlayCompletion(song);
        if (mPlayMode == PLAY_IN_SINGLE_LOOP) playAt(mIndex);
        else if (hasNext()) playNext();
        else stop();
    }

    private void fail(String message) {
        releasePlayer();
        for (OnPlayerEventListener l : mListeners) l.onError(message);
    }

    private void stop() {
        releasePlayer();
        for (OnPlayerEventListener l : mListeners) l.onPlayerStop();
    }

    private void releasePlayer() {
        mState = IDLE;
        if (mPlayer != null) {
            MediaPlayer old = mPlayer;
            mPlayer = null;
            old.release();
        }
    }
}
