/*
 * Connects a fragment to its inflated layout with Butter Knife. The constructor stores one
 * LinearLayout in the fragment and sends clicks on three other views to the fragment's single
 * onViewClicked handler. unbind() reverses this exactly once.
 */
package com.norterix.moke.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norterix.moke.R;

public class BecomeLecturerFirstFragment_ViewBinding implements Unbinder {
  private BecomeLecturerFirstFragment target;

  /**
   * Held only so unbind() can reach this view again and remove its listener.
   */
  private View view_ll_had_join;

  private View view_tv_join_now;

  private View view_tv_lecturer_protocol;

  @UiThread
  public BecomeLecturerFirstFragment_ViewBinding(final BecomeLecturerFirstFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the id is absent or the view is not a LinearLayout, so the
    // layout and the field must change together.
    target.mLlJoinNow = Utils.findRequiredViewAsType(source, R.id.ll_join_now, "field 'mLlJoinNow'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_had_join, "method 'onViewClicked'");
    view_ll_had_join = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views share this handler, so the fragment tells them apart by the clicked
        // view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_join_now, "method 'onViewClicked'");
    view_tv_join_now = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lecturer_protocol, "method 'onViewClicked'");
    view_tv_lecturer_protocol = view;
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
    BecomeLecturerFirstFragment target = this.target;
    // A second call fails here instead of dereferencing the views that were already nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlJoinNow = null;

    // The listeners capture the fragment itself, so removing them is what stops later clicks from
    // reaching it.
    view_ll_had_join.setOnClickListener(null);
    view_ll_had_join = null;
    view_tv_join_now.setOnClickListener(null);
    view_tv_join_now = null;
    view_tv_lecturer_protocol.setOnClickListener(null);
    view_tv_lecturer_protocol = null;
  }
}
