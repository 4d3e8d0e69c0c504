/*
 * Creates the single DownloadManager on first use, initialising xUtils with the application first;
 * synchronized so that concurrent first calls create only one manager.
 */
package com.norterix.moke.xutils;

/**
 * 全局唯一的下载管理器
 */
public class DownloadService {
    private static DownloadManager downloadManager;

    public static synchronized DownloadManager getDownloadManager() {
        if (downloadManager == null) {
            org.xutils.x.Ext.init((android.app.Application) com.norterix.moke.App.getContext());
            downloadManager = new DownloadManager();
        }
        return downloadManager;
    }
}
