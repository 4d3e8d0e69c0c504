/*
 * Registration screen. The user enters a phone number, requests an SMS code and sets a password,
 * then submits. Text watchers keep one validity flag per field, and the submit button is enabled
 * only while all three flags are true. Sending a code first checks that the number is unused, then
 * requests the code with the phone encrypted by the public token. Submitting posts the form; on an
 * accepted code it binds the push registration id, saves the user and opens the main screen.
 */
package com.norterix.moke.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.apkfuns.logutils.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.sunnyart.secutiry.AsymmetricEncryption;
import com.norterix.moke.R;
import com.norterix.moke.bean.Login2Bean;
import com.norterix.moke.cons.ConsPort;
import com.norterix.moke.customview.XEditText;
import com.norterix.moke.home.activity.ActivityMainFragment;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.HttpUtils;
import com.norterix.moke.utils.IntentUtil;
import com.norterix.moke.utils.RegxUtil;
import com.norterix.moke.utils.TimeCount;
import com.norterix.moke.utils.UserInfoUtil;
import com.norterix.moke.utils.UserTokenUtils;
import com.norterix.moke.world_and_study.utils.UIUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 注册页面
 */

public class RegisterActivity extends BaseActivity {
    @BindView(R.id.et_user_telephone)
    XEditText etUserTelephone;                  //手机号码输入
    @BindView(R.id.iv_clear)
    ImageView iv_clear;                         //输入框清除
    @BindView(R.id.btn_sms_send)
    TextView btnSmsSend;                        //获取验证码
    @BindView(R.id.btn_login)
    Button tvButton;                       //注册
    @BindView(R.id.iv_pwd)
    ImageView iv_pwd;                           //显示/隐藏密码按钮
    @BindView(R.id.ll_sms)
    LinearLayout llSms;                         //短信布局
    @BindView(R.id.et_input_sms)
    EditText etInputSms;                        //输入短信
    @BindView(R.id.et_telephone_psd)
    EditText etTelephonePsd;                       //输入密码
    @BindView(R.id.iv_login_back)
    ImageView ivLoginBack;              //返回
    /**
     * Countdown on the send-code button; it is created after each send-code reply and cancelled in
     * onDestroy.
     */
    private TimeCount timeCount;
    public static final String REGISTER = "register";
    private Context mContext;
    /**
     * Each flag is written only by its own field's watcher; the submit button is enabled only when
     * all three are true.
     */
    private boolean smsLegal = false;
    private boolean psdLegal = false;
    private boolean phoneLegal = false;
    /**
     * JPush registration id read once in onCreate; the register and loginSign requests both send
     * this value.
     */
    private String registrationID;
    @BindView(R.id.tv_title_content)
    TextView tvTitleContent;
    /**
     * Filled from the intent extra with a default of false, so it is non-null once onCreate has
     * run.
     */
    private Boolean fromLogin;                     //标志从那个界面跳转到注册界面的

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding must come before any use of the @BindView fields below.
        ButterKnife.bind(this);
        tvTitleContent.setText("去登录");
        mContext = this;
        UIUtils.setImmersionBar(this, true, R.color.color_fcfcfc, 0.5f);
        registrationID = JPushInterface.getRegistrationID(mContext);

        fromLogin = getIntent().getBooleanExtra("fromLogin", false);

