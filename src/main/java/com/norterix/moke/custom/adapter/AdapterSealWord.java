/*
 * Lays out the characters of a seal, each in the shared typeface and in the word color of the
 * current seal background. setBack must be called before any row is bound, since every bind reads
 * mSealBackBean.wordColor. setBack also redraws all rows, while setDatas and setTypeface only
 * store values.
 */
package com.norterix.moke.custom.adapter;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norterix.moke.R;
import com.norterix.moke.custom.bean.SealBackBean;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.util.List;

public class AdapterSealWord extends RecyclerView.Adapter<AdapterSealWord.SealWordViewHolder> {

    private List<Character> mSealArrays;
    private SealBackBean mSealBackBean;
    private Typeface mTypeface;

    @Override
    public SealWordViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View sealWordView = View.inflate(UIUtils.getContext(), R.layout.adapter_seal_word, null);
        return new SealWordViewHolder(sealWordView);
    }

    @Override
    public void onBindViewHolder(SealWordViewHolder holder, int position) {
        holder.mTvItem.setText(String.valueOf(mSealArrays.get(position)));
        holder.mTvItem.setTypeface(mTypeface);
        // wordColor is passed to setTextColor, so it is a color int, not a resource id.
        holder.mTvItem.setTextColor(mSealBackBean.wordColor);
    }

    @Override
    public int getItemCount() {
        return mSealArrays.size();
    }

    public void setDatas(List<Character> sealArrays) {
        this.mSealArrays = sealArrays;
    }

    public void setBack(SealBackBean sealBackLists) {
        this.mSealBackBean = sealBackLists;
        notifyDataSetChanged();
    }

    public void setTypeface(Typeface typeface) {
        // Takes effect on the next bind. Calling setBack afterwards, which refreshes, applies it
        // to all rows.
        this.mTypeface = typeface;
    }

    class SealWordViewHolder extends RecyclerView.ViewHolder  {

        private final TextView mTvItem;

        public SealWordViewHolder(View itemView) {
            super(itemView);

            mTvItem = itemView.findViewById(R.id.tv_seal_word_item);
        }
    }
}
