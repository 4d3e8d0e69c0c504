/*
 * Declares only a callback interface for an add-picture action.
 */
package com.norterix.moke.adapter;

/**
 * 选图网格的“添加图片”回调
 */
public class GridImageAdapter {

    public interface onAddPicClickListener {
        void onAddPicClick();
    }
}
