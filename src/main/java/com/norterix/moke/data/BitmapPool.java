/*
 * Hands out and takes back ARGB_8888 bitmaps of one fixed width and height so callers can reuse
 * them instead of allocating new ones. getBitmap reuses a queued bitmap when there is one and
 * otherwise allocates. recycleBitmap queues a bitmap and wakes any waiting caller. Both methods
 * run under one lock, so the queue and the wait/notify handshake share a monitor.
 */
package com.norterix.moke.data;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;

import java.util.concurrent.ConcurrentLinkedQueue;

// Thread-safe pool of bitmaps of one size.
public class BitmapPool {
    private final int width;
    private final int height;

    private final Object lock = new Object();
    private final ConcurrentLinkedQueue<Bitmap> pool = new ConcurrentLinkedQueue<>();

    public BitmapPool(int w, int h) {
        width = w;
        height = h;
    }

    @SuppressLint("TimberArgCount")
    public final Bitmap getBitmap() {
        synchronized (lock) {
            Bitmap bitmap = pool.poll();
            if (bitmap == null) {
                try {
                    // A new bitmap is allocated only when the queue is empty, and nothing caps how
                    // many recycled bitmaps the queue holds.
                    bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                } catch (OutOfMemoryError e) {
                    System.gc();

                    // Out of memory: wait until another bitmap is recycled into the pool.
                    while (bitmap == null) {
                        try {
                            // wait releases the lock so recycleBitmap can get in; the loop polls
                            // again after every wake-up because another waiter may take the bitmap
                            // first.
                            lock.wait();
                        } catch (InterruptedException ex) {
                        }
                        bitmap = pool.poll();
                    }
                }
            }
            return bitmap;
        }
    }

    public final void recycleBitmap(Bitmap bitmap) {
        synchronized (lock) {
            pool.add(bitmap);
            // notifyAll wakes every waiter; each one re-polls and only one gets the single bitmap
            // that was added.
            lock.notifyAll();
        }
    }
}
