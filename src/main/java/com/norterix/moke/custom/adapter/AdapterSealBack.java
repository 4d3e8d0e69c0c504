/*
 * Shows seal background images and marks one as selected by making its state icon visible, and
 * reports taps to a listener with the row's position. setCurrPosition stores the selection and
 * redraws every row, while setDatas only stores the list.
 */
package com.norterix.moke.custom.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norterix.moke.R;
import com.norterix.moke.custom.bean.SealBackBean;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.util.List;

public class AdapterSealBack extends RecyclerView.Adapter<AdapterSealBack.SealViewHolder> {

    private List<SealBackBean> mDatas;
    /**
     * Selected index. It is 0 until set, so the first seal starts out marked.
     */
    private int mCurrPos;

    @Override
    public SealViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(UIUtils.getContext(), R.layout.adapter_seal_back, null);
        return new SealViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SealViewHolder holder, int position) {

        holder.mIvSeal.setImageResource(mDatas.get(position).sealBack);
        // INVISIBLE rather than GONE keeps the icon's space, so rows do not change size when the
        // selection moves. Example: with mCurrPos 2, only row 2 shows the icon.
        holder.mIvSealState.setVisibility(mCurrPos == position ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public void setDatas(List<SealBackBean> datas) {
        this.mDatas = datas;
    }

    /* 印章 item 接口 */

    public interface OnItemClickListener {
        void onSealClick(View view, int position);
    }

    /**
     * 印章列表 item 点击事件处理函数
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    class SealViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ImageView mIvSeal;
        private final ImageView mIvSealState;

        public SealViewHolder(View itemView) {
            super(itemView);

            mIvSeal = itemView.findViewById(R.id.iv_seal);
            mIvSealState = itemView.findViewById(R.id.iv_seal_state);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            mOnItemClickListener.onSealClick(view, getAdapterPosition());
        }
    }

    public void setCurrPosition(int position) {
        this.mCurrPos = position;
        // The whole list is redrawn because both the previously selected row and the new one must
        // update.
        notifyDataSetChanged();
    }
}
