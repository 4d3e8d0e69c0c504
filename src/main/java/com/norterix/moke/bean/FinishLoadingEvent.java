/*
 * Wraps one int, close, given to the constructor and read through getClose or the public field.
 */
package com.norterix.moke.bean;

public class FinishLoadingEvent {
    public int close;

    public FinishLoadingEvent(int close){
        this.close = close;
    }

    public int getClose() {
        return close;
    }

}
