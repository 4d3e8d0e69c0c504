/*
 * Event object holding a request code and an int nativeOrNet value, both set in the constructor
 * and publicly writable.
 */
package com.norterix.moke.home.bean;

/**
 * 通知刷新的事件
 */

public class EventHistoryRefresh {
    public int code;//通知刷新的requestCode
    public int nativeOrNet;

    public EventHistoryRefresh(int code, int nativeOrNet) {
        this.code = code;
        this.nativeOrNet = nativeOrNet;
    }
}
