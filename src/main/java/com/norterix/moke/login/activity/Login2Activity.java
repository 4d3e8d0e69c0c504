/*
 * Runs the sign-in screen, which supports four login routes: phone plus password, phone plus SMS
 * code, WeChat authorization and QQ authorization. The last two go through Umeng. Three text
 * watchers keep per-field flags up to date and enable the login button according to the mode flag
 * that changeView switches. Every route posts to the same login endpoint with parameters built by
 * HttpUtils.requestLoginParams and parses the reply into Login2Bean. On an accepted reply the code
 * saves user data, reports the JPush registration ID where that step is used, opens
 * ActivityMainFragment and calls removeAllActivity. EventBus registration in onCreate is paired
 * with unregistration in onDestroy, so PhoneEvent and FinishActivity posts reach this screen only
 * while it exists.
 */
package com.norterix.moke.login.activity;

import android.content.Context;
import android.content.Intent;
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
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.sunnyart.secutiry.AsymmetricEncryption;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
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
import com.norterix.moke.world_and_study.utils.KeyBoardUtils;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * showToast and removeAllActivity are not declared here, so they come from the superclass chain
 * above BaseActivity's subclass.
 */
public class Login2Activity extends BaseActivity {

    @BindView(R.id.iv_login_back)
    ImageView ivLoginBack;
    @BindView(R.id.iv_login_qq)
    ImageView IvLoginQQ;
    @BindView(R.id.iv_login_chat)
    ImageView IvLoginChat;
    @BindView(R.id.et_user_telephone)
    XEditText etUserTelephone;
    @BindView(R.id.et_telephone_psd)
    EditText etTelephonePsd;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_forgot_psd_login)
    TextView tvForgotPsdLogin;
    @BindView(R.id.tv_telephone_sms_login)
    TextView tvTelephoneSmsLogin;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    @BindView(R.id.iv_pwd)
    ImageView iv_pwd;
    @BindView(R.id.btn_sms_send)
    TextView mBtnSmsSend;
    @BindView(R.id.et_input_sms)
    EditText etInputSms;
    @BindView(R.id.tv_login_pwd)
    TextView tv_login_pwd;
    @BindView(R.id.ll_sms)
    LinearLayout ll_sms;
    @BindView(R.id.ll_pwd)
    LinearLayout ll_pwd;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_title_content)
    TextView tv_title_content;

    /**
     * Starts true, so the screen opens in password mode. changeView(0) sets it to false and
     * changeView(1) sets it back to true, and the login click and all three watchers branch on it.
     */
    private boolean phoneAndPwd = true; //是否为密码登录
    /**
     * These three flags only record whether a field is non-empty. The real phone format check
     * happens at click time through RegxUtil.isMobiles.
     */
    private boolean smsLegal = false;   //记录验证码的合法性
    private boolean psdLegal = false;   //记录密码的合法性
    private boolean phoneLegal = false; //记录手机的合法性
    /**
     * These are stored in currentCode before an authorization starts, so that mListener knows
     * which platform's result it is handling.
     */
    private static final int LOGIN_QQ = 1;
    private static final int LOGIN_WEXIN = 2;

    /**
     * Read once in onCreate and sent with every login and loginSign request.
     */
    private String registrationID;
    private Context mContext;

    /**
     * Used as SpUtil keys. thirdPartyHttpLogin also compares tokenSign with the literals
     * "wx_token" and "qq_token", so these values and those literals must stay equal.
     */
    public static final String WX_TOKEN = "wx_token";
    public static final String QQ_TOKEN = "qq_token";
    /**
     * Read once in onCreate. intentWithInfo clears the stored entries only if these copies were
     * non-empty at that moment.
     */
    private String mWx_token;
    private String mQq_token;
    /**
     * Set in onViewClicked before the Umeng call, then read in mListener.onComplete.
     */
    private int currentCode;    //记录当前三方登录
    /**
     * Platform labels passed to MobclickAgent.onProfileSignIn for third-party sign-ins.
     */
    private static final String WEI_XIN = "WEIXIN";
    private static final String QQ = "qq";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must come before any use of the annotated views, including the watchers attached
        // below.
        ButterKnife.bind(this);

        //注册EventBus
        EventBus.getDefault().register(this);
        mContext = this;
        tv_title.setText("登录");
        UIUtils.setImmersionBar(this, true, R.color.white, 0.2f);

        // Captured here so every later request sends the same ID.
        registrationID = JPushInterface.getRegistrationID(mContext);
        mWx_token = SpUtil.getString(mContext, WX_TOKEN);
        mQq_token = SpUtil.getString(mContext, QQ_TOKEN);
        // Each watcher recomputes the login button state on its own change, using the current
        // values of all three flags.
        initEditTextPhoneListener();
        initEditTextPsdListener();
        initEditTextSmsListener();
    }

    private void initEditTextPhoneListener() {
        // With a space separator and 3-4-4 grouping, the field can hold spaces. That is why both
        // click paths strip spaces: "138 1234 5678" becomes "13812345678" before validation.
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
                // The clear icon is shown only while the phone field has text.
                if (s.length() > 0) {
                    phoneLegal = true;
                    iv_clear.setVisibility(View.VISIBLE);

                } else {
                    phoneLegal = false;
                    iv_clear.setVisibility(View.GONE);
                }
                // The enable rule matches the other two watchers. In password mode the phone and
                // password must both be non-empty; in SMS mode the phone and code must both be
                // non-empty.
                if (phoneAndPwd) {
                    if (phoneLegal & psdLegal) {
                        btnLogin.setEnabled(true);
                    } else {
                        btnLogin.setEnabled(false);
                    }
                } else {
                    if (phoneLegal & smsLegal) {
                        btnLogin.setEnabled(true);
                    } else {
                        btnLogin.setEnabled(false);
                    }
                }
            }
        });
    }

    /**
     * Runs on the main thread. Each setText call fires the matching watcher, so the flags and the
     * button state follow the new values: the password and code end up empty and the button
     * disabled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPhone(PhoneEvent event) {
        etUserTelephone.setText(event.getPhone());
        etTelephonePsd.setText("");
        etInputSms.setText("");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishA(FinishActivity finishActivity){
        // The screen closes only when the payload is exactly "finish"; any other value leaves it
        // open.
        if (finishActivity.getFinish().equals("finish")){
            finish();
        }
    }

    /**
     * Unlike the other two watchers, this one toggles no icon and only updates smsLegal.
     */
    public void initEditTextSmsListener() {
        etInputSms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.length() > 0) {
                    smsLegal = true;
                } else {
                    smsLegal = false;
                }
                if (phoneAndPwd) {
                    if (psdLegal & phoneLegal) {
                        btnLogin.setEnabled(true);
                    } else {
                        btnLogin.setEnabled(false);
                    }
                } else {
                    if (smsLegal & phoneLegal) {
                        btnLogin.setEnabled(true);
                    } else {
                        btnLogin.setEnabled(false);
                    }
                }
            }
        });
    }

    private void initEditTextPsdListener() {
        etTelephonePsd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The show/hide icon is visible only while a password is typed.
                if (s.length() > 0) {
                    psdLegal = true;
                    iv_pwd.setVisibility(View.VISIBLE);
                } else {
                    psdLegal = false;
                    iv_pwd.setVisibility(View.GONE);
                }
                if (phoneAndPwd) {
                    if (psdLegal & phoneLegal) {
                        btnLogin.setEnabled(true);
                    } else {
                        btnLogin.setEnabled(false);
                    }
                } else {
                    if (smsLegal & phoneLegal) {
                        btnLogin.setEnabled(true);
                    } else {
                        btnLogin.setEnabled(false);
                    }
                }
            }
        });
    }

    /**
     * The argument list alternates a boolean with a value. Here only the phone and password slots
     * are passed with true, under PORT_LOGIN_NORMAL.
     */
    private void appLogin(final String phoneStr, String pwd) {
        //请求用户登陆
        HttpParams params = HttpUtils.requestLoginParams(registrationID, ConsPort.LOGIN_PORT.PORT_LOGIN_NORMAL,
                true, phoneStr, true, pwd, false, "", false, "", false, "");
        PostRequest<String> postRequest = OkGo.<String>post("https://api.service.example/artisticHomeAPIRun20190313/api/systemAccess/login")
                .tag(this)
                .params(params);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Login2Bean login2Bean = GsonUtil.json2bean(response.body(), Login2Bean.class);
                // Only CODE_113 continues to sign-in. The analytics profile is recorded, and
                // returnInfo starts the loginSign post that later navigates away. The keyboard is
                // hidden and user data is saved right away, before that post returns.
                if (ConsPort.LOGIN_CODE.CODE_113 == login2Bean.code) {
                    //用户登录统计
                    MobclickAgent.onProfileSignIn(login2Bean.data.id);  //添加登录信息
                    returnInfo(login2Bean);
                    KeyBoardUtils.keyBoardHide(Login2Activity.this);//隐藏手机键盘
                    UserInfoUtil.saveInfo(Login2Activity.this, login2Bean.data);//存储用户信息
                }
                // Shown for every parsed reply, accepted or not, so the server message is always
                // visible.
                showToast(login2Bean.message);
            }

            @Override
            public void onError(Response<String> response) {
                showToast("网络异常");
            }
        });
    }

    /**
     * Same endpoint as appLogin, but under PORT_LOGIN_SMS, with the phone slot and the last slot
     * carrying the code.
     */
    private void phoneAndSmsLogin(String phone, String sms) {
        //请求用户登陆
        HttpParams params = HttpUtils.requestLoginParams(registrationID, ConsPort.LOGIN_PORT.PORT_LOGIN_SMS,
                true, phone, false, "", false, "", false, "", true, sms);
        PostRequest<String> postRequest = OkGo.<String>post("https://api.service.example/artisticHomeAPIRun20190313/api/systemAccess/login")
                .tag(this)
                .params(params);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.e("==json", " phone sms = " + response.body());
                // Hidden for every reply, before its code is checked.
                KeyBoardUtils.keyBoardHide(Login2Activity.this);//隐藏手机键盘
                Login2Bean login2Bean = GsonUtil.json2bean(response.body(), Login2Bean.class);
                // Any of these four codes counts as accepted. The registration ID is then reported
                // through loginSign, and intentWithInfo runs from both callbacks, so a failed
                // report still leads to the home screen.
                if (login2Bean.code == ConsPort.LOGIN_CODE.CODE_157 || login2Bean.code == ConsPort.LOGIN_CODE.CODE_147
                        || login2Bean.code == ConsPort.LOGIN_CODE.CODE_105 || login2Bean.code == ConsPort.LOGIN_CODE.CODE_123) {

                    PostRequest<String> postRequestId = OkGo.<String>post("https://api.service.example/artisticHomeAPIRun20190313/api/systemAccess/loginSign")
                            .tag(this)
                            .params("registrationId", registrationID)
                            .params("userid", login2Bean.data.id);
                    postRequestId.execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {

                            Log.i("==json===", "returnInfoId = " + response.body());
                            intentWithInfo(login2Bean);
                        }

                        @Override
                        public void onError(Response<String> response) {
                            intentWithInfo(login2Bean);
                        }
                    });


                } else {
                    // Any other code only shows the server message, and the screen stays as it is.
                    showToast(login2Bean.message);
                }
            }
        });

    }

    /**
     * Shows the message, then waits 1000 ms before leaving, so the toast appears while the screen
     * is still up. Stored WeChat and QQ tokens are blanked, user data is saved, the home screen
     * starts and this activity finishes.
     */
    private void intentWithInfo(Login2Bean login2Bean) {
        showToast(login2Bean.message);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The check uses the values read in onCreate, not the current stored ones.
                if (!TextUtils.isEmpty(mWx_token)) {
                    SpUtil.saveString(mContext, WX_TOKEN, "");
                }
                if (!TextUtils.isEmpty(mQq_token)) {
                    SpUtil.saveString(mContext, QQ_TOKEN, "");
                }
                //启动MainActivity并且关闭掉所有的Activity
                //移除当前的Activity
                UserInfoUtil.saveInfo(mContext, login2Bean.data);//存储用户信息
                IntentUtil.startIntentAndFinish(Login2Activity.this, ActivityMainFragment.class);
                removeAllActivity();
            }
        }, 1000);
    }

    //上报推送注册ID后进入首页
    private void returnInfo(Login2Bean login2Bean) {
        // Both callbacks navigate to the home screen, so the report never blocks login. Only the
        // success path saves user data here, and appLogin has already saved it once.
        PostRequest<String> postRequest = OkGo.<String>post("https://api.service.example/artisticHomeAPIRun20190313/api/systemAccess/loginSign")
                .tag(this)
                .params("registrationId", registrationID)
                .params("userid", login2Bean.data.id);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.e(" login activity = " + response.body());
                UserInfoUtil.saveInfo(Login2Activity.this, login2Bean.data);//存储用户信息
                //启动MainActivity并且关闭掉所有的Activity
                //移除当前的Activity
                IntentUtil.startIntentAndFinish(Login2Activity.this, ActivityMainFragment.class);
                removeAllActivity();
            }

            @Override
            public void onError(Response<String> response) {
                // The failure path skips the save and still leaves for the home screen.
                IntentUtil.startIntentAndFinish(Login2Activity.this, ActivityMainFragment.class);
                removeAllActivity();
            }
        });
    }

    @OnClick({R.id.tv_forgot_psd_login, R.id.tv_telephone_sms_login,
            R.id.btn_login, R.id.iv_login_qq, R.id.iv_login_chat,
            R.id.iv_login_back, R.id.iv_clear, R.id.iv_pwd, R.id.tv_title_content,
            R.id.btn_sms_send, R.id.tv_login_pwd})
    public void onViewClicked(View view) {
        // Every bound click target is handled in this switch, and each case ends with break.
        switch (view.getId()) {
            // WeChat uses getPlatformInfo while QQ uses doOauthVerify. Both deliver their result
            // to mListener.
            case R.id.iv_login_chat:
                //微信登录
                currentCode = LOGIN_WEXIN;
                UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, mListener);
                break;
            case R.id.iv_login_qq:
                //QQ登录
                currentCode = LOGIN_QQ;
                UMShareAPI.get(this).doOauthVerify(this, SHARE_MEDIA.QQ.toSnsPlatform().mPlatform, mListener);
                break;
            // The fromLogin extra set to true tells RegisterActivity it was opened from this
            // screen.
            case R.id.tv_title_content: //注册
                Intent loginIntent = new Intent(mContext, RegisterActivity.class);
                loginIntent.putExtra("fromLogin", true);
                startActivity(loginIntent);
                break;
            // This path passes the key sign_wx with the value sign_forget. thirdPartyHttpLogin
            // opens the same activity with the key forget_sign instead.
            case R.id.tv_forgot_psd_login://忘记密码
                Intent intent = new Intent(this, ResetPsd2Activity.class);
                intent.putExtra("sign_wx", "sign_forget");
                startActivity(intent);
                break;
            case R.id.tv_telephone_sms_login: //短信登陆
                changeView(0);
                break;
            case R.id.tv_login_pwd: //密码登陆
                changeView(1);
                break;
            // The phone is stripped of spaces and validated. The password or code is passed
            // exactly as typed, and phoneAndPwd picks the request.
            case R.id.btn_login: //登录按钮
                LogUtils.e("手机号:" + etUserTelephone.getText().toString());
                String phoneStr = etUserTelephone.getText().toString().replaceAll(" ", "");
                LogUtils.e("手机号:" + phoneStr);
                if (RegxUtil.isMobiles(phoneStr)) {
                    if (phoneAndPwd) {
                        appLogin(phoneStr, etTelephonePsd.getText().toString());
                    } else {
                        phoneAndSmsLogin(phoneStr, etInputSms.getText().toString());
                    }
                } else {
                    showToast("请输入正确手机号");
                }
                break;
            case R.id.iv_clear: //清楚账号
                etUserTelephone.setText("");
                break;
            // The check compares identity with the shared HideReturns instance. Any other method,
            // including the field's initial one, counts as hidden, so the first tap reveals the
            // password.
            case R.id.iv_pwd:
                //显示隐藏密码
                if (etTelephonePsd.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
                    //切换为隐藏密码
                    etTelephonePsd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    // Changing the transformation method can move the cursor, so it is put back at
                    // the end of the text.
                    etTelephonePsd.setSelection(etTelephonePsd.getText().toString().length());
                    //切换为隐藏状态
                    iv_pwd.setImageResource(R.mipmap.biyan);
                } else {
                    //切换为显示密码
                    etTelephonePsd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    etTelephonePsd.setSelection(etTelephonePsd.getText().toString().length());
                    //切换为显示状态
                    iv_pwd.setImageResource(R.mipmap.zhengyan);
                }
                break;
            case R.id.iv_login_back:
                finish();
                break;
            // Uses the same space stripping and validation as the login button before asking for a
            // code.
            case R.id.btn_sms_send:
                String phone = etUserTelephone.getText().toString().replaceAll(" ", "");
                LogUtils.e("手机号:" + phone);
                if (RegxUtil.isMobiles(phone)) {
                    acquireSmsCode(phone);
                } else {
                    showToast("请输入正确手机号");
                }
                break;
        }
    }

    /**
     * 0 switches to SMS mode; any other value switches to password mode. Each branch shows one
     * input block and the link to the other mode, and the forgot-password link appears only in
     * password mode. The flags and the button state are left unchanged.
     */
    public void changeView(int i) {
        if (i == 0) {
            phoneAndPwd = false;
            ll_sms.setVisibility(View.VISIBLE);
            tvTelephoneSmsLogin.setVisibility(View.GONE);
            tv_login_pwd.setVisibility(View.VISIBLE);
            tvForgotPsdLogin.setVisibility(View.GONE);
            ll_pwd.setVisibility(View.GONE);
        } else {
            phoneAndPwd = true;
            ll_sms.setVisibility(View.GONE);
            tvTelephoneSmsLogin.setVisibility(View.VISIBLE);
            tv_login_pwd.setVisibility(View.GONE);
            tvForgotPsdLogin.setVisibility(View.VISIBLE);
            ll_pwd.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets Umeng finish the QQ or WeChat authorization and call
        // mListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * One listener serves both platforms, and currentCode picks the branch. For QQ the
     * access_token entry goes on to be resolved into a unionid. For WeChat the unionid entry is
     * passed straight to wxPlatformLogin.
     */
    UMAuthListener mListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            if (currentCode == LOGIN_QQ) {
                showToast("QQ已授权");
                LogUtils.e("QQ授权信息");
                LogUtils.e("QQ授权信息");
                qqPlatformUnionid(map.get("access_token").toString().trim());
            } else if (currentCode == LOGIN_WEXIN) {
                showToast("微信已授权");
                LogUtils.e("微信授权信息");
                LogUtils.e("微信授权信息");
                wxPlatformLogin(map.get("unionid").toString().trim());
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            // Only cancellation shows feedback; the error callback does nothing.
            showToast("您取消啦");
        }
    };

    /**
     * Fetches the public and open tokens, encrypts the phone with the public token and sends both
     * tokens plus the encrypted phone to sendCode. Any exception thrown while building the request
     * shows the maintenance message, and no request is sent.
     */
    private void acquireSmsCode(String phoneStr) {
        try {
            String publicToken = UserTokenUtils.getPublicToken(this);
            String openToken = UserTokenUtils.getOpenToken(this);
            HttpParams params = new HttpParams();
            params.put("publicToken", publicToken);
            params.put("openToken", openToken);
            params.put("phone", AsymmetricEncryption.encodeByPublicKey(phoneStr, publicToken));
            GetRequest<String> getRequest = OkGo.<String>get("https://api.service.example/artisticHomeAPIRun20190313/api/resource/sendCode")
                    .tag(this)
                    .params(params);
            getRequest.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    Log.i("==json===", " sms code = " + response.body());
                    Login2Bean login2Bean = GsonUtil.json2bean(response.body(), Login2Bean.class);
                    // On code 1 a new TimeCount is started on the send button with the arguments
                    // 30000 and 1000. On any other code the same object is built and onFinish is
                    // called directly, without start.
                    if (login2Bean.code == 1) {
                        showToast(login2Bean.message);
                        timeCount = new TimeCount(mBtnSmsSend, etUserTelephone, 30000, 1000);
                        timeCount.start();
                    } else {
                        showToast(getResources().getString(R.string.str_sms_count));
                        timeCount = new TimeCount(mBtnSmsSend, etUserTelephone, 30000, 1000);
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
     * Holds the latest TimeCount so that onDestroy can stop it. Each sendCode reply replaces it.
     */
    private TimeCount timeCount;


    /**
     * 微信授权登录保存code，为重置密码提供数据支持
     * @param access_token
     */
    private void wxPlatformLogin(final String access_token) {
        // PORT_LOGIN_WX fills only the fourth flag/value slot, with the value received from
        // mListener.
        HttpParams params = HttpUtils.requestLoginParams(registrationID, ConsPort.LOGIN_PORT.PORT_LOGIN_WX,
                false, "", false, "", false, "", true, access_token, false, "");
        PostRequest<String> postRequest = OkGo.<String>post("https://api.service.example/artisticHomeAPIRun20190313/api/systemAccess/login")
                .tag(this)
                .params(params);
        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.e(" wx login = " + response.body());
                // CODE_152 is the code that thirdPartyHttpLogin sends to the reset-password
                // branch. WX_TOKEN picks the storage key and the sign_wx extra.
                thirdPartyHttpLogin(response.body(), ConsPort.LOGIN_CODE.CODE_152, WX_TOKEN,access_token);
            }

            @Override
            public void onError(Response<String> response) {
                showToast("网络异常");
            }
        });
    }

    /**
     * Three outcomes. If the reply code equals the one passed in, the token is stored and
     * ResetPsd2Activity opens. If the code differs but data is present, the user is signed in and
     * sent to the home screen. Otherwise the server message is shown. For example, WeChat with
     * CODE_152 stores the value under "wx_token" and passes forget_sign=sign_wx.
     */
    private void thirdPartyHttpLogin(String body, int code, String tokenSign, String access_token) {
        Login2Bean login2Bean = GsonUtil.json2bean(body, Login2Bean.class);
        if (login2Bean.code == code) {
            // Any existing entry under this key is removed before the new value is saved.
            if (!TextUtils.isEmpty(SpUtil.getString(this,tokenSign))){
                SpUtil.removeTag(this,tokenSign);
            }
            SpUtil.saveString(mContext, tokenSign, access_token);
            Intent intent = new Intent(mContext, ResetPsd2Activity.class);
            if (tokenSign.equals("wx_token")){
                intent.putExtra("forget_sign","sign_wx");
            }else if(tokenSign.equals("qq_token")){
                intent.putExtra("forget_sign","sign_qq");
            }
            startActivity(intent);
        }else if (login2Bean.data != null) {
            if (tokenSign.equals("wx_token")){
                MobclickAgent.onProfileSignIn(WEI_XIN, login2Bean.data.id);  //添加登录信息
            }else if (tokenSign.equals("qq_token")){
                MobclickAgent.onProfileSignIn(QQ, login2Bean.data.id);  //添加登录信息
            }
            UserInfoUtil.saveInfo(mContext, login2Bean.data);//存储用户信息
            //启动MainActivity并且关闭掉所有的Activity
            IntentUtil.startIntent(this, ActivityMainFragment.class);//移除当前的Activity
            removeAllActivity();
        }else {
            showToast(login2Bean.message);
        }
    }


    /**
     * Asks the QQ graph endpoint for the user's unionid with unionid=1. It then posts the login
     * with PORT_LOGIN_QQ, the unionid in the third flag/value slot and CODE_142 as the
     * reset-password code.
     */
    private void qqPlatformUnionid(final String token) {
        HttpParams params = new HttpParams();
        params.put("access_token", token);
        params.put("unionid", "1");
        GetRequest<String> get = OkGo.<String>get("https://graph.qq.com/oauth2.0/me").tag(this).params(params);
        get.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String body = response.body();
                //去掉JSONP包装，取出其中的JSON
                String json = body.substring(9, body.length() - 2);
                try {
                    JSONObject object = new JSONObject(json);
                    // getString throws JSONException if the key is absent, which leads to the
                    // failure toast below.
                    final String unionid = object.getString("unionid");
                    LogUtils.e(" qqPlatformUnionid = " + response.body());
                    HttpParams params = HttpUtils.requestLoginParams(registrationID, ConsPort.LOGIN_PORT.PORT_LOGIN_QQ,
                            false, "", false, "", true, unionid, false, "", false, "");
                    PostRequest<String> postRequest = OkGo.<String>post("https://api.service.example/artisticHomeAPIRun20190313/api/systemAccess/login")
                            .tag(this)
                            .params(params);
                    postRequest.execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            LogUtils.e(" qq login = " + response.body());
                            // The unionid, not the QQ access token, is what gets stored under
                            // QQ_TOKEN on the reset-password branch.
                            thirdPartyHttpLogin(response.body(), ConsPort.LOGIN_CODE.CODE_142, QQ_TOKEN,unionid);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("QQ登录失败，请稍后重试");
                }
            }
        });



    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so no events are delivered to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        // The timer is stopped, its onFinish is run, and the field is cleared, so no countdown
        // outlives the screen.
        if (null != timeCount) {
            timeCount.cancel();
            timeCount.onFinish();
            timeCount = null;
        }
    }


}
