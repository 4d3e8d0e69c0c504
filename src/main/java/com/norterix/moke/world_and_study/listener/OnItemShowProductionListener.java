/*
 * Callback interface that passes two ImageView references and an int position to the implementer.
 */
package com.norterix.moke.world_and_study.listener;

import android.widget.ImageView;

/**
 * Description：点击展开作品监听
 */
public interface OnItemShowProductionListener {
    void onShow(ImageView view, ImageView coverBg, int position);
}
