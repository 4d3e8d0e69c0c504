/*
 * A ListView whose slideBack scrolls every attached row back to offset zero, so rows dragged
 * sideways to reveal a delete button close again.
 */
package com.norterix.moke.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ListView;

/**
 * 条目可横向滑出删除按钮的 ListView；slideBack 把滑开的条目收回
 */
public class ShanChuListView extends ListView {

    public ShanChuListView(Context context) {
        super(context);
    }

    public ShanChuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void slideBack() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof HorizontalScrollView) {
                ((HorizontalScrollView) child).smoothScrollTo(0, 0);
            }
            // Applied to every attached child; rows that are not HorizontalScrollView are reset
            // with scrollTo alone.
            child.scrollTo(0, 0);
        }
    }
}
