/*
 * Binds ten views of the register screen to fields of a RegisterActivity. Six of them forward
 * clicks through a DebouncingOnClickListener to target.onViewClicked(View). The telephone input,
 * llSms, the SMS code input and the password input are stored without a listener. unbind() clears
 * the ten fields and then the six listeners, and throws if called again.
 */
package com.norterix.moke.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norterix.moke.R;
import com.norterix.moke.customview.XEditText;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View viewIvClear;

  private View viewBtnSmsSend;

  /**
   * Holds the view found under R.id.btn_login, which the activity sees as tvButton; both names
   * refer to the same view.
   */
  private View viewBtnLogin;

  private View viewIvPwd;

  private View viewIvLoginBack;

  private View viewTvTitleContent;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Looks up every view in the window's decor view, so the layout must be inflated first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Bound first, with a type check against XEditText. A different view type under
    // et_user_telephone throws IllegalStateException before any listener is set.
    target.etUserTelephone = Utils.findRequiredViewAsType(source, R.id.et_user_telephone, "field 'etUserTelephone'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onViewClicked'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    viewIvClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sms_send, "field 'btnSmsSend' and method 'onViewClicked'");
    // Cast as TextView, so a Button or any other TextView subclass under btn_sms_send is accepted.
    target.btnSmsSend = Utils.castView(view, R.id.btn_sms_send, "field 'btnSmsSend'", TextView.class);
    viewBtnSmsSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'tvButton' and method 'onViewClicked'");
    // Here the id is cast to Button, which is stricter than the TextView check on btn_sms_send; a
    // plain TextView under btn_login would throw.
    target.tvButton = Utils.castView(view, R.id.btn_login, "field 'tvButton'", Button.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pwd, "field 'iv_pwd' and method 'onViewClicked'");
    target.iv_pwd = Utils.castView(view, R.id.iv_pwd, "field 'iv_pwd'", ImageView.class);
    viewIvPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three inputs and llSms get no listener and no binder reference, so unbind() only nulls
    // their activity fields.
    target.llSms = Utils.findRequiredViewAsType(source, R.id.ll_sms, "field 'llSms'", LinearLayout.class);
    target.etInputSms = Utils.findRequiredViewAsType(source, R.id.et_input_sms, "field 'etInputSms'", EditText.class);
    target.etTelephonePsd = Utils.findRequiredViewAsType(source, R.id.et_telephone_psd, "field 'etTelephonePsd'", EditText.class);
    // All six clickable views feed the one onViewClicked, which can tell them apart only by the id
    // of the view it receives.
    view = Utils.findRequiredView(source, R.id.iv_login_back, "field 'ivLoginBack' and method 'onViewClicked'");
    target.ivLoginBack = Utils.castView(view, R.id.iv_login_back, "field 'ivLoginBack'", ImageView.class);
    viewIvLoginBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_content, "field 'tvTitleContent' and method 'onViewClicked'");
    target.tvTitleContent = Utils.castView(view, R.id.tv_title_content, "field 'tvTitleContent'", TextView.class);
    viewTvTitleContent = view;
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
    RegisterActivity target = this.target;
    // Throws on a second call, since the first one nulls this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUserTelephone = null;
    target.iv_clear = null;
    target.btnSmsSend = null;
    target.tvButton = null;
    target.iv_pwd = null;
    target.llSms = null;
    target.etInputSms = null;
    target.etTelephonePsd = null;
    target.ivLoginBack = null;
    target.tvTitleContent = null;

    // Each view's listener is removed through the reference kept at bind time, which drops the
    // captured activity.
    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
    viewBtnSmsSend.setOnClickListener(null);
    viewBtnSmsSend = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewIvPwd.setOnClickListener(null);
    viewIvPwd = null;
    viewIvLoginBack.setOnClickListener(null);
    viewIvLoginBack = null;
    viewTvTitleContent.setOnClickListener(null);
    viewTvTitleContent = null;
  }
}
