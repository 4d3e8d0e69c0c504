/*
 * Settings screen for the signed-in user. On start it reads the stored user id and, if one is
 * present, fetches the user profile so the account entry can pass the username and phone number on
 * to UserAccountActivity. A single click handler routes to rating, cache clearing, account,
 * feedback, about, black list and logout. Logout opens a confirm dialog and then sends a logout
 * request; on code 1, exitApp clears the stored user, downloaded files and playback before calling
 * removeAllActivity.
 */
package com.norterix.moke.mine.activity;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.luck.picture.lib.tools.ScreenUtils;
import com.lzx.musiclibrary.manager.MusicManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;
import com.norterix.moke.R;
import com.norterix.moke.activity.AppInfoActivity;
import com.norterix.moke.base.ActivityBaseWithRemove;
import com.norterix.moke.bean.Login2Bean;
import com.norterix.moke.cons.Constants;
import com.norterix.moke.custom.util.VersionInfoUtil;
import com.norterix.moke.login.activity.Login2Activity;
import com.norterix.moke.mine.bean.UserInfoBean;
import com.norterix.moke.utils.FileUtils;
import com.norterix.moke.utils.GsonUtil;
import com.norterix.moke.utils.IntentUtil;
import com.norterix.moke.utils.ScoreUtils;
import com.norterix.moke.utils.SpUtil;
import com.norterix.moke.world_and_study.utils.UIUtils;

import java.io.File;

/**
 * 设置界面
 */
public class SettingActivity extends ActivityBaseWithRemove {

    @BindView(R.id.textview_title)
    TextView mTextviewTitle;
    @BindView(R.id.tv_app_version)
    TextView mTvAppVersion;
    @BindView(R.id.rl_clear_cache)
    RelativeLayout mRlClearCache;
    private Login2Bean mLogin2Bean;
    private String mUserId;
    /**
     * Logout confirmation dialog, created in exitAccount. Its cancel button dismisses it, and so
     * do both outcomes of the logout request.
     */
    private AlertDialog mDialog;
    private AlertDialog mDeleteFontModel;
    /**
     * Profile reply from requestUserInfo. It stays null while no user is signed in, while the
     * request is pending or if it fails.
     */
    private UserInfoBean mUserInfoBean;

    @Override
    public int getViewId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initData() {
        // An empty or null id means no user is signed in; the account, black list and logout
        // actions all check this with TextUtils.isEmpty.
        mUserId = SpUtil.getUserId(this);
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        mTextviewTitle.setText(UIUtils.getString(R.string.str_setting));
        //设置
        mTvAppVersion.setText("V" + VersionInfoUtil.getVerCode(this));
        // The profile is requested only for a signed-in user; otherwise mUserInfoBean stays null.
        if (!TextUtils.isEmpty(mUserId)) {
            requestUserInfo();
        }
    }

    @Override
    public void setTitleColor() {
        mImmersionBar
                .fitsSystemWindows(true)
                .statusBarColor(R.color.color_f4f4f4)
                .statusBarDarkFont(true, 0.2f)
                .init();
    }


