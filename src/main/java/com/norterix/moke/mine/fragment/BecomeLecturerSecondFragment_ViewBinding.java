/*
 * Connects BecomeLecturerSecondFragment's annotated fields and click method to the views of its
 * inflated layout, and undoes that in unbind. The constructor looks up each required view by id,
 * stores it on the target, and puts a debouncing click listener on tv_join_now that calls
 * onViewClicked. unbind can succeed only once: it clears the fields and detaches the listener, and
 * a second call throws IllegalStateException.
 */
package com.norterix.moke.mine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norterix.moke.R;

public class BecomeLecturerSecondFragment_ViewBinding implements Unbinder {
  private BecomeLecturerSecondFragment target;

  /**
   * Kept so unbind can remove the click listener set in the constructor.
   */
  private View joinNowView;

  @UiThread
  public BecomeLecturerSecondFragment_ViewBinding(final BecomeLecturerSecondFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_join_now, "field 'mTvJoinNow' and method 'onViewClicked'");
    target.mTvJoinNow = Utils.castView(view, R.id.tv_join_now, "field 'mTvJoinNow'", TextView.class);
    joinNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRecyclerViewLectures = Utils.findRequiredViewAsType(source, R.id.recyclerView_lectures, "field 'mRecyclerViewLectures'", RecyclerView.class);
    target.mLlJoinNow = Utils.findRequiredViewAsType(source, R.id.ll_join_now, "field 'mLlJoinNow'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BecomeLecturerSecondFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvJoinNow = null;
    target.mRecyclerViewLectures = null;
    target.mLlJoinNow = null;

    joinNowView.setOnClickListener(null);
    joinNowView = null;
  }
}
