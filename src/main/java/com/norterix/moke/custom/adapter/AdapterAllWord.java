/*
 * Lists single characters, one per row, and draws the row at the current position larger and in a
 * dark color. setData and setCurrPosition only store their values, so the caller has to refresh
 * the list for a change to show.
 */
package com.norterix.moke.custom.adapter;

import android.content.res.ColorStateList;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norterix.moke.R;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.util.List;

public class AdapterAllWord extends RecyclerView.Adapter<AdapterAllWord.AllWordViewHolder> {

    private List<Character> mAllWord;
    /**
     * Highlighted index. It starts at 0, so the first character is highlighted until
     * setCurrPosition is called.
     */
    private int mPosition;

    @Override
    public AllWordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(UIUtils.getContext(), R.layout.adapter_all_word, null);
        return new AllWordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AllWordViewHolder holder, int position) {
        // The size and color are reset first because a recycled holder may still carry the enlarged
        // size or highlight color from another position.
        holder.mTvOneWord.setTextSize(16);
        holder.mTvOneWord.setTextColor(holder.mDefaultColors);
        holder.mTvOneWord.setText(String.valueOf(mAllWord.get(position)));
        // Example: after setCurrPosition(3), row 3 gets size 20 and the dark color, while every
        // other row stays at 16 with its layout color.
        if (position == mPosition) {
            holder.mTvOneWord.setTextSize(20);
            holder.mTvOneWord.setTextColor(UIUtils.getResources().getColor(R.color.color_black_222));
            holder.mTvOneWord.setText(String.valueOf(mAllWord.get(position)));
        }
    }

    public void setData(List<Character> allWord) {
        this.mAllWord = allWord;
    }

    @Override
    public int getItemCount() {
        return mAllWord.size();
    }

    public void setCurrPosition(int position) {
        this.mPosition = position;
    }

    class AllWordViewHolder extends RecyclerView.ViewHolder {

        private final TextView mTvOneWord;
        private final ColorStateList mDefaultColors;

        public AllWordViewHolder(View itemView) {
            super(itemView);

            mTvOneWord = itemView.findViewById(R.id.tv_one_word);
            // Read once right after inflation, before any binding changes it, so it holds the
            // layout's own colors for the reset in onBindViewHolder.
            mDefaultColors = mTvOneWord.getTextColors();
        }
    }
}
