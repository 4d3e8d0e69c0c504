/*
 * Callback interface that passes two ImageView references and an int position to the implementer.
 */
package com.norterix.moke.world_and_study.listener;

import android.widget.ImageView;

/**
 * Description： 作品删除监听接口
 */
public interface OnItemDeleteListener {
    void onDelete(ImageView view, ImageView deleteImage, int position);
}
