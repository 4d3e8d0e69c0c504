/*
 * Resets a forgotten password, or binds a phone number to a WeChat or QQ login, using a phone
 * number, a new password and an SMS code. Three text watchers keep phoneLegal, psdLegal and
 * smsLegal up to date, and checkForm enables the submit button only while all three hold. The send
 * button encrypts the phone with the public token and requests a code. On submit, a phone check
 * runs first, and mForgetSign (fixed in onCreate) then picks bindPhoneNumber or resetPsdFinish.
 * Every success path ends on the main screen or posts a PhoneEvent and finishes.
 */
package com.norterix.moke.login.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.norterix.moke.bean.PhoneEvent;
import com.norterix.moke.cons.ConsPort;
import com.norterix.moke.customview.XEditText;
import com.norterix.moke.home.activity.ActivityMainFragment;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.HttpUtils;
import com.norterix.moke.utils.IntentUtil;
import com.norterix.moke.utils.RegxUtil;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.utils.TimeCount;
import com.norterix.moke.utils.UserInfoUtil;
import com.norterix.moke.utils.UserTokenUtils;
import com.norterix.moke.world_and_study.utils.UIUtils;

import org.greenrobot.eventbus.EventBus;

public class ResetPsd2Activity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_user_telephone)
    XEditText etUserTelephone;
    @BindView(R.id.et_telephone_psd)
    EditText etTelephonePsd;
    @BindView(R.id.et_input_sms)
    EditText etInputSms;
    @BindView(R.id.btn_sms_send)
    TextView btnSmsSend;
    @BindView(R.id.tv_verification_login)
    Button mTvVerificationLogin;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    @BindView(R.id.iv_pwd)
    ImageView iv_pwd;
    @BindView(R.id.tv_pwd_set)
    TextView tv_pwd_set;
    private Context mContext;
    private TimeCount timeCount;
    /**
     * Validity flags, one per input field; each watcher rewrites its own flag and then calls
     * checkForm.
     */
    private boolean smsLegal = false;
    private boolean psdLegal = false;
    private boolean phoneLegal = false;
    /**
     * JPush registration id, read once in onCreate and passed as the first argument of every login
     * request built here.
     */
    private String registrationID;
    private String publicToken;
    private String mUserId;
    private String mWx_token;
    private String mQq_token;
    public static final String FORGOT_SIGN_WX = "sign_wx";
    public static final String FORGOT_SIGN_QQ = "sign_qq";
    /**
     * Either FORGOT_SIGN_WX, FORGOT_SIGN_QQ or "", set once in onCreate; it selects the title text
     * and which request the submit button sends.
     */
    private String mForgetSign;
    /**
     * Intent extra key that carries the sign value.
     */
    public static final String FORGOT_SIGN = "forget_sign";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_psd);
        ButterKnife.bind(this);
        mContext = this;
        // Read once here, so resetPsdFinish decides between posting an event and logging out from
        // the id as it was when the screen opened.
        mUserId = SpUtil.getUserId(this);
        UIUtils.setImmersionBar(this, true, R.color.color_fcfcfc, 0.5f);//沉浸式
        registrationID = JPushInterface.getRegistrationID(mContext);//极光id
        // Third-party tokens are captured here; bindPhoneNumber sends them and intentWithInfo
        // clears the stored copies.
        mWx_token = SpUtil.getString(mContext, "wx_token");
        mQq_token = SpUtil.getString(mContext, "qq_token");
        // A missing or empty extra becomes "", so the equals checks below never run on null and an
        // absent extra means the password-reset path.
        mForgetSign = TextUtils.isEmpty(getIntent().getStringExtra(FORGOT_SIGN)) ? "" : getIntent().getStringExtra(FORGOT_SIGN);
        LogUtils.e("重设密码");
        LogUtils.e(mForgetSign);
        LogUtils.e("重设密码");
        if (mForgetSign.equals(FORGOT_SIGN_WX) || mForgetSign.equals(FORGOT_SIGN_QQ)) {
            tv_pwd_set.setText("绑定手机号");
        }
        // Formats the number as 3-4-4 groups separated by spaces, e.g. "138 1234 5678".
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
                if (s.length() > 0) {
                    iv_clear.setVisibility(View.VISIBLE);
                } else {
                    iv_clear.setVisibility(View.GONE);
                }
                // With the 3-4-4 pattern, 11 digits plus 2 separator spaces give 13 characters, so
                // only a complete formatted number counts as legal; "138 1234" (8 chars) does not.
                if (s.length() == 13) {
                    phoneLegal = true;
                } else {
                    phoneLegal = false;
                }
                checkForm();
            }
        });
        initEditTextPsdListener();
        initEditTextSmsListener();
    }

    private void initEditTextPsdListener() {
        etTelephonePsd.addTextChangedListener(new TextWatcher() {//动态检测输入框
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {//密码长度在6到16位之间时合法
                // The eye icon is shown only while there is text to reveal.
                if (s.length() > 0) {
                    iv_pwd.setVisibility(View.VISIBLE);
                } else {
                    iv_pwd.setVisibility(View.GONE);
                }
                if (s.length() >= 6 && s.length() <= 16) {
                    psdLegal = true;
                } else {
                    psdLegal = false;
                }
                checkForm();
            }
        });
    }

    public void initEditTextSmsListener() {
        etInputSms.addTextChangedListener(new TextWatcher() {//动态检测输入框
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {//验证码长度为6位时合法
                // Any length other than exactly 6, including 0 or 7, clears the flag and disables
                // the button.
                if (s.length() == 6) {
                    smsLegal = true;
                } else {
                    smsLegal = false;
                }
                checkForm();
            }
        });
    }

    /**
     * Called after every keystroke in any of the three fields, so the button state always reflects
     * the latest combination of flags.
     */
    public void checkForm() {
        if (phoneLegal && psdLegal && smsLegal) {
            mTvVerificationLogin.setEnabled(true);
        } else {
            mTvVerificationLogin.setEnabled(false);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_clear, R.id.iv_pwd, R.id.btn_sms_send, R.id.tv_verification_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_clear:
                etUserTelephone.setText("");
                break;
            case R.id.iv_pwd:
                // Identity comparison against the shared instance: anything that is not plain-text
                // mode, including the initial password mode, falls to the else branch and switches
                // to plain text.
                if (etTelephonePsd.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                    etTelephonePsd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    // Moves the cursor to the end of the text after the display mode changes.
                    etTelephonePsd.setSelection(etTelephonePsd.getText().toString().length());
                    iv_pwd.setImageResource(R.mipmap.biyan);
                } else {
                    etTelephonePsd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etTelephonePsd.setSelection(etTelephonePsd.getText().toString().length());
                    iv_pwd.setImageResource(R.mipmap.zhengyan);//切换为明文时，显示睁眼图标
                }
                break;
            case R.id.btn_sms_send:
                // Separators are stripped before validation; if RegxUtil.isMobiles rejects the
                // digits, nothing is sent and no message is shown.
                String phoneStr = etUserTelephone.getText().toString().replaceAll(" ", "");
                if (RegxUtil.isMobiles(phoneStr)) acquireSmsCode(phoneStr);
                break;
            case R.id.tv_verification_login:
                final String phone = etUserTelephone.getText().toString().replaceAll(" ", "");
                final String smsCode = etInputSms.getText().toString();
                final String pwdCode = etTelephonePsd.getText().toString();
                //判断电话号是否已经注册过
                OkGo.<String>get("https://api.example/artisticHomeAPIRun20190313/api/systemAccess/phoneNumUniquenessAccess")
                        .tag(this).params("phonenumber", phone, true).execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e("内容:" + response.body());
                        Login2Bean login2Bean = GsonUtil.json2bean(response.body(), Login2Bean.class);
                        // The flow continues only when the phone check returns CODE_102; any other
                        // code shows the server message and stops.
                        if (ConsPort.LOGIN_CODE.CODE_102 == login2Bean.code) {
                            // Only the three sign values act; "" resets the password, while WX and
                            // QQ both bind the phone, and their checks are independent ifs.
                            if (RegxUtil.isMobiles(phone)) {//有手机
                                if (mForgetSign.equals(FORGOT_SIGN_WX)) {//是微信第三方登录
                                    bindPhoneNumber(phone, smsCode, pwdCode);
                                }
                                if (mForgetSign.equals(FORGOT_SIGN_QQ)) {
                                    bindPhoneNumber(phone, smsCode, pwdCode);
                                }
                                if (mForgetSign.equals("")) {
                                    resetPsdFinish(phone, smsCode, pwdCode);
                                }
                            }
                        } else {
                            IntentUtil.showToast(ResetPsd2Activity.this, login2Bean.message);
                        }
                    }
                });
                break;
        }
    }

    //绑定手机号
    private void bindPhoneNumber(String phone, String sms, String pwd) {
        // The QQ variant puts mQq_token in the eighth argument and the WeChat variant puts
        // mWx_token in the tenth; both send the SMS code last and an empty password slot.
        HttpParams params = null;
        if (mForgetSign.equals(FORGOT_SIGN_QQ)) {
            params = HttpUtils.requestLoginParams(registrationID, ConsPort.LOGIN_PORT.PORT_LOGIN_QQ, true,
                    phone, false, "", true, mQq_token,
                    false, "", true, sms);
        } else if (mForgetSign.equals(FORGOT_SIGN_WX)) {
            params = HttpUtils.requestLoginParams(registrationID, ConsPort.LOGIN_PORT.PORT_LOGIN_WX, true,
                    phone, false, "", false, "",
                    true, mWx_token, true, sms);
        }
        OkGo.<String>post("https://api.example/artisticHomeAPIRun20190313/api/systemAccess/login")
                .tag(this).params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("==json===", " bindPhoneNumber step = " + response.body());
                Login2Bean login2Bean = GsonUtil.json2bean(response.body(), Login2Bean.class);
                // Any of these four codes counts as success and goes to intentWithInfo; every
                // other code only shows the server message.
                if (login2Bean.code == ConsPort.LOGIN_CODE.CODE_147 ||
                        login2Bean.code == ConsPort.LOGIN_CODE.CODE_145 ||
                        login2Bean.code == ConsPort.LOGIN_CODE.CODE_157 ||
                        login2Bean.code == ConsPort.LOGIN_CODE.CODE_155
                        ) {
                    intentWithInfo(login2Bean);
                } else {
                    showToast(login2Bean.message);
                }
            }
        });
    }

    /**
     * 短信验证码
     */
    private void acquireSmsCode(String phoneStr) {
        try {
            // Tokens are fetched inside the try, so a failure here or during encryption reaches
            // the catch and shows the maintenance message.
            String publicToken = UserTokenUtils.getPublicToken(this);
            String openToken = UserTokenUtils.getOpenToken(this);
            HttpParams params = new HttpParams();
            params.put("publicToken", publicToken);
            params.put("openToken", openToken);
            // The phone number is encrypted with the public token as the public key before it is
            // sent.
            params.put("phone", AsymmetricEncryption.encodeByPublicKey(phoneStr, publicToken));
            OkGo.<String>get("https://api.example/artisticHomeAPIRun20190313/api/resource/sendCode")
                    .tag(this).params(params).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    Log.i("==json===", " sms code = " + response.body());
                    Login2Bean login2Bean = GsonUtil.json2bean(response.body(), Login2Bean.class);
                    // Code 1 means the code was sent: the send button then counts down for 30000
                    // ms in 1000 ms steps, i.e. 30 ticks.
                    if (login2Bean.code == 1) {
                        showToast(login2Bean.message);
                        timeCount = new TimeCount(btnSmsSend, etUserTelephone, 30000, 1000);
                        timeCount.start();
                    } else {
                        showToast(getResources().getString(R.string.str_sms_count));
                        timeCount = new TimeCount(btnSmsSend, etUserTelephone, 30000, 1000);
                        // onFinish is called directly without start, so no countdown runs after a
                        // refused request.
                        timeCount.onFinish();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            showToast("短信验证服务正在维护,请换其他方式登录...");
        }
    }

    /**
     * Sends the new password, the SMS code and the phone under PORT_FORGET_PSD to the same login
     * endpoint that bindPhoneNumber uses.
     */
    private void resetPsdFinish(final String phone, String sms, String pwd) {
        HttpParams params = HttpUtils.requestLoginParams(registrationID, ConsPort.LOGIN_PORT.PORT_FORGET_PSD, true,
                phone, true, pwd, false, "", false, "", true, sms);
        OkGo.<String>post("https://api.example/artisticHomeAPIRun20190313/api/systemAccess/login")
                .params(params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogUtils.e(" reset info = " + response.body());
                        Login2Bean login2Bean = GsonUtil.json2bean(response.body(), Login2Bean.class);
                        // Only CODE_136 counts as success; the follow-up runs 300 ms later on this
                        // thread's Handler.
                        if (login2Bean.code == ConsPort.LOGIN_CODE.CODE_136) {
                            showToast(login2Bean.message);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // With no stored user id, the phone is handed on through
                                    // EventBus to any PhoneEvent subscriber and the screen closes;
                                    // with one, the current session is logged out first.
                                    if (TextUtils.isEmpty(mUserId)) {
                                        EventBus.getDefault().post(new PhoneEvent(phone));
                                        finish();
                                    } else {
                                        delectLogin(ResetPsd2Activity.this);
                                    }
                                }
                            }, 300);
                        } else {
                            showToast(login2Bean.message);
                        }
                    }
                });
    }

    /**
     * Logs out using the stored tokens, with "" when a key is missing; it assigns the publicToken
     * field, which acquireSmsCode does not read because it uses its own local.
     */
    private void delectLogin(Context context) {
        HttpParams params = new HttpParams();
        publicToken = SpUtil.getStringData(context, "publicToken", "");
        String openToken = SpUtil.getStringData(context, "openToken", "");
        params.put("openToken", openToken);
        params.put("publicToken", publicToken);
        OkGo.<String>get("https://play.example/LearnAndArtisticHomeFifth/systemAccess/logout")
                .params(params).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // On success, goes to the main screen and then calls removeAllActivity; on a
                // network error, only a toast is shown and the user stays here.
                IntentUtil.startIntentAndFinish(ResetPsd2Activity.this, ActivityMainFragment.class);
                removeAllActivity();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                showToast("退出登录失败,请稍后重试");
            }
        });
    }

    /**
     * Shows the server message, then after 1000 ms clears the stored third-party tokens, saves the
     * returned user data, opens the main screen and calls removeAllActivity.
     */
    private void intentWithInfo(final Login2Bean login2Bean) {
        showToast(login2Bean.message);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The checks use the values captured in onCreate, so a stored token is cleared
                // only if it was non-empty when the screen opened.
                if (!TextUtils.isEmpty(mWx_token)) {
                    SpUtil.saveString(mContext, "wx_token", "");
                }
                if (!TextUtils.isEmpty(mQq_token)) {
                    SpUtil.saveString(mContext, "qq_token", "");
                }
                UserInfoUtil.saveInfo(mContext, login2Bean.data);//保存用户信息
                IntentUtil.startIntentAndFinish(ResetPsd2Activity.this, ActivityMainFragment.class);
                removeAllActivity();
            }
        }, 1000);
    }
}
