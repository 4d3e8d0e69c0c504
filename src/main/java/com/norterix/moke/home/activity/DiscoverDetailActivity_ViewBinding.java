/*
 * Connects DiscoverDetailActivity's six annotated fields to views in its layout and sends back and
 * "more" clicks to its onViewClicked. Each view is looked up by id and cast to the field's type,
 * and a missing or wrongly typed view throws with the description string in the message. Only the
 * two clickable views are kept in fields, so unbind can clear their listeners after it nulls the
 * activity's fields. unbind throws if it is called a second time.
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

public class DiscoverDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as already cleared.
   */
  private DiscoverDetailActivity target;

  /**
   * Only the back and more views are kept, because they are the only views with listeners to
   * remove.
   */
  private View rvBackView;

  private View llMoreView;

  @UiThread
  public DiscoverDetailActivity_ViewBinding(DiscoverDetailActivity target) {
    // Lookups start from the decor view, so any view in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscoverDetailActivity_ViewBinding(final DiscoverDetailActivity target, View source) {
    this.target = target;

    View view;
    // Views that take no clicks are only looked up and assigned.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rv_back, "field 'rvBack' and method 'onViewClicked'");
    target.rvBack = Utils.castView(view, R.id.rv_back, "field 'rvBack'", RelativeLayout.class);
    rvBackView = view;
    // The debouncing listener drops rapid repeat clicks and forwards the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more, "field 'llMore' and method 'onViewClicked'");
    target.llMore = Utils.castView(view, R.id.ll_more, "field 'llMore'", LinearLayout.class);
    llMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ll_discover_detail = Utils.findRequiredViewAsType(source, R.id.ll_discover_detail, "field 'll_discover_detail'", LinearLayout.class);
    target.wv_item = Utils.findRequiredViewAsType(source, R.id.wv_item, "field 'wv_item'", WebView.class);
    target.multiple_detail = Utils.findRequiredViewAsType(source, R.id.multiple_detail, "field 'multiple_detail'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverDetailActivity target = this.target;
    // A repeated unbind throws here, since target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvBack = null;
    target.llMore = null;
    target.ll_discover_detail = null;
    target.wv_item = null;
    target.multiple_detail = null;

    // Removing the listeners stops the views from calling into the activity after unbind.
    rvBackView.setOnClickListener(null);
    rvBackView = null;
    llMoreView.setOnClickListener(null);
    llMoreView = null;
  }
}