        // The flags start false and change only when the text in a field is edited.
        phoneListener();
        psdListener();
        smsListener();

    }

    /**
     * 验证码
     */
    private void smsListener() {
        etInputSms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Exactly 6 characters count as a code. Any other length clears the flag and
                // disables the button.
                if (editable.length() == 6) {
                    smsLegal = true;
                    // The non-short-circuit & on two booleans gives the same result as &&.
                    if (psdLegal & phoneLegal) {
                        tvButton.setEnabled(true);
                    } else {
                        tvButton.setEnabled(false);
                    }
                } else {
                    smsLegal = false;
                    tvButton.setEnabled(false);
                }
            }
        });
    }

    /**
     * 监听手机号输入框
     */
    private void phoneListener() {
        // Shows digits in 3-4-4 groups joined by spaces, for example eleven digits as xxx xxxx
        // xxxx; the spaces are removed before validation.
        etUserTelephone.setSeparator(" ");
        etUserTelephone.setPattern(new int[]{3, 4, 4});

        etUserTelephone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text counts as valid here. The real format check with RegxUtil
                // runs only when a button is tapped.
                if (s.length() > 0) {
                    iv_clear.setVisibility(View.VISIBLE);
                    phoneLegal = true;
                    if (psdLegal && smsLegal) {
                        tvButton.setEnabled(true);
                    } else {
                        tvButton.setEnabled(false);
                    }
                } else {
                    iv_clear.setVisibility(View.GONE);
                    phoneLegal = false;
                    tvButton.setEnabled(false);
                }
            }
        });
    }

    /**
     * 监听密码
     */
    private void psdListener() {
        etTelephonePsd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty password sets the flag; the length limits are enforced only on
                // submit.
                if (s.length() > 0) {
                    iv_pwd.setVisibility(View.VISIBLE);
                    psdLegal = true;
                    if (phoneLegal && smsLegal) {
                        tvButton.setEnabled(true);
                    } else {
                        tvButton.setEnabled(false);
                    }
                } else {
                    iv_pwd.setVisibility(View.GONE);
                    psdLegal = false;
                    tvButton.setEnabled(false);
                }
            }
        });
    }

    @OnClick({R.id.tv_title_content, R.id.iv_login_back, R.id.btn_login, R.id.iv_clear, R.id.btn_sms_send, R.id.iv_pwd})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tv_title_content://去登录
                // When the screen was opened from login it simply finishes; otherwise it starts a
                // new Login2Activity on top.
                if (fromLogin) {
                    finish();
                } else {
                    startActivity(new Intent(mContext,Login2Activity.class));
                }
                break;
            case R.id.iv_login_back://返回按钮
                // Posts a FinishActivity event on the default EventBus before finishing;
                // subscribers receive the string "finish".
                EventBus.getDefault().post(new FinishActivity("finish"));
                finish();
                break;
            case R.id.btn_login://进入注册按钮
                // Strips the separator spaces, so "xxx xxxx xxxx" becomes 11 characters before
                // RegxUtil checks it.
                String phoneStr = etUserTelephone.getText().toString().replaceAll(" ", "");
                String smsCode = etInputSms.getText().toString();
                String pwdCode = etTelephonePsd.getText().toString();
                // Checks run in the order phone, code, password, and only the first one that fails
                // is reported.
                if (RegxUtil.isMobiles(phoneStr)) {
                    if (smsCode.length() == 6) {
                        // The bounds are strict, so lengths 7 through 15 pass; 6 or 16 characters
                        // show the length toast.
                        if (pwdCode.length() > 6 && pwdCode.length() < 16) {
                            registerForNewUser(phoneStr, smsCode, pwdCode);
                        } else {
                            showToast("密码长度错误");
                        }
                    } else {
                        showToast("请输入验证码");
                    }
                } else {
                    showToast("请输入正确手机号");
                }
                break;
            case R.id.iv_clear://清除输入框
                etUserTelephone.setText("");
                break;
            case R.id.btn_sms_send://发送短信
                // Before a code is requested, the number is checked for existing registration in
                // judgeIsRegister.
                String phone = etUserTelephone.getText().toString().replaceAll(" ", "");
                if (RegxUtil.isMobiles(phone)) {
                    judgeIsRegister(phone);
                } else {
                    showToast("请输入正确手机号");
                }
                break;
            case R.id.iv_pwd://隐藏密码
                // Compares against the shared singleton. Any other method, such as a password
                // mask, counts as hidden, so the tap reveals the text; otherwise it masks it
                // again. Both branches put the cursor back at the end and swap the eye icon.
                if (etTelephonePsd.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                    etTelephonePsd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    etTelephonePsd.setSelection(etTelephonePsd.getText().toString().length());
                    iv_pwd.setImageResource(R.mipmap.biyan);
                } else {
                    etTelephonePsd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etTelephonePsd.setSelection(etTelephonePsd.getText().toString().length());
                    iv_pwd.setImageResource(R.mipmap.zhengyan);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 注册新用户
     *
     * @param phoneStr 手机号
     * @param smsCode  短信验证码
     * @param pwdCode  密码
     */
    private void registerForNewUser(String phoneStr, String smsCode, String pwdCode) {
        // Builds the params from registrationID, the PORT_REGISTER port and five flag/value pairs:
        // phone, password and SMS code have true beside them, and the two empty strings have
        // false.
        HttpParams params = HttpUtils.requestLoginParams(registrationID, ConsPort.LOGIN_PORT.PORT_REGISTER,
                true, phoneStr, true, pwdCode, false, "",
                false, "", true, smsCode);
        OkGo.<String>post("https://app.example/artisticHomeAPIRun20190313/api/systemAccess/login")
                .tag(this)
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e("==json===", " okgo login NewUser= " + response.body());
                        // The raw body is parsed and acted on in returnInfoId.
                        returnInfoId(response.body());
                    }
                });
    }

    /**
     * 注册成功后绑定推送 registrationId,保存用户信息并进入主页
     *
     * @param body 注册接口返回内容
     */
    private void returnInfoId(String body) {
        // The body is expected to parse to a bean with code and message, and with data.id on the
        // success path; the bean is used without null checks.
        final Login2Bean login2Bean = GsonUtil.json2bean(body, Login2Bean.class);
        // Any of these four login codes takes the success path; every other code only shows the
        // server's message.
        if (login2Bean.code == ConsPort.LOGIN_CODE.CODE_157 || login2Bean.code == ConsPort.LOGIN_CODE.CODE_147
                || login2Bean.code == ConsPort.LOGIN_CODE.CODE_105 || login2Bean.code == ConsPort.LOGIN_CODE.CODE_123) {
            // Saves the user, opens the main screen and removes all activities, whether the binding
            // below succeeds or fails.
            final Runnable openMain = new Runnable() {
                public void run() {
                    UserInfoUtil.saveInfo(mContext, login2Bean.data);
                    IntentUtil.startIntentAndFinish(RegisterActivity.this, ActivityMainFragment.class);
                    removeAllActivity();
                }
            };
            // Binds the push registration id to the new user's id before the main screen opens.
            OkGo.<String>post("https://app.example/artisticHomeAPIRun20190313/api/systemAccess/loginSign")
                    .tag(this)
                    .params("registrationId", registrationID)
                    .params("userid", login2Bean.data.id)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            LogUtils.e("returnInfoId = " + response.body());
                            // The toast shows the register reply's message, not the loginSign
                            // reply's.
                            showToast(login2Bean.message);
                            // Waits 1000 ms so the toast can be read.
                            new Handler().postDelayed(openMain, 1000);
                        }

                        @Override
                        public void onError(Response<String> response) {
                            super.onError(response);
                            LogUtils.e("returnInfoId error");
                            showToast(login2Bean.message);
                            new Handler().postDelayed(openMain, 1000);
                        }
                    });

        } else {
            showToast(login2Bean.message);
        }
    }

    /**
     * 判断是否已经被注册
     *
     * @param phone 手机号
     */
    private void judgeIsRegister(final String phone) {
        // The phone is sent as a query parameter; the trailing true makes OkGo replace any earlier
        // value for the key.
        OkGo.<String>get("https://app.example/artisticHomeAPIRun20190313/api/systemAccess/phoneNumUniquenessAccess")
                .tag(this)
                .params("phonenumber", phone, true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e("内容:" + response.body());
                        final Login2Bean login2Bean = GsonUtil.json2bean(response.body(), Login2Bean.class);
                        // Only CODE_102 goes on to request a code; any other code shows the
                        // server's message.
                        if (ConsPort.LOGIN_CODE.CODE_102 == login2Bean.code) {
                            acquireSmsCode(phone);
                        } else {
                            IntentUtil.showToast(RegisterActivity.this, login2Bean.message);
                        }
                    }
                });
    }

    /**
     * 获取短信验证码
     *
     * @param phone 手机号
     */
    private void acquireSmsCode(String phone) {
        try {
            // Both tokens are read first, and the phone is encrypted with the public token. An
            // exception in these steps or while building the request shows the maintenance toast.
            String publicToken = UserTokenUtils.getPublicToken(this);
            String openToken = UserTokenUtils.getOpenToken(this);
            HttpParams params = new HttpParams();
            params.put("publicToken", publicToken);
            params.put("openToken", openToken);
            params.put("phone", AsymmetricEncryption.encodeByPublicKey(phone, publicToken));
            LogUtils.e("参数:" + publicToken + "," + AsymmetricEncryption.encodeByPublicKey(phone, publicToken));
            OkGo.<String>get("https://app.example/artisticHomeAPIRun20190313/api/resource/sendCode")
                    .tag(this)
                    .params(params)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            LogUtils.e(" sms code = " + response.body());
                            /**设置 code = resultCode = 1  倒计时&&toast*/
                            final Login2Bean login2Bean = GsonUtil.json2bean(response.body(), Login2Bean.class);
                            // Code 1 starts a 30-second countdown on the send button that ticks
                            // every 1000 ms.
                            if (login2Bean.code == 1) {
                                showToast(login2Bean.message);
                                timeCount = new TimeCount(btnSmsSend, etUserTelephone, 30000, 1000);// 构造CountDownTimer对象
                                timeCount.start();
                            } else {
                                // Any other code shows the str_sms_count toast and calls onFinish
                                // directly without starting the timer.
                                showToast(RegisterActivity.this.getResources().getString(R.string.str_sms_count));
                                timeCount = new TimeCount(btnSmsSend, etUserTelephone, 30000, 1000);// 构造CountDownTimer对象
                                timeCount.onFinish();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            showToast("短信验证服务正在维护,请换其他方式登录...");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a running countdown, calls onFinish so TimeCount's end handler still runs, then
        // drops the reference.
        if (timeCount != null) {
            timeCount.cancel();
            timeCount.onFinish();
            timeCount = null;
        }
    }

}
