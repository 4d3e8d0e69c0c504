/*
 * Adds equal padding on every side of each RecyclerView item, and extra padding above first-row
 * items and below last-row items. The constructor registers an observer on the adapter. Each time
 * the adapter reports a full change, the observer reads the span count and span-size lookup from
 * the layout manager, treating any non-grid manager as one column. It then rebuilds the first-row
 * and last-row position lists, which getItemOffsets checks for every child.
 */
package com.norterix.moke.widget;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PaddedItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Adapter positions of the last row, rebuilt by populateIndexBoundaries; empty until the
     * adapter first reports onChanged.
     */
    protected final List<Integer> bottomIndices = new ArrayList<>();
    private final RecyclerView.AdapterDataObserver dataObserver = new AdapterDataObserver();
    /**
     * Adapter positions of the first row; filled only when a second row starts, so it stays empty
     * when all items fit in one row.
     */
    protected final List<Integer> topIndices = new ArrayList<>();
    protected final int padding;
    private final RecyclerView recyclerView;

    /**
     * Gives every position one span, so with spanCount 1 each item becomes its own row.
     */
    static class LinearSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        LinearSpanSizeLookup() {
        }

        public int getSpanSize(int position) {
            return 1;
        }
    }

    class AdapterDataObserver extends RecyclerView.AdapterDataObserver {
        AdapterDataObserver() {
        }

        /**
         * Only the no-argument full-change notice triggers a rebuild; both lists are cleared and
         * recomputed each time.
         */
        public void onChanged() {
            int spanCount;
            GridLayoutManager.SpanSizeLookup spanSizeLookup;
            RecyclerView.LayoutManager layoutManager = PaddedItemDecoration.this.recyclerView.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                spanCount = gridLayoutManager.getSpanCount();
                spanSizeLookup = gridLayoutManager.getSpanSizeLookup();
            } else {
                spanCount = 1;
                spanSizeLookup = new LinearSpanSizeLookup();
            }
            PaddedItemDecoration.this.populateIndexBoundaries(PaddedItemDecoration.this.topIndices, PaddedItemDecoration.this.bottomIndices, spanCount, spanSizeLookup, PaddedItemDecoration.this.recyclerView.getAdapter().getItemCount());
        }
    }

    public PaddedItemDecoration(RecyclerView recyclerView, int padding) {
        this.recyclerView = recyclerView;
        this.padding = padding;
        // The adapter must already be set on recyclerView, because getAdapter() is dereferenced
        // here and again in onChanged.
        recyclerView.getAdapter().registerAdapterDataObserver(this.dataObserver);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(this.padding, this.padding, this.padding, this.padding);
        // Each boundary item gets padding plus padding*3, e.g. 8 becomes 32; a position in both
        // lists gets only the top increase because of the else-if.
        if (this.topIndices.contains(position)) {
            outRect.top += this.padding*3;
        } else if (this.bottomIndices.contains(position)) {
            outRect.bottom += this.padding*3;
        }
    }

    /**
     * Walks positions in order, packing spans into rows of spanCount; when an item's span exceeds
     * what is left, a new row starts and the finished row is copied to the top list only if it was
     * row 0. Example with spanCount 3 and seven single-span items: at i=3 top becomes [0,1,2], at
     * i=6 a new row starts, and bottom ends as [6]. An itemCount of 0 leaves both lists empty.
     */
    void populateIndexBoundaries(List<Integer> outTopIndices, List<Integer> outBottomIndices, int spanCount, GridLayoutManager.SpanSizeLookup spanSizeLookup, int itemCount) {
        int i;
        outTopIndices.clear();
        outBottomIndices.clear();
        int available = spanCount;
        int row = 0;
        List<Integer> lastRow = new ArrayList<>(spanCount);
        for (i = 0; i < itemCount; i++) {
            int span = spanSizeLookup.getSpanSize(i);
            if (span > available) {
                available = spanCount;
                if (row == 0) {
                    outTopIndices.addAll(lastRow);
                }
                lastRow.clear();
                row++;
            }
            lastRow.add(Integer.valueOf(i));
            available -= span;
        }
        outBottomIndices.addAll(lastRow);
    }
}
