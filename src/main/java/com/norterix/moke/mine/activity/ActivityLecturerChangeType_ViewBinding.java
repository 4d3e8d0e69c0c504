/*
 * Connects the change-type screen's title and list views to its fields and routes clicks on the
 * close button to onViewClicked. unbind undoes that. The one-argument constructor looks the views
 * up in the activity's decor view. unbind clears the two fields and the listener, and throws if it
 * is called a second time.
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

public class ActivityLecturerChangeType_ViewBinding implements Unbinder {
  private ActivityLecturerChangeType target;

  /**
   * Kept only so unbind can remove the close button's click listener, since the activity has no
   * field for that view.
   */
  private View view2131296809;

  @UiThread
  public ActivityLecturerChangeType_ViewBinding(ActivityLecturerChangeType target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityLecturerChangeType_ViewBinding(final ActivityLecturerChangeType target,
      View source) {
    this.target = target;

    View view;
    target.mTextviewTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'mTextviewTitle'", TextView.class);
    target.mRecyclerViewType = Utils.findRequiredViewAsType(source, R.id.recyclerView_type, "field 'mRecyclerViewType'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.image_finish, "method 'onViewClicked'");
    view2131296809 = view;
    // DebouncingOnClickListener ignores a click that arrives too soon after the previous one, so a
    // double tap calls onViewClicked once.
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
    ActivityLecturerChangeType target = this.target;
    // The target is set to null on the first unbind, so a second call fails here and does not
    // touch fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextviewTitle = null;
    target.mRecyclerViewType = null;

    view2131296809.setOnClickListener(null);
    view2131296809 = null;
  }
}
