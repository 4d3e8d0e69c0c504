/*
 * Binds the order-result screen's title, state icon, thumbnail, goods text, price, time, number,
 * payment, payment method, times, byte text and status view into OrderResultActivity fields.
 * Close-button clicks go to onViewClicked(). unbind clears every field and the listener, and it
 * can run only once.
 */
package com.norterix.moke.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.classic.common.MultipleStatusView;
import com.norterix.moke.R;
import com.norterix.moke.customview.QMUIRadiusImageView;

public class OrderResultActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity, set to null in unbind. A second unbind sees the null and throws.
   */
  private OrderResultActivity target;

  /**
   * Close button, kept so its listener can be removed in unbind.
   */
  private View view_image_finish;

  @UiThread
  public OrderResultActivity_ViewBinding(OrderResultActivity target) {
    // Resolves views from the window's decor view, so binding must come after the content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderResultActivity_ViewBinding(final OrderResultActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a view of another class throws instead of leaving
    // a field null.
    target.textviewTitle = Utils.findRequiredViewAsType(source, R.id.textview_title, "field 'textviewTitle'", TextView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.iv_state, "field 'ivState'", ImageView.class);
    target.qmThumb = Utils.findRequiredViewAsType(source, R.id.qm_thumb, "field 'qmThumb'", QMUIRadiusImageView.class);
    target.tvGoodcont = Utils.findRequiredViewAsType(source, R.id.tv_goodcont, "field 'tvGoodcont'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvTim = Utils.findRequiredViewAsType(source, R.id.tv_tim, "field 'tvTim'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.tvPayWay = Utils.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'tvPayWay'", TextView.class);
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
    target.tvByte = Utils.findRequiredViewAsType(source, R.id.tv_byte, "field 'tvByte'", TextView.class);
    target.msvOrder = Utils.findRequiredViewAsType(source, R.id.msv_order, "field 'msvOrder'", MultipleStatusView.class);
    // The close button is bound both as the field image_finish and as a click source. It is found
    // once and cast to ImageView, and a failed cast throws.
    view = Utils.findRequiredView(source, R.id.image_finish, "field 'image_finish' and method 'onViewClicked'");
    target.image_finish = Utils.castView(view, R.id.image_finish, "field 'image_finish'", ImageView.class);
    view_image_finish = view;
    // Debounced: further taps are dropped until the listener re-enables on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This activity's onViewClicked takes no view, since the close button is the only click
        // target bound here.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderResultActivity target = this.target;
    // Throws on a second unbind rather than failing on the already-cleared close button.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity holds no views after unbinding.
    target.image_finish = null;
    target.textviewTitle = null;
    target.ivState = null;
    target.qmThumb = null;
    target.tvGoodcont = null;
    target.tvPrice = null;
    target.tvTim = null;
    target.tvNumber = null;
    target.tvPay = null;
    target.tvPayWay = null;
    target.tvTimes = null;
    target.tvByte = null;
    target.msvOrder = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view_image_finish.setOnClickListener(null);
    view_image_finish = null;
  }
}
