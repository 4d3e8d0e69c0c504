/*
 * Connects ActivityFontArticle to its layout. The constructor looks up the recycler and status
 * views by id and assigns them to the activity's fields. It also attaches a debounced click
 * listener on iv_finish that calls onViewClick. The one-argument constructor uses the window's
 * decor view as the lookup root, and unbind undoes all of this once.
 */
package com.norterix.moke.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.norterix.moke.R;

public class ActivityFontArticle_ViewBinding implements Unbinder {
  private ActivityFontArticle target;

  /**
   * Kept so unbind can detach the click listener set on it.
   */
  private View view2131296970;

  @UiThread
  public ActivityFontArticle_ViewBinding(ActivityFontArticle target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityFontArticle_ViewBinding(final ActivityFontArticle target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatusView'", MultipleStatusView.class);
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClick'");
    view2131296970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityFontArticle target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mStatusView = null;

    view2131296970.setOnClickListener(null);
    view2131296970 = null;
  }
}
