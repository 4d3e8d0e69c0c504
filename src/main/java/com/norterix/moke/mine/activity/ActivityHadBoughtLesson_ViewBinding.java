/*
 * Butter Knife view binding for ActivityHadBoughtLesson. The constructor looks up the title,
 * status view and list in the given root and stores them in the activity's fields. It also routes
 * back-button taps to onViewClicked through a debouncing listener. unbind clears those fields and
 * the listener, and works only once; a second call throws IllegalStateException.
 */
package com.norterix.moke.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.norterix.moke.R;
import com.zhouyou.recyclerview.XRecyclerView;

/**
 * 已购课程
 */

public class ActivityHadBoughtLesson_ViewBinding implements Unbinder {
  private ActivityHadBoughtLesson target;

  /**
   * Kept so that unbind can remove the click listener set on the back button.
   */
  private View view2131296809;

  @UiThread
  public ActivityHadBoughtLesson_ViewBinding(ActivityHadBoughtLesson target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityHadBoughtLesson_ViewBinding(final ActivityHadBoughtLesson target, View source) {
    this.target = target;

    View view;
    target.mTextviewTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'mTextviewTitle'", TextView.class);
    target.msv_lesson = Utils.findRequiredViewAsType(source, R.id.msv_lesson, "field 'msv_lesson'", MultipleStatusView.class);
    target.xrv_lesson = Utils.findRequiredViewAsType(source, R.id.xrv_lesson, "field 'xrv_lesson'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.image_finish, "method 'onViewClicked'");
    view2131296809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityHadBoughtLesson target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextviewTitle = null;
    target.msv_lesson = null;
    target.xrv_lesson = null;

    view2131296809.setOnClickListener(null);
    view2131296809 = null;
  }
}
