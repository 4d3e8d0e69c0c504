/*
 * Connects BecomeVipActivity's annotated fields to views in its layout and sends clicks to its
 * onViewClicked. The one-argument constructor searches the window's decor view. The two-argument
 * constructor looks up each view by id, casts it to the field's type and assigns it. Four
 * clickable views get a debouncing listener that forwards to onViewClicked, and each is kept in a
 * field so unbind can detach it later. unbind nulls the activity's fields, removes those listeners
 * and throws if it is called a second time.
 */
package com.norterix.moke.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norterix.moke.R;

public class BecomeVipActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private BecomeVipActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View ivCloseView;

  private View btnFreeView;

  private View rlPayMonthView;

  private View rlPayYearView;

  @UiThread
  public BecomeVipActivity_ViewBinding(BecomeVipActivity target) {
    // The decor view is used as the root so the lookups cover the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BecomeVipActivity_ViewBinding(final BecomeVipActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message when the view is missing or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    ivCloseView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier click is still
    // being handled, then forwards the view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_free, "field 'mBtnFree' and method 'onViewClicked'");
    target.mBtnFree = Utils.castView(view, R.id.btn_free, "field 'mBtnFree'", Button.class);
    btnFreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These text views take no clicks, so they are only looked up and assigned.
    target.mTvMonthName = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'mTvMonthName'", TextView.class);
    target.mTvMonthYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'mTvMonthYear'", TextView.class);
    target.mTvPayMonth = Utils.findRequiredViewAsType(source, R.id.tv_pay_month, "field 'mTvPayMonth'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_pay_month, "field 'mRlPayMonth' and method 'onViewClicked'");
    target.mRlPayMonth = Utils.castView(view, R.id.rl_pay_month, "field 'mRlPayMonth'", RelativeLayout.class);
    rlPayMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvPayYear = Utils.findRequiredViewAsType(source, R.id.tv_pay_year, "field 'mTvPayYear'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_pay_year, "field 'mRlPayYear' and method 'onViewClicked'");
    target.mRlPayYear = Utils.castView(view, R.id.rl_pay_year, "field 'mRlPayYear'", RelativeLayout.class);
    rlPayYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BecomeVipActivity target = this.target;
    // A second unbind throws here instead of failing on the fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvClose = null;
    target.mBtnFree = null;
    target.mTvMonthName = null;
    target.mTvMonthYear = null;
    target.mTvPayMonth = null;
    target.mRlPayMonth = null;
    target.mTvPayYear = null;
    target.mRlPayYear = null;

    // Detaching the listeners stops these views from still calling into the activity after unbind.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    btnFreeView.setOnClickListener(null);
    btnFreeView = null;
    rlPayMonthView.setOnClickListener(null);
    rlPayMonthView = null;
    rlPayYearView.setOnClickListener(null);
    rlPayYearView = null;
  }
}
