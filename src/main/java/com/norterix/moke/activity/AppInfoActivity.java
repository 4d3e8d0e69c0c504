/*
 * Shows one bundled HTML page in a WebView, chosen by the integer sunny_type intent extra. Values
 * 1 to 4 pick specific pages and titles, while 5, 0 (the extra's default) and any other value show
 * the about page. startAction launches it without that extra, so it opens the about page. Each
 * onResume also checks a shared logout flag and, when it holds "0", clears it and starts the
 * re-login flow.
 */
package com.norterix.moke.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norterix.moke.R;
import com.norterix.moke.base.ActivityBaseLecturer;
import com.norterix.moke.db.Logout;
import com.norterix.moke.utils.SpUtil;

/**
 * 软件介绍主页面
 */
public class AppInfoActivity extends ActivityBaseLecturer {

    private static final String XUEYIJIA_INFO = "xueyijia_info";
    @BindView(R.id.iv_finish)
    ImageView mIvFinish;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.wv_content)
    WebView mWvContent;
    private int mType;

    @Override
    public int getViewId() {

        return R.layout.activity_about_xueyijia;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .fitsSystemWindows(true)
                .statusBarColor(R.color.color_fcfcfc)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }

    private void initInfo() {
        mType = getIntent().getIntExtra("sunny_type", 0);
    }

    @Override
    public void initView() {
        // mType has to be read before the switch below picks the page.
        initInfo();
        initWebSettings();

        switch (mType) {
            case 1:  // 用户协议
                mTvTitle.setText(getResources().getString(R.string.str_yonghuxieyi));
                mWvContent.loadUrl("file:///android_asset/yonghuxieyi.html");
                break;
            case 2:  // 隐私条款
                mTvTitle.setText(getResources().getString(R.string.str_yinsi));
                mWvContent.loadUrl("file:///android_asset/yinsi.html");
                break;
            case 3: // 法律声明及知识产权
                mTvTitle.setText(getResources().getString(R.string.str_zhishi));
                mWvContent.loadUrl("file:///android_asset/zhishi.html");
                break;
            case 4: // 免责声明
                mTvTitle.setText(getResources().getString(R.string.str_mianze));
                mWvContent.loadUrl("file:///android_asset/mianze.html");
                break;
            case 5:// 关于学艺家
            default:
                mTvTitle.setText("关于学艺家");
                mWvContent.loadUrl("file:///android_asset/xueyijia_shuoming.html");
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is reset to empty before loginagain runs, so a later resume does not start the
        // re-login a second time.
        Object sf = SpUtil.getStringData(this, "logout", "");
        if (sf.toString().equals("0")) {
            SpUtil.saveStringData(this, "logout", "");
            new Logout().loginagain(this);
        }
    }

    /**
     * 初始化webSettings
     */
    private void initWebSettings() {
        WebSettings ws = mWvContent.getSettings();
        // Pages render at 90% text size; JavaScript and DOM storage are enabled for the local
        // HTML, while passwords and form data are not stored.
        ws.setTextZoom(90);
        ws.setSavePassword(false);
        ws.setSaveFormData(false);
        ws.setJavaScriptEnabled(true);
        ws.setSupportZoom(false);
        ws.setBlockNetworkLoads(false);
        ws.setDomStorageEnabled(true);
        // Background matches the status bar color set in initImmersionBar.
        mWvContent.setBackgroundColor(getResources().getColor(R.color.color_fcfcfc));
    }

    @OnClick(R.id.iv_finish)
    public void onViewClicked() {
        finish();
    }

    public static void startAction(Context context){
        Intent intent = new Intent(context,AppInfoActivity.class);
        context.startActivity(intent);
    }
}
