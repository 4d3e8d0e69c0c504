/*
 * Lazily builds two separate process-wide ThreadPoolPoxy instances, one normal and one for
 * downloads, on first request. Both use double-checked locking on the class object with volatile
 * fields, so concurrent first callers receive the same single instance.
 */
package com.norterix.moke.custom.util;

/**
 * 描述 线程工厂类，用于提供公共的线程池代理
 */
public class ThreadPoolPoxyFactory {

    public static volatile ThreadPoolPoxy mNormalThreadPoolPoxy;
    public static volatile ThreadPoolPoxy mDownLoadThreadPoolPoxy;

    public static ThreadPoolPoxy createNormalThreadPoolPoxy() {
        // The unsynchronized check lets calls after the first return without taking the lock.
        if (mNormalThreadPoolPoxy == null) {
            synchronized (ThreadPoolPoxyFactory.class) {
                // Rechecked inside the lock so a thread that waited behind the creator does not
                // build a second instance.
                if (mNormalThreadPoolPoxy == null) {
                    mNormalThreadPoolPoxy = new ThreadPoolPoxy(5, 5, 30000L);
                }
            }
        }
        return mNormalThreadPoolPoxy;
    }

    public static ThreadPoolPoxy createDownLoadThreadPoolPoxy() {
        if (mDownLoadThreadPoolPoxy == null) {
            synchronized (ThreadPoolPoxyFactory.class) {
                if (mDownLoadThreadPoolPoxy == null) {
                    // Built with the same arguments as the normal pool, but as a distinct
                    // instance, so work given to one pool does not occupy the other's threads.
                    mDownLoadThreadPoolPoxy = new ThreadPoolPoxy(5, 5, 30000L);
                }
            }
        }
        return mDownLoadThreadPoolPoxy;
    }
}
