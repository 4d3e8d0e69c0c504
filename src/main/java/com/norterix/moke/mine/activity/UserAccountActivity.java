/*
 * Account and security screen. It shows the username and phone number that SettingActivity passes
 * as extras and, for a signed-in user, opens the password reset screen.
 */
package com.norterix.moke.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norterix.moke.R;
import com.norterix.moke.base.ActivityBaseLecturer;
import com.norterix.moke.login.activity.ResetPsd2Activity;
import com.norterix.moke.utils.SpUtil;

/**
 * 账号
 */
public class UserAccountActivity extends ActivityBaseLecturer {

    /**
     * Extra keys that SettingActivity uses when it starts this screen with a successful profile.
     */
    public static final String USER_NAME = "username";
    public static final String PHONE_NUMBER = "phonenumber";
    public static final String CHANGE_PSD = "change_psd";
    @BindView(R.id.textview_title)
    TextView mTvTitle;
    @BindView(R.id.tv_account_id)
    TextView mTvAccountId;
    @BindView(R.id.tv_account_phone)
    TextView mTvAccountPhone;
    private String mUserName;
    private String mPhoneNumber;
    private String mUserId;

    @Override
    public int getViewId() {
        return R.layout.activity_zhanghu;
    }

    @Override
    protected void initData() {
        // Missing extras yield null, and the text views then show nothing.
        mUserName = getIntent().getStringExtra(USER_NAME);
        mPhoneNumber = getIntent().getStringExtra(PHONE_NUMBER);
        // The user id is read from SpUtil rather than from the intent, and it only gates the reset
        // entry.
        mUserId = SpUtil.getUserId(this);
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

    @Override
    public void initView() {
        ButterKnife.bind(this);
        mTvTitle.setText("账户与安全");
        mTvAccountId.setText(mUserName);
        mTvAccountPhone.setText(mPhoneNumber);
    }

    @OnClick({R.id.image_finish, R.id.rl_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image_finish:
                finish();
                break;
            case R.id.rl_reset:
                // Reset opens only when a user id is stored; otherwise the tap does nothing.
                if (TextUtils.isEmpty(mUserId)) {
                    break;
                }
                Intent intent = new Intent(this, ResetPsd2Activity.class);
                startActivity(intent);
                break;
        }
    }
}
