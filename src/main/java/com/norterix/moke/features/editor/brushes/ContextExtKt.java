/*
 * Loads assets bundled with the app through the context's asset manager, either decoded as a
 * Bitmap or read as a UTF-8 string. If the asset cannot be opened, the IOException reaches the
 * caller. Exceptions thrown after opening are logged and turn into a null return.
 */
package com.norterix.moke.features.editor.brushes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.apkfuns.logutils.LogUtils;

import java.io.IOException;
import java.io.InputStream;

import okio.ByteString;

public class ContextExtKt {
    public static Bitmap imageAsset(Context context, String path) throws IOException {
        // The open call sits outside the try, so a missing asset throws to the caller instead of
        // returning null.
        InputStream inputStream = context.getAssets().open(path);
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            if (inputStream != null) {
                inputStream.close();
            }
            return bitmap;
        } catch (Exception e) {
            LogUtils.e("错误啦");
            return null;
        }
    }


    public static String stringAsset(Context context, String path) throws IOException {
        InputStream inputStream = context.getAssets().open(path);
        try {
            // Reads as many bytes as available() reports and decodes them as UTF-8.
            String str = ByteString.read(inputStream, inputStream.available()).utf8();
            if (inputStream != null) {
                inputStream.close();
            }
            return str;
        } catch (Exception e) {
            LogUtils.e("错误啦");
            return null;
        }
    }

}
