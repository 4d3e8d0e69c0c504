// Stand-in for OkGo 3 (library not served by any registry): request parameters (strings and files).
package com.lzy.okgo.model;

import java.io.File;
import java.io.Serializable;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class HttpParams implements Serializable {
    public LinkedHashMap<String, List<String>> urlParamsMap = new LinkedHashMap<>();
    public LinkedHashMap<String, List<FileWrapper>> fileParamsMap = new LinkedHashMap<>();

    public void put(String key, String value, boolean... isReplace) {
        boolean replace = isReplace == null || isReplace.length == 0 || isReplace[0];
        if (key == null || value == null) return;
        List<String> values = urlParamsMap.get(key);
        if (values == null) {
            values = new ArrayList<>();
            urlParamsMap.put(key, values);
        }
        if (replace) values.clear();
        values.add(value);
    }

    public void put(String key, int value, boolean... isReplace) {
        put(key, String.valueOf(value), isReplace);
    }

    public void put(String key, long value, boolean... isReplace) {
        put(key, String.valueOf(value), isReplace);
    }

    public void put(String key, double value, boolean... isReplace) {
        put(key, String.valueOf(value), isReplace);
    }

    public void put(String key, boolean value, boolean... isReplace) {
        put(key, String.valueOf(value), isReplace);
    }

    /**
     * This stub replaces any files already under the key, while OkGo's HttpParams appends the file
     * to that key's list.
     */
    public void put(String key, File file) {
        if (key == null || file == null) return;
        List<FileWrapper> files = new ArrayList<>();
        files.add(new FileWrapper(file));
        fileParamsMap.put(key, files);
    }

    public void putFileParams(String key, List<File> files) {
        if (key == null || files == null || files.isEmpty()) return;
        List<FileWrapper> wrappers = fileParamsMap.get(key);
        if (wrappers == null) {
            wrappers = new ArrayList<>();
            fileParamsMap.put(key, wrappers);
        }
        for (File file : files) wrappers.add(new FileWrapper(file));
    }

    public static class FileWrapper implements Serializable {
        public File file;
        public String fileName;
        /**
         * A String in this stub, while OkGo's FileWrapper keeps an okhttp3 MediaType here.
         */
        public String contentType;

        public FileWrapper(File file) {
            this.file = file;
            this.fileName = file.getName();
            String type = URLConnection.guessContentTypeFromName(fileName);
            this.contentType = type == null ? "application/octet-stream" : type;
        }
    }

    @Override
    public String toString() {
        return urlParamsMap + " " + fileParamsMap.keySet();
    }
}
