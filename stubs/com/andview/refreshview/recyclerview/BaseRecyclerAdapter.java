// Stand-in for XRefreshView 3.6 (com.andview.refreshview): a RecyclerView adapter that holds the
// load-more footer view for its subclass to show after the items.
package com.andview.refreshview.recyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected View customLoadMoreView;

    public void setCustomLoadMoreView(View footerView) {
        customLoadMoreView = footerView;
        notifyDataSetChanged();
    }
}
