/*
 * Registration screen that collects a phone number or email, a password typed twice, a
 * verification code, an optional city and an optional invitation code, then posts them to a
 * server. Requesting a code runs two chained GET requests: Yan checks that the account is unique,
 * jiexi reads that reply and calls YanZhengMa to send the code, and processYzm reports the
 * outcome. The same tap starts a 60-second TimeCount that locks the get-code button. When it
 * finishes, its label "重新验证" makes the register button refuse to submit. Notempty validates the
 * input and calls RegNet, whose reply is handled by processZhuCe.
 */
package com.norterix.moke.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.norterix.moke.bean.WeiYiBaen;
import com.norterix.moke.bean.YanZhengMa;
import com.norterix.moke.city.CityPickerDialog;
import com.norterix.moke.city.Tools;
import com.norterix.moke.saoyisao.CaptureActivity;
import com.norterix.moke.view.Code;
import com.norterix.moke.view.GsonUtil;

/*
注册界面
 */
public class RegisterActivity extends AppCompatActivity implements View.OnClickListener {

    private RelativeLayout tuichu;
    private TextView name, changshi,tv_yaoqingma;
    private EditText ed_phont, ed_pass, ed_nextpass, ed_code;
    private Button bt_reg;
    private TextView bt_huoqu;
    private LinearLayout li_city;
    /**
     * Holds the most recently parsed server reply; processYzm and processZhuCe both overwrite it.
     */
    private YanZhengMa yzm;
    private HttpUtils httpUtils;
    /**
     * Shared countdown of 60000 ms ticking every 1000 ms. The get-code tap starts it. Failure
     * paths end it early by calling onFinish directly, which restores the button, and then cancel,
     * which stops further ticks.
     */
    TimeCount time;
    /**
     * Stays null until the city picker returns a value; Notempty then falls back to sending "中国".
     */
    String namecity = null;
    private TextView tv_sao_yaoqingma;
    /**
     * Set just before each RegNet call; it is empty when the invitation label still shows its
     * placeholder.
     */
    private String yaoQingCode;
    /**
     * Serves as the request code both for starting the scanner and for the camera permission
     * request; onActivityResult handles only the scanner case.
     */
    private static final int SCANNIN_GREQUEST_CODE = 1;
    /**
     * Created only after a code is sent successfully, so onDestroy must null-check it before
     * clearing pending messages.
     */
    private Handler msgHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            //由窗口绘制系统栏背景
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏颜色
            window.setStatusBarColor(getResources().getColor(R.color.colording));
        }
        // Built before initView so the click handlers attached there can start it.
        time = new TimeCount(60000, 1000);
        initView();
    }

    private void initView() {
        // This single HttpUtils instance carries all three requests: the uniqueness check, sending
        // the code and registering.
        httpUtils = new HttpUtils();

        ed_phont = (EditText) findViewById(R.id.re_phont);
        ed_pass = (EditText) findViewById(R.id.pass);
        ed_nextpass = (EditText) findViewById(R.id.nextpass);
        ed_code = (EditText) findViewById(R.id.code);
        bt_reg = (Button) findViewById(R.id.bt_reg);
        li_city = (LinearLayout) findViewById(R.id.li_city);
        bt_huoqu = (TextView) findViewById(R.id.bt_huoqu);
        name = (TextView) findViewById(R.id.app_name);
        tv_yaoqingma= (TextView) findViewById(R.id.tv_yaoqingma);

        name.getPaint().setFakeBoldText(true); //字体加粗
        name.setText("注册");

        tuichu = (RelativeLayout) findViewById(R.id.tuichu);
        changshi = (TextView) findViewById(R.id.changshi);
        tv_sao_yaoqingma = (TextView) findViewById(R.id.tv_sao_yaoqingma);

        //点击监听
        tuichu.setOnClickListener(this);
        bt_reg.setOnClickListener(this);
        li_city.setOnClickListener(this);
        bt_huoqu.setOnClickListener(this);
        tv_sao_yaoqingma.setOnClickListener(this);
    }

    //校验输入并注册
    public void Notempty() {
        // Checks run in order and stop at the first failure with a single toast; for example, an
        // empty password shows only that message, even if the two password fields also differ.
        if (ed_phont.getText().toString().trim().equals("")) {
            Toast.makeText(this, "手机/邮箱不能为空", Toast.LENGTH_SHORT).show();
        } else if (ed_pass.getText().toString().trim().equals("")) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (ed_pass.getText().toString().trim().equals(ed_nextpass.getText().toString().trim())) {
            if (ed_code.getText().toString().trim().equals("")) {
                Toast.makeText(this, "验证码不能玩为空", Toast.LENGTH_SHORT).show();
            } else {
                if (namecity != null) {
                    // The placeholder "(非必选)" means nothing was scanned, so an empty invitCode is
                    // sent; any other label text, such as a scan result, is sent as is.
                    if (tv_yaoqingma.getText().toString().trim().equals("(非必选)")){
                        yaoQingCode="";
                    }else {
                        yaoQingCode=tv_yaoqingma.getText().toString().trim();
                    }
                    RegNet(namecity,yaoQingCode);
                } else {
                    if (tv_yaoqingma.getText().toString().trim().equals("(非必选)")){
                        yaoQingCode="";
                    }else {
                        yaoQingCode=tv_yaoqingma.getText().toString().trim();
                    }
                    // When no city was picked, the countdown is ended here before registering with
                    // the default "中国"; onFinish relabels the button and cancel stops the ticks.
                    time.onFinish();
                    time.cancel();
                    RegNet("中国",yaoQingCode);
                }
            }
        } else {
            Toast.makeText(this, "两次密码不一致", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tuichu:
                finish();
                break;
            case R.id.li_city:
                // The picker opens only when Tools.isFastDoubleClick returns false, so a rapid
                // second tap does not open it.
                if (!Tools.isFastDoubleClick()) {
                    CityPickerDialog dialog = new CityPickerDialog(RegisterActivity.this
                            , new CityPickerDialog.OnCityPikerListener() {
                        @Override
                        public void onCityPicker(String city) {
                            // Stores the pick for Notempty and shows it in changshi.
                            namecity = city;
                            changshi.setText(city);
                        }
                    });
                    dialog.show();
                }
                break;
            case R.id.bt_huoqu:
                // The timer starts before any request is sent, so the button is locked while the
                // uniqueness check is still running; each failure path resets it.
                time.start();
                Yan();
                break;
            case R.id.tv_sao_yaoqingma://扫一扫
                // On Android 6.0 and later the camera needs a runtime permission; if it has not
                // been granted, this tap only requests it and does not open the scanner.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int cameraPermission = ContextCompat.checkSelfPermission(RegisterActivity.this,Manifest.permission.CAMERA);
                    if(cameraPermission == PackageManager.PERMISSION_GRANTED){
                        Intent i3 = new Intent(RegisterActivity.this,CaptureActivity.class);
                        startActivityForResult(i3, SCANNIN_GREQUEST_CODE);
                    }else{
                        ActivityCompat.requestPermissions(RegisterActivity.this,
                                new String[]{Manifest.permission.CAMERA}, SCANNIN_GREQUEST_CODE);
                    }
                }else{
                    Intent i3 = new Intent(RegisterActivity.this,CaptureActivity.class);
                    startActivityForResult(i3, SCANNIN_GREQUEST_CODE);
                }
                break;
            case R.id.bt_reg:
                // The timer's final label doubles as an expiry flag: after the 60 s run out, or
                // after a failure ends the countdown, registering is refused until a new code is
                // requested.
                if (bt_huoqu.getText().toString().trim().equals("重新验证")) {
                    Toast.makeText(getApplicationContext(), "超时,请重新验证！", Toast.LENGTH_SHORT).show();
                } else {
                    // Only processZhuCe's success branch makes the button focusable again.
                    bt_reg.setFocusable(false);
                    Notempty();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SCANNIN_GREQUEST_CODE:
                // A non-null "result" extra replaces the invitation label, and Notempty then reads
                // that label as the invitation code; a null intent or a missing extra leaves the
                // label unchanged.
                if (data != null) {
                    //显示扫描到的内容
                    String result=data.getStringExtra("result");
                    if (result!=null){
                        tv_yaoqingma.setText(result);
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown and drops any delayed "code sent" toast so that neither one touches
        // views after the activity is destroyed.
        time.cancel();
        if (msgHandler != null) {
            msgHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Inner class, so its callbacks can reach the activity's views. Each tick disables the
     * get-code button and shows the remaining seconds. onFinish re-enables the button and unlocks
     * the account field, and failure handlers also call it directly.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Undoes the lock that processYzm puts on the account field after a successful send.
            ed_phont.setFocusable(true);
            ed_phont.setFocusableInTouchMode(true);
            ed_phont.requestFocus();
            ed_phont.findFocus();
            bt_huoqu.setText("重新验证");
            bt_huoqu.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            bt_huoqu.setClickable(false);
            // Integer division drops the fraction; for example, 42300 ms left shows "42秒".
            bt_huoqu.setText(millisUntilFinished / 1000 + "秒");
        }
    }

    //校验账号唯一性，通过后发送验证码
    private void Yan() {
        RequestParams params = new RequestParams();
        String account = ed_phont.getText().toString().trim();
        // Code.isMobile decides whether the account is sent as phoneNum or as email; YanZhengMa
        // and RegNet make the same choice on the same text.
        if (Code.isMobile(account)) {
            params.addQueryStringParameter("phoneNum", account);
        } else {
            params.addQueryStringParameter("email", account);
        }

        httpUtils.send(HttpRequest.HttpMethod.GET,
                "http://203.0.113.1:9080/MKTerrace/systemAccess/registerInfoUniquenessAccess", params,
                new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Log.e("TAG", responseInfo.result);
                // The raw reply is logged and then passed to jiexi, which decides whether to send
                // the code.
                jiexi(responseInfo.result);

            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Ending the countdown here lets the user retry at once instead of waiting out the
                // 60 s.
                time.onFinish();
                time.cancel();
                Toast.makeText(getApplicationContext(), "网络错误！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void jiexi(String result) {
        WeiYiBaen weiYiBaen = GsonUtil.json2bean(result, WeiYiBaen.class);
        // Only results "1" or "3" go on to send the code. Any other result shows the server's info
        // text and leaves the countdown running.
        if (weiYiBaen.getResult().equals("1") || weiYiBaen.getResult().equals("3")) {
            YanZhengMa();
        } else {
            Toast.makeText(getApplicationContext(), weiYiBaen.getInfo(), Toast.LENGTH_SHORT).show();
        }
    }

    private void YanZhengMa() {
        RequestParams params = new RequestParams();
        String account = ed_phont.getText().toString().trim();
        if (Code.isMobile(account)) {
            params.addQueryStringParameter("phoneNum", account);
        } else {
            params.addQueryStringParameter("email", account);
        }
        // Sends the same phoneNum or email key as the uniqueness check; the reply goes to
        // processYzm.
        httpUtils.send(HttpRequest.HttpMethod.GET, "http://203.0.113.1:9080/MKTerrace/resource/sendCode", params,
                new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                processYzm(responseInfo.result);
                Log.e("TagY", responseInfo.result);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                time.onFinish();
                time.cancel();
                Toast.makeText(getApplicationContext(), "网络错误！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //注册
    private void RegNet(String city,String yaoqingma) {
        RequestParams params = new RequestParams();
        // Sent as form body fields. The city is whatever Notempty passed in, either the picked
        // value or "中国".
        params.addBodyParameter("locationCity", city);
        String string=ed_phont.getText().toString().trim();
        if (Code.isMobile(string)) {
            params.addBodyParameter("phoneNum", string);
        } else {
            params.addBodyParameter("email", string);
        }
        // qqNum is always sent as an empty value.
        params.addBodyParameter("qqNum", "");
        params.addBodyParameter("password", ed_pass.getText().toString().trim());
        // The code is sent with the registration itself, and processZhuCe's result "2" reports a
        // wrong code.
        params.addBodyParameter("verificationCode", ed_code.getText().toString().trim());
        params.addBodyParameter("invitCode", yaoqingma);
        //发送请求
        httpUtils.send(HttpRequest.HttpMethod.POST, "http://203.0.113.1:9080/MKTerrace/systemAccess/register",
                params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                processZhuCe(responseInfo.result);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(getApplicationContext(), "网络错误！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    //发送验证码信息处理
    private void processYzm(String result) {
        // Result "1" makes the account field unfocusable until the countdown's onFinish re-enables
        // it. It also posts a confirmation toast through msgHandler 3000 ms later.
        yzm = GsonUtil.json2bean(result, YanZhengMa.class);
        if (yzm.getResult().equals("1")) {
            ed_phont.setFocusable(false);
            msgHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    Toast.makeText(getApplicationContext(), "验证码已发送", Toast.LENGTH_SHORT).show();
                }
            };
            msgHandler.sendEmptyMessageDelayed(0, 3000);
        } else {
            // Any other result ends the countdown at once so a new code can be requested.
            time.onFinish();
            time.cancel();
            Toast.makeText(getApplicationContext(), "验证码发送失败", Toast.LENGTH_SHORT).show();
        }
    }

    //注册信息处理
    private void processZhuCe(String result) {
        // Results "1" to "4" each show one toast; any other value shows nothing and leaves the
        // screen as it is. Only "1" closes the activity.
        yzm = GsonUtil.json2bean(result, YanZhengMa.class);
        if (yzm.getResult().equals("1")) {
            Toast.makeText(getApplicationContext(), "注册成功", Toast.LENGTH_SHORT).show();
            bt_reg.setFocusable(true);
            bt_reg.setFocusableInTouchMode(true);
            bt_reg.requestFocus();
            bt_reg.findFocus();
            finish();
        }
        if (yzm.getResult().equals("2")) {
            Toast.makeText(getApplicationContext(), "验证码输入错误", Toast.LENGTH_SHORT).show();
        }
        if (yzm.getResult().equals("3")) {
            Toast.makeText(getApplicationContext(), "注册失败", Toast.LENGTH_SHORT).show();
        }
        if (yzm.getResult().equals("4")) {
            Toast.makeText(getApplicationContext(), "数据异常", Toast.LENGTH_SHORT).show();
        }
    }
}
