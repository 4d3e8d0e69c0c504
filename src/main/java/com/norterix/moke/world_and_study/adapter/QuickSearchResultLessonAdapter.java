/*
 * Binds lesson search results into BaseQuickAdapter rows: title, lecturer nickname, click count,
 * score, a price label, a type icon, and cover and lecturer images set on Fresco
 * SimpleDraweeViews. A type of "1" picks the play icon and any other value picks the image-text
 * icon; type must not be null.
 */
package com.norterix.moke.world_and_study.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.norterix.moke.R;
import com.norterix.moke.world_and_study.bean.LessonLabelDetailsBean;

import java.util.List;

/**
 * Description:The adapter for search result lesson rvResultLesson.
 */
public class QuickSearchResultLessonAdapter extends BaseQuickAdapter<LessonLabelDetailsBean.DataMapBean.CourseBean.ListBean, BaseViewHolder> {
    public QuickSearchResultLessonAdapter(@Nullable List<LessonLabelDetailsBean.DataMapBean.CourseBean.ListBean> data) {
        super(R.layout.adapter_lesson_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LessonLabelDetailsBean.DataMapBean.CourseBean.ListBean item) {
        // An empty, null or "0" gold gives the free string. Any other value, such as "30", is
        // formatted into the price string. Only the exact text "0" counts as free, so "00" is
        // shown as a price.
        String lessonPrice = !TextUtils.isEmpty(item.gold) && !item.gold.equals("0") ? mContext.getString(R.string.str_competition_price, item.gold) : mContext.getString(R.string.str_free);
        ((ImageView) helper.getView(R.id.iv_lesson_sign))
                .setImageResource(item.type.equals("1") ? R.mipmap.icon_play_2 : R.mipmap.icon_imagetext_gray);
        helper.setText(R.id.tv_lesson_title, item.NAME)
                .setText(R.id.tv_lecturer_name, item.nickname)
                .setText(R.id.tv_lesson_watch_count, mContext.getString(R.string.str_count, item.clicksum))
                .setText(R.id.tv_lesson_score, mContext.getString(R.string.str_score, String.valueOf(item.appraise)))
                .setText(R.id.tv_home_lesson_price, lessonPrice);
        ((SimpleDraweeView) helper.getView(R.id.iv_lesson_cover)).setImageURI("http://app-host.example/" + item.thumbnail);
        ((SimpleDraweeView) helper.getView(R.id.iv_lecturer_photo)).setImageURI("http://app-host.example/" + item.timgageurl);
    }
}
