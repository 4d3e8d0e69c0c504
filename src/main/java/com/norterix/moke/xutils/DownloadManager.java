/*
 * Starts file downloads through xUtils and keeps the list of DownloadInfo records that
 * DownloadActivity shows. Each start takes its record from the given DownloadViewHolder, fills it
 * in, adds it to the list if absent, and passes each download callback except onFinished on to
 * that holder, writing length and progress into the record first.
 */
package com.norterix.moke.xutils;

import org.xutils.common.Callback;
import org.xutils.ex.DbException;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 用 xUtils 下载文件，进度交给 DownloadViewHolder
 */
public class DownloadManager {
    private final List<DownloadInfo> downloadInfoList = new ArrayList<>();

    /**
     * The live list, not a copy, so callers see later additions.
     */
    public List<DownloadInfo> getDownloadInfoList() {
        return downloadInfoList;
    }

    /**
     * contains compares with equals, which DownloadInfo does not override, so the same record
     * object is listed once, while a new record for the same url is added again.
     */
    public synchronized void startDownload(String url, String label, String savePath, boolean autoResume, boolean autoRename,
                                           final DownloadViewHolder viewHolder) throws DbException {
        final DownloadInfo info = viewHolder.getDownloadInfo();
        info.setUrl(url);
        info.setLabel(label);
        info.setFileSavePath(savePath);
        if (!downloadInfoList.contains(info)) {
            downloadInfoList.add(info);
        }
        RequestParams params = new RequestParams(url);
        params.setAutoResume(autoResume);
        params.setAutoRename(autoRename);
        params.setSaveFilePath(savePath);
        params.setCancelFast(true);
        x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {
                viewHolder.onWaiting();
            }

            @Override
            public void onStarted() {
                viewHolder.onStarted();
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // Length and progress are stored before the holder is told, so a holder that reads
                // its record sees the new numbers.
                info.setFileLength(total);
                info.setProgress(current);
                viewHolder.onLoading(total, current, isDownloading);
            }

            @Override
            public void onSuccess(File result) {
                viewHolder.onSuccess(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                viewHolder.onError(ex, isOnCallback);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                viewHolder.onCancelled(cex);
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
