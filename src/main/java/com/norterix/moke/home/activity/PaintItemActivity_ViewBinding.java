/*
 * Connects a PaintItemActivity to its layout. The constructor looks up the back button, the
 * XRecyclerView list and the MultipleStatusView container by id and stores them in the activity's
 * fields. It also sends back-button clicks to the activity's no-argument onViewClicked(). unbind()
 * undoes this exactly once: it nulls those fields and detaches the click listener.
 */
package com.norterix.moke.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.norterix.moke.R;
import com.zhouyou.recyclerview.XRecyclerView;

public class PaintItemActivity_ViewBinding implements Unbinder {
  private PaintItemActivity target;

  private View viewIvBack;

  @UiThread
  public PaintItemActivity_ViewBinding(PaintItemActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set,
    // or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaintItemActivity_ViewBinding(final PaintItemActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException quoting this description if iv_back is
    // absent, and castView does the same if the view is not an ImageButton.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageButton.class);
    // Kept here only so unbind() can remove the listener later.
    viewIvBack = view;
    // DebouncingOnClickListener drops further taps on any debounced view until the next frame, so
    // a quick double tap on back calls onViewClicked() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.xrvList = Utils.findRequiredViewAsType(source, R.id.xrv_list, "field 'xrvList'", XRecyclerView.class);
    target.msvContainer = Utils.findRequiredViewAsType(source, R.id.msv_container, "field 'msvContainer'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaintItemActivity target = this.target;
    // The first unbind() set target to null, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.xrvList = null;
    target.msvContainer = null;

    // Removing the listener drops the anonymous class's captured reference to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
