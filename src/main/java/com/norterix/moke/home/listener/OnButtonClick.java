/*
 * Single-method callback that receives the View that was clicked.
 */
package com.norterix.moke.home.listener;

import android.view.View;

public interface OnButtonClick {

    void onClick(View view);
}
