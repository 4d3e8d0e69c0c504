/*
 * Shows the account and security page: the username, phone number and email come in as intent
 * extras and are displayed as given. Clicking the phone or email row picks the next screen by
 * whether that extra was present. A missing value opens BangDingActivity with the mode in
 * App.bangnumber, and a present value opens YiBangDingActivity with the value and mode as extras.
 * The password row opens ResetActivity.
 */
package com.norterix.moke.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norterix.moke.R;
import com.norterix.moke.db.App;

public class ZhangHuActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView wo_name;//标题栏文字
    private RelativeLayout wo_fanhui;//标题栏返回键
    private RelativeLayout phone, emails;// 绑定手机与绑定邮箱
    private TextView username, phonenumber, email;//账号、手机号码、邮箱
    private RelativeLayout chongzhi;//修改密码
    /**
     * Null when the phonenumber extra was absent, which the click handler treats as not bound; an
     * empty string still counts as bound.
     */
    private String shouji;//手机号判断是否绑定
    private String youxiang;//邮箱判断是否绑定

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhanghu);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            getWindow().setStatusBarColor(this.getResources().getColor(R.color.colording));

        }

        // The extras are read once here, so the rows keep the values from launch even if a binding
        // changes later.
        Intent intent = getIntent();
        shouji = intent.getStringExtra("phonenumber");
        youxiang = intent.getStringExtra("email");

        //标题布局
        wo_name = (TextView) findViewById(R.id.wo_name);
        wo_name.getPaint().setFakeBoldText(true);
        wo_name.setText("账户和安全");
        wo_fanhui = (RelativeLayout) findViewById(R.id.wo_fanhui);
        wo_fanhui.setOnClickListener(this);
        //内容布局
        phone = (RelativeLayout) findViewById(R.id.phonenumber);
        phone.setOnClickListener(this);
        emails = (RelativeLayout) findViewById(R.id.email);
        emails.setOnClickListener(this);
        //修改密码布局
        chongzhi = (RelativeLayout) findViewById(R.id.chongzhi);
        chongzhi.setOnClickListener(this);


        username = (TextView) findViewById(R.id.mk_id);
        phonenumber = (TextView) findViewById(R.id.mk_phonenumber);
        email = (TextView) findViewById(R.id.mk_email);
        username.setText(intent.getStringExtra("username"));
        phonenumber.setText(shouji);
        email.setText(youxiang);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wo_fanhui://标题栏返回键布局
                finish();
                break;
            case R.id.phonenumber://手机绑定布局
                // BangDingActivity gets the mode only through the static App.bangnumber ("1" for
                // phone); YiBangDingActivity instead needs both the phone extra and the number
                // extra.
                if (shouji == null) {
                    Intent intent = new Intent(getApplicationContext(), BangDingActivity.class);
                    App.bangnumber = "1";
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getApplicationContext(), YiBangDingActivity.class);
                    intent.putExtra("phone", shouji);
                    intent.putExtra("number", "1");
                    startActivity(intent);
                }
                break;
            case R.id.email://邮箱绑定布局
                // Same choice as for the phone row, with mode "2" and the email extra.
                if (youxiang == null) {
                    Intent intent = new Intent(getApplicationContext(), BangDingActivity.class);
                    App.bangnumber = "2";
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getApplicationContext(), YiBangDingActivity.class);
                    intent.putExtra("email", youxiang);
                    intent.putExtra("number", "2");
                    startActivity(intent);
                }
                break;
            case R.id.chongzhi:
                Intent intent = new Intent(this, ResetActivity.class);
                startActivity(intent);
                break;
        }
    }
}
