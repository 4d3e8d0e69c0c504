// Stand-in for MusicLibrary (library not served by any registry): runs the progress task once a second on the main thread.
package com.lzx.musiclibrary.manager;

import android.os.Handler;
import android.os.Looper;

public class TimerTaskManager {
    private static final long PERIOD = 1000;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mUpdateProgressTask;
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mUpdateProgressTask == null) return;
            mUpdateProgressTask.run();
            mHandler.postDelayed(this, PERIOD);
        }
    };

    public void setUpdateProgressTask(Runnable task) {
        mUpdateProgressTask = task;
    }

    public void scheduleSeekBarUpdate() {
        stopSeekBarUpdate();
        mHandler.post(mTick);
    }

    public void stopSeekBarUpdate() {
        mHandler.removeCallbacks(mTick);
    }

    public void onRemoveUpdateProgressTask() {
        stopSeekBarUpdate();
        mUpdateProgressTask = null;
    }
}
