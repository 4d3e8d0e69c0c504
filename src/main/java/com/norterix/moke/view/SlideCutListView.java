/*
 * Only holds the direction enum and callback type used when a row is swiped away.
 */
package com.norterix.moke.view;

/**
 * 条目左右滑动删除的回调
 */
public class SlideCutListView {

    public enum RemoveDirection {
        RIGHT, LEFT
    }

    public interface RemoveListener {
        void removeItem(RemoveDirection direction, int position);
    }
}
