/*
 * Shows a list of tag groups, one row per group, where each tag can be toggled on and off. setData
 * turns the bean into two parallel per-row lists, the tag titles and their on/off flags, and both
 * binding and taps index them by row position and tag index. Binding picks a row color by
 * position, rebuilds the tags and restyles the ones whose flag is on. When the sign is non-zero,
 * names from setSelectData are also marked, once per row. A tap flips a flag, updates the list of
 * selected texts and calls the registered callback, and the getters read those flags and texts.
 */
package com.norterix.moke.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norterix.moke.R;
import com.norterix.moke.view.androidtagview.TagContainerLayout;
import com.norterix.moke.view.androidtagview.TagView;
import com.norterix.moke.world_and_study.bean.LecturerDomainBean;

import java.util.ArrayList;
import java.util.List;

public class LecturerDomainAdapter extends RecyclerView.Adapter<LecturerDomainAdapter.DomainViewHolder> {

    private final Context           mContext;
    /**
     * Zero shows every row unmarked; any other value turns on the one-time marking of preselected
     * names in onBindViewHolder.
     */
    private final int               mLecturerDomainSign;
    private       LecturerDomainBean      mDomainBean;
    /**
     * The outer index is the row position and the inner index is the tag position in that row. The
     * same indexes address mTitleSelectList, so the two lists must keep the same shape.
     */
    private       List<List<String>>      mTitlesAllList   = new ArrayList<>();    //这个是所有文字的集合
    /*********************以下是多选后需要处理的保存的东西***************************/
    private       List<List<Boolean>>     mTitleSelectList = new ArrayList<>();    //这个是选中和未选中记录列表
    /**
     * Called after every tap with no null check, so it must be set before the user can tap a tag.
     */
    private       OnTagViewClick          mOnTagViewClick;
    /**
     * The same list as mDomainBean.data; it gives each row its title.
     */
    private       List<LecturerDomainBean.DataBean> mDataBeans;
    /**
     * Texts in tap order. The same text can appear twice when it exists in two rows and both are
     * selected.
     */
    private       List<String>           mSelectStringList = new ArrayList<>();     //这个是选中了的字符串集合
    /**
     * Read on the first bind of each row while mLecturerDomainSign is non-zero, so setSelectData
     * must come before binding in that mode.
     */
    private       List<LecturerDomainBean.DataBean.ObjBean> mHadSelectList;         //已经选中了的集合
    /**
     * Row positions whose preselected names have already been applied.
     */
    private final List<Integer>          mHadSelectRows = new ArrayList<>();

    public LecturerDomainAdapter(Context context,int lecturerDomainSign) {
        mContext = context;
        mLecturerDomainSign = lecturerDomainSign;
    }

