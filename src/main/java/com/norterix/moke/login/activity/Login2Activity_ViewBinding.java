/*
 * Binds seventeen views of the login screen to fields of a Login2Activity. Eleven of them get a
 * DebouncingOnClickListener that forwards to target.onViewClicked(View). The telephone and
 * password inputs, the SMS code input, the two LinearLayouts and tv_title are only looked up and
 * stored. unbind() nulls every field, then removes the eleven listeners through the references
 * held in this binder.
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

public class Login2Activity_ViewBinding implements Unbinder {
  private Login2Activity target;

  /**
   * One reference per clickable view. The six views bound without a listener need none, since only
   * their activity fields have to be cleared.
   */
  private View viewIvLoginBack;

  private View viewIvLoginQq;

  private View viewIvLoginChat;

  private View viewBtnLogin;

  private View viewTvForgotPsdLogin;

  private View viewTvTelephoneSmsLogin;

  private View viewIvClear;

  private View viewIvPwd;

  private View viewBtnSmsSend;

  private View viewTvLoginPwd;

  private View viewTvTitleContent;

  @UiThread
  public Login2Activity_ViewBinding(Login2Activity target) {
    // The one-argument form binds against the activity's decor view, so it must run after
    // setContentView; any missing id makes findRequiredView throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Login2Activity_ViewBinding(final Login2Activity target, View source) {
    this.target = target;

    View view;
    // The description string names both the field and the click method, and it appears in the
    // exception message if R.id.iv_login_back is absent from the layout.
    view = Utils.findRequiredView(source, R.id.iv_login_back, "field 'ivLoginBack' and method 'onViewClicked'");
    target.ivLoginBack = Utils.castView(view, R.id.iv_login_back, "field 'ivLoginBack'", ImageView.class);
    viewIvLoginBack = view;
    // Every listener captures target, so until unbind() runs, each of these views holds a
    // reference to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_qq, "field 'IvLoginQQ' and method 'onViewClicked'");
    target.IvLoginQQ = Utils.castView(view, R.id.iv_login_qq, "field 'IvLoginQQ'", ImageView.class);
    viewIvLoginQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_chat, "field 'IvLoginChat' and method 'onViewClicked'");
    target.IvLoginChat = Utils.castView(view, R.id.iv_login_chat, "field 'IvLoginChat'", ImageView.class);
    viewIvLoginChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one step. It is used here
    // because this view needs no listener and so no separate reference. The view must be an
    // XEditText or a subclass, or binding throws.
    target.etUserTelephone = Utils.findRequiredViewAsType(source, R.id.et_user_telephone, "field 'etUserTelephone'", XEditText.class);
    target.etTelephonePsd = Utils.findRequiredViewAsType(source, R.id.et_telephone_psd, "field 'etTelephonePsd'", EditText.class);
    // btn_login, tv_forgot_psd_login, tv_telephone_sms_login and the other clickable views all
    // call the same onViewClicked. The activity can tell them apart only by the id of the view it
    // receives.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forgot_psd_login, "field 'tvForgotPsdLogin' and method 'onViewClicked'");
    target.tvForgotPsdLogin = Utils.castView(view, R.id.tv_forgot_psd_login, "field 'tvForgotPsdLogin'", TextView.class);
    viewTvForgotPsdLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_telephone_sms_login, "field 'tvTelephoneSmsLogin' and method 'onViewClicked'");
    target.tvTelephoneSmsLogin = Utils.castView(view, R.id.tv_telephone_sms_login, "field 'tvTelephoneSmsLogin'", TextView.class);
    viewTvTelephoneSmsLogin = view;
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
    view = Utils.findRequiredView(source, R.id.btn_sms_send, "field 'mBtnSmsSend' and method 'onViewClicked'");
    // R.id.btn_sms_send is cast to TextView, so any TextView subclass in the layout, Button
    // included, passes the check.
    target.mBtnSmsSend = Utils.castView(view, R.id.btn_sms_send, "field 'mBtnSmsSend'", TextView.class);
    viewBtnSmsSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etInputSms = Utils.findRequiredViewAsType(source, R.id.et_input_sms, "field 'etInputSms'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_login_pwd, "field 'tv_login_pwd' and method 'onViewClicked'");
    target.tv_login_pwd = Utils.castView(view, R.id.tv_login_pwd, "field 'tv_login_pwd'", TextView.class);
    viewTvLoginPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_sms and ll_pwd are only stored for the activity to use; no click on them passes through
    // this binder.
    target.ll_sms = Utils.findRequiredViewAsType(source, R.id.ll_sms, "field 'll_sms'", LinearLayout.class);
    target.ll_pwd = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'll_pwd'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // tv_title_content is the last view bound. If it is missing, the exception comes after all
    // earlier fields and listeners are already set, and no binding object is returned.
    view = Utils.findRequiredView(source, R.id.tv_title_content, "field 'tv_title_content' and method 'onViewClicked'");
    target.tv_title_content = Utils.castView(view, R.id.tv_title_content, "field 'tv_title_content'", TextView.class);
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
    Login2Activity target = this.target;
    // this.target is nulled before any other step, so a second call throws here even if this call
    // later fails partway.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared before listeners are removed. Listener removal uses the binder's own
    // references, because the activity's fields are null by then.
    target.ivLoginBack = null;
    target.IvLoginQQ = null;
    target.IvLoginChat = null;
    target.etUserTelephone = null;
    target.etTelephonePsd = null;
    target.btnLogin = null;
    target.tvForgotPsdLogin = null;
    target.tvTelephoneSmsLogin = null;
    target.iv_clear = null;
    target.iv_pwd = null;
    target.mBtnSmsSend = null;
    target.etInputSms = null;
    target.tv_login_pwd = null;
    target.ll_sms = null;
    target.ll_pwd = null;
    target.tv_title = null;
    target.tv_title_content = null;

    // Removing each listener drops the anonymous DebouncingOnClickListener and, with it, the
    // captured activity, so a view that outlives the activity no longer holds it.
    viewIvLoginBack.setOnClickListener(null);
    viewIvLoginBack = null;
    viewIvLoginQq.setOnClickListener(null);
    viewIvLoginQq = null;
    viewIvLoginChat.setOnClickListener(null);
    viewIvLoginChat = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewTvForgotPsdLogin.setOnClickListener(null);
    viewTvForgotPsdLogin = null;
    viewTvTelephoneSmsLogin.setOnClickListener(null);
    viewTvTelephoneSmsLogin = null;
    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
    viewIvPwd.setOnClickListener(null);
    viewIvPwd = null;
    viewBtnSmsSend.setOnClickListener(null);
    viewBtnSmsSend = null;
    viewTvLoginPwd.setOnClickListener(null);
    viewTvLoginPwd = null;
    viewTvTitleContent.setOnClickListener(null);
    viewTvTitleContent = null;
  }
}
