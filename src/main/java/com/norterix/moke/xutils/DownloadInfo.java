/*
 * Holder for one download: source url, label shown in lists, save path, total length, bytes done
 * and a state number. DownloadManager fills url, label and path at start and updates length and
 * progress on each progress report; DownloadActivity reads label, length and progress.
 */
package com.norterix.moke.xutils;

/**
 * 一个下载任务的状态
 */
public class DownloadInfo {
    private String url;
    private String label;
    private String fileSavePath;
    /**
     * Total length as reported by the download; 0 until the first progress report.
     */
    private long fileLength;
    private long progress;
    private int state;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getFileSavePath() {
        return fileSavePath;
    }

    public void setFileSavePath(String fileSavePath) {
        this.fileSavePath = fileSavePath;
    }

    public long getFileLength() {
        return fileLength;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public long getProgress() {
        return progress;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
