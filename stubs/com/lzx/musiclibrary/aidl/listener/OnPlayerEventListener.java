// Stand-in for MusicLibrary (library not served by any registry): hears the player, on the main thread.
package com.lzx.musiclibrary.aidl.listener;

import com.lzx.musiclibrary.aidl.model.SongInfo;

public interface OnPlayerEventListener {
    void onMusicSwitch(SongInfo music);

    void onPlayerStart();

    void onPlayerPause();

    void onPlayCompletion(SongInfo songInfo);

    void onPlayerStop();

    void onError(String errorMsg);

    /** false when a song starts loading, true once it is ready. */
    void onAsyncLoading(boolean isFinishLoading);
}
