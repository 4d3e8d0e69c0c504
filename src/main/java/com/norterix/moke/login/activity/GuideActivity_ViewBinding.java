/*
 * Binds five views of the guide screen to fields of a GuideActivity and sends a click on any of
 * them to the single target.onViewClicked(View), which can tell them apart only by the view passed
 * in. The constructor does all lookups at once. unbind() later clears the fields and listeners and
 * may run only once per binding.
 */
package com.norterix.moke.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norterix.moke.R;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  /**
   * Each bound view is also kept here, apart from the activity's field, so unbind() can strip its
   * listener after the activity's fields are nulled.
   */
  private View viewTvLoginGuide;

  private View viewTvRegisterShortcut;

  private View viewLlNoLogin;

  private View viewBtnWxPay;

  private View viewBtnPay;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    // Searches the window's decor view, so the content view must already be set; findRequiredView
    // throws IllegalStateException for any id it cannot find.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_login_guide, "field 'mTvLoginGuide' and method 'onViewClicked'");
    // castView throws IllegalStateException if the view found is not a Button, naming the field
    // from the description string.
    target.mTvLoginGuide = Utils.castView(view, R.id.tv_login_guide, "field 'mTvLoginGuide'", Button.class);
    viewTvLoginGuide = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // by posting to the main thread. A second tap on any bound view before that post runs is
    // therefore dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_shortcut, "field 'mTvRegisterShortcut' and method 'onViewClicked'");
    target.mTvRegisterShortcut = Utils.castView(view, R.id.tv_register_shortcut, "field 'mTvRegisterShortcut'", Button.class);
    viewTvRegisterShortcut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_no_login, "field 'mLlNoLogin' and method 'onViewClicked'");
    target.mLlNoLogin = Utils.castView(view, R.id.ll_no_login, "field 'mLlNoLogin'", LinearLayout.class);
    viewLlNoLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wx_pay, "field 'btn_wx_pay' and method 'onViewClicked'");
    target.btn_wx_pay = Utils.castView(view, R.id.btn_wx_pay, "field 'btn_wx_pay'", Button.class);
    viewBtnWxPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btn_pay' and method 'onViewClicked'");
    target.btn_pay = Utils.castView(view, R.id.btn_pay, "field 'btn_pay'", Button.class);
    viewBtnPay = view;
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
    GuideActivity target = this.target;
    // A second unbind() finds target already null and throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLoginGuide = null;
    target.mTvRegisterShortcut = null;
    target.mLlNoLogin = null;
    target.btn_wx_pay = null;
    target.btn_pay = null;

    viewTvLoginGuide.setOnClickListener(null);
    viewTvLoginGuide = null;
    viewTvRegisterShortcut.setOnClickListener(null);
    viewTvRegisterShortcut = null;
    viewLlNoLogin.setOnClickListener(null);
    viewLlNoLogin = null;
    viewBtnWxPay.setOnClickListener(null);
    viewBtnWxPay = null;
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
  }
}
