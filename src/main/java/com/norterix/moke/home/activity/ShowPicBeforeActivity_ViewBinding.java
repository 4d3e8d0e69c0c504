/*
 * Routes clicks on three views of a ShowPicBeforeActivity, btn_1, btn_go and iv_finish, to its
 * onViewClicked(View) handler without storing any of them in the activity. The views are kept here
 * only so unbind() can detach their listeners. unbind() clears the activity reference and may run
 * once.
 */
package com.norterix.moke.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norterix.moke.R;

public class ShowPicBeforeActivity_ViewBinding implements Unbinder {
  private ShowPicBeforeActivity target;

  private View viewBtn1;

  private View viewBtnGo;

  private View viewIvFinish;

  @UiThread
  public ShowPicBeforeActivity_ViewBinding(ShowPicBeforeActivity target) {
    // Searches from the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowPicBeforeActivity_ViewBinding(final ShowPicBeforeActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException quoting the method name if btn_1 is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_1, "method 'onViewClicked'");
    viewBtn1 = view;
    // Debouncing drops a second tap on any debounced view until the next frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go, "method 'onViewClicked'");
    viewBtnGo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
    viewIvFinish = view;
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
    ShowPicBeforeActivity target = this.target;
    // Calling unbind() a second time throws here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    // No activity fields were bound, so unbinding only removes the listeners, which also drops
    // their captured reference to the activity.
    viewBtn1.setOnClickListener(null);
    viewBtn1 = null;
    viewBtnGo.setOnClickListener(null);
    viewBtnGo = null;
    viewIvFinish.setOnClickListener(null);
    viewIvFinish = null;
  }
}
