/*
 * Shows the invitation screen: it fetches the user's invitation image name from the server, loads
 * that image into the QR code view and lets the user share a link built from the same name to
 * WeChat or QQ. onCreate wires the views and click handlers, then calls Yaoqing, whose callback
 * passes the response to Login, which stores the name in url. The two share handlers read url and
 * do nothing but warn until Login has set it, so sharing works only after the request has come
 * back. Results of each share are reported through shareListener.
 */
package com.norterix.moke.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;
import com.norterix.moke.R;
import com.norterix.moke.view.HttpClientSingleten;

import org.json.JSONException;
import org.json.JSONObject;

public class YaoQingActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView wo_name;
    private RelativeLayout wo_fanhui;
    private ImageView erwei;
    private BitmapUtils bitmapUtils;
    private LinearLayout lt_my_weixin, lt_my_qq;
    /**
     * Image name taken from the server's imgname field; null until Login parses it, and both the
     * QR image address and the shared link append it to the same base path.
     */
    String url;
    private LinearLayout ll_yaoqing_background;
    ViewGroup.LayoutParams params;
    WindowManager wm;
    /**
     * Only ever passed to SocializeUtils.safeCloseDialog in the share callbacks.
     */
    private ProgressDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yaoqing);
        // Coloring the status bar needs API 21 or later, so older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            getWindow().setStatusBarColor(this.getResources().getColor(R.color.colording));

        }
        dialog = new ProgressDialog(this);
        wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        wo_name = (TextView) findViewById(R.id.wo_name);
        wo_name.getPaint().setFakeBoldText(true);
        wo_name.setText("邀请");
        wo_fanhui = (RelativeLayout) findViewById(R.id.wo_fanhui);
        wo_fanhui.setOnClickListener(this);
        /**
         * 内容
         */
        erwei = (ImageView) findViewById(R.id.erwei);
        bitmapUtils = new BitmapUtils(getApplicationContext());
        lt_my_weixin = (LinearLayout) findViewById(R.id.lt_my_weixin);
        lt_my_qq = (LinearLayout) findViewById(R.id.lt_my_qq);
        /**
         * 二维码背景
         */
        ll_yaoqing_background = (LinearLayout) findViewById(R.id.ll_yaoqing_background);
        // Changes the existing LayoutParams object of the QR background in place instead of
        // building a new one.
        params = ll_yaoqing_background.getLayoutParams();
        //背景高度为屏幕宽度的4/5
        params.height = wm.getDefaultDisplay().getWidth() * 4 / 5;
        /**
         * 微信好友
         */
        lt_my_weixin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before the invitation request succeeds, or after it fails, find url still
                // null and only show the failure toast.
                if (url == null) {
                    Toast.makeText(YaoQingActivity.this, "获取邀请码失败", Toast.LENGTH_LONG).show();
                    return;
                }
                // The shared target is the base path plus the image name; shareListener receives
                // the result, error or cancel.
                new ShareAction(YaoQingActivity.this)
                        .withText("欢迎使用墨客")
                        .withTargetUrl("http://203.0.113.10:9080/JECG/" + url)
                        .setPlatform(SHARE_MEDIA.WEIXIN.toSnsPlatform().mPlatform)
                        .setCallback(shareListener)
                        .share();
            }
        });
        /**
         * QQ好友
         */
        lt_my_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (url == null) {
                    Toast.makeText(YaoQingActivity.this, "获取邀请码失败", Toast.LENGTH_LONG).show();
                    return;
                }
                new ShareAction(YaoQingActivity.this)
                        .withText("欢迎使用墨客")
                        .withTargetUrl("http://203.0.113.10:9080/JECG/" + url)
                        .setPlatform(SHARE_MEDIA.QQ.toSnsPlatform().mPlatform)
                        .setCallback(shareListener)
                        .share();
            }
        });
        // Started last, so erwei and bitmapUtils already exist when the response reaches Login.
        Yaoqing();
    }

    /**
     * Sends a GET with no parameters through the shared client from HttpClientSingleten; the body
     * of a successful response goes to Login, and a failure only shows a toast, leaving url
     * unchanged.
     */
    private void Yaoqing() {
        RequestParams params = new RequestParams();
        HttpClientSingleten.getCLientInstances().send(HttpRequest.HttpMethod.GET,
                "http://203.0.113.10:9080/MKTerrace/personalCenter/getInvitationCode", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Login(responseInfo.result);
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(YaoQingActivity.this, "获取邀请码失败", Toast.LENGTH_LONG).show();
            }

        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wo_fanhui://返回键
                finish();
                break;

        }
    }

    /**
     * Reads imgname from the JSON body into url, then has BitmapUtils load the image from the base
     * path plus that name into erwei. A parse error is swallowed and the display call still runs.
     */
    public void Login(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            url = jsonObject.getString("imgname");
        } catch (JSONException e) {

        }
        bitmapUtils.display(erwei, "http://203.0.113.10:9080/JECG/" + url);
    }

    /**
     * Created as a field initializer, so it exists before any share button can be clicked; each of
     * its three callbacks closes the dialog and shows a toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(YaoQingActivity.this, "成功了", Toast.LENGTH_LONG).show();
            SocializeUtils.safeCloseDialog(dialog);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            SocializeUtils.safeCloseDialog(dialog);
            Toast.makeText(YaoQingActivity.this, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            SocializeUtils.safeCloseDialog(dialog);
            Toast.makeText(YaoQingActivity.this, "取消了", Toast.LENGTH_LONG).show();

        }
    };
}
