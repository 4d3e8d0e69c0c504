/*
 * Base for the UI of one download: holds a view and its DownloadInfo, and declares the callbacks
 * that DownloadManager forwards for each stage of that download. Subclasses render those stages on
 * the view.
 */
package com.norterix.moke.xutils;

import android.view.View;

import org.xutils.common.Callback;

import java.io.File;

/**
 * 一个下载任务的界面回调
 */
public abstract class DownloadViewHolder {
    protected View view;
    protected DownloadInfo downloadInfo;

    public DownloadViewHolder(View view, DownloadInfo downloadInfo) {
        this.view = view;
        this.downloadInfo = downloadInfo;
    }

    public DownloadInfo getDownloadInfo() {
        return downloadInfo;
    }

    public abstract void onWaiting();

    public abstract void onStarted();

    public abstract void onLoading(long total, long current, boolean isDownloading);

    public abstract void onSuccess(File result);

    public abstract void onError(Throwable ex, boolean isOnCallback);

    public abstract void onCancelled(Callback.CancelledException cex);
}
