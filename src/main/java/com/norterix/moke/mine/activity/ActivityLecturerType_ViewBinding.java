/*
 * Connects ActivityLecturerType's three views and its close button by resource id, and clears them
 * again on unbind. The constructor looks up each view under the given root, failing if one is
 * missing or of the wrong type. image_finish clicks go through a debouncing listener to
 * onViewClicked, which receives the clicked view. unbind nulls the fields and detaches that
 * listener, and can run only once per binding.
 */
package com.norterix.moke.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norterix.moke.R;

public class ActivityLecturerType_ViewBinding implements Unbinder {
  private ActivityLecturerType target;

  /**
   * Keeps the close button so that unbind can remove its click listener.
   */
  private View view2131296809;

  @UiThread
  public ActivityLecturerType_ViewBinding(ActivityLecturerType target) {
    // With no explicit root, lookups search the whole window starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityLecturerType_ViewBinding(final ActivityLecturerType target, View source) {
    this.target = target;

    View view;
    target.mTextviewTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'mTextviewTitle'", TextView.class);
    target.mTvLecturerType = Utils.findRequiredViewAsType(source, R.id.tv_lecturer_type, "field 'mTvLecturerType'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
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
    ActivityLecturerType target = this.target;
    // target is cleared on the first unbind, so a second call throws here instead of touching
    // nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextviewTitle = null;
    target.mTvLecturerType = null;
    target.mRecyclerView = null;

    view2131296809.setOnClickListener(null);
    view2131296809 = null;
  }
}
