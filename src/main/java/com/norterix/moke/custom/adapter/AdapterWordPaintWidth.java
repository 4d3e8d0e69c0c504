/*
 * Shows one button per WordColorBean, with the button's background filled in that bean's color.
 * There is no selection or click handling. setData must run before the list is shown, because
 * getItemCount reads the list size.
 */
package com.norterix.moke.custom.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.norterix.moke.R;
import com.norterix.moke.custom.bean.WordColorBean;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.util.ArrayList;

/**
 * 文字画笔颜色适配器
 */
public class AdapterWordPaintWidth extends RecyclerView.Adapter<AdapterWordPaintWidth.WordPaintWidthHolder> {
    /**
     * Only each bean's color is read here. The name and selected fields are not used.
     */
    private ArrayList<WordColorBean> mColorList;

    @Override
    public WordPaintWidthHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(UIUtils.getContext(),R.layout.adapter_word_paint_width,null);
        return new WordPaintWidthHolder(view);
    }

    @Override
    public void onBindViewHolder(WordPaintWidthHolder holder, int position) {
        // setBackgroundColor replaces the button's background drawable with a flat color.
        holder.mBtnWordColor.setBackgroundColor(mColorList.get(position).color);
    }

    @Override
    public int getItemCount() {
        return mColorList.size();
    }

    public void setData(ArrayList<WordColorBean> colorList) {
        // Does not notify, so the caller must refresh the adapter if the list changes after it is
        // attached.
        mColorList = colorList;
    }

    public class WordPaintWidthHolder extends RecyclerView.ViewHolder {

        private final Button mBtnWordColor;

        public WordPaintWidthHolder(View itemView) {
            super(itemView);
            mBtnWordColor = (Button)itemView.findViewById(R.id.btn_word_color);
        }
    }
}
