/*
 * Binds four views of the target activity from a root view. iv_finish and tv_font_clear are stored
 * as fields and wired to target.onViewClicked with the clicked view, while the refresh layout and
 * recycler view are only stored. Lookups run in order, so a missing view throws before the later
 * fields are set. unbind clears everything and fails on a second call.
 */
package com.norterix.moke.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norterix.moke.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityHadDownFont_ViewBinding implements Unbinder {
  private ActivityHadDownFont target;

  private View viewIvFinish;

  private View viewTvFontClear;

  @UiThread
  public ActivityHadDownFont_ViewBinding(final ActivityHadDownFont target, View source) {
    this.target = target;

    View view;
    // Found as a plain View first so that the same object can be cast into mIvFinish and also kept
    // in viewIvFinish for unbind.
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'mIvFinish' and method 'onViewClicked'");
    target.mIvFinish = Utils.castView(view, R.id.iv_finish, "field 'mIvFinish'", ImageView.class);
    viewIvFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_font_clear is handled the same way: one lookup, a cast to TextView, and the shared click
    // handler.
    view = Utils.findRequiredView(source, R.id.tv_font_clear, "field 'mTvFontClear' and method 'onViewClicked'");
    target.mTvFontClear = Utils.castView(view, R.id.tv_font_clear, "field 'mTvFontClear'", TextView.class);
    viewTvFontClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Throws IllegalStateException if refresh_layout is absent or is not a SmartRefreshLayout.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRvDetailsFont = Utils.findRequiredViewAsType(source, R.id.rv_details_font, "field 'mRvDetailsFont'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityHadDownFont target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvFinish = null;
    target.mTvFontClear = null;
    target.mRefreshLayout = null;
    target.mRvDetailsFont = null;

    // Listeners are removed through the private copies because the target's fields were nulled
    // just above.
    viewIvFinish.setOnClickListener(null);
    viewIvFinish = null;
    viewTvFontClear.setOnClickListener(null);
    viewTvFontClear = null;
  }
}
