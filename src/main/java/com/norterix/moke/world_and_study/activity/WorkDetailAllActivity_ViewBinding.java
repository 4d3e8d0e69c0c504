/*
 * Binds the fields of WorkDetailAllActivity to its layout. Six views are looked up and cast into
 * activity fields, and the back and more image views get debounced listeners that both call
 * onViewClicked. Six strings are copied from resources. unbind clears the six view fields and both
 * listeners, and throws if called a second time.
 */
package com.norterix.moke.world_and_study.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.norterix.moke.R;

public class WorkDetailAllActivity_ViewBinding implements Unbinder {
  private WorkDetailAllActivity target;

  /**
   * Kept so unbind can detach the listener from the iv_back view, and likewise for iv_more below.
   */
  private View view2131296890;

  private View view2131297055;

  /**
   * Uses the decor view as the search root, so the lookup covers the whole window.
   */
  @UiThread
  public WorkDetailAllActivity_ViewBinding(WorkDetailAllActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkDetailAllActivity_ViewBinding(final WorkDetailAllActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted description when rv_lesson is missing.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_lesson, "field 'mRecyclerView'", RecyclerViewPager.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296890 = view;
    // Both click listeners forward to onViewClicked, so the activity tells back from more by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    view2131297055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bslComment = Utils.findRequiredViewAsType(source, R.id.bsl_comment, "field 'bslComment'", BottomSheetLayout.class);
    target.msv_work = Utils.findRequiredViewAsType(source, R.id.msv_work, "field 'msv_work'", MultipleStatusView.class);

    // String values come from the source view's context and are left in place by unbind.
    Context context = source.getContext();
    Resources res = context.getResources();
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
    WorkDetailAllActivity target = this.target;
    // Guards against a second unbind, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.ivBack = null;
    target.ivMore = null;
    target.bslComment = null;
    target.msv_work = null;

    // Listeners are detached before the stored references are dropped; the views are unreachable
    // once nulled.
    view2131296890.setOnClickListener(null);
    view2131296890 = null;
    view2131297055.setOnClickListener(null);
    view2131297055 = null;
  }
}
