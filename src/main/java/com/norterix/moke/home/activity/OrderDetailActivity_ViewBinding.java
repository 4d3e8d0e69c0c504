/*
 * Binds the order screen's views into the target activity: a scroll view, four text views, two
 * icons and four clickable views (iv_close, ll_wx, ll_alipay and btn_pay). Each clickable view is
 * stored in a field and also wired to target.onViewClicked with the clicked view, so that one
 * handler must tell close, the two payment choices and pay apart by id. The one-argument
 * constructor searches the window's decor view. unbind nulls eleven fields and four listeners, and
 * may run only once.
 */
package com.norterix.moke.home.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norterix.moke.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  /**
   * Each of the four private view fields mirrors a clickable target field, so that unbind can
   * still reach the view after the target field is null.
   */
  private View viewIvClose;

  private View viewLlWx;

  private View viewLlAlipay;

  private View viewBtnPay;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // The decor view is only useful once the content view is set; before that, the first required
    // lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // iv_close is found once, cast to ImageView into ivClose, and then given the shared listener.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A missing id or a wrong view class in any of these plain lookups throws
    // IllegalStateException naming the quoted field.
    target.svOrder = Utils.findRequiredViewAsType(source, R.id.sv_order, "field 'svOrder'", ScrollView.class);
    target.tvLessonName = Utils.findRequiredViewAsType(source, R.id.tv_lesson_name, "field 'tvLessonName'", TextView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.tvLessonPrice = Utils.findRequiredViewAsType(source, R.id.tv_lesson_price, "field 'tvLessonPrice'", TextView.class);
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'tvAbout'", TextView.class);
    // ll_wx is a LinearLayout row that is both stored and clickable, while its icon iv_wx is
    // stored separately without a listener.
    view = Utils.findRequiredView(source, R.id.ll_wx, "field 'llWx' and method 'onViewClicked'");
    target.llWx = Utils.castView(view, R.id.ll_wx, "field 'llWx'", LinearLayout.class);
    viewLlWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivWx = Utils.findRequiredViewAsType(source, R.id.iv_wx, "field 'ivWx'", ImageView.class);
    // ll_alipay follows the same pattern: the row gets the listener and ivAlipay is bound only as
    // a field.
    view = Utils.findRequiredView(source, R.id.ll_alipay, "field 'llAlipay' and method 'onViewClicked'");
    target.llAlipay = Utils.castView(view, R.id.ll_alipay, "field 'llAlipay'", LinearLayout.class);
    viewLlAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivAlipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'ivAlipay'", ImageView.class);
    // btn_pay must be a Button; castView throws otherwise, and at that point the three listeners
    // above are already attached.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'btnPay' and method 'onViewClicked'");
    target.btnPay = Utils.castView(view, R.id.btn_pay, "field 'btnPay'", Button.class);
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
    OrderDetailActivity target = this.target;
    // A null target means unbind already ran, so it throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.svOrder = null;
    target.tvLessonName = null;
    target.tvOrderNum = null;
    target.tvLessonPrice = null;
    target.tvAbout = null;
    target.llWx = null;
    target.ivWx = null;
    target.llAlipay = null;
    target.ivAlipay = null;
    target.btnPay = null;

    // Detaching all four listeners releases the anonymous listeners that captured the target.
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewLlWx.setOnClickListener(null);
    viewLlWx = null;
    viewLlAlipay.setOnClickListener(null);
    viewLlAlipay = null;
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
  }
}
