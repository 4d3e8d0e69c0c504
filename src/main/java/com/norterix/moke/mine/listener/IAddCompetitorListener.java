/*
 * Callback interface whose single method receives the clicked view.
 */
package com.norterix.moke.mine.listener;

import android.view.View;

public interface IAddCompetitorListener {
    void onClickListener(View view);
}
