/*
 * Holds two string keys and a click throttle: isFastDoubleClick returns true within 1000 ms of the
 * last accepted click, and only an accepted click resets the timer.
 */
package com.norterix.moke.city;

public class Tools {

    public static final String KEY_PROVINCE = "PROVINCE";
    public static final String KEY_CITY = "CITY";
    public static long lastClickTime;

    /**
     * 双击
     */
    public static synchronized boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        boolean fastClick = false;
        if (time - lastClickTime < 1000) {
            fastClick = true;
        } else {
            lastClickTime = time;
        }
        return fastClick;
    }

}
