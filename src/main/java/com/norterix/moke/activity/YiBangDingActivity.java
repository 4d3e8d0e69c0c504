/*
 * Handles a contact that is already bound, either a phone number or an email address chosen by the
 * number extra, by sending a verification code to it and checking the code the user types.
 * Clicking the get-code view starts a 60 second TimeCount and asks the server to send a code;
 * processYzm then shows a delayed confirmation. The next button refuses once the countdown has
 * finished, otherwise it verifies the code, and on success it stops the timer, stores the mode in
 * App.bangnumber and opens BangDingActivity. onDestroy cancels the timer and pending Handler
 * messages so no callback touches the views after the screen is gone.
 */
package com.norterix.moke.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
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
import com.norterix.moke.db.App;
import com.norterix.moke.view.Code;
import com.norterix.moke.view.GsonUtil;
import com.norterix.moke.view.HttpClientSingleten;
import com.norterix.moke.view.SharedPreferencesUtil;

public class YiBangDingActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Countdown for the get-code view: 60 000 ms in total, one tick per 1000 ms.
     */
    TimeCount time;
    private RelativeLayout fanhui;//返回键
    private TextView name, tv_phone, bd_huoqu;
    private EditText bd_code;
    private Button bd_butt;//下一步按钮
    private HttpUtils httpUtils;
    /**
     * Phone number or email shown in tv_phone; every request reads the text back from that view,
     * not from this field.
     */
    private String phone_email;
    /**
     * Created only after a successful send, which is why onDestroy checks it for null.
     */
    private Handler mHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yibangding);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(this.getResources().getColor(R.color.colording));

        }
        httpUtils = new HttpUtils();
        time = new TimeCount(60000, 1000);
        intview();
    }

    /**
     * Cancelling the timer and clearing the Handler before super.onDestroy stops later ticks and
     * the 3 second toast from firing for a finished screen.
     */
    @Override
    protected void onDestroy() {
        time.cancel();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    public void intview() {
        //加粗标题
        name = (TextView) findViewById(R.id.app_name);
        name.getPaint().setFakeBoldText(true);

        // Expects the number extra to be "1" (phone, from the phone extra) or "2" (email, from the
        // email extra), as ZhangHuActivity sends; any other value leaves the title unchanged and
        // phone_email null.
        if (getIntent().getStringExtra("number").equals("1")) {
            name.setText("绑定手机");
            phone_email = getIntent().getStringExtra("phone");
        } else if (getIntent().getStringExtra("number").equals("2")) {
            name.setText("绑定邮箱");
            phone_email = getIntent().getStringExtra("email");
        }
        tv_phone = (TextView) findViewById(R.id.tv_phone);
        tv_phone.setText(phone_email);
        bd_code = (EditText) findViewById(R.id.bd_code);
        bd_huoqu = (TextView) findViewById(R.id.bd_huoqu);
        bd_huoqu.setOnClickListener(this);
        bd_butt = (Button) findViewById(R.id.bd_butt);
        bd_butt.setOnClickListener(this);


        fanhui = (RelativeLayout) findViewById(R.id.tuichu);
        fanhui.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bd_huoqu://获取验证码
                // A blank contact starts no countdown and sends no request.
                if (!tv_phone.getText().toString().trim().equals("")) {
                    // The timer starts before the request; if the request fails, onFailure ends it
                    // at once so the view becomes clickable again.
                    time.start();
                    YanZhengMa();
                } else {
                    Toast.makeText(getApplicationContext(), "不能为空！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.bd_butt://下一步按钮
                // The timeout is detected from the view's text: TimeCount.onFinish sets exactly
                // this string, so once the 60 seconds run out verification is refused until a new
                // code is requested.
                if (bd_huoqu.getText().toString().trim().equals("重新验证")) {
                    Toast.makeText(getApplicationContext(), "超时,请重新验证！", Toast.LENGTH_SHORT).show();
                } else if (!bd_code.getText().toString().trim().equals("")) {
                    YYanZhengMa();
                } else {
                    Toast.makeText(getApplicationContext(), "不能为空！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tuichu://返回键
                finish();
                break;
        }
    }

    private void YanZhengMa() {//获取验证码
        String phone = tv_phone.getText().toString().trim();
        RequestParams params = new RequestParams();
        // The same text is sent as phoneNum when Code.isMobile accepts it, otherwise as email.
        if (Code.isMobile(phone)) {
            params.addQueryStringParameter("phoneNum", phone);
        } else {
            params.addQueryStringParameter("email", phone);
        }
        HttpClientSingleten.getCLientInstances().send(HttpRequest.HttpMethod.GET,
                "http://203.0.113.10:9080/MKTerrace/resource/sendCode",
                params, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        Log.e("Tag", responseInfo.result);
                        processYzm(responseInfo.result);

                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        // Calling onFinish directly resets the text and clickability immediately,
                        // and cancel then stops the remaining ticks.
                        time.onFinish();
                        time.cancel();
                        Toast.makeText(getApplicationContext(), "请检查网络！", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * Parses the send response with GsonUtil; a result of "1" counts as sent and any other value
     * shows the failure toast.
     */
    private void processYzm(String result) {
        YanZhengMa yzm = GsonUtil.json2bean(result, YanZhengMa.class);
        if (yzm.getResult().equals("1")) {
            //3秒后提示验证码已发送
            mHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    Toast.makeText(getApplicationContext(), "验证码已发送", Toast.LENGTH_SHORT).show();
                    super.handleMessage(msg);
                }
            };
            // The confirmation appears 3000 ms after the response rather than at once; the message
            // is removed in onDestroy if the screen closes first.
            mHandler.sendEmptyMessageDelayed(0, 3000);
        } else {
            Toast.makeText(getApplicationContext(), "验证码发送失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends only the typed code as inCode; the server decides whether it matches the code it sent.
     */
    private void YYanZhengMa() {//判断验证码
        String code = bd_code.getText().toString().trim();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("inCode", code);
        HttpClientSingleten.getCLientInstances().send(HttpRequest.HttpMethod.GET,
                "http://203.0.113.10:9080/MKTerrace/resource/verifyCode", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                YanZhengMa yzm = GsonUtil.json2bean(responseInfo.result, YanZhengMa.class);
                // A null parse result and any result other than "1" are both treated as a wrong
                // code, and the timer keeps running.
                if (yzm == null || !"1".equals(yzm.getResult())) {
                    Toast.makeText(getApplicationContext(), "验证码错误！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Stops the countdown before leaving, so it cannot tick while the next screen is
                // open.
                time.onFinish();
                time.cancel();
                Intent intent = new Intent(YiBangDingActivity.this, BangDingActivity.class);
                // The mode is handed over through the shared static App.bangnumber instead of an
                // intent extra, the same field ZhangHuActivity sets when nothing is bound yet.
                App.bangnumber = getIntent().getStringExtra("number");
                startActivity(intent);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(getApplicationContext(), "验证码错误！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Sends the saved logid together with the contact, as phonenumber or email by the same
     * Code.isMobile test as YanZhengMa; a successful response is ignored and only a failure shows
     * a toast.
     */
    private void XinXi() {//更改资料
        String phone = tv_phone.getText().toString().trim();
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("id", SharedPreferencesUtil.getStringData
                (getApplicationContext(), "logid", ""));
        if (Code.isMobile(phone)) {
            params.addQueryStringParameter("phonenumber", phone);
        } else {
            params.addQueryStringParameter("email", phone);
        }
        HttpClientSingleten.getCLientInstances().send(HttpRequest.HttpMethod.GET,
                "http://203.0.113.10:9080/MKTerrace/personalCenter/changeUserInfo", params, new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        Toast.makeText(getApplicationContext(), "网络错误！", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Drives the text and clickability of the get-code view during the countdown.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Makes the view clickable again and sets the text that onClick compares against to detect
         * a timeout.
         */
        @Override
        public void onFinish() {
            bd_huoqu.setText("重新验证");
            bd_huoqu.setClickable(true);
        }

        /**
         * Shows whole seconds left by integer division, e.g. 59 999 ms / 1000 gives "59秒", and
         * keeps the view unclickable while counting.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            bd_huoqu.setClickable(false);
            bd_huoqu.setText(millisUntilFinished / 1000 + "秒");
        }
    }
}
