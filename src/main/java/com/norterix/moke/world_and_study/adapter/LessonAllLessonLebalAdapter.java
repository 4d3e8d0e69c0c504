/*
 * Binds course list items into the adapter_lesson_item layout through BaseQuickAdapter, which
 * calls convert for each item it shows. Each row gets a title, lecturer name, view count, score,
 * price, and cover and lecturer images whose stored paths are appended to a fixed base address.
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

public class LessonAllLessonLebalAdapter extends BaseQuickAdapter<LessonLabelDetailsBean.DataMapBean.CourseBean.ListBean,
        BaseViewHolder> {

    public LessonAllLessonLebalAdapter(@Nullable List<LessonLabelDetailsBean.DataMapBean.CourseBean.ListBean> data) {
        super(R.layout.adapter_lesson_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LessonLabelDetailsBean.DataMapBean.CourseBean.ListBean item) {
        String price;
        // An empty or "0" gold value shows the free string; otherwise the gold value fills the
        // price format, e.g. "20" goes into str_competition_price.
        if (TextUtils.isEmpty(item.gold) || item.gold.equals("0")) {
            price = mContext.getString(R.string.str_free);
        } else {
            price = mContext.getString(R.string.str_competition_price, item.gold);
        }
        String type;
        // Falls back to coursesState when type is empty; a resulting value of "1" picks the play
        // icon and any other value the image-text icon.
        if (TextUtils.isEmpty(item.type)) {
           type=item.coursesState;
        } else {
            type=item.type;
        }
        ((ImageView) helper.getView(R.id.iv_lesson_sign)).setImageResource(type.equals("1") ? R.mipmap.icon_play_2 :
                R.mipmap.icon_imagetext_gray);
        // The setText calls can be chained because each one returns the helper.
        helper.setText(R.id.tv_lesson_title, item.NAME)
                .setText(R.id.tv_lecturer_name, item.nickname)
                .setText(R.id.tv_lesson_watch_count, mContext.getString(R.string.str_count, item.clicksum))
                .setText(R.id.tv_lesson_score, mContext.getString(R.string.str_score, String.valueOf(item.appraise)))
                .setText(R.id.tv_home_lesson_price, price);
        ((SimpleDraweeView) helper.getView(R.id.iv_lesson_cover)).setImageURI("http://files.example/" + item.thumbnail);
        ((SimpleDraweeView) helper.getView(R.id.iv_lecturer_photo)).setImageURI("http://files.example/" + item
                .timgageurl);


    }

}
