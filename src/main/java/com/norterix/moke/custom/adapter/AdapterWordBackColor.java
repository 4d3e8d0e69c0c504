/*
 * Shows color swatches with names and checks the one stored for whichever setting is being edited.
 * mColorState picks that setting: 9 compares against the text color position, 3 the background, 4
 * the rim, and 16 the paint color. notifyPosition loads all four stored positions from SpUtil, and
 * setButton switches the setting and redraws. A tapped row reports its position together with the
 * current state.
 */
package com.norterix.moke.custom.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norterix.moke.R;
import com.norterix.moke.custom.bean.WordColorBean;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.util.ArrayList;

/**
 * 文字颜色背景适配器
 */
public class AdapterWordBackColor extends RecyclerView.Adapter<AdapterWordBackColor.WordBackViewHolder> {
    /**
     * Called on every row click with no null check, so setListener must run first.
     */
    private OnColorItemClickListener mListener;
    private ArrayList<WordColorBean> mColorList;
    private int mWordColorPosition;
    private int mRimColorPosition;
    private int mBackColorPosition;
    /**
     * One of 9, 3, 4 or 16. The default 0 matches no case in onBindViewHolder, so the check mark
     * visibility is left as the layout or a recycled row had it.
     */
    private int mColorState;
    private int mPaintColorPosition;

    @Override
    public WordBackViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(UIUtils.getContext(), R.layout.adapter_color_back, null);
        return new WordBackViewHolder(view);
    }

    @Override
    public void onBindViewHolder(WordBackViewHolder holder, int position) {
        // Tints the swatch icon with the bean's color int rather than replacing its image.
        holder.mIvColor.setColorFilter(mColorList.get(position).color);
        holder.mTvColor.setText(mColorList.get(position).name);
        // Each case compares the row index with the stored position for the active setting. For
        // example, with state 3 and mBackColorPosition 2, only row 2 shows the mark. INVISIBLE
        // keeps the mark's space, so rows stay the same size.
        switch (mColorState) {
            case 9:
                holder.mIvCheckedState.setVisibility(position == mWordColorPosition ? View.VISIBLE : View.INVISIBLE);
                break;
            case 3:
                holder.mIvCheckedState.setVisibility(position == mBackColorPosition ? View.VISIBLE : View.INVISIBLE);
                break;
            case 4:
                holder.mIvCheckedState.setVisibility(position == mRimColorPosition ? View.VISIBLE : View.INVISIBLE);
                break;
            case 16://画笔颜色
                holder.mIvCheckedState.setVisibility(position == mPaintColorPosition ? View.VISIBLE : View.INVISIBLE);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mColorList.size();
    }

    public void setDatas(ArrayList<WordColorBean> listColor) {
        mColorList = listColor;
    }

    public interface OnColorItemClickListener {
        void onColorItemClick(View view, int position, int state);
    }

    public void setListener(OnColorItemClickListener listener) {
        mListener = listener;
    }

    class WordBackViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ImageView mIvColor;
        private final TextView mTvColor;
        private final ImageView mIvCheckedState;

        public WordBackViewHolder(View itemView) {
            super(itemView);
            mIvColor = itemView.findViewById(R.id.iv_color);
            mTvColor = itemView.findViewById(R.id.tv_color);
            mIvCheckedState = itemView.findViewById(R.id.iv_checked_state);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Passes the current state so the listener knows which setting the chosen color
            // belongs to.
            mListener.onColorItemClick(view, getAdapterPosition(), mColorState);
        }
    }

    public void setButton(int state) {
        // A full refresh is needed because every row's check mark depends on the state.
        mColorState = state;
        notifyDataSetChanged();
    }

    public void notifyPosition() {
        // All four positions are loaded at once, so a later setButton switch needs no reload.
        mWordColorPosition = SpUtil.getInt(UIUtils.getContext(), "wordtextcolorposition");
        mRimColorPosition = SpUtil.getInt(UIUtils.getContext(), "wordrimcolorposition");
        mBackColorPosition = SpUtil.getInt(UIUtils.getContext(), "wordbackcolorposition");
        mPaintColorPosition = SpUtil.getInt(UIUtils.getContext(), "word_paint_color_position");
        notifyDataSetChanged();
    }
}
