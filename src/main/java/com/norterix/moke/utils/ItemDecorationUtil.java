/*
 * Creates a RecycleViewItemDecoration and sets its left, top, right and bottom values before
 * returning it, so callers get a configured decoration in one call.
 */
package com.norterix.moke.utils;

import com.norterix.moke.home.view.RecycleViewItemDecoration;

public class ItemDecorationUtil {

    /**
     * 获取ItemDecoration
     */
    public static RecycleViewItemDecoration getItemDecoration(int left, int top, int right, int bottom) {
        RecycleViewItemDecoration recycleViewItemDecoration = new RecycleViewItemDecoration();
        recycleViewItemDecoration.setItemDecoration(left, top, right, bottom);
        return recycleViewItemDecoration;
    }
}
