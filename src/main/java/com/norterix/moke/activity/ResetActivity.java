/*
 * Password reset screen: the user requests a code for a phone number or email, enters the new
 * password twice plus the code, and the code is checked before the new password is posted. Tapping
 * huoqu starts a 60-second TimeCount and calls YanZhengMa, whose reply goes to processYzm. The
 * reset button first checks the countdown label, then runs Notempty, YanZheng and pYzm, which on
 * success calls RegNet, whose reply goes to Rese. onDestroy cancels the shared timer and any
 * delayed toast.
 */
package com.norterix.moke.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.norterix.moke.R;
import com.norterix.moke.bean.YanZhengMa;
import com.norterix.moke.view.Code;
import com.norterix.moke.view.GsonUtil;

/*
修改密码界面
 */
public class ResetActivity extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout tuichu;
    private TextView name, huoqu;
    TimeCount time;
    private EditText phone, pass, nextpass, code;
    private Button reset;
    /**
     * Created when the field is initialised; the same instance carries all three requests.
     */
    HttpUtils httpUtils = new HttpUtils();
    /**
     * Overwritten by every parsed reply: sending the code, checking the code and changing the
     * password.
     */
    private YanZhengMa yzm;
    private Handler msgHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //由窗口绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(getResources().getColor(R.color.colording));
        }
        time = new TimeCount(60000, 1000);
        initView();
    }

    @Override
    protected void onDestroy() {
        time.cancel();
        if (msgHandler != null) {
            msgHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    private void initView() {
        phone = (EditText) findViewById(R.id.cz_name);
        pass = (EditText) findViewById(R.id.cz_pass);
        nextpass = (EditText) findViewById(R.id.cz_nextpass);
        code = (EditText) findViewById(R.id.cz_code);
        reset = (Button) findViewById(R.id.cz_button);//修改密码按钮
        reset.setOnClickListener(this);
        huoqu = (TextView) findViewById(R.id.bd_huoqu); //获取验证码
        name = (TextView) findViewById(R.id.app_name); //修改密码界面标题

        name.getPaint().setFakeBoldText(true); //字体加粗
        name.setText("修改/重置密码");

        tuichu = (RelativeLayout) findViewById(R.id.tuichu); //返回按钮
        tuichu.setOnClickListener(this);

        //验证码输入框获得焦点时启用密码输入
        code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    pass.setEnabled(true);
                    nextpass.setEnabled(true);

                }
            }
        });
        //发送验证码
        huoqu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty account shows a toast and neither starts the countdown nor sends a
                // request.
                if (phone.getText().toString().trim().equals("")) {
                    Toast.makeText(getApplicationContext(), "不能为空！", Toast.LENGTH_SHORT).show();
                } else {
                    time.start();
                    YanZhengMa();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tuichu:
                finish();
                break;
            case R.id.cz_button:
                // The final countdown label acts as an expiry flag: after the 60 s, resetting is
                // refused until a new code is requested.
                if (huoqu.getText().toString().trim().equals("重新验证")) {
                    Toast.makeText(getApplicationContext(), "超时,请重新验证！", Toast.LENGTH_SHORT).show();
                } else {
                    reset.setFocusable(false);
                    Notempty();
                }

                break;
        }
    }

    //非空判断
    public void Notempty() {
        // Checks stop at the first failure; only when all of them pass does YanZheng check the
        // code with the server.
        if (phone.getText().toString().trim().equals("")) {
            Toast.makeText(this, "手机/邮箱不能为空", Toast.LENGTH_SHORT).show();
        } else if (pass.getText().toString().trim().equals("")) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (pass.getText().toString().trim().equals(nextpass.getText().toString().trim())) {
            if (code.getText().toString().trim().equals("")) {
                Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
            } else {
                YanZheng();
            }
        } else {
            Toast.makeText(this, "兩次密码不一致", Toast.LENGTH_SHORT).show();
        }
    }

    //修改密码
    private void RegNet() {
        RequestParams params = new RequestParams();
        // Sends only the account and the new password; the code was already checked by YanZheng
        // before this call.
        String string = phone.getText().toString().trim();
        if (Code.isMobile(string)) {
            params.addBodyParameter("phoneNum", string);
        } else {
            params.addBodyParameter("email", string);
        }
        params.addBodyParameter("password", pass.getText().toString().trim());
        //发送请求
        httpUtils.send(HttpRequest.HttpMethod.POST, "http://203.0.113.1:9080/MKTerrace/personalCenter/modifyInfo",
                params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Rese(responseInfo.result);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(getApplicationContext(), "网络错误！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //修改密码信息处理
    private void Rese(String result) {
        // Only result "1" shows success, restores the button's focusability and closes the screen;
        // every other value counts as a failure.
        yzm = GsonUtil.json2bean(result, YanZhengMa.class);
        if (yzm.getResult().equals("1")) {
            Toast.makeText(getApplicationContext(), "修改成功", Toast.LENGTH_SHORT).show();
            reset.setFocusable(true);
            reset.setFocusableInTouchMode(true);
            reset.requestFocus();
            reset.findFocus();
            finish();
        } else {
            Toast.makeText(getApplicationContext(), "修改失败", Toast.LENGTH_SHORT).show();

        }
    }

    //获取验证码
    private void YanZhengMa() {
        RequestParams params = new RequestParams();
        String account = phone.getText().toString().trim();
        if (Code.isMobile(account)) {
            params.addQueryStringParameter("phoneNum", account);
        } else {
            params.addQueryStringParameter("email", account);
        }
        httpUtils.send(HttpRequest.HttpMethod.GET, "http://203.0.113.1:9080/MKTerrace/resource/sendCode", params,
                new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                processYzm(responseInfo.result);
                Log.e("YanZhengMaTAG", responseInfo.result);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                time.onFinish();
                time.cancel();
                Toast.makeText(getApplicationContext(), "网络错误！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //获取验证码信息处理
    private void processYzm(String result) {
        // On "1" the account field is locked, and a toast is posted 3000 ms later through
        // msgHandler. Unlike registration, a failed send here does not end the countdown, so the
        // button stays locked until the timer runs out.
        yzm = GsonUtil.json2bean(result, YanZhengMa.class);
        if (yzm.getResult().equals("1")) {
            phone.setFocusable(false);
            msgHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    Toast.makeText(getApplicationContext(), "验证码已发送", Toast.LENGTH_SHORT).show();
                }
            };
            msgHandler.sendEmptyMessageDelayed(0, 3000);
        } else {
            Toast.makeText(getApplicationContext(), "验证码发送失败", Toast.LENGTH_SHORT).show();
        }
    }

    //校验验证码
    private void YanZheng() {
        RequestParams params = new RequestParams();
        // Only the entered code is sent, as inCode.
        params.addQueryStringParameter("inCode", code.getText().toString().trim());
        httpUtils.send(HttpRequest.HttpMethod.GET, "http://203.0.113.1:9080/MKTerrace/resource/verifyCode", params,
                new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.e("YanZheng", responseInfo.result);
                pYzm(responseInfo.result);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(getApplicationContext(), "网络错误！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //验证验证码信息处理
    private void pYzm(String result) {
        yzm = GsonUtil.json2bean(result, YanZhengMa.class);
        // On "1" the password change is requested right away; the password fields are enabled
        // after the request has been sent.
        if (yzm.getResult().equals("1")) {
            Toast.makeText(getApplicationContext(), "验证码正确", Toast.LENGTH_SHORT).show();
            RegNet();
            pass.setEnabled(true);
            nextpass.setEnabled(true);
        } else {
            Toast.makeText(getApplicationContext(), "验证码错误", Toast.LENGTH_SHORT).show();
        }
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            // The total is 60000 ms and the step is 1000 ms, as set in onCreate.
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
            // Re-enables editing of the account field, which processYzm locks after a successful
            // send.
            phone.setFocusable(true);
            phone.setFocusableInTouchMode(true);
            phone.requestFocus();
            phone.findFocus();
            huoqu.setText("重新验证");
            huoqu.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            huoqu.setClickable(false);
            // Integer division drops the fraction; for example, 15900 ms left shows "15秒".
            huoqu.setText(millisUntilFinished / 1000 + "秒");
        }
    }
}
