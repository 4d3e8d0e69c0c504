/*
 * Callback interface whose one method passes a list of SubsetBean entries, nested inside
 * LessonItemVideoAllInnerListBean, to the implementer.
 */
package com.norterix.moke.world_and_study.listener;

import com.norterix.moke.world_and_study.bean.LessonItemVideoAllInnerListBean;

import java.util.List;

public interface OnLessonVideoInnerListImageTextClickListener {
    void onInnerListImageTextVideoClick(List<LessonItemVideoAllInnerListBean.DataMapBean.ClassListBean.ClassHourBean.SubsetBean> urls);
}
