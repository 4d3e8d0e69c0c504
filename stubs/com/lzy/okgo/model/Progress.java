// Stand-in for OkGo 3 (library not served by any registry): progress record of an upload or download.
package com.lzy.okgo.model;

import android.os.SystemClock;

import com.lzy.okgo.request.base.Request;

import java.io.Serializable;

public class Progress implements Serializable {
    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int LOADING = 2;
    public static final int PAUSE = 3;
    public static final int ERROR = 4;
    public static final int FINISH = 5;

    public String tag;
    public String url;
    public String folder;
    public String filePath;
    public String fileName;
    public float fraction;
    public long totalSize = -1;
    public long currentSize;
    public transient long speed;
    public int status = NONE;
    public Throwable exception;
    public transient Request<?, ? extends Request> request;

    private transient long lastRefreshTime;
    private transient long sizeSinceRefresh;

    /** Adds written bytes; returns true at most every 300 ms (and at the end), when listeners should hear of it. */
    public boolean addBytes(long count) {
        currentSize += count;
        sizeSinceRefresh += count;
        fraction = totalSize > 0 ? (float) currentSize / totalSize : 0;
        long now = SystemClock.elapsedRealtime();
        if (now - lastRefreshTime >= 300 || (totalSize > 0 && currentSize >= totalSize)) {
            long interval = now - lastRefreshTime;
            speed = interval > 0 ? sizeSinceRefresh * 1000 / interval : 0;
            lastRefreshTime = now;
            sizeSinceRefresh = 0;
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return "Progress{tag=" + tag + ", status=" + status + ", fraction=" + fraction + ", currentSize=" + currentSize
                + ", totalSize=" + totalSize + ", filePath=" + filePath + "}";
    }
}
