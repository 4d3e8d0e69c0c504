/*
 * Single callback that takes no arguments and returns nothing.
 */
package com.norterix.moke.dialog;

public interface OnBtnClickL {
    void onBtnClick();
}
