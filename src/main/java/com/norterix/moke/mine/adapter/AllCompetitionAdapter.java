/*
 * Shows competition names in a RecyclerView and forwards row taps to an OnItemClickListener with
 * the tapped position. The bound data is the caller's list, replaced through setData. Each row has
 * a bottom divider, except the last.
 */
package com.norterix.moke.mine.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norterix.moke.R;
import com.norterix.moke.mine.bean.CompetitionInfoBean;
import com.norterix.moke.world_and_study.listener.OnItemClickListener;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.util.List;

public class AllCompetitionAdapter extends RecyclerView.Adapter<AllCompetitionAdapter.AllAdapter> {
    private List<CompetitionInfoBean.DataBean> mDatas;
    private OnItemClickListener mItemClickListener;

    @Override
    public AllAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(UIUtils.getContext(), R.layout.adapter_item_competition, null);
        // The listener is captured when a holder is created, so setItemClickListener has to be
        // called before the first rows are built.
        return new AllAdapter(view, mItemClickListener);
    }

    @Override
    public void onBindViewHolder(AllAdapter holder, int position) {
        // the last item has no bottom divider
        if (position == mDatas.size() - 1) {
            holder.mViewLine.setVisibility(View.GONE);
        } else {
            // Rows are recycled, so a holder that once showed the last item has to be made visible
            // again.
            holder.mViewLine.setVisibility(View.VISIBLE);
        }
        holder.mTvTitle.setText(mDatas.get(position).name);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so nothing binds before setData.
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public void setData(List<CompetitionInfoBean.DataBean> data) {
        this.mDatas = data;
    }

    public class AllAdapter extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final OnItemClickListener mListener;
        private final View mViewLine;
        private final TextView mTvTitle;

        public AllAdapter(View itemView, OnItemClickListener onItemClickListener) {
            super(itemView);
            mListener = onItemClickListener;
            itemView.setOnClickListener(this);
            mViewLine = itemView.findViewById(R.id.view_bottom_line);
            mTvTitle = itemView.findViewById(R.id.tv_competition_title);
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be NO_POSITION (-1) while the item is being removed or the
            // list is being changed, and that value is passed on unchanged.
            mListener.onItemClick(v, getAdapterPosition());
        }
    }
}
