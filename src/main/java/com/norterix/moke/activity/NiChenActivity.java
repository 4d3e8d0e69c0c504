/*
 * Edits a user's nickname: the screen is filled from the intent's "name" extra, and the confirm
 * button sends the "id" extra and the trimmed text as a GET request. JieXi turns the reply into a
 * XiuGaibean through GsonUtil; an updateResult of "1" closes the screen, and any other value shows
 * updateInfo as a toast and keeps it open so the user can try again. The back area closes the
 * screen without sending anything.
 */
package com.norterix.moke.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.norterix.moke.R;
import com.norterix.moke.bean.XiuGaibean;
import com.norterix.moke.view.GsonUtil;
import com.norterix.moke.view.HttpClientSingleten;

/**
 * 昵称
 */
public class NiChenActivity extends Activity {
    private EditText editText;
    private Button button;
    private RelativeLayout fanhui;
    private TextView app_name;
    /**
     * User id taken from the launching intent and sent unchanged with every request.
     */
    private String id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colording));
        }

        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        fanhui = (RelativeLayout) findViewById(R.id.tuichu);
        app_name = (TextView) findViewById(R.id.app_name);
        app_name.setText("昵称修改");
        editText = (EditText) findViewById(R.id.xiugai);
        // Starts with the current nickname so the user edits it rather than retyping it.
        editText.setText(intent.getStringExtra("name"));
        button = (Button) findViewById(R.id.positiveButton);
        fanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XinXi();
            }
        });
    }

    /**
     * 修改用户信息
     */
    private void XinXi() {
        RequestParams requestParams = new RequestParams();
        requestParams.addQueryStringParameter("id",id);
        // The text is trimmed but not checked, so a blank field is still sent as an empty
        // nickname.
        requestParams.addQueryStringParameter("nickname",editText.getText().toString().trim());
        HttpClientSingleten.getCLientInstances().send(HttpRequest.HttpMethod.GET,"http://203.0.113.10:9080/MKTerrace/personalCenter/changeUserInfo",requestParams,new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
               JieXi(responseInfo.result);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // On network failure the screen stays open with the typed text kept, so pressing
                // the button again resends it.
                Toast.makeText(getApplicationContext(),"网络错误！",Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 解析数据
     * @param s JSON字符串
     */
    public void JieXi(String s) {
        XiuGaibean xiuGaibean = GsonUtil.json2bean(s,XiuGaibean.class);
        // Only the exact string "1" counts as success; any other value is treated as a failure
        // whose message comes from the server.
        if (xiuGaibean.getUpdateResult().equals("1")){
            finish();
        }else {
            Toast.makeText(getApplicationContext(),xiuGaibean.getUpdateInfo(),Toast.LENGTH_SHORT).show();
        }
    }
}
