/*
 * A lecturer-base screen whose layout id is 0 and whose data and view hooks do nothing.
 */
package com.norterix.moke.mine.activity;

import com.norterix.moke.base.ActivityBaseLecturer;

public class ActivityLecturerInReview extends ActivityBaseLecturer {

    @Override
    public int getViewId() {return 0;}

    @Override
    protected void initData() {}

    @Override
    protected void initView() {}
}