    @OnClick({R.id.rl_go_grade, R.id.rl_clear_cache,
            R.id.image_finish, R.id.rl_account,
            R.id.rl_feedback, R.id.rl_about_moke,
            R.id.tv_app_exit, R.id.rl_black_list})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_go_grade:
                //前去评分
                ScoreUtils.launchAppDetail("com.norterix.moke", "");
                break;
            case R.id.rl_clear_cache:
                JumpGotoCacheActivity();
                break;
            case R.id.image_finish:
                //退出
                finish();
                break;
            case R.id.rl_account:
                JumpGotoAccountActivity();
                break;
            case R.id.rl_feedback:
                FeedbackActivity.startAction(this);
                break;
            case R.id.rl_about_moke:
                AppInfoActivity.startAction(this);
                break;
            case R.id.tv_app_exit:
                /********退出重新登录*******/
                exitAccount();
                break;
            case R.id.rl_black_list://黑名单
                // The black list needs a signed-in user; without one, only a "please log in" toast
                // appears.
                if (TextUtils.isEmpty(mUserId)) {
                    showToast("请先登录~");
                    break;
                }
                startActivity(new Intent(this, UserBlackListActivity.class));
                break;
            default:
                break;
        }
    }

    private void requestUserInfo() {
        // The request is tagged with this activity and sends the user id as "uid". The reply is
        // kept for the account entry.
        OkGo.<String>get("http://api.example/artisticHomeAPIRun20190313/api/personalCenter/getUserInfo").tag(this).params("uid", mUserId).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                Log.i("==json==", " requestUserInfo onSuccess = " + response.body());
                // The bean is stored whether or not it reports success; JumpGotoAccountActivity
                // checks success before reading dataMap.
                mUserInfoBean = GsonUtil.json2bean(response.body(), UserInfoBean.class);
                boolean success = mUserInfoBean.success;
            }

            @Override
            public void onError(Response<String> response) {
                IntentUtil.showToast(SettingActivity.this, "网络错误");
            }
        });
    }

    /**
     * 账户与安全
     */
    private void JumpGotoAccountActivity() {
        // With no user, a toast shows first and the login screen opens 500 ms later through the
        // UIUtils handler.
        if (TextUtils.isEmpty(mUserId)) {
            IntentUtil.showToast(this, "该用户还没有登录,正在为您跳转登录界面");
            UIUtils.getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    IntentUtil.startIntent(SettingActivity.this, Login2Activity.class);
                }
            }, 500);
        } else {
            Intent intent = new Intent(this, UserAccountActivity.class);
            // Account details are passed only when the profile request succeeded, and an empty or
            // null username or phone number is sent as an empty string.
            if (mUserInfoBean != null && mUserInfoBean.success) {
                intent.putExtra(UserAccountActivity.USER_NAME, TextUtils.isEmpty(mUserInfoBean.dataMap.user.username) ? "" :
                        mUserInfoBean.dataMap.user.username);
                intent.putExtra(UserAccountActivity.PHONE_NUMBER, TextUtils.isEmpty(mUserInfoBean.dataMap.user.phonenumber) ? ""
                        : mUserInfoBean.dataMap.user.phonenumber);
                startActivity(intent);
            } else {
                // This branch covers both a failed and a still-pending profile request, since
                // mUserInfoBean is null until a reply arrives.
                IntentUtil.showToastWithContext("网络异常");
            }
        }
    }

    /**
     * 清除缓冲
     */
    private void JumpGotoCacheActivity() {
        Intent intent = new Intent(this, ActivityClearCache.class);
        startActivity(intent);
    }

    /**
     * 退出账号
     */
    private void exitAccount() {
        // Custom dialog whose left button cancels and whose right button starts the logout
        // request. The dialog stays open until that request finishes.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.dialog_download);
        View view = View.inflate(this, R.layout.dialog_user_account, null);
        TextView mTvFirst = view.findViewById(R.id.tv_first);
        TextView mTvSecond = view.findViewById(R.id.tv_second);
        mTvFirst.setText(UIUtils.getString(R.string.str_cancel));
        mTvSecond.setText(UIUtils.getString(R.string.str_sure));
        view.findViewById(R.id.ll_first).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        view.findViewById(R.id.ll_second).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestExitAccount();
            }
        });
        builder.setView(view);
        // show returns the dialog, which is kept in mDialog so the button listeners and request
        // callbacks can dismiss it.
        mDialog = builder.show();
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The width is five sixths of the screen, computed by dividing first: for example, 1080 /
        // 6 * 5 = 900.
        params.width = ScreenUtils.getScreenWidth(this) / 6 * 5;
        mDialog.getWindow().setAttributes(params);
    }

    private void requestExitAccount() {
        // Without a user id no logout call is made: the login screen opens and the dialog is not
        // dismissed.
        if (TextUtils.isEmpty(mUserId)) {
            IntentUtil.startIntent(this, Login2Activity.class);
        } else {
            OkGo.<String>get("http://api.example/artisticHomeAPIRun20190313/api/systemAccess/logout").tag(this).params("userid", mUserId).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // Code 1 means logout succeeded; any other code leaves the user signed in and
                    // shows a data error toast.
                    mLogin2Bean = GsonUtil.json2bean(response.body(), Login2Bean.class);
                    mDialog.dismiss();
                    if (mLogin2Bean.code == 1) {
                        //退出成功
                        exitApp();
                    } else {
                        IntentUtil.showToast(SettingActivity.this, "数据异常");
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    mDialog.dismiss();
                    IntentUtil.showToast(SettingActivity.this, "网络错误");
                }
            });
        }
    }

    /**
     * 退出登录
     */
    private void exitApp() {

        /***********友盟统计*********/
        MobclickAgent.onProfileSignOff();

        // Removing user_id signs the user out for every screen that reads SpUtil.getUserId, and
        // the lecturer state is reset to "0".
        SpUtil.removeTag(this, "user_id");
        SpUtil.saveStringData(this, "user_lecturer_state", "0");
        //去除本地的字体文件
        String downPath = Environment.getExternalStorageDirectory().getPath() + "/" + Constants.SAVE_FONT_FILE;
        File fileName = new File(downPath);
        if (fileName.exists()) {
            FileUtils.deleteFile(fileName);
        }
        //去除缓存在本地的试听音频
        SpUtil.saveSongId(this, "");
        MusicManager.get().pauseMusic();
        File file = new File(Environment.getExternalStorageDirectory().getPath(), Constants.SAVE_MASTER_FILE);
        file.getAbsolutePath();
        if (file.exists()) {
            FileUtils.deleteFile(file);
        }
        // removeAllActivity from the base class runs last, after all local user data has been
        // cleared.
        removeAllActivity();
    }
}
