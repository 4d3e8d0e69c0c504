/*
 * Supplies single characters to an AdapterView, all drawn with one typeface, size and color chosen
 * by the caller. Row views are reused through a holder stored in the view's tag. The setters only
 * store values, so a refresh is needed for a change to show.
 */
package com.norterix.moke.custom.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norterix.moke.R;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.util.List;

public class AdapterList extends BaseAdapter {

    private List<Character> mChars;
    private Context mContext;
    private int mTextColor;
    private Typeface mTypeface;
    /**
     * Stays 0 until setTextSize is called, and TextView.setTextSize reads the value in sp.
     */
    private int mTextSize;

    public AdapterList(List<Character> chars, Context context) {
        mChars = chars;
        mContext = context;
    }

    public void setTypeFace(Typeface typeFace) {
        this.mTypeface = typeFace;
    }

    public void setTextColor(int textColor) {
        this.mTextColor = textColor;
    }

    @Override
    public int getCount() {
        return mChars.size();
    }

    /**
     * @param textSize 字体大小
     */
    public void setTextSize(int textSize) {
        this.mTextSize = textSize;
    }

    @Override
    public Object getItem(int i) {
        return mChars.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_save_picture_adapter, null);
            viewHolder.mTextView =  view.findViewById(R.id.tv_my_content);
            // The holder is kept in the tag so a recycled row skips the findViewById lookup.
            view.setTag(viewHolder);
        }   else {
            viewHolder = (ViewHolder) view.getTag();
        }
        // Concatenating with a string turns the Character into one-character text.
        viewHolder.mTextView.setText(""+mChars.get(i));
        viewHolder.mTextView.setTypeface(mTypeface);
        viewHolder.mTextView.setTextSize(mTextSize);
        /*没有默认字体颜色，选择了字体颜色才会有*/
        if (mTextColor == 0) {
            // Because 0 stands for no choice, a chosen color whose int value is 0 also gets the
            // yellow default.
            viewHolder.mTextView.setTextColor(UIUtils.getResources().getColor(R.color.color_yellow_f8c301));
        } else {
            viewHolder.mTextView.setTextColor(mTextColor);
        }
        return view;
    }

    private class ViewHolder {
        TextView mTextView;
    }
}
