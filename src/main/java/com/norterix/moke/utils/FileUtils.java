package com.norterix.moke.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.norterix.moke.cons.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Files on external storage: saved pictures (folder name under the storage root), downloaded fonts
 * (Constants.SAVE_FONT_FILE) and audio covers (Constants.SAVE_MASTER_FILE).
 */
public class FileUtils {

    private static File root() {
        return Environment.getExternalStorageDirectory();
    }

    public static String getFilePath(String dirName) {
        File dir = new File(root(), dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static File getAppRecordDir(Context context) {
        File dir = new File(context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir(), "record");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** Full path of a downloaded font file, e.g. "12.ttf". */
    public static String getTTFName(String name) {
        return new File(new File(root(), Constants.SAVE_FONT_FILE), name).getAbsolutePath();
    }

    public static boolean getTtfExist(String name) {
        return new File(getTTFName(name)).exists();
    }

    /** Whether a downloaded audio file (e.g. its cover "id.png") is present. */
    public static boolean existFile(String name) {
        return new File(new File(root(), Constants.SAVE_MASTER_FILE), name).exists();
    }

    /** Names of the files in dir, without their extension. */
    public static List<String> getFileNames(File dir) {
        List<String> names = new ArrayList<>();
        File[] files = dir == null ? null : dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isFile()) {
                    String n = f.getName();
                    int dot = n.lastIndexOf('.');
                    names.add(dot > 0 ? n.substring(0, dot) : n);
                }
            }
        }
        return names;
    }

    public static List<String> getFileNames2(String path) {
        return getFileNames(path == null ? null : new File(path));
    }

    /** Deletes a file, or a folder with everything in it. */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    public static void deleteFile2(File file) {
        if (file != null && file.isFile()) {
            file.delete();
        }
    }

    public static void RemoveExistFile(String fileName, String dirName) {
        deleteFile2(new File(new File(root(), dirName), fileName));
    }

    public static Bitmap ViewToBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static String save(Bitmap bitmap, String fileName, String dirName) {
        File file = new File(getFilePath(dirName), fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(fileName.endsWith(".jpg") ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Renders view to storage-root/dirName/fileName; the saved path, or null. */
    public static String savePicture(String fileName, String dirName, View view) {
        return save(ViewToBitmap(view), fileName, dirName);
    }

    public static File savePicture2(String fileName, String dirName, View view) {
        String path = savePicture(fileName, dirName, view);
        return path == null ? null : new File(path);
    }

    /** Saves bitmap to storage-root/dirName/fileName and lets the gallery know of it. */
    public static void saveBitmapPicture(Context context, String fileName, String dirName, Bitmap bitmap, int flag) {
        savePictureWithPath(context, fileName, dirName, bitmap, flag);
    }

    public static String savePictureWithPath(Context context, String fileName, String dirName, Bitmap bitmap, int flag) {
        String path = save(bitmap, fileName, dirName);
        if (path != null) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
        }
        return path;
    }

    /** The media-store uri of an image file, adding the file to the store when it is not there. */
    public static Uri getImageContentUri(Context context, String filePath) {
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "" + id);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // A file the media store does not know is shown from its path.
        return new File(filePath).exists() ? Uri.fromFile(new File(filePath)) : null;
    }

    /** Writes a download body to file, reporting (written, total) bytes as it goes. */
    public static void writeFile2Disk(Response<ResponseBody> response, File file, HttpCallBack callBack) {
        ResponseBody body = response.body();
        if (body == null) {
            return;
        }
        long total = body.contentLength();
        long written = 0;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                written += n;
                callBack.onLoading(written, total < 0 ? -1 : total);
            }
            if (total < 0) {
                callBack.onLoading(written, written);
            }
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
        }
    }
}
