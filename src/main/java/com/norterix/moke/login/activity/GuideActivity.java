/*
 * Guide screen that offers login, quick registration or continuing without logging in. In
 * initViews it registers itself in the App's activity list, and onViewClicked routes each tap to
 * the matching screen. Only the no-login choice finishes this screen. A response equal to the
 * fallback HTTP response shows a network-error toast.
 */
package com.norterix.moke.login.activity;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.belvovio.base.config.DefaultConfig;
import com.norterix.moke.App;
import com.norterix.moke.R;
import com.norterix.moke.base.AppBaseActivity;
import com.norterix.moke.home.activity.ActivityMainFragment;
import com.norterix.moke.utils.IntentUtil;

/**
 * 引导页  guide_page
 */

public class GuideActivity extends AppBaseActivity {

    @BindView(R.id.tv_login_guide)
    Button mTvLoginGuide;//去登陆
    @BindView(R.id.tv_register_shortcut)
    Button mTvRegisterShortcut;//快捷注册
    @BindView(R.id.ll_no_login)
    LinearLayout mLlNoLogin;//免登录观看
    private App mApp;
    private Context mContext;
    @BindView(R.id.btn_wx_pay)
    Button btn_wx_pay;
    @BindView(R.id.btn_pay)
    Button btn_pay;

    @Override
    public int getLayoutId() {
        return R.layout.activity_2_guide;
    }

    @Override
    protected void initViews() {
        // The App instance is fetched once and reused; addActivity below depends on it being set.
        if (mApp == null) {
            mApp = (App) getApplication();
        }
        addActivity(this);
        mContext = this;
    }

    @Override
    protected void loadData() {

    }

    /**
     * Adds the activity to the list kept by App, so it can be tracked alongside the other screens.
     */
    private void addActivity(Activity activity) {
        mApp.addActivity(activity);
    }


    @OnClick({R.id.tv_login_guide, R.id.btn_pay, R.id.tv_register_shortcut, R.id.ll_no_login, R.id.btn_wx_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login_guide:
                IntentUtil.startIntent(this, Login2Activity.class);
                break;
            case R.id.tv_register_shortcut:
                IntentUtil.startIntent(this, RegisterActivity.class);
                break;
            case R.id.ll_no_login:
                // Opens the main screen and finishes this one, so Back does not come back here.
                IntentUtil.startIntentAndFinish(this, ActivityMainFragment.class);
                break;

        }
    }

    @Override
    public void onResponse(int actionId, String responData) {
        super.onResponse(actionId, responData);
        // The base class handles the response first. A body equal to
        // DefaultConfig.HTTP_FALLBACK_RESPONSE is treated as a network failure and ends handling.
        if (responData.equals(DefaultConfig.HTTP_FALLBACK_RESPONSE)) {
            showToast("网络错误");
            return;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
