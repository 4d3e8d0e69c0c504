/*
 * Progress callback taking a total size and the amount done so far.
 */
package com.norterix.moke.utils;

public interface HttpCallBack {
    void onLoading(long total, long progress);
}
