/*
 * Renders views into ARGB bitmaps over a background colour and writes bitmaps as PNG into a folder
 * under the external storage root. saveBitmap names the file after the current time in
 * milliseconds. On success it broadcasts a media-scanner request for the file. saveToNative adds a
 * toast on top of saveBitmap. savePicture writes under a caller-given name without the broadcast.
 * All three write through write, which creates the folder and returns the absolute path, or null
 * on an I/O error.
 */
package com.norterix.moke.custom.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Pictures of views saved under a folder of the storage root, and announced to the gallery.
 */
public class ImageSaveUtils {

    /** The view drawn over bgColor. */
    public static Bitmap getBitmapFromView(View view, int bgColor) {
        // A view not yet laid out reports 0 width or height, and createBitmap rejects zero sizes.
        // Math.max keeps the bitmap at least 1×1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(bgColor);
        view.draw(canvas);
        return bitmap;
    }

    /** All of a scroll view's content (not just what shows), drawn over bgColor. */
    public static Bitmap saveScrollViewBitmap(ViewGroup scrollView, int bgColor) {
        int height = 0;
        // The height sums the children rather than using the scroll view's own height, which
        // covers only the visible part. Example: one 3000 px child in a 1200 px tall view gives a
        // 3000 px bitmap.
        for (int i = 0; i < scrollView.getChildCount(); i++) {
            height += scrollView.getChildAt(i).getHeight();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(scrollView.getWidth(), 1), Math.max(height, 1), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(bgColor);
        scrollView.draw(canvas);
        return bitmap;
    }

    /** Saves bitmap as <time>.png in storage-root/dirName; the path, or null. */
    public static String saveBitmap(Context context, Bitmap bitmap, String dirName) {
        String path = write(bitmap, System.currentTimeMillis() + ".png", dirName);
        if (path != null) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
        }
        return path;
    }

    public static String savePicture(String fileName, String dirName, View view) {
        // A background of 0 is fully transparent, so areas the view leaves undrawn stay clear.
        return write(getBitmapFromView(view, 0), fileName, dirName);
    }

    /** Saves the picture an image view shows to the gallery folder, and says so. */
    public static void saveToNative(Context context, ImageView imageView, int bgColor) {
        Drawable drawable = imageView.getDrawable();
        // A BitmapDrawable's own bitmap is saved at its native size, and bgColor is not used. Any
        // other drawable is captured as a picture of the view at view size over bgColor.
        Bitmap bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : getBitmapFromView(imageView, bgColor);
        String path = saveBitmap(context, bitmap, "学艺家");
        Toast.makeText(context, path != null ? "已保存到: " + path : "保存失败", Toast.LENGTH_SHORT).show();
    }

    private static String write(Bitmap bitmap, String fileName, String dirName) {
        File dir = new File(Environment.getExternalStorageDirectory(), dirName);
        if (!dir.exists()) {
            // The mkdirs result is not checked. If the folder is missing, FileOutputStream throws
            // an IOException and the method returns null.
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        try (OutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
