/*
 * Renders text as a list of lines, each line a nested list of characters drawn with the saved
 * colour, transparency and typeface. Each line binding reads the saved orientation and gives the
 * line a fresh LinearLayoutManager: a vertical column, or a horizontal row that is reversed when
 * the saved writing direction is nonzero. It then drops blank characters and attaches a new
 * FontWordAdapter. Taps on a word go to the registered OnItemWordClickListener with the line
 * position and the word's index in the original line.
 */
package com.norterix.moke.home.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norterix.moke.R;
import com.norterix.moke.utils.SpUtil;

import java.util.ArrayList;
import java.util.List;

public class FontLineAdapter extends BaseQuickAdapter<List<Character>, BaseViewHolder> {
    /**
     * Typeface shared by every word row; while it is null, each word binding loads the bundled
     * asset font instead.
     */
    private Typeface mTypeface;

    public interface OnItemWordClickListener {
        /**
         * lineIndex is the line's adapter position, and wordIndex also counts blank characters, so
         * it indexes the caller's own line list.
         */
        void onItemWordClick(Character data, int lineIndex, int wordIndex);
    }

    private OnItemWordClickListener mItemWordClickListener;

    public void setItemWordClickListener(OnItemWordClickListener itemWordClickListener) {
        mItemWordClickListener = itemWordClickListener;
    }

    public FontLineAdapter(@Nullable List<List<Character>> data) {
        super(R.layout.adapter_recyclerview, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, List<Character> item) {

        //判断是横版张贴 还是直排张贴
        RelativeLayout rlLine = helper.getView(R.id.rl_line);
        RecyclerView rlWordLine = helper.getView(R.id.rl_word_line);
        LinearLayoutManager manager;

        // Orientation 0 stacks the characters vertically with wrap-content sizing; any other value
        // lays them out in a full-width horizontal row.
        if (SpUtil.getInt(mContext, "font_orentation") == 0) {
            //判断方向 第一个是 竖 横 第二个是 从左向右  从右向左
            rlLine.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            rlWordLine.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        } else {
            rlLine.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            rlWordLine.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            //获取设置中保存的 书写方向 标识
            int fangxiang = SpUtil.getInt(mContext, "font_fangxiang");
            //从左往右
            if (fangxiang == 0) {
                manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
            } else {
                //从右往左
                manager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, true);
            }
        }
        rlWordLine.setLayoutManager(manager);

        List<Character> listes = new ArrayList<>();
        List<Integer> indexes = new ArrayList<>();
        // Keeps only characters that are not blank after trimming and remembers each one's
        // original index. For example, the line a, space, b gives listes [a, b] and indexes [0,
        // 2], so tapping b reports word index 2.
        for (int i = 0; i < item.size(); i++) {
            if (!TextUtils.isEmpty(item.get(i).toString().trim())) {
                listes.add(item.get(i));
                indexes.add(i);
            }
        }

        FontWordAdapter wordAdapter = new FontWordAdapter(listes);
        wordAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The word listener must be set before a word is tapped. It receives the line's
            // adapter position and the tapped word's position in the unfiltered line.
            mItemWordClickListener.onItemWordClick(listes.get(position), helper.getAdapterPosition(), indexes.get(position));
        });
        rlWordLine.setAdapter(wordAdapter);
    }


    class FontWordAdapter extends BaseQuickAdapter<Character, BaseViewHolder> {
        public FontWordAdapter(@Nullable List<Character> data) {
            super(R.layout.adapter_text, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Character item) {
            TextView tvWord = helper.getView(R.id.tv_word);
            //获取颜色
            int colorValue = SpUtil.getInt(mContext, "font_color_value_1");
            //获取透明度
            int alpha = SpUtil.getInt(mContext, "font_alpha");
            // A saved alpha of 0 means fully opaque; other values are percentages, so 50 gives
            // 0.5f.
            if (alpha == 0) {
                //不透明
                tvWord.setAlpha(1.0f);
            } else {
                tvWord.setAlpha(alpha / 100.0f);
            }
            tvWord.setText(item.toString());
            // A colour of 0 is taken as unset and falls back to white.
            if (colorValue != 0) {//获取到颜色的
                tvWord.setTextColor(colorValue);
            } else {
                tvWord.setTextColor(Color.WHITE);
            }
            //设置 ttf
            if (mTypeface != null) {
                tvWord.setTypeface(mTypeface);
            } else {
                Typeface face = Typeface.createFromAsset(mContext.getAssets(), "fonts/xingkai.ttf");
                tvWord.setTypeface(face);
            }

        }
    }

    /**
     * Rows already bound keep their old typeface; the new one applies only to words bound
     * afterwards.
     */
    public void setTypeface(Typeface typeface) {
        mTypeface = typeface;
    }
}
