/*
 * Reuses the feedback screen from com.norterix.moke.activity.FeedbackActivity under this package,
 * adding a launcher that the settings page calls.
 */
package com.norterix.moke.mine.activity;

import android.content.Context;
import android.content.Intent;

/**
 * 设置页的“意见反馈”：就是 activity.FeedbackActivity 那个页面，这里只补上设置页调用的入口
 */
public class FeedbackActivity extends com.norterix.moke.activity.FeedbackActivity {

    public static void startAction(Context context) {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }
}
