/*
 * Binds nine views of the reset-password screen to fields of a ResetPsd2Activity. Clicks on five
 * of them (iv_back, btn_sms_send, tv_verification_login, iv_clear and iv_pwd) go to
 * target.onViewClicked(View) through debouncing listeners. The three text inputs and tv_pwd_set
 * are only stored. unbind() undoes both in one pass and may run only once.
 */
package com.norterix.moke.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norterix.moke.R;
import com.norterix.moke.customview.XEditText;

public class ResetPsd2Activity_ViewBinding implements Unbinder {
  private ResetPsd2Activity target;

  /**
   * The five listener-bearing views are kept so unbind() can reach them after the activity's
   * fields are cleared.
   */
  private View viewIvBack;

  private View viewBtnSmsSend;

  private View viewTvVerificationLogin;

  private View viewIvClear;

  private View viewIvPwd;

  @UiThread
  public ResetPsd2Activity_ViewBinding(ResetPsd2Activity target) {
    // Uses the decor view as the search root; this must follow setContentView, or each lookup
    // throws for a missing id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPsd2Activity_ViewBinding(final ResetPsd2Activity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three inputs are checked as XEditText, EditText and EditText. A mismatch throws
    // IllegalStateException and leaves ivBack already bound with its listener.
    target.etUserTelephone = Utils.findRequiredViewAsType(source, R.id.et_user_telephone, "field 'etUserTelephone'", XEditText.class);
    target.etTelephonePsd = Utils.findRequiredViewAsType(source, R.id.et_telephone_psd, "field 'etTelephonePsd'", EditText.class);
    target.etInputSms = Utils.findRequiredViewAsType(source, R.id.et_input_sms, "field 'etInputSms'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_sms_send, "field 'btnSmsSend' and method 'onViewClicked'");
    target.btnSmsSend = Utils.castView(view, R.id.btn_sms_send, "field 'btnSmsSend'", TextView.class);
    viewBtnSmsSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_verification_login, "field 'mTvVerificationLogin' and method 'onViewClicked'");
    // castView requires a Button or subclass here; the description string puts both the field and
    // onViewClicked into any error.
    target.mTvVerificationLogin = Utils.castView(view, R.id.tv_verification_login, "field 'mTvVerificationLogin'", Button.class);
    viewTvVerificationLogin = view;
    // If this view and any other debounced view are tapped in the same main-thread frame, only the
    // first tap reaches onViewClicked, because the enabled flag is shared.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onViewClicked'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    viewIvClear = view;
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
    // tv_pwd_set is looked up last and gets no listener, so unbind() only nulls its field.
    target.tv_pwd_set = Utils.findRequiredViewAsType(source, R.id.tv_pwd_set, "field 'tv_pwd_set'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPsd2Activity target = this.target;
    // Guards against a double unbind, since this.target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etUserTelephone = null;
    target.etTelephonePsd = null;
    target.etInputSms = null;
    target.btnSmsSend = null;
    target.mTvVerificationLogin = null;
    target.iv_clear = null;
    target.iv_pwd = null;
    target.tv_pwd_set = null;

    // Listener removal runs after the fields are cleared, through the binder's own view
    // references.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewBtnSmsSend.setOnClickListener(null);
    viewBtnSmsSend = null;
    viewTvVerificationLogin.setOnClickListener(null);
    viewTvVerificationLogin = null;
    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
    viewIvPwd.setOnClickListener(null);
    viewIvPwd = null;
  }
}
