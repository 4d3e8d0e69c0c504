/*
 * Gives each list item an equal 2 dp inset on all four sides, so neighbouring items end up 4 dp
 * apart.
 */
package com.norterix.moke.custom.view;

import android.content.res.Resources;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 字帖单字列表的间距：每项四周各留 2dp
 */
public class WordItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * The product is truncated. Example: a density of 1.5 gives 3 px.
     */
    private final int mSpace = (int) (2 * Resources.getSystem().getDisplayMetrics().density);

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(mSpace, mSpace, mSpace, mSpace);
    }
}
