// Stand-in for OkServer 2 (library not served by any registry): downloads one URL into the folder, resuming a paused file.
package com.lzy.okserver.download;

import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.db.DownloadManager;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.HttpUrl;

@SuppressWarnings("unchecked")
public class DownloadTask {
    public Progress progress;
    private final Map<Object, DownloadListener> listeners = new LinkedHashMap<>();
    private volatile int generation;
    private Runnable pending;
    private volatile Call call;

    public DownloadTask(String tag, Request<File, ? extends Request> request) {
        progress = new Progress();
        progress.tag = tag;
        progress.url = request.getUrl();
        progress.folder = OkDownload.getInstance().getFolder();
        progress.request = request;
    }

    public DownloadTask(Progress progress) {
        this.progress = progress;
    }

    public DownloadTask fileName(String fileName) {
        progress.fileName = fileName;
        return this;
    }

    public DownloadTask save() {
        DownloadManager.getInstance().replace(progress);
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        synchronized (listeners) {
            listeners.put(listener.tag, listener);
        }
        return this;
    }

    public void unRegister(String tag) {
        synchronized (listeners) {
            listeners.remove(tag);
        }
    }

    /**
     * This stub starts without checking that save() was called, unlike OkServer, whose start
     * throws IllegalStateException while the task is not yet saved to the database.
     */
    public synchronized void start() {
        if (progress.status == Progress.WAITING || progress.status == Progress.LOADING) return;
        final int run = ++generation;
        progress.status = Progress.WAITING;
        progress.exception = null;
        post(0);
        pending = () -> download(run);
        OkDownload.getInstance().getThreadPool().execute(pending);
    }

    public synchronized void pause() {
        if (progress.status != Progress.WAITING && progress.status != Progress.LOADING) return;
        generation++;
        OkDownload.getInstance().getThreadPool().remove(pending);
        Call running = call;
        if (running != null) running.cancel();
        progress.status = Progress.PAUSE;
        save();
        post(1);
    }

    public void restart() {
        pause();
        if (progress.filePath != null) new File(progress.filePath).delete();
        progress.status = Progress.NONE;
        progress.currentSize = 0;
        progress.fraction = 0;
        progress.totalSize = -1;
        save();
        start();
    }

    public DownloadTask remove() {
        pause();
        DownloadManager.getInstance().delete(progress.tag);
        DownloadTask task = OkDownload.getInstance().removeTask(progress.tag);
        post(4);
        return task;
    }

    private void download(int run) {
        synchronized (this) {
            if (run != generation) return;
            progress.status = Progress.LOADING;
        }
        try {
            if (progress.request == null) throw new IllegalStateException("no request for " + progress.url);
            // Here the name comes only from the last URL path segment, chosen before the request
            // is sent; OkServer takes it from the response, trying the Content-Disposition header
            // before the URL.
            if (TextUtils.isEmpty(progress.fileName)) {
                HttpUrl url = HttpUrl.parse(progress.url);
                List<String> segments = url == null ? null : url.pathSegments();
                String last = segments == null || segments.isEmpty() ? "" : segments.get(segments.size() - 1);
                progress.fileName = TextUtils.isEmpty(last) ? "download_" + System.currentTimeMillis() : last;
            }
            File folder = new File(progress.folder);
            folder.mkdirs();
            File file = new File(folder, progress.fileName);
            progress.filePath = file.getAbsolutePath();
            long start = file.exists() && progress.currentSize > 0 && file.length() == progress.currentSize ? progress.currentSize : 0;
            okhttp3.Request request = ((Request<File, ?>) progress.request).generateRequest(null).newBuilder()
                    .header("Range", "bytes=" + start + "-").build();
            Call call = this.call = OkGo.getInstance().getOkHttpClient().newCall(request);
            try (okhttp3.Response response = call.execute()) {
                if (!response.isSuccessful() || response.body() == null) throw new IOException("HTTP " + response.code() + " " + response.message());
                if (response.code() != 206) start = 0;
                long length = response.body().contentLength();
                progress.currentSize = start;
                progress.totalSize = length < 0 ? -1 : start + length;
                byte[] buffer = new byte[8192];
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file, start > 0)) {
                    int n;
                    while (run == generation && (n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        if (progress.addBytes(n)) post(1);
                    }
                }
            }
            synchronized (this) {
                if (run != generation) return;
                progress.status = Progress.FINISH;
            }
            progress.totalSize = progress.currentSize;
            progress.fraction = 1;
            save();
            post(1);
            post(3);
        } catch (Exception e) {
            synchronized (this) {
                if (run != generation) return;
                progress.status = Progress.ERROR;
            }
            progress.exception = e;
            save();
            post(2);
        } finally {
            if (run == generation) call = null;
        }
    }

    /** Tells the listeners on the main thread: 0 start, 1 progress, 2 error, 3 finish, 4 remove. */
    private void post(final int event) {
        final List<DownloadListener> targets;
        synchronized (listeners) {
            targets = new ArrayList<>(listeners.values());
        }
        OkGo.getInstance().getDelivery().post(() -> {
            for (DownloadListener l : targets) {
                if (event == 0) l.onStart(progress);
                else if (event == 1) l.onProgress(progress);
                else if (event == 2) l.onError(progress);
                else if (event == 3) l.onFinish(new File(progress.filePath), progress);
                else l.onRemove(progress);
            }
            if (event == 4) {
                synchronized (listeners) {
                    listeners.clear();
                }
            }
        });
    }
}
