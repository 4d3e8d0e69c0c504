/*
 * Lists background formats for text editing, each row an image resource with its name. setDatas
 * supplies the list and must come before the RecyclerView asks for a count, because getItemCount
 * reads the list directly. A row tap passes that row's adapter position to the registered
 * listener.
 */
package com.norterix.moke.mine.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norterix.moke.R;
import com.norterix.moke.mine.bean.WordBackgroundBean;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.util.List;

/**
 * **************************************
 * Describe:编辑文字的时候的编辑框格式个数背景颜色adapter
 * **************************************
 */
public class WordBackgroundFormatAdapter extends RecyclerView.Adapter<WordBackgroundFormatAdapter.FormatViewHolder> {

    private List<WordBackgroundBean> mDatas;
    private OnFormatClickListener mOnFormatClickListener;

    @Override
    public FormatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the layout's own root width and height are not applied and
        // RecyclerView gives the item default layout params.
        View view = View.inflate(UIUtils.getContext(), R.layout.adapter_background_format, null);
        return new FormatViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FormatViewHolder holder, int position) {

        // background holds a drawable resource id, not a URL.
        holder.mIvBackgound.setImageResource(mDatas.get(position).background);
        holder.mTvBackgound.setText(mDatas.get(position).name);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class FormatViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ImageView mIvBackgound;
        private final TextView mTvBackgound;

        public FormatViewHolder(View itemView) {
            super(itemView);
            mIvBackgound = (ImageView) itemView.findViewById(R.id.iv_background);
            mTvBackgound = (TextView) itemView.findViewById(R.id.tv_background);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The listener must be set before any tap.
            mOnFormatClickListener.onFormatClick(v, getAdapterPosition());
        }
    }

    /**
     * describe:这个是用来处理item被点击了的
     */
    public interface OnFormatClickListener {
        void onFormatClick(View v, int index);
    }

    public void setDatas(List<WordBackgroundBean> datas) {

        // Kept by reference with no notify call; the caller refreshes after changing it.
        mDatas = datas;
    }

    public void setOnFormatClickListener(OnFormatClickListener onFormatClickListener) {
        mOnFormatClickListener = onFormatClickListener;
    }

}
