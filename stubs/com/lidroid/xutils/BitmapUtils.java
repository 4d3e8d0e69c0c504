// Stand-in for xUtils 2 (library not served by any registry): loads an image URL on a worker thread into a view.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class BitmapUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final ExecutorService POOL = Executors.newFixedThreadPool(3);
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /** The latest URI asked for per view, so a late answer for an older one is dropped. Main thread only. */
    private static final Map<View, String> WANTED = new WeakHashMap<>();
    private final Context context;
    private int failedImage;

    public BitmapUtils(Context context) {
        this.context = context.getApplicationContext();
    }

    public BitmapUtils configDefaultLoadFailedImage(int resId) {
        failedImage = resId;
        return this;
    }

    /**
     * Each call downloads the image again. No memory or disk cache is kept, and the bitmap is
     * decoded at full size, whereas xUtils BitmapUtils caches and scales to the view. A local path
     * fails as a URL and falls back to failedImage.
     */
    public <T extends View> void display(final T container, final String uri) {
        WANTED.put(container, uri);
        POOL.execute(() -> {
            Bitmap bitmap = null;
            try (Response response = CLIENT.newCall(new Request.Builder().url(uri).build()).execute()) {
                if (response.isSuccessful() && response.body() != null) {
                    try (InputStream in = response.body().byteStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    }
                }
            } catch (Exception ignored) {
            }
            final Bitmap result = bitmap;
            MAIN.post(() -> {
                if (uri == null || !uri.equals(WANTED.get(container))) return;
                Drawable drawable = result != null ? new BitmapDrawable(context.getResources(), result)
                        : failedImage != 0 ? ContextCompat.getDrawable(context, failedImage) : null;
                if (drawable == null) return;
                if (container instanceof ImageView) ((ImageView) container).setImageDrawable(drawable);
                else container.setBackground(drawable);
            });
        });
    }
}
