/*
 * Lists LibraryInfoBean entries as numbered text rows in a RecyclerView, each showing the entry's
 * position and content, and reports row taps to an OnWisdomItemClickListener. setData stores the
 * list by reference; a null list shows no rows.
 */
package com.norterix.moke.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norterix.moke.R;
import com.norterix.moke.home.bean.LibraryInfoBean;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.util.List;

public class LibraryWisdomAdapter extends RecyclerView.Adapter<LibraryWisdomAdapter.WisdomViewHolder> {

    private List<LibraryInfoBean> mDatas;
    private OnWisdomItemClickListener mOnWisdomItemClickListener;

    @Override
    public WisdomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching keeps the row's layout attributes while
        // leaving attachment to the RecyclerView.
        View contentView = LayoutInflater.from(UIUtils.getContext()).inflate(R.layout.adapter_library_wisdom, parent, false);
        return new WisdomViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(WisdomViewHolder holder, int position) {
        LibraryInfoBean infoBean = mDatas.get(position);
        holder.mTvPosition.setText(infoBean.position);
        holder.mTvWisdomContent.setText(infoBean.content);
    }

    @Override
    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public void setData(List<LibraryInfoBean> data) {
        // Nothing is notified here, so the shown rows change only on a later bind or refresh.
        mDatas = data;
    }

    public void setOnWisdomItemClickListener(OnWisdomItemClickListener onWisdomItemClickListener) {
        mOnWisdomItemClickListener = onWisdomItemClickListener;
    }

    public interface OnWisdomItemClickListener {
        void onWisdomItemClick(View view, int position);
    }

    class WisdomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView mTvPosition;
        private final TextView mTvWisdomContent;

        public WisdomViewHolder(View itemView) {
            super(itemView);
            mTvPosition = itemView.findViewById(R.id.tv_wisdom_position);
            mTvWisdomContent = itemView.findViewById(R.id.tv_wisdom_content);
            // The holder registers itself once when built and is reused for every position it is
            // bound to.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read at tap time through getAdapterPosition, so it follows moves; it
            // can be NO_POSITION (-1) during a pending update.
            mOnWisdomItemClickListener.onWisdomItemClick(view, getAdapterPosition());
        }
    }
}
