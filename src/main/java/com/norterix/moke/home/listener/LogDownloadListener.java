/*
 * Download listener that writes each OkServer callback (start, progress, error, finish, remove) to
 * the debug log under one tag and changes nothing else.
 */
package com.norterix.moke.home.listener;

import android.util.Log;

import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadListener;

import java.io.File;

/**
 * Writes every state of a font download to the log.
 */
public class LogDownloadListener extends DownloadListener {
    private static final String TAG = "LogDownloadListener";

    public LogDownloadListener() {
        // The base class receives TAG as this listener's tag.
        super(TAG);
    }

    @Override
    public void onStart(Progress progress) {
        Log.d(TAG, "onStart: " + progress);
    }

    @Override
    public void onProgress(Progress progress) {
        Log.d(TAG, "onProgress: " + progress);
    }

    @Override
    public void onError(Progress progress) {
        Log.d(TAG, "onError: " + progress);
    }

    @Override
    public void onFinish(File file, Progress progress) {
        // Only the finished file's path is logged here, not the Progress.
        Log.d(TAG, "onFinish: " + file);
    }

    @Override
    public void onRemove(Progress progress) {
        Log.d(TAG, "onRemove: " + progress);
    }
}
