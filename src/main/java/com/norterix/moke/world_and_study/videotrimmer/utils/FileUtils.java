/*
 * Turns a picked video uri into a file path in up to three steps. A file uri gives its own path.
 * Any other uri is looked up in the media store's data column and used if that file exists, and
 * otherwise its stream is copied into the app cache. The result is null only when that copy fails,
 * so callers must check for it.
 */
package com.norterix.moke.world_and_study.videotrimmer.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 把选取视频得到的 Uri 转成本地文件路径
 */
public class FileUtils {

    public static String getPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Video.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                if (path != null && new File(path).exists()) {
                    return path;
                }
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // No file path behind the uri: copy the stream into the cache folder.
        File file = new File(context.getCacheDir(), "pick_" + System.currentTimeMillis() + ".mp4");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new FileNotFoundException("Cannot open " + uri);
            }
            byte[] buffer = new byte[8192];
            int len;
            while (in != null && (len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (Exception e) {
            Log.e("FileUtils", "Copy of picked video failed", e);
            // The file already exists once the output stream opens, so a failed copy, or a null
            // input stream, removes the partial file before returning null.
            file.delete();
            return null;
        }
        return file.getAbsolutePath();
    }
}
