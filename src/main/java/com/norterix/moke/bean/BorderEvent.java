/*
 * Carries two ints fixed by the constructor, i and resId, readable through getters or the public
 * fields.
 */
package com.norterix.moke.bean;

public class BorderEvent {
    public int i;
    public int resId;

    public BorderEvent(int i, int resId){
        this.i = i;
        this.resId = resId;
    }

    public int getI() {
        return i;
    }

    public int getResId() {
        return resId;
    }

}
