/*
 * Binds the views of an ActivityFontSearch screen into the activity and sends taps on three views
 * to target.onViewClicked. The constructor finds and casts six views into fields. It then attaches
 * a debouncing listener to iv_finish, iv_clear_content and iv_clear_destory and keeps them here.
 * unbind nulls the fields, drops the target and detaches the three listeners, and it may run only
 * once.
 */
package com.norterix.moke.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.norterix.moke.R;

public class ActivityFontSearch_ViewBinding implements Unbinder {
  private ActivityFontSearch target;

  /**
   * These three views have no field on the activity. They are held here only so unbind can remove
   * their listeners.
   */
  private View viewIvFinish;

  private View viewIvClearContent;

  private View viewIvClearDestory;

  @UiThread
  public ActivityFontSearch_ViewBinding(final ActivityFontSearch target, View source) {
    this.target = target;

    View view;
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mRvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'mRvHistory'", RecyclerView.class);
    target.mLl1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'mLl1'", LinearLayout.class);
    target.mRvArticle = Utils.findRequiredViewAsType(source, R.id.rv_article, "field 'mRvArticle'", RecyclerView.class);
    target.mLl2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'mLl2'", LinearLayout.class);
    target.mStatusView = Utils.findRequiredViewAsType(source, R.id.status_view, "field 'mStatusView'", MultipleStatusView.class);
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
    viewIvFinish = view;
    // Each listener captures target, so the view references the activity until unbind clears the
    // listener. The debouncing base drops a click that arrives while another debounced click is
    // still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views share this handler, which must tell them apart from the view passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_content, "method 'onViewClicked'");
    viewIvClearContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_destory, "method 'onViewClicked'");
    viewIvClearDestory = view;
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
    ActivityFontSearch target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this line, a repeated unbind throws at the check above.
    this.target = null;

    target.mEtContent = null;
    target.mRvHistory = null;
    target.mLl1 = null;
    target.mRvArticle = null;
    target.mLl2 = null;
    target.mStatusView = null;

    // Listeners are detached through the stored views, because the activity has no fields for
    // them.
    viewIvFinish.setOnClickListener(null);
    viewIvFinish = null;
    viewIvClearContent.setOnClickListener(null);
    viewIvClearContent = null;
    viewIvClearDestory.setOnClickListener(null);
    viewIvClearDestory = null;
  }
}