    @Override
    public DomainViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DomainViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_lecturer_domain, parent, false));
    }

    @Override
    public void onBindViewHolder(DomainViewHolder holder, final int position) {
        //处理标题以及下面的tagView的颜色
        holder.mTvDomainTitle.setText(mDataBeans.get(position).name);

        // Rows 0 to 5 each get their own color. Any later row falls back to the row 1 color, so
        // position 7 gets color_e16c2c.
        switch (position) {
            case 0:
                //这个颜色注意一下--->这编可不一样
                initTagView(holder, position, mContext.getResources().getColor(R.color.color_22c077));
                break;
            case 1:
                initTagView(holder, position, mContext.getResources().getColor(R.color.color_e16c2c));
                break;
            case 2:
                initTagView(holder, position, mContext.getResources().getColor(R.color.color_e35e93));
                break;
            case 3:
                initTagView(holder, position, mContext.getResources().getColor(R.color.color_f05e4c));
                break;
            case 4:
                initTagView(holder, position, mContext.getResources().getColor(R.color.color_ad6c18));
                break;
            case 5:
                initTagView(holder, position, mContext.getResources().getColor(R.color.color_228ac0));
                break;
            default:
                initTagView(holder, position, mContext.getResources().getColor(R.color.color_e16c2c));
                break;
        }

        //初始化已经选中了的数据
        if (mLecturerDomainSign == 0) {
            // Sign 0 leaves every tag in the plain style. Any other value marks preselected
            // items the first time a row is bound, after initTagView has set up the row.
            return;
        } else {    //这里就是处理已经选了的数据了
            //处理已经选择了的数据，在没选中
            if (!mHadSelectRows.contains(position)) {
                // Recording the row first makes the preselection run only once per row. Later
                // binds restore the marks from the flags it set, so a preselected tag that the
                // user has since turned off stays off.
                mHadSelectRows.add(position);
                initHadSelectTitle(holder, position);
            }
        }

    }

    /**
     * describe:处理已经选择了的数据，在没选中
     */
    private void initHadSelectTitle(DomainViewHolder holder, int position) {
        //处理渲染出来的选中状态以及选中数据
        for (int i = 0; i < mHadSelectList.size(); i++) {
            LecturerDomainBean.DataBean.ObjBean objBean = mHadSelectList.get(i);
            // Types 1 to 6 use the colors of rows 0 to 5, shifted by one: type 3 gets
            // color_e35e93, the same as row 2. Every preselected item is tried against this row's
            // titles, so the color comes from the item's type, not from the row it lands in.
            switch (objBean.type) {
                case 1:
                    //这个颜色注意一下--->这编可不一样
                    initHadSelectView(holder, position, objBean.name, mContext.getResources().getColor(R.color.color_22c077));
                    break;
                case 2:
                    initHadSelectView(holder, position, objBean.name, mContext.getResources().getColor(R.color.color_e16c2c));
                    break;
                case 3:
                    initHadSelectView(holder, position, objBean.name, mContext.getResources().getColor(R.color.color_e35e93));
                    break;
                case 4:
                    initHadSelectView(holder, position, objBean.name, mContext.getResources().getColor(R.color.color_f05e4c));
                    break;
                case 5:
                    initHadSelectView(holder, position, objBean.name, mContext.getResources().getColor(R.color.color_ad6c18));
                    break;
                case 6:
                    initHadSelectView(holder, position, objBean.name, mContext.getResources().getColor(R.color.color_228ac0));
                    break;
                default:
                    initHadSelectView(holder, position, objBean.name, mContext.getResources().getColor(R.color.color_e16c2c));
                    break;
            }

        }
    }

    /**
     * describe: 处理已经选中了的view的颜色问题
     */
    private void initHadSelectView(DomainViewHolder holder, int index, String name, int hadSelectColor) {
        // Matches by exact text and marks every equal title in the row. The flag is set but the
        // text is not added to mSelectStringList, so getAllCount includes these tags while
        // getAllSelectedTitle does not.
        for (int j = 0; j < mTitlesAllList.get(index).size(); j++) {    //这个循环就是来进行判断的
            String title = mTitlesAllList.get(index).get(j);
            if (title.equals(name)) {
                // Index j lines up with the title because initTagView has just called setTags with
                // this same title list.
                TagView tagView = holder.mLayout.getTagView(j);
                tagView.setTagTextColor(mContext.getResources().getColor(R.color.color_f4f4f4));
                tagView.setTagBackgroundColor(hadSelectColor);
                mTitleSelectList.get(index).set(j, true);
            }
        }
    }

    /**
     * describe:初始化文本以及tagView
     */
    private void initTagView(DomainViewHolder holder, int index, int cloumnColor) {
        //设置tagView的颜色
        holder.mLayout.setTagTextColor(cloumnColor);
        // Unselected style: row color for the text and border on the light background.
        // changeTagViewClickResult swaps text and background colors for selected tags.
        holder.mLayout.setTagBackgroundColor(mContext.getResources().getColor(R.color.color_f4f4f4));
        holder.mLayout.setTagBorderColor(cloumnColor);
        // setTags recreates the tag views, which clears any color left on a recycled holder. The
        // loop after it reapplies the selected style from the flags.
        holder.mLayout.setTags(mTitlesAllList.get(index));
        for (int j = 0; j < mTitleSelectList.get(index).size(); j++) {
            if (mTitleSelectList.get(index).get(j)) {
                changeTagViewClickResult(holder.mLayout.getTagView(j), true, cloumnColor);
            }
        }
        // Replaced on every bind. The listener keeps the row position it was bound with, and the
        // click handler uses it to find the flag list.
        holder.mLayout.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView tagView, int position, String text) {
                setOnTagViewClick(tagView, index, position);

            }

            @Override
            public void onTagLongClick(int position, String text) {

            }

            @Override
            public void onTagCrossClick(int position) {

            }
        });
    }


    /**
     * describe:这个函数用于处理tagView的点击颜色
     */
    private void setOnTagViewClick(TagView tagView, int index, int itemIndex) {
        // The tag layout's position is used as the index into the row's titles and flags, which
        // setTags built in the same order.
        List<Boolean> titleBooleans = mTitleSelectList.get(index);
        String textTitle = mTitlesAllList.get(index).get(itemIndex);

        //这个用来保存保存起来选中了的数据
        if (!titleBooleans.get(itemIndex)) {
            mSelectStringList.add(textTitle);
        } else {    //判断以前有没有保存过
            if (mSelectStringList.contains(textTitle)) {
                mSelectStringList.remove(textTitle);
            }
        }

        //用来改变布尔值的
        titleBooleans.set(itemIndex, !titleBooleans.get(itemIndex));
        // Same position-to-color mapping as onBindViewHolder, so a tapped tag keeps its row color.
        switch (index) {
            case 0:
                Boolean isSelected0 = titleBooleans.get(itemIndex);
                //这个颜色注意一下--->这编可不一样
                changeTagViewClickResult(tagView, isSelected0, mContext.getResources().getColor(R.color.color_22c077));
                break;
            case 1:
                Boolean isSelected1 = titleBooleans.get(itemIndex);
                changeTagViewClickResult(tagView, isSelected1, mContext.getResources().getColor(R.color.color_e16c2c));
                break;
            case 2:
                Boolean isSelected2 = titleBooleans.get(itemIndex);
                changeTagViewClickResult(tagView, isSelected2, mContext.getResources().getColor(R.color.color_e35e93));
                break;
            case 3:
                Boolean isSelected3 = titleBooleans.get(itemIndex);
                changeTagViewClickResult(tagView, isSelected3, mContext.getResources().getColor(R.color.color_f05e4c));
                break;
            case 4:
                Boolean isSelected4 = titleBooleans.get(itemIndex);
                changeTagViewClickResult(tagView, isSelected4, mContext.getResources().getColor(R.color.color_ad6c18));
                break;
            case 5:
                Boolean isSelected5 = titleBooleans.get(itemIndex);
                changeTagViewClickResult(tagView, isSelected5, mContext.getResources().getColor(R.color.color_228ac0));
                break;
            default:
                Boolean isSelectedDefault = titleBooleans.get(itemIndex);
                changeTagViewClickResult(tagView, isSelectedDefault, mContext.getResources().getColor(R.color.color_e16c2c));
                break;
        }
        //回调点击了标签按钮
        mOnTagViewClick.onTagView();
    }


    /**
     * describe:处理tagView点击了后的颜色变化
     */
    private void changeTagViewClickResult(TagView tagView, Boolean isSelected, int cloumnColor) {
        // Selected: light text on the row color. Not selected: row-color text on the light
        // background. The border is left as initTagView set it.
        tagView.setTagTextColor(isSelected ? mContext.getResources().getColor(R.color.color_f4f4f4) : cloumnColor);
        tagView.setTagBackgroundColor(isSelected ? cloumnColor : mContext.getResources().getColor(R.color.color_f4f4f4));
    }

    protected class DomainViewHolder extends RecyclerView.ViewHolder {

        private final TextView      mTvDomainTitle;
        private final TagContainerLayout mLayout;

        public DomainViewHolder(View itemView) {
            super(itemView);
            mTvDomainTitle = (TextView) itemView.findViewById(R.id.tv_domain_title);
            mLayout = (TagContainerLayout) itemView.findViewById(R.id.flowlayout);
        }
    }

    /**
     * describe:用于处理tagView被点击了
     */
    public interface OnTagViewClick{
        void onTagView();
    }

    /**
     * describe:用于处理tagView的点击事件
     */
    public void setOnTagViewClick(OnTagViewClick onTagViewClick){
        this.mOnTagViewClick = onTagViewClick;
    }

    @Override
    public int getItemCount() {
        // Zero until setData is called, so no row is bound before the title and flag lists exist.
        return mDomainBean == null ? 0 : mDomainBean.data.size();
    }

    /**
     * describe:用于获取总共多少个被选中的
     */
    public int getAllCount() {
        // Counts every true flag in every row, preselected ones included. Example: two preselected
        // tags plus one tapped tag give 3, while getAllSelectedTitle holds one text.
        int allCount = 0;
        for (int i = 0; i < mTitleSelectList.size(); i++) {
            List<Boolean> booleanListItem = mTitleSelectList.get(i);
            for (int j = 0; j < booleanListItem.size(); j++) {
                Boolean itemBoolean = booleanListItem.get(j);
                if (itemBoolean) {
                    allCount += 1;
                }
            }
        }

        return allCount;
    }

    /**
     * describe: 获取所有被选中了的集合
     */

    public List<String> getAllSelectedTitle() {
        // Returns the adapter's own list, so later taps change what the caller holds.
        return mSelectStringList;
    }

    /**
     * describe:获取用逗号隔开的所有被选中了的标签
     */
    public String getAllSelectedString(){
        // Each text is followed by a comma and the last comma is dropped: ["A", "B"] builds "A,B,"
        // and returns "A,B". An empty list returns an empty string.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < mSelectStringList.size(); i++) {
            builder.append(mSelectStringList.get(i)).append(",");
        }
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length()-1);
        }
        return builder.toString();
    }

    /**
     * describe:设置集合数据
     */
    public void setData(LecturerDomainBean domainBean) {
        // data is used at once, so domainBean and its data must be non-null. Each group adds one
        // title list and one all-false flag list to the existing lists.
        this.mDomainBean = domainBean;
        mDataBeans = mDomainBean.data;

        //这里还得处理tagView的标题，进行一些必要的数据预处理
        for (int i = 0; i < mDataBeans.size(); i++) {
            // One title and one false flag per item, so a group's two lists always have the same
            // length and order as its obj list.
            List<String> titles = new ArrayList<>();
            List<Boolean> booleans = new ArrayList<>();    //用于记录状态
            List<LecturerDomainBean.DataBean.ObjBean> obj = mDataBeans.get(i).obj;
            for (int j = 0; j < obj.size(); j++) {
                titles.add(obj.get(j).name);
                //初始化boolean，都是false
                booleans.add(false);
            }

            mTitlesAllList.add(titles);
            mTitleSelectList.add(booleans);
        }


    }

    /**
     * describe:用于设置已经选中了的数据
     */
    public void  setSelectData(List<LecturerDomainBean.DataBean.ObjBean> hadSelectList){
        // Kept by reference and read on the first later bind of each row.
        this.mHadSelectList = hadSelectList;
    }
}
