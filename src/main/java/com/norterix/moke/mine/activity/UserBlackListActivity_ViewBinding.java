/*
 * Binds the blacklist screen's title, list, refresh layout, failure text and empty-state container
 * into UserBlackListActivity fields. Close-button clicks go to onViewClicked(View). unbind nulls
 * the fields and detaches the listener, and it may run only once.
 */
package com.norterix.moke.mine.activity;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserBlackListActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity. Null after unbind, which makes a second unbind throw.
   */
  private UserBlackListActivity target;

  private View view_image_finish;

  @UiThread
  public UserBlackListActivity_ViewBinding(UserBlackListActivity target) {
    // Uses the window's decor view as the search root, so binding must follow setContentView. A
    // required view that cannot be found throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserBlackListActivity_ViewBinding(final UserBlackListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup also checks the class, so changing a view's type in the layout without changing
    // this line throws at bind time.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mTvFailContent = Utils.findRequiredViewAsType(source, R.id.tv_fail_content, "field 'mTvFailContent'", TextView.class);
    // The empty-state container is bound as a LinearLayout, so the layout's ll_nothing must be
    // one.
    target.mLlNothing = Utils.findRequiredViewAsType(source, R.id.ll_nothing, "field 'mLlNothing'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.image_finish, "method 'onViewClicked'");
    view_image_finish = view;
    // Debounced click: repeated taps are ignored until re-enabled on the main thread.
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
    UserBlackListActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mTvFailContent = null;
    target.mLlNothing = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    view_image_finish.setOnClickListener(null);
    view_image_finish = null;
  }
}
