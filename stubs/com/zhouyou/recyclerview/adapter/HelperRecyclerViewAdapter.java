// Stand-in for XRecyclerView (com.zhouyou.recyclerview): an adapter that inflates one item layout and hands each item to HelperBindData.
package com.zhouyou.recyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public abstract class HelperRecyclerViewAdapter<T> extends BaseRecyclerViewAdapter<T, HelperRecyclerViewHolder> {
    private int layoutId;

    public HelperRecyclerViewAdapter() {
    }

    public HelperRecyclerViewAdapter(Context context, int layoutId) {
        mContext = context;
        this.layoutId = layoutId;
    }

    protected abstract void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, T item);

    @Override
    public HelperRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        return new HelperRecyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(HelperRecyclerViewHolder holder, final int position) {
        final T item = mList.get(position);
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, item, position);
            }
        });
        HelperBindData(holder, position, item);
    }
}
