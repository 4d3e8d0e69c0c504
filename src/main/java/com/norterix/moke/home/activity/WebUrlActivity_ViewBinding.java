/*
 * Connects WebUrlActivity's annotated fields to views in its layout and sends back-button clicks
 * to onViewClicked. The constructor looks up each view by id and fails if a required view is
 * missing or of the wrong type. It keeps the clickable view so that unbind can remove its
 * listener. unbind undoes all of this once.
 */
package com.norterix.moke.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.norterix.moke.R;

public class WebUrlActivity_ViewBinding implements Unbinder {
  private WebUrlActivity target;

  private View view2131297860;

  @UiThread
  public WebUrlActivity_ViewBinding(WebUrlActivity target) {
    // Given only the activity, lookups start from its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebUrlActivity_ViewBinding(final WebUrlActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rv_back, "field 'rvBack' and method 'onViewClicked'");
    target.rvBack = Utils.castView(view, R.id.rv_back, "field 'rvBack'", RelativeLayout.class);
    view2131297860 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llMore = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    target.mWvItem = Utils.findRequiredViewAsType(source, R.id.wv_item, "field 'mWvItem'", WebView.class);
    target.multipleWeb = Utils.findRequiredViewAsType(source, R.id.multiple_web, "field 'multipleWeb'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebUrlActivity target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBack = null;
    target.tvTitle = null;
    target.llMore = null;
    target.mWvItem = null;
    target.multipleWeb = null;

    view2131297860.setOnClickListener(null);
    view2131297860 = null;
  }
}
