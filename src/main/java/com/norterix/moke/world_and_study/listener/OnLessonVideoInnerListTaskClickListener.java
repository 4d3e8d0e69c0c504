/*
 * Callback interface whose one method hands the implementer a single ClassHourBean nested in
 * LessonItemVideoAllInnerListBean.
 */
package com.norterix.moke.world_and_study.listener;

import com.norterix.moke.world_and_study.bean.LessonItemVideoAllInnerListBean;

public interface OnLessonVideoInnerListTaskClickListener {

    void onInnerListTaskVideoClick(LessonItemVideoAllInnerListBean.DataMapBean.ClassListBean.ClassHourBean bean);
}
