/*
 * Holds a ThreadPoolExecutor that is built only when the first task arrives, and rebuilt if the
 * previous one was shut down. The constructor only stores the settings, so invalid values surface
 * as an exception from the ThreadPoolExecutor constructor on the first execut call.
 */
package com.norterix.moke.custom.util;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A thread pool made on first use.
 */
public class ThreadPoolPoxy {
    private final int mCorePoolSize;
    private final int mMaximumPoolSize;
    private final long mKeepAliveTime;
    private ThreadPoolExecutor mExecutor;

    public ThreadPoolPoxy(int corePoolSize, int maximumPoolSize, long keepAliveTimeMs) {
        mCorePoolSize = corePoolSize;
        mMaximumPoolSize = maximumPoolSize;
        mKeepAliveTime = keepAliveTimeMs;
    }

    /**
     * synchronized makes concurrent first calls share one executor instead of each building their
     * own.
     */
    private synchronized ThreadPoolExecutor executor() {
        if (mExecutor == null || mExecutor.isShutdown()) {
            // With an unbounded LinkedBlockingQueue, tasks wait in the queue once the core threads
            // are busy. The pool therefore does not grow past mCorePoolSize.
            mExecutor = new ThreadPoolExecutor(mCorePoolSize, mMaximumPoolSize, mKeepAliveTime,
                    TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
        }
        return mExecutor;
    }

    public void execut(Runnable task) {
        executor().execute(task);
    }
}
