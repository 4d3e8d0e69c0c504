/*
 * Fills each course review row in adapter_lesson_commend: a star rating from grade, the reviewer's
 * name, the content, a formatted review time, and an avatar loaded from a fixed base address plus
 * the stored image path. BaseQuickAdapter holds the items and calls convert for each row it shows.
 */
package com.norterix.moke.world_and_study.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.willy.ratingbar.ScaleRatingBar;
import com.norterix.moke.R;
import com.norterix.moke.utils.DateUtil;
import com.norterix.moke.world_and_study.bean.LessonVideoCommentBean;

import java.util.List;

public class LessonCommentAdapter extends BaseQuickAdapter<LessonVideoCommentBean.DataMapBean
        .CoursesReviewBean.ListBean, BaseViewHolder> {
    private final List<LessonVideoCommentBean.DataMapBean.CoursesReviewBean.ListBean> mList;

    public LessonCommentAdapter(@Nullable List<LessonVideoCommentBean.DataMapBean.CoursesReviewBean.ListBean> data) {
        super(R.layout.adapter_lesson_commend, data);
        this.mList = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, LessonVideoCommentBean.DataMapBean.CoursesReviewBean.ListBean item) {
        ((ScaleRatingBar) helper.getView(R.id.rating_bar)).setRating(item.grade);
        helper.setText(R.id.tv_lesson_comment_name, item.nickname)
                .setText(R.id.tv_lesson_comment_content, item.content)
                .setText(R.id.tv_lesson_comment_time, DateUtil.formatTime2(item.appraisetime));
        ((SimpleDraweeView) helper.getView(R.id.iv_lesson_comment_photo)).setImageURI("http://files.example/"+item.imageurl);
    }
}
