/*
 * Callback receiving the clicked View together with an integer item position.
 */
package com.norterix.moke.home.listener;

import android.view.View;

/**
 * @function : 控制打开PopCompetitor监听
 */
public interface OnCompetitorClickListener {

    void onCompetitorClick(View v, int position);
}
