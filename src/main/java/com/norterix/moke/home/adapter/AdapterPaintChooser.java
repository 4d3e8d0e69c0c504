/*
 * Lists brush colours in a RecyclerView: each row tints a swatch with its entry's colour and shows
 * the entry's name, and a tap on a row goes to an OnColorItemClickListener with the row's adapter
 * position. Call setData and setListener before the list is laid out or a row is tapped, since
 * getItemCount, onBindViewHolder and onClick read those fields directly.
 */
package com.norterix.moke.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norterix.moke.R;
import com.norterix.moke.custom.bean.WordColorBean;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.util.ArrayList;

/**
 * Description: 画笔颜色选择适配器
 */

public class AdapterPaintChooser extends RecyclerView.Adapter<AdapterPaintChooser.PaintChooserViewHolder> {
    /**
     * Holds the caller's own list as passed to setData, not a copy. Changes to that list show once
     * the owner refreshes the adapter.
     */
    private ArrayList<WordColorBean> mColorLists;
    private OnColorItemClickListener mListener;

    @Override
    public PaintChooserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(UIUtils.getContext(), R.layout.adapter_color_back, null);
        return new PaintChooserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PaintChooserViewHolder holder, int position) {
        // setColorFilter tints the single swatch image in the layout with the stored colour int,
        // so one image serves every colour.
        holder.mIvColor.setColorFilter(mColorLists.get(position).color);
        holder.mTvColor.setText(mColorLists.get(position).name);
    }

    @Override
    public int getItemCount() {
        return mColorLists.size();
    }

    public void setData(ArrayList<WordColorBean> colorList) {
        mColorLists = colorList;
    }

    public void setListener(OnColorItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Each holder listens on its whole row view. It reports getAdapterPosition, which follows the
     * row's current place after inserts or moves rather than the position it was first bound at.
     */
    class PaintChooserViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final ImageView mIvColor;
        private final TextView mTvColor;

        public PaintChooserViewHolder(View itemView) {
            super(itemView);
            mIvColor = (ImageView) itemView.findViewById(R.id.iv_color);
            mTvColor = (TextView) itemView.findViewById(R.id.tv_color);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            mListener.onColorItemClick(v,getAdapterPosition());
        }
    }

    public interface OnColorItemClickListener {
        public void onColorItemClick(View view, int position);
    }
}
