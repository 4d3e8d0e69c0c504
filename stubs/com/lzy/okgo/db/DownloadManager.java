// Stand-in for OkGo 3 (library not served by any registry): keeps the download records in memory.
package com.lzy.okgo.db;

import com.lzy.okgo.model.Progress;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the records only in memory, so they vanish when the process ends; OkGo's DownloadManager
 * stores them in its SQLite database.
 */
public class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();
    private final Map<String, Progress> mRecords = new LinkedHashMap<>();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public synchronized List<Progress> getAll() {
        return new ArrayList<>(mRecords.values());
    }

    public synchronized void replace(Progress progress) {
        mRecords.put(progress.tag, progress);
    }

    public synchronized void delete(String tag) {
        mRecords.remove(tag);
    }
}
