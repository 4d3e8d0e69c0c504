/*
 * Binds a phone number or an email to the signed-in account, using a code sent to that address.
 * App.bangnumber "1" selects phone mode, which sets the title and restricts input to digits. Any
 * other value selects email. Tapping get-code starts the 60-second TimeCount and calls YanZhengMa.
 * processYzm either locks the address field or resets the timer. Tapping submit calls YYanZhengMa,
 * and after a good code XinXi sends changeUserInfo and closes the screen. The countdown label
 * bd_huoqu is shared state: onTick and onFinish write it, and onClick reads it to tell whether the
 * code window has expired.
 */
package com.norterix.moke.activity;

import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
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

public class BangDingActivity extends AppCompatActivity implements View.OnClickListener {
    private RelativeLayout fanhui;
    private Button bd_butt;
    private TextView name;
    private EditText bd_name;
    private EditText bd_code;
    private TextView bd_huoqu;
    private HttpUtils httpUtils;
    private Handler msgHandler;
    /**
     * A 60-second countdown that ticks once per second and drives the get-code label and the
     * address field's lock.
     */
    TimeCount time;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bangding);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(getResources().getColor(R.color.colording));
        }
        httpUtils=new HttpUtils();
        time = new TimeCount(60000, 1000);//构造CountDownTimer对象
        intview();
    }
    @Override
    protected void onDestroy() {
        // The timer and any pending delayed toast are stopped, so neither touches the views after
        // the activity is gone.
        time.cancel();
        if (msgHandler != null) {
            msgHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
    public void intview(){
        bd_name = (EditText) findViewById(R.id.bd_name);
        name=(TextView)findViewById(R.id.app_name);
        name.getPaint().setFakeBoldText(true);
        // Only the title and the keyboard depend on this flag. Which request parameter is sent is
        // decided later by Code.isMobile on the typed text.
        if (App.bangnumber.equals("1")){
            name.setText("绑定手机");
            bd_name.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
        }else {
            name.setText("绑定邮箱");
            bd_name.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }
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
                if (bd_name.getText().toString().trim().equals("")) {
                    Toast.makeText(getApplicationContext(), "不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The countdown starts before the request is sent. If the server rejects the send,
                // processYzm resets it.
                time.start();
                YanZhengMa();
                break;
            case R.id.bd_butt:
                // onFinish is the code here that sets this label, so submit is refused after the
                // timer runs out or after a send is rejected, until a new code is requested.
                if (bd_huoqu.getText().toString().trim().equals("重新验证")) {
                    Toast.makeText(getApplicationContext(), "超时,请重新验证！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (bd_code.getText().toString().trim().equals("")) {
                    Toast.makeText(getApplicationContext(), "不能为空！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Submit loses focusability while the code is checked. It gets it back after a
                // wrong code or after the binding call succeeds.
                bd_butt.setFocusable(false);
                YYanZhengMa();
                break;
            case R.id.tuichu:
                finish();
                break;
            default:
                break;
        }
    }
    /**
     * 发送验证码
     */
    private void YanZhengMa() {
        String str = bd_name.getText().toString().trim();
        RequestParams params =new RequestParams();
        // Code.isMobile picks the parameter name, phoneNum or email, so one input field serves
        // both modes.
        if (Code.isMobile(str)){
            params.addQueryStringParameter("phoneNum",str);
        }else {
            params.addQueryStringParameter("email",str);
        }
        HttpClientSingleten.getCLientInstances().send(HttpRequest.HttpMethod.GET, "http://203.0.113.10:9080/MKTerrace/resource/sendCode", params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.e("Tag",responseInfo.result);
                processYzm(responseInfo.result);
            }
            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(getApplicationContext(),"请检查网络！",Toast.LENGTH_SHORT).show();
            }
        });
    }
    private void processYzm(String result) {
        // The reply is mapped to YanZhengMa, and a result of "1" means the code was sent.
        YanZhengMa yzm = GsonUtil.json2bean(result, YanZhengMa.class);
        if (yzm.getResult().equals("1")) {
            // Locking the address keeps it the same between sending the code and XinXi, which
            // reads bd_name again for the binding request.
            bd_name.setFocusable(false);
            // The handler is kept in a field so onDestroy can remove its pending message. The
            // confirmation toast appears 3000 ms after a successful send.
            msgHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    Toast.makeText(getApplicationContext(), "验证码已发送", Toast.LENGTH_SHORT).show();
                }
            };
            msgHandler.sendEmptyMessageDelayed(0, 3000);
        }else {
            // Calling onFinish directly shows the retry label and unlocks the address at once, and
            // cancel stops any further ticks from overwriting it.
            time.onFinish();
            time.cancel();
            Toast.makeText(getApplicationContext(), "验证码发送失败", Toast.LENGTH_SHORT).show();

        }
    }
    /**
     * 验证验证码
     */
    private void YYanZhengMa() {
        String str = bd_code.getText().toString().trim();
        RequestParams params =new RequestParams();
        params.addQueryStringParameter("inCode",str);//验证码
        HttpClientSingleten.getCLientInstances().send(HttpRequest.HttpMethod.GET, "http://203.0.113.10:9080/MKTerrace/resource/verifyCode", params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                YanZhengMa yzm = GsonUtil.json2bean(responseInfo.result, YanZhengMa.class);
                // A reply that cannot be parsed, or any result other than "1", counts as a wrong
                // code and lets the user retry.
                if (yzm == null || !"1".equals(yzm.getResult())) {
                    bd_butt.setFocusable(true);
                    Toast.makeText(getApplicationContext(), "验证码错误", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Stopping the timer through onFinish also sets the label to the retry text. If
                // binding then fails, submit stays refused until a new code is requested.
                time.onFinish();
                time.cancel();
                XinXi();
            }
            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(getApplicationContext(),"请检查网络！",Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * 更改绑定信息
     */
    private void XinXi() {
        String str = bd_name.getText().toString().trim();
        RequestParams params =new RequestParams();
        // The account id comes from the stored "logid" preference.
        params.addQueryStringParameter("id",SharedPreferencesUtil.getStringData(getApplicationContext(), "logid", ""));
        if (Code.isMobile(str)){
            // This endpoint takes phonenumber, while sendCode takes phoneNum for the same value.
            params.addQueryStringParameter("phonenumber",str);//手机
        }else {
            params.addQueryStringParameter("email",str);//邮箱
        }
        HttpClientSingleten.getCLientInstances().send(HttpRequest.HttpMethod.GET, "http://203.0.113.10:9080/MKTerrace/personalCenter/changeUserInfo", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The reply body is not checked. Any successful HTTP response restores the button
                // and closes the screen.
                bd_butt.setFocusable(true);
                bd_butt.setFocusableInTouchMode(true);
                bd_butt.requestFocus();
                bd_butt.findFocus();
                BangDingActivity.this.finish();
            }
            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(getApplicationContext(), "网络错误！", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /* 定义一个倒计时的内部类 */
    class TimeCount extends CountDownTimer {
        /**
         * millisInFuture is the total length and countDownInterval is the tick spacing, here 60000
         * and 1000 ms.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }
        @Override
        public void onFinish() {
            bd_name.setFocusable(true);
            bd_name.setFocusableInTouchMode(true);
            bd_name.requestFocus();
            bd_name.findFocus();
            bd_huoqu.setText("重新验证");
            bd_huoqu.setClickable(true);
        }
        @Override
        public void onTick(long millisUntilFinished) {
            bd_huoqu.setClickable(false);
            // Integer division drops the fraction, so a tick at 45800 ms shows "45秒".
            bd_huoqu.setText(millisUntilFinished / 1000 +"秒");
        }
    }
}
