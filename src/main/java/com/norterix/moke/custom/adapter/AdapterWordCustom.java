/*
 * Lays out custom text line by line. Each outer row holds a nested RecyclerView, and each bind
 * gives that row a new AdapterWordCustomLine. The line adapter receives the row's characters, the
 * whole list with the row index, the colors, typeface, size and touch flag. Most setters only
 * store their value and must be called before the rows bind. setTextSize and setTextWordColor also
 * refresh every row.
 */
package com.norterix.moke.custom.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.norterix.moke.R;
import com.norterix.moke.custom.bean.WordColorBean;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义文字适配器
 */

public class AdapterWordCustom extends RecyclerView.Adapter<AdapterWordCustom.WordCustomHolder> {
    private final Context mContext;
    /**
     * One inner list per outer row, with one Character per entry in that line.
     */
    private List<List<Character>> mWordCustomDatas;
    private boolean mTouchable;
    private Typeface mTypeface;//字体
    private int mSizeState;
    private ArrayList<WordColorBean> mColorList;
    private int mWordColor;
    private String mAllWord;
    /**
     * 2 gives horizontal lines. Any other value, including the default 0, gives vertical ones.
     */
    private int mOrientation;

    public AdapterWordCustom(Context context) {
        mContext = context;
    }

    /**
     * Replaced on each bind, so it holds only the adapter of the row bound last.
     */
    private AdapterWordCustomLine mAdapterLine;

    @Override
    public WordCustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(UIUtils.getContext(), R.layout.adapter_recyclerview, null);
        return new WordCustomHolder(view);
    }

    @Override
    public void onBindViewHolder(WordCustomHolder holder, int position) {
        LinearLayoutManager manager;
        // A new manager is made on every bind and replaces the one a recycled row carried, so a
        // changed orientation applies from the next refresh.
        if (mOrientation == 2) {
            manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        } else {
            manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        }
        holder.mRvWordLine.setLayoutManager(manager);
        mAdapterLine = new AdapterWordCustomLine(mContext);
        mAdapterLine.setTouchListener(mTouchable);
        mAdapterLine.setData(mWordCustomDatas.get(position));
        // Besides its own line, the inner adapter gets the full list and this row's index.
        mAdapterLine.setAllData(mWordCustomDatas, position);
        mAdapterLine.setTextColor(mColorList);
        mAdapterLine.setTypeface(mTypeface);
        mAdapterLine.setTextSize(mSizeState);
        // 0 is taken as "no word color set", and the call is skipped. A fully transparent color,
        // whose int is 0, is therefore treated the same way.
        if (mWordColor != 0) {
            mAdapterLine.setTextWordColor(mWordColor);
        }
        holder.mRvWordLine.setAdapter(mAdapterLine);
    }

    @Override
    public int getItemCount() {
        return mWordCustomDatas.size();
    }

    class WordCustomHolder extends RecyclerView.ViewHolder {

        private final RecyclerView mRvWordLine;

        public WordCustomHolder(View itemView) {
            super(itemView);
            mRvWordLine = itemView.findViewById(R.id.rl_word_line);
        }
    }

    public void setData(List<List<Character>> wordCustomList) {
        mWordCustomDatas = wordCustomList;
    }

    /**
     * 设置自定义字长按触摸监听
     */
    public void setTouchListener(boolean touchable) {
        mTouchable = touchable;
    }

    public void setTypeface(Typeface typeface) {
        mTypeface = typeface;
    }

    public void setTextColor(ArrayList<WordColorBean> listColor) {
        mColorList = listColor;
    }

    public void setOrientation(int orientation) {
        mOrientation = orientation;
    }

    public void setTextSize(int size) {
        // Refreshes because each row rebuilds its inner adapter with the new size.
        mSizeState = size;
        notifyDataSetChanged();
    }

    public void setTextWordColor(int wordColor) {
        mWordColor = wordColor;
        notifyDataSetChanged();
    }

    public void setAllWord(String etText) {
        mAllWord = etText;
    }
}
