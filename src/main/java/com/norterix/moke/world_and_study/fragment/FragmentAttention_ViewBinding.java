/*
 * Binds FragmentAttention to its layout: the constructor looks up six required views by id and
 * assigns them to the target's fields. It also wires two clickable views to target.onViewClick and
 * loads eight strings from resources. unbind clears the view fields and click listeners and can
 * run only once, because a second call throws IllegalStateException.
 */
package com.norterix.moke.world_and_study.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norterix.moke.R;

public class FragmentAttention_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards, which is how a repeated unbind is detected.
   */
  private FragmentAttention target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View view2131298157;

  private View view2131296919;

  @UiThread
  public FragmentAttention_ViewBinding(final FragmentAttention target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class, so a layout change fails here at bind time.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.nest_scroll_view, "field 'mScrollView'", NestedScrollView.class);
    target.mLlHeader = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'mLlHeader'", LinearLayout.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.multiple_status_view, "field 'mStatusView'", MultipleStatusView.class);
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecycleView'", RecyclerView.class);
    target.mRecycleViewLecturer = Utils.findRequiredViewAsType(source, R.id.recycle_view_lecturer, "field 'mRecycleViewLecturer'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_change, "method 'onViewClick'");
    view2131298157 = view;
    // The debouncing listener drops a click that comes right after another, and otherwise forwards
    // the clicked view to onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Both clickable views share onViewClick, which can tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClick'");
    view2131296919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Strings are resolved through the root view's context, so they follow its current
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mAttention = res.getString(R.string.str_attention_add);
    target.mHadAttention = res.getString(R.string.str_had_attention);
    target.cancel = res.getString(R.string.str_cancel);
    target.report1 = res.getString(R.string.str_report_1);
    target.report2 = res.getString(R.string.str_report_2);
    target.report3 = res.getString(R.string.str_report_3);
    target.report4 = res.getString(R.string.str_report_4);
    target.str_share_text_1 = res.getString(R.string.str_share_text_1);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentAttention target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind reaches the exception above.
    this.target = null;

    target.mScrollView = null;
    target.mLlHeader = null;
    target.mStatusView = null;
    target.mRecycleView = null;
    target.mRecycleViewLecturer = null;
    target.mRefreshLayout = null;

    // Listeners are detached so the views no longer call into the fragment.
    view2131298157.setOnClickListener(null);
    view2131298157 = null;
    view2131296919.setOnClickListener(null);
    view2131296919 = null;
  }
}
